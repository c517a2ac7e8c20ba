/*
 * Exposes the views of the fmt_addr_search layout as public final fields, together with a bindable
 * AddrSearchViewModel, and offers static factories that inflate the layout or bind a view already
 * holding it. The concrete binding passes the located views into the protected constructor and
 * implements setViewModel; this class itself reads no model state and updates no view. Callers use
 * the fields directly for any wiring the layout does not declare.
 */
package kr.co.tellevo.tomatoapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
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
import kr.co.tellevo.tomatoapp.viewmodel.AddrSearchViewModel;

/**
 * Holds no listeners and sets no adapters; every view is handed over as found in the layout.
 */
@SuppressWarnings("ALL")
public abstract class FmtAddrSearchBinding extends ViewDataBinding {




    @NonNull
    public final AppCompatButton btnDelete;
    /**
     * btnPrev is typed as a RelativeLayout rather than a button, so only ViewGroup and View
     * methods are available on it.
     */
    @NonNull
    public final RelativeLayout btnPrev;
    @NonNull
    public final AppCompatImageButton btnSchLocate;
    @NonNull
    public final AppCompatImageButton btnSchTitle;
    @NonNull
    public final AppCompatButton btnStart;
    /**
     * detInputLayout is a ScrollView, so it holds at most one direct child.
     */
    @NonNull
    public final ScrollView detInputLayout;
    @NonNull
    public final AppCompatEditText etDetAddr;
    @NonNull
    public final AppCompatEditText etSchLocate;
    @NonNull
    public final AppCompatTextView jibunAddr;
    @NonNull
    public final ConstraintLayout layoutRoot;
    @NonNull
    public final LinearLayout lnaBaseAddressDescription;
    @NonNull
    public final LinearLayout lnaBaseAddressLayout;
    /**
     * Neither RecyclerView gets an adapter or layout manager here, so the caller must set both
     * before any item shows.
     */
    @NonNull
    public final RecyclerView rccRecentAddresss;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final RelativeLayout schInputLayout;
    @NonNull
    public final LinearLayout schTopLayout;
    @NonNull
    public final AppCompatTextView streetAddr;
    @NonNull
    public final AppCompatTextView tvSchTitle;

    /**
     * Returned by getViewModel; the concrete binding writes it in setViewModel.
     */
    @Bindable
    protected AddrSearchViewModel mViewModel;

    /**
     * Each view is stored once; same-typed neighbours such as the two RecyclerViews or the two
     * edit texts would compile if swapped in the subclass call but would reach the wrong views, so
     * the order must match.
     */
    protected FmtAddrSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
        AppCompatButton btnDelete, RelativeLayout btnPrev, AppCompatImageButton btnSchLocate,
        AppCompatImageButton btnSchTitle, AppCompatButton btnStart, ScrollView detInputLayout,
        AppCompatEditText etDetAddr, AppCompatEditText etSchLocate, AppCompatTextView jibunAddr,
        ConstraintLayout layoutRoot, LinearLayout lnaBaseAddressDescription,
        LinearLayout lnaBaseAddressLayout, RecyclerView rccRecentAddresss, RecyclerView recyclerView,
        RelativeLayout schInputLayout, LinearLayout schTopLayout, AppCompatTextView streetAddr,
        AppCompatTextView tvSchTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnDelete = btnDelete;
        this.btnPrev = btnPrev;
        this.btnSchLocate = btnSchLocate;
        this.btnSchTitle = btnSchTitle;
        this.btnStart = btnStart;
        this.detInputLayout = detInputLayout;
        this.etDetAddr = etDetAddr;
        this.etSchLocate = etSchLocate;
        this.jibunAddr = jibunAddr;
        this.layoutRoot = layoutRoot;
        this.lnaBaseAddressDescription = lnaBaseAddressDescription;
        this.lnaBaseAddressLayout = lnaBaseAddressLayout;
        this.rccRecentAddresss = rccRecentAddresss;
        this.recyclerView = recyclerView;
        this.schInputLayout = schInputLayout;
        this.schTopLayout = schTopLayout;
        this.streetAddr = streetAddr;
        this.tvSchTitle = tvSchTitle;
    }

    /**
     * Left to the concrete binding, which decides how the model reaches the views; null is allowed
     * by the annotation.
     */
    public abstract void setViewModel(@Nullable AddrSearchViewModel viewModel);

    @Nullable
    public AddrSearchViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Inflates under the optional parent with the app-wide default component, which stays null
     * unless one was registered.
     */
    @NonNull
    public static FmtAddrSearchBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Marked deprecated; takes an explicit component, and the fmt_addr_search layout id fixes
     * which binding class comes back.
     */
    @NonNull
    @Deprecated
    public static FmtAddrSearchBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FmtAddrSearchBinding>inflateInternal(inflater, R.layout.fmt_addr_search, root, attachToRoot, component);
    }

    /**
     * Passes no parent, so the root is not attached and gets no layout params from a container.
     */
    @NonNull
    public static FmtAddrSearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FmtAddrSearchBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<FmtAddrSearchBinding>inflateInternal(inflater, R.layout.fmt_addr_search, null, false, component);
    }

    /**
     * Binds a view already inflated from fmt_addr_search rather than inflating a new tree.
     */
    @NonNull
    public static FmtAddrSearchBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FmtAddrSearchBinding bind(@NonNull View view, @Nullable Object component) {
        // The base bind result is cast down to this type.
        return (FmtAddrSearchBinding)bind(component, view, R.layout.fmt_addr_search);
    }
}
