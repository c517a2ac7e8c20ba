/*
 * Hosts the app's main web page in a WebView and connects it to native features, pushing device
 * data into the page through JavaScript calls after certain pages load and answering base-class
 * hooks for address search, photo picking and social login. Kakao login ends in sessionCallback's
 * LiveData, and Naver login ends in mOAuthLoginHandler and RequestNHNLoginApiTask; both paths
 * finish in loadURL, which calls the page's fnSnsLogin. Address searches open as fragments in
 * R.id.container on the back stack, so onBackPressed pops them before it walks WebView history.
 * pickCamera stores the target file in uploadFile, which onActivityResult later uploads.
 */
package kr.co.tellevo.tomatoapp.view;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.webkit.WebView;

import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.kakao.auth.AuthType;
import com.kakao.auth.Session;
import com.nhn.android.naverlogin.OAuthLogin;
import com.nhn.android.naverlogin.OAuthLoginHandler;
import com.nhn.android.naverlogin.data.OAuthLoginState;

import java.io.File;
import java.util.List;

import kr.co.tellevo.tomatoapp.R;
import kr.co.tellevo.tomatoapp.TomatoApplication;
import kr.co.tellevo.tomatoapp.auth.SessionCallback;
import kr.co.tellevo.tomatoapp.base.BaseWebViewActivity;
import kr.co.tellevo.tomatoapp.databinding.ActWebBinding;
import kr.co.tellevo.tomatoapp.model.AddressView;
import kr.co.tellevo.tomatoapp.text.BaseCommand;
import kr.co.tellevo.tomatoapp.text.Constants;
import kr.co.tellevo.tomatoapp.text.SnsAuthTp;
import kr.co.tellevo.tomatoapp.util.PreferencesUtil;
import kr.co.tellevo.tomatoapp.util.SmsBroadcastReceiverManager;
import kr.co.tellevo.tomatoapp.util.StringUtil;
import kr.co.tellevo.tomatoapp.util.SystemUtil;
import kr.co.tellevo.tomatoapp.view.fragment.AddrSearchFragment;
import kr.co.tellevo.tomatoapp.view.fragment.AddrSearchOnlyFragment;
import kr.co.tellevo.tomatoapp.viewmodel.WebViewModel;

import org.json.JSONObject;

import pub.devrel.easypermissions.EasyPermissions;

import timber.log.Timber;

public class WebActivity extends BaseWebViewActivity implements EasyPermissions.PermissionCallbacks {

    private ActWebBinding viewBinding;
    private WebViewModel viewModel;

    Session session;
    /**
     * Added to the Kakao session in kakaoLogin. It is removed once a token arrives and again in
     * onDestroy.
     */
    private SessionCallback sessionCallback = new SessionCallback();

    /**
     * Registered with the WebView in onResume and unregistered in onPause, so it listens only
     * while this screen is in the foreground.
     */
    private SmsBroadcastReceiverManager mSmsBroadcastReceiverManager = SmsBroadcastReceiverManager.newInstance();

    @Override
    protected void initStartView() {
        setStatusBar(SystemUtil.StatusBarColorType.STATUS_BAR_WHITE, true);

        // init fcm token
        if (StringUtil.isNullOrEmpty(TomatoApplication.getInstance().getFcmRegId())) {
            TomatoApplication.getInstance().setFirebaseToken();
        }

        // The layout must be inflated before mWebView is read from the binding, and initWebView
        // runs on that assigned field.
        viewBinding = DataBindingUtil.setContentView(this, R.layout.act_web);
        mWebView = viewBinding.mWebView;

        initWebView(false);

        // The page address comes only from the launching intent's extra.
        String url = getIntent().getStringExtra(BaseCommand.EXTRA_WEBVIEW_URL);
        mWebView.loadUrl(url);

        // Plays the forward slide on entry. onResume plays the reverse slide later, when the
        // screen is returned to.
        if (isTransition)
            overridePendingTransition(R.anim.anim_slide_from_right, R.anim.anim_slide_to_left);
    }

    @Override
    protected void initDataBinding() {
        mBaseViewModel = viewModel = new WebViewModel(getApplication());
        baseAfterBinding(viewModel);
        viewBinding.setViewModel(viewModel);
        viewBinding.setLifecycleOwner(this);
    }

