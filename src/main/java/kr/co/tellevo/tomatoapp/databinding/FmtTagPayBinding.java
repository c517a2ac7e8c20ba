/*
 * Declares the view fields and the view-model slot for the fmt_tag_pay layout, along with static
 * factories that inflate or bind that layout through ViewDataBinding and return the concrete
 * binding as this abstract type. The overloads that take no component pass
 * DataBindingUtil.getDefaultComponent() to the deprecated overloads, which do the work.
 */
package kr.co.tellevo.tomatoapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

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
import kr.co.tellevo.tomatoapp.viewmodel.TagPayViewModel;

public abstract class FmtTagPayBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btnCancel;

  @NonNull
  public final AppCompatImageView ivTag1;

  @NonNull
  public final AppCompatImageView ivTag2;

  @NonNull
  public final ConstraintLayout layoutRoot;

  @NonNull
  public final RelativeLayout layoutTagImage;

  @NonNull
  public final RelativeLayout schTopLayout;

  @NonNull
  public final AppCompatTextView tvTagTitle;

  /**
   * Assigned by setViewModel in the subclass, which also schedules the rebind; getViewModel
   * returns it.
   */
  @Bindable
  protected TagPayViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable fields the subclass watches; the views are stored
   * exactly as given, in the order the subclass casts them.
   */
  protected FmtTagPayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton btnCancel, AppCompatImageView ivTag1, AppCompatImageView ivTag2,
      ConstraintLayout layoutRoot, RelativeLayout layoutTagImage, RelativeLayout schTopLayout,
      AppCompatTextView tvTagTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancel = btnCancel;
    this.ivTag1 = ivTag1;
    this.ivTag2 = ivTag2;
    this.layoutRoot = layoutRoot;
    this.layoutTagImage = layoutTagImage;
    this.schTopLayout = schTopLayout;
    this.tvTagTitle = tvTagTitle;
  }

  /**
   * Implementations store the view model and mark the bindings dirty so the views refresh on the
   * next pass.
   */
  public abstract void setViewModel(@Nullable TagPayViewModel viewModel);

  @Nullable
  public TagPayViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * With attachToRoot false, the parent only supplies layout parameters and the caller adds the
   * root view itself.
   */
  @NonNull
  public static FmtTagPayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated. Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}.
   */
  @Deprecated
  @NonNull
  public static FmtTagPayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FmtTagPayBinding>inflateInternal(inflater, R.layout.fmt_tag_pay, root, attachToRoot, component);
  }

  @NonNull
  public static FmtTagPayBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, because the overload below passes null and
    // false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated. Use {@link #inflate(LayoutInflater)}.
   */
  @Deprecated
  @NonNull
  public static FmtTagPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FmtTagPayBinding>inflateInternal(inflater, R.layout.fmt_tag_pay, null, false, component);
  }

  public static FmtTagPayBinding bind(@NonNull View view) {
    // Binds a view that was already inflated from fmt_tag_pay.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated. Use {@link #bind(View)}.
   */
  @Deprecated
  public static FmtTagPayBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id is passed so the binding class for fmt_tag_pay is chosen, and the cast relies
    // on the view having come from that layout.
    return (FmtTagPayBinding)bind(component, view, R.layout.fmt_tag_pay);
  }
}
