/*
 * Declares a typed handle to the act_barcode_display layout, exposing two ImageViews and two
 * TextViews as final fields. The layout declares no variables, so callers set images and text on
 * these fields directly. Every static inflate and bind overload routes to ViewDataBinding with
 * R.layout.act_barcode_display, which selects the concrete subclass.
 */
package kr.co.tellevo.tomatoapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import kr.co.tellevo.tomatoapp.R;

public abstract class ActBarcodeDisplayBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgBarcode;

  @NonNull
  public final ImageView imgCi;

  @NonNull
  public final TextView txtBarcodeText;

  @NonNull
  public final TextView txtClose;

  /**
   * _localFieldCount is 0 here; the view arguments are located by the subclass from the inflated
   * hierarchy.
   */
  protected ActBarcodeDisplayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgBarcode, ImageView imgCi, TextView txtBarcodeText, TextView txtClose) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgBarcode = imgBarcode;
    this.imgCi = imgCi;
    this.txtBarcodeText = txtBarcodeText;
    this.txtClose = txtClose;
  }

  @NonNull
  public static ActBarcodeDisplayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default binding component so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActBarcodeDisplayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true with a non-null root adds the new views to root immediately, as
    // LayoutInflater does.
    return ViewDataBinding.<ActBarcodeDisplayBinding>inflateInternal(inflater, R.layout.act_barcode_display, root, attachToRoot, component);
  }

  @NonNull
  public static ActBarcodeDisplayBinding inflate(@NonNull LayoutInflater inflater) {
    // Single-argument form for cases with no parent, such as an activity's content view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActBarcodeDisplayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so root layout params from a parent are not
    // applied.
    return ViewDataBinding.<ActBarcodeDisplayBinding>inflateInternal(inflater, R.layout.act_barcode_display, null, false, component);
  }

  public static ActBarcodeDisplayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActBarcodeDisplayBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding already associated with view if one exists, otherwise builds it; the
    // cast holds because the layout id fixes the class.
    return (ActBarcodeDisplayBinding)bind(component, view, R.layout.act_barcode_display);
  }
}
