/*
 * Robolectric tests for the web screens: the home URL built from the saved store, address, login
 * and push token; the reload calls on returning; opening from a push; which screen each link
 * opens; popups; store-choice commands; the back key; home commands; page dialogs; and the error
 * page. Each test starts with AppHost.startedFromSplash, and only the push test reads the servers
 * it returns. Tests act through AppHost.link and bridge, or by calling the WebViewClient, the
 * WebChromeClient and activity methods directly. They then check loaded pages, started intents,
 * preferences, results and finishing state.
 */
package kr.co.tellevo.tomatoapp.web;

import static kr.co.tellevo.tomatoapp.AppHost.REST;
import static kr.co.tellevo.tomatoapp.AppHost.bridge;
import static kr.co.tellevo.tomatoapp.AppHost.link;
import static kr.co.tellevo.tomatoapp.AppHost.nextStarted;
import static kr.co.tellevo.tomatoapp.AppHost.pages;
import static kr.co.tellevo.tomatoapp.AppHost.screen;
import static kr.co.tellevo.tomatoapp.AppHost.web;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import kr.co.tellevo.tomatoapp.AppHost;
import kr.co.tellevo.tomatoapp.R;
import kr.co.tellevo.tomatoapp.TomatoApplication;
import kr.co.tellevo.tomatoapp.util.PreferencesUtil;
import kr.co.tellevo.tomatoapp.view.ItemDetailActivity;
import kr.co.tellevo.tomatoapp.view.ItemListActivity;
import kr.co.tellevo.tomatoapp.view.MainActivity;
import kr.co.tellevo.tomatoapp.view.WebActivity;
import kr.co.tellevo.tomatoapp.view.WebPopupActivity;
import standin.StandInServers;

/** JOBS B1-B3, B5, B7, B8: the home page, link routing, popups, store choice, the back key, dialogs. */
@RunWith(RobolectricTestRunner.class)
public class WebShellTest {


    /**
     * Read only by the push test, which checks servers.app.pushClicks.
     */
    private StandInServers servers;

    @Before
    public void startedFromSplash() {
        servers = AppHost.startedFromSplash();
    }

    /**
     * Newest entry loaded in the activity's WebView. It throws IndexOutOfBoundsException if
     * nothing was loaded.
     */
    private static String last(Activity activity) {
        List<String> pages = pages(activity);
        return pages.get(pages.size() - 1);
    }

    @Test
    public void homeCarriesStoreAddressLoginAndPushTokenThenReloadsOnReturn() {
        // The saved location and login values that must reappear as query parameters of the home
        // URL.
        PreferencesUtil.edit("PREFERENCE_TOMATOLOCATION_STR_CD", "0101");
        PreferencesUtil.edit("PREFERENCE_TOMATOLOCATION_ZIP_NO", "04524");
        PreferencesUtil.edit("PREFERENCE_TOMATOLOCATION_ROAD_ADDRESS", "서울특별시 중구 세종대로 110");
        PreferencesUtil.edit("PREFERENCE_TOMATOLOCATION_LATITUDE", "37.5666103");
        PreferencesUtil.edit("PREFERENCE_TOMATOLOCATION_LONGITUDE", "126.9783882");
        PreferencesUtil.edit("PREFERENCE_TOMATOLOCATION_H_CODE", "1114055000");
        PreferencesUtil.edit("PREFERENCE_TOMATOLOGIN_TOKEN", "TOKEN-HONG");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // Moves the clock 500 ms so the home URL has been loaded before entry 0 is read.
        AppHost.pass(Duration.ofMillis(500));
        String home = pages(main.get()).get(0);
        // addr carries the road address as percent-encoded UTF-8, and only its start is checked.
        assertTrue(home, home.startsWith(REST + "/home.do?strCd=0101&zipCd=04524&addr=%EC%84%9C%EC%9A%B8"));
        assertTrue(home, home.contains("&lat=37.5666103&long=126.9783882&hCode=1114055000&"));
        // The query continues with the login token, the package name as type, introYn=Y and, at
        // its end, the push token.
        assertTrue(home, home.contains("&_ltoken=TOKEN-HONG&type=kr.co.tellevo.tomatoapp&introYn=Y&token="
                + TomatoApplication.getInstance().getFcmRegId()));

        WebView web = web(main.get());
        // The home page is reported finished first. After a pause and resume, the last three loads
        // must be these three calls, in this order.
        shadowOf(web).getWebViewClient().onPageFinished(web, home);
        main.pause().resume();
        List<String> pages = pages(main.get());
        assertEquals(List.of("javascript:fnHomeReload()", "javascript:fnHomeReloadCheck()", "javascript:fnCartTotalCntCall()"),
                pages.subList(pages.size() - 3, pages.size()));
    }

