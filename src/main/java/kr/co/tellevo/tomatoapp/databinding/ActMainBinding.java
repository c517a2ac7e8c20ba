/*
 * Holds typed references to the views of the act_main layout and a nullable MainViewModel, and
 * offers static factories that either inflate act_main or attach to a view already inflated from
 * it. Both factory families delegate to ViewDataBinding, which creates the concrete subclass that
 * implements setViewModel. The view references are fixed once in the constructor, while the view
 * model can be swapped at any time afterwards.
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
import kr.co.tellevo.tomatoapp.viewmodel.MainViewModel;

/**
 * ActMainBindingImpl in this package is the subclass that fills these fields and decides which
 * view model values reach which views.
 */
public abstract class ActMainBinding extends ViewDataBinding {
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

  @NonNull
  public final View viewChangeServerInfo;

  @Bindable
  protected MainViewModel mViewModel;

  /**
   * _localFieldCount tells the base class how many observable fields the subclass will watch. Each
   * view argument is stored by position, so callers must pass the views in exactly this order.
   */
  protected ActMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton btnRefresh, ConstraintLayout container, AppCompatImageView iconStreetName,
      ConstraintLayout layoutError, WebView mWebView, AppCompatTextView tvMessage,
      AppCompatTextView tvTitle, View viewChangeServerInfo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnRefresh = btnRefresh;
    this.container = container;
    this.iconStreetName = iconStreetName;
    this.layoutError = layoutError;
    this.mWebView = mWebView;
    this.tvMessage = tvMessage;
    this.tvTitle = tvTitle;
    this.viewChangeServerInfo = viewChangeServerInfo;
  }

  public abstract void setViewModel(@Nullable MainViewModel viewModel);

  /**
   * Returns null until setViewModel has been called, and again after it is called with null.
   */
  @Nullable
  public MainViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default binding component; attachToRoot true adds the inflated tree under root.
   */
  @NonNull
  public static ActMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActMainBinding>inflateInternal(inflater, R.layout.act_main, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so nothing is attached and no parent layout parameters are applied.
   */
  @NonNull
  public static ActMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActMainBinding>inflateInternal(inflater, R.layout.act_main, null, false, component);
  }

  /**
   * Expects view to be the root of an act_main inflation; the binding looked up for that layout is
   * cast to this type.
   */
  public static ActMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActMainBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActMainBinding)bind(component, view, R.layout.act_main);
  }
}
