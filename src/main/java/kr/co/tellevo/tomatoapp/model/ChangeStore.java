/*
 * Read-only pair of a store code and a next-URL string, exposed through getters only.
 */
package kr.co.tellevo.tomatoapp.model;

public class ChangeStore {
	private String str_cd;
	private String nextUrl;

	public String getStr_cd() {
		return str_cd;
	}

	public String getNextUrl() {
		return nextUrl;
	}
}
