/*
 * Drives the app's device-facing features under Robolectric: the barcode screen, shake-to-open,
 * the two home-screen widgets, camera scanning from a page, push tokens and notifications, SMS
 * verification codes and the install-referrer broadcast. Each test starts from the state
 * AppHost.startedFromSplash returns, and its servers record push tokens, push clicks and request
 * lines for the tests to check. Tests log in by putting a parsed LoginInfo on the application
 * singleton and log out through setLogout, so the barcode and widget views can be checked on both
 * sides of that switch.
 */
package kr.co.tellevo.tomatoapp.device;

import static kr.co.tellevo.tomatoapp.AppHost.REST;
import static kr.co.tellevo.tomatoapp.AppHost.pages;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Vibrator;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSensor;

import java.time.Duration;
import java.util.List;

import kr.co.tellevo.tomatoapp.AppHost;
import kr.co.tellevo.tomatoapp.R;
import kr.co.tellevo.tomatoapp.TomatoApplication;
import kr.co.tellevo.tomatoapp.fcm.TomatoFirebaseMessagingService;
import kr.co.tellevo.tomatoapp.model.LoginInfo;
import kr.co.tellevo.tomatoapp.util.PreferencesUtil;
import kr.co.tellevo.tomatoapp.util.StringUtil;
import kr.co.tellevo.tomatoapp.view.BarcodeActivity;
import kr.co.tellevo.tomatoapp.view.BarcodeDisplayActivity;
import kr.co.tellevo.tomatoapp.view.CustomScannerActivity;
import kr.co.tellevo.tomatoapp.view.MainActivity;
import kr.co.tellevo.tomatoapp.view.SplashActivity;
import kr.co.tellevo.tomatoapp.view.WebActivity;
import kr.co.tellevo.tomatoapp.view.widget.BarcodeDisplayType1WidgetProvider;
import kr.co.tellevo.tomatoapp.view.widget.BarcodeDisplayType2WidgetProvider;
import standin.StandInServers;

/** JOBS F1-F6: the membership barcode, the widgets, the scanner, push, the SMS code and the install referrer. */
@RunWith(RobolectricTestRunner.class)
public class DeviceServicesTest {

    /**
     * Server records from the splash start; the push test reads pushTokens, pushClicks and
     * requests.
     */
    private StandInServers servers;

    /**
     * Runs before each test, so every test begins with the app past the splash screen and with
     * fresh server records.
     */
    @Before
    public void startedFromSplash() {
        servers = AppHost.startedFromSplash();
    }

    private static void logIn() {
        // The barcode screen and the widgets later show bar_mshp_id, and the push token is stored
        // under ran_mshp_id, R0001.
        TomatoApplication.getInstance().setLoginInfo(StringUtil.strToObj("{\"id\":\"hong\",\"login_tp\":\"01\",\"ltoken\":\"TOKEN-HONG\","
                + "\"ran_mshp_id\":\"R0001\",\"bar_mshp_id\":\"2900012345678\"}", LoginInfo.class));
    }

    @Test
    public void barcodeScreenShowsTheMembershipNumberOrNothingWithoutOne() {
        // With a login, the barcode text equals bar_mshp_id and the image is wider than it is
        // tall, which fits a linear barcode.
        logIn();
        BarcodeDisplayActivity shown = Robolectric.buildActivity(BarcodeDisplayActivity.class).setup().get();
        assertEquals("2900012345678", ((TextView) shown.findViewById(R.id.txtBarcodeText)).getText().toString());
        Bitmap barcode = ((BitmapDrawable) ((ImageView) shown.findViewById(R.id.imgBarcode)).getDrawable()).getBitmap();
        assertTrue(barcode.getWidth() > barcode.getHeight());
        shown.findViewById(R.id.txtClose).performClick();
        assertTrue(shown.isFinishing());

        // After logout, a newly built screen shows empty text and a drawable whose bitmap is null,
        // and it does not fail.
        TomatoApplication.getInstance().setLogout();
        BarcodeDisplayActivity empty = Robolectric.buildActivity(BarcodeDisplayActivity.class).setup().get();
        assertEquals("", ((TextView) empty.findViewById(R.id.txtBarcodeText)).getText().toString());
        assertNull(((BitmapDrawable) ((ImageView) empty.findViewById(R.id.imgBarcode)).getDrawable()).getBitmap());
    }

