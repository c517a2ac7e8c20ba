/*
 * Read-only status response carrying a result code and message, a check flag with its message,
 * per-platform version strings and a base URL, all as Strings.
 */
package kr.co.tellevo.tomatoapp.model.rest;

import java.io.Serializable;

public class SystemCheck implements Serializable {
	private String RST_CD;
	private String RST_MSG;
	private String CEHCK;
	private String CEHCK_MSG;
	private String AND_VER;
	private String IOS_VER;
	private String BASE_URL;

	public String getRST_CD() {
		return RST_CD;
	}

	public String getRST_MSG() {
		return RST_MSG;
	}

	public String getCEHCK() {
		return CEHCK;
	}

	public String getCEHCK_MSG() {
		return CEHCK_MSG;
	}

	public String getAND_VER() {
		return AND_VER;
	}

	public String getIOS_VER() {
		return IOS_VER;
	}

	public String getBASE_URL() {
		return BASE_URL;
	}


}
