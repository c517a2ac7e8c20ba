/*
 * Drives the payment requests the order page sends through app:pay links, each carrying a
 * URL-encoded JSON order, and checks what the app sends to the wallet gateway and what script it
 * loads back into the page. The paymethod field selects the route: 0001 opens the wallet web page,
 * 0009 goes through the card app and then the gateway, and 0011 shows an NFC tag screen after the
 * card app. Results come back to the page as javascript:paySuccess or javascript:payError calls,
 * read with last(). servers.wallet holds the last gateway request and can be set to paid or down.
 */
package kr.co.tellevo.tomatoapp.pay;

import static kr.co.tellevo.tomatoapp.AppHost.REST;
import static kr.co.tellevo.tomatoapp.AppHost.link;
import static kr.co.tellevo.tomatoapp.AppHost.pages;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.NfcAdapter;
import android.webkit.WebView;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNfcAdapter;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;

import kr.co.tellevo.tomatoapp.AppHost;
import kr.co.tellevo.tomatoapp.R;
import kr.co.tellevo.tomatoapp.view.WebActivity;
import kr.co.tellevo.tomatoapp.view.fragment.TagPayFragment;
import standin.StandInServers;

/** JOBS G1-G4: paying from the page through the wallet, against the wallet-gateway stand-in (unpaid). */
@RunWith(RobolectricTestRunner.class)
public class PaymentTest {

    /**
     * Server records; wallet.lastRequest holds the newest gateway request.
     */
    private StandInServers servers;
    /**
     * The order sheet page that every payment link starts from.
     */
    private WebActivity web;

    @Before
    public void orderPageIsOpen() {
        servers = AppHost.startedFromSplash();
        web = AppHost.screen(WebActivity.class, REST + "/order/orderSheet.do").get();
    }

    /**
     * Builds a complete order; passwd holds quote and markup characters so the XML escaping can be
     * checked, and each test changes or removes fields from this base.
     */
    static JSONObject order(String paymethod, String amount) throws Exception {
        JSONObject order = new JSONObject();
        String[][] fields = {{"storeid", "tomato01"}, {"passwd", "pw'<&>"}, {"orderno", "ORD-20261217-0001"},
                {"storeorderno", "S-0001"}, {"paymethod", paymethod}, {"goodsnm", "사과 1박스"}, {"payrequestamt", amount},
                {"taxyn", "Y"}, {"taxamt", "1000"}, {"freeamt", "0"}, {"vatamt", "100"}, {"serviceamt", "0"},
                {"installmonth", "00"}, {"payhpno", "01012345678"}, {"custid", "hong"}, {"custnm", "홍길동"},
                {"pointuseyn", "N"}, {"useretc1", ""}, {"useretc2", ""}, {"mode", "test"}, {"partner_rgb", "E53935"},
                {"nfc_message", "단말기에 휴대폰을 대 주세요"}};
        for (String[] field : fields) {
            order.put(field[0], field[1]);
        }
        return order;
    }

    private void pay(JSONObject order) throws Exception {
        // The whole order JSON is URL-encoded into one link after app:pay:.
        link(web, "app:pay:" + URLEncoder.encode(order.toString(), "UTF-8"));
    }

    private String last() {
        List<String> sent = pages(web);
        return sent.get(sent.size() - 1);
    }

    /**
     * Registers a package under the card app's name so the app finds it installed; until then the
     * app opens the market page instead.
     */
    private static void installAppCard() {
        PackageInfo appCard = new PackageInfo();
        appCard.packageName = "com.nice.appcard";
        appCard.applicationInfo = new android.content.pm.ApplicationInfo();
        appCard.applicationInfo.packageName = "com.nice.appcard";
        shadowOf(AppHost.app().getPackageManager()).installPackage(appCard);
    }

    /** Pays the order with the app card, which answers success with the given one-time code. */
    private void payThroughTheAppCard(JSONObject order, String otc) throws Exception {
        pay(order);
        Intent appCard = shadowOf(web).getNextStartedActivityForResult().intent;
        shadowOf(web).receiveResult(appCard, android.app.Activity.RESULT_OK,
                new Intent().putExtra("resultMsg", "success").putExtra("OTC", otc));
    }

