/*
 * Extends the shared constants with a String.format template for the mart-search page.
 */
package kr.co.tellevo.tomatoapp.text;

public interface Command extends BaseCommand {
	String APP_LINK_MART_SEARCH_DO = "/mem/memMartSeah.do?screenType=%s&searchType=%d&lat=%s&longi=%s&hCode=%s&dist=%s";
}