    @Override
    protected void initAfterBinding() {
        // A token is forwarded only when non-null, and the call is posted to a Handler on the
        // observing thread. The callback is then removed from the session, so a later Kakao event
        // is not sent to the page again.
        sessionCallback.kakaoLoginEvent.observe(WebActivity.this, accessToken -> {
            if (accessToken != null) {
                new Handler().post(() -> {
                    loadURL(Constants.LOAD_URL_SNS_LOGIN, new Object[]{SnsAuthTp.KAKAO.getAuthTp(), accessToken.toString()});

                    Session.getCurrentSession().removeCallback(sessionCallback);
                });
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Marks this screen as the active web view type every time it returns to the foreground.
        curWebView = WEBVIEW_TYPE_WEB;
        // The reverse slide plays only on a return, never on the first load.
        if (isTransition && !isFirstLoad) {
            overridePendingTransition(R.anim.anim_slide_from_left, R.anim.anim_slide_to_right);
        }
        mSmsBroadcastReceiverManager.registerSmsBroadcastReceiver(this, mWebView);
    }

    @Override
    public void onPause() {
        // Unregistered before super.onPause, so no SMS is delivered to the WebView while the
        // screen is pausing.
        mSmsBroadcastReceiverManager.unregisterSmsReceiver();
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        // When the base class blocks back presses, the press is swallowed entirely.
        if (isBlockBackpress())
            return;

        FragmentManager fm = getSupportFragmentManager();
        // Order matters: an open address-search fragment is popped first, then WebView history is
        // walked back, and the activity closes only when neither is left.
        if (fm.getBackStackEntryCount() > 0) {
            super.onBackPressed();
        } else {
            if (mWebView.canGoBack())
                mWebView.goBack();
            else
                finish();
        }
    }

    @Override
    protected void onDestroy() {
        Session.getCurrentSession().removeCallback(sessionCallback);
        super.onDestroy();
    }

    @Override
    protected void backPressed() {
        // Routes the base class's back hook through the same fragment, history and finish order.
        onBackPressed();
    }

    @Override
    protected void pageLoaded(final WebView view, final String url) {
        // Only two page kinds are handled. The login page gets the phone number with spaces
        // removed, the FCM id and the saved location code (empty if none), all through
        // fnDataSetting. The my-info page gets an empty first argument and the app version.
        if (url.contains(BaseCommand.APP_LINK_LOGIN_DO)) {
            loadURL(Constants.LOAD_URL_LOGIN, new Object[]{SystemUtil.getPhoneData(mContext).replace(" ", ""), TomatoApplication.getInstance().getFcmRegId(), PreferencesUtil.getString(BaseCommand.PREF_LOCATION_STR_CD, "")});
        } else if (url.contains(BaseCommand.APP_LINK_MY_MODIFY_INFO_DO)) {
            String args = String.format("'', '%s'", SystemUtil.getAppVersion(mContext));
            StringUtil.callJS(mWebView, "fnMyPageSetting", args);
        }
    }

    @Override
    protected void schPostNum() {
        AddrSearchOnlyFragment searchDialog = AddrSearchOnlyFragment.newInstance();
        searchDialog.addFragmentInteractionListener(object -> {
            if (object instanceof AddressView) {
                AddressView addr = (AddressView) object;
                // Each field is passed through JSONObject.quote, so quotes or backslashes in
                // address text still yield valid JS string literals; a street value of a'b becomes
                // "a'b". The order is zip, street, keyword, jibun, detail.
                String args = String.format("%s, %s, %s, %s, %s", JSONObject.quote(addr.getZipNo()), JSONObject.quote(addr.getStreetAddr()), JSONObject.quote(addr.getKeyword()), JSONObject.quote(addr.getJibunAddr()), JSONObject.quote(addr.getDetAddr()));
                StringUtil.callJS(mWebView, "setAddress", args);
            }
            // Pops the search fragment whether or not an AddressView came back.
            onBackPressed();
        });
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // Added to the back stack so that back presses and onBackPressed remove it.
        // commitAllowingStateLoss lets the commit proceed even after state was saved, though the
        // change may then be lost on restore.
        ft.setCustomAnimations(R.anim.anim_slide_up, 0, 0, R.anim.anim_slide_down)
                .replace(R.id.container, searchDialog, Constants.FRAGMENT_ID_ADDRESS_SEARCH)
                .addToBackStack(null)
                .commitAllowingStateLoss();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        Timber.d("onActivityResult requestCode: %d, resultCode: %d, data: %s", requestCode, resultCode, data);

        // The Kakao session gets the first chance at every result. A true return means it consumed
        // the result as part of its login flow.
        if (Session.getCurrentSession().handleActivityResult(requestCode, resultCode, data))
            return;

        // These request codes belong to the base class. For any other request, a child's
        // CLEAR_TOP_SEARCH_ADDRESS result is passed on to this screen's caller and this screen
        // closes without an animation.
        if (requestCode == ONLINE_PAY_REQUEST_CODE || requestCode == TOMATO_OR_TAG_PAY_REQUEST_CODE || requestCode == Constants.ACTION_LOCATION_SOURCE_SETTINGS) {
            super.onActivityResult(requestCode, resultCode, data);
        } else if(resultCode == CLEAR_TOP_SEARCH_ADDRESS) {
            isTransition = false;
            setResult(CLEAR_TOP_SEARCH_ADDRESS, new Intent());
            finish();
        } else if (resultCode == RESULT_OK) {
            // Gallery and camera results that are not RESULT_OK are ignored.
            if (requestCode == Constants.REQUEST_GALLERY_CODE) {
                imageUpload(requestCode, data);
            } else if (requestCode == Constants.REQUEST_CAMERA_CODE) {
                // Prefers the file that pickCamera created, because the camera writes there
                // through EXTRA_OUTPUT. The intent data is used only when that file reference is
                // null.
                Timber.d("onActivityResult filePath: %s", uploadFile != null ? uploadFile.getAbsolutePath() : null);

                if (uploadFile != null)
                    imageUpload(uploadFile.getAbsolutePath());
                else
                    imageUpload(requestCode, data);
            }
        }
    }

    @Override
    protected void checkPermissions(int requestCode) {
        // The gallery needs only read access. The camera request also asks for both storage
        // permissions, but it proceeds as soon as CAMERA alone is held.
        if (requestCode == Constants.REQUEST_GALLERY_CODE) {
            if (EasyPermissions.hasPermissions(mContext, READ_EXTERNAL_STORAGE)) {
                pickGallery();
            } else {
                EasyPermissions.requestPermissions(this, getString(R.string.toast_message_permission_denied), Constants.REQUEST_GALLERY_CODE, READ_EXTERNAL_STORAGE);
            }
        } else if (requestCode == Constants.REQUEST_CAMERA_CODE) {
            if (EasyPermissions.hasPermissions(mContext, CAMERA)) {
                pickCamera();
            } else {
                EasyPermissions.requestPermissions(this, getString(R.string.toast_message_permission_denied), Constants.REQUEST_CAMERA_CODE, CAMERA, READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE);
            }
        }
    }

    protected void pickCamera() {
        try {
            // If getExternalFilesDir returns null, the resulting exception is caught below and no
            // camera opens.
            String filePath = getExternalFilesDir(Environment.DIRECTORY_PICTURES).getPath() + "/tomato";
            File pathFile = new File(filePath);
            if (!pathFile.exists()) {
                pathFile.mkdir();
            }
            // uploadFile is kept on the activity so that onActivityResult can upload this exact
            // file after the camera returns.
            uploadFile = File.createTempFile("IMG", ".jpg", pathFile);
            if (!uploadFile.exists()) {
                uploadFile.createNewFile();
            }

            // The authority string must match the FileProvider declared for the app. The grant
            // flags let the camera app write to the returned content URI.
            Uri photoURI = FileProvider.getUriForFile(mContext, "kr.co.tellevo.tomatoapp.provider", uploadFile);
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);

            // The result returns with REQUEST_CAMERA_CODE, and onActivityResult handles it.
            this.startActivityForResult(Intent.createChooser(intent, "Select Camera"), Constants.REQUEST_CAMERA_CODE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void logout() {
        // Builds the Naver client lazily in case login never ran in this process. The
        // token-deleting logout call then runs on its own thread, off the main thread.
        if (mOAuthLoginInstance == null) {
            mOAuthLoginInstance = OAuthLogin.getInstance();
            mOAuthLoginInstance.showDevelopersLog(true);
            mOAuthLoginInstance.init(mContext, getString(R.string.naver_client_id), getString(R.string.naver_client_secret), getString(R.string.app_name_kr));
        }
        Thread mResThread = new Thread() {
            @Override
            public void run() {
                mOAuthLoginInstance.logoutAndDeleteToken(mContext);
            }
        };
        mResThread.start();
    }

    @Override
    public void kakaoLogin() {
        session = Session.getCurrentSession();
        // The callback is added before open so that the session's result reaches sessionCallback;
        // the login screen's result first passes through onActivityResult.
        session.addCallback(sessionCallback);
        session.open(AuthType.KAKAO_LOGIN_ALL, this);
    }

    @Override
    public void naverLogin() {
        // The Naver client is set up again on every login before nhnSignIn checks its state.
        mOAuthLoginInstance = OAuthLogin.getInstance();
        mOAuthLoginInstance.showDevelopersLog(true);
        mOAuthLoginInstance.init(mContext, getString(R.string.naver_client_id), getString(R.string.naver_client_secret), getString(R.string.app_name_kr));

        nhnSignIn();
    }

    /**
     * 요청 종류에 맞는 웹뷰 자바스크립트 함수를 호출한다.
     */
    private void loadURL(int type, Object[] values) {
        String args;
        if (type == Constants.LOAD_URL_LOGIN) {
            // Values are placed between single quotes in call order; for example, SNS login with
            // {"x", "abc"} builds fnSnsLogin('x', 'abc'). LOGIN and DEEP_LINK_SEQ both call
            // fnDataSetting with three arguments, and an unknown type calls nothing.
            args = String.format("'%s', '%s', '%s'", values[0], values[1], values[2]);
            StringUtil.callJS(mWebView, "fnDataSetting", args);
        } else if (type == Constants.LOAD_URL_SNS_LOGIN) {
            args = String.format("'%s', '%s'", values[0], values[1]);
            StringUtil.callJS(mWebView, "fnSnsLogin", args);
        } else if (type == Constants.LOAD_URL_UPLOAD_FILE) {
            // Prefixes the base64 payload so the page receives a JPEG data URL.
            args = String.format("'data:image/jpeg;base64,%s'", values[0]);
            StringUtil.callJS(mWebView, "appAddFile", args);
        } else if (type == Constants.LOAD_URL_DEEP_LINK_SEQ) {
            args = String.format("'%s', '%s', '%s'", values[0], values[1], values[2]);
            StringUtil.callJS(mWebView, "fnDataSetting", args);
        }
    }

    /**
     * 네이버 회원 프로필을 조회한다.
     */
    private class RequestNHNLoginApiTask extends AsyncTask<Void, Void, String> {
        protected void onPreExecute() {
        }

        /**
         * 백그라운드 스레드에서 네트워크 작업 수행
         */
        protected String doInBackground(Void... params) {
            // Reads the stored access token and calls the profile API with it, on the background
            // thread. The raw response string is passed to onPostExecute.
            String at = mOAuthLoginInstance.getAccessToken(mContext);
            String url = "https://openapi.naver.com/v1/nid/me";
            return mOAuthLoginInstance.requestApi(mContext, at, url);
        }

        /**
         * 가져온 JSON String을 파싱하여 SNS 로그인 스크립트를 호출
         */
        protected void onPostExecute(String content) {
            try {
                // Expects a response object holding an id. A null or malformed body throws, the
                // exception is caught, and nothing is sent to the page.
                JSONObject loginResult = new JSONObject(content);
                JSONObject response = loginResult.getJSONObject("response");
                Timber.d("onPostExecute response : " + response.toString());
                String id = response.getString("id");
                Timber.d("onPostExecute id : " + id);

                // Sends the Naver member id, not the access token, to fnSnsLogin; the Kakao path
                // sends its token instead.
                loadURL(Constants.LOAD_URL_SNS_LOGIN, new Object[]{SnsAuthTp.NAVER.getAuthTp(), id});

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private class DeleteTokenTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... params) {
            boolean isSuccessDeleteToken = mOAuthLoginInstance.logoutAndDeleteToken(mContext);
            if (!isSuccessDeleteToken) {
                Timber.d("errorCode:" + mOAuthLoginInstance.getLastErrorCode(mContext));
                Timber.d("errorDesc:" + mOAuthLoginInstance.getLastErrorDesc(mContext));
            }
            return null;
        }

        protected void onPostExecute(Void v) {
        }
    }

    private class RefreshTokenTask extends AsyncTask<Void, Void, String> {
        protected String doInBackground(Void... params) {
            return mOAuthLoginInstance.refreshAccessToken(mContext);
        }

        protected void onPostExecute(String res) {
        }
    }

    /**
     * Static, so every WebActivity instance shares one client, while the handler below belongs to
     * this instance.
     */
    private static OAuthLogin mOAuthLoginInstance;
    private final OAuthLoginHandler mOAuthLoginHandler = new OAuthLoginHandler() {
        @Override
        public void run(boolean success) {
            // Success leads on to the profile request. On failure only the error code and
            // description are logged, and the page is not called.
            if (success) {
                String accessToken = mOAuthLoginInstance.getAccessToken(mContext);
                String refreshToken = mOAuthLoginInstance.getRefreshToken(mContext);
                long expiresAt = mOAuthLoginInstance.getExpiresAt(mContext);
                String tokenType = mOAuthLoginInstance.getTokenType(mContext);
                Timber.d(">>>>>>>> %s", "accessToken  : " + accessToken + "\n" + "refreshToken : " + refreshToken + "\n" + "expiresAt    : " + String.valueOf(expiresAt) + "\n" + "tokenType    : " + tokenType + "\n" + "tate         : " + mOAuthLoginInstance.getState(mContext).toString() + "\n");
                new RequestNHNLoginApiTask().execute();
            } else {
                Timber.d(">>>>>>>> errorCode:%s, errorDesc:%s", mOAuthLoginInstance.getLastErrorCode(mContext).getCode(), mOAuthLoginInstance.getLastErrorDesc(mContext));
            }
        }
    };

    private void nhnSignIn() {
        // With a valid stored state, the login screen is skipped and the profile is fetched at
        // once. Any other state opens the Naver login activity, and mOAuthLoginHandler receives
        // its outcome.
        OAuthLoginState state = mOAuthLoginInstance.getState(this);
        if (state == OAuthLoginState.OK) {
            Timber.d(">>>>>>>> Nhn status don't need login...");

            new RequestNHNLoginApiTask().execute();
        } else {
            Timber.d(">>>>>>>> Nhn status don't need login");
            mOAuthLoginInstance.startOauthLoginActivity(this, mOAuthLoginHandler);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The gallery or camera is opened here after re-checking the permission, before
        // EasyPermissions is given the result.
        if (requestCode == Constants.REQUEST_GALLERY_CODE) {
            if (grantResults != null && EasyPermissions.hasPermissions(this, READ_EXTERNAL_STORAGE)) pickGallery();
        } else if (requestCode == Constants.REQUEST_CAMERA_CODE) {
            if (EasyPermissions.hasPermissions(this, CAMERA))
                pickCamera();
        }

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void schAddress() {
        AddrSearchFragment searchDialog = AddrSearchFragment.newInstance("Y");
        // Pops the search fragment first. The page is refreshed only when the application's
        // data-change flag is set.
        searchDialog.addFragmentInteractionListener(data -> {
            onBackPressed();
            if (TomatoApplication.getInstance().isDataChange()) dataChange(mWebView);
        });
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.setCustomAnimations(R.anim.anim_slide_up, 0, 0, R.anim.anim_slide_down)
                .replace(R.id.container, searchDialog, Constants.FRAGMENT_ID_ADDRESS_SEARCH)
                .addToBackStack(null)
                .commitAllowingStateLoss();
    }

    /**
     * A denial leaves the screen unchanged. Granted cases are acted on in
     * onRequestPermissionsResult.
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void errorPage(final boolean isEnable, final int statusCode) {
        super.errorPage(isEnable, statusCode);
        // postValue lets the error flag be set from any thread. The shown message ends with the
        // status code, for example " (404)".
        viewModel.isErrorPage.postValue(isEnable);
        if (isEnable) {
            viewBinding.tvMessage.setText(getString(R.string.info_error_network_message) + " (" + statusCode + ")");
        }
    }
}
