/*
 * Shows a web address-search page inside a fragment and hands the chosen address back to the host.
 * onCreateView inflates the binding and keeps its WebView. onViewCreated then gets the input
 * manager, builds the view model, configures the WebView and loads the search page with the login
 * token and phone data. Last, it watches the view model's refresh event for retries. The page
 * calls back through AndroidBridge, which either closes the popup or first saves a JSON address to
 * preferences. The web clients share isErrorPage, mLastLoadingUrl and the loading dialog with the
 * retry logic to switch between the page and an error message.
 */
package kr.co.tellevo.tomatoapp.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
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

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatDialog;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import kr.co.tellevo.tomatoapp.R;
import kr.co.tellevo.tomatoapp.TomatoApplication;
import kr.co.tellevo.tomatoapp.databinding.FrgAddressSearchBinding;
import kr.co.tellevo.tomatoapp.model.MyAddressInfo;
import kr.co.tellevo.tomatoapp.text.BaseCommand;
import kr.co.tellevo.tomatoapp.util.DialogWebview;
import kr.co.tellevo.tomatoapp.util.PreferencesUtil;
import kr.co.tellevo.tomatoapp.util.StringUtil;
import kr.co.tellevo.tomatoapp.util.SystemUtil;
import kr.co.tellevo.tomatoapp.viewmodel.AddressSearchViewModel;

public class AddressSearchFragment extends Fragment {
    // variable
    private Activity activity;
    private View currentView;
    private FrgAddressSearchBinding viewBinding;
    private AddressSearchViewModel viewModel;

    private InputMethodManager imm;
    private WebView mWebView;
    /**
     * Set true by onReceivedError and cleared only by the refresh observer; while it is true,
     * onPageFinished leaves the error view in place, so a failed load keeps showing its message.
     */
    private boolean isErrorPage = false;
    /**
     * Updated by the String overload of shouldOverrideUrlLoading and by onPageStarted; the refresh
     * observer loads it when the WebView reports no current URL.
     */
    private String mLastLoadingUrl = "";
    /**
     * Name the bridge is registered under, so page scripts reach it as tomato.app(message).
     */
    private String JAVASCRIPT_INTERFACE_NAME = "tomato";

    /**
     * Created lazily by showLoadingDialog and set back to null by hideLoadingDialog, so the next
     * show builds a fresh dialog.
     */
    private AppCompatDialog progressDialog = null;

    /**
     * Single listener set by addFragmentInteractionListener; it receives false after a plain close
     * and true after an address has been saved.
     */
    private OnFragmentInteractionListener listener = null;


    public AddressSearchFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        if (context instanceof Activity){
            activity =(Activity) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with attachToRoot false because the fragment manager attaches the returned
        // root; the WebView is kept here so the init steps in onViewCreated can configure it.
        viewBinding = DataBindingUtil.inflate(inflater, R.layout.frg_address_search, container, false);
        mWebView = viewBinding.mWebView;
        viewBinding.setLifecycleOwner(this);
        currentView = viewBinding.getRoot();
        return currentView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Order matters: initDataBinding creates viewModel, and initAfterBinding observes
        // viewModel.refreshEvent, so swapping them would dereference a null view model.
        initStartView();
        initDataBinding();
        initAfterBinding();
    }


    protected void initStartView() {
        // Kept for closeAddressPopup, which hides the soft keyboard before the popup closes.
        imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    }


