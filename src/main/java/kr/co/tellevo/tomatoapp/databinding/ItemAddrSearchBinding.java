/*
 * Declares the view handle for the item_addr_search row layout. It holds seven view fields and two
 * bindable slots: an AddrSearchViewModel and the AddressView row data. The subclass implements the
 * two setters and fills the views from the mapped bindings. The static inflate and bind methods
 * route through ViewDataBinding with R.layout.item_addr_search.
 */
package kr.co.tellevo.tomatoapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import kr.co.tellevo.tomatoapp.R;
import kr.co.tellevo.tomatoapp.model.AddressView;
import kr.co.tellevo.tomatoapp.viewmodel.AddrSearchViewModel;

public abstract class ItemAddrSearchBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView iconStreetName;

  @NonNull
  public final AppCompatTextView jibunAddr;

  @NonNull
  public final LinearLayout layoutRoot;

  @NonNull
  public final RelativeLayout rltSetting;

  @NonNull
  public final AppCompatTextView streetAddr;

  @NonNull
  public final AppCompatTextView txtBaseAddress;

  @NonNull
  public final View viewCurrentIcon;

  /**
   * Held for the row and read back through getViewModel; may be null.
   */
  @Bindable
  protected AddrSearchViewModel mViewModel;

  /**
   * Source of the jibunAddr and streetAddr text that the subclass writes.
   */
  @Bindable
  protected AddressView mData;

  protected ItemAddrSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView iconStreetName, AppCompatTextView jibunAddr, LinearLayout layoutRoot,
      RelativeLayout rltSetting, AppCompatTextView streetAddr, AppCompatTextView txtBaseAddress,
      View viewCurrentIcon) {
    // _localFieldCount is the number of observable fields the subclass tracks; the subclass passes
    // zero for this row.
    super(_bindingComponent, _root, _localFieldCount);
    this.iconStreetName = iconStreetName;
    this.jibunAddr = jibunAddr;
    this.layoutRoot = layoutRoot;
    this.rltSetting = rltSetting;
    this.streetAddr = streetAddr;
    this.txtBaseAddress = txtBaseAddress;
    this.viewCurrentIcon = viewCurrentIcon;
  }

  public abstract void setViewModel(@Nullable AddrSearchViewModel viewModel);

  @Nullable
  public AddrSearchViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setData(@Nullable AddressView data);

  @Nullable
  public AddressView getData() {
    return mData;
  }

  @NonNull
  public static ItemAddrSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component when none is passed.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAddrSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the row is added to root; when it is false, root only supplies
    // layout parameters.
    return ViewDataBinding.<ItemAddrSearchBinding>inflateInternal(inflater, R.layout.item_addr_search, root, attachToRoot, component);
  }

  @NonNull
  public static ItemAddrSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAddrSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root view gets no layout parameters from a container.
    return ViewDataBinding.<ItemAddrSearchBinding>inflateInternal(inflater, R.layout.item_addr_search, null, false, component);
  }

  @NonNull
  public static ItemAddrSearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAddrSearchBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding found for the view; the view must come from item_addr_search.
    return (ItemAddrSearchBinding)bind(component, view, R.layout.item_addr_search);
  }
}