    @Test
    public void shakingThePhoneOpensTheBarcodeAndVibrates() {
        SensorManager sensors = (SensorManager) AppHost.app().getSystemService(Context.SENSOR_SERVICE);
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        // Registers an accelerometer so that MainActivity has a sensor to listen to when it is set
        // up.
        shadowOf(sensors).addSensor(accelerometer);
        Robolectric.buildActivity(MainActivity.class).setup();
        // Gravity split across y and z with no x motion does not count as a shake, so no screen
        // opens.
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(accelerometer)
                .setValues(new float[]{0f, 9.8f, 9.8f}).build());
        assertNull("a phone held still opens nothing", AppHost.nextStarted());
        // A jolt of 25 on x and 18 on y counts as a shake: the barcode screen starts and the
        // vibrator runs.
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(accelerometer)
                .setValues(new float[]{25f, 18f, 9.8f}).build());
        assertEquals(BarcodeDisplayActivity.class.getName(), AppHost.nextStarted().getComponent().getClassName());
        assertTrue(shadowOf((Vibrator) AppHost.app().getSystemService(Context.VIBRATOR_SERVICE)).isVibrating());
    }

    @Test
    public void widgetsShowTheBarcodeWhenLoggedInAndTheMessageWhenNot() {
        AppWidgetManager widgets = AppWidgetManager.getInstance(AppHost.app());
        // Creates one widget from each provider; both start in the not-logged-in layout.
        int small = shadowOf(widgets).createWidget(BarcodeDisplayType1WidgetProvider.class, R.layout.widget_barcode_display_type_1);
        int large = shadowOf(widgets).createWidget(BarcodeDisplayType2WidgetProvider.class, R.layout.widget_barcode_display_type_2);
        for (int id : new int[]{small, large}) {
            View widget = shadowOf(widgets).getViewFor(id);
            assertEquals(View.VISIBLE, widget.findViewById(R.id.rltNotLoginLayout).getVisibility());
            assertEquals(View.GONE, widget.findViewById(R.id.txtBarcodeText).getVisibility());
        }
        View loggedOut = shadowOf(widgets).getViewFor(small);
        // Tapping the message on a logged-out widget starts the splash screen.
        loggedOut.findViewById(R.id.txtBarcodeMessage).performClick();
        assertEquals(SplashActivity.class.getName(), AppHost.nextStarted().getComponent().getClassName());

        logIn();
        // The widgets do not change at once after login, so 100 ms of looper time passes before
        // they are read again.
        AppHost.pass(Duration.ofMillis(100));
        for (int id : new int[]{small, large}) {
            View widget = shadowOf(widgets).getViewFor(id);
            assertEquals(View.GONE, widget.findViewById(R.id.rltNotLoginLayout).getVisibility());
            assertEquals("2900012345678", ((TextView) widget.findViewById(R.id.txtBarcodeText)).getText().toString());
            assertNotNull(((ImageView) widget.findViewById(R.id.imgBarcode)).getDrawable());
        }
        // A tap on the large widget's barcode image opens the full barcode screen.
        shadowOf(widgets).getViewFor(large).findViewById(R.id.imgBarcode).performClick();
        assertEquals(BarcodeDisplayActivity.class.getName(), AppHost.nextStarted().getComponent().getClassName());

        // Logging out again switches the large widget back to the not-logged-in layout.
        TomatoApplication.getInstance().setLogout();
        AppHost.pass(Duration.ofMillis(100));
        assertEquals(View.VISIBLE, shadowOf(widgets).getViewFor(large).findViewById(R.id.rltNotLoginLayout).getVisibility());
    }

    @Test
    public void scanFromThePageOpensTheScannerAndReturnsTheBarcode() {
        WebActivity web = AppHost.screen(WebActivity.class, REST + "/event/coupon.do").get();
        // The page's app:scan link starts BarcodeActivity for a result.
        AppHost.link(web, "app:scan");
        Intent scan = shadowOf(web).getNextStartedActivityForResult().intent;
        assertEquals(BarcodeActivity.class.getName(), scan.getComponent().getClassName());

        // With CAMERA granted, BarcodeActivity starts CustomScannerActivity on its own after a
        // short wait.
        shadowOf(AppHost.app()).grantPermissions(Manifest.permission.CAMERA);
        BarcodeActivity barcode = AppHost.start(BarcodeActivity.class, scan);
        AppHost.pass(Duration.ofMillis(100));
        Intent capture = shadowOf(barcode).getNextStartedActivityForResult().intent;
        assertEquals(CustomScannerActivity.class.getName(), capture.getComponent().getClassName());
        // The scanner's SCAN_RESULT and SCAN_RESULT_FORMAT extras end the activity with RESULT_OK
        // and the code under the Barcode extra.
        shadowOf(barcode).receiveResult(capture, Activity.RESULT_OK, new Intent()
                .putExtra("SCAN_RESULT", "8801234567893").putExtra("SCAN_RESULT_FORMAT", "EAN_13"));
        assertTrue(barcode.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(barcode).getResultCode());
        assertEquals("8801234567893", shadowOf(barcode).getResultIntent().getStringExtra("Barcode"));

        shadowOf(AppHost.app()).denyPermissions(Manifest.permission.CAMERA);
        BarcodeActivity refused = AppHost.start(BarcodeActivity.class, scan);
        // With CAMERA denied, the test reports a denial (-1 is PackageManager.PERMISSION_DENIED)
        // for request code 2200 and expects the activity to finish.
        refused.onRequestPermissionsResult(2200, new String[]{Manifest.permission.CAMERA}, new int[]{-1});
        assertTrue(refused.isFinishing());
    }

    @Test
    public void pushTokenIsKeptAndSentAndAPushBecomesANotificationThatOpensIt() {
        TomatoFirebaseMessagingService service = Robolectric.buildService(TomatoFirebaseMessagingService.class).create().get();
        // A token that arrives before login is kept on the application, but nothing reaches the
        // server.
        service.onNewToken("token-before-login");
        assertEquals("token-before-login", TomatoApplication.getInstance().getFcmRegId());
        assertTrue(servers.app.pushTokens.isEmpty());
        logIn();
        // After login, a new token is sent and stored under the member's ran_mshp_id, R0001.
        service.onNewToken("token-2");
        AppHost.until(() -> servers.app.pushTokens.containsKey("R0001"));
        assertEquals("token-2", servers.app.pushTokens.get("R0001"));

        // A data-only message: title and msg are percent-encoded, and data carries the notice
        // number and store code as JSON.
        service.onMessageReceived(new RemoteMessage.Builder("sender@fcm").addData("title", "%ED%8A%B9%EA%B0%80")
                .addData("msg", "%EA%B3%BC%EC%9D%BC").addData("data", "{\"OP_MSHP_NOTI_NO\":\"5001\",\"STR_CD\":\"0101\"}").build());
        NotificationManager notifications = (NotificationManager) AppHost.app().getSystemService(Context.NOTIFICATION_SERVICE);
        // Two notifications appear; the filter below skips the one flagged FLAG_GROUP_SUMMARY to
        // reach the push itself.
        AppHost.until(() -> shadowOf(notifications).getAllNotifications().size() == 2);
        // Receiving the push also reports receipt to the server with the notice number, the member
        // id and OS=A.
        assertTrue(servers.requests.contains("GET /app/appPushReceive.ajax?OP_MSHP_NOTI_NO=5001&RAN_MSHP_ID=R0001&OS=A"));
        Notification push = shadowOf(notifications).getAllNotifications().stream()
                .filter(n -> (n.flags & Notification.FLAG_GROUP_SUMMARY) == 0).findFirst().orElseThrow();
        assertEquals("TOMATO_CHANNEL_ID", push.getChannelId());
        assertEquals("특가", push.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("시청점 과일 30% 할인", push.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        // The notification's PendingIntent targets SplashActivity with directType 01 and the
        // notice number.
        Intent open = shadowOf(push.contentIntent).getSavedIntent();
        assertEquals(SplashActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("01", open.getStringExtra("directType"));
        assertEquals("5001", open.getStringExtra("OP_MSHP_NOTI_NO"));

        // With location granted and the task-removed service bound, the splash start is followed
        // for three seconds, and the click for notice 5001 is recorded exactly once.
        shadowOf(AppHost.app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        AppHost.bindTaskRemovedService();
        AppHost.follow(AppHost.start(SplashActivity.class, open), Duration.ofSeconds(3));
        AppHost.until(() -> servers.app.pushClicks.contains("5001"));
        assertEquals(List.of("5001"), servers.app.pushClicks);
    }

    @Test
    public void smsCodeReachesThePageWhileMainIsShown() {
        // The code must reach the page while MainActivity is shown, so the activity is set up
        // before the broadcast.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A SUCCESS status with a message that holds a six-digit code in brackets; the page
        // receives javascript:fnAuthNo with only the digits, 482913.
        Intent sms = new Intent(SmsRetriever.SMS_RETRIEVED_ACTION)
                .putExtra(SmsRetriever.EXTRA_STATUS, new Status(CommonStatusCodes.SUCCESS))
                .putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, "[토마토] 인증번호 [482913]를 입력해 주세요.");
        AppHost.app().sendBroadcast(sms);
        AppHost.pass(Duration.ofMillis(100));
        List<String> sent = pages(main);
        assertEquals("javascript:fnAuthNo('482913')", sent.get(sent.size() - 1));

        // A TIMEOUT status carries no message and must add no script call, so the count of loaded
        // URLs stays the same.
        AppHost.app().sendBroadcast(new Intent(SmsRetriever.SMS_RETRIEVED_ACTION)
                .putExtra(SmsRetriever.EXTRA_STATUS, new Status(CommonStatusCodes.TIMEOUT)));
        AppHost.pass(Duration.ofMillis(100));
        assertEquals(sent.size(), pages(main).size());
    }

    @Test
    public void installReferrerIsReceived() {
        // The referrer broadcast is addressed to the app's own package, and the test checks only
        // that the receiver logs the referrer under TOMATO_INSTALL_REFERRER.
        AppHost.app().sendBroadcast(new Intent("com.android.vending.INSTALL_REFERRER")
                .setPackage(AppHost.app().getPackageName()).putExtra("referrer", "utm_source=flyer&utm_medium=qr"));
        AppHost.pass(Duration.ofMillis(100));
        assertTrue(ShadowLog.getLogsForTag("TOMATO_INSTALL_REFERRER").stream()
                .anyMatch(l -> l.msg.equals("InstallReferrerReceiver onReceive : utm_source=flyer&utm_medium=qr")));
    }
}
