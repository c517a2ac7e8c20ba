/*
 * Hosts the home web page in a WebView and chooses which URL to load from the launching intent's
 * direct type: a home load carrying push or deep-link parameters, a POSTed auto-login request, or
 * a plain home load. Auto-login is used when the application reports a restart and the stored auto
 * sign-in flag is "Y". initAfterBinding picks the first load, and onResume repeats or refreshes it
 * each time the screen returns, with isPageLoaded telling whether a page has finished yet.
 * actDirect, loadView and doAutoLogin each wait for an FCM token by calling themselves again from
 * the token listener before building their request.
 */
package kr.co.tellevo.tomatoapp.view;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import kr.co.tellevo.tomatoapp.R;
import kr.co.tellevo.tomatoapp.TomatoApplication;
import kr.co.tellevo.tomatoapp.base.BaseWebViewActivity;
import kr.co.tellevo.tomatoapp.databinding.ActMainBinding;
import kr.co.tellevo.tomatoapp.text.BaseCommand;
import kr.co.tellevo.tomatoapp.text.Constants;
import kr.co.tellevo.tomatoapp.util.BackPressCloseHandler;
import kr.co.tellevo.tomatoapp.util.DialogUtils;
import kr.co.tellevo.tomatoapp.util.ParameterUtils;
import kr.co.tellevo.tomatoapp.util.PreferencesUtil;
import kr.co.tellevo.tomatoapp.util.SmsBroadcastReceiverManager;
import kr.co.tellevo.tomatoapp.util.StringUtil;
import kr.co.tellevo.tomatoapp.util.SystemUtil;
import kr.co.tellevo.tomatoapp.view.fragment.AddrSearchFragment;
import kr.co.tellevo.tomatoapp.viewmodel.MainViewModel;

import pub.devrel.easypermissions.EasyPermissions;

import timber.log.Timber;

public class MainActivity extends BaseWebViewActivity implements EasyPermissions.PermissionCallbacks {
	private ActMainBinding viewBinding;
	private MainViewModel viewModel;

	private BackPressCloseHandler closeHandler;

	/**
	 * Set only in pageLoaded; while false, onResume starts the load itself instead of calling the
	 * page's JavaScript reload functions.
	 */
	private boolean isPageLoaded = false;

	/**
	 * Registered with the WebView in onResume and unregistered in onPause, so it listens only
	 * while this screen is in the foreground.
	 */
	private SmsBroadcastReceiverManager mSmsBroadcastReceiverManager = SmsBroadcastReceiverManager.newInstance();

	@Override
	protected void initStartView() {
		setStatusBar(SystemUtil.StatusBarColorType.STATUS_BAR_WHITE, true);

		viewBinding = DataBindingUtil.setContentView(this, R.layout.act_main);

		// mWebView must be taken from the binding before initWebView, which works on that
		// inherited field.
		mWebView = viewBinding.mWebView;
		initWebView(true);

		initDevMode();
		closeHandler = new BackPressCloseHandler(this);
	}

