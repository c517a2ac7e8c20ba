package kr.co.tellevo.tomatoapp.model;

/**
 * Filled only by reflection keyed on field names, so renaming a field changes the key it reads.
 */
public class LoginInfo {
	private String id;
	private String pw;
	private String login_tp;
	private String auto_yn;
	private String str_cd;
	private String ltoken; //자동로그인 토큰
	private String nextUrl;

	private String addrNm; 		//기본 배송지가 등록되어 있지 않을 경우 Null (등록 만 되고 간편모드일 경우 값 있음)
	private String zipCd; 		//상동
	private String addr; 		//상동
	private String dtlAddr; 	//상동
	private String lat; 		//상동
	private String longi; 		//상동
	private String hCode; 		//상동
	private String jibunAddr; 	//상동

	private String ran_mshp_id; //기존 오픈장보기 랜덤 사번 (기본배송지가 없을 경우 Null)
	private String bar_mshp_id; //기존 오픈장보기 등록바코드 사번 (기본배송지가 없을 경우 Null)


	public String getId() {
		return id;
	}

	public String getPw() {
		return pw;
	}

	/**
	 * login_tp and auto_yn stay raw strings; no conversion to a flag happens here.
	 */
	public String getLogin_tp() { return login_tp; }

	public String getAuto_yn() { return auto_yn; }

	public String getStr_cd() {
		return str_cd;
	}

	public String getLtoken() {
		return ltoken;
	}

	public String getNextUrl() {
		return nextUrl;
	}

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

	public String getRan_mshp_id() { return ran_mshp_id; }

	public String getBar_mshp_id() { return bar_mshp_id; }
}
