/*
 * Supports the map screen as one shared helper that keeps no state of its own. It builds mart
 * search page URLs and nearby-mart requests from either the saved address in preferences or the
 * current location. It fills the mart popup in the bound layout and picks marker icons by delivery
 * code. It also re-adds map markers and drives the three delivery/pickup filter buttons. The
 * buttons' tags double as the filter keys handed to the view model, so initMapActivity must run
 * before any filter click is handled.
 */
package kr.co.tellevo.tomatoapp.util;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import io.reactivex.Single;

import java.util.List;

import kr.co.tellevo.tomatoapp.R;
import kr.co.tellevo.tomatoapp.TomatoApplication;
import kr.co.tellevo.tomatoapp.databinding.ActMapBinding;
import kr.co.tellevo.tomatoapp.model.LocationInfo;
import kr.co.tellevo.tomatoapp.model.rest.MartInfo;
import kr.co.tellevo.tomatoapp.model.rest.MartList;
import kr.co.tellevo.tomatoapp.model.rest.ResultMap;
import kr.co.tellevo.tomatoapp.rest.RetrofitService;
import kr.co.tellevo.tomatoapp.text.BaseCommand;
import kr.co.tellevo.tomatoapp.text.Command;
import kr.co.tellevo.tomatoapp.text.Constants;
import kr.co.tellevo.tomatoapp.view.MapActivity;
import kr.co.tellevo.tomatoapp.viewmodel.MapViewModel;

import net.daum.mf.map.api.MapPOIItem;
import net.daum.mf.map.api.MapView;

public class MapHelper {
    /**
     * Mart type codes compared case-insensitively against the server's business field value in
     * selectedMart.
     */
    private final String MART_TYPE_MART = "MART";
    private final String MART_TYPE_MEALKIT = "KIT";

    public static final String SCREEN_TYPE_SEARCH ="search";
    public static final String SCREEN_TYPE_LIST ="list";

    /**
     * Search type values written into the search URL: 0 means the saved address from preferences,
     * 1 means the current location.
     */
    private final int MAP_SEARCH_TYPE_MY_ADDRESS = 0;
    private final int MAP_SEARCH_TYPE_CURRENT_LOCATION = 1;

    private static MapHelper sInstance;

    private MapHelper() {
    }

    /**
     * Creates the instance on first call; the second null check inside the lock skips creation
     * when another thread made it while this one waited.
     */
    public static MapHelper getInstance() {
        if (sInstance == null) {
            synchronized (MapHelper.class) {
                if (sInstance == null) {
                    sInstance = new MapHelper();
                }
            }
        }
        return sInstance;
    }

    public String getMartSearchPageUrl(LocationInfo locInfo){
        // Always requests the list screen with the current-location search type and a fixed
        // distance of 5000, passing latitude from getYPos and longitude from getXPos.
        String strUrl =   String.format(Command.APP_LINK_MART_SEARCH_DO, SCREEN_TYPE_LIST, MAP_SEARCH_TYPE_CURRENT_LOCATION, locInfo.getYPos(), locInfo.getXPos(), locInfo.getAddrCd(),  "5000");
        return TomatoApplication.getInstance().getRestUrl() + strUrl;
    }

    public String getMartSearchPageUrl(MapViewModel model, String screenType){
        int searchType;
        String lat , longi, hCode;
        // With the address option on, coordinates and region code come from preferences as stored
        // strings, empty when never saved; otherwise they come from the view model's location.
        if (model.isLocateAddr.getValue()) {
            searchType = MAP_SEARCH_TYPE_MY_ADDRESS;
            lat = PreferencesUtil.getString(BaseCommand.PREF_LOCATION_LATITUDE, "");
            longi = PreferencesUtil.getString(BaseCommand.PREF_LOCATION_LONGITUDE, "");
            hCode = PreferencesUtil.getString(BaseCommand.PREF_LOCATION_H_CODE, "");
        } else {
            searchType = MAP_SEARCH_TYPE_CURRENT_LOCATION;
            lat = Double.toString(model.locInfo.getYPos());
            longi = Double.toString(model.locInfo.getXPos());
            hCode = model.locInfo.getAddrCd();
        }
        // Uses the same format as the other overload, but the caller chooses the screen type and
        // the distance comes from the shared constant.
        String strUrl =   String.format(Command.APP_LINK_MART_SEARCH_DO, screenType, searchType, lat, longi, hCode,  Constants.SEARCH_DISTINCE_2000);
        return TomatoApplication.getInstance().getRestUrl() + strUrl;
    }

