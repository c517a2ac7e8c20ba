/*
 * Declares a typed handle to the act_custom_scanner layout, which wraps a DecoratedBarcodeView
 * from the zxing-android-embedded library with a status text, a flashlight toggle, back and close
 * controls and two container layouts. The layout has no variables; the fields give direct access
 * for wiring the scanner and buttons in code. Each static inflate and bind method hands
 * R.layout.act_custom_scanner to ViewDataBinding, which returns the concrete subclass.
 */
package kr.co.tellevo.tomatoapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.journeyapps.barcodescanner.DecoratedBarcodeView;

import kr.co.tellevo.tomatoapp.R;

public abstract class ActCustomScannerBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton backPressed;

  @NonNull
  public final RelativeLayout layoutArea;

  @NonNull
  public final FrameLayout layoutClose;

  @NonNull
  public final FrameLayout layoutFavorite;

  @NonNull
  public final AppCompatImageButton switchFlashlight;

  /**
   * The camera scanning view; callers drive it directly, since the binding sets no listeners or
   * state on it.
   */
  @NonNull
  public final DecoratedBarcodeView zxingBarcodeScanner;

  /**
   * Status text that sits next to the scanner; it gets no binding expression, so its text is set
   * by callers.
   */
  @NonNull
  public final TextView zxingStatusView;

  /**
   * The seven views arrive already located by the subclass; _localFieldCount is 0 because nothing
   * is observed.
   */
  protected ActCustomScannerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton backPressed, RelativeLayout layoutArea, FrameLayout layoutClose,
      FrameLayout layoutFavorite, AppCompatImageButton switchFlashlight,
      DecoratedBarcodeView zxingBarcodeScanner, TextView zxingStatusView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backPressed = backPressed;
    this.layoutArea = layoutArea;
    this.layoutClose = layoutClose;
    this.layoutFavorite = layoutFavorite;
    this.switchFlashlight = switchFlashlight;
    this.zxingBarcodeScanner = zxingBarcodeScanner;
    this.zxingStatusView = zxingStatusView;
  }

  @NonNull
  public static ActCustomScannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActCustomScannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true and a non-null root, the scanner layout is added to root immediately.
    return ViewDataBinding.<ActCustomScannerBinding>inflateInternal(inflater, R.layout.act_custom_scanner, root, attachToRoot, component);
  }

  @NonNull
  public static ActCustomScannerBinding inflate(@NonNull LayoutInflater inflater) {
    // For inflating without a parent, such as the content of an activity.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActCustomScannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attachment, so parent layout params are not applied to the root.
    return ViewDataBinding.<ActCustomScannerBinding>inflateInternal(inflater, R.layout.act_custom_scanner, null, false, component);
  }

  public static ActCustomScannerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActCustomScannerBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns any binding already tagged on view for this layout, otherwise creates one; the cast
    // relies on the layout id fixing the class.
    return (ActCustomScannerBinding)bind(component, view, R.layout.act_custom_scanner);
  }
}
