package kr.co.tellevo.tomatoapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.webkit.WebView;
import android.view.View;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import kr.co.tellevo.tomatoapp.util.TaskRemovedService;
import kr.co.tellevo.tomatoapp.view.SplashActivity;
import standin.StandInServers;

/**
 * Plays Android's part around the app under Robolectric: binds TaskRemovedService as the system would,
 * starts the launcher intent, lets time pass on the main looper and tells which screen is on top.
 */
public final class AppHost {

    /** The app's REST server, as the start check names it (the stand-in answers for it). */
    public static final String REST = "https://api.store-service.example";

    private AppHost() {
    }

    public static Application app() {
        return ApplicationProvider.getApplicationContext();
    }

    /** TaskRemovedService, created and bound as the system does when Splash binds it. */
    public static ServiceController<TaskRemovedService> bindTaskRemovedService() {
        ServiceController<TaskRemovedService> service = Robolectric.buildService(TaskRemovedService.class).create();
        shadowOf(app()).setComponentNameAndServiceForBindService(
                new ComponentName(app(), TaskRemovedService.class), service.get().onBind(null));
        return service;
    }

    public static Intent launcherIntent() {
        return app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
    }

    /** Runs the main looper for the given time of the app's clock. */
    public static void pass(Duration time) {
        shadowOf(Looper.getMainLooper()).idleFor(time);
    }

    /** The stand-in servers, and the app as the start check leaves it: its REST server known. */
    public static StandInServers startedFromSplash() {
        StandInServers servers = StandInServers.start();
        TomatoApplication.getInstance().setRestUrl(REST);
        return servers;
    }

    /** The app started from the launcher as Android starts it, run until it settles on a screen. */
    public static Activity launch(Duration time) {
        bindTaskRemovedService();
        return follow(start(SplashActivity.class, launcherIntent()), time);
    }

    /** The text of the app's dialog on screen (title and message), or null when none shows one. */
    public static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing()) {
            return null;
        }
        StringBuilder text = new StringBuilder();
        for (int id : new int[]{R.id.dialogTitle, R.id.dialogMessage}) {
            TextView view = dialog.findViewById(id);
            if (view != null && view.getVisibility() == View.VISIBLE) {
                text.append(view.getText()).append(' ');
            }
        }
        return text.length() == 0 ? null : text.toString().trim();
    }

    /**
     * The page meets a broken certificate and the user taps the dialog's continue button. Returns what
     * the app told the certificate handler, in order ("proceed", "cancel").
     */
    public static List<String> certificateErrorContinued(WebView page) {
        List<String> answer = new java.util.ArrayList<>();
        shadowOf(page).getWebViewClient().onReceivedSslError(page, new android.webkit.SslErrorHandler() {
            @Override
            public void proceed() {
                answer.add("proceed");
            }

            @Override
            public void cancel() {
                answer.add("cancel");
            }
        }, new android.net.http.SslError(android.net.http.SslError.SSL_UNTRUSTED, (android.net.http.SslCertificate) null, REST));
        org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        pass(Duration.ofMillis(50));
        return answer;
    }

    /** Taps a button of the app's dialog on screen. */
    public static void tapDialog(int buttonId) {
        ShadowDialog.getLatestDialog().findViewById(buttonId).performClick();
        pass(Duration.ofMillis(100));
    }

    /** A finger taps the middle of the view, sent to its window as a touch (not through performClick). */
    public static void tap(View view) {
        pass(Duration.ofMillis(100));
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        pass(Duration.ofMillis(100));
    }

    public static WebView web(Activity activity) {
        return activity.findViewById(R.id.mWebView);
    }

    /** What the app loaded into the screen's WebView: pages and javascript: calls, in order. */
    public static List<String> pages(Activity activity) {
        pass(Duration.ofMillis(10));
        return WebPages.of(web(activity));
    }

    /** The page calls tomato.app(message) on the screen's JavaScript bridge. */
    public static void bridge(Activity activity, String message) {
        Object bridge = shadowOf(web(activity)).getJavascriptInterface("tomato");
        try {
            Method app = bridge.getClass().getDeclaredMethod("app", String.class);
            app.setAccessible(true);
            app.invoke(bridge, message);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        pass(Duration.ofMillis(100));
    }

    /** The page follows a link (or an app: command); returns whether the app took it over. */
    public static boolean link(Activity activity, String url) {
        WebView web = web(activity);
        boolean handled = shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, url);
        pass(Duration.ofMillis(100));
        return handled;
    }

    public static Intent nextStarted() {
        return shadowOf(app()).getNextStartedActivity();
    }

    /** A web screen opened on the page, as the app opens it. */
    public static <T extends Activity> ActivityController<T> screen(Class<T> type, String url) {
        Intent intent = new Intent(app(), type).putExtra("EXTRA_WEBVIEW_URL", url);
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        pass(Duration.ofMillis(500));
        return controller;
    }

    /** Starts the activity the intent names as the system would. */
    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Lets the app run (its clock and its worker threads) until the condition holds, for 10 s at most. */
    public static void until(BooleanSupplier condition) {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            pass(Duration.ofMillis(100));
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /**
     * Lets the app run for up to the given time (its own clock, while the network answers in real time),
     * starting each activity it starts in turn; returns the activity on top at the end.
     */
    @SuppressWarnings("unchecked")
    public static Activity follow(Activity top, Duration time) {
        for (long ms = 0; ms < time.toMillis(); ms += 100) {
            pass(Duration.ofMillis(100));
            Intent next = shadowOf(app()).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                try {
                    Class<? extends Activity> type =
                            (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
                    top = start(type, next);
                } catch (ClassNotFoundException e) {
                    throw new IllegalStateException(e);
                }
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        return top;
    }
}