	private void initDevMode() {
		int apkFlags = getApplicationInfo().flags;
		// FLAG_DEBUGGABLE is a single bit of flags, so a nonzero result means a debuggable build
		// and only then is the server switch view shown.
		if ((apkFlags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
			findViewById(R.id.viewChangeServerInfo).setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void initDataBinding() {
		viewModel = new MainViewModel(getApplication());
		// mBaseViewModel is assigned before baseAfterBinding so the base class hooks its handling
		// onto this same view model.
		mBaseViewModel = viewModel;
		baseAfterBinding(viewModel);
		viewBinding.setViewModel(viewModel);
		viewBinding.setLifecycleOwner(this);
	}

	@Override
	protected void initAfterBinding() {
		viewModel.showChangeServerInfoPopupEvent.observe(this, unused -> {
			showChangeServerInfoPopup();
		});

		// A missing type defaults to home, which matches none of the branches below, so no URL is
		// loaded here for it.
		directType = StringUtil.nullToString(getIntent().getStringExtra(BaseCommand.CMD_DIRECT_TYPE), Constants.DIRECT_TYPE_HOME); // Push 분기
		directString = StringUtil.nullToString(getIntent().getStringExtra(BaseCommand.CMD_DIRECT_STRING)); // Action 분기

		if (Constants.DIRECT_TYPE_PUSH.equals(directType)) { //Push
			// initPushDirectString replaces directString with JSON, which is then URL-encoded as
			// the single directString parameter.
			initPushDirectString();
			String pushDirectString = "directString=" + StringUtil.urlEncode(directString);
			pushClick();

			// Auto-login only when the app reports a restart and auto sign-in is exactly "Y";
			// otherwise the home page loads directly with the push parameter.
			if (TomatoApplication.getInstance().isReStart() && PreferencesUtil.getString(BaseCommand.PREF_SIGN_IN_AUTO_YN, "").equals("Y"))
				doAutoLogin(directType, pushDirectString);
			else
				actDirect(directType, pushDirectString);
		} else if (Constants.DIRECT_TYPE_DEEP_LINK.equals(directType)) { //Application Scheme
			actDirect(directType, directString);
		} else if (Constants.DIRECT_TYPE_CHANGE_MART_DEEP_LINK.equals(directType)) { //Moving Store
			if (TomatoApplication.getInstance().isReStart() && PreferencesUtil.getString(BaseCommand.PREF_SIGN_IN_AUTO_YN, "").equals("Y")) {
				// Saved before doAutoLogin because that method reads PREF_LOCATION_STR_CD into its
				// strCd parameter.
				PreferencesUtil.edit(BaseCommand.PREF_LOCATION_STR_CD, getIntent().getStringExtra(BaseCommand.CMD_STR_CD));
				doAutoLogin(directType, null);
			} else {
				init();
			}
		} else if (Constants.DIRECT_TYPE_QRCode_DEEP_LINK.equals(directType)) { //Moving App Start
			if (TomatoApplication.getInstance().isReStart() && PreferencesUtil.getString(BaseCommand.PREF_SIGN_IN_AUTO_YN, "").equals("Y")) {
				doAutoLogin(directType, null);
			} else {
				actDirect(directType, null);
			}
		}
	}

	/**
	 * Saves the chosen server info, schedules SplashActivity through AlarmManager 100 ms ahead,
	 * then ends the task and the process, so the app comes back from the splash screen with the
	 * new preference in effect.
	 */
	private void showChangeServerInfoPopup() {
		DialogUtils.showChangeServerInfoPopup(this, new DialogUtils.OnDialogListener() {
			@Override
			public void onDialogConfirm(int dialogId, Object value) {
				Activity activity = MainActivity.this;
				PreferencesUtil.edit(BaseCommand.PREF_CONNECTION_SERVER_INFO, value.toString());
				Intent mStartActivity = new Intent(MainActivity.this, SplashActivity.class);
				int mPendingIntentId = 123456;
				PendingIntent mPendingIntent = PendingIntent.getActivity(activity, mPendingIntentId, mStartActivity,
						PendingIntent.FLAG_CANCEL_CURRENT);
				AlarmManager mgr = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
				mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 100, mPendingIntent);
				activity.moveTaskToBack(true);
				if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
					activity.finishAffinity();
				} else {
					activity.finishAndRemoveTask();
				}
				android.os.Process.killProcess(android.os.Process.myPid());
				finish();
			}

			@Override
			public void onDialogCancel(int dialogId) {
			}
		}, 1);
	}

	@Override
	public void onResume() {
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
			CookieSyncManager.getInstance().startSync();
		}

		this.curWebView = WEBVIEW_TYPE_HOME;
		// Direct launches were already loaded in initAfterBinding; the fields are reset to home
		// with an empty string so the intent's direct values are not reused.
		if (isDirectType()) {
			directType = Constants.DIRECT_TYPE_HOME;
			directString = "";

		} else { // Main View
			// A data change refreshes page data through dataChange and then reloads through init;
			// a store change only reloads and clears its flag so the next resume does not reload
			// again.
			if (TomatoApplication.getInstance().isDataChange()) {
				dataChange(mWebView);

				init();
			} else if (TomatoApplication.getInstance().isStoreChange()) {
				init();
				TomatoApplication.getInstance().setStoreChange(false);
			} else {
				if (!isPageLoaded) { //pageLoaded 가 아직 안탔을 경우 init() 를 호출한다.
					if (TomatoApplication.getInstance().isReStart() &&
							PreferencesUtil.getString(BaseCommand.PREF_SIGN_IN_AUTO_YN, "").equals("Y"))
						doAutoLogin(directType, null);
					else
						init();
				} else {
					// Once a page has loaded, resuming calls the page's JavaScript reload
					// functions instead of reloading the URL, unless the app reports an app
					// restart.
					if(!TomatoApplication.getInstance().isAppRestart()){
						StringUtil.callJS(mWebView, "fnHomeReload", "");
						StringUtil.callJS(mWebView, "fnHomeReloadCheck", "");
					}
				}
			}
		}

		super.onResume();

		// Registered after super.onResume, mirroring onPause, which unregisters before
		// super.onPause.
		mSmsBroadcastReceiverManager.registerSmsBroadcastReceiver(this, mWebView);
	}

