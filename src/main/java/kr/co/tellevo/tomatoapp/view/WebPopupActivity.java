/*
 * Shows the address given in the intent in a WebView under a title bar, and finishes when the view
 * model fires closeEvent. The title is set into strTitle before binding so the layout shows it
 * from the first draw. On API levels below Lollipop, the cookie sync manager is started and
 * stopped with resume and pause.
 */
package kr.co.tellevo.tomatoapp.view;

import android.os.Build;
import android.webkit.CookieSyncManager;

import androidx.databinding.DataBindingUtil;

import kr.co.tellevo.tomatoapp.R;
import kr.co.tellevo.tomatoapp.base.BaseWebViewActivity;
import kr.co.tellevo.tomatoapp.databinding.ActWebPopupBinding;
import kr.co.tellevo.tomatoapp.text.BaseCommand;
import kr.co.tellevo.tomatoapp.util.SystemUtil;
import kr.co.tellevo.tomatoapp.viewmodel.WebPopupViewModel;

public class WebPopupActivity extends BaseWebViewActivity {

    private ActWebPopupBinding viewBinding;
    private WebPopupViewModel viewModel;

    @Override
    protected void initStartView() {
        setStatusBar(SystemUtil.StatusBarColorType.STATUS_BAR_WHITE, true);

        viewBinding = DataBindingUtil.setContentView(this, R.layout.act_web_popup);
        mWebView = viewBinding.mWebView;

        initWebView(true);

        String url = getIntent().getStringExtra(BaseCommand.EXTRA_WEBVIEW_URL);
        mWebView.loadUrl(url);
    }

    @Override
    protected void initDataBinding() {
        mBaseViewModel = viewModel = new WebPopupViewModel(getApplication());
        // Set before the binding receives the view model, so the title is present when the layout
        // first binds.
        viewModel.strTitle.setValue(getIntent().getStringExtra(BaseCommand.EXTRA_WEBVIEW_TITLE));
        baseAfterBinding(viewModel);
        viewBinding.setViewModel(viewModel);
        viewBinding.setLifecycleOwner(this);
    }

    @Override
    protected void initAfterBinding() {
        // Any value on closeEvent ends the activity; the value itself is ignored.
        viewModel.closeEvent.observe(WebPopupActivity.this, value -> finish());
    }

    @Override
    public void onResume() {
        super.onResume();
        // CookieSyncManager is only needed on older WebView versions, so it runs only below
        // Lollipop.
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

}