    /** The wallet page's script answers through the thepay bridge. */
    private static void walletPagePosts(android.app.Activity wallet, String json) throws Exception {
        WebView page = wallet.findViewById(R.id.payment_webview);
        // Reaches the object the wallet page registered as thepay through reflection, then lets 50
        // ms pass so the result is handled.
        Object bridge = shadowOf(page).getJavascriptInterface("thepay");
        Method post = bridge.getClass().getMethod("postMessage", String.class);
        post.invoke(bridge, json);
        AppHost.pass(Duration.ofMillis(50));
    }

    @Test
    public void anOrderMissingAKeyIsNotSentAndThePageIsTold() throws Exception {
        JSONObject order = order("0009", "11000");
        // Removing payhpno stops the order before any server call or activity start, and the page
        // gets error 9214 naming the missing key.
        order.remove("payhpno");
        pay(order);
        assertTrue(servers.requests.isEmpty());
        assertNull(AppHost.nextStarted());
        assertEquals("javascript:payError('9214', '파라미터 (payhpno)가 존재하지 않습니다.')", last());
    }

    @Test
    public void onlineOrderOpensTheWalletPageWhoseAnswerReachesThePage() throws Exception {
        pay(order("0001", "11000"));
        String xml = servers.wallet.lastRequest;
        // The gateway request is XML with single-quoted attributes, so the password's quote and
        // markup characters must arrive as &apos;, &lt;, &amp; and &gt;.
        assertTrue(xml, xml.contains("<userinfo userid='tomato01' passwd='pw&apos;&lt;&amp;&gt;'/>"));
        assertTrue(xml, xml.contains("<request method='pay_wallet_online'>"));
        assertTrue(xml, xml.contains("orderno = 'ORD-20261217-0001'") && xml.contains("goodsnm = '사과 1박스'"));
        Intent walletIntent = shadowOf(web).getNextStartedActivityForResult().intent;

        // The wallet activity is built from the intent the page started, and it loads the gateway
        // page for the order number.
        android.app.Activity wallet = Robolectric.buildActivity(kr.telvonor.wallet.WebViewActivity.class, walletIntent).setup().get();
        assertEquals("https://dev.wallet-gateway.example:7080/wallet_if/pay.do?orderno=ORD-20261217-0001",
                shadowOf((WebView) wallet.findViewById(R.id.payment_webview)).getLastLoadedUrl());
        // A non-zero respcd finishes the wallet; its result is passed back to the page and becomes
        // payError with that code and text.
        walletPagePosts(wallet, "{\"respcd\":\"2001\",\"resptext\":\"미결제\"}");
        assertTrue(wallet.isFinishing());
        shadowOf(web).receiveResult(walletIntent, shadowOf(wallet).getResultCode(), shadowOf(wallet).getResultIntent());
        AppHost.pass(Duration.ofMillis(50));
        assertEquals("javascript:payError('2001', '미결제')", last());

        pay(order("0001", "11000"));
        walletIntent = shadowOf(web).getNextStartedActivityForResult().intent;
        wallet = Robolectric.buildActivity(kr.telvonor.wallet.WebViewActivity.class, walletIntent).setup().get();
        walletPagePosts(wallet, "{\"respcd\":\"0000\",\"resptext\":\"정상승인\",\"orderno\":\"ORD-20261217-0001\"}");
        shadowOf(web).receiveResult(walletIntent, shadowOf(wallet).getResultCode(), shadowOf(wallet).getResultIntent());
        AppHost.pass(Duration.ofMillis(50));
        // A 0000 answer reaches the page as paySuccess with the JSON in single quotes, and the
        // regex strips the call so the JSON can be parsed.
        JSONObject paid = new JSONObject(last().replaceAll("^javascript:paySuccess\\('(.*)'\\)$", "$1"));
        assertEquals("0000", paid.getString("respcd"));

        pay(order("0001", "11000"));
        walletIntent = shadowOf(web).getNextStartedActivityForResult().intent;
        wallet = Robolectric.buildActivity(kr.telvonor.wallet.WebViewActivity.class, walletIntent).setup().get();
        // Closing the wallet by hand reports -9100 to the page.
        wallet.findViewById(R.id.close_button).performClick();
        shadowOf(web).receiveResult(walletIntent, shadowOf(wallet).getResultCode(), shadowOf(wallet).getResultIntent());
        AppHost.pass(Duration.ofMillis(50));
        assertEquals("javascript:payError('-9100', '사용자 종료')", last());

        // Even with no stored request code, the wallet finishes and returns the raw JSON under
        // jsonResultStr.
        kr.telvonor.wallet.ThepayWalletKt.setGUserReqeustCode(null);  // the wallet page restored in a new process
        wallet = Robolectric.buildActivity(kr.telvonor.wallet.WebViewActivity.class, walletIntent).setup().get();
        walletPagePosts(wallet, "{\"respcd\":\"0000\"}");
        assertTrue(wallet.isFinishing());
        assertEquals("{\"respcd\":\"0000\"}", shadowOf(wallet).getResultIntent().getStringExtra("jsonResultStr"));
    }

