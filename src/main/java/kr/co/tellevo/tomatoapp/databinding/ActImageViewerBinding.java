/*
 * Exposes the five views of the act_image_viewer layout as final fields, with static inflate and
 * bind entry points that all end in inflateInternal or bind with that layout id. The overloads
 * without a component argument pass DataBindingUtil.getDefaultComponent() to the deprecated
 * overloads that take one. A concrete subclass supplies the views through the protected
 * constructor after resolving them from the inflated tree.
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
import androidx.viewpager2.widget.ViewPager2;

import kr.co.tellevo.tomatoapp.R;
import kr.co.tellevo.tomatoapp.custom.indicator.CircleIndicator;

public abstract class ActImageViewerBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageButton btnClose;

  @NonNull
  public final ViewPager2 imagePager;

  @NonNull
  public final CircleIndicator indicator;

  @NonNull
  public final RelativeLayout layoutClose;

  @NonNull
  public final ConstraintLayout layoutRoot;

  /**
   * _localFieldCount is the number of observable slots the subclass watches, and the image viewer
   * implementation passes 0. The view arguments arrive already cast from the mapped view array.
   */
  protected ActImageViewerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageButton btnClose, ViewPager2 imagePager, CircleIndicator indicator,
      RelativeLayout layoutClose, ConstraintLayout layoutRoot) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClose = btnClose;
    this.imagePager = imagePager;
    this.indicator = indicator;
    this.layoutClose = layoutClose;
    this.layoutRoot = layoutRoot;
  }

  @NonNull
  public static ActImageViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot follows LayoutInflater: when true the inflated layout is added to root, and
    // when false root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActImageViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component may be null, and it becomes the DataBindingComponent handed to the binding's
    // constructor.
    return ViewDataBinding.<ActImageViewerBinding>inflateInternal(inflater, R.layout.act_image_viewer, root, attachToRoot, component);
  }

  @NonNull
  public static ActImageViewerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActImageViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and attachToRoot false, so the returned binding's root is detached until
    // the caller adds it.
    return ViewDataBinding.<ActImageViewerBinding>inflateInternal(inflater, R.layout.act_image_viewer, null, false, component);
  }

  @NonNull
  public static ActImageViewerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActImageViewerBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of an inflated act_image_viewer layout.
    return (ActImageViewerBinding)bind(component, view, R.layout.act_image_viewer);
  }
}
