/*
 * Keeps app-wide state in a singleton Application and links the activity lifecycle, stored
 * preferences, login data, the FCM token and the Kakao SDK setup. onCreate stores the instance,
 * asks for the FCM token, initialises PreferencesUtil, registers the lifecycle counter and starts
 * the Kakao SDK. The lifecycle counter moves appStatus between three states and saves the time the
 * app went to the background. isAppRestart compares that saved time with a 15-minute window.
 * setLoginInfo and setLogout write or clear the login and location preference keys, then refresh
 * every barcode widget so it shows the new values.
 */
package kr.co.tellevo.tomatoapp;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.kakao.auth.ApprovalType;
import com.kakao.auth.AuthType;
import com.kakao.auth.IApplicationConfig;
import com.kakao.auth.ISessionConfig;
import com.kakao.auth.KakaoAdapter;
import com.kakao.auth.KakaoSDK;

import java.util.Date;

import kr.co.tellevo.tomatoapp.model.LoginInfo;
import kr.co.tellevo.tomatoapp.text.BaseCommand;
import kr.co.tellevo.tomatoapp.util.PreferencesUtil;
import kr.co.tellevo.tomatoapp.util.StringUtil;
import kr.co.tellevo.tomatoapp.util.SystemUtil;
import kr.co.tellevo.tomatoapp.util.WidgetHelper;

import timber.log.Timber;

public class TomatoApplication extends Application {

	// 백그라운드 복귀 시 앱 재기동으로 판단하는 대기 시간
	public final long END_WAIT_MINUTE = 15 * 60 * 1000;	// 15분

	public enum AppStatus {
		BACKGROUND,             // app is background
		RETURN_TO_FOREGROUND,   // app returning to foreground
		FOREGROUND;             // app is foreground
	}

	/**
	 * It starts as FOREGROUND, so isAppRestart returns false until the first activity start
	 * changes the status.
	 */
	private AppStatus appStatus = AppStatus.FOREGROUND;

	/**
	 * Set in onCreate and cleared in onTerminate. getInstance returns null outside that span.
	 */
	private static TomatoApplication appInstance;

	private String restUrl;
	private boolean isDataChange;
	private boolean isStoreChange;
	private boolean isBookmarkChange;

	private String fcmRegId; //FCM 토큰값

	private double locLat;
	private double locLot;

	public static TomatoApplication getInstance() {
		return appInstance;
	}

	public String getRestUrl() {
		return restUrl;
	}

	public void setRestUrl(String restUrl) {
		this.restUrl = restUrl;
	}

	public boolean isDataChange() {
		return isDataChange;
	}

	public void setDataChange(boolean dataChange) {
		isDataChange = dataChange;
	}

	public boolean isStoreChange() {
		return isStoreChange;
	}

	public void setStoreChange(boolean storeChange) {
		isStoreChange = storeChange;
	}

	public boolean isBookmarkChange() {
		return isBookmarkChange;
	}

	public void setBookmarkChange(boolean bookmarkChange) {
		isBookmarkChange = bookmarkChange;
	}

	public String getFcmRegId() {
		return fcmRegId;
	}

	public void setFcmRegId(String fcmRegId) {
		this.fcmRegId = fcmRegId;
	}

	public double getLocLat() {
		return locLat;
	}

	public void setLocLat(double locLat) {
		this.locLat = locLat;
	}

	public double getLocLot() {
		return locLot;
	}

	public void setLocLot(double locLot) {
		this.locLot = locLot;
	}

	public String getLoginToken() {
		// Returns an empty string when no token is stored, the same value setLogout writes.
		return PreferencesUtil.getString(BaseCommand.PREF_LOGIN_TOKEN, "");
	}

	public boolean isRestUrl() {
		return StringUtil.isNotEmpty(restUrl);
	}

