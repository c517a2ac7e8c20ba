/*
 * Holds typed references to the views of the act_map layout and a nullable MapViewModel, and
 * supplies static factories that inflate act_map or bind to a view already inflated from it. The
 * concrete subclass created through ViewDataBinding implements setViewModel and decides which view
 * model values reach which views. This class only fixes the view references at construction and
 * stores the model. Callers obtain an instance from one of the factories, then set the model,
 * after which getViewModel returns it.
 */
package kr.co.tellevo.tomatoapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.makeramen.roundedimageview.RoundedImageView;

import kr.co.tellevo.tomatoapp.R;
import kr.co.tellevo.tomatoapp.viewmodel.MapViewModel;

/**
 * The view fields are public and final, so callers can reach each view directly without an id
 * lookup but cannot reassign any of them.
 */
public abstract class ActMapBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView btnChgLoc;

  @NonNull
  public final AppCompatButton btnCurrentLocation;

  @NonNull
  public final AppCompatImageView btnFavorite;

  @NonNull
  public final LinearLayout btnLayout;

  @NonNull
  public final AppCompatButton btnLocateAddress;

  @NonNull
  public final AppCompatButton btnLocateCurrent;

  @NonNull
  public final AppCompatButton btnStart;

  @NonNull
  public final AppCompatButton btnZoomIn;

  @NonNull
  public final AppCompatButton btnZoomOut;

  @NonNull
  public final AppCompatCheckBox cbDvyMart;

  /**
   * This ConstraintLayout belongs to the act_map layout and is a different view from the container
   * field of ActMainBinding.
   */
  @NonNull
  public final ConstraintLayout container;

  /**
   * RoundedImageView is a subclass of ImageView from the makeramen roundedimageview library, so
   * this field ties callers to that library.
   */
  @NonNull
  public final RoundedImageView imgMartImage;

  @NonNull
  public final AppCompatImageView ivGuide;

  @NonNull
  public final FrameLayout layoutChgLoc;

  @NonNull
  public final RelativeLayout layoutControl;

  @NonNull
  public final LinearLayout layoutDvyMart;

  @NonNull
  public final RelativeLayout layoutFavorite;

  @NonNull
  public final FrameLayout layoutPrev;

  @NonNull
  public final RelativeLayout layoutTitle;

  @NonNull
  public final LinearLayout layoutZoom;

  @NonNull
  public final LinearLayout lnaMartDetailInfo;

  @NonNull
  public final LinearLayout lnaStartMartListViewLayout;

  /**
   * Typed as a RelativeLayout, so this field is a container in the layout rather than a map object
   * itself.
   */
  @NonNull
  public final RelativeLayout mMapView;

  @NonNull
  public final RelativeLayout schBtnLayout;

  @NonNull
  public final AppCompatImageButton titleButtonLeft;

  @NonNull
  public final AppCompatTextView toolbarTitle;

  @NonNull
  public final AppCompatTextView tvCompNm;

  @NonNull
  public final AppCompatTextView tvDvyMart;

  @NonNull
  public final AppCompatTextView tvFish;

  @NonNull
  public final AppCompatTextView tvMeat;

  @NonNull
  public final AppCompatTextView tvSchMart;

  @NonNull
  public final AppCompatTextView tvStrNm;

  @NonNull
  public final AppCompatTextView txtDeliveryButton;

  @NonNull
  public final AppCompatTextView txtDeliveryMessage;

  @NonNull
  public final AppCompatTextView txtIndustrialProduct;

  @NonNull
  public final AppCompatTextView txtMartType;

  @NonNull
  public final AppCompatTextView txtPickupButton;

  @NonNull
  public final AppCompatTextView txtTotalButton;

  @NonNull
  public final AppCompatTextView txtVegetable;

  @Bindable
  protected MapViewModel mViewModel;

  /**
   * Views are assigned purely by position, and many parameters share a type. For example, passing
   * btnZoomOut where btnZoomIn belongs still compiles, but each field would then hold the other
   * button.
   */
  protected ActMapBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView btnChgLoc, AppCompatButton btnCurrentLocation,
      AppCompatImageView btnFavorite, LinearLayout btnLayout, AppCompatButton btnLocateAddress,
      AppCompatButton btnLocateCurrent, AppCompatButton btnStart, AppCompatButton btnZoomIn,
      AppCompatButton btnZoomOut, AppCompatCheckBox cbDvyMart, ConstraintLayout container,
      RoundedImageView imgMartImage, AppCompatImageView ivGuide, FrameLayout layoutChgLoc,
      RelativeLayout layoutControl, LinearLayout layoutDvyMart, RelativeLayout layoutFavorite,
      FrameLayout layoutPrev, RelativeLayout layoutTitle, LinearLayout layoutZoom,
      LinearLayout lnaMartDetailInfo, LinearLayout lnaStartMartListViewLayout,
      RelativeLayout mMapView, RelativeLayout schBtnLayout, AppCompatImageButton titleButtonLeft,
      AppCompatTextView toolbarTitle, AppCompatTextView tvCompNm, AppCompatTextView tvDvyMart,
      AppCompatTextView tvFish, AppCompatTextView tvMeat, AppCompatTextView tvSchMart,
      AppCompatTextView tvStrNm, AppCompatTextView txtDeliveryButton,
      AppCompatTextView txtDeliveryMessage, AppCompatTextView txtIndustrialProduct,
      AppCompatTextView txtMartType, AppCompatTextView txtPickupButton,
      AppCompatTextView txtTotalButton, AppCompatTextView txtVegetable) {
    // _localFieldCount is handed to ViewDataBinding as the number of observable slots the subclass
    // may register.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnChgLoc = btnChgLoc;
    this.btnCurrentLocation = btnCurrentLocation;
    this.btnFavorite = btnFavorite;
    this.btnLayout = btnLayout;
    this.btnLocateAddress = btnLocateAddress;
    this.btnLocateCurrent = btnLocateCurrent;
    this.btnStart = btnStart;
    this.btnZoomIn = btnZoomIn;
    this.btnZoomOut = btnZoomOut;
    this.cbDvyMart = cbDvyMart;
    this.container = container;
    this.imgMartImage = imgMartImage;
    this.ivGuide = ivGuide;
    this.layoutChgLoc = layoutChgLoc;
    this.layoutControl = layoutControl;
    this.layoutDvyMart = layoutDvyMart;
    this.layoutFavorite = layoutFavorite;
    this.layoutPrev = layoutPrev;
    this.layoutTitle = layoutTitle;
    this.layoutZoom = layoutZoom;
    this.lnaMartDetailInfo = lnaMartDetailInfo;
    this.lnaStartMartListViewLayout = lnaStartMartListViewLayout;
    this.mMapView = mMapView;
    this.schBtnLayout = schBtnLayout;
    this.titleButtonLeft = titleButtonLeft;
    this.toolbarTitle = toolbarTitle;
    this.tvCompNm = tvCompNm;
    this.tvDvyMart = tvDvyMart;
    this.tvFish = tvFish;
    this.tvMeat = tvMeat;
    this.tvSchMart = tvSchMart;
    this.tvStrNm = tvStrNm;
    this.txtDeliveryButton = txtDeliveryButton;
    this.txtDeliveryMessage = txtDeliveryMessage;
    this.txtIndustrialProduct = txtIndustrialProduct;
    this.txtMartType = txtMartType;
    this.txtPickupButton = txtPickupButton;
    this.txtTotalButton = txtTotalButton;
    this.txtVegetable = txtVegetable;
  }

  /**
   * Left to the concrete subclass, which must store the model in mViewModel for getViewModel to
   * return it.
   */
  public abstract void setViewModel(@Nullable MapViewModel viewModel);

  @Nullable
  public MapViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default binding component; attachToRoot true adds the inflated tree under root.
   */
  @NonNull
  public static ActMapBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes R.layout.act_map to inflateInternal so the binding created matches this layout, using
   * the given component instead of the default.
   */
  @NonNull
  @Deprecated
  public static ActMapBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActMapBinding>inflateInternal(inflater, R.layout.act_map, root, attachToRoot, component);
  }

  /**
   * No parent is given, so the inflated root is not attached and no parent layout parameters are
   * applied.
   */
  @NonNull
  public static ActMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActMapBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActMapBinding>inflateInternal(inflater, R.layout.act_map, null, false, component);
  }

  /**
   * Expects view to be the root of an act_map inflation; the binding looked up for that layout is
   * cast to this type.
   */
  public static ActMapBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActMapBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActMapBinding)bind(component, view, R.layout.act_map);
  }
}
