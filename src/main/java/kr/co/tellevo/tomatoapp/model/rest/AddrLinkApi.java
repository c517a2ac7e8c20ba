/*
 * Mirrors a nested address-search response: a top-level results object holds a common block with
 * an error code, a message and paging values, plus a list of address entries. Every value,
 * including counts and page numbers, is kept as a String. The nested classes are inner, not
 * static, so each instance belongs to an enclosing AddrLinkApi. With no setters or constructors,
 * fields stay null unless populated reflectively, for example by a JSON mapper.
 */
package kr.co.tellevo.tomatoapp.model.rest;

import java.util.List;

public class AddrLinkApi {
	/**
	 * Null until populated; common and juso are reached only through it, so check it before
	 * chaining calls.
	 */
	private AddrLinkResult results;

	public AddrLinkResult getResults() {
		return results;
	}

	/**
	 * Pairs the status block with the list of matched addresses.
	 */
	public class AddrLinkResult {
		private AddrLinkCommon common;
		/**
		 * May be null if the response omits it; an empty list and a missing one are distinct
		 * cases.
		 */
		private List<AddrLinkJuso> juso;

		public AddrLinkCommon getCommon() {
			return common;
		}

		public List<AddrLinkJuso> getJuso() {
			return juso;
		}
	}

	public class AddrLinkCommon {
		private String errorCode;
		private String errorMessage;
		/**
		 * Counts and page numbers are Strings, so Integer.parseInt is needed before arithmetic,
		 * and a null or non-numeric value would throw.
		 */
		private String totalCount;
		private String countPerPage;
		private String currentPage;

		public String getErrorCode() {
			return errorCode;
		}

		public String getErrorMessage() {
			return errorMessage;
		}

		public String getTotalCount() {
			return totalCount;
		}

		public String getCountPerPage() {
			return countPerPage;
		}

		public String getCurrentPage() {
			return currentPage;
		}
	}

	/**
	 * Flat record of one matched address with every value as a String; each field has exactly one
	 * getter and none has a setter.
	 */
	public class AddrLinkJuso {
		private String rn;
		private String siNm;
		private String liNm;
		private String mtYn;
		private String bdKdcd;
		private String bdNm;
		private String roadAddr;
		private String roadAddrPart2;
		private String udrtYn;
		private String detBdNmList;
		private String buldSlno;
		private String rnMgtSn;
		private String sggNm;
		private String emdNm;
		private String zipNo;
		private String roadAddrPart1;
		/**
		 * A per-entry page value, kept apart from the one in AddrLinkCommon.
		 */
		private String currentPage;
		private String buldMnnm;
		private String emdNo;
		private String admCd;
		private String lnbrMnnm;
		private String engAddr;
		private String lnbrSlno;
		private String jibunAddr;
		private String bdMgtSn;

		public String getDetBdNmList() {
			return detBdNmList;
		}

		public String getEngAddr() {
			return engAddr;
		}

		public String getRn() {
			return rn;
		}

		public String getEmdNm() {
			return emdNm;
		}

		public String getZipNo() {
			return zipNo;
		}

		public String getCurrentPage() {
			return currentPage;
		}

		public String getRoadAddrPart2() {
			return roadAddrPart2;
		}

		public String getEmdNo() {
			return emdNo;
		}

		public String getSggNm() {
			return sggNm;
		}

		public String getJibunAddr() {
			return jibunAddr;
		}

		public String getSiNm() {
			return siNm;
		}

		public String getRoadAddrPart1() {
			return roadAddrPart1;
		}

		public String getBdNm() {
			return bdNm;
		}

		public String getAdmCd() {
			return admCd;
		}

		public String getUdrtYn() {
			return udrtYn;
		}

		public String getLnbrMnnm() {
			return lnbrMnnm;
		}

		public String getRoadAddr() {
			return roadAddr;
		}

		public String getLnbrSlno() {
			return lnbrSlno;
		}

		public String getBuldMnnm() {
			return buldMnnm;
		}

		public String getBdKdcd() {
			return bdKdcd;
		}

		public String getLiNm() {
			return liNm;
		}

		public String getRnMgtSn() {
			return rnMgtSn;
		}

		public String getMtYn() {
			return mtYn;
		}

		public String getBdMgtSn() {
			return bdMgtSn;
		}

		public String getBuldSlno() {
			return buldSlno;
		}
	}
}