    @Test
    public void pushOpenReportsTheClickAndOpensThePushPage() {
        // A push-open intent carrying a direct type, a notice number and a store code.
        Intent push = new Intent(AppHost.app(), MainActivity.class).putExtra("directType", "01")
                .putExtra("OP_MSHP_NOTI_NO", "5002").putExtra("STR_CD", "0102");
        MainActivity main = AppHost.start(MainActivity.class, push);
        // After the start has been followed for two seconds, the click is reported to the server,
        // the push's store code is saved, and the first page carries the push extras as
        // directString, a URL-encoded JSON object.
        AppHost.follow(main, Duration.ofSeconds(2));
        assertTrue(servers.app.pushClicks.contains("5002"));
        assertEquals("0102", PreferencesUtil.getString("PREFERENCE_TOMATOLOCATION_STR_CD", ""));
        String page = pages(main).get(0);
        assertTrue(page, page.contains("&directType=01&directString=%7B"));
        assertTrue(page, page.contains("%22OP_MSHP_NOTI_NO%22%3A%225002%22"));
    }

    @Test
    public void linksOpenTheScreenForTheirKindOfPage() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Each row pairs a URL with the screen class its link must open. That screen must receive
        // the URL as EXTRA_WEBVIEW_URL.
        String[][] routes = {
                {REST + "/goods/godDetail.do?godNo=77", ItemDetailActivity.class.getName()},
                {REST + "/god/list.do?cat=fruit", ItemListActivity.class.getName()},
                {REST + "/event/list.do", WebActivity.class.getName()}};
        for (String[] route : routes) {
            // From the home screen, link returns true for every route.
            assertTrue(link(main, route[0]));
            Intent opened = nextStarted();
            assertEquals(route[0], route[1], opened.getComponent().getClassName());
            assertEquals(route[0], opened.getStringExtra("EXTRA_WEBVIEW_URL"));
        }

