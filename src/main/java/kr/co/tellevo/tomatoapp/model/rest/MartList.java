package kr.co.tellevo.tomatoapp.model.rest;

import java.util.List;

/**
 * 근처 매장 목록 응답.
 * RST_CD	결과코드
 * RST_MSG	결과메세지
 * CENTER_LAT, CENTER_LONG	센터 좌표
 * NEARMART_LIST	매장 목록
 */
public class MartList{
	/**
	 * CENTER_LAT and CENTER_LONG are strings, and NEARMART_LIST may be null when no list arrives.
	 */
	private String RST_CD;
	private String RST_MSG;
	private String CENTER_LAT;
	private String CENTER_LONG;
	private List<MartInfo> NEARMART_LIST;

	public String getRST_CD() {
		return RST_CD;
	}

	public String getRST_MSG() {
		return RST_MSG;
	}

	public String getCENTER_LAT() {
		return CENTER_LAT;
	}

	public String getCENTER_LONG() {
		return CENTER_LONG;
	}

	public List<MartInfo> getNEARMART_LIST() {
		return NEARMART_LIST;
	}


}