	@Override
	public void onBackPressed() {
		// Back goes first to the fragment back stack, then to WebView history, and only at the
		// root to the close handler.
		if (isBlockBackpress()) return;

		if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
			super.onBackPressed();
		} else if (mWebView.canGoBack()) {
			mWebView.goBack();
		} else {
			closeHandler.onBackPressed();
		}
	}

	@Override
	public void backPressed() {
		onBackPressed();
	}

	@Override
	public void selfPressed() {
		// Only steps back in web history; at the root it does nothing, unlike onBackPressed.
		if (mWebView.canGoBack()) {
			mWebView.goBack();
		}
	}

	@Override
	public void onStart() {
		super.onStart();

		if (isTransition) {
			overridePendingTransition(R.anim.anim_slide_from_left, R.anim.anim_slide_to_right);
		}

		if (isFirstLoad) {
			isFirstLoad = false;
		}
	}

	@Override
	public void onPause() {
		mSmsBroadcastReceiverManager.unregisterSmsReceiver();
		super.onPause();

		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
			CookieSyncManager.getInstance().stopSync();
		}
	}

	@Override
	public void finish() {
		super.finish();
		if (isTransition) {
			overridePendingTransition(R.anim.anim_slide_to_right, R.anim.anim_slide_from_left);
		}
	}

	@Override
	protected void onDestroy() {
		mWebView.clearCache(true);
		super.onDestroy();
	}

	@Override
	protected void pageLoaded(WebView view, String url) {
		// History is cleared after every finished page, so the back key cannot return to earlier
		// pages of this WebView.
		view.clearHistory();

		if (isFirstLoad) {
			dataChange(mWebView);

			isFirstLoad = false;
		}

		isPageLoaded = true;
	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The address-search result opens the search fragment when its extra is "Y"; returning
		// from the intro page reloads through init.
		if (resultCode == CLEAR_TOP_SEARCH_ADDRESS) {
			if ("Y".equals(data.getStringExtra(Constants.ACTIVITY_RESULT_SEARCH_ADDRESS))) {
				schAddress();
			}
		} else if (requestCode == Constants.ACTIVITY_CALL_ID_INTRO_PAGE) {
			init();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	private void actDirect(String directType, String directString) {
		// Returns early when checkMoveTutorialPage has already started the mart search flow, so no
		// home URL is loaded.
		if (checkMoveTutorialPage()) {
			return;
		}

		//FCM 토큰이 없으면 토큰을 받은 뒤 다시 호출
		String regId = TomatoApplication.getInstance().getFcmRegId();
		// Both listener outcomes call this method again, so it keeps requesting until a token is
		// present.
		if (TextUtils.isEmpty(regId)) {
			TomatoApplication.getInstance().setFirebaseToken(new TomatoApplication.OnFirebaseLoadListener() {
				@Override
				public void onSuccess() {
					actDirect(directType, directString);
				}

				@Override
				public void onFailed() {
					actDirect(directType, directString);
				}
			});
			return;
		}

		// With directType "D" and directString "a=1", the query grows as getParameters() +
		// "&directType=D&a=1&token=<regId>" plus the login token parameter, then gets the REST URL
		// and home path prefixed.
		String url = getParameters();
		url += "&directType=" + directType;

		if (!TextUtils.isEmpty(directString)) {
			url += "&" + directString;
		}

		url += "&token=" + regId;
		url += ParameterUtils.getLoginTokenParameter();

		url = String.format("%s%s%s", TomatoApplication.getInstance().getRestUrl(), BaseCommand.APP_LINK_HOME_DO, url);
		Timber.d("initAfterBinding homeURL >>>>>>>>>>>>>> %s", url);
		mWebView.loadUrl(url);
	}

	private void init() {
		String nextURL = getIntent().getStringExtra(BaseCommand.EXTRA_WEBVIEW_NEXT_URL);
		// A null, empty or bare "/" next URL falls through to the plain home load.
		if (isNextUrl(nextURL)) {
			String locProfileEditUrl = TomatoApplication.getInstance().getRestUrl() + "/my/myMain.do";
			// 빈 strCd 파라미터를 덧붙인다
			if (nextURL.startsWith(locProfileEditUrl)) {
				// Appends an empty strCd: ".../my/myMain.do" becomes ".../my/myMain.do?strCd=",
				// while ".../my/myMain.do?x=1" becomes "...?x=1&strCd=".
				nextURL += nextURL.equals(locProfileEditUrl) ? "?" : "&";
				nextURL += "strCd=";
			}
			if (nextURL.contains(BaseCommand.APP_LINK_HOME_DO)) {
				loadView();
			} else if (nextURL.contains(BaseCommand.APP_LINK_GOD_DETAIL_DO)) {
				goWebView(nextURL, ItemDetailActivity.class);
			} else if (nextURL.contains(BaseCommand.APP_LINK_GOD)) {
				goWebView(nextURL, ItemListActivity.class);
			} else {
				goWebView(nextURL, WebActivity.class);
			}
			//한 번만 처리되도록 NextUrl 을 비운다
			getIntent().putExtra(BaseCommand.EXTRA_WEBVIEW_NEXT_URL, "");
		} else {
			loadView();
		}
	}

	private void loadView() {
		if (checkMoveTutorialPage()) {
			return;
		}

		//FCM 토큰이 없으면 토큰을 받은 뒤 다시 호출
		String regId = TomatoApplication.getInstance().getFcmRegId();
		if (TextUtils.isEmpty(regId)) {
			TomatoApplication.getInstance().setFirebaseToken(new TomatoApplication.OnFirebaseLoadListener() {
				@Override
				public void onSuccess() {
					loadView();
				}

				@Override
				public void onFailed() {
					loadView();
				}
			});
			return;
		}

		// First launch without a deep link clears the first-run flag and sends introYn=Y; first
		// launch by deep link only consumes the deep-link flag and keeps introYn=N, so the intro
		// is shown on a later normal launch.
		boolean isFirst = PreferencesUtil.getBoolean(BaseCommand.PREF_CHECK_FIRST, true);
		String url = "&introYn=N";

		if (isFirst) {
			// 딥링크 연결로 인해 들어온 상태에서는 introYn=N 을 유지한다.
			if (PreferencesUtil.getBoolean(BaseCommand.PREF_CHECK_DEEP_LINK, false)) {
				PreferencesUtil.edit(BaseCommand.PREF_CHECK_DEEP_LINK, false);
			} else {
				PreferencesUtil.edit(BaseCommand.PREF_CHECK_FIRST, false);
				url = "&introYn=Y";
			}
		}

		url += "&token=" + regId;

		// Unlike actDirect, getParameters() comes first here and introYn and token follow it.
		url = String.format("%s%s%s%s", TomatoApplication.getInstance().getRestUrl(), BaseCommand.APP_LINK_HOME_DO, getParameters(), url);
		mWebView.loadUrl(url);
	}

	private boolean checkMoveTutorialPage() {
		// With auto sign-in "Y" but no saved store code, starts the location and mart search flow
		// and reports true so callers skip their load.
		if (PreferencesUtil.getString(BaseCommand.PREF_SIGN_IN_AUTO_YN, "").equals("Y")
				&& TextUtils.isEmpty(PreferencesUtil.getString(BaseCommand.PREF_LOCATION_STR_CD, ""))) {
			checkLocationApiAndMoveMartSearchPage();
			return true;
		}
		return false;
	}

	private void doAutoLogin(String directType, String appendParameter) {
		// The restart type is set before the token wait, so retries from the listener write the
		// same value again.
		PreferencesUtil.edit(BaseCommand.PREF_RESTART_TYPE, BaseCommand.PREF_RESTART_TYPE_NOT);
		//FCM 토큰이 없으면 토큰을 받은 뒤 다시 호출
		String regId = TomatoApplication.getInstance().getFcmRegId();
		if (TextUtils.isEmpty(regId)) {
			TomatoApplication.getInstance().setFirebaseToken(new TomatoApplication.OnFirebaseLoadListener() {
				@Override
				public void onSuccess() {
					doAutoLogin(directType, appendParameter);
				}

				@Override
				public void onFailed() {
					doAutoLogin(directType, appendParameter);
				}
			});
			return;
		}

		StringBuilder params = new StringBuilder();

		// The body is form-encoded key=value pairs; the id, password and phone data values go
		// through urlEncode, and spaces are removed from the phone data first.
		params
				.append("id=").append(StringUtil.urlEncode(PreferencesUtil.getString(BaseCommand.PREF_SIGN_IN_ID, "")))
				.append("&pw=").append(StringUtil.urlEncode(PreferencesUtil.getString(BaseCommand.PREF_SIGN_IN_PW, "")))
				.append("&loginTp=").append(PreferencesUtil.getString(BaseCommand.PREF_SIGN_IN_TP, ""))
				.append("&phoneData=").append(StringUtil.urlEncode(SystemUtil.getPhoneData(mContext).replace(" ", "")))
				.append("&token=").append(regId)
				.append("&strCd=").append(PreferencesUtil.getString(BaseCommand.PREF_LOCATION_STR_CD, ""))
				.append("&directType=").append(directType)
				.append("&type=").append("kr.co.tellevo.tomatoapp");

		// Push launches add push=1 before any appended parameter such as the encoded directString.
		if (Constants.DIRECT_TYPE_PUSH.equals(directType)) { //Push
			params.append("&push=").append("1");
		}

		if (!TextUtils.isEmpty(appendParameter)) {
			params.append("&" + appendParameter);
		}

		params.append(ParameterUtils.getLoginTokenParameter());

		String loginURL = TomatoApplication.getInstance().getRestUrl() + BaseCommand.APP_LINK_AUTO_LOGIN_DO;
		Timber.d("doAutoLogin >>>>>>>>>>>>>>>> %s", TomatoApplication.getInstance().getRestUrl() + BaseCommand.APP_LINK_AUTO_LOGIN_DO);
		// postUrl sends the form body as a POST, so the login page loads with the server's
		// response.
		mWebView.postUrl(loginURL, params.toString().getBytes());
	}

	private void initPushDirectString() {
		// Packs the push store code, notice number and stored member id into one JSON object for
		// the home page.
		Map<String, String> pushDirectMap = new HashMap<>();

		pushDirectMap.put(BaseCommand.CMD_STR_CD, getIntent().getStringExtra(BaseCommand.CMD_STR_CD));
		pushDirectMap.put(BaseCommand.OP_MSHP_NOTI_NO, getIntent().getStringExtra(BaseCommand.OP_MSHP_NOTI_NO));
		pushDirectMap.put("RAN_MSHP_ID", PreferencesUtil.getString(BaseCommand.PREF_SIGN_IN_RAN_MSHP_ID, ""));
		directString = new Gson().toJson(pushDirectMap);
	}

	//푸시 클릭시
	private void pushClick() {
		// Each value is acted on only when present: the store code becomes the saved location and
		// the notice number is reported to the view model.
		String strCd = getIntent().getStringExtra(BaseCommand.CMD_STR_CD);

		if (StringUtil.isNotEmpty(strCd))
			PreferencesUtil.edit(BaseCommand.PREF_LOCATION_STR_CD, strCd);

		String opMshpNotiNo = getIntent().getStringExtra(BaseCommand.OP_MSHP_NOTI_NO);

		if (StringUtil.isNotEmpty(opMshpNotiNo)) {
			//PUSH 확인 API 호출
			viewModel.pushClick(opMshpNotiNo);
		}
	}

	@Override
	public void schAddress() {
		AddrSearchFragment addrSearchFragment = AddrSearchFragment.newInstance("Y");
		// On a picked address, onBackPressed pops this fragment off the back stack and then the
		// page data is refreshed if it changed.
		addrSearchFragment.addFragmentInteractionListener(item -> {
			onBackPressed();

			// 데이터가 변경이 되었을 경우
			if (TomatoApplication.getInstance().isDataChange()) {
				dataChange(mWebView);
			}
		});

		FragmentManager fragmentManager = getSupportFragmentManager();
		// commitAllowingStateLoss lets the transaction run even after state was saved, though it
		// can then be lost if the activity is recreated.
		fragmentManager.beginTransaction()
				.setCustomAnimations(R.anim.anim_slide_up, 0, 0, R.anim.anim_slide_down)
				.replace(R.id.container, addrSearchFragment, Constants.FRAGMENT_ID_ADDRESS_SEARCH).addToBackStack(null).commitAllowingStateLoss();
	}

	@Override
	public void errorPage(boolean isError, int errorCode) {
		super.errorPage(isError, errorCode);
		// postValue updates the error flag from any thread; with errorCode 404 the message reads
		// "<network message> (404)".
		viewModel.isErrorPage.postValue(isError);

		if (isError)
			viewBinding.tvMessage.setText(getString(R.string.info_error_network_message) + " (" + errorCode + ")");
	}

	private boolean isNextUrl(String nextURL) {
		// Rejects null, empty and exactly "/"; any other value, such as "/a", counts as a next
		// URL.
		if (StringUtil.isNullOrEmpty(nextURL))
			return false;

		if (nextURL.startsWith("/") && nextURL.length() == 1)
			return false;

		return true;
	}
}
