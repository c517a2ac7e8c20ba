package kr.co.tellevo.tomatoapp;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import standin.StandInServers;

/**
 * The README's start command: starts the app under Robolectric as Android would (the Application from
 * the manifest, then the launcher intent) against the stand-in servers, lets it run, and prints where it
 * got to. The user allows the location permission when asked.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() {
        StandInServers.start();
        shadowOf(AppHost.app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Activity top = AppHost.launch(Duration.ofSeconds(Long.getLong("app.seconds", 15)));

        System.out.println("[app] screen: " + top.getClass().getSimpleName()
                + (top.isFinishing() ? " (finishing)" : ""));
        String dialog = AppHost.dialogText();
        if (dialog != null) {
            System.out.println("[app] dialog: " + dialog.replace('\n', ' '));
        }
        WebView webView = top.findViewById(R.id.mWebView);
        if (webView != null) {
            for (String url : WebPages.of(webView)) {
                System.out.println("[app] " + (url.startsWith("javascript:") ? "page call: " : "web page: ") + url);
            }
        }
    }
}
