package kr.co.tellevo.tomatoapp.util;

import android.app.Activity;
import android.os.Build;

import kr.co.tellevo.tomatoapp.R;

/**
 * Two-press exit. The first back press shows a toast and records the time. A second press within
 * 2000 ms ends the task and kills the process.
 */
public class BackPressCloseHandler {

    /**
     * 현재 시간을 저장하는 변수
     */
    private long backKeyPressedTime = 0;

    private Activity activity;

    public BackPressCloseHandler(Activity activity) {
        this.activity = activity;
    }

    /**
     * 이 활동을 종료하고 뒤로 돌아가기
     */
    public void onBackPressed() {
        // 현재 시간 비교(현재시간보다 2초 이전에 backKey를 누르면 Toast 출력 후 다음 Backkey에 종료시킴)
        if (System.currentTimeMillis() > backKeyPressedTime + 2000) {
            // 현재 시간으로 변수에 저장
            backKeyPressedTime = System.currentTimeMillis();
            showGuide();
            return;
        }

        if (System.currentTimeMillis() <= backKeyPressedTime + 2000) {

            activity.moveTaskToBack(true);
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                activity.finishAffinity();
            } else {
                activity.finishAndRemoveTask();
            }
            // Runs after the task is finished, so the whole process ends too, not just this
            // activity.
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }

    /**
     * Backkey Toast 출력
     */
    private void showGuide() {

        SystemUtil.showToast(activity, activity.getString(R.string.toast_back_button_exit));

    }
}