    /**
     * Turns on remote WebView content debugging only when the app's flags carry FLAG_DEBUGGABLE;
     * the setting is static, so it applies to every WebView in the process.
     */
    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    private void setWebViewDebugMode() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            ApplicationInfo applicationInfo = getActivity().getApplicationInfo();
            int appFlags = applicationInfo.flags;
            if ((appFlags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    // Enable webview debugging
                    WebView.setWebContentsDebuggingEnabled(true);
                }
            }
        }
    }

    /**
     * isCallMain picks the cache mode on KitKat and above: true uses cached content before the
     * network, false bypasses the cache. The user agent gets " APP_ANDROID" appended. File access
     * is disabled, while JavaScript and DOM storage are enabled for the page and the bridge.
     */
    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    protected void initWebView(boolean isCallMain) {
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setUserAgentString(webSettings.getUserAgentString() + " APP_ANDROID");  // 유저에이전트 붙임
        webSettings.setUseWideViewPort(true);

        webSettings.setTextZoom(100);
        webSettings.setAllowFileAccess(false);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);

        setWebViewDebugMode();
        webSettings.setJavaScriptEnabled(true);

        webSettings.setDomStorageEnabled(true);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {  // kitkat 이상인 경우

            // 웹뷰 하드웨어 가속 설정
            mWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);

            webSettings.setLoadWithOverviewMode(true);

            // For example newInstance("Y") reaches here with true and selects
            // LOAD_CACHE_ELSE_NETWORK; any other argument gives LOAD_NO_CACHE.
            if(isCallMain) {
                webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
            }else {
                webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
            }

        } else {    // kitkat 미만인 경우
            // 웹뷰 하드웨어 가속 설정
            mWebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            // Below KitKat no cache mode is set; the page uses a software layer and single-column
            // layout.
            webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        }

        // 웹뷰 JavascriptInterface 설정
        mWebView.setWebChromeClient(new TomatoWebClient());
        mWebView.setWebViewClient(new TomatoWebViewClient());
        mWebView.addJavascriptInterface(new AndroidBridge(), JAVASCRIPT_INTERFACE_NAME);
        // Returning true consumes every long press, so the WebView's own long-press handling never
        // runs.
        mWebView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });
    }

    /**
     * Hides the keyboard using the WebView's window token, then reports false to the listener;
     * with no listener attached only the keyboard is hidden.
     */
    private void closeAddressPopup() {
        imm.hideSoftInputFromWindow(mWebView.getWindowToken(), 0);
        // 프래그먼트 닫기
        if (listener != null) {
            listener.onFragmentInteraction(false);
        }
    }

    /**
     * Parses the JSON with StringUtil.strToObj and writes each field to preferences. Only the
     * first four values pass through nullToString; the rest are stored as returned.
     * setDataChange(true) then flags the application-wide data as changed before the listener is
     * told true.
     */
    private void closeAddressPopupAndChangeMyAddressInfo(String jsonString) {
        MyAddressInfo myAddressInfo = StringUtil.strToObj(jsonString, MyAddressInfo.class);

        PreferencesUtil.edit(BaseCommand.PREF_LOCATION_ADDRESS_NAME, StringUtil.nullToString(myAddressInfo.getAddrNm()));
        PreferencesUtil.edit(BaseCommand.PREF_LOCATION_ZIP_NO, StringUtil.nullToString(myAddressInfo.getZipCd()));
        PreferencesUtil.edit(BaseCommand.PREF_LOCATION_ADDRESS, StringUtil.nullToString(myAddressInfo.getJibunAddr()));
        PreferencesUtil.edit(BaseCommand.PREF_LOCATION_ROAD_ADDRESS, StringUtil.nullToString(myAddressInfo.getAddr()));
        PreferencesUtil.edit(BaseCommand.PREF_LOCATION_DETAIL_ADDRESS, myAddressInfo.getDtlAddr());
        PreferencesUtil.edit(BaseCommand.PREF_LOCATION_H_CODE, myAddressInfo.getHCode());
        PreferencesUtil.edit(BaseCommand.PREF_LOCATION_LATITUDE, myAddressInfo.getLat());
        PreferencesUtil.edit(BaseCommand.PREF_LOCATION_LONGITUDE, myAddressInfo.getLongi());
        PreferencesUtil.edit(BaseCommand.PREF_BASE_ADDRESS_CHECK_BOX_STATUS, myAddressInfo.getIsBaseAddress());
        TomatoApplication.getInstance().setDataChange(true);

        // 프래그먼트 닫기
        listener.onFragmentInteraction(true);
    }

    /**
     * Requires arguments from newInstance: the string "Y" under isCallMain means true, and any
     * other value, including a missing one, means false. The two %s slots receive the URL-encoded
     * login token, which is empty when none is stored, and the phone data with spaces stripped
     * before encoding.
     */
    protected void initDataBinding() {

        viewModel = new AddressSearchViewModel(getActivity().getApplication());
        viewBinding.setViewModel(viewModel);
        viewBinding.setLifecycleOwner(this);

        initWebView("Y".equals(getArguments().getString("isCallMain")));
        String address_url = TomatoApplication.getInstance().getRestUrl() + "/app/addrSearch.do?_ltoken=%s&appInfo=%s&callType=map";

        mWebView.loadUrl(String.format(address_url, StringUtil.urlEncode(PreferencesUtil.getString(BaseCommand.PREF_LOGIN_TOKEN, "")), StringUtil.urlEncode(SystemUtil.getPhoneData(getActivity()).replace(" ", ""))));
    }

    /**
     * Always hides the loading dialog first. postValue lets this run from any thread. For an error
     * the message gets the code appended, e.g. errorCode -2 shows the network message followed by
     * " (-2)".
     */
    protected void errorPage(boolean isError, int errorCode) {
        hideLoadingDialog();
        viewModel.isErrorPage.postValue(isError);
        if (isError) {
            viewBinding.tvMessage.setText(getString(R.string.info_error_network_message) + " (" + errorCode + ")");
        }
    }

    /**
     * Does nothing once the activity is finishing. Reuses a single non-cancelable dialog with a
     * transparent background, and updates the message text on every call even if the dialog is
     * already showing.
     */
    public void showLoadingDialog(String message) {
        if (!getActivity().isFinishing()) {
            if (progressDialog == null) {
                progressDialog = new AppCompatDialog(getActivity());
                progressDialog.setCancelable(false);
                progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                progressDialog.setContentView(R.layout.dlg_loading);
            }

            if (!progressDialog.isShowing()) {
                progressDialog.show();
            }

            TextView tvProgressMessage = progressDialog.findViewById(R.id.tvProgressMessage);
            tvProgressMessage.setText(message);
        }
    }

    public void hideLoadingDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    /**
     * On each refresh event the error flag is cleared and the retry dialog is shown. The current
     * URL is reloaded, or the last recorded URL is loaded if the WebView has none. The following
     * onPageFinished then calls errorPage(false, -1) to hide the dialog and error view.
     */
    protected void initAfterBinding() {
        viewModel.refreshEvent.observe(this, hasFinished -> {
            isErrorPage = false;
            showLoadingDialog("다시 시도 중입니다.");
            if (!TextUtils.isEmpty(mWebView.getUrl())) {
                mWebView.reload();
            } else {
                mWebView.loadUrl(mLastLoadingUrl);
            }
        });
    }


    /**
     * Script calls arrive off the main thread, so app() posts its work to the UI thread before
     * touching views or the listener. "closeAddressPopupAndChangeMyAddressInfo:" never matches the
     * shorter prefix, since "A" follows "closeAddressPopup" where ":" is needed, so branch order
     * does not matter. Messages matching neither prefix are ignored.
     */
    private class AndroidBridge {

        private final String CLOSE_ADDRESS_POPUP = "closeAddressPopup:";
        private final String CLOSE_ADDRESS_POPUP_AND_CHANGE_MY_ADDRESS_INFO = "closeAddressPopupAndChangeMyAddressInfo:";

        private AndroidBridge() {
        }

        @JavascriptInterface
        public void app(final String message) {

            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (message.startsWith(CLOSE_ADDRESS_POPUP)) {

                        closeAddressPopup();

                    } else if (message.startsWith(CLOSE_ADDRESS_POPUP_AND_CHANGE_MY_ADDRESS_INFO)) {

                        // replace drops every occurrence of the prefix, e.g.
                        // "closeAddressPopupAndChangeMyAddressInfo:{...}" leaves just "{...}" for
                        // parsing.
                        closeAddressPopupAndChangeMyAddressInfo(message.replace(CLOSE_ADDRESS_POPUP_AND_CHANGE_MY_ADDRESS_INFO, ""));

                    }
                }
            });
        }
    }

    /**
     * Routes page alert and confirm calls to DialogWebview, which receives the JsResult the
     * WebView waits on; progress updates are ignored.
     */
    public class TomatoWebClient extends WebChromeClient {

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            return DialogWebview.showAlert(getActivity(), message, result);
        }

        @Override
        public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
            return DialogWebview.showConfirm(getActivity(), message, result);
        }

        @Override
        public void onProgressChanged(WebView view, int progress) {
        }
    }

    public class TomatoWebViewClient extends WebViewClient {

        /**
         * Writes to the log only when the app is debuggable.
         */
        private void printLog(String log) {
            ApplicationInfo applicationInfo = getActivity().getApplicationInfo();
            int appFlags = applicationInfo.flags;
            if ((appFlags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
                Log.i("test23", log);
            }
        }

        /**
         * Records the URL as the last loading URL, then returns the default result, which lets the
         * WebView load the URL itself.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            printLog("shouldOverrideUrlLoading() : " + url + ", strCd : " + PreferencesUtil.getString(BaseCommand.PREF_LOCATION_STR_CD, "") + ", class : " + getActivity().getClass().getSimpleName());
            mLastLoadingUrl = url;

            return super.shouldOverrideUrlLoading(view, url);
        }

        /**
         * This overload only logs; the URL is recorded later by onPageStarted.
         */
        @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            printLog("shouldOverrideUrlLoading() : " + request.getUrl().toString() + ", strCd : " + PreferencesUtil.getString(BaseCommand.PREF_LOCATION_STR_CD, "") + ", class : " + getActivity().getClass().getSimpleName());

            return super.shouldOverrideUrlLoading(view, request);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            mLastLoadingUrl = url;
            printLog("onPageStarted() : " + url + ", strCd : " + PreferencesUtil.getString(BaseCommand.PREF_LOCATION_STR_CD, "") + ", class : " + getActivity().getClass().getSimpleName());
        }

        /**
         * Clears the error view and loading dialog unless an error was flagged for this load.
         * Cookies are then persisted through CookieSyncManager below Lollipop or
         * CookieManager.flush from Lollipop on.
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            printLog("onPageFinished() : " + url + ", class : " + getActivity().getClass().getSimpleName());
            if (!isErrorPage) {
                errorPage(false, -1);
            }

            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                CookieSyncManager.getInstance().sync();
            } else {
                CookieManager.getInstance().flush();
            }
        }

        /**
         * Adapts the request-based callback to the legacy overload so both API levels share one
         * handler; on these levels it also fires for failed subresources.
         */
        @RequiresApi(Build.VERSION_CODES.M)
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            onReceivedError(view, error.getErrorCode(), error.getDescription().toString(), request.getUrl().toString());
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            printLog("onReceivedError() : " + failingUrl + ", errorCode : " + errorCode + ", description : " + description + ", class : " + getActivity().getClass().getSimpleName());
            String ext = "";
            boolean chkExt = false;

            if (StringUtil.isNotEmpty(failingUrl)) {
                int dot = failingUrl.lastIndexOf(".");
                ext = dot < 0 ? "" : failingUrl.substring(dot);
                chkExt = StringUtil.chkExt(getActivity(), ext);
            }

            if (!chkExt) {
                isErrorPage = true;
                errorPage(true, errorCode);
            }
        }

        /**
         * HTTP status errors are only logged and never switch to the error view.
         */
        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            printLog("onReceivedHttpError() : " + view.getUrl() + ", errorCode : " + errorResponse.getStatusCode() + ", description : " + errorResponse.getReasonPhrase() + ", class : " + getActivity().getClass().getSimpleName());
        }

        /**
         * Logs the page and asks the user in an alert built on the activity; the load waits until
         * a button resolves the handler.
         */
        @Override
        public void onReceivedSslError(final WebView view, final SslErrorHandler handler, SslError error) {

            printLog("onReceivedSslError() : " + view.getUrl() + ", class : " + getActivity().getClass().getSimpleName());
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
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
     * 팝업 onFragmentInteraction void
     */
    public interface OnFragmentInteractionListener {
        /**
         * In this fragment data is always a Boolean: false for a plain close, true after the
         * address was saved.
         */
        void onFragmentInteraction(Object data);
    }

    /**
     * Stores isCallMain under the key initDataBinding reads; "Y" selects cached loading.
     */
    public static AddressSearchFragment newInstance(String isCallMain) {
        AddressSearchFragment fragment = new AddressSearchFragment();
        Bundle args = new Bundle();
        args.putString("isCallMain", isCallMain);

        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Replaces any earlier listener, since only one is kept.
     */
    public void addFragmentInteractionListener(OnFragmentInteractionListener listener) {
        this.listener = listener;
    }

}