        WebActivity web = screen(WebActivity.class, REST + "/event/list.do").get();
        // Inside a web screen, an event page loads in place: no screen is started and the URL
        // becomes the last load. The home URL starts MainActivity.
        link(web, REST + "/event/view.do?no=3");
        assertNull(nextStarted());
        assertEquals(REST + "/event/view.do?no=3", last(web));
        link(web, REST + "/home.do");
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());

        ItemListActivity list = screen(ItemListActivity.class, REST + "/god/list.do").get();
        // On the item list screen, link returns false for a /god/ URL.
        assertFalse("the item list loads /god/ pages itself", link(list, REST + "/god/list.do?page=2"));
    }

    @Test
    public void memberJoinFinishClearsTheLoginAndLoadsInPlace() {
        PreferencesUtil.edit("PREFERENCE_TOMATOLOGIN_TOKEN", "TOKEN-HONG");
        WebActivity web = screen(WebActivity.class, REST + "/mem/memJoin.do").get();
        link(web, REST + "/mem/memJoinFin.do");
        // The default is null, so a removed key would fail: the token must be overwritten with "".
        // The finish page then loads in place.
        assertEquals("", PreferencesUtil.getString("PREFERENCE_TOMATOLOGIN_TOKEN", null));
        assertEquals(REST + "/mem/memJoinFin.do", last(web));
    }

    @Test
    public void popupOpensWithTitleAndPageAndCloses() {
        WebActivity web = screen(WebActivity.class, REST + "/event/list.do").get();
        // The popup command carries a URL-encoded JSON object with a title and a url. The popup
        // screen shows that title and loads that url first.
        link(web, "app:popup:%7B%22title%22%3A%22%EA%B3%B5%EC%A7%80%22%2C%22url%22%3A%22https%3A%2F%2Fapi.store-service.example%2Fnotice.do%22%7D");
        Intent popup = nextStarted();
        assertEquals("공지", popup.getStringExtra("EXTRA_WEBVIEW_TITLE"));
        WebPopupActivity opened = AppHost.start(WebPopupActivity.class, popup);
        assertEquals(REST + "/notice.do", pages(opened).get(0));
        assertEquals("공지", ((android.widget.TextView) opened.findViewById(R.id.tvSchTitle)).getText().toString());
        // The close button finishes the popup.
        AppHost.tap(opened.findViewById(R.id.btnClose));
        assertTrue(opened.isFinishing());
    }

    @Test
    public void storeChoiceCommands() {
        WebActivity web = screen(WebActivity.class, REST + "/mem/memMartSeah.do").get();
        // storeSelect saves the code, starts MainActivity and finishes this screen. An empty code
        // does nothing.
        link(web, "app:storeSelect:0102");
        assertEquals("0102", PreferencesUtil.getString("PREFERENCE_TOMATOLOCATION_STR_CD", ""));
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(web.isFinishing());

        web = screen(WebActivity.class, REST + "/mem/memMartSeah.do").get();
        link(web, "app:storeSelect:");
        assertFalse("an empty store code changes nothing", web.isFinishing());
        // direct saves the code, raises the store-change flag and stores false for the first-check
        // key, which is read against a default of true.
        link(web, "app:direct:0201");
        assertEquals("0201", PreferencesUtil.getString("PREFERENCE_TOMATOLOCATION_STR_CD", ""));
        assertTrue(TomatoApplication.getInstance().isStoreChange());
        assertFalse(PreferencesUtil.getBoolean("PREFERENCE_TOMATOCHECK_FIRST", true));
        // strcd takes JSON with str_cd and nextUrl: it saves the store and opens nextUrl. reload
        // saves the store and starts MainActivity.
        link(web, "app:strcd:{\"str_cd\":\"0301\",\"nextUrl\":\"" + REST + "/event/view.do\"}");
        assertEquals("0301", PreferencesUtil.getString("PREFERENCE_TOMATOLOCATION_STR_CD", ""));
        assertEquals(REST + "/event/view.do", nextStarted().getStringExtra("EXTRA_WEBVIEW_URL"));
        link(web, "app:reload:0103");
        assertEquals("0103", PreferencesUtil.getString("PREFERENCE_TOMATOLOCATION_STR_CD", ""));
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void backKeyIsBlockedHandedToThePageOrGoesBack() {
        WebActivity web = screen(WebActivity.class, REST + "/order/pay.do").get();
        // blockBackpress swallows the back key and shows its percent-encoded message, decoded, as
        // a toast.
        link(web, "app:blockBackpress:%EA%B2%B0%EC%A0%9C%20%EC%A4%91%EC%9E%85%EB%8B%88%EB%8B%A4");
        web.onBackPressed();
        assertFalse(web.isFinishing());
        assertEquals("결제 중입니다", ShadowToast.getLatestToast().getView().<android.widget.TextView>findViewById(R.id.toastMessage).getText().toString());
        // runBackpress followed by the bridge call hands the key to the page: back loads
        // javascript:onBackPressed() and the screen stays.
        link(web, "app:runBackpress");
        bridge(web, "changeBackkeyToProcessedOnWeb:");
        web.onBackPressed();
        assertEquals("javascript:onBackPressed()", last(web));
        assertFalse(web.isFinishing());

        web = screen(WebActivity.class, REST + "/event/list.do").get();
        // Two history entries give the WebView something to go back to. Even so, after
        // app:pageBack a single back press finishes the screen.
        shadowOf(web(web)).pushEntryToHistory(REST + "/event/list.do");
        shadowOf(web(web)).pushEntryToHistory(REST + "/event/view.do");
        link(web, "app:pageBack");
        assertFalse(web.isFinishing());
        web.onBackPressed();
        assertTrue(web.isFinishing());

        // On the main screen, the first back press does not close it and the second does.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.onBackPressed();
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void homeCommandsCloseTheScreenOrOpenHome() {
        ActivityController<WebActivity> web = screen(WebActivity.class, REST + "/event/list.do");
        // home:address finishes with "Y" under the result extra "3000", and a plain home finishes
        // without it. home:<url> instead starts a screen with the URL as NextUrl.
        link(web.get(), "app:home:address");
        assertTrue(web.get().isFinishing());
        assertEquals("Y", shadowOf(web.get()).getResultIntent().getStringExtra("3000"));

        web = screen(WebActivity.class, REST + "/event/list.do");
        link(web.get(), "app:home");
        assertTrue(web.get().isFinishing());
        assertNull(shadowOf(web.get()).getResultIntent().getStringExtra("3000"));

        web = screen(WebActivity.class, REST + "/event/list.do");
        link(web.get(), "app:home:" + REST + "/my/myMain.do");
        assertEquals(REST + "/my/myMain.do", nextStarted().getStringExtra("NextUrl"));
    }

    @Test
    public void pageDialogsAndTheErrorPageRetry() {
        WebActivity web = screen(WebActivity.class, REST + "/event/list.do").get();
        WebView view = web(web);
        boolean[] confirmed = new boolean[1];
        // The receiver sets the flag once the dialog completes the JsResult.
        android.webkit.JsResult result = new android.webkit.JsResult(new android.webkit.JsResult.ResultReceiver() {
            @Override
            public void onJsResultComplete(android.webkit.JsResult r) {
                confirmed[0] = true;
            }
        });
        // onJsConfirm returns true and shows the app's own dialog with the page's message. Tapping
        // confirm completes the result.
        assertTrue(shadowOf(view).getWebChromeClient().onJsConfirm(view, REST, "장바구니를 비울까요?", result));
        assertEquals("장바구니를 비울까요?", AppHost.dialogText());
        AppHost.tapDialog(R.id.btnConfirm);
        assertTrue(confirmed[0]);

        // The returned list records what the certificate-error handler was told. Only "cancel" may
        // appear, next to a dialog with the SSL error text.
        List<String> answer = AppHost.certificateErrorContinued(view);
        android.app.AlertDialog ssl = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(AppHost.app().getString(R.string.pop_msg_ssl_error), shadowOf(ssl).getMessage().toString());
        assertEquals("a broken certificate never loads the page", List.of("cancel"), answer);

        View error = web.findViewById(R.id.layoutError);
        assertFalse("no error page before an error", error.isShown());
        // -2 is WebViewClient.ERROR_HOST_LOOKUP. The error layout appears after the clock moves,
        // refresh reloads exactly once, and a finished load hides the layout again.
        shadowOf(view).getWebViewClient().onReceivedError(view, -2, "host lookup", REST + "/event/list.do");
        AppHost.pass(Duration.ofMillis(100));
        assertTrue(error.isShown());
        web.findViewById(R.id.btnRefresh).performClick();
        AppHost.pass(Duration.ofMillis(100));
        assertEquals(1, shadowOf(view).getReloadInvocations());
        shadowOf(view).getWebViewClient().onPageFinished(view, REST + "/event/list.do");
        AppHost.pass(Duration.ofMillis(100));
        assertFalse("a retry that loads hides the error page", error.isShown());
    }
}
