/*
 * Declares the views of the fmt_addr_search_only layout as public final fields, together with a
 * bindable AddrSearchOnlyViewModel slot. A concrete subclass passes the views into the constructor
 * and implements setViewModel. The static inflate overloads all end in
 * ViewDataBinding.inflateInternal with R.layout.fmt_addr_search_only. The bind overloads attach to
 * a view that is already inflated. The overloads without a component argument use
 * DataBindingUtil.getDefaultComponent().
 */
package kr.co.tellevo.tomatoapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import kr.co.tellevo.tomatoapp.R;
import kr.co.tellevo.tomatoapp.viewmodel.AddrSearchOnlyViewModel;

public abstract class FmtAddrSearchOnlyBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout btnPrev;

  @NonNull
  public final AppCompatImageButton btnSchLocate;

  @NonNull
  public final AppCompatImageButton btnSchTitle;

  @NonNull
  public final AppCompatButton btnStart;

  @NonNull
  public final ScrollView detInputLayout;

  @NonNull
  public final AppCompatEditText etDetAddr;

  @NonNull
  public final AppCompatEditText etSchLocate;

  @NonNull
  public final AppCompatTextView iconStreetName;

  @NonNull
  public final AppCompatTextView jibunAddr;

  @NonNull
  public final ConstraintLayout layoutRoot;

  @NonNull
  public final RelativeLayout layoutSelAddr;

  @NonNull
  public final RelativeLayout layoutTitle;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout schInputLayout;

  @NonNull
  public final RelativeLayout schTopLayout;

  @NonNull
  public final AppCompatTextView streetAddr;

  @NonNull
  public final AppCompatTextView tvJibun;

  @NonNull
  public final AppCompatTextView tvSchTitle;

  /**
   * Holds the view model that getViewModel returns. Only the subclass's setViewModel writes it, so
   * it stays null until that call.
   */
  @Bindable
  protected AddrSearchOnlyViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks, passed on to
   * ViewDataBinding. Every view parameter is stored unchanged in the field of the same name.
   */
  protected FmtAddrSearchOnlyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout btnPrev, AppCompatImageButton btnSchLocate, AppCompatImageButton btnSchTitle,
      AppCompatButton btnStart, ScrollView detInputLayout, AppCompatEditText etDetAddr,
      AppCompatEditText etSchLocate, AppCompatTextView iconStreetName,
      AppCompatTextView jibunAddr, ConstraintLayout layoutRoot, RelativeLayout layoutSelAddr,
      RelativeLayout layoutTitle, RecyclerView recyclerView, RelativeLayout schInputLayout,
      RelativeLayout schTopLayout, AppCompatTextView streetAddr, AppCompatTextView tvJibun,
      AppCompatTextView tvSchTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnPrev = btnPrev;
    this.btnSchLocate = btnSchLocate;
    this.btnSchTitle = btnSchTitle;
    this.btnStart = btnStart;
    this.detInputLayout = detInputLayout;
    this.etDetAddr = etDetAddr;
    this.etSchLocate = etSchLocate;
    this.iconStreetName = iconStreetName;
    this.jibunAddr = jibunAddr;
    this.layoutRoot = layoutRoot;
    this.layoutSelAddr = layoutSelAddr;
    this.layoutTitle = layoutTitle;
    this.recyclerView = recyclerView;
    this.schInputLayout = schInputLayout;
    this.schTopLayout = schTopLayout;
    this.streetAddr = streetAddr;
    this.tvJibun = tvJibun;
    this.tvSchTitle = tvSchTitle;
  }

  public abstract void setViewModel(@Nullable AddrSearchOnlyViewModel viewModel);

  @Nullable
  public AddrSearchOnlyViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * attachToRoot decides whether the inflated layout is added to root. When root is null, nothing
   * is attached.
   */
  @NonNull
  public static FmtAddrSearchOnlyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FmtAddrSearchOnlyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout and returns the binding created for it, using the given component for
    // binding adapters.
    return ViewDataBinding.<FmtAddrSearchOnlyBinding>inflateInternal(inflater, R.layout.fmt_addr_search_only, root, attachToRoot, component);
  }

  @NonNull
  public static FmtAddrSearchOnlyBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the layout is inflated detached, with root null and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FmtAddrSearchOnlyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FmtAddrSearchOnlyBinding>inflateInternal(inflater, R.layout.fmt_addr_search_only, null, false, component);
  }

  /**
   * Binds to an existing view hierarchy built from fmt_addr_search_only, using the default
   * component.
   */
  public static FmtAddrSearchOnlyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FmtAddrSearchOnlyBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding by this layout's id and casts the result to this type.
    return (FmtAddrSearchOnlyBinding)bind(component, view, R.layout.fmt_addr_search_only);
  }
}
