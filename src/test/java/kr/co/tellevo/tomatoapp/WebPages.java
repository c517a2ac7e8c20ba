package kr.co.tellevo.tomatoapp;

import android.webkit.WebView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWebView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Robolectric's WebView, keeping every URL loaded into it in order (pages and javascript: calls), so a
 * run can read what the app sent to the page. Installed for every test by robolectric.properties.
 */
@Implements(WebView.class)
public class WebPages extends ShadowWebView {

    private final List<String> loaded = new ArrayList<>();
    private String page;

    public static List<String> of(WebView webView) {
        return ((WebPages) Shadow.extract(webView)).loaded;
    }

    @Implementation
    @Override
    protected void loadUrl(String url, Map<String, String> additionalHttpHeaders) {
        loaded.add(url);
        if (!url.startsWith("javascript:")) page = url;
        super.loadUrl(url, additionalHttpHeaders);
    }

    /** A form post, kept as "POST url body". */
    @Implementation
    protected void postUrl(String url, byte[] postData) {
        loaded.add("POST " + url + " " + new String(postData));
        page = url;
    }

    /** The page's own URL: as on a device, a javascript: call run in the page does not replace it. */
    @Implementation
    @Override
    protected String getUrl() {
        return page;
    }
}
