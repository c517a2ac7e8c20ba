/*
 * Holds the views of act_item_detail, including a WebView and an error panel, as final fields,
 * plus a bindable ItemDetailViewModel that a subclass stores through setViewModel. Static inflate
 * and bind overloads either use DataBindingUtil.getDefaultComponent() or take a component
 * explicitly, and then call inflateInternal or bind with the act_item_detail layout id.
 * getViewModel returns whatever was last set, which is null before any call. The protected
 * constructor takes the already resolved views in a fixed order that subclasses must follow.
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
import kr.co.tellevo.tomatoapp.viewmodel.ItemDetailViewModel;

public abstract class ActItemDetailBinding extends ViewDataBinding {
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

  @Bindable
  protected ItemDetailViewModel mViewModel;

  /**
   * The implementation passes 1 as _localFieldCount, reserving one observed slot for the model's
   * error flag.
   */
  protected ActItemDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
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
   * Implementations store the model, mark it dirty and schedule a rebind, so view state changes on
   * the next pass rather than immediately. Null is accepted.
   */
  public abstract void setViewModel(@Nullable ItemDetailViewModel viewModel);

  @Nullable
  public ItemDetailViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActItemDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot follows LayoutInflater: when true the inflated layout is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActItemDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A null component means no custom DataBindingComponent is used for binding adapters.
    return ViewDataBinding.<ActItemDetailBinding>inflateInternal(inflater, R.layout.act_item_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActItemDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActItemDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and attachToRoot false, so the caller must attach the returned root itself.
    return ViewDataBinding.<ActItemDetailBinding>inflateInternal(inflater, R.layout.act_item_detail, null, false, component);
  }

  @NonNull
  public static ActItemDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActItemDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of an inflated act_item_detail layout.
    return (ActItemDetailBinding)bind(component, view, R.layout.act_item_detail);
  }
}
