package kr.co.tellevo.tomatoapp.model;

/**
 * Same address fields as LoginInfo, plus isBaseAddress, which is kept as a raw string.
 */
public class MyAddressInfo {
	private String addrNm; 		//기본 배송지가 등록되어 있지 않을 경우 Null (등록 만 되고 간편모드일 경우 값 있음)
	private String zipCd; 		//상동
	private String addr; 		//상동
	private String dtlAddr; 	//상동
	private String lat; 		//상동
	private String longi; 		//상동
	private String hCode; 		//상동
	private String jibunAddr; 	//상동
	private String isBaseAddress; //기본 배송지 여부

	public String getAddrNm() {
		return addrNm;
	}

	public String getZipCd() {
		return zipCd;
	}

	public String getAddr() {
		return addr;
	}

	public String getDtlAddr() {
		return dtlAddr;
	}

	public String getLat() {
		return lat;
	}

	public String getLongi() {
		return longi;
	}

	public String getHCode() {
		return hCode;
	}

	public String getJibunAddr() {
		return jibunAddr;
	}

	/**
	 * Returns the raw string, so callers compare the value themselves.
	 */
	public String getIsBaseAddress() {
		return isBaseAddress;
	}

}
