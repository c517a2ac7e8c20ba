/*
 * Drives WebActivity, MainActivity and AutoLoginActivity through AppHost. It sends bridge messages
 * and app: links as the page would, then checks the saved preferences, the widget refresh
 * broadcasts, the next started intent and the URLs loaded into the page. Every test starts from
 * the splash launch state. Tests that need a signed-in user first store the shared LOGIN payload
 * through TomatoApplication. Asynchronous sign-ins and retries are awaited with AppHost.until and
 * AppHost.pass.
 */
package kr.co.tellevo.tomatoapp.web;

import static kr.co.tellevo.tomatoapp.AppHost.bridge;
import static kr.co.tellevo.tomatoapp.AppHost.link;
import static kr.co.tellevo.tomatoapp.AppHost.nextStarted;
import static kr.co.tellevo.tomatoapp.AppHost.pages;
import static kr.co.tellevo.tomatoapp.AppHost.web;
import static kr.co.tellevo.tomatoapp.AppHost.REST;
import static kr.co.tellevo.tomatoapp.AppHost.screen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;

import kr.co.tellevo.tomatoapp.AppHost;
import kr.co.tellevo.tomatoapp.TomatoApplication;
import kr.co.tellevo.tomatoapp.model.LoginInfo;
import kr.co.tellevo.tomatoapp.util.PreferencesUtil;
import kr.co.tellevo.tomatoapp.util.StringUtil;
import kr.co.tellevo.tomatoapp.view.AutoLoginActivity;
import kr.co.tellevo.tomatoapp.view.MainActivity;
import kr.co.tellevo.tomatoapp.view.WebActivity;
import kr.co.tellevo.tomatoapp.view.widget.BarcodeDisplayType1WidgetProvider;
import kr.co.tellevo.tomatoapp.view.widget.BarcodeDisplayType2WidgetProvider;

/** JOBS B4, B10 and C1-C4: the page's bridge messages, auto login and the four ways of signing in and out. */
@RunWith(RobolectricTestRunner.class)
public class BridgeAndLoginTest {

    /**
     * Login payload in the page's JSON shape. Auto login is on, the store code is 0101 and nextUrl
     * is empty, which is why the home intent later carries no NextUrl.
     */
    private static final String LOGIN = "{\"id\":\"hong\",\"pw\":\"pw1234\",\"login_tp\":\"01\",\"auto_yn\":\"Y\",\"str_cd\":\"0101\","
            + "\"ltoken\":\"TOKEN-HONG\",\"ran_mshp_id\":\"R0001\",\"bar_mshp_id\":\"2900012345678\",\"nextUrl\":\"\"}";

    @Before
    public void startedFromSplash() {
        AppHost.startedFromSplash();
    }

    /**
     * Collects the class names of every app-widget update broadcast sent so far, in the order they
     * were sent.
     */
    private static List<String> widgetUpdates() {
        return shadowOf(AppHost.app()).getBroadcastIntents().stream()
                .filter(i -> AppWidgetManager.ACTION_APPWIDGET_UPDATE.equals(i.getAction()))
                .map(i -> i.getComponent().getClassName()).collect(Collectors.toList());
    }

    private static final List<String> BOTH_WIDGETS = List.of(BarcodeDisplayType1WidgetProvider.class.getName(),
            BarcodeDisplayType2WidgetProvider.class.getName());

    /**
     * Returns the most recent URL or script the activity's page loaded.
     */
    private static String last(android.app.Activity activity) {
        List<String> pages = pages(activity);
        return pages.get(pages.size() - 1);
    }