    @Test
    public void appCardPaymentGoesThroughTheAppCardAndTheGateway() throws Exception {
        // Without the card app installed, paying opens the card app's market page.
        pay(order("0009", "11000"));
        assertEquals("market://details?id=com.nice.appcard", AppHost.nextStarted().getDataString());

        installAppCard();
        pay(order("0009", "11000"));
        Intent appCard = shadowOf(web).getNextStartedActivityForResult().intent;
        Uri call = appCard.getData();
        assertEquals("niceappcard", call.getScheme());
        assertEquals("payment", call.getHost());
        assertEquals("DEV_PARTNER_CODE", call.getQueryParameter("partner_cd"));
        assertEquals("11000", call.getQueryParameter("payPrice"));
        assertEquals(64, call.getQueryParameter("h").length());
        assertFalse(call.getQueryParameter("merchant_cd").contains("DEV_MERCHANT_CODE"));

        // A success with an OTC makes the app send pay_wallet_simple with that code as authkey;
        // the gateway is not set to paid, so it declines with 2001.
        shadowOf(web).receiveResult(appCard, android.app.Activity.RESULT_OK,
                new Intent().putExtra("resultMsg", "success").putExtra("OTC", "OTC-7781"));
        AppHost.pass(Duration.ofMillis(50));
        assertTrue(servers.wallet.lastRequest.contains("<request method='pay_wallet_simple'>"));
        assertTrue(servers.wallet.lastRequest.contains("authkey = 'OTC-7781'"));
        assertEquals("javascript:payError('2001', '결제가 승인되지 않았습니다.')", last());

        pay(order("0009", "11000"));
        appCard = shadowOf(web).getNextStartedActivityForResult().intent;
        // A cancel result reports -9500, with the result message as the text.
        shadowOf(web).receiveResult(appCard, android.app.Activity.RESULT_OK, new Intent().putExtra("resultMsg", "cancel"));
        AppHost.pass(Duration.ofMillis(50));
        assertEquals("javascript:payError('-9500', 'cancel')", last());

        // Once the gateway is set to paid, the same route ends in paySuccess.
        servers.wallet.paid = true;
        payThroughTheAppCard(order("0009", "11000"), "OTC-7782");
        AppHost.pass(Duration.ofMillis(50));
        assertTrue(last(), last().startsWith("javascript:paySuccess('{"));

        // An amount of 0 calls the card app's payadd host instead of payment.
        pay(order("0009", "0"));
        assertEquals("payadd", shadowOf(web).getNextStartedActivityForResult().intent.getData().getHost());

        JSONObject real = order("0009", "11000");
        // mode real switches to REAL_PARTNER_CODE, and the next test-mode order goes back to
        // DEV_PARTNER_CODE, so the code is chosen for each order.
        real.put("mode", "real");
        pay(real);
        assertEquals("REAL_PARTNER_CODE", shadowOf(web).getNextStartedActivityForResult().intent.getData().getQueryParameter("partner_cd"));
        pay(order("0009", "11000"));
        assertEquals("a test payment after a real one", "DEV_PARTNER_CODE",
                shadowOf(web).getNextStartedActivityForResult().intent.getData().getQueryParameter("partner_cd"));
    }

