/*
 * Declares the view handle for the item_addr_search_only row. It holds an image icon, two address
 * text views, a RelativeLayout root, and bindable slots for an AddrSearchOnlyViewModel and
 * AddressView data. The subclass implements both setters and supplies the views. The static
 * inflate and bind methods pass R.layout.item_addr_search_only to the ViewDataBinding helpers.
 */
package kr.co.tellevo.tomatoapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import kr.co.tellevo.tomatoapp.R;
import kr.co.tellevo.tomatoapp.model.AddressView;
import kr.co.tellevo.tomatoapp.viewmodel.AddrSearchOnlyViewModel;

public abstract class ItemAddrSearchOnlyBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView iconStreetName;

  @NonNull
  public final AppCompatTextView jibunAddr;

  @NonNull
  public final RelativeLayout layoutRoot;

  @NonNull
  public final AppCompatTextView streetAddr;

  /**
   * Returned by getViewModel; may be null.
   */
  @Bindable
  protected AddrSearchOnlyViewModel mViewModel;

  /**
   * Supplies the two address strings that the subclass shows.
   */
  @Bindable
  protected AddressView mData;

  protected ItemAddrSearchOnlyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView iconStreetName, AppCompatTextView jibunAddr, RelativeLayout layoutRoot,
      AppCompatTextView streetAddr) {
    // _localFieldCount is zero here, since the subclass passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.iconStreetName = iconStreetName;
    this.jibunAddr = jibunAddr;
    this.layoutRoot = layoutRoot;
    this.streetAddr = streetAddr;
  }

  public abstract void setViewModel(@Nullable AddrSearchOnlyViewModel viewModel);

  @Nullable
  public AddrSearchOnlyViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setData(@Nullable AddressView data);

  @Nullable
  public AddressView getData() {
    return mData;
  }

  @NonNull
  public static ItemAddrSearchOnlyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAddrSearchOnlyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters.
    return ViewDataBinding.<ItemAddrSearchOnlyBinding>inflateInternal(inflater, R.layout.item_addr_search_only, root, attachToRoot, component);
  }

  @NonNull
  public static ItemAddrSearchOnlyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAddrSearchOnlyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Has no parent, so the caller must attach the returned root view.
    return ViewDataBinding.<ItemAddrSearchOnlyBinding>inflateInternal(inflater, R.layout.item_addr_search_only, null, false, component);
  }

  @NonNull
  public static ItemAddrSearchOnlyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAddrSearchOnlyBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the view was inflated from item_addr_search_only.
    return (ItemAddrSearchOnlyBinding)bind(component, view, R.layout.item_addr_search_only);
  }
}
