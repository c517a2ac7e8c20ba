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

    public static List<String> of(WebView webView) {
        return ((WebPages) Shadow.extract(webView)).loaded;
    }

    @Implementation
    @Override
    protected void loadUrl(String url, Map<String, String> additionalHttpHeaders) {
        loaded.add(url);
        super.loadUrl(url, additionalHttpHeaders);
    }
}
