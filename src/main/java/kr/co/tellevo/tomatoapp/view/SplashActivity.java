/*
 * Shows the splash image while SplashViewModel checks app status, polling every second until a
 * SystemCheck result arrives, then shows an update prompt or a maintenance notice, or asks for
 * location permission and opens MainActivity. TaskRemovedService is started and bound before
 * onCreate's base setup, and its callback ends the task. Session cookies are cleared on every
 * start, and goHome passes the push launch fields on to MainActivity.
 */
package kr.co.tellevo.tomatoapp.view;

import android.Manifest;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.ValueCallback;

import androidx.core.app.ActivityCompat;
import androidx.databinding.DataBindingUtil;

import java.util.List;

import kr.co.tellevo.tomatoapp.R;
import kr.co.tellevo.tomatoapp.TomatoApplication;
import kr.co.tellevo.tomatoapp.base.BaseActivity;
import kr.co.tellevo.tomatoapp.databinding.ActSplashBinding;
import kr.co.tellevo.tomatoapp.model.rest.SystemCheck;
import kr.co.tellevo.tomatoapp.text.BaseCommand;
import kr.co.tellevo.tomatoapp.text.Constants;
import kr.co.tellevo.tomatoapp.text.DialogTp;
import kr.co.tellevo.tomatoapp.util.PreferencesUtil;
import kr.co.tellevo.tomatoapp.util.StringUtil;
import kr.co.tellevo.tomatoapp.util.SystemUtil;
import kr.co.tellevo.tomatoapp.util.TaskRemovedService;
import kr.co.tellevo.tomatoapp.viewmodel.SplashViewModel;

import pub.devrel.easypermissions.EasyPermissions;

public class SplashActivity extends BaseActivity {
    public static final String SYSTEM_CHECK_OK      = "0"; // 정상
    public static final String SYSTEM_CHECK_NOW     = "1"; // 점검
    /**
     * SYSTEM_CHECK_RUN has no case in doAction, so it takes the default path like any unknown
     * value: permission request, then home.
     */
    public static final String SYSTEM_CHECK_RUN     = "2";


    private ActSplashBinding viewBinding;
    private SplashViewModel viewModel;

	private SystemCheck systemCheck = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
        // Started before super.onCreate, so the bind request is made ahead of the base class
        // setup.
        startService();
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void initStartView() {

		// Marks this start as from the splash; MainActivity's doAutoLogin later overwrites it.
		PreferencesUtil.edit(BaseCommand.PREF_RESTART_TYPE, BaseCommand.PREF_RESTART_TYPE_SPLASH);
		viewBinding = DataBindingUtil.setContentView(this, R.layout.act_splash);
		playSplash();

		// The token is requested here only when none is stored yet.
		if (StringUtil.isNullOrEmpty(TomatoApplication.getInstance().getFcmRegId()))
			TomatoApplication.getInstance().setFirebaseToken();

		clearSession();
	}

