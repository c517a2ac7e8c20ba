/*
 * Declares a typed handle to the act_auto_login layout, exposing its button, two containers, two
 * images, web view and two text views as final fields, plus an AutoLoginViewModel slot that the
 * layout's expressions read. The static inflate and bind methods all funnel into ViewDataBinding
 * with the fixed layout id R.layout.act_auto_login, so the concrete subclass picked for that
 * layout is what callers receive. Callers obtain an instance, then call setViewModel so the bound
 * expressions have data to read.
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
import kr.co.tellevo.tomatoapp.viewmodel.AutoLoginViewModel;

/**
 * Abstract so that setViewModel and the rebinding logic live in the concrete subclass, while
 * callers see only these fields and the static factories.
 */
public abstract class ActAutoLoginBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btnRefresh;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final AppCompatImageView iconStreetName;

  @NonNull
  public final AppCompatImageView ivBg;

  @NonNull
  public final ConstraintLayout layoutError;

  @NonNull
  public final WebView mWebView;

  @NonNull
  public final AppCompatTextView tvMessage;

  @NonNull
  public final AppCompatTextView tvTitle;

  @Bindable
  protected AutoLoginViewModel mViewModel;

  /**
   * Each view argument has already been located in the inflated hierarchy by the subclass, so
   * these fields are fixed for the life of the binding.
   */
  protected ActAutoLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton btnRefresh, ConstraintLayout container,
      AppCompatImageView iconStreetName, AppCompatImageView ivBg,
      ConstraintLayout layoutError, WebView mWebView, AppCompatTextView tvMessage,
      AppCompatTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnRefresh = btnRefresh;
    this.container = container;
    this.iconStreetName = iconStreetName;
    this.ivBg = ivBg;
    this.layoutError = layoutError;
    this.mWebView = mWebView;
    this.tvMessage = tvMessage;
    this.tvTitle = tvTitle;
  }

  /**
   * Implemented by the subclass, which also marks the binding dirty and schedules a rebind; null
   * is accepted and leaves the dependent views in their default state.
   */
  public abstract void setViewModel(@Nullable AutoLoginViewModel viewModel);

  @Nullable
  public AutoLoginViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActAutoLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default binding component, so callers needing none can skip the
    // deprecated overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActAutoLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot follows LayoutInflater rules: when true and root is non-null the new hierarchy
    // is added to root immediately.
    return ViewDataBinding.<ActAutoLoginBinding>inflateInternal(inflater, R.layout.act_auto_login, root, attachToRoot, component);
  }

  @NonNull
  public static ActAutoLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActAutoLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so layout params from a parent are not applied
    // and the view is left detached.
    return ViewDataBinding.<ActAutoLoginBinding>inflateInternal(inflater, R.layout.act_auto_login, null, false, component);
  }

  public static ActAutoLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActAutoLoginBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding already tagged on view for this layout id, or builds one; the cast
    // holds because the layout id fixes the binding class.
    return (ActAutoLoginBinding)bind(component, view, R.layout.act_auto_login);
  }
}
