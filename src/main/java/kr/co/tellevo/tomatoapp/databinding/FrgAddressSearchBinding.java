/*
 * Declares the view fields and the view-model slot for the frg_address_search layout, which
 * exposes seven views as final fields, among them a WebView. Static factories inflate or bind that
 * layout through ViewDataBinding and return the concrete binding as this abstract type. The
 * overloads that take no component pass DataBindingUtil.getDefaultComponent() to the deprecated
 * overloads, which do the work.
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
import kr.co.tellevo.tomatoapp.viewmodel.AddressSearchViewModel;

public abstract class FrgAddressSearchBinding extends ViewDataBinding {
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
   * Assigned by a subclass's setViewModel; getViewModel returns it, and it is null until a view
   * model is set.
   */
  @Bindable
  protected AddressSearchViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable fields the subclass watches; each view is stored
   * as given, in the order the subclass supplies them.
   */
  protected FrgAddressSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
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
   * Implementations store the view model and mark the bindings dirty so the views refresh on the
   * next pass.
   */
  public abstract void setViewModel(@Nullable AddressSearchViewModel viewModel);

  @Nullable
  public AddressSearchViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * With attachToRoot false, the parent only supplies layout parameters and the caller must add
   * the root view itself.
   */
  @NonNull
  public static FrgAddressSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated. Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}.
   */
  @Deprecated
  @NonNull
  public static FrgAddressSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FrgAddressSearchBinding>inflateInternal(inflater, R.layout.frg_address_search, root, attachToRoot, component);
  }

  @NonNull
  public static FrgAddressSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, because the overload below passes null and
    // false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated. Use {@link #inflate(LayoutInflater)}.
   */
  @Deprecated
  @NonNull
  public static FrgAddressSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FrgAddressSearchBinding>inflateInternal(inflater, R.layout.frg_address_search, null, false, component);
  }

  /**
   * Binds a view that was already inflated from frg_address_search, using the default component.
   */
  public static FrgAddressSearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated. Use {@link #bind(View)}.
   */
  @Deprecated
  public static FrgAddressSearchBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id is passed so the binding class for frg_address_search is chosen, and the cast
    // relies on the view having come from that layout.
    return (FrgAddressSearchBinding)bind(component, view, R.layout.frg_address_search);
  }
}
