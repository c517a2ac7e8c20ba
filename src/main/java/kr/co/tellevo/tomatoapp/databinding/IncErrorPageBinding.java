/*
 * Declares the typed view handle for the inc_error_page layout: a refresh button, the error
 * container, two text views and a bindable BaseViewModel slot. The static inflate and bind methods
 * all lead into ViewDataBinding helpers with R.layout.inc_error_page. The subclass supplies
 * setIncViewModel and the view lookups.
 */
package kr.co.tellevo.tomatoapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import kr.co.tellevo.tomatoapp.R;
import kr.co.tellevo.tomatoapp.base.BaseViewModel;

public abstract class IncErrorPageBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btnRefresh;

  @NonNull
  public final ConstraintLayout layoutError;

  @NonNull
  public final AppCompatTextView tvMessage;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Written by the subclass setter and read back through getIncViewModel; may be null.
   */
  @Bindable
  protected BaseViewModel mIncViewModel;

  protected IncErrorPageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton btnRefresh, ConstraintLayout layoutError, AppCompatTextView tvMessage,
      AppCompatTextView tvTitle) {
    // _localFieldCount is how many observable fields the subclass tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnRefresh = btnRefresh;
    this.layoutError = layoutError;
    this.tvMessage = tvMessage;
    this.tvTitle = tvTitle;
  }

  public abstract void setIncViewModel(@Nullable BaseViewModel incViewModel);

  @Nullable
  public BaseViewModel getIncViewModel() {
    return mIncViewModel;
  }

  @NonNull
  public static IncErrorPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Overloads without a component use DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncErrorPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates inc_error_page into root, attaching it only when attachToRoot is true; when it is
    // false, root only supplies layout parameters.
    return ViewDataBinding.<IncErrorPageBinding>inflateInternal(inflater, R.layout.inc_error_page, root, attachToRoot, component);
  }

  @NonNull
  public static IncErrorPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncErrorPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and never attaches, so the caller must add the returned root view
    // itself.
    return ViewDataBinding.<IncErrorPageBinding>inflateInternal(inflater, R.layout.inc_error_page, null, false, component);
  }

  @NonNull
  public static IncErrorPageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncErrorPageBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view; the cast holds only if the view came from inc_error_page.
    return (IncErrorPageBinding)bind(component, view, R.layout.inc_error_page);
  }
}
