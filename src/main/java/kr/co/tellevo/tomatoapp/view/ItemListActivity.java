/*
 * Shows a product list page in the WebView that the base web activity manages. initStartView binds
 * the layout, gives the WebView to the base as mWebView, sets it up and loads the URL from the
 * intent. initDataBinding then creates the list view model, registers it with the base and binds
 * it. Hardware back and the base's backPressed hook share onBackPressed. errorPage copies the
 * error state into the view model and shows the status code.
 */
package kr.co.tellevo.tomatoapp.view;

import androidx.databinding.DataBindingUtil;

import kr.co.tellevo.tomatoapp.R;
import kr.co.tellevo.tomatoapp.base.BaseWebViewActivity;
import kr.co.tellevo.tomatoapp.databinding.ActItemListBinding;
import kr.co.tellevo.tomatoapp.text.BaseCommand;
import kr.co.tellevo.tomatoapp.util.SystemUtil;
import kr.co.tellevo.tomatoapp.viewmodel.ItemListViewModel;

/**
 * 상품 목록 화면 (/god/ pages; later /god/ links load in place): loads EXTRA_WEBVIEW_URL; back goes through the web history, then closes.
 */
public class ItemListActivity extends BaseWebViewActivity {

    private ActItemListBinding viewBinding;
    private ItemListViewModel viewModel;

    @Override
    protected void initStartView() {
        setStatusBar(SystemUtil.StatusBarColorType.STATUS_BAR_WHITE, true);

        viewBinding = DataBindingUtil.setContentView(this, R.layout.act_item_list);
        // initWebView and loadUrl work on mWebView, so it has to be assigned first.
        mWebView = viewBinding.mWebView;
        initWebView(false);

        mWebView.loadUrl(getIntent().getStringExtra(BaseCommand.EXTRA_WEBVIEW_URL));
        // The slide animation runs only when the base's isTransition flag is set.
        if (isTransition)
            overridePendingTransition(R.anim.anim_slide_from_right, R.anim.anim_slide_to_left);
    }

    @Override
    protected void initDataBinding() {
        // One instance serves as both the base and the screen view model; mBaseViewModel is set
        // before baseAfterBinding runs.
        mBaseViewModel = viewModel = new ItemListViewModel(getApplication());
        baseAfterBinding(viewModel);
        viewBinding.setViewModel(viewModel);
        // Without a lifecycle owner, the bound LiveData values would not update the views.
        viewBinding.setLifecycleOwner(this);
    }

    @Override
    protected void initAfterBinding() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Set again on each resume, so it holds the list type whenever this screen is in front.
        curWebView = WEBVIEW_TYPE_ITEM_LIST;
    }

    @Override
    public void onBackPressed() {
        // A press blocked by the base does nothing at all.
        if (isBlockBackpress())
            return;

        // Goes back one web page while history exists; only then does the activity close.
        if (mWebView.canGoBack())
            mWebView.goBack();
        else
            super.onBackPressed();
    }

    @Override
    protected void backPressed() {
        // The base's hook follows the same blocking and history rules.
        onBackPressed();
    }

    @Override
    public void errorPage(final boolean isEnable, final int statusCode) {
        super.errorPage(isEnable, statusCode);
        // postValue works from any thread; the value reaches observers on the main thread
        // afterwards.
        viewModel.isErrorPage.postValue(isEnable);
        if (isEnable) {
            // With status 500, the text is the network error message followed by " (500)". Turning
            // the error off does not clear the text.
            viewBinding.tvMessage.setText(getString(R.string.info_error_network_message) + " (" + statusCode + ")");
        }
    }
}
