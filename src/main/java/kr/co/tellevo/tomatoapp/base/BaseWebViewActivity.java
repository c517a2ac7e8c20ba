/*
 * Base activity for the app's WebView screens. It configures a WebView, exposes a JavaScript
 * bridge, and intercepts page navigations whose URLs act as commands from the web pages to the
 * app, such as going home, opening the map, paying, scanning, calling, downloading and blocking
 * the back key. Results go back to the page by calling named page functions through
 * StringUtil.callJS, such as paySuccess, payError and appAddFile. Subclasses implement the three
 * init methods, which onCreate runs before initBaseAfterBinding, and they must create mWebView and
 * assign mBaseViewModel there. curWebView tells urlLoading whether a link stays on this screen or
 * opens a new activity. Several flags carry state between web callbacks, activity results and
 * permission results: back-key blocking, tag pay, and a pending call number or download path.
 */
package kr.co.tellevo.tomatoapp.base;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkRequest;
import android.net.Uri;
import android.net.http.SslError;
import android.nfc.NfcAdapter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDialog;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;

import java.io.File;
import java.io.FileInputStream;
import java.util.List;

import kr.co.tellevo.tomatoapp.R;
import kr.co.tellevo.tomatoapp.TomatoApplication;
import kr.co.tellevo.tomatoapp.custom.CircleProgressDialog;
import kr.co.tellevo.tomatoapp.custom.FileDownload;
import kr.co.tellevo.tomatoapp.listener.NetworkStateReceiverListener;
import kr.co.tellevo.tomatoapp.model.ChangeStore;
import kr.co.tellevo.tomatoapp.model.LocationInfo;
import kr.co.tellevo.tomatoapp.model.LoginInfo;
import kr.co.tellevo.tomatoapp.model.MyAddressInfo;
import kr.co.tellevo.tomatoapp.model.ThePayError;
import kr.co.tellevo.tomatoapp.model.WebPopupInfo;
import kr.co.tellevo.tomatoapp.text.BaseCommand;
import kr.co.tellevo.tomatoapp.text.Constants;
import kr.co.tellevo.tomatoapp.text.DialogTp;
import kr.co.tellevo.tomatoapp.util.DialogUtils;
import kr.co.tellevo.tomatoapp.util.DialogWebview;
import kr.co.tellevo.tomatoapp.util.LocationTracker;
import kr.co.tellevo.tomatoapp.util.MapHelper;
import kr.co.tellevo.tomatoapp.util.ParameterUtils;
import kr.co.tellevo.tomatoapp.util.PreferencesUtil;
import kr.co.tellevo.tomatoapp.util.ShakeManager;
import kr.co.tellevo.tomatoapp.util.StringUtil;
import kr.co.tellevo.tomatoapp.util.SystemUtil;
import kr.co.tellevo.tomatoapp.view.BarcodeActivity;
import kr.co.tellevo.tomatoapp.view.ImageViewerActivity;
import kr.co.tellevo.tomatoapp.view.ItemDetailActivity;
import kr.co.tellevo.tomatoapp.view.ItemListActivity;
import kr.co.tellevo.tomatoapp.view.MainActivity;
import kr.co.tellevo.tomatoapp.view.MapActivity;
import kr.co.tellevo.tomatoapp.view.WebActivity;
import kr.co.tellevo.tomatoapp.view.WebPopupActivity;
import kr.co.tellevo.tomatoapp.view.fragment.TagPayFragment;
import kr.telvonor.wallet.ThepayError;
import kr.telvonor.wallet.ThepayWalletKt;

import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.EasyPermissions;

import timber.log.Timber;

/**
 * Implements NetworkStateReceiverListener so it can receive its own connectivity callbacks, and
 * EasyPermissions callbacks for the runtime permission results that onRequestPermissionsResult
 * forwards.
 */
public abstract class BaseWebViewActivity extends AppCompatActivity implements NetworkStateReceiverListener, EasyPermissions.PermissionCallbacks {

    /**
     * Screen kinds compared with curWebView in urlLoading: a link whose kind matches the current
     * screen loads in this WebView, otherwise a new activity of that kind is started.
     */
    protected final int WEBVIEW_TYPE_HOME = 0;
    protected final int WEBVIEW_TYPE_ITEM_LIST = 1;
    protected final int WEBVIEW_TYPE_ITEM_DETAIL = 2;
    protected final int WEBVIEW_TYPE_WEB = 3;

    /**
     * Request codes for payment activities; onActivityResult sends results for 123 to the online
     * payment parser and results for 456 to the wallet module's sendKisResult.
     */
    protected final int ONLINE_PAY_REQUEST_CODE = 123;
    protected final int TOMATO_OR_TAG_PAY_REQUEST_CODE = 456;
    /**
     * Values of the order JSON field 'paymethod' that doPayment switches on; any other value takes
     * the online payment path.
     */
    protected final String PAY_METHOD_TOMATO_PAY = "0009"; // 토마토 페이
    protected final String PAY_METHOD_TAG_PAY = "0011"; // 태그 페이

    /**
     * Passed to clearTop; only CLEAR_TOP_SEARCH_ADDRESS adds the search-address extra, while
     * goHome sets CLEAR_TOP_NONE as its result.
     */
    protected final int CLEAR_TOP_NONE = 0;
    protected final int CLEAR_TOP_SEARCH_ADDRESS = 1;

    /**
     * Must be assigned by a subclass in one of the init methods, because initBaseAfterBinding
     * observes it right after them in onCreate.
     */
    protected BaseViewModel mBaseViewModel;

    protected WebView mWebView;
    protected Context mContext;
    private ConnectivityManager.NetworkCallback networkCallback = null;
    private ConnectivityManager connectivityManager = null;
    private CircleProgressDialog circleProgressDialog;
    private ShakeManager mShakeManager;
    /**
     * Holds one of the WEBVIEW_TYPE constants and starts as WEBVIEW_TYPE_HOME (0) until a subclass
     * changes it.
     */
    protected int curWebView = 0;
    protected boolean isFirstLoad = true;
    /**
     * When false, onStart, finish and onBackPressed skip their slide animations; clearTop and
     * store selection clear it before finishing.
     */
    protected boolean isTransition = true; // 트랜지션 애니메이션 이펙트 실행 여부
    /**
     * Set when onReceivedError shows the error page; onPageFinished then leaves the error state
     * alone, and the refresh event clears it before retrying.
     */
    protected boolean isErrorPage = false;
    /**
     * Last URL seen by the navigation callbacks; the refresh event loads it when the WebView has
     * no current URL to reload.
     */
    private String mLastLoadingUrl = "";
    /**
     * Number waiting for the CALL_PHONE permission; onRequestPermissionsResult dials it and clears
     * it, and a denial clears it too.
     */
    private String callNo = "";
    /**
     * File path waiting for the storage permission; it is downloaded and cleared once the
     * permission result grants it.
     */
    private String downloadFilePath = "";
    /**
     * Loading dialog created lazily by showLoadingDialog and set back to null when hidden, so each
     * show after a hide builds a new dialog.
     */
    private AppCompatDialog progressDialog = null;
    /**
     * True while a tag payment is in progress; it gates NFC foreground dispatch in onResume and
     * onPause, forwarding of new intents, and reopening of the tag-pay sheet.
     */
    private boolean isTagPay = false;
    /**
     * Cleared after each path-based image upload, whether the upload worked or failed.
     */
    protected File uploadFile = null;

    /**
     * Entry source of this screen; when isDirectType() accepts it, goHome forwards it and
     * directString to MainActivity.
     */
    protected String directType = Constants.DIRECT_TYPE_HOME;
    protected String directString = "";

    /**
     * Name under which AndroidBridge is visible to page scripts, so pages send commands with
     * tomato.app(message).
     */
    private String JAVASCRIPT_INTERFACE_NAME = "tomato";

    /**
     * Returns true for every long press, consuming it; setEnabledDragging installs it to block the
     * WebView's default long-press handling and removes it to allow that handling again.
     */
    private View.OnLongClickListener mOnLongClickListener = view -> true;

    // 백버튼 차단여부. web에서 app:blockBackpress, app:runBackpress 호출로 차단/복원한다.
    private boolean isBlockBackpress = false;
    /**
     * Toast text used while the back key is blocked; an empty value means a fixed default message
     * is shown instead.
     */
    private String mBlockBackpressMessage = "";
    private boolean isPassingTheBackkeyPressToWeb = false; // 백버튼을 웹으로 던져야 하는 경우. 이때 블록백프레스 보다 우선한다.

    /**
     * 맵 > 현재위치 클릭시 위치 정보 재요청 횟수. 2초 간격으로 10회까지 시도하며, 성공하더라도 0으로 초기화한다.
     * goMap 함수에서 locCnt = 0 정의.
     */
    private int locCnt = 0;
    /**
     * Carries the map link's back-press flag across the location-settings resolution dialog;
     * onActivityResult reads it and resets it.
     */
    private boolean mIsBlockBackpress = false;
    /**
     * Current tag-pay sheet, kept so closeTagPay can ask it to show its result before the sheet is
     * popped.
     */
    private TagPayFragment tagPayFragment = null;