	/**
	 * @return 백그라운드에서 대기 시간 이상 지난 뒤 복귀한 앱 재기동인지 확인
	 */
	public boolean isAppRestart() {
		// RETURN_TO_FOREGROUND holds only while one activity is started after the count was zero.
		// This is the state on a cold launch and after coming back from the background.
		if (appStatus == AppStatus.RETURN_TO_FOREGROUND) {
			long pauseTime = PreferencesUtil.getLong(BaseCommand.PREF_BACKGROUND_PAUSE_TIME, 0);
			// Integer division. 20 minutes away gives 1,200,000 / 900,000 = 1, so it counts as a
			// restart. 14 minutes gives 0, so it does not.
			long paseElapsMin = (new Date().getTime() - pauseTime) / END_WAIT_MINUTE;
			// A pause time of 0 means none was recorded, or onTerminate cleared it. Without this
			// check, the time elapsed since the epoch would always count as a restart.
			return pauseTime != 0 && paseElapsMin >= 1;
		} else {
			return false;
		}
	}

	/**
	 * @return 앱 재기동인지 확인
	 */
	public boolean isReStart() {
		int nRtn = PreferencesUtil.getInt(BaseCommand.PREF_RESTART_TYPE, 0);
		// A missing key reads as 0. Any nonzero stored value counts as a restart.
		return nRtn == 0 ? false : true;
	}

	@Override
	public void onCreate() {
		super.onCreate();

		// Assigned first, so getInstance is valid for the calls below. The Kakao adapter returns
		// it as its context.
		appInstance = this;

		setFirebaseToken();

		// This must run before registering the callbacks, because onActivityStopped writes the
		// pause time through PreferencesUtil.
		PreferencesUtil.init(this);

		registerActivityLifecycleCallbacks(new TomatoActivityLifecycleCallbacks());

		if (SystemUtil.isDebuggable(this)) {
			Timber.plant(new Timber.DebugTree());
		}

		KakaoSDK.init(new KakaoSDKAdapter());
	}

	@Override
	public void onTerminate() {
		super.onTerminate();
		// Resets the pause time so the pauseTime != 0 check in isAppRestart fails on the next
		// launch.
		PreferencesUtil.edit(BaseCommand.PREF_BACKGROUND_PAUSE_TIME, 0);
		appInstance = null;
	}

	public class TomatoActivityLifecycleCallbacks implements ActivityLifecycleCallbacks {

		/**
		 * Counts activities that are started but not yet stopped. When moving from activity A to
		 * B, B starts before A stops, so the count goes 1→2 (FOREGROUND) and then back to 1. The
		 * status stays FOREGROUND until the count reaches 0.
		 */
		private int running = 0;

		@Override
		public void onActivityCreated(Activity activity, Bundle bundle) {
			printLog("onActivityCreated() : " + activity.getClass().getSimpleName());
		}

		@Override
		public void onActivityStarted(Activity activity) {
			printLog("onActivityStarted() : " + activity.getClass().getSimpleName());
			running++;
			if(running == 1) {
				appStatus = AppStatus.RETURN_TO_FOREGROUND;
			} else if (running > 1) {
				appStatus = AppStatus.FOREGROUND;
			}
		}

		@Override
		public void onActivityResumed(Activity activity) {
			printLog("onActivityResumed() : " + activity.getClass().getSimpleName());
		}

		@Override
		public void onActivityPaused(Activity activity) {
			printLog("onActivityPaused() : " + activity.getClass().getSimpleName());
		}

		@Override
		public void onActivityStopped(Activity activity) {
			printLog("onActivityStopped() : " + activity.getClass().getSimpleName());
			running--;
			if (running == 0) {
				appStatus = AppStatus.BACKGROUND;
				// Saves the wall-clock time in milliseconds. isAppRestart later subtracts it from
				// the current time.
				PreferencesUtil.edit(BaseCommand.PREF_BACKGROUND_PAUSE_TIME, new Date().getTime());
			}
		}

		@Override
		public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

		}

		@Override
		public void onActivityDestroyed(Activity activity) {
			printLog("onActivityDestroyed() : " + activity.getClass().getSimpleName());
		}

		private void printLog(String message) {
			// Reads the manifest debuggable flag directly, so lifecycle logs appear only in
			// debuggable builds.
			if ((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
				Log.i("test23", message);
			}
		}
	}

	public class KakaoSDKAdapter extends KakaoAdapter {

