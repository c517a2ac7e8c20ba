package kr.co.tellevo.tomatoapp;

import static org.junit.Assert.assertNotNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import kr.co.tellevo.tomatoapp.view.SplashActivity;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void splashOpens() {
        AppHost.bindTaskRemovedService();
        SplashActivity activity = AppHost.start(SplashActivity.class, AppHost.launcherIntent());
        assertNotNull(activity.findViewById(R.id.tvBizName));
    }
}
