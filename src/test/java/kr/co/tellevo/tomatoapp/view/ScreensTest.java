package kr.co.tellevo.tomatoapp.view;

import static kr.co.tellevo.tomatoapp.AppHost.REST;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import kr.co.tellevo.tomatoapp.AppHost;
import kr.co.tellevo.tomatoapp.R;
import kr.co.tellevo.tomatoapp.util.PreferencesUtil;
import kr.co.tellevo.tomatoapp.view.fragment.AddrSearchFragment;
import kr.co.tellevo.tomatoapp.view.fragment.AddrSearchOnlyFragment;
import kr.co.tellevo.tomatoapp.view.fragment.TagPayFragment;
import kr.telvonor.wallet.ThepayWalletKt;

/**
 * Every screen opens through its own start and shows its bound views; fragments open in the screen that
 * hosts them.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    private static final String PAGE = REST + "/page.do";

    private static <T extends Activity> T open(Class<T> type, String... extras) {
        Intent intent = new Intent(AppHost.app(), type);
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        return AppHost.start(type, intent);
    }

    private static String loaded(Activity activity) {
        return shadowOf((WebView) activity.findViewById(R.id.mWebView)).getLastLoadedUrl();
    }

    private static Fragment fragment(FragmentActivity activity) {
        AppHost.pass(Duration.ofSeconds(1));
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    @Test
    public void webScreensLoadTheirPage() {
        for (Class<? extends Activity> type : new Class[]{WebActivity.class, ItemListActivity.class,
                ItemDetailActivity.class, WebPopupActivity.class}) {
            Intent intent = new Intent(AppHost.app(), type).putExtra("EXTRA_WEBVIEW_URL", PAGE);
            ActivityController<? extends Activity> screen = Robolectric.buildActivity(type, intent).create();
            assertEquals(type.getSimpleName(), PAGE, loaded(screen.get()));
            assertNotNull(screen.start().resume().get().findViewById(R.id.mWebView));
        }
    }

    @Before
    public void startedFromSplash() {
        AppHost.startedFromSplash();
    }

    @Test
    public void mainAndAutoLoginOpen() {
        assertNotNull(open(MainActivity.class).findViewById(R.id.viewChangeServerInfo));
        assertNotNull(open(AutoLoginActivity.class).findViewById(R.id.mWebView));
    }

    @Test
    public void addressFragmentsOpenInWebScreen() {
        ActivityController<WebActivity> screen = Robolectric.buildActivity(WebActivity.class,
                new Intent(AppHost.app(), WebActivity.class).putExtra("EXTRA_WEBVIEW_URL", PAGE)).setup();
        WebActivity activity = screen.get();
        activity.schAddress();
        assertTrue(fragment(activity) instanceof AddrSearchFragment);
        activity.schPostNum();
        assertTrue(fragment(activity) instanceof AddrSearchOnlyFragment);
        activity.openTagPay();
        assertTrue(fragment(activity) instanceof TagPayFragment);
        assertNotNull(activity.findViewById(R.id.tvTagTitle));
        // The postcode screen is one instance per process: the screen holding it closes.
        screen.pause().stop().destroy();
    }

    @Test
    public void mapOpensWithItsMapAndAddressPage() {
        shadowOf(AppHost.app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        MapActivity activity = open(MapActivity.class, "isCallMain", "Y");
        assertEquals(1, ((android.view.ViewGroup) activity.findViewById(R.id.mMapView)).getChildCount());
        activity.findViewById(R.id.layoutChgLoc).performClick();
        assertTrue(fragment(activity) instanceof AddressSearchFragment);
    }

    @Test
    public void imageViewerShowsOnePagePerImage() {
        ImageViewerActivity activity = open(ImageViewerActivity.class, "imgStr", REST + "/img/0101.png," + REST + "/img/0102.png");
        ViewPager2 pager = activity.findViewById(R.id.imagePager);
        assertEquals(2, pager.getAdapter().getItemCount());
        activity.findViewById(R.id.btnClose).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void barcodeScreensOpen() {
        PreferencesUtil.edit("PREFERENCE_TOMATOBAR_MSHP_ID", "2900012345678");
        BarcodeDisplayActivity display = open(BarcodeDisplayActivity.class);
        assertEquals("2900012345678", ((android.widget.TextView) display.findViewById(R.id.txtBarcodeText)).getText().toString());

        shadowOf(AppHost.app()).grantPermissions(Manifest.permission.CAMERA);
        open(BarcodeActivity.class);
        Intent scan = shadowOf(AppHost.app()).getNextStartedActivity();
        assertEquals(CustomScannerActivity.class.getName(), scan.getComponent().getClassName());
        assertNotNull(AppHost.start(CustomScannerActivity.class, scan).findViewById(R.id.zxing_barcode_scanner));
    }

    @Test
    public void walletPageOpensAndItsCloseButtonCancels() {
        ThepayWalletKt.setGPayUrl("https://dev.wallet-gateway.example:7080/wallet_if/pay.do");
        ThepayWalletKt.setGUserReqeustCode(7);
        Activity wallet = AppHost.start(kr.telvonor.wallet.WebViewActivity.class,
                new Intent(AppHost.app(), kr.telvonor.wallet.WebViewActivity.class));
        assertEquals("https://dev.wallet-gateway.example:7080/wallet_if/pay.do", shadowOf((WebView) wallet.findViewById(R.id.payment_webview)).getLastLoadedUrl());
        wallet.findViewById(R.id.close_button).performClick();
        assertEquals(7, shadowOf(wallet).getResultCode());
        assertEquals("-9100", shadowOf(wallet).getResultIntent().getStringExtra("ERROR_CODE"));
    }
}
