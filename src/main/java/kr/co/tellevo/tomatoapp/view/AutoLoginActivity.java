/*
 * Signs the user in automatically by posting stored credentials to the auto-login endpoint through
 * a WebView. initStartView sets up the layout and WebView, may save a store code carried by the
 * launch intent, shows the loading dialog and starts doAutoLogin. doAutoLogin first makes sure an
 * FCM token exists, fetching one through TomatoApplication and calling itself again, before
 * building and posting the form body. goHome, errorPage and failLogin override hooks of
 * BaseWebViewActivity: success opens MainActivity, and repeated failure turns auto-login off and
 * opens the login screen.
 */
package kr.co.tellevo.tomatoapp.view;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.webkit.CookieSyncManager;

import androidx.databinding.DataBindingUtil;

import kr.co.tellevo.tomatoapp.R;
import kr.co.tellevo.tomatoapp.TomatoApplication;
import kr.co.tellevo.tomatoapp.base.BaseWebViewActivity;
import kr.co.tellevo.tomatoapp.databinding.ActAutoLoginBinding;
import kr.co.tellevo.tomatoapp.text.BaseCommand;
import kr.co.tellevo.tomatoapp.text.Constants;
import kr.co.tellevo.tomatoapp.util.ParameterUtils;
import kr.co.tellevo.tomatoapp.util.PreferencesUtil;
import kr.co.tellevo.tomatoapp.util.StringUtil;
import kr.co.tellevo.tomatoapp.util.SystemUtil;
import kr.co.tellevo.tomatoapp.viewmodel.AutoLoginViewModel;

public class AutoLoginActivity extends BaseWebViewActivity {

    // variables
    private ActAutoLoginBinding viewBinding;
    private AutoLoginViewModel viewModel;
    /**
     * Retries used so far: failLogin retries while it is below 3, so one initial attempt plus
     * three retries gives four posts at most.
     */
    private int loginCnt = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        isTransition = false;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initStartView() {
        setStatusBar(SystemUtil.StatusBarColorType.STATUS_BAR_WHITE, true);

        viewBinding = DataBindingUtil.setContentView(this, R.layout.act_auto_login);
        mWebView = viewBinding.mWebView;
        initWebView(false);

        // The store code is saved only when the notice-number extra is present and the code is
        // non-empty; it must run before doAutoLogin, which reads PREF_LOCATION_STR_CD into the
        // body.
        if(StringUtil.isNotEmpty(getIntent().getStringExtra(BaseCommand.OP_MSHP_NOTI_NO))) {
            String strCd = getIntent().getStringExtra(BaseCommand.CMD_STR_CD);
            if(StringUtil.isNotEmpty(strCd)) {
                PreferencesUtil.edit(BaseCommand.PREF_LOCATION_STR_CD, strCd);
            }
        }

        showLoadingDialog(getString(R.string.pop_msg_auto_login));
        doAutoLogin();
    }

    @Override
    protected void initDataBinding() {
        viewModel = new AutoLoginViewModel(getApplication());
        mBaseViewModel = viewModel;

        baseAfterBinding(viewModel);

        viewBinding.setViewModel(viewModel);
        viewBinding.setLifecycleOwner(this);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Below Lollipop cookie syncing is started here and stopped in onPause, so it runs only
        // while the activity is in the foreground.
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
    protected void onDestroy() {
        // Dismissed before super.onDestroy so the dialog shown in initStartView is not left on a
        // destroyed window.
        hideLoadingDialog();

        super.onDestroy();
    }

    @Override
    protected void goHome(String nextUrl) {
        Intent i = new Intent(this, MainActivity.class);

        // nextUrl is forwarded to MainActivity unless it is null, empty or the two-character
        // string \/.
        if (!StringUtil.isNullOrEmpty(nextUrl) && !nextUrl.equals("\\/")) {
            i.putExtra(BaseCommand.EXTRA_WEBVIEW_NEXT_URL, nextUrl);
        }

        startActivity(i);
    }

    @Override
    public void errorPage(boolean isError, int errorCode) {
        super.errorPage(isError, errorCode);

        hideLoadingDialog();
        viewModel.isErrorPage.postValue(isError);
        if (isError) {
            viewBinding.tvMessage.setText(getString(R.string.info_error_network_message) + " (" + errorCode + ")");
        }
    }

    @Override
    protected void initAfterBinding() {

    }

    private void doAutoLogin() {

        String fcmToken = TomatoApplication.getInstance().getFcmRegId();
        // Whether the token fetch succeeds or fails, doAutoLogin is called again to re-read the
        // token.
        if(TextUtils.isEmpty(fcmToken)) {
            TomatoApplication.getInstance().setFirebaseToken(new TomatoApplication.OnFirebaseLoadListener() {

                @Override
                public void onSuccess() {
                    doAutoLogin();
                }

                @Override
                public void onFailed() {
                    doAutoLogin();
                }
            });
        }else {
            StringBuilder params = new StringBuilder();
            // Form-encoded body: id, pw and phoneData are URL-encoded, while loginTp, token and
            // strCd are appended as stored; push=1 is added only for push launches, followed by
            // the login-token parameter.
            params.append("id=").append(StringUtil.urlEncode(PreferencesUtil.getString(BaseCommand.PREF_SIGN_IN_ID, "")))
                    .append("&")
                    .append("pw=").append(StringUtil.urlEncode(PreferencesUtil.getString(BaseCommand.PREF_SIGN_IN_PW, "")))
                    .append("&")
                    .append("loginTp=").append(PreferencesUtil.getString(BaseCommand.PREF_SIGN_IN_TP, ""))
                    .append("&")
                    .append("phoneData=").append(StringUtil.urlEncode(SystemUtil.getPhoneData(mContext).replace(" ", "")))
                    .append("&")
                    .append("token=").append(fcmToken)
                    .append("&")
                    .append("strCd=").append(PreferencesUtil.getString(BaseCommand.PREF_LOCATION_STR_CD, ""));

            if (Constants.DIRECT_TYPE_PUSH.equals(directType)) {
                params.append("&").append("push=").append("1");
            }
            params.append(ParameterUtils.getLoginTokenParameter());

            String logUrl = TomatoApplication.getInstance().getRestUrl() + BaseCommand.APP_LINK_AUTO_LOGIN_DO;
            mWebView.postUrl(logUrl, params.toString().getBytes());
        }
    }

    @Override
    public void failLogin() {
        // Example: failures with loginCnt at 0, 1 and 2 each schedule a retry one second later; at
        // 3 auto-login is switched off and the login screen opens.
        if (loginCnt < 3) {
            loginCnt++;
            // The isDestroyed check keeps a delayed retry from posting once the activity is gone.
            new Handler().postDelayed(() -> {
                if (!isDestroyed()) doAutoLogin();
            }, 1000);
        } else {
            showToast(getString(R.string.pop_msg_auto_login_remove));
            PreferencesUtil.edit(BaseCommand.PREF_SIGN_IN_AUTO_YN, "N");
            goLogin();
        }
    }
}
