/*
 * Map screen that extends BaseMapViewModel with a delivery/pickup filter and search/list
 * navigation events. selectedDeliveryOrPickupType starts as "TOTAL" and is passed to
 * MartInfoManager whenever new marts arrive through updateData, so a type change affects both the
 * immediate refilter and later searches.
 */
package kr.co.tellevo.tomatoapp.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import java.util.List;

import kr.co.tellevo.tomatoapp.model.rest.MartInfo;

public class MapViewModel extends BaseMapViewModel {

    /**
     * DATA BINDING 객체**/
    public MutableLiveData<Boolean> isDetailMenuShow = new MutableLiveData<>(false);

    private String selectedDeliveryOrPickupType = "TOTAL";

    public MapViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * 마트 검색
     */
    public void onClickSearchMart(){
        // The view tells the search action from the list action by the string carried on
        // schMartEvent.
        schMartEvent.setValue("search");
    }

    /**
     * 마트 리스트로 변경
     */
    public void onStartMartListViewClick() {
        schMartEvent.setValue("list");
    }

    public String getSelectedDeliveryOrPickupType() {
        return selectedDeliveryOrPickupType;
    }

    /**
     * The type is stored first so that later updateData calls use it, and the manager's refiltered
     * list is then sent to the view.
     */
    public void updateDeliveryOrPickupType(String deliveryOrPickupType) {
        selectedDeliveryOrPickupType = deliveryOrPickupType;
        List<MartInfo> updatedMartList = mMartInfoManager.updateDeliveryOrPickupType(deliveryOrPickupType);
        updateDeliveryMartEvent.setValue(updatedMartList);
    }

    public void onMartImageClick() {

    }

    @Override
    protected void updateData(List<MartInfo> martInfoList) {
        // New marts are added under the current type, the favorite flag on the selected mart is
        // refreshed from the cache, and only then are the marker lists posted.
        List<List<MartInfo>> resultMartInfo = mMartInfoManager.addMartInfo(selectedDeliveryOrPickupType, martInfoList);
        updateChoiceMart();
        updatePOIInfoEvent.setValue(resultMartInfo);
    }
}