		@Override
		public ISessionConfig getSessionConfig() {
			// Session settings for Kakao login: all Kakao login types, individual approval, and
			// saved form data.
			return new ISessionConfig() {
				@Override
				public AuthType[] getAuthTypes() {
					return new AuthType[] { AuthType.KAKAO_LOGIN_ALL };
				}

				@Override
				public boolean isUsingWebviewTimer() {
					return false;
				}

				@Override
				public boolean isSecureMode() {
					return false;
				}

				@Override
				public ApprovalType getApprovalType() {
					return ApprovalType.INDIVIDUAL;
				}

				@Override
				public boolean isSaveFormData() {
					return true;
				}
			};
		}

		@Override
		public IApplicationConfig getApplicationConfig() {
			return new IApplicationConfig() {
				@Override
				public Context getApplicationContext() {
					// Returns the singleton, which is set before KakaoSDK.init runs in onCreate.
					return TomatoApplication.getInstance();
				}
			};
		}
	}

	/**
	 * 로그인 후 서버에서 내려준 값을 어플리케이션에 세팅
	 * @param loginInfo : 로그인 후 서버에서 내려준 값
	 */
	public void setLoginInfo (LoginInfo loginInfo) {
		// A null loginInfo is handled as a logout, which clears every stored login value.
		if (loginInfo != null) {
			PreferencesUtil.edit(BaseCommand.PREF_SIGN_IN_ID, loginInfo.getId());
			PreferencesUtil.edit(BaseCommand.PREF_SIGN_IN_PW, loginInfo.getPw());
			PreferencesUtil.edit(BaseCommand.PREF_SIGN_IN_TP, loginInfo.getLogin_tp());
			PreferencesUtil.edit(BaseCommand.PREF_SIGN_IN_AUTO_YN, loginInfo.getAuto_yn());
			// The store code is overwritten only when the server sends a non-empty one. Otherwise
			// the previously stored code is kept.
			if(!TextUtils.isEmpty(loginInfo.getStr_cd())) {
				PreferencesUtil.edit(BaseCommand.PREF_LOCATION_STR_CD, loginInfo.getStr_cd());
			}
			PreferencesUtil.edit(BaseCommand.PREF_SIGN_IN_RAN_MSHP_ID, loginInfo.getRan_mshp_id());
			// 주소 설정
			if (StringUtil.isNotEmpty(loginInfo.getAddr())) {
				// The address block is written only when the road address is non-empty. The name,
				// lot-number, road and detail addresses are URL-decoded before storing; zip code,
				// area code and coordinates are stored as received.
				PreferencesUtil.edit(BaseCommand.PREF_LOCATION_ADDRESS_NAME, StringUtil.urlDecode(loginInfo.getAddrNm()));
				PreferencesUtil.edit(BaseCommand.PREF_LOCATION_ZIP_NO, loginInfo.getZipCd());
				PreferencesUtil.edit(BaseCommand.PREF_LOCATION_ADDRESS, StringUtil.urlDecode(loginInfo.getJibunAddr()));
				PreferencesUtil.edit(BaseCommand.PREF_LOCATION_ROAD_ADDRESS, StringUtil.urlDecode(loginInfo.getAddr()));
				PreferencesUtil.edit(BaseCommand.PREF_LOCATION_DETAIL_ADDRESS, StringUtil.urlDecode(loginInfo.getDtlAddr()));
				PreferencesUtil.edit(BaseCommand.PREF_LOCATION_H_CODE, loginInfo.getHCode());
				PreferencesUtil.edit(BaseCommand.PREF_LOCATION_LATITUDE, loginInfo.getLat());
				PreferencesUtil.edit(BaseCommand.PREF_LOCATION_LONGITUDE, loginInfo.getLongi());
			}
			PreferencesUtil.edit(BaseCommand.PREF_LOGIN_TOKEN, loginInfo.getLtoken());
			PreferencesUtil.edit(BaseCommand.PREF_BAR_MSHP_ID, "");
			PreferencesUtil.edit(BaseCommand.PREF_BAR_MSHP_ID, loginInfo.getBar_mshp_id());

			// Runs after all preference writes so the widgets read the new login and barcode
			// values.
			updateBarcodeWidget();
		} else {
			setLogout();
		}
	}

