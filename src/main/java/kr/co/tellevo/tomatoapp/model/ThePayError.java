/*
 * Read-only error holder carrying a code string and a message string.
 */
package kr.co.tellevo.tomatoapp.model;

public class ThePayError {
	private String code;
	private String msg;

	public String getCode() {
		return code;
	}

	public String getMsg() {
		return msg;
	}
}
