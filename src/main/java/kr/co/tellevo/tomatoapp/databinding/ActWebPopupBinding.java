/*
 * Gives typed access to the views of the act_web_popup layout and to its WebPopupViewModel, with
 * static factories to inflate that layout or to bind a view that already holds it. The concrete
 * subclass receives the views through the protected constructor and supplies setViewModel, where
 * model changes turn into view updates.
 */
package kr.co.tellevo.tomatoapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import kr.co.tellevo.tomatoapp.R;
import kr.co.tellevo.tomatoapp.viewmodel.WebPopupViewModel;

@SuppressWarnings("ALL")
public abstract class ActWebPopupBinding extends ViewDataBinding {


    @NonNull
    public final AppCompatImageButton btnClose;
    /**
     * Typed as a plain View, so only View methods are reachable on it without a cast.
     */
    @NonNull
    public final View divider;
    @NonNull
    public final RelativeLayout layoutClose;
    @NonNull
    public final ConstraintLayout layoutRoot;
    @NonNull
    public final RelativeLayout layoutTitle;
    @NonNull
    public final WebView mWebView;
    @NonNull
    public final AppCompatTextView tvSchTitle;

    /**
     * Written by the subclass's setViewModel and returned as is by getViewModel.
     */
    @Bindable
    protected WebPopupViewModel mViewModel;

    /**
     * Each view is assigned once; the subclass passes them in this parameter order, so reordering
     * the list means reordering its casts.
     */
    protected ActWebPopupBinding(Object _bindingComponent, View _root, int _localFieldCount,
        AppCompatImageButton btnClose, View divider, RelativeLayout layoutClose,
        ConstraintLayout layoutRoot, RelativeLayout layoutTitle, WebView mWebView,
        AppCompatTextView tvSchTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnClose = btnClose;
        this.divider = divider;
        this.layoutClose = layoutClose;
        this.layoutRoot = layoutRoot;
        this.layoutTitle = layoutTitle;
        this.mWebView = mWebView;
        this.tvSchTitle = tvSchTitle;
    }

    /**
     * Left to the subclass, which sets the dirty bit and requests a rebind; with null, the title
     * gets a null value and close clicks are ignored.
     */
    public abstract void setViewModel(@Nullable WebPopupViewModel viewModel);

    @Nullable
    public WebPopupViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Inflates act_web_popup with the app-wide default component, which is null unless one was
     * registered through DataBindingUtil.
     */
    @NonNull
    public static ActWebPopupBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Marked deprecated; uses the given component instead of the default, and the layout id fixes
     * which binding class is built.
     */
    @NonNull
    @Deprecated
    public static ActWebPopupBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActWebPopupBinding>inflateInternal(inflater, R.layout.act_web_popup, root, attachToRoot, component);
    }

    /**
     * Without a parent the root is neither attached nor given a container's layout params.
     */
    @NonNull
    public static ActWebPopupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActWebPopupBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActWebPopupBinding>inflateInternal(inflater, R.layout.act_web_popup, null, false, component);
    }

    /**
     * Binds a view already inflated from act_web_popup instead of inflating a new tree.
     */
    @NonNull
    public static ActWebPopupBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActWebPopupBinding bind(@NonNull View view, @Nullable Object component) {
        // The result of the base bind is cast to this type.
        return (ActWebPopupBinding)bind(component, view, R.layout.act_web_popup);
    }
}
