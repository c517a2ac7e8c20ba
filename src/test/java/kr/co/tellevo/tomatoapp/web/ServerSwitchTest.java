/*
 * Covers the server switch on MainActivity, whose visibility follows the debuggable flag in the
 * application info. The first test sets that flag and then opens the switch dialog. An empty
 * address must be refused, while a typed one is saved to preferences. The app is then restarted
 * through an alarm that reopens SplashActivity. The second test clears the flag and expects the
 * switch to stay hidden.
 */
package kr.co.tellevo.tomatoapp.web;

import static kr.co.tellevo.tomatoapp.AppHost.REST;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import kr.co.tellevo.tomatoapp.AppHost;
import kr.co.tellevo.tomatoapp.R;
import kr.co.tellevo.tomatoapp.util.PreferencesUtil;
import kr.co.tellevo.tomatoapp.view.MainActivity;
import kr.co.tellevo.tomatoapp.view.SplashActivity;

/** JOBS B9: in a debuggable build the server can be switched to a typed URL, and the app restarts on it; a release build hides the switch. */
@RunWith(RobolectricTestRunner.class)
public class ServerSwitchTest {

    @Test
    public void typedServerIsSavedAndTheAppRestartsOnIt() {
        AppHost.startedFromSplash();
        // The flag is set before MainActivity is built, because the screen reads it while it is
        // being created.
        AppHost.app().getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View switcher = main.findViewById(R.id.viewChangeServerInfo);
        // Being shown is not enough; a width of 0 would make the switch impossible to tap.
        assertTrue("shown with a size that can be tapped", switcher.isShown() && switcher.getWidth() > 0);

        switcher.performClick();
        // The dialog appears after a short delay, so the clock is advanced before the latest
        // dialog is looked up.
        AppHost.pass(Duration.ofMillis(100));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The spinner opens on its second entry, at position 1.
        assertEquals(1, ((Spinner) dialog.findViewById(R.id.spnServerInfo)).getSelectedItemPosition());
        EditText url = dialog.findViewById(R.id.edtText);
        url.setText("");
        dialog.findViewById(R.id.btnConfirm).performClick();
        // Confirming with an empty field must neither save anything nor close the dialog.
        assertTrue("an empty address keeps the dialog open", dialog.isShowing());

        url.setText("https://localhost");
        dialog.findViewById(R.id.btnConfirm).performClick();
        assertEquals("https://localhost", PreferencesUtil.getString("PREFERENCE_TOMATOCONNECTION_SERVER_INFO", ""));
        ShadowAlarmManager alarms = shadowOf((AlarmManager) AppHost.app().getSystemService(Context.ALARM_SERVICE));
        // The restart is an alarm whose PendingIntent reopens SplashActivity. Meanwhile the
        // current MainActivity finishes, so the app comes back up on the saved server.
        assertEquals(SplashActivity.class.getName(), shadowOf(alarms.getNextScheduledAlarm().operation)
                .getSavedIntent().getComponent().getClassName());
        assertTrue(main.isFinishing());
    }

    @Test
    public void releaseBuildHidesTheServerSwitch() {
        AppHost.startedFromSplash();
        // Clearing the flag shows the switch is hidden by the debuggable flag, not by a separate
        // setting.
        AppHost.app().getApplicationInfo().flags &= ~ApplicationInfo.FLAG_DEBUGGABLE;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertFalse(main.findViewById(R.id.viewChangeServerInfo).isShown());
    }
}
