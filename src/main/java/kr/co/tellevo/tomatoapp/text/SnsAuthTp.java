/*
 * Pairs NAVER and KAKAO with the code strings that getAuthTp returns.
 */
package kr.co.tellevo.tomatoapp.text;

public enum SnsAuthTp {
	NAVER("02")
	,KAKAO("03")
	;

	private String authTp;

	SnsAuthTp(String authTp) {
		this.authTp = authTp;
	}

	public String getAuthTp() {
		return authTp;
	}
}
