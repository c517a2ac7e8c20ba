package kr.co.tellevo.tomatoapp.model;

/**
 * One address row of the address screens: a recent address of the member, a road-address API match or a
 * Kakao place. addrGbType is the server's type string (1 normal, 2 base and current, 3 base, 4 current).
 */
public class AddressView {
	private String addrCd;		// 배송지 번호 / 행정 코드
	private String addrNm;		// 배송지 명
	private String zipNo;		// 우편번호
	private String addrOrg;		// 건물 본번[+부번]
	private String jibunAddr;		// 지번 주소
	private String streetAddr;		// 도로명 주소
	private String detAddr;		// 상세 주소
	private String hCode;		// 지역 코드
	private String keyword;		// 검색어
	private String streetAddrPart;	// 도로명 주소 (건물 번호까지)
	private String addrGbType;
	private double xPos;		// 경도
	private double yPos;		// 위도

	public String getAddrCd() {
		return addrCd;
	}

	public void setAddrCd(String addrCd) {
		this.addrCd = addrCd;
	}

	public String getAddrNm() {
		return addrNm;
	}

	public void setAddrNm(String addrNm) {
		this.addrNm = addrNm;
	}

	public String getZipNo() {
		return zipNo;
	}

	public void setZipNo(String zipNo) {
		this.zipNo = zipNo;
	}

	public String getAddrOrg() {
		return addrOrg;
	}

	public void setAddrOrg(String addrOrg) {
		this.addrOrg = addrOrg;
	}

	public String getJibunAddr() {
		return jibunAddr;
	}

	public void setJibunAddr(String jibunAddr) {
		this.jibunAddr = jibunAddr;
	}

	public String getStreetAddr() {
		return streetAddr;
	}

	public void setStreetAddr(String streetAddr) {
		this.streetAddr = streetAddr;
	}

	public String getDetAddr() {
		return detAddr;
	}

	public void setDetAddr(String detAddr) {
		this.detAddr = detAddr;
	}

	public String getHCode() {
		return hCode;
	}

	public void setHCode(String hCode) {
		this.hCode = hCode;
	}

	public String getKeyword() {
		return keyword;
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}

	public void setStreetAddrPart(String streetAddrPart) {
		this.streetAddrPart = streetAddrPart;
	}

	public void setAddrGbType(String addrGbType) {
		this.addrGbType = addrGbType;
	}

	/**
	 * The type as a number; 0 (no type) when it is missing or not a number.
	 */
	public int getAddrGbTypeInteger() {
		try {
			return Integer.parseInt(addrGbType.trim());
		} catch (NullPointerException | NumberFormatException e) {
			return 0;
		}
	}

	public double getXPos() {
		return xPos;
	}

	public void setXPos(double xPos) {
		this.xPos = xPos;
	}

	public double getYPos() {
		return yPos;
	}

	public void setYPos(double yPos) {
		this.yPos = yPos;
	}
}