	/**
	 * 로그아웃시 값 초기화
	 */
	public void setLogout () {
		PreferencesUtil.edit(BaseCommand.PREF_SIGN_IN_ID, "");
		PreferencesUtil.edit(BaseCommand.PREF_SIGN_IN_PW, "");
		PreferencesUtil.edit(BaseCommand.PREF_SIGN_IN_TP, "");
		// Auto-login is reset to "N" rather than left empty. Every other key, including latitude
		// and longitude, is set to an empty string.
		PreferencesUtil.edit(BaseCommand.PREF_SIGN_IN_AUTO_YN, "N");
		PreferencesUtil.edit(BaseCommand.PREF_LOCATION_STR_CD, "");
		PreferencesUtil.edit(BaseCommand.PREF_SIGN_IN_RAN_MSHP_ID, "");
		PreferencesUtil.edit(BaseCommand.PREF_LOCATION_ADDRESS_NAME, "");
		PreferencesUtil.edit(BaseCommand.PREF_LOCATION_ZIP_NO, "");
		PreferencesUtil.edit(BaseCommand.PREF_LOCATION_ADDRESS, "");
		PreferencesUtil.edit(BaseCommand.PREF_LOCATION_ROAD_ADDRESS, "");
		PreferencesUtil.edit(BaseCommand.PREF_LOCATION_DETAIL_ADDRESS, "");
		PreferencesUtil.edit(BaseCommand.PREF_LOCATION_H_CODE, "");
		PreferencesUtil.edit(BaseCommand.PREF_LOCATION_LATITUDE, "");
		PreferencesUtil.edit(BaseCommand.PREF_LOCATION_LONGITUDE, "");
		PreferencesUtil.edit(BaseCommand.PREF_LOGIN_TOKEN, "");
		PreferencesUtil.edit(BaseCommand.PREF_BAR_MSHP_ID, "");

		// Refreshes the widgets so they redraw from the cleared values.
		updateBarcodeWidget();
	}

	/**
	 * 바코드 앱위젯 업데이트
	 */
	private void updateBarcodeWidget() {
		// Refreshes each barcode widget provider class listed in WidgetHelper.
		for (Class provider : WidgetHelper.BARCODE_WIDGET_PROVIDER_ARRAY) {
			WidgetHelper.getInstance().updateWidget(this, provider);
		}
	}

	/**
	 * 파이어베이스 FCM 토큰 조회
	 */
	public void setFirebaseToken() {
		// The request is asynchronous, so fcmRegId stays unset until this listener runs. A failed
		// task leaves the previous value in place.
		FirebaseInstanceId.getInstance().getInstanceId().addOnCompleteListener(task -> {
			if (!task.isSuccessful()) {
				return;
			}
			if (task.getResult() != null) {
				fcmRegId = task.getResult().getToken();
				Timber.d("fcmRegID >>> %s", fcmRegId);
			} else {
				Timber.d("FirebaseToken is null");
			}
		});
	}

	public void setFirebaseToken(OnFirebaseLoadListener onFirebaseLoadListener) {
		// Works like the version without a listener, but reports the outcome. onSuccess is called
		// only after fcmRegId is assigned, so the callback can read getFcmRegId. A failed task or
		// a null result calls onFailed.
		FirebaseInstanceId.getInstance().getInstanceId().addOnCompleteListener(task -> {
			if (!task.isSuccessful()) {
				onFirebaseLoadListener.onFailed();
				return;
			}
			if (task.getResult() != null) {
				fcmRegId = task.getResult().getToken();
				onFirebaseLoadListener.onSuccess();
				Timber.d("fcmRegID >>> %s", fcmRegId);
			} else {
				onFirebaseLoadListener.onFailed();
				Timber.d("FirebaseToken is null");
			}
		});
	}

	/**
	 * Callback for setFirebaseToken(OnFirebaseLoadListener). Exactly one method runs per request.
	 */
	public interface OnFirebaseLoadListener {
		void onSuccess();
		void onFailed();
	}
}
