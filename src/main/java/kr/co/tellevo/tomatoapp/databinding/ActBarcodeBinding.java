/*
 * Declares a typed handle to the act_barcode layout, exposing a close button, the RelativeLayout
 * holding it and the root ConstraintLayout as final fields. The layout has no variables, so the
 * binding only gives direct view access, and every static inflate and bind method delegates to
 * ViewDataBinding with R.layout.act_barcode.
 */
package kr.co.tellevo.tomatoapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import kr.co.tellevo.tomatoapp.R;

public abstract class ActBarcodeBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageButton btnClose;

  @NonNull
  public final RelativeLayout layoutClose;

  @NonNull
  public final ConstraintLayout layoutRoot;

  /**
   * The three views are found by the concrete subclass before this runs; _localFieldCount is 0 for
   * this layout.
   */
  protected ActBarcodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageButton btnClose, RelativeLayout layoutClose,
      ConstraintLayout layoutRoot) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClose = btnClose;
    this.layoutClose = layoutClose;
    this.layoutRoot = layoutRoot;
  }

  @NonNull
  public static ActBarcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component; the deprecated overload exists for callers passing their
    // own.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActBarcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true and root is non-null, the inflated hierarchy is added to root at
    // once.
    return ViewDataBinding.<ActBarcodeBinding>inflateInternal(inflater, R.layout.act_barcode, root, attachToRoot, component);
  }

  @NonNull
  public static ActBarcodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActBarcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and attachToRoot false leave the view detached with no parent layout params.
    return ViewDataBinding.<ActBarcodeBinding>inflateInternal(inflater, R.layout.act_barcode, null, false, component);
  }

  public static ActBarcodeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActBarcodeBinding bind(@NonNull View view, @Nullable Object component) {
    // Reuses the binding already tagged on view when present; the cast holds because the layout id
    // fixes the binding class.
    return (ActBarcodeBinding)bind(component, view, R.layout.act_barcode);
  }
}