    protected void clearSession() {
        CookieManager cookieManager = CookieManager.getInstance();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Session cookie removal is asynchronous on newer APIs; the callback needs no action.
            cookieManager.removeSessionCookies(new ValueCallback<Boolean>() {
                @Override
                public void onReceiveValue(Boolean value) {
                    //cookie is removed
                }
            });
        } else {
            cookieManager.removeSessionCookie();
        }
    }

	@Override
	protected void initDataBinding() {
		viewModel = new SplashViewModel(getApplication());
		viewBinding.setViewModel(viewModel);
		viewBinding.setLifecycleOwner(this);
		// Starts the status check; its result arrives through nextEvent.
		viewModel.appStartCheck(true);
	}

	@Override
	protected void initAfterBinding() {
		viewModel.nextEvent.observe(this, systemCheck -> {
			// Only stores the result; the polling loop in playSplash picks it up on its next pass.
			this.systemCheck = systemCheck;
		});

		viewModel.loadingEvent.observe(this, aBoolean -> {
		});

		viewModel.alertCloseEvent.observe(this, aBoolean -> {
			// Reuses the system check dialog id, so confirming it finishes the activity.
			showCustomDialog(Constants.DIALOG_SYSTEM_CHECK, DialogTp.ALERT, "", getString(R.string.error_network_state_finish));
		});
	}

	@Override
	public void onResume() {
		super.onResume();

		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
			CookieSyncManager.getInstance().startSync();
		}
	}

	@Override
	public void onPause() {
		super.onPause();

		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
			CookieSyncManager.getInstance().stopSync();
		}
	}

	@Override
	public void finish() {
		super.finish();
	}

	@Override
	protected void onDestroy() {
		// The callback is cleared before unbinding so the service stops calling into this
		// destroyed activity.
		if (mService != null) mService.registerCallback(null);
		unbindService(mConnection);
		super.onDestroy();
	}

	@Override
	protected void onDialogCancel(int dialogId) {

	}

	private void playSplash() {
		this.viewBinding.ivBg.setBackgroundResource(R.drawable.splash_bg);
		// Reposts itself every 1000 ms until a result exists, stopping once the activity is
		// finishing.
		new Handler().postDelayed(() -> {
            if (isFinishing()) return;
            if (systemCheck != null) {
				doAction(systemCheck);
			} else {
				playSplash();
			}
		}, 1000);
	}

	private void doAction(SystemCheck systemCheck) {
		int checkPopup = -1;
		// The check value is trimmed, so " 1 " maps to 1; anything other than "0" or "1" maps to
		// -1.
		switch (systemCheck.getCEHCK().trim()) {
			case SYSTEM_CHECK_OK:
				checkPopup = 0;
				break;

			case SYSTEM_CHECK_NOW:
				checkPopup = 1;
				break;

			default:
				checkPopup = -1;
				break;
		}

		switch (checkPopup) {
			case 0:
				// A true result from compareVersion shows the update dialog instead of continuing
				// to home.
				boolean compare = SystemUtil.compareVersion(systemCheck.getAND_VER());
				if (compare) {
					showCustomDialog(Constants.DIALOG_APP_UPDATE, DialogTp.ALERT, getString(R.string.pop_msg_app_update_title)
							, getString(R.string.pop_msg_app_update_message));
				} else {
					checkPermission();
				}
				break;

			case 1:
				showCustomDialog(Constants.DIALOG_SYSTEM_CHECK, DialogTp.ALERT, getString(R.string.pop_msg_system_check_title)
						, systemCheck.getCEHCK_MSG());
				break;
			default:
				checkPermission();
				break;
		}
	}

	private void checkPermission() {
		// Granted and denied results both call goHome, so the permission answer never blocks
		// startup.
		EasyPermissions.requestPermissions(this, getString(R.string.toast_message_permission_denied)
				, Constants.PERMISSION_REQUEST_CODE, Manifest.permission.ACCESS_FINE_LOCATION);
	}

	@Override
	public void onPermissionsGranted(int requestCode, List<String> perms) {
		if (requestCode == Constants.PERMISSION_REQUEST_CODE) {
			goHome();
		}
	}

	@Override
	public void onPermissionsDenied(int requestCode, List<String> perms) {
		if (requestCode == Constants.PERMISSION_REQUEST_CODE) {
			goHome();
		}
	}

	private void goHome() {
		// After 200 ms, finishAffinity ends this task's activities, then MainActivity starts with
		// CLEAR_TOP and SINGLE_TOP.
		new Handler().postDelayed(() -> {
			ActivityCompat.finishAffinity(this);
			Intent intent = new Intent(this, MainActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

			final String directType = getIntent().getStringExtra(BaseCommand.CMD_DIRECT_TYPE);
			// The notice number and store code are forwarded only together with a non-empty direct
			// type.
			if (StringUtil.isNotEmpty(directType)) {
				intent.putExtra(BaseCommand.CMD_DIRECT_TYPE, directType);
				intent.putExtra(BaseCommand.OP_MSHP_NOTI_NO, getIntent().getStringExtra(BaseCommand.OP_MSHP_NOTI_NO));
				intent.putExtra(BaseCommand.CMD_STR_CD, getIntent().getStringExtra(BaseCommand.CMD_STR_CD));
			}

			startActivity(intent);
		}, 200L);
	}

	@Override
	public void onDialogConfirm(int dialogId) {
		switch (dialogId) {
			case Constants.DIALOG_APP_UPDATE:
				Intent intent = new Intent(Intent.ACTION_VIEW);
				// The market URI opens this package's store page before the splash screen
				// finishes.
				intent.setData(Uri.parse("market://details?id=" + this.getPackageName()));
				startActivity(intent);
				finish();
				break;

			case Constants.DIALOG_SYSTEM_CHECK:
				finish();
				break;
		}
	}

    private TaskRemovedService mService;
    private ServiceConnection mConnection = new ServiceConnection(){
        @Override
        public void onServiceConnected(ComponentName className, IBinder iBinder) {
	        // The binder is cast to TaskRemovedBinder to reach the service, and mCallback is
	        // registered with it.
	        mService = ((TaskRemovedService.TaskRemovedBinder) iBinder).getService();
            mService.registerCallback(mCallback);
        }

        @Override
        public void onServiceDisconnected(ComponentName className) {
            mService = null;
        }
    };

    /**
     * Called by TaskRemovedService; any exception from finishing is ignored.
     */
    private TaskRemovedService.ICallback mCallback = () -> {
	    try {
		    finishAffinity();
		    System.runFinalization(); // 대기 중인 finalizer 실행
	    } catch (Exception ignore) {

	    }
    };

    private void startService() {
        Intent mIntent = new Intent(this, TaskRemovedService.class);
        try {
            startService(mIntent);
            bindService(mIntent, mConnection, Context.BIND_AUTO_CREATE);
        } catch (Exception e) {
            // A failed start or bind is only logged, and startup goes on without the service.
            Log.e(getClass().getSimpleName(), e.toString(), e);
        }
    }
}
