/*
 * Holds typed references to the views of the act_web layout and to the WebViewModel that drives
 * it, and offers static factories that either inflate that layout or attach to a view that already
 * holds it. Every factory ends in a ViewDataBinding helper, which returns the concrete subclass;
 * that subclass fills the view fields through the protected constructor and implements
 * setViewModel.
 */
package kr.co.tellevo.tomatoapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import kr.co.tellevo.tomatoapp.R;
import kr.co.tellevo.tomatoapp.viewmodel.WebViewModel;

@SuppressWarnings("ALL")
public abstract class ActWebBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatButton btnRefresh;
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final AppCompatImageView iconStreetName;
    @NonNull
    public final ConstraintLayout layoutError;
    @NonNull
    public final WebView mWebView;
    @NonNull
    public final AppCompatTextView tvMessage;
    @NonNull
    public final AppCompatTextView tvTitle;
    /**
     * Returned by getViewModel and written by the subclass's setViewModel, which also marks the
     * bindings dirty so the views catch up.
     */
    @Bindable
    protected WebViewModel mViewModel;
    /**
     * The views come in already located in the inflated tree, so each final field is set once
     * here; _localFieldCount tells the base class how many observable slots the subclass will
     * register.
     */
    protected ActWebBinding(Object _bindingComponent, View _root, int _localFieldCount,
        AppCompatButton btnRefresh, ConstraintLayout container, AppCompatImageView iconStreetName,
        ConstraintLayout layoutError, WebView mWebView, AppCompatTextView tvMessage,
        AppCompatTextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnRefresh = btnRefresh;
        this.container = container;
        this.iconStreetName = iconStreetName;
        this.layoutError = layoutError;
        this.mWebView = mWebView;
        this.tvMessage = tvMessage;
        this.tvTitle = tvTitle;
    }

    /**
     * Left to the subclass so that storing the model also schedules a rebind; null is accepted,
     * and the subclass then hides the error layer and ignores refresh clicks.
     */
    public abstract void setViewModel(@Nullable WebViewModel viewModel);

    @Nullable
    public WebViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Uses the app-wide default binding component, which is null unless one was set through
     * DataBindingUtil.
     */
    @NonNull
    public static ActWebBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Marked deprecated; takes an explicit component, and the act_web layout id fixes which
     * binding class comes back.
     */
    @NonNull
    @Deprecated
    public static ActWebBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActWebBinding>inflateInternal(inflater, R.layout.act_web, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent and without attaching, so the root gets no layout params from a
     * container.
     */
    @NonNull
    public static ActWebBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActWebBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActWebBinding>inflateInternal(inflater, R.layout.act_web, null, false, component);
    }

    /**
     * Wraps a view that already holds act_web instead of inflating a new one; the result is cast
     * to this type.
     */
    @NonNull
    public static ActWebBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActWebBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActWebBinding)bind(component, view, R.layout.act_web);
    }
}
