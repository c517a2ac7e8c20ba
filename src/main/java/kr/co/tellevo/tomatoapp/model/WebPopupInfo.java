/*
 * Read-only pair of a title string and a URL string for a web popup.
 */
package kr.co.tellevo.tomatoapp.model;

public class WebPopupInfo {
	private String title;
	private String url;

	public String getTitle() {
		return title;
	}

	public String getUrl() {
		return url;
	}
}
