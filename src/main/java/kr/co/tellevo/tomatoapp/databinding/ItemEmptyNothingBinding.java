/*
 * Abstract data-binding class for the item_empty_nothing layout. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with that layout id, and both bind overloads end in the base
 * bind on a view that already exists. The overloads that take no component pass
 * DataBindingUtil.getDefaultComponent(), so callers who never set a component get the app-wide
 * default.
 */
package kr.co.tellevo.tomatoapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import kr.co.tellevo.tomatoapp.R;

public abstract class ItemEmptyNothingBinding extends ViewDataBinding {
  protected ItemEmptyNothingBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ItemEmptyNothingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemEmptyNothingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated view is also added to root; with false, root only
    // supplies the layout parameters.
    return (ItemEmptyNothingBinding)ViewDataBinding.<ItemEmptyNothingBinding>inflateInternal(inflater, R.layout.item_empty_nothing, root, attachToRoot, component);
  }

  @NonNull
  public static ItemEmptyNothingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemEmptyNothingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false for attachToRoot, so the returned root view is detached and
    // the caller must add it to a hierarchy.
    return (ItemEmptyNothingBinding)ViewDataBinding.<ItemEmptyNothingBinding>inflateInternal(inflater, R.layout.item_empty_nothing, null, false, component);
  }

  public static ItemEmptyNothingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemEmptyNothingBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the base bind result, which wraps a view already inflated from item_empty_nothing
    // instead of inflating a new one.
    return (ItemEmptyNothingBinding)bind(component, view, R.layout.item_empty_nothing);
  }
}