    public void selectedMart(ActMapBinding viewBinding, MartInfo martInfo, MapViewModel model, Activity activity) {
        // Only the MART type shows the detail menu and marks the four category views by the mart's
        // flags. KIT and any unknown type hide that menu, and unknown types still show the mart
        // label.
        if (martInfo.strBizfieldTpVal.equalsIgnoreCase(MART_TYPE_MART)) {
            viewBinding.txtMartType.setText(R.string.map_mart_type_mart);
            model.isDetailMenuShow.setValue(true);
            viewBinding.txtIndustrialProduct.setSelected(martInfo.isIdsYn());
            viewBinding.txtVegetable.setSelected(martInfo.isVeggYn());
            viewBinding.tvMeat.setSelected(martInfo.isMeatYn());
            viewBinding.tvFish.setSelected(martInfo.isMarnYn());
        } else if (martInfo.strBizfieldTpVal.equalsIgnoreCase(MART_TYPE_MEALKIT)) {
            viewBinding.txtMartType.setText(R.string.map_mart_type_mealkit);
            model.isDetailMenuShow.setValue(false);
        } else {
            viewBinding.txtMartType.setText(R.string.map_mart_type_mart);
            model.isDetailMenuShow.setValue(false);
        }

        //배송 구분 메시지
        switch (martInfo.dvyYnTp) {
            case "ALL_DVY_Y":
                viewBinding.txtDeliveryMessage.setBackgroundResource(R.drawable.bg_map_popup_delivery);
                viewBinding.txtDeliveryMessage.setText(activity.getString(R.string.map_popup_delivery_or_pickup_message));
                break;
            case "APP_DVY_Y":
                viewBinding.txtDeliveryMessage.setBackgroundResource(R.drawable.bg_map_popup_delivery);
                viewBinding.txtDeliveryMessage.setText(activity.getString(R.string.map_popup_delivery_message));
                break;
            case "STR_DVY_Y":
                viewBinding.txtDeliveryMessage.setBackgroundResource(R.drawable.bg_map_popup_pickup);
                viewBinding.txtDeliveryMessage.setText(activity.getString(R.string.map_popup_pickup_message));
                break;
            case "DVY_N":
                viewBinding.txtDeliveryMessage.setBackgroundResource(R.drawable.bg_map_popup_non_delivery_or_pickup_message);
                viewBinding.txtDeliveryMessage.setText(activity.getString(R.string.map_popup_non_delivery_or_pickup_message));
                break;
        }

        //마트 이미지
        if (TextUtils.isEmpty(martInfo.strFileUrl)) {
            viewBinding.imgMartImage.setVisibility(View.GONE);
        } else {
            viewBinding.imgMartImage.setVisibility(View.VISIBLE);
            // Cancels any load still running for the previous mart and blanks the view, so an old
            // image cannot appear while the new URL loads.
            Glide.with(activity).clear(viewBinding.imgMartImage);
            viewBinding.imgMartImage.setImageResource(android.R.color.transparent);
            Glide.with(activity)
                    .load(martInfo.strFileUrl)
                    .dontAnimate()
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target,
                                                    boolean isFirstResource) {
                            // A failed load hides the image view. Returning false lets Glide carry
                            // on with its own failure handling.
                            viewBinding.imgMartImage.setVisibility(View.GONE);
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target,
                                                       DataSource dataSource, boolean isFirstResource) {
                            // Returning false lets Glide put the loaded drawable into the view
                            // itself.
                            return false;
                        }
                    })
                    .into(viewBinding.imgMartImage);
        }
    }

    /**
     * ALL_DVY_Y and APP_DVY_Y share one icon, STR_DVY_Y has its own, and every other code, DVY_N
     * included, falls to the third. For example, STR_DVY_Y with isSelected true gives ico_4_l.
     */
    public int getMarkerResId(MartInfo mart, boolean isSelected) {
        int resId;
        if (mart.dvyYnTp.equals("ALL_DVY_Y") || mart.dvyYnTp.equals("APP_DVY_Y")) {
            resId = isSelected ? R.drawable.ico_3_l : R.drawable.ico_3;
        } else if (mart.dvyYnTp.equals("STR_DVY_Y")) {
            resId = isSelected ? R.drawable.ico_4_l : R.drawable.ico_4;
        } else {
            resId = isSelected ? R.drawable.ico_5_l : R.drawable.ico_5;
        }
        return resId;
    }

    /**
     * Clears the popup flag in the view model and hides the image view as well, so a later popup
     * starts with the image hidden until selectedMart shows it.
     */
    public void hideMartInfoLayout(MapViewModel model, ActMapBinding binding) {
        model.isMartInfo.setValue(false);
        binding.imgMartImage.setVisibility(View.GONE);
    }

    /**
     * The user's position comes from preferences or from locationInfo, chosen by isLocateAddr,
     * while the map center is passed in separately. Only the Single is built here, and subscribing
     * is left to the caller.
     */
    public Single<ResultMap<MartList>> selectMyNearMartList(RetrofitService retrofitService, String mapCenterLat, String mapCenterLong, String mapCenterCode, String token, String distance, boolean isLocateAddr, LocationInfo locationInfo) {
        String lat;
        String longi;
        String hCode;
        if (isLocateAddr) {
            lat = PreferencesUtil.getString(BaseCommand.PREF_LOCATION_LATITUDE, "");
            longi = PreferencesUtil.getString(BaseCommand.PREF_LOCATION_LONGITUDE, "");
            hCode = PreferencesUtil.getString(BaseCommand.PREF_LOCATION_H_CODE, "");
        } else {
            lat = String.valueOf(locationInfo.getYPos());
            longi = String.valueOf(locationInfo.getXPos());
            hCode = locationInfo.getAddrCd();
        }
        return retrofitService.selectMyNearMartList(lat, longi, hCode, token, distance, mapCenterLat, mapCenterLong, mapCenterCode, "app");
    }

    /**
     * Looks up each mart's marker by the tag that MartInfoManager assigned, removes it if present,
     * and adds it back unselected through the activity, so its icon reflects the mart's current
     * data.
     */
    public void removeAndAddMapPOIItem(MapViewModel model, List<MartInfo> martInfoList, MapView mapView, MapActivity activity) {
        for (MartInfo martInfo : martInfoList) {
            MapPOIItem poiItem = mapView.findPOIItemByTag(martInfo.mapPOIItemTag);
            if (poiItem != null) {
                mapView.removePOIItem(poiItem);
            }
            activity.addMapPOIItem(martInfo, false);
        }
    }

    public void initMapActivity(ActMapBinding binding) {
        // Total is the starting filter, so its button starts selected.
        binding.txtTotalButton.setSelected(true);

        // These tag strings are the same keys that MartInfoManager.updateDeliveryOrPickupType
        // filters on.
        binding.txtTotalButton.setTag("TOTAL");
        binding.txtDeliveryButton.setTag("APP_DVY_Y");
        binding.txtPickupButton.setTag("STR_DVY_Y");
    }

    public void onDeliveryOrPickupTypeClick(View v, MapViewModel model, ActMapBinding binding) {
        String deliveryFlag = (String) v.getTag();

        // Tapping the filter that is already active does nothing, which avoids refiltering.
        if (model.getSelectedDeliveryOrPickupType().equals(deliveryFlag)) {
            return;
        }

        // All three buttons are cleared before the tapped one is selected, so exactly one stays
        // highlighted.
        binding.txtTotalButton.setSelected(false);
        binding.txtDeliveryButton.setSelected(false);
        binding.txtPickupButton.setSelected(false);

        v.setSelected(true);

        model.updateDeliveryOrPickupType(deliveryFlag);
    }
}