    @Test
    public void loginThroughTheBridgeSavesItRefreshesWidgetsAndGoesHome() {
        WebActivity web = screen(WebActivity.class, REST + "/login.do").get();
        bridge(web, "login:" + LOGIN);
        assertEquals("hong", PreferencesUtil.getString("PREFERENCE_TOMATOSIGN_IN_ID", ""));
        assertEquals("TOKEN-HONG", TomatoApplication.getInstance().getLoginToken());
        assertEquals("2900012345678", PreferencesUtil.getString("PREFERENCE_TOMATOBAR_MSHP_ID", ""));
        assertEquals("0101", PreferencesUtil.getString("PREFERENCE_TOMATOLOCATION_STR_CD", ""));
        // A login must refresh both barcode widgets, in Type1 then Type2 order.
        assertEquals(BOTH_WIDGETS, widgetUpdates());
        Intent home = nextStarted();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertNull(home.getStringExtra("NextUrl"));
    }

    @Test
    public void logoutClearsTheLoginRefreshesWidgetsAndGoesHome() {
        TomatoApplication.getInstance().setLoginInfo(StringUtil.strToObj(LOGIN, LoginInfo.class));
        // Broadcasts from the setup are cleared so that only the updates sent by the logout are
        // counted.
        shadowOf(AppHost.app()).clearBroadcastIntents();
        WebActivity web = screen(WebActivity.class, REST + "/my/myMain.do").get();
        link(web, "app:logout");
        assertEquals("", TomatoApplication.getInstance().getLoginToken());
        assertEquals("N", PreferencesUtil.getString("PREFERENCE_TOMATOSIGN_IN_AUTO_YN", ""));
        // The default passed is null, so an empty string here proves the logout stored "" rather
        // than removing the key.
        assertEquals("", PreferencesUtil.getString("PREFERENCE_TOMATOBAR_MSHP_ID", null));
        assertEquals(BOTH_WIDGETS, widgetUpdates());
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void kakaoSignInSendsTheAccountToThePage() {
        WebActivity web = screen(WebActivity.class, REST + "/login.do").get();
        link(web, "app:kakaoLogin");
        // Waits until the page receives the sign-in callback. The account is handed back on a
        // later loop pass, not within the link call.
        AppHost.until(() -> last(web).startsWith("javascript:fnSnsLogin"));
        // The first argument is the login type ('03' here, '02' for the Naver test), followed by
        // the account id.
        assertEquals("javascript:fnSnsLogin('03', '1')", last(web));
    }

    @Test
    public void naverSignInReadsTheProfileAndSendsItsIdToThePage() {
        WebActivity web = screen(WebActivity.class, REST + "/login.do").get();
        link(web, "app:naverLogin");
        AppHost.until(() -> last(web).startsWith("javascript:fnSnsLogin"));
        assertEquals("javascript:fnSnsLogin('02', 'naver-user')", last(web));
    }

    @Test
    public void bridgeMessagesSaveTheirValuesAndAnswerThePage() {
        WebActivity web = screen(WebActivity.class, REST + "/my/myMain.do").get();
        bridge(web, "setLoginInfo:" + LOGIN);
        assertEquals("TOKEN-HONG", TomatoApplication.getInstance().getLoginToken());
        // nextStarted returns null here, which shows that setLoginInfo saves the login without
        // opening another screen.
        assertNull("setLoginInfo stays on the page", nextStarted());

        bridge(web, "updateMyAddressInfo:{\"addrNm\":\"우리집\",\"zipCd\":\"04524\",\"addr\":\"서울특별시 중구 세종대로 110\","
                + "\"dtlAddr\":\"3층\",\"lat\":\"37.5666103\",\"longi\":\"126.9783882\",\"hCode\":\"1114055000\","
                + "\"jibunAddr\":\"서울특별시 중구 태평로1가 31\",\"isBaseAddress\":\"1\"}");
        assertEquals("1114055000", PreferencesUtil.getString("PREFERENCE_TOMATOLOCATION_H_CODE", ""));
        // The address name and the lot address reach the page URL-encoded, with spaces sent as
        // '+'. The store code comes from the login stored just before.
        assertTrue(last(web), last(web).startsWith("javascript:fnHomeSelectMapAddr('0101','%EC%9A%B0%EB%A6%AC%EC%A7%91','04524',"));
        assertTrue(last(web), last(web).endsWith(",'37.5666103','126.9783882','1114055000','%EC%84%9C%EC%9A%B8%ED%8A%B9%EB%B3%84%EC%8B%9C+%EC%A4%91%EA%B5%AC+%ED%83%9C%ED%8F%89%EB%A1%9C1%EA%B0%80+31','1')"));

        bridge(web, "setEnabledDragging:false");
        // Turning dragging off installs a long-click listener on the WebView; turning it back on
        // removes the listener.
        assertNotNull(shadowOf(web(web)).getOnLongClickListener());
        bridge(web, "setEnabledDragging:true");
        assertNull(shadowOf(web(web)).getOnLongClickListener());

        bridge(web, "setShakeEnabled:false");
        bridge(web, "isShakeEnabled:fnShake");
        // isShakeEnabled calls the named page function with the current flag, which was just set
        // to false.
        assertEquals("javascript:fnShake(false)", last(web));

        bridge(web, "showExternalBrowser:https://www.example.com/event");
        Intent browser = nextStarted();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://www.example.com/event", browser.getDataString());

        bridge(web, "syncSession:");
        int before = pages(web).size();
        // link returns true for any app: URL. An unknown command still loads nothing, so the page
        // count stays the same.
        assertTrue(link(web, "app:notACommand:1"));
        assertEquals("an unknown command does nothing", before, pages(web).size());
    }

    @Test
    public void mainLogsInAgainOnRestartWithAutoLogin() {
        TomatoApplication.getInstance().setLoginInfo(StringUtil.strToObj(LOGIN, LoginInfo.class));
        // A restart type of 1 makes MainActivity sign in again as its first page load.
        PreferencesUtil.edit("PREFERENCE_TOMATORESTART_TYPE", 1);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        String login = pages(main).get(0);
        // The phoneData value is taken from the loaded URL itself, so only the other form fields
        // are fixed in the expectation. The FCM id is read the same way.
        assertEquals("POST " + REST + "/autoLogin.do id=hong&pw=pw1234&loginTp=01&phoneData=" + login.replaceAll(".*phoneData=([^&]*).*", "$1")
                + "&token=" + TomatoApplication.getInstance().getFcmRegId() + "&strCd=0101&directType=00"
                + "&type=kr.co.tellevo.tomatoapp&_ltoken=TOKEN-HONG", login);
        // The restart type is reset to 0 once it has been used.
        assertEquals(0, PreferencesUtil.getInt("PREFERENCE_TOMATORESTART_TYPE", -1));
    }

    @Test
    public void autoLoginRetriesThreeTimesThenOpensTheLoginPage() {
        TomatoApplication.getInstance().setLoginInfo(StringUtil.strToObj(LOGIN, LoginInfo.class));
        AutoLoginActivity auto = Robolectric.buildActivity(AutoLoginActivity.class).setup().get();
        // The first auto-login request goes out only after a delay, and 200 ms is enough for it.
        AppHost.pass(Duration.ofMillis(200));
        assertTrue(pages(auto).get(0).startsWith("POST " + REST + "/autoLogin.do id=hong&pw=pw1234&loginTp=01&"));
        // Each failure schedules one more request after about a second, so after attempt n there
        // are n + 1 autoLogin posts.
        for (int attempt = 1; attempt <= 3; attempt++) {
            link(auto, "app:failLogin");
            AppHost.pass(Duration.ofSeconds(1));
            assertEquals(attempt + 1, pages(auto).stream().filter(u -> u.startsWith("POST " + REST + "/autoLogin.do ")).count());
        }
        // The fourth failure gives up: auto login is switched off and the login page is opened
        // instead of another retry.
        link(auto, "app:failLogin");
        assertEquals("N", PreferencesUtil.getString("PREFERENCE_TOMATOSIGN_IN_AUTO_YN", ""));
        assertEquals(REST + "/login.do", nextStarted().getStringExtra("EXTRA_WEBVIEW_URL"));
    }
}