    /**
     * Called in this order from onCreate after the base fields exist; together they must create
     * mWebView and assign mBaseViewModel.
     */
    abstract protected void initStartView();
    abstract protected void initDataBinding();
    abstract protected void initAfterBinding();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // mContext and the helper objects are set before the subclass hooks run, so those hooks
        // can already use mContext.
        super.onCreate(savedInstanceState);
        this.mContext = this;
        this.circleProgressDialog = new CircleProgressDialog(mContext);
        connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        mShakeManager = new ShakeManager(this);
        // The class implements this interface itself, so the check always passes and connectivity
        // changes are always reported to networkConnectivityChanged.
        if (this instanceof NetworkStateReceiverListener) {
            registerConnectivityMonitoring(this);
        }
        initStartView();
        initDataBinding();
        initAfterBinding();
        // Runs last, after the subclass has assigned mBaseViewModel.
        initBaseAfterBinding();
    }

    private void initBaseAfterBinding() {
        // Each LocationInfo posted to the view model's callMoveMartSearch is turned into the mart
        // search URL and loaded in this WebView.
        mBaseViewModel.callMoveMartSearch.observe(this, o -> {
            moveMartSearchPage((LocationInfo) o);
        });
    }

    /**
     * Subclasses call this with their view model so a refresh event retries the load: it clears
     * the error flag, shows the loading dialog and reloads.
     */
    protected void baseAfterBinding(BaseViewModel baseViewModel) {
        baseViewModel.refreshEvent.observe(this, o -> {
            isErrorPage = false;
            showLoadingDialog("다시 시도 중입니다.");
            // getUrl is empty when no page has committed yet, so the last URL recorded by the
            // WebViewClient is loaded instead of reloading nothing.
            if(!TextUtils.isEmpty(mWebView.getUrl())){
                mWebView.reload();
            } else {
                mWebView.loadUrl(mLastLoadingUrl);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Shake detection defaults to on; the bridge's setShakeEnabled message changes the stored
        // preference.
        boolean isShakeEnabled = PreferencesUtil.getBoolean(BaseCommand.PREF_SHAKE_ENABLED, true);
        if(isShakeEnabled){
            mShakeManager.registerListener();
        }
        // When the application flags a restart, the launcher activity starts in a fresh task
        // (CLEAR_TASK with NEW_TASK drops every activity in it) and this screen finishes.
        if (TomatoApplication.getInstance().isAppRestart()) {
            Intent intent = getBaseContext().getPackageManager()
                    .getLaunchIntentForPackage(getBaseContext().getPackageName());
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            finish();
        } else if (isTagPay) {
            ThepayWalletKt.enableNfcForegroundDispatch();
        }
        // Runs on every resume, the first one included, so the page's fnCartTotalCntCall function
        // refreshes the cart count whenever this screen comes back to the front.
        StringUtil.callJS(mWebView, "fnCartTotalCntCall", "");
    }

    @Override
    public void onPause() {
        super.onPause();
        mShakeManager.unregisterListener();
        if (isTagPay) {
            ThepayWalletKt.disableNfcForegroundDispatch();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // With foreground dispatch enabled, NFC tag intents arrive here, and they are handed to
        // the wallet module only during a tag payment.
        if (isTagPay) {
            ThepayWalletKt.sendNFCPayload(intent);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (isTransition) {
            overridePendingTransition(R.anim.anim_slide_from_right, R.anim.anim_slide_to_left);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(progressDialog != null) {
            progressDialog.dismiss();
        }
        // networkCallback is set only by registerConnectivityMonitoring; unregistering it stops
        // callbacks into a destroyed activity.
        if (networkCallback != null) {
            connectivityManager.unregisterNetworkCallback(networkCallback);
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
    public void onBackPressed() {
        // An open back-stack fragment, such as the tag-pay sheet, is popped first; the activity
        // handles back itself only when the fragment back stack is empty.
        if(getSupportFragmentManager().getBackStackEntryCount() == 0){
            super.onBackPressed();
            if (isTransition) {
                overridePendingTransition(R.anim.anim_slide_from_right, R.anim.anim_slide_to_left);
            }
        } else {
            getSupportFragmentManager().popBackStack();
        }
    }

    /**
     * Hook for the page-back link; empty here.
     */
    protected void backPressed(){

    }

    /**
     * Hook called when the home link targets the home screen itself.
     */
    protected void selfPressed(){

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Timber.d("onActivityResult requestCode: %d, resultCode: %d, data: %s", requestCode, resultCode, StringUtil.parseIntent(data));
        // Online payment result: any error code or message goes to payError, otherwise payResult
        // checks the JSON in jsonResultStr. A null data intent reports nothing to the page.
        if (requestCode == ONLINE_PAY_REQUEST_CODE) {
            if (data != null) {
                String ERROR_CODE = data.getExtras().getString("ERROR_CODE");
                String ERROR_MSG = data.getExtras().getString("ERROR_MSG");

                if(StringUtil.isNotEmpty(ERROR_CODE) || StringUtil.isNotEmpty(ERROR_MSG)){
                    Timber.d("errorCode :: %s , errorMsg :: %s",ERROR_CODE,ERROR_MSG);
                    payError(ERROR_CODE, ERROR_MSG);
                }else{
                    String payResult = data.getExtras().getString("jsonResultStr");
                    payResult(payResult);
                }
            }
        } else if(requestCode == TOMATO_OR_TAG_PAY_REQUEST_CODE) {
            // Wallet payments hand all extras to the wallet module, which reports through the
            // callback given in doPayment. For a tag payment whose extras hold a resultMsg, the
            // tag-pay sheet opens again after 1000 ms.
            if(data != null && data.getExtras() != null) {
                Timber.d("sendKisResult :: %s",data.getExtras());
                ThepayWalletKt.sendKisResult(data.getExtras());
                if(data.getExtras().getString("resultMsg") != null && isTagPay) {
                    new Handler().postDelayed(() -> {
                        openTagPay();
                    }, 1000);
                }
            }
        } else {
            // Other request codes: when the location settings dialog succeeds, the map opens with
            // the saved back-press flag; a cancel reports an unknown error for the pay request or
            // removes the map on the page. mIsBlockBackpress is reset after every result in this
            // branch.
            if (resultCode == Activity.RESULT_OK) {
                if (requestCode == Constants.ACTION_LOCATION_SOURCE_SETTINGS) {
                    // Copied before the reset because goMap may run itself again later through a
                    // Handler.
                    boolean blockBackpress = mIsBlockBackpress;
                    mIsBlockBackpress = false;
                    goMap(blockBackpress);
                }
            } else if (resultCode == Activity.RESULT_CANCELED) {
                if (requestCode == Constants.REQUEST_CODE_THEPAY) {
                    // Builds two quoted JS arguments, the same shape that payError builds.
                    String unknownError = String.format("'%s', '%s'", getString(R.string.tpay_result_unknown_code), getString(R.string.tpay_result_unknown_msg));
                    StringUtil.callJS(mWebView, "payError", unknownError);
                } else if (requestCode == Constants.ACTION_LOCATION_SOURCE_SETTINGS) {
                    StringUtil.callJS(mWebView, "fnMapReMove", "");
                }
            }
            mIsBlockBackpress = false;
        }
    }

    /**
     * Empty default; subclasses override it to react to connectivity changes.
     */
    @Override
    public void networkConnectivityChanged(boolean hasNetwork) {

    }

    /**
     * 네트워크 연결 상태를 감지하기 위한 리스너 등록
     */
    private void registerConnectivityMonitoring(NetworkStateReceiverListener networkStateReceiverListener) {
        // A request with no added criteria, so onAvailable and onLost fire for networks in general
        // rather than for one transport.
        NetworkRequest request = new NetworkRequest.Builder().build();
        networkCallback = new ConnectivityManager.NetworkCallback() {
            @Override public void onAvailable(Network network) { networkStateReceiverListener.networkConnectivityChanged(true); }
            @Override public void onLost(Network network) { networkStateReceiverListener.networkConnectivityChanged(false); }
        };
        connectivityManager.registerNetworkCallback(request, networkCallback);
    }

    /**
     * isDark sets the light-status-bar flag, which draws dark icons on a light bar.
     */
    protected void setStatusBar(SystemUtil.StatusBarColorType statusBarColor, boolean isDark) {
        SystemUtil.setStatusBarColor(this, statusBarColor);
        if (isDark) getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    /**
     * Dialog with one message. The cancel button is hidden when negativeMessage is null or empty,
     * and the confirm text stays as the layout's when positiveMessage is empty. It is not
     * cancelable, so only a button closes it; the button dismisses it and calls onDialogConfirm or
     * onDialogCancel with requestCode.
     */
    protected void showCustomDialog(int requestCode, String message, String negativeMessage, String positiveMessage) {
        // A finishing activity gets no dialog.
        if(isFinishing()) return;
        ViewGroup viewGroup = findViewById(android.R.id.content);
        View dialogView = LayoutInflater.from(mContext).inflate(R.layout.custom_popup, viewGroup, false);
        final AlertDialog alertDialog = new AlertDialog.Builder(this, R.style.CustomDialog).setView(dialogView)
                .create();
        TextView tvPopupMessage = dialogView.findViewById(R.id.dialogMessage);
        tvPopupMessage.setText(message);

        TextView btnCancel = dialogView.findViewById(R.id.btnCancel);
        if(StringUtil.isNullOrEmpty(negativeMessage)){
            btnCancel.setVisibility(View.GONE);
        } else {
            btnCancel.setText(negativeMessage);
        }
        btnCancel.setOnClickListener(view -> {
            alertDialog.dismiss();
            onDialogCancel(requestCode);
        });
        TextView btnConfirm = dialogView.findViewById(R.id.btnConfirm);
        if(StringUtil.isNotEmpty(positiveMessage)) btnConfirm.setText(positiveMessage);
        btnConfirm.setOnClickListener(view -> {
            alertDialog.dismiss();
            onDialogConfirm(requestCode);
        });

        alertDialog.setCancelable(false);
        alertDialog.show();
    }

    /**
     * Variant with a title: an empty title or message hides its view, and DialogTp.ALERT hides the
     * cancel button so only confirm remains; empty button texts keep the layout's text.
     */
    protected void showCustomDialog(int requestCode, DialogTp dialogType, String dialogTitle, String dialogMessage,
                                    String negativeMessage, String positiveMessage) {
        if(isFinishing()) return;
        ViewGroup viewGroup = findViewById(android.R.id.content);
        View dialogView = LayoutInflater.from(mContext).inflate(R.layout.dlg_popup, viewGroup, false);
        final AlertDialog alertDialog = new AlertDialog.Builder(this, R.style.CustomDialog).setView(dialogView)
        .create();

        TextView tvDialogTitle = dialogView.findViewById(R.id.dialogTitle);
        if(StringUtil.isNullOrEmpty(dialogTitle)){
            tvDialogTitle.setVisibility(View.GONE);
        } else {
            tvDialogTitle.setText(dialogTitle);
        }
        TextView tvdialogMessage = dialogView.findViewById(R.id.dialogMessage);
        if(StringUtil.isNullOrEmpty(dialogMessage)){
            tvdialogMessage.setVisibility(View.GONE);
        } else {
            tvdialogMessage.setText(dialogMessage);
        }
        TextView btnCancel = dialogView.findViewById(R.id.btnCancel);
        if(DialogTp.ALERT == dialogType){
            btnCancel.setVisibility(View.GONE);
        } else {
            if(StringUtil.isNotEmpty(negativeMessage)) btnCancel.setText(negativeMessage);
        }
        TextView btnConfirm = dialogView.findViewById(R.id.btnConfirm);
        if(StringUtil.isNotEmpty(positiveMessage)) btnConfirm.setText(positiveMessage);

        btnConfirm.setOnClickListener(view -> {
            alertDialog.dismiss();
            onDialogConfirm(requestCode);
        });
        btnCancel.setOnClickListener(view -> {
            alertDialog.dismiss();
            onDialogCancel(requestCode);
        });

        alertDialog.setCancelable(false);
        alertDialog.show();
    }

    /**
     * Remote debugging of page content is turned on only for debuggable builds on KitKat and
     * later.
     */
    private void setWebViewDebugMode() {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if ((0 != (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE)) ) {
                WebView.setWebContentsDebuggingEnabled(true);
            }
        }
    }

    /**
     * Must run after mWebView exists. isMapView picks the cache mode: map pages may come from the
     * cache, and all other pages always load from the network.
     */
    protected void initWebView(boolean isMapView) {
        WebSettings settings = mWebView.getSettings();
        String agentString = settings.getUserAgentString();
        // The appended token lets the server and page scripts detect that they run inside the app.
        settings.setUserAgentString(agentString + " APP_ANDROID");
        settings.setUseWideViewPort(true);

        // Fixed at 100 percent so that system font scaling does not resize page text.
        settings.setTextZoom(100);

        // setAllowFileAccess - Sets whether the WebView should enable file access within the WebView.
        settings.setAllowFileAccess(false);
        // setAllowFileAccessFromFileURLs - Sets whether JavaScript running in the context of a file scheme URL can access content from other file scheme URLs.
        settings.setAllowFileAccessFromFileURLs(false);
        // setAllowUniversalAccessFromFileURLs - Sets whether JavaScript running in the context of a file scheme URL should be allowed to access content from any origin.
        settings.setAllowUniversalAccessFromFileURLs(false);

        setWebViewDebugMode();

        // JavaScript must be on for the bridge to be callable and for StringUtil.callJS to reach
        // page functions.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            mWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            settings.setLoadWithOverviewMode(true);
            if (isMapView) {
                settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
            } else {
                settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
            }
        } else {
            mWebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        }

        // The Chrome client handles JS alert and confirm dialogs, the view client intercepts
        // navigation and errors, and the bridge receives tomato.app messages.
        mWebView.setWebChromeClient(new TomatoWebClient());
        mWebView.setWebViewClient(new TomatoWebViewClient());
        mWebView.addJavascriptInterface(new AndroidBridge(), JAVASCRIPT_INTERFACE_NAME);
    }

    /**
     * Receives 'prefix:payload' strings from page scripts through tomato.app; each prefix selects
     * an action and the rest of the message is its payload.
     */
    private class AndroidBridge {
        private final String LOGIN = "login:";
        private final String SET_LOGIN_INFO = "setLoginInfo:";
        private final String UPDATE_MY_ADDRESS_INFO = "updateMyAddressInfo:";
        private final String CLOSE_ADDRESS_POPUP = "closeAddressPopup:";
        private final String CLOSE_ADDRESS_POPUP_AND_CHANGE_MY_ADDRESS_INFO = "closeAddressPopupAndChangeMyAddressInfo:";
        private final String SYNC_SESSION = "syncSession:";
        private final String SET_ENABLED_DRAGGING = "setEnabledDragging:";
        private final String CHANGE_BACKKEY_TO_PROCESSED_ON_WEB = "changeBackkeyToProcessedOnWeb:";
        private final String SHOW_EXTERNAL_BROWSER = "showExternalBrowser:";
        private final String IS_SHAKE_ENABLED = "isShakeEnabled:";
        private final String SET_SHAKE_ENABLED = "setShakeEnabled:";

        @JavascriptInterface
        public void app(String message) {
            printLog("AndroidBridge.app() : " + message + ", class : " + mContext.getClass().getSimpleName());
            // Bridge methods are called on the WebView's JavaBridge thread, not the main thread,
            // so all work below is posted to the UI thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (message.startsWith(LOGIN)) {
                        // replace removes every occurrence of the prefix, not only the leading
                        // one; the remaining JSON becomes the LoginInfo whose next URL goHome
                        // opens.
                        LoginInfo loginInfo = StringUtil.strToObj(message.replace(LOGIN, ""), LoginInfo.class);
                        TomatoApplication.getInstance().setLoginInfo(loginInfo);
                        goHome(loginInfo.getNextUrl());
                    } else if (message.startsWith(SET_LOGIN_INFO)) {
                        String json = message.replace(SET_LOGIN_INFO, "");
                        setLoginInfo(json);
                    } else if (message.startsWith(UPDATE_MY_ADDRESS_INFO)) {
                        MyAddressInfo myAddressInfo = StringUtil.strToObj(message.replace(UPDATE_MY_ADDRESS_INFO, ""), MyAddressInfo.class);
                        updateMyAddressInfo(myAddressInfo);
                    } else if (message.startsWith(SYNC_SESSION)) {
                        // Persists cookies to storage: CookieSyncManager before Lollipop,
                        // CookieManager.flush from Lollipop on.
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP)
                            CookieSyncManager.getInstance().sync();
                        else
                            CookieManager.getInstance().flush();
                    } else if (message.startsWith(SET_ENABLED_DRAGGING)) {
                        // Boolean.parseBoolean treats anything other than 'true'
                        // (case-insensitive) as false, so 'setEnabledDragging:yes' disables
                        // dragging.
                        boolean value = Boolean.parseBoolean(message.replace(SET_ENABLED_DRAGGING, ""));
                        setEnabledDragging(value);
                    } else if (message.startsWith(CHANGE_BACKKEY_TO_PROCESSED_ON_WEB)) {
                        // Until the next page starts or the next navigation is intercepted, back
                        // presses go to the page's onBackPressed function instead of the activity.
                        isPassingTheBackkeyPressToWeb = true;
                    } else if (message.startsWith(SHOW_EXTERNAL_BROWSER)) {
                        // The payload is used as-is as the URI for ACTION_VIEW.
                        String url = message.replace(SHOW_EXTERNAL_BROWSER, "");
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                    } else if (message.startsWith(IS_SHAKE_ENABLED)) {
                        // The payload is the name of a page function, which is called with 'true'
                        // or 'false'.
                        String functionName = message.replace(IS_SHAKE_ENABLED, "");
                        boolean enabled = PreferencesUtil.getBoolean(BaseCommand.PREF_SHAKE_ENABLED, true);
                        StringUtil.callJS(mWebView, functionName, String.valueOf(enabled));
                    } else if (message.startsWith(SET_SHAKE_ENABLED)) {
                        // Stores the choice and applies it right away, so the listener state
                        // matches without waiting for onResume.
                        boolean enabled = Boolean.parseBoolean(message.replace(SET_SHAKE_ENABLED, ""));
                        PreferencesUtil.edit(BaseCommand.PREF_SHAKE_ENABLED, enabled);
                        if(enabled) {
                            mShakeManager.registerListener();
                        } else {
                            mShakeManager.unregisterListener();
                        }
                    }
                }
            });
        }
    }

    /**
     * Logs only in debuggable builds.
     */
    private void printLog(String log) {
        if ((0 != (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE))) {
            Log.i("test23", log);
        }
    }

    /**
     * Every intercepted navigation goes through urlLoading, which treats app-defined URLs as
     * commands and decides whether ordinary pages open here or in another activity.
     */
    public class TomatoWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            printLog("shouldOverrideUrlLoading() : " + url + ", strCd : " + PreferencesUtil.getString(BaseCommand.PREF_LOCATION_STR_CD, "") + ", class : " + mContext.getClass().getSimpleName());
            Timber.d("%d >>> called String url = %s", curWebView, url);
            mLastLoadingUrl = url;
            if (url != null && !url.equals(BaseCommand.APP_LINK_ABOUT_BLANK)) {
                urlLoading(view, url);
                // 상품 목록 화면에서 "/god/" 주소는 웹뷰가 직접 로딩하도록 false 를 반환한다.
                if (url.contains(BaseCommand.APP_LINK_GOD) && curWebView == WEBVIEW_TYPE_ITEM_LIST) {
                    return false;
                }
                // Returning true stops the WebView from loading the URL itself; urlLoading has
                // already loaded it with loadUrl or handed it elsewhere.
                return true;
            } else {
                // load URL
                return super.shouldOverrideUrlLoading(view, url);
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // Any new navigation ends the page's claim on the back key.
            isPassingTheBackkeyPressToWeb = false;
            String url = request.getUrl().toString();
            printLog("shouldOverrideUrlLoading() : " + url + ", strCd : " + PreferencesUtil.getString(BaseCommand.PREF_LOCATION_STR_CD, "") + ", class : " + mContext.getClass().getSimpleName());
            Timber.d("called url = %s", url);
            if (url != null && !url.equals(BaseCommand.APP_LINK_ABOUT_BLANK)) {
                mLastLoadingUrl = url;
                urlLoading(view, url);
                // 상품 목록 화면에서 "/god/" 주소는 웹뷰가 직접 로딩하도록 false 를 반환한다.
                if (url.contains(BaseCommand.APP_LINK_GOD) && curWebView == WEBVIEW_TYPE_ITEM_LIST) {
                    return false;
                }
                return true;
            } else {
                // load URL
                return super.shouldOverrideUrlLoading(view, request);
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // A fresh page starts with back-key blocking, pass-through and dragging all off; the
            // page must send its commands again to turn them back on.
            isBlockBackpress = false;
            isPassingTheBackkeyPressToWeb = false;
            mLastLoadingUrl = url;
            setEnabledDragging(false);
            printLog("onPageStarted() : " + url + ", strCd : " + PreferencesUtil.getString(BaseCommand.PREF_LOCATION_STR_CD, "") + ", class : " + mContext.getClass().getSimpleName());
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            printLog("onPageFinished() : " + url + ", class : " + mContext.getClass().getSimpleName());
            // Hides the loading dialog after a normal load; after an error the error state stays
            // until a refresh.
            if(!isErrorPage) errorPage(false, -1); // 페이지 로딩 완료되면 로딩창을 닫는다.
             if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP)
                CookieSyncManager.getInstance().sync();
            else
                CookieManager.getInstance().flush();
            // pageLoaded runs only for the home, login and modify-info pages.
            if(url.contains(BaseCommand.APP_LINK_HOME_DO) || url.contains(BaseCommand.APP_LINK_LOGIN_DO) || url.contains(BaseCommand.APP_LINK_MY_MODIFY_INFO_DO)) {
                pageLoaded(view, url);
            }
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            // The request-based error callback is funneled into the older signature, so both API
            // levels share one handler.
            onReceivedError(view, error.getErrorCode(), error.getDescription().toString(), request.getUrl().toString());
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            printLog("onReceivedError() : " + failingUrl + ", errorCode : " + errorCode + ", description : " + description + ", class : " + mContext.getClass().getSimpleName());
            Timber.d("onReceivedError ======== %d : %s : %s ========", errorCode, description, failingUrl);
            boolean isExt = false;
            if(StringUtil.isNotEmpty(failingUrl)){
                int dot = failingUrl.lastIndexOf(".");
                String extension = dot < 0 ? "" : failingUrl.substring(dot);
                isExt = StringUtil.chkExt(mContext, extension);
            }
            if(!isExt){
                isErrorPage = true;
                errorPage(true, errorCode);
            }
        }

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            // HTTP status errors are only logged and do not show the error page.
            printLog("onReceivedHttpError() : " + view.getUrl() + ", errorCode : " + errorResponse.getStatusCode() + ", description : " + errorResponse.getReasonPhrase() + ", class : " + mContext.getClass().getSimpleName());
            Timber.d("onReceivedHttpError ======== %d : %s : %s ========", errorResponse.getStatusCode(), errorResponse.getReasonPhrase(), request.getUrl());
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            printLog("onReceivedSslError() : " + view.getUrl() + ", class : " + mContext.getClass().getSimpleName());
            Timber.d("onReceivedSslError ======== %s ========", error.toString());
            AlertDialog.Builder builder = new AlertDialog.Builder(BaseWebViewActivity.this);
            builder.setMessage(getString(R.string.pop_msg_ssl_error));
            builder.setPositiveButton(getString(R.string.btn_continue), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    handler.cancel();
                }
            });
            builder.setNegativeButton(getString(R.string.btn_cancel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    handler.cancel();
                }
            });
            AlertDialog dialog = builder.create();
            dialog.show();
        }
    }

    /**
     * Page alert and confirm dialogs are shown through DialogWebview, which receives the JsResult
     * that must be confirmed or cancelled before the page script can go on.
     */
    public class TomatoWebClient extends WebChromeClient {
        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            return DialogWebview.showAlert(BaseWebViewActivity.this, message, result);
        }

        @Override
        public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
            return DialogWebview.showConfirm(BaseWebViewActivity.this, message, result);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
        }
    }

    /**
     * Enabling clears the listener so the WebView's own long-press behavior works; disabling
     * installs mOnLongClickListener, which consumes long presses.
     */
    private void setEnabledDragging(boolean enabled) {
        if (enabled) {
            mWebView.setOnLongClickListener(null);
        } else {
            mWebView.setOnLongClickListener(mOnLongClickListener);
        }
    }

    /**
     * Returns true when the back press must not close the screen. Pass-through to the page wins
     * over blocking; while blocking, a toast explains why, using the page's message or a fixed
     * default.
     */
    protected boolean isBlockBackpress() {
        if(isPassingTheBackkeyPressToWeb()){
            return true;
        }
        if (isBlockBackpress) { // 백버튼 차단 중이면 안내문을 띄워준다.
            if(TextUtils.isEmpty(mBlockBackpressMessage)) {
                showToast("<다음에 할게요> 버튼을 눌러주세요.");
            }
            else {
                showToast(mBlockBackpressMessage);
            }
        }
        return isBlockBackpress;
    }

    /**
     * Has a side effect: when pass-through is on, it calls the page's onBackPressed before
     * returning true.
     */
    protected boolean isPassingTheBackkeyPressToWeb() {
        if(isPassingTheBackkeyPressToWeb){
            StringUtil.callJS(mWebView, "onBackPressed", "");
        }
        return isPassingTheBackkeyPressToWeb;
    }

    /**
     * Hook called from onPageFinished for the home, login and modify-info pages.
     */
    protected void pageLoaded(WebView view, String url){

    }

    /**
     * The base version only closes the loading dialog; subclasses override it to show or hide an
     * error view.
     */
    protected void errorPage(boolean isError, int errorCode) {
        hideLoadingDialog();
    }

    /**
     * Parses the JSON and stores the result as the application's login info.
     */
    private void setLoginInfo(String json) {
        LoginInfo loginInfo = StringUtil.strToObj(json, LoginInfo.class);
        TomatoApplication.getInstance().setLoginInfo(loginInfo);
    }

    /**
     * Saves each address field to preferences, then pushes the fields to the page through
     * dataChange. The first four fields go through nullToString; detail address, hCode,
     * coordinates and base-address status are stored as the getters return them.
     */
    private void updateMyAddressInfo(MyAddressInfo myAddressInfo) {
        PreferencesUtil.edit(BaseCommand.PREF_LOCATION_ADDRESS_NAME, StringUtil.nullToString(myAddressInfo.getAddrNm()));
        PreferencesUtil.edit(BaseCommand.PREF_LOCATION_ZIP_NO, StringUtil.nullToString(myAddressInfo.getZipCd()));
        PreferencesUtil.edit(BaseCommand.PREF_LOCATION_ADDRESS, StringUtil.nullToString(myAddressInfo.getJibunAddr()));
        PreferencesUtil.edit(BaseCommand.PREF_LOCATION_ROAD_ADDRESS, StringUtil.nullToString(myAddressInfo.getAddr()));
        PreferencesUtil.edit(BaseCommand.PREF_LOCATION_DETAIL_ADDRESS, myAddressInfo.getDtlAddr());
        PreferencesUtil.edit(BaseCommand.PREF_LOCATION_H_CODE, myAddressInfo.getHCode());
        PreferencesUtil.edit(BaseCommand.PREF_LOCATION_LATITUDE, myAddressInfo.getLat());
        PreferencesUtil.edit(BaseCommand.PREF_LOCATION_LONGITUDE, myAddressInfo.getLongi());
        PreferencesUtil.edit(BaseCommand.PREF_BASE_ADDRESS_CHECK_BOX_STATUS, myAddressInfo.getIsBaseAddress());
        dataChange(mWebView);
    }

    /**
     * The result code is always CLEAR_TOP_SEARCH_ADDRESS, so the caller tells the cases apart by
     * the search-address extra 'Y', which only that type adds. The transition flag is cleared
     * first so that finish skips the slide.
     */
    protected void clearTop(int type) {
        isTransition = false;
        Intent intent = new Intent();
        if (type == CLEAR_TOP_SEARCH_ADDRESS) {
            intent.putExtra(Constants.ACTIVITY_RESULT_SEARCH_ADDRESS, "Y");
        }
        // resultCode 값을 임의로 정하고 이를 확인하여 주소 팝업을 닫을지 여부 확인함
        setResult(CLEAR_TOP_SEARCH_ADDRESS, intent);
        finish();
    }

    /**
     * Closes this activity and the ones below it with the same affinity, then starts MainActivity.
     * A null or empty nextUrl, or the two-character string backslash-slash, is not passed on; for
     * push or deep-link entries, directType and directString are forwarded.
     */
    protected void goHome(String nextUrl) {
        setResult(CLEAR_TOP_NONE);
        finishAffinity();
        Intent intent =  new Intent(this, MainActivity.class);
        if(!StringUtil.isNullOrEmpty(nextUrl) && !nextUrl.equals("\\/")) intent.putExtra(BaseCommand.EXTRA_WEBVIEW_NEXT_URL, nextUrl);
        if(isDirectType()) {
            intent.putExtra(BaseCommand.CMD_DIRECT_TYPE, directType);
            intent.putExtra(BaseCommand.CMD_DIRECT_STRING, directString);
        }
        startActivity(intent);
    }

    /**
     * Opens the login page, built from the REST base URL, in a WebActivity.
     */
    protected void goLogin() {
        goWebView(String.format("%s%s", TomatoApplication.getInstance().getRestUrl(), BaseCommand.APP_LINK_LOGIN_DO), WebActivity.class);
    }

    /**
     * Empty URLs are ignored. The activity is started for result with ACTIVITY_CALL_ID_WEBVIEW, so
     * a child's result, such as the one clearTop sets, comes back to this screen.
     */
    protected void goWebView(String url, Class activity) {
        if(TextUtils.isEmpty(url)){
            return;
        }
        Intent intent = new Intent(this, activity);
        intent.putExtra(BaseCommand.EXTRA_WEBVIEW_URL, url);
        startActivityForResult(intent, Constants.ACTIVITY_CALL_ID_WEBVIEW);
    }

    /**
     * The popup's title and URL come from the WebPopupInfo parsed from the popup link.
     */
    protected void goWebPopup(WebPopupInfo popupInfo) {
        Intent intent = new Intent(this, WebPopupActivity.class);
        intent.putExtra(BaseCommand.EXTRA_WEBVIEW_TITLE, popupInfo.getTitle());
        intent.putExtra(BaseCommand.EXTRA_WEBVIEW_URL, popupInfo.getUrl());
        startActivity(intent);
    }

    /**
     * Reads the current location; while none is found it shows the search dialog and calls itself
     * again every 2000 ms. locCnt counts the failed lookups, and the tenth sets it to 10, so after
     * ten lookups and nine waits (about 18 s) the default coordinates are used. On success or
     * fallback the counter resets, the map opens and the dialog is hidden.
     */
    protected void goMap(boolean blockBackpress) {
        LocationTracker tracker = new LocationTracker(getApplicationContext());
        Location location = tracker.getLocation();
        //정상적으로 위치 값을 찾지 못한 경우
        if (location == null) {
            showLoadingDialog(getString(R.string.pop_msg_search_location));   // 위치 검색 메시지 띄우기
            locCnt += 1;
            if (locCnt < 10) {  // 약 2초 * 10 = 20초 대기
                new Handler().postDelayed(() -> {
                    goMap(blockBackpress);
                }, 2000);
            } else {    // 20초가 넘으면 기본위치 세팅하여 지도 페이지 이동
                locCnt = 0;
                // 이 값들은 위경도 정보가 정상적으로 넘어온다면 의미가 없음
                TomatoApplication.getInstance().setLocLat(Constants.DEFAULT_LOCATION_LATITUDE);
                TomatoApplication.getInstance().setLocLot(Constants.DEFAULT_LOCATION_LONGITUDE);
                goMapView(blockBackpress);
                hideLoadingDialog();
            }
        } else {    //정상적으로 위치 값을 찾아옴
            locCnt = 0;
            TomatoApplication.getInstance().setLocLat(location.getLatitude());
            TomatoApplication.getInstance().setLocLot(location.getLongitude());
            goMapView(blockBackpress);
            hideLoadingDialog();
        }
    }

    /**
     * isCallMain is sent as the string 'Y', and the flag tells MapActivity whether to block back
     * presses.
     */
    protected void goMapView(boolean blockBackpress) {
        Intent intent = new Intent(this, MapActivity.class);
        intent.putExtra("isCallMain", "Y");
        intent.putExtra(MapActivity.PARAM_IS_BLOCK_BACKPRESS, blockBackpress);
        startActivity(intent);
    }

    /**
     * Same query as getDefaultParameters, with a leading '?'.
     */
    protected String getParameters() {
        return "?" + getDefaultParameters();
    }

    /**
     * Builds the query without a leading separator, e.g. 'strCd=...&zipCd=...&addr=...'. Address
     * text fields are URL-encoded; store code, zip, coordinates and hCode are appended as stored.
     * Spaces are removed from the phone data before encoding, and the login token part from
     * ParameterUtils is appended as returned.
     */
    protected String getDefaultParameters() {
        StringBuilder parameterSB = new StringBuilder();
        parameterSB.append("strCd=" + PreferencesUtil.getString(BaseCommand.PREF_LOCATION_STR_CD, ""));
        parameterSB.append("&zipCd=" + PreferencesUtil.getString(BaseCommand.PREF_LOCATION_ZIP_NO, ""));
        parameterSB.append("&addr=" + StringUtil.urlEncode(PreferencesUtil.getString(BaseCommand.PREF_LOCATION_ROAD_ADDRESS, "")));
        parameterSB.append("&dtlAddr=" + StringUtil.urlEncode(PreferencesUtil.getString(BaseCommand.PREF_LOCATION_DETAIL_ADDRESS, "")));
        parameterSB.append("&lat=" + PreferencesUtil.getString(BaseCommand.PREF_LOCATION_LATITUDE, ""));
        parameterSB.append("&long=" + PreferencesUtil.getString(BaseCommand.PREF_LOCATION_LONGITUDE, ""));
        parameterSB.append("&hCode=" + PreferencesUtil.getString(BaseCommand.PREF_LOCATION_H_CODE, ""));
        parameterSB.append("&jibunAddr=" + StringUtil.urlEncode(PreferencesUtil.getString(BaseCommand.PREF_LOCATION_ADDRESS, "")));
        parameterSB.append("&appInfo=" + StringUtil.urlEncode(SystemUtil.getPhoneData(mContext).replace(" ", "")));
        parameterSB.append(ParameterUtils.getLoginTokenParameter());
        parameterSB.append("&type=" + "kr.co.tellevo.tomatoapp");
        return parameterSB.toString();
    }

    /**
     * Hook for permission checks before gallery or camera; it is empty here, so the photo menu
     * does nothing unless a subclass overrides it.
     */
    protected void checkPermissions(int requestCode) {

    }

    /**
     * Menu positions map 0 to gallery, 1 to camera and 2 to cancel; the dialog is not cancelable,
     * so one of them must be picked.
     */
    private void photoDialog() {
        final CharSequence[] photoSources = {"갤러리", "사진", "취소"};

        AlertDialog.Builder builder = new AlertDialog.Builder(BaseWebViewActivity.this);
        builder.setItems(photoSources, (dialog, which) -> {
            switch (which) {
                case 0: // 갤러리
                    checkPermissions(Constants.REQUEST_GALLERY_CODE);
                    break;
                case 1: // 사진
                    checkPermissions(Constants.REQUEST_CAMERA_CODE);
                    break;
                case 2: // 취소
                    dialog.dismiss();
                    break;
            }
        });
        AlertDialog dialog = builder.create();
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Single image pick; the result returns with REQUEST_GALLERY_CODE.
     */
    protected void pickGallery() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, false);
        intent.setType("image/*");
        startActivityForResult(intent, Constants.REQUEST_GALLERY_CODE);
    }

    /**
     * Decodes the image file at the given path, turns it into base64 text with
     * StringUtil.getCameraPhoto, and passes that text to the page's appAddFile as a quoted JPEG
     * data URI. Any failure is only printed, and uploadFile is cleared either way.
     */
    protected void imageUpload(String uri) {
        try {
            Bitmap bm;
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            FileInputStream in = new FileInputStream(uri);
            bm = BitmapFactory.decodeStream(in, null, options);
            in.close();
            String realPath = StringUtil.getCameraPhoto(bm);
            String str = String.format("'data:image/jpeg;base64,%s'", realPath);
            StringUtil.callJS(mWebView, "appAddFile", str);

        } catch (Exception e) {
            e.printStackTrace();
        }

        uploadFile = null;
    }

    /**
     * Gallery results resolve the content URI to a file path first; camera results use the bitmap
     * in the 'data' extra, and nothing is sent when that extra is missing or null.
     */
    protected void imageUpload(int requestCode, Intent intent) {
        if (requestCode == Constants.REQUEST_GALLERY_CODE) {
            imageUpload(StringUtil.getRealPathFromURIPath(this, intent.getData()));
        } else if (requestCode == Constants.REQUEST_CAMERA_CODE) {
            if (intent.hasExtra("data")) {
                Bitmap bitmap = (Bitmap) intent.getExtras().get("data");
                if (bitmap != null) {
                    String realPath = StringUtil.getCameraPhoto(bitmap);

                    Timber.d("imageUpload CAMERA >>>>>>>>>>>>>>> " + realPath);
                    String str = String.format("'data:image/jpeg;base64,%s'", realPath);
                    StringUtil.callJS(mWebView, "appAddFile", str);
                }
            }
        }
    }

    /**
     * The scanner result returns with ACTIVITY_CALL_ID_SCANNER.
     */
    protected void scanner() {
        startActivityForResult(new Intent(this, BarcodeActivity.class), Constants.ACTIVITY_CALL_ID_SCANNER);
    }
    /**
     * Empty hooks that urlLoading calls for the matching app links; subclasses provide the
     * behavior.
     */
    protected void schAddress() {}
    protected void schPostNum() {}
    protected void failLogin() {}
    protected void naverLogin() {}
    protected void kakaoLogin() {}

    /**
     * Starts a payment from a URL-encoded order JSON. paymethod selects the path: tomato pay and
     * tag pay use request code 456, anything else uses 123. Tag pay also needs NFC: with no
     * adapter a toast is shown, with a disabled adapter the settings screen opens, and in both
     * cases no payment starts. The wallet module's callback reports the outcome back to the page.
     */
    public void doPayment(String ex) {
        Timber.d("doPayment >>>>>>>>>>>>>>> %s", ex);
        if(StringUtil.isNullOrEmpty(ex)) return;
        try {
            JSONObject orderObject = new JSONObject(StringUtil.urlDecode(ex));
            int requestCode = ONLINE_PAY_REQUEST_CODE;
            if(PAY_METHOD_TOMATO_PAY.equals(orderObject.get("paymethod"))) {
                isTagPay = false;
                requestCode = TOMATO_OR_TAG_PAY_REQUEST_CODE;
            } else if(PAY_METHOD_TAG_PAY.equals(orderObject.get("paymethod"))) {
                isTagPay = true;
                requestCode = TOMATO_OR_TAG_PAY_REQUEST_CODE;
                NfcAdapter nfcAdapter = NfcAdapter.getDefaultAdapter(this);
                if (nfcAdapter == null) {
                    showToast(getString(R.string.toast_msg_nfc_not_support));
                    return;
                }
                if (!nfcAdapter.isEnabled()) {
                    // Opens the NFC settings screen from SDK 17 on, and the wireless settings
                    // screen below that.
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
                        startActivity(new Intent(Settings.ACTION_NFC_SETTINGS));
                    } else {
                        startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
                    }
                    return;
                }
            } else {
                isTagPay = false;
            }
            // The callback receives a JSON string. With errorCode present, tomato pay reports the
            // error unless the requested amount is '0', and tag pay closes its sheet. Without
            // errorCode, a tag-pay result closes the sheet and other results go to payResult
            // unless the amount is '0'. The check compares with the string '0', so only a JSON
            // string value matches.
            ThepayWalletKt.payment(orderObject, this, requestCode, (str) -> {
                Timber.e("doPayment 토마토페이, 태그페이 결과값 >>>>>>>>>>> %s", str);
                try {
                    JSONObject jsonObject = new JSONObject(str);
                    if (jsonObject.has("errorCode")) {
                        if (PAY_METHOD_TOMATO_PAY.equals(orderObject.get("paymethod"))) {
                            if (!"0".equals(orderObject.get("payrequestamt"))) {
                                payError(jsonObject.getString("errorCode"), jsonObject.getString("msg"));
                            }
                        } else if (PAY_METHOD_TAG_PAY.equals(orderObject.get("paymethod"))) {
                            closeTagPay();
                        }
                    } else {
                        // Here the result's own paymethod is checked, not the order's.
                        if (PAY_METHOD_TAG_PAY.equals(jsonObject.get("paymethod"))) {
                            isTagPay = false;
                            closeTagPay();
                        } else if (!"0".equals(orderObject.get("payrequestamt"))) {
                            payResult(str);
                        }
                    }
                } catch (Exception e) {}
                return null;
            });
        } catch (Exception e) {
            Timber.e("doPayment >>>>>>>>>>> %s", e.toString());
            if(e instanceof ThepayError) {
                ThePayError thePayError = StringUtil.strToObj(((ThepayError) e).getMessage(), ThePayError.class);
                if(thePayError != null) {
                    payError(thePayError.getCode(), thePayError.getMsg());
                }
            } else {
                payError(getString(R.string.tpay_result_unknown_code), getString(R.string.tpay_result_unknown_msg));
            }
        }
    }

    /**
     * respcd '0000' means success, and the whole JSON, wrapped in single quotes, goes to
     * paySuccess. Any other code goes to payError with resptext. An empty result, or a parse
     * failure such as a missing field, reports the unknown code.
     */
    private void payResult(String payResult) {
        try {
            if (StringUtil.isNotEmpty(payResult)) {
                JSONObject object = new JSONObject(payResult);
                String respCode = object.getString("respcd");
                if ("0000".equals(respCode)) {
                    payResult = String.format("'%s'", object.toString());
                    StringUtil.callJS(mWebView, "paySuccess", payResult);
                } else {
                    payError(respCode, object.getString("resptext"));
                }
            } else {
                payError(Constants.ERROR_UNKNOWN_CODE, Constants.ERROR_UNKNOWN_MESSAGE);
            }
        } catch (Exception e) {
            payError(Constants.ERROR_UNKNOWN_CODE, Constants.ERROR_UNKNOWN_MESSAGE);
        }
    }

    /**
     * Calls payError(code, msg) on the page with both values in single quotes; code E1 and message
     * fail give "'E1', 'fail'".
     */
    protected void payError(String code, String resMsg) {
        String arg = String.format("'%s', '%s'", code, resMsg);
        StringUtil.callJS(mWebView, "payError", arg);
    }

    /**
     * Dispatches app links by prefix in a fixed order, so a URL that matches several checks takes
     * the first one: the home-address check runs before the home check, and the goods-detail check
     * before the general goods check. Dragging is disabled before any dispatch, and ordinary URLs
     * reach the last branch.
     */
    private void urlLoading(WebView view, String url) {
        setEnabledDragging(false);
        if (url != null && !url.equals(BaseCommand.APP_LINK_ABOUT_BLANK)) {
            if (url.startsWith(BaseCommand.APP_LINK_HOME_ADDRESS)) {
                clearTop(CLEAR_TOP_SEARCH_ADDRESS);
            } else if (url.startsWith(BaseCommand.APP_LINK_HOME)) {
                // Whatever follows the home prefix is the next URL, and its first character is
                // dropped before goHome. With nothing after the prefix, other screens finish back
                // and the home screen calls selfPressed.
                String nextUrl = url.replace(BaseCommand.APP_LINK_HOME, "");
                if(StringUtil.isNullOrEmpty(nextUrl)){
                    if(curWebView != WEBVIEW_TYPE_HOME){
                        clearTop(CLEAR_TOP_NONE);
                    } else {
                        selfPressed();
                    }
                } else {
                    goHome(nextUrl.substring(1));
                }
            } else if (url.startsWith(BaseCommand.APP_LINK_RELOAD)) {
                // A store code after the reload prefix replaces the saved one before the app
                // restarts at home.
                String strCd = url.replace(BaseCommand.APP_LINK_RELOAD, "");
                if(StringUtil.isNotEmpty(strCd)) PreferencesUtil.edit(BaseCommand.PREF_LOCATION_STR_CD, strCd);
                goHome("");
            } else if (url.startsWith(BaseCommand.APP_LINK_PAGEBACK)) {
                backPressed();
            } else if (url.startsWith(BaseCommand.APP_MART_SEARCH)) {
                checkLocationApiAndMoveMartSearchPage();
            } else if (url.startsWith(BaseCommand.APP_LINK_KAKAO_LOGIN)) {
                kakaoLogin();
            } else if (url.startsWith(BaseCommand.APP_LINK_NAVER_LOGIN)) {
                naverLogin();
            } else if (url.startsWith(BaseCommand.APP_LINK_FAIL_LOGIN)) {
                failLogin();
            } else if (url.startsWith(BaseCommand.APP_LINK_LOGOUT)) {
                TomatoApplication.getInstance().setLogout();
                logout();
                goHome("");
            } else if (url.startsWith(BaseCommand.APP_LINK_MODIFY_ID)) {
                // The stored ID and password are updated only when the saved sign-in type is '01'.
                if("01".equals(PreferencesUtil.getString(BaseCommand.PREF_SIGN_IN_TP, ""))) {
                    PreferencesUtil.edit(BaseCommand.PREF_SIGN_IN_ID, url.replace(BaseCommand.APP_LINK_MODIFY_ID, ""));
                }
            } else if (url.startsWith(BaseCommand.APP_LINK_MODIFY_PASSWORD)) {
                if("01".equals(PreferencesUtil.getString(BaseCommand.PREF_SIGN_IN_TP, ""))) {
                    PreferencesUtil.edit(BaseCommand.PREF_SIGN_IN_PW, url.replace(BaseCommand.APP_LINK_MODIFY_PASSWORD, ""));
                }
            } else if (url.startsWith(BaseCommand.APP_LINK_MAP)) {
                // Flags follow the link split on ':', from the third part on; 'a:b:c:X' gives [a,
                // b, c, X], and only c and X are compared with BLOCK_BACKPRESS.
                String[] linkParts = url.split(":");
                boolean blockBackpress = false;
                for(int i = 2 ; i < linkParts.length ; i++){
                    if(linkParts[i].equals(BaseCommand.BLOCK_BACKPRESS)) {
                        blockBackpress = true; break;
                    }
                }
                displayLocationSettingsRequest(blockBackpress);  //맵
            } else if (url.startsWith(BaseCommand.APP_LINK_STORE_SELECT)) {
                // Selecting a store saves it, opens home and finishes this screen without the
                // slide; an empty code does nothing.
                String strCd = url.replace(BaseCommand.APP_LINK_STORE_SELECT, "");
                if(StringUtil.isNotEmpty(strCd)) {
                    PreferencesUtil.edit(BaseCommand.PREF_LOCATION_STR_CD, strCd);
                    goHome("");
                    isTransition = false;
                    finish();
                }
            } else if (url.startsWith(BaseCommand.APP_LINK_STORE_CHANGE)) {
                // The payload is JSON holding the new store code and the next URL to open.
                String strCdJson = url.replace(BaseCommand.APP_LINK_STORE_CHANGE, "");
                if(StringUtil.isNotEmpty(strCdJson)){
                    ChangeStore changeStore = StringUtil.strToObj(strCdJson, ChangeStore.class);
                    PreferencesUtil.edit(BaseCommand.PREF_LOCATION_STR_CD, changeStore.getStr_cd());
                    TomatoApplication.getInstance().setStoreChange(true);
                    goWebView(changeStore.getNextUrl(), WebActivity.class);
                }
            } else if (url.startsWith(BaseCommand.APP_LINK_DIRECT)) {
                // Saves the store code and clears the first-run flag without navigating anywhere.
                String strCd = url.replace(BaseCommand.APP_LINK_DIRECT, "");
                if(StringUtil.isNotEmpty(strCd)){
                    PreferencesUtil.edit(BaseCommand.PREF_LOCATION_STR_CD, strCd);
                    PreferencesUtil.edit(BaseCommand.PREF_CHECK_FIRST, false);
                    TomatoApplication.getInstance().setStoreChange(true);
                }
            } else if (url.startsWith(BaseCommand.APP_LINK_ADDRESS)) {
                schAddress();
            } else if (url.startsWith(BaseCommand.APP_LINK_SCAN)) {
                scanner();
            } else if (url.startsWith(BaseCommand.APP_LINK_PHOTO)) {
                photoDialog();
            } else if (url.startsWith(BaseCommand.APP_LINK_CALL_MART)) {
                makeCall(url.replace(BaseCommand.APP_LINK_CALL_MART, ""));
            } else if (url.startsWith(BaseCommand.APP_LINK_FILE_PATH)) {
                fileDownload(url.replace(BaseCommand.APP_LINK_FILE_PATH, ""));
            } else if (url.startsWith(BaseCommand.APP_LINK_IMG_VIEW_PAGER)) {
                String imgStr = url.replace(BaseCommand.APP_LINK_IMG_VIEW_PAGER, "");
                Intent intent = new Intent(this, ImageViewerActivity.class);
                intent.putExtra("imgStr", imgStr);
                startActivity(intent);
            } else if (url.startsWith(BaseCommand.APP_LINK_PAY)) {
                String orderInfo = url.replace(BaseCommand.APP_LINK_PAY, "");
                doPayment(orderInfo);
            } else if (url.startsWith(BaseCommand.APP_LINK_POST_NUM)) {
                schPostNum();
            } else if (url.startsWith(BaseCommand.APP_LINK_BOOKMARK)) {
                TomatoApplication.getInstance().setBookmarkChange(true);
            } else if (url.startsWith(BaseCommand.APP_LINK_VERSION)) {
                String funcName = StringUtil.urlDecode(url.replace(BaseCommand.APP_LINK_VERSION, ""));
                // Sent as a quoted literal so the page function receives a JS string.
                String versionName = "'" + "1.2.2.98" + "'";
                StringUtil.callJS(mWebView, funcName, versionName);
            } else if (url.startsWith(BaseCommand.APP_LINK_POPUP)) {
                // The decoded payload is JSON for WebPopupInfo with the title and URL to show.
                String webPopupInfoStr = StringUtil.urlDecode(url.replace(BaseCommand.APP_LINK_POPUP, ""));
                Timber.d(webPopupInfoStr);
                WebPopupInfo webPopupInfo = StringUtil.strToObj(webPopupInfoStr, WebPopupInfo.class);
                goWebPopup(webPopupInfo);
            } else if (url.startsWith(BaseCommand.APP_LINK_TOAST)) {
                String message = StringUtil.urlDecode(url.replace(BaseCommand.APP_LINK_TOAST, ""));
                showToast(message);
            } else if (url.startsWith(BaseCommand.APP_LINK_CASHIER)) {
                String functionNm = StringUtil.urlDecode(url.replace(BaseCommand.APP_LINK_CASHIER, ""));
                showDialogForReferrerCodeInput(functionNm);
            } else if (url.startsWith(BaseCommand.APP_BLOCKBACKPRESS)) {
                // The message prefix is stripped and the rest decoded; when the URL has no message
                // part and nothing to decode, msg equals the URL and the previous message is kept.
                isBlockBackpress = true;
                String msg = StringUtil.urlDecode(url.replace(BaseCommand.APP_BLOCKBACKPRESS_MESSAGE, ""));
                if(!url.equals(msg)) {
                    mBlockBackpressMessage = msg;
                }
            } else if (url.startsWith(BaseCommand.APP_RUNBACKPRESS)) {
                // Lifts blocking and drops the custom message.
                isBlockBackpress = false;
                mBlockBackpressMessage = "";
            } else if (url.contains(BaseCommand.APP_LINK_HOME_DO)) {
                // Home page URLs get the location and login query appended with '&' or '?',
                // depending on whether a query already exists; only the home screen loads the URL,
                // other screens go home instead.
                String parameter = getDefaultParameters();
                if (url.contains("?")) {
                    url += "&" + parameter;
                } else {
                    url += "?" + parameter;
                }
                if (curWebView == WEBVIEW_TYPE_HOME) {
                    view.loadUrl(url);
                } else {
                    goHome("");
                }
            } else if (url.contains(BaseCommand.APP_LINK_JOIN_FIN_DO)) {
                // Clears the stored login info before loading the join-finish page.
                TomatoApplication.getInstance().setLoginInfo(null);
                view.loadUrl(url);
            } else if (url.contains(BaseCommand.APP_LINK_GOD_DETAIL_DO)) {
                // Goods detail pages load in place on a detail screen, otherwise in a new
                // ItemDetailActivity.
                if (curWebView == WEBVIEW_TYPE_ITEM_DETAIL) {
                    view.loadUrl(url);
                } else {
                    goWebView(url, ItemDetailActivity.class);
                }
            } else if (url.contains(BaseCommand.APP_LINK_GOD)) {
                if (curWebView == WEBVIEW_TYPE_ITEM_LIST) {
                    view.loadUrl(url);
                } else {
                    goWebView(url, ItemListActivity.class);
                }
            } else if (url.startsWith(BaseCommand.APP_GET_DEVICE_INFO)) {
                // The payload is the decoded name of the page function that receives the device
                // info.
                String fnName = StringUtil.urlDecode(url.replace(BaseCommand.APP_GET_DEVICE_INFO, ""));
                sendDeviceInfo(fnName);
            } else if (url.startsWith(BaseCommand.APP_ENTER_LOGIN_PAGE)) {
                // Entering the login page sets the restart type to PREF_RESTART_TYPE_NOT.
                PreferencesUtil.edit(BaseCommand.PREF_RESTART_TYPE, BaseCommand.PREF_RESTART_TYPE_NOT);
            } else if (!url.startsWith(BaseCommand.APP_ETC)) {
                view.clearCache(true);  // 웹뷰 캐시 삭제
                if (curWebView == WEBVIEW_TYPE_WEB) {
                    view.loadUrl(url);
                } else {
                    goWebView(url, WebActivity.class);
                }
            }
        }
    }

    /**
     * Hook called on the logout link after the application's login is cleared and before going
     * home.
     */
    protected void logout() {

    }

    private void sendDeviceInfo(String fnName) {
        // The stored login goes only to the app's own pages; a page from another host gets nothing.
        if (!TextUtils.equals(Uri.parse(String.valueOf(mWebView.getUrl())).getHost(), Uri.parse(String.valueOf(TomatoApplication.getInstance().getRestUrl())).getHost())) return;
        // Without a push token yet, it asks the application to fetch one and runs again when the
        // listener reports success or failure.
        String token = TomatoApplication.getInstance().getFcmRegId();
        if (TextUtils.isEmpty(token)) {
            TomatoApplication.getInstance().setFirebaseToken(new TomatoApplication.OnFirebaseLoadListener() {
                @Override
                public void onSuccess() {
                    sendDeviceInfo(fnName);
                }

                @Override
                public void onFailed() {
                    sendDeviceInfo(fnName);
                }
            });
            return;
        }
        // The JSON carries the push token, saved sign-in fields, store code and address, with the
        // address text fields URL-encoded. A JSONException is only printed, and whatever was
        // already put is still sent.
        JSONObject jsonToken = new JSONObject();
        try {
            jsonToken.put("appInfo", StringUtil.urlEncode(SystemUtil.getPhoneData(mContext).replace(" ", "")));
            jsonToken.put("token", token);
            jsonToken.put("id", PreferencesUtil.getString(BaseCommand.PREF_SIGN_IN_ID, ""));
            jsonToken.put("pw", PreferencesUtil.getString(BaseCommand.PREF_SIGN_IN_PW, ""));
            jsonToken.put("login_tp", PreferencesUtil.getString(BaseCommand.PREF_SIGN_IN_TP, ""));
            jsonToken.put("auto_yn", PreferencesUtil.getString(BaseCommand.PREF_SIGN_IN_AUTO_YN, ""));
            jsonToken.put("str_cd", PreferencesUtil.getString(BaseCommand.PREF_LOCATION_STR_CD, ""));
            jsonToken.put("ltoken", PreferencesUtil.getString(BaseCommand.PREF_LOGIN_TOKEN, ""));
            jsonToken.put("addrNm", StringUtil.urlEncode(PreferencesUtil.getString(BaseCommand.PREF_LOCATION_ADDRESS_NAME, "")));
            jsonToken.put("zipCd", PreferencesUtil.getString(BaseCommand.PREF_LOCATION_ZIP_NO, ""));
            jsonToken.put("addr", StringUtil.urlEncode(PreferencesUtil.getString(BaseCommand.PREF_LOCATION_ROAD_ADDRESS, "")));
            jsonToken.put("dtlAddr", StringUtil.urlEncode(PreferencesUtil.getString(BaseCommand.PREF_LOCATION_DETAIL_ADDRESS, "")));
            jsonToken.put("lat", PreferencesUtil.getString(BaseCommand.PREF_LOCATION_LATITUDE, ""));
            jsonToken.put("longi", PreferencesUtil.getString(BaseCommand.PREF_LOCATION_LONGITUDE, ""));
            jsonToken.put("hCode", PreferencesUtil.getString(BaseCommand.PREF_LOCATION_H_CODE, ""));
            jsonToken.put("jibunAddr", StringUtil.urlEncode(PreferencesUtil.getString(BaseCommand.PREF_LOCATION_ADDRESS, "")));
            jsonToken.put("ran_mshp_id", PreferencesUtil.getString(BaseCommand.PREF_SIGN_IN_RAN_MSHP_ID, ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The JSON text is passed as the page function's argument.
        StringUtil.callJS(mWebView, fnName, jsonToken.toString());
    }

    /**
     * Asks Play services whether the location settings fit a high-accuracy request. SUCCESS opens
     * the map. RESOLUTION_REQUIRED saves the back-press flag and shows the system dialog, whose
     * result returns to onActivityResult with ACTION_LOCATION_SOURCE_SETTINGS. Other status codes
     * do nothing.
     */
    private void displayLocationSettingsRequest(boolean blockBackpress) {
        PendingResult<LocationSettingsResult> result = getPendingResult();
        result.setResultCallback(locationSettingsResult -> {
            final Status status = locationSettingsResult.getStatus();
            switch (status.getStatusCode()) {
                case LocationSettingsStatusCodes.SUCCESS:
                    Timber.d("displayLocationSettingsRequest >>>>>>>>>>>>>>>>>>>>>>> SUCCESS");
                    goMap(blockBackpress);
                    break;
                case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                    try {
                        mIsBlockBackpress = blockBackpress; // activityResult 후에 map 이동할때 쓰임.
                        Timber.d("displayLocationSettingsRequest >>>>>>>>>>>>>>>>>>>>>>> RESOLUTION_REQUIRED");
                        // Show the Permission dialog.
                        status.startResolutionForResult(BaseWebViewActivity.this, Constants.ACTION_LOCATION_SOURCE_SETTINGS);
                    } catch (IntentSender.SendIntentException e) {
                        Timber.i("PendingIntent unable to execute request.");
                    }
                    break;
            }
        });
    }

    /**
     * Shortcut with CENTER gravity.
     */
    protected void showToast(String message) {
        showToast(message, Gravity.CENTER);
    }

    protected void showToast(String message, Integer gravity) {
        SystemUtil.showToast(this, message);
    }

    /**
     * Reuses a dialog that is already showing and only replaces its message, so repeated calls,
     * such as goMap's retries, do not stack dialogs.
     */
    public void showLoadingDialog(String message) {
        if(isFinishing()) return;

        if(progressDialog == null) {
            progressDialog = new AppCompatDialog(this);
            progressDialog.setCancelable(false);
            progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            progressDialog.setContentView(R.layout.dlg_loading);
        }
        if(!progressDialog.isShowing()) {
            progressDialog.show();
        }
        TextView tvProgressMessage = progressDialog.findViewById(R.id.tvProgressMessage);
        tvProgressMessage.setText(message);
    }

    /**
     * Dropping the reference means the next showLoadingDialog builds a new dialog.
     */
    public void hideLoadingDialog() {
        if(progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    /**
     * Dials through ACTION_DIAL. From Marshmallow on, without CALL_PHONE granted, the number is
     * saved and the permission requested, and onRequestPermissionsResult dials it once granted.
     * Empty numbers are ignored.
     */
    protected void makeCall(String no) {
        if(StringUtil.isNullOrEmpty(no)) return;
        String uri = String.format("tel:%s", no);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (EasyPermissions.hasPermissions(this, Manifest.permission.CALL_PHONE)) {
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse(uri)));
            } else {
                callNo = no;
                EasyPermissions.requestPermissions(this, getString(R.string.toast_message_permission_denied), Constants.PERMISSION_REQUEST_CODE, Manifest.permission.CALL_PHONE);
            }
        } else {
            startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse(uri)));
        }
    }

    /**
     * Downloads through FileDownload when storage write permission is held; otherwise the path is
     * saved and downloaded from onRequestPermissionsResult after a grant.
     */
    public void fileDownload(String filePath) {
        if (EasyPermissions.hasPermissions(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            FileDownload fileDownload = new FileDownload(this);
            fileDownload.loadFile(filePath);
        } else {
            // 권한 허용 후 다운로드할 파일 경로
            downloadFilePath = filePath;
            EasyPermissions.requestPermissions(this, getString(R.string.toast_message_permission_denied), Constants.PERMISSION_REQUEST_DOWNLOAD, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Timber.d("onRequestPermissionsResult requestCode >>>>>>>>>>>>>>>>>>>>>>>>>>>>> %d", requestCode);
        if (requestCode == Constants.PERMISSION_REQUEST_CODE) {
            if (grantResults != null && EasyPermissions.hasPermissions(this, Manifest.permission.CALL_PHONE)) {
                String uri = String.format("tel:%s", callNo);
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse(uri)));
                callNo = "";
            }
        } else if (requestCode == Constants.PERMISSION_REQUEST_DOWNLOAD) {
            if (grantResults != null && EasyPermissions.hasPermissions(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                FileDownload fileDownload = new FileDownload(this);
                fileDownload.loadFile(downloadFilePath);
                downloadFilePath = "";
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    /**
     * Clears the pending phone number.
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        callNo = "";
    }

    /**
     * Shows the tag-pay sheet in R.id.container with a back-stack entry, so onBackPressed and the
     * sheet's own listener both pop it. commitAllowingStateLoss lets the commit run even after the
     * state is saved, which can happen with the delayed reopen from onActivityResult.
     */
    public void openTagPay() {
        tagPayFragment = TagPayFragment.newInstance();
        tagPayFragment.addFragmentInteractionListener(v -> onBackPressed());
        getSupportFragmentManager()
                .beginTransaction()
                .setCustomAnimations(R.anim.anim_slide_up, 0, 0, R.anim.anim_slide_down) // 올라올때는 슬라이드업 애니메이션, 내려갈때는 슬라이드다운 애니메이션
                .replace(R.id.container, tagPayFragment, "3000")
                .addToBackStack(null)
                .commitAllowingStateLoss();
    }

    /**
     * Lets the sheet show its result, then pops it 2000 ms later through onBackPressed, which pops
     * the fragment back stack while an entry exists.
     */
    protected void closeTagPay() {
        if(tagPayFragment != null) {
            tagPayFragment.tagResult();
        }
        new Handler().postDelayed(() -> {
            onBackPressed();
        }, 2000);
    }

    /**
     * Sends ten single-quoted arguments to fnHomeSelectMapAddr: store code, address name, zip,
     * road address, detail address, latitude, longitude, hCode, lot address and base-address
     * status, with the text fields URL-encoded. The status is read before it is reset to '0', and
     * the application's data-change flag is cleared afterwards.
     */
    protected void dataChange(WebView view) {
        // 선택한 주소 정보를 웹에 전달
        StringBuilder parameterSB = new StringBuilder();
        parameterSB.append("'" + PreferencesUtil.getString(BaseCommand.PREF_LOCATION_STR_CD, "") + "'");
        parameterSB.append(",'" + StringUtil.urlEncode(PreferencesUtil.getString(BaseCommand.PREF_LOCATION_ADDRESS_NAME, "")) + "'"); // 주소명
        parameterSB.append(",'" + PreferencesUtil.getString(BaseCommand.PREF_LOCATION_ZIP_NO, "") + "'"); // 우편번호
        parameterSB.append(",'" + StringUtil.urlEncode(PreferencesUtil.getString(BaseCommand.PREF_LOCATION_ROAD_ADDRESS, "")) + "'");
        parameterSB.append(",'" + StringUtil.urlEncode(PreferencesUtil.getString(BaseCommand.PREF_LOCATION_DETAIL_ADDRESS, "")) + "'");
        parameterSB.append(",'" + PreferencesUtil.getString(BaseCommand.PREF_LOCATION_LATITUDE, "") + "'");
        parameterSB.append(",'" + PreferencesUtil.getString(BaseCommand.PREF_LOCATION_LONGITUDE, "") + "'");
        parameterSB.append(",'" + PreferencesUtil.getString(BaseCommand.PREF_LOCATION_H_CODE, "") + "'");
        parameterSB.append(",'" + StringUtil.urlEncode(PreferencesUtil.getString(BaseCommand.PREF_LOCATION_ADDRESS, "")) + "'");
        parameterSB.append(",'" + PreferencesUtil.getString(BaseCommand.PREF_BASE_ADDRESS_CHECK_BOX_STATUS, "") + "'");
        StringUtil.callJS(view, "fnHomeSelectMapAddr", parameterSB.toString());
        PreferencesUtil.edit(BaseCommand.PREF_BASE_ADDRESS_CHECK_BOX_STATUS, "0");
        TomatoApplication.getInstance().setDataChange(false);
    }

    /**
     * True for push, deep-link, change-mart deep-link and QR deep-link entries.
     */
    protected boolean isDirectType() {
        return Constants.DIRECT_TYPE_PUSH.equals(directType) || Constants.DIRECT_TYPE_DEEP_LINK.equals(directType)
                || Constants.DIRECT_TYPE_CHANGE_MART_DEEP_LINK.equals(directType) || Constants.DIRECT_TYPE_QRCode_DEEP_LINK.equals(directType);
    }

    /**
     * Connects a Play services client, checks the settings against a high-accuracy request (10000
     * ms interval, 5000 ms fastest), and disconnects the client once a status arrives.
     */
    protected PendingResult<LocationSettingsResult> getPendingResult() {
        GoogleApiClient googleApiClient = new GoogleApiClient.Builder(mContext)
                .addApi(LocationServices.API).build();
        googleApiClient.connect();
        LocationRequest locationRequest = LocationRequest.create();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        locationRequest.setInterval(10000);
        locationRequest.setFastestInterval(5000);
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().addLocationRequest(locationRequest);
        builder.setAlwaysShow(true);
        PendingResult<LocationSettingsResult> result = LocationServices.SettingsApi.checkLocationSettings(googleApiClient, builder.build());
        result.addStatusListener(status -> googleApiClient.disconnect());
        return result;
    }

    /**
     * Fallback search with position 0.0, 0.0 and an empty address code.
     */
    private void moveMartSearchPage() {
        LocationInfo locationInfo = new LocationInfo();
        locationInfo.setXPos(0.0);
        locationInfo.setYPos(0.0);
        locationInfo.setAddrCd("");
        moveMartSearchPage(locationInfo);
    }

    public void moveMartSearchPage(LocationInfo locationInfo) {
        String url = MapHelper.getInstance().getMartSearchPageUrl(locationInfo);
        mWebView.loadUrl(url);
    }

    /**
     * With fine-location permission and a current location, asks the view model for the hCode,
     * passing longitude before latitude; otherwise it falls back to the default search page.
     */
    private void requestHCode() {
        if (EasyPermissions.hasPermissions(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
            LocationTracker tracker = new LocationTracker(getApplicationContext());
            Location location = tracker.getLocation();
            if (location != null) {
                mBaseViewModel.getHCode(location.getLongitude(), location.getLatitude());
            } else {
                moveMartSearchPage();
            }
        } else {
            moveMartSearchPage();
        }
    }

    /**
     * Success leads to the location-based search; when the settings would need the user's action
     * or cannot change, the default search opens without asking.
     */
    protected void checkLocationApiAndMoveMartSearchPage() {
        PendingResult<LocationSettingsResult> result = getPendingResult();
        result.setResultCallback(locationSettingsResult -> {
            final Status status = locationSettingsResult.getStatus();
            switch (status.getStatusCode()) {
                case LocationSettingsStatusCodes.SUCCESS:
                    requestHCode();
                    break;
                case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                    moveMartSearchPage();
                    break;
                case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                    moveMartSearchPage();
                    break;
            }
        });
    }

    /**
     * Hooks for the custom dialogs' buttons, called with the requestCode the dialog was shown
     * with.
     */
    protected void onDialogConfirm(int requestCode) {

    }

    protected void onDialogCancel(int requestCode) {

    }

    /**
     * Shows the referrer code input and passes the entered value to functionNm, or an empty string
     * on cancel; the value's toString is passed to callJS without added quotes.
     */
    private void showDialogForReferrerCodeInput(String functionNm) {
        DialogUtils.showForReferrerCodeInputDialog(this, new DialogUtils.OnDialogListener() {
            @Override
            public void onDialogConfirm(int requestCode, Object value) {
                StringUtil.callJS(mWebView, functionNm, value.toString());
            }

            @Override
            public void onDialogCancel(int requestCode) {
                StringUtil.callJS(mWebView, functionNm, "");
            }
        }, 1);
    }
}
