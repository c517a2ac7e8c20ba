/*
 * Opens the screens that have no feature test of their own, under Robolectric. Each test first
 * puts the app into the state a launch from the splash screen leaves behind. The tests then drive
 * the activities through ActivityController or AppHost and inspect the shadows of the WebView, the
 * ConnectivityManager and the scanner view.
 */
package kr.co.tellevo.tomatoapp.view;

import static kr.co.tellevo.tomatoapp.AppHost.REST;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.webkit.WebView;

import com.journeyapps.barcodescanner.DecoratedBarcodeView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import kr.co.tellevo.tomatoapp.AppHost;
import kr.co.tellevo.tomatoapp.R;

/**
 * The screens no job test opens itself: the item screens load their page, the capture screen opens with
 * zxing's scanner view, its flash button toggles the torch and its back button closes it. (Every other
 * screen opens in the test of its job.)
 */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    @Before
    public void startedFromSplash() {
        // Runs before every test so that each screen finds the launch state it expects.
        AppHost.startedFromSplash();
    }

    @Test
    public void itemScreensLoadTheirPage() {
        // The same URL extra is given to both item screens, and each must load exactly that URL
        // into its WebView.
        for (Class<? extends Activity> type : new Class[]{ItemListActivity.class, ItemDetailActivity.class}) {
            Intent intent = new Intent(AppHost.app(), type).putExtra("EXTRA_WEBVIEW_URL", REST + "/goods/page.do");
            ActivityController<? extends Activity> screen = Robolectric.buildActivity(type, intent).create();
            assertEquals(type.getSimpleName(), REST + "/goods/page.do",
                    shadowOf((WebView) screen.get().findViewById(R.id.mWebView)).getLastLoadedUrl());
            // The error layout must exist once the screen reaches the resumed state.
            assertNotNull(screen.start().resume().get().findViewById(R.id.layoutError));
        }
    }

    @Test
    public void closedScreensStopWatchingTheNetwork() {
        ConnectivityManager network = AppHost.app().getSystemService(ConnectivityManager.class);
        // One web screen and the barcode screen each register one network callback, giving two in
        // total.
        ActivityController<WebActivity> web = AppHost.screen(WebActivity.class, REST + "/event/list.do");
        ActivityController<BarcodeActivity> barcode = Robolectric.buildActivity(BarcodeActivity.class).setup();
        assertEquals(2, shadowOf(network).getNetworkCallbacks().size());
        web.pause().stop().destroy();
        barcode.pause().stop().destroy();
        // Destroying both screens must unregister both callbacks, so none outlive their screens.
        assertEquals(0, shadowOf(network).getNetworkCallbacks().size());
    }

    @Test
    public void captureScreenTogglesTheTorchAndCloses() {
        // The camera permission is granted first, so the barcode screen goes straight on to start
        // the capture screen.
        shadowOf(AppHost.app()).grantPermissions(Manifest.permission.CAMERA);
        AppHost.start(BarcodeActivity.class, new Intent(AppHost.app(), BarcodeActivity.class));
        Intent scan = AppHost.nextStarted();
        // The started intent must target the custom capture activity, which the test then starts
        // by hand from that same intent.
        assertEquals(CustomScannerActivity.class.getName(), scan.getComponent().getClassName());
        CustomScannerActivity capture = AppHost.start(CustomScannerActivity.class, scan);
        List<String> torch = new ArrayList<>();
        ((DecoratedBarcodeView) capture.findViewById(R.id.zxing_barcode_scanner)).setTorchListener(new DecoratedBarcodeView.TorchListener() {
            @Override
            public void onTorchOn() {
                torch.add("on");
            }

            @Override
            public void onTorchOff() {
                torch.add("off");
            }
        });
        AppHost.tap(capture.findViewById(R.id.switchFlashlight));
        AppHost.tap(capture.findViewById(R.id.switchFlashlight));
        assertEquals(List.of("on", "off"), torch);
        // The back button must finish the capture activity.
        AppHost.tap(capture.findViewById(R.id.backPressed));
        assertTrue(capture.isFinishing());
    }
}