    @Test
    public void declinedTagPaymentClosesTheTagScreen() throws Exception {
        // Without NFC hardware, a tag payment ends with the not-supported toast.
        ShadowNfcAdapter.setNfcHardwareExists(false);
        pay(order("0011", "5000"));
        assertEquals(AppHost.app().getString(R.string.toast_msg_nfc_not_support), ShadowToast.getLatestToast().getView()
                .<TextView>findViewById(R.id.toastMessage).getText().toString());

        // With NFC enabled and the card app installed, TagPayFragment shows the ready title within
        // two seconds after the card app returns an OTC.
        ShadowNfcAdapter.setNfcHardwareExists(true);
        shadowOf(AppHost.app().getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
        NfcAdapter nfc = NfcAdapter.getDefaultAdapter(AppHost.app());
        shadowOf(nfc).setEnabled(true);
        installAppCard();
        payThroughTheAppCard(order("0011", "5000"), "OTC-TAG1");
        AppHost.pass(Duration.ofSeconds(2));
        assertTrue(web.getSupportFragmentManager().findFragmentById(R.id.container) instanceof TagPayFragment);
        assertEquals(AppHost.app().getString(R.string.tpay_title_ready), ((TextView) web.findViewById(R.id.tvTagTitle)).getText().toString());
        // Pausing and resuming turns foreground dispatch back on for this activity, which
        // getEnabledActivity confirms.
        web.onPause();
        web.onResume();
        assertEquals(web, shadowOf(nfc).getEnabledActivity());

        // The tag text has four slash-separated parts; store 0101 and POS07 go into the JSON sent
        // to the gateway, with the OTC as auth_key.
        NdefMessage tag = new NdefMessage(NdefRecord.createMime("text/plain",
                "TERM01/READY/0101/POS07".getBytes(StandardCharsets.UTF_8)));
        web.onNewIntent(new Intent(NfcAdapter.ACTION_NDEF_DISCOVERED).putExtra(NfcAdapter.EXTRA_NDEF_MESSAGES, new NdefMessage[]{tag}));
        JSONObject sent = new JSONObject(servers.wallet.lastRequest);
        assertEquals("OTC-TAG1", sent.getString("auth_key"));
        assertEquals("0101", sent.getString("req_store_id"));
        assertEquals("POS07", sent.getString("pos_no"));
        assertEquals("tomato", sent.getString("sale_channel"));
        AppHost.pass(Duration.ofMillis(50));
        assertEquals(AppHost.app().getString(R.string.tpay_title_complete), ((TextView) web.findViewById(R.id.tvTagTitle)).getText().toString());
        // Two seconds after completion, the fragment is removed from the container.
        AppHost.pass(Duration.ofSeconds(2));
        assertNull(web.getSupportFragmentManager().findFragmentById(R.id.container));

        // With the gateway down, the tag screen still reaches the complete title.
        servers.wallet.down = true;
        payThroughTheAppCard(order("0011", "5000"), "OTC-TAG2");
        AppHost.pass(Duration.ofSeconds(2));
        web.onNewIntent(new Intent(NfcAdapter.ACTION_NDEF_DISCOVERED).putExtra(NfcAdapter.EXTRA_NDEF_MESSAGES, new NdefMessage[]{tag}));
        AppHost.pass(Duration.ofMillis(50));
        assertEquals("a gateway that is down ends the tag payment too", AppHost.app().getString(R.string.tpay_title_complete),
                ((TextView) web.findViewById(R.id.tvTagTitle)).getText().toString());
    }

    @Test
    public void walletLinksToAppsRunThemOrOpenTheMarket() {
        kr.telvonor.wallet.ThepayWebViewClient client = new kr.telvonor.wallet.ThepayWebViewClient();
        WebView page = new WebView(web);
        assertFalse(client.shouldOverrideUrlLoading(page, "https://dev.wallet-gateway.example:7080/wallet_if/pay.do"));
        installAppCard();
        // An intent link to an installed app is started by package, with the component removed and
        // the BROWSABLE category added.
        assertTrue(client.shouldOverrideUrlLoading(page,
                "intent://pay?x=1#Intent;scheme=niceappcard;package=com.nice.appcard;component=com.nice.appcard/.Inner;end"));
        Intent run = AppHost.nextStarted();
        assertEquals("com.nice.appcard", run.getPackage());
        assertNull("a page names no component", run.getComponent());
        assertTrue(run.hasCategory(Intent.CATEGORY_BROWSABLE));
        assertEquals("niceappcard", run.getScheme());
        // An intent link to an app that is not installed opens the market page for its package.
        client.shouldOverrideUrlLoading(page, "intent://open#Intent;scheme=ispmobile;package=kvp.jjy.MispAndroid320;end");
        assertEquals("market://details?id=kvp.jjy.MispAndroid320", AppHost.nextStarted().getDataString());
        // checkActivities makes intents that no activity resolves fail to start; even so, a bare
        // app scheme that nothing handles is consumed and returns true.
        shadowOf(AppHost.app()).checkActivities(true);
        assertTrue("an app scheme nothing handles is dropped", client.shouldOverrideUrlLoading(page, "kakaotalk://open"));
    }
}
