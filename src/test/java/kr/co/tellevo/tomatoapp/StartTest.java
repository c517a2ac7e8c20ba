/*
 * Tests for the start path and the app's lifetime. Before each test the servers are started fresh
 * and fine location is granted. Each test then changes the start-check answer by adding properties
 * to servers.app.startCheck, or by setting down, before launching through AppHost. The assertions
 * look at the first URL loaded into the web view, the dialog text, the next started intent, and
 * whether the top activity is finishing. The last three tests build activities and
 * TaskRemovedService directly, without a timed launch.
 */
package kr.co.tellevo.tomatoapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

import java.time.Duration;
import java.util.List;

import kr.co.tellevo.tomatoapp.util.PreferencesUtil;
import kr.co.tellevo.tomatoapp.util.TaskRemovedService;
import kr.co.tellevo.tomatoapp.view.MainActivity;
import kr.co.tellevo.tomatoapp.view.SplashActivity;
import standin.StandInServers;

/** JOBS A1-A3: the start check from the launcher, the return after 15 minutes, removal from recents. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * Created again for every test, so each test changes only its own copy of the server answers
     * and its own request log.
     */
    private StandInServers servers;

    @Before
    public void userAllowsLocation() {
        servers = StandInServers.start();
        // Granted before any launch, as if the user had allowed location, so the start check runs
        // without waiting on a permission request.
        shadowOf(AppHost.app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    private static List<String> pages(Activity activity) {
        // Every URL loaded into the activity's mWebView, oldest first, as recorded by the WebPages
        // shadow; index 0 is the home page.
        return WebPages.of((WebView) activity.findViewById(R.id.mWebView));
    }

    @Test
    public void startCheckLeadsToHomeOnTheRestUrlItNames() {
        // Starts the app from the launcher intent, lets it run for five seconds and returns the
        // activity on top.
        Activity top = AppHost.launch(Duration.ofSeconds(5));
        assertTrue(top instanceof MainActivity);
        String home = pages(top).get(0);
        // The home URL is the rest URL from the start check plus home.do, with strCd, the package
        // name as type, introYn=Y and the token.
        assertTrue(home, home.startsWith("https://api.store-service.example/home.do?strCd="));
        assertTrue(home, home.contains("&type=kr.co.tellevo.tomatoapp&introYn=Y&token="));
        assertTrue(servers.requests.contains("GET /app/appStartCheck.ajax"));
    }

    @Test
    public void savedServerInfoWinsOverTheStartCheck() {
        PreferencesUtil.edit("PREFERENCE_TOMATOCONNECTION_SERVER_INFO", "https://localhost");
        String home = pages(AppHost.launch(Duration.ofSeconds(5))).get(0);
        assertTrue(home, home.startsWith("https://localhost/home.do?"));
    }

    @Test
    public void newerServerVersionAsksForTheUpdate() {
        servers.app.startCheck.addProperty("AND_VER", "1.2.3.0");
        Activity top = AppHost.launch(Duration.ofSeconds(5));
        assertTrue(top instanceof SplashActivity);
        assertTrue(AppHost.dialogText(), AppHost.dialogText().startsWith("업데이트 안내"));
        AppHost.tapDialog(R.id.btnConfirm);
        // Confirming opens the store page for this package and finishes the splash.
        Intent market = shadowOf(AppHost.app()).getNextStartedActivity();
        assertEquals("market://details?id=kr.co.tellevo.tomatoapp", market.getDataString());
        assertTrue(top.isFinishing());
    }

    @Test
    public void maintenanceShowsItsMessageAndClosesTheApp() {
        // With CEHCK set to 1, the expected dialog text is the title, one space, then the
        // CEHCK_MSG text.
        servers.app.startCheck.addProperty("CEHCK", "1");
        servers.app.startCheck.addProperty("CEHCK_MSG", "02:00~04:00 서버 점검 중입니다.");
        Activity top = AppHost.launch(Duration.ofSeconds(5));
        assertTrue(top instanceof SplashActivity);
        assertEquals("시스템 점검 안내 02:00~04:00 서버 점검 중입니다.", AppHost.dialogText());
        AppHost.tapDialog(R.id.btnConfirm);
        assertTrue(top.isFinishing());
    }

    @Test
    public void bothChecksFailingCloseTheApp() {
        // With the app server down, both start checks fail: the second check is still requested
        // before the network error dialog appears, and confirming it finishes the app.
        servers.app.down = true;
        Activity top = AppHost.launch(Duration.ofSeconds(5));
        assertEquals(AppHost.app().getString(R.string.error_network_state_finish), AppHost.dialogText());
        assertTrue(servers.requests.contains("GET /app/appStartCheck2.ajax"));
        AppHost.tapDialog(R.id.btnConfirm);
        assertTrue(top.isFinishing());
    }

    @Test
    public void returnAfterFifteenMinutesRelaunchesTheApp() {
        // MainActivity is built directly, without the splash, so the rest URL the start check
        // would have set is set here.
        TomatoApplication.getInstance().setRestUrl("https://api.store-service.example");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        main.pause().stop();
        // The clock moves on while the app is in the background.
        long pausedAt = PreferencesUtil.getLong("PREFERENCE_TOMATOBACKGROUND_PAUSE_TIME", 0);
        PreferencesUtil.edit("PREFERENCE_TOMATOBACKGROUND_PAUSE_TIME", pausedAt - 14 * 60 * 1000);
        main.restart().resume();
        assertFalse(main.get().isFinishing());

        main.pause().stop();
        pausedAt = PreferencesUtil.getLong("PREFERENCE_TOMATOBACKGROUND_PAUSE_TIME", 0);
        // Moving it back 15 minutes crosses the limit: resuming starts SplashActivity with
        // FLAG_ACTIVITY_CLEAR_TASK and finishes MainActivity.
        PreferencesUtil.edit("PREFERENCE_TOMATOBACKGROUND_PAUSE_TIME", pausedAt - 15 * 60 * 1000);
        // Clears intents started earlier, so the next read returns only the relaunch.
        shadowOf(AppHost.app()).clearNextStartedActivities();
        main.restart().resume();
        Intent relaunch = shadowOf(AppHost.app()).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), relaunch.getComponent().getClassName());
        assertTrue((relaunch.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(main.get().isFinishing());
    }

    @Test
    public void allowingLocationDialsNothingWhenCallsAreAllowedToo() {
        shadowOf(AppHost.app()).grantPermissions(Manifest.permission.CALL_PHONE);
        AppHost.bindTaskRemovedService();
        SplashActivity splash = AppHost.start(SplashActivity.class, AppHost.launcherIntent());
        // Request code 2200 with a result of 0, which is PERMISSION_GRANTED. With CALL_PHONE
        // already granted too, no activity may be started.
        splash.onRequestPermissionsResult(2200, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, new int[]{0});
        assertNull(shadowOf(AppHost.app()).getNextStartedActivity());
    }

    @Test
    public void removalFromRecentsFinishesTheApp() {
        // The service is bound before the splash starts, so that onTaskRemoved can finish the
        // running screen.
        ServiceController<TaskRemovedService> service = AppHost.bindTaskRemovedService();
        SplashActivity splash = AppHost.start(SplashActivity.class, AppHost.launcherIntent());
        service.get().onTaskRemoved(AppHost.launcherIntent());
        assertTrue(splash.isFinishing());
    }
}
