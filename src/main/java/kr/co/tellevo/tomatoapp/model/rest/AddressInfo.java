/*
 * Holds an address-list response: a result code and message plus a list of address items, all
 * values as Strings. AddressItem is an inner class, so each item is tied to an enclosing
 * AddressInfo, and the subclasses in this package reuse this shape without adding fields.
 */
package kr.co.tellevo.tomatoapp.model.rest;

import java.util.List;

public class AddressInfo {
	private String RST_CD;
	private String RST_MSG;
	private List<AddressItem> ADDR_LIST;

	public String getRST_CD() {
		return RST_CD;
	}

	public String getRST_MSG() {
		return RST_MSG;
	}

	/**
	 * May be null when the response omits the list, so check before iterating.
	 */
	public List<AddressItem> getADDR_LIST() { return ADDR_LIST; }

	public class AddressItem {
		private String MSHP_DVYLOC_NO;
		private String MSHP_DVYLOC_NM;
		private String ZIP_CD;
		private String ADDR;
		private String ADDR_ORG;
		private String DTL_ADDR;
		private String ADD_ADDR;
		/**
		 * Latitude and longitude arrive as Strings, so Double.parseDouble is needed before using
		 * them as coordinates, and a blank or null value would throw.
		 */
		private String LATITUDE;
		private String LONGITUDE;
		private String ADSAT_ZONE_CD;
		private String ADDR_GB_TYPE;

		public String getMSHP_DVYLOC_NO() {
			return MSHP_DVYLOC_NO;
		}

		public String getMSHP_DVYLOC_NM() {
			return MSHP_DVYLOC_NM;
		}

		public String getZIP_CD() {
			return ZIP_CD;
		}

		public String getADDR() {
			return ADDR;
		}

		public String getDTL_ADDR() {
			return DTL_ADDR;
		}

		public String getADD_ADDR() {
			return ADD_ADDR;
		}

		public String getLATITUDE() {
			return LATITUDE;
		}

		public String getLONGITUDE() {
			return LONGITUDE;
		}

		public String getADSAT_ZONE_CD() {
			return ADSAT_ZONE_CD;
		}

		public String getADDR_GB_TYPE() {
			return ADDR_GB_TYPE;
		}

		public String getADDR_ORG() {
			return ADDR_ORG;
		}
	}
}
