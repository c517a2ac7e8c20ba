/*
 * Drives a map of nearby marts: a coordinate is turned into an administrative region code through
 * the Kakao coordinate-to-region service, marts near that code and radius are requested, and found
 * marts go to the subclass through updateData. Region replies, mart lists and favorite add/remove
 * replies all arrive in the one onRetrieveDataSuccess callback, which tells them apart by type.
 * For mart lists it then branches on mSearchType, one of three modes. schDistice holds the current
 * search radius, which widens from 2000 to 10000 to 30000 when a search comes back empty. isProc
 * stops a second initial load from starting while one is pending.
 */
package kr.co.tellevo.tomatoapp.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import io.reactivex.Single;

import java.util.List;

import kr.co.tellevo.tomatoapp.R;
import kr.co.tellevo.tomatoapp.TomatoApplication;
import kr.co.tellevo.tomatoapp.base.BaseModel;
import kr.co.tellevo.tomatoapp.base.BaseViewModel;
import kr.co.tellevo.tomatoapp.model.LocationInfo;
import kr.co.tellevo.tomatoapp.model.rest.KakaoAddressSearch;
import kr.co.tellevo.tomatoapp.model.rest.KakaoCoordRegion;
import kr.co.tellevo.tomatoapp.model.rest.KakaoKeywordSearch;
import kr.co.tellevo.tomatoapp.model.rest.MartInfo;
import kr.co.tellevo.tomatoapp.model.rest.MartList;
import kr.co.tellevo.tomatoapp.model.rest.ResultMap;
import kr.co.tellevo.tomatoapp.module.SingleLiveEvent;
import kr.co.tellevo.tomatoapp.rest.KakaoService;
import kr.co.tellevo.tomatoapp.rest.RetrofitCreator;
import kr.co.tellevo.tomatoapp.text.BaseCommand;
import kr.co.tellevo.tomatoapp.text.Constants;
import kr.co.tellevo.tomatoapp.util.MapHelper;
import kr.co.tellevo.tomatoapp.util.MartInfoManager;
import kr.co.tellevo.tomatoapp.util.PreferencesUtil;
import kr.co.tellevo.tomatoapp.util.StringUtil;

import net.daum.mf.map.api.MapPoint;

public abstract class BaseMapViewModel extends BaseViewModel<Object> {

    /**
     * DATA BINDING 객체**/
    public SingleLiveEvent locateEvent = new SingleLiveEvent();             //배송지 설정 이벤트
    /**
     * Carries isMax from onClickZoom to the view.
     */
    public SingleLiveEvent<Boolean> zoomEvent = new SingleLiveEvent<>();    //지도 줌 조정 이벤트
    public SingleLiveEvent oriLocEvent = new SingleLiveEvent();             //현위치 이동 이벤트
    /**
     * Carries true when searches should centre on the saved delivery address, false for the device
     * location.
     */
    public SingleLiveEvent<Boolean> curLocEvent = new SingleLiveEvent<>();  //배송지 반경 위치 이벤트
    public SingleLiveEvent moveLocEvent = new SingleLiveEvent();            //현지도 반경 위치 이벤트
    /**
     * Mart list filtered by MartInfoManager after the delivery toggle or the delivery/pickup type
     * changes.
     */
    public SingleLiveEvent<List<MartInfo>> updateDeliveryMartEvent = new SingleLiveEvent<>();
    /**
     * Nested mart lists produced by the subclass's updateData for drawing POI markers.
     */
    public SingleLiveEvent<List<List<MartInfo>>> updatePOIInfoEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<MartInfo> choiceMartEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<String> schMartEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<Boolean> schEmptyEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<String> favoriteEvent = new SingleLiveEvent<>();
    public SingleLiveEvent loginEvent = new SingleLiveEvent();
    public SingleLiveEvent<String> toastEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<String> alertEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<Boolean> loadingEvent = new SingleLiveEvent<>();
    public SingleLiveEvent closeEvent = new SingleLiveEvent();
    public SingleLiveEvent showReferrerCodeInputDialogEvent = new SingleLiveEvent();
    public SingleLiveEvent showCancelFavoriteDialogEvent = new SingleLiveEvent();
    public SingleLiveEvent changeMapViewMoveTypeEvent = new SingleLiveEvent();
    public SingleLiveEvent<String> showLoadingDialogEvent = new SingleLiveEvent<>();
    public SingleLiveEvent hideLoadingDialogEvent = new SingleLiveEvent();


    public MutableLiveData<String> strAddress = new MutableLiveData<>("");
    /**
     * When true, mart searches read coordinates and the region code from preferences; when false,
     * they read them from locInfo.
     */
    public MutableLiveData<Boolean> isLocateAddr = new MutableLiveData<>(false);
    public MutableLiveData<Boolean> isDvyMart = new MutableLiveData<>(false);
    public MutableLiveData<Boolean> isMartInfo = new MutableLiveData<>(false);
    /**
     * True when a store code is saved in preferences; set by setStrAddress.
     */
    public MutableLiveData<Boolean> isStrCd = new MutableLiveData<>(false);

    public SingleLiveEvent<Boolean> updateZoomEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<MartInfo> selectedMart = new SingleLiveEvent<>();
    public MutableLiveData<MartInfo> choiceMart = new MutableLiveData<>();

    /**
     * Map centre set from outside; getHCode prefers it over locInfo, and getMoveMartList reads its
     * coordinates directly, so it must be set before a screen or area search.
     */
    public MapPoint moveMapPoint = null;

    private final int SEARCH_TYPE_MY_ADDRESS_OR_CURRENT_LOCATION = 0;
    private final int SEARCH_TYPE_CURRENT_AREA = 1;
    private final int SEARCH_TYPE_CURRENT_SCREEN = 2;
    /**
     * Chooses how the next mart-list reply is handled; the screen and area modes drop back to this
     * default once they finish.
     */
    private int mSearchType = SEARCH_TYPE_MY_ADDRESS_OR_CURRENT_LOCATION;

    /**
     * Created lazily on the first getHCode call and reused afterwards.
     */
    private KakaoService kakaoClient = null;
    /**
     * Starts at the default coordinates with an empty region code; a region lookup in default mode
     * fills in the address and the code.
     */
    public LocationInfo locInfo = new LocationInfo();

    /**
     * 위치기본주소코드 조회여부 (1회 URL 호출로 제작)**/
    private boolean isProc = false;
    /**
     * Radius string sent with every mart search; it is widened on empty results, reset to 2000 by
     * area search and location switches, and mapped to a zoom level by getZoomLevel.
     */
    private String schDistice = Constants.SEARCH_DISTINCE_2000;
    /**
     * Cache of received marts that the selection, favorite and nearest-mart methods look up by
     * strCd.
     */
    protected MartInfoManager mMartInfoManager;
    /**
     * H region code from the last screen or area lookup, reused when an empty area search is
     * retried with a wider radius.
     */
    private String mSearchCurrentHCode;
    /**
     * Radius passed to updateScreenMarkInfo and used once the screen-mode region lookup returns.
     */
    private String mSearchScreenDistance;


    public BaseMapViewModel(@NonNull Application application) {
        super(application);

        // X holds the longitude and Y holds the latitude, matching how getHCode and getMartList
        // read them.
        locInfo.setXPos(Constants.DEFAULT_LOCATION_LONGITUDE);
        locInfo.setYPos(Constants.DEFAULT_LOCATION_LATITUDE);
        locInfo.setAddrCd("");

        mMartInfoManager = new MartInfoManager();
    }


    /**
     * 실제 위치 정보에 따른 마트 정보 매핑
     */
    private Single<ResultMap<MartList>> selectMyNearMartList(String curLatitude, String curLongitude, String locAddrBascCd, String mshpId, String schDistice){
        MapHelper mapHelper = MapHelper.getInstance();

        // The current isLocateAddr value and locInfo are passed along with the arguments, so the
        // helper sees the mode in effect when the request is built.
        return mapHelper.selectMyNearMartList(restClient, curLatitude, curLongitude, locAddrBascCd, mshpId, schDistice, isLocateAddr.getValue(), locInfo);
    }

    /**
     * 초기 화면 조회 시 사작
     */
    public void getMartList(){
        // Skipped while an earlier load is pending; isProc is cleared by a default-mode mart-list
        // reply, by the end of region handling, or by an error.
        if(!isProc) {
            loadingEvent.postValue(true);        //로딩바 삽입
            // Delivery-address mode reads latitude, longitude and region code as saved strings,
            // with empty strings when they are missing.
            if(isLocateAddr.getValue()){
                addDisposable(selectMyNearMartList(
                        PreferencesUtil.getString(BaseCommand.PREF_LOCATION_LATITUDE, ""),
                        PreferencesUtil.getString(BaseCommand.PREF_LOCATION_LONGITUDE, ""),
                        PreferencesUtil.getString(BaseCommand.PREF_LOCATION_H_CODE, ""),
                        TomatoApplication.getInstance().getLoginToken(),
                        schDistice
                ), getSingleObserver());
            }else{
                // Latitude (Y) goes first, then longitude (X), in the same order as the preference
                // branch.
                addDisposable(selectMyNearMartList(
                        String.valueOf(locInfo.getYPos()),
                        String.valueOf(locInfo.getXPos()),
                        locInfo.getAddrCd(),
                        TomatoApplication.getInstance().getLoginToken(),
                        schDistice
                ), getSingleObserver());
            }
            isProc = true;
        }
    }

    /**
     * 현지도 반경 위치 조회
     */
    private void getMoveMartList(String locAddrBascCd, String schDistice){
        // The radius is stored before the request so the empty-result branch in
        // onRetrieveDataSuccess knows which widening step it is on.
        this.schDistice = schDistice;
        loadingEvent.postValue(true);        //로딩바 삽입
        addDisposable(selectMyNearMartList(
                String.valueOf(moveMapPoint.getMapPointGeoCoord().latitude),
                String.valueOf(moveMapPoint.getMapPointGeoCoord().longitude),
                locAddrBascCd,
                TomatoApplication.getInstance().getLoginToken(),
                schDistice
        ), getSingleObserver());
    }

    /**
     * 화면 반경에 따라 획득한 임시 위치기본코드 상태 설정
     * @param screenDistance
     */
    public void updateScreenMarkInfo(String screenDistance){
        // Screen mode means the region reply from getHCode starts a search with screenDistance
        // instead of a fixed radius.
        mSearchType = SEARCH_TYPE_CURRENT_SCREEN;
        mSearchScreenDistance = screenDistance;
        getHCode();
    }

    /**
     * 위치기본코드 얻기
     */
    public void getHCode() {
        //카카오 API 서비스 초기화
        if (kakaoClient == null) {
            // The Kakao Retrofit instance is prepared before the service is created from it.
            RetrofitCreator.getInstanceKakao();
            kakaoClient = RetrofitCreator.createKakaoService(KakaoService.class);
        }

        double xPos, yPos;
        // Uses the current map centre when one is known, otherwise locInfo, whose default
        // coordinates come from the constructor.
        if(moveMapPoint != null && moveMapPoint.getMapPointGeoCoord() != null) {
            xPos = moveMapPoint.getMapPointGeoCoord().longitude;
            yPos = moveMapPoint.getMapPointGeoCoord().latitude;
        }else{
            xPos = locInfo.getXPos();
            yPos = locInfo.getYPos();
        }

        // The reply is routed by type in onRetrieveDataSuccess, where a KakaoCoordRegion result
        // leads to a mart search that depends on mSearchType.
        addDisposable(kakaoClient.reqAddress(xPos, yPos), getSingleObserver());
    }

    /**
     * 배송지 설정
     */
    public void setStrAddress(){
        // With no saved address name, the label falls back to the address-setup string resource.
        String setupAddr = PreferencesUtil.getString(BaseCommand.PREF_LOCATION_ADDRESS_NAME, context.getString(R.string.title_setup_addr));

        strAddress.setValue(setupAddr);
        isStrCd.setValue(!StringUtil.isNullOrEmpty(PreferencesUtil.getString(BaseCommand.PREF_LOCATION_STR_CD, "")));
    }

    /**
     * 선택한 마트 설정
     * @param selectedMartInfo
     */
    public void setChoiceMart(MartInfo selectedMartInfo){
        // The cached copy is looked up by strCd so that choiceMart and selectedMart hold the
        // manager's instance; if none is found both keep their old values, but isMartInfo still
        // becomes true.
        MartInfo martInfo = mMartInfoManager.getMartInfo(selectedMartInfo.strCd);
        if (martInfo != null) {
            choiceMart.setValue(martInfo);
            selectedMart.setValue(martInfo);
        }
        isMartInfo.setValue(true);
    }

    /**
     * 관심마트 상태 설정
     */
    private void setFavorite(){
        // Runs after a favorite add or remove succeeds; it flips the cached mart's flag with the
        // no-argument setter and reports the new value.
        if(choiceMart.getValue() != null){
            MartInfo mart = mMartInfoManager.getMartInfo(choiceMart.getValue().strCd);
            if(mart != null){
                mart.setItrstStrYn();
                favoriteEvent.setValue(mart.itrstStrYn);
            }
        }

    }

    /**
     * 배송마트 변경
     */
    public void onClickDvyMart(){
        // isDvyMart starts as false, so getValue never returns null here; the toggled value
        // chooses between delivery marts and all marts.
        isDvyMart.setValue(!isDvyMart.getValue());
        List<MartInfo> martList = mMartInfoManager.getDeliveryMartOrAllMart(isDvyMart.getValue());
        updateDeliveryMartEvent.setValue(martList);
    }

    /**
     * 주변 지역 검색하기
     */
    public void onClickSchArea(){
        // The area search starts at the 2000 radius; its region reply calls getMoveMartList with
        // that radius and records the H code for any wider retries.
        mSearchType = SEARCH_TYPE_CURRENT_AREA;
        schDistice = Constants.SEARCH_DISTINCE_2000;
        moveLocEvent.call();        //반경위치 이동
    }

    /**
     * 배송지 / 현위치 설정
     * @param locate
     */
    public void onClickLocate(boolean locate) {
        // Picking the mode that is already active does nothing.
        if(isLocateAddr.getValue() == locate){
            return;
        }

        // Switching to the delivery address with no saved road address shows a prompt and opens
        // address setup; isLocateAddr stays unchanged.
        if(locate == true && StringUtil.isNullOrEmpty(PreferencesUtil.getString(BaseCommand.PREF_LOCATION_ROAD_ADDRESS, ""))){
            toastEvent.setValue(context.getString(R.string.title_setup_addr) + ".");
            onClickSchLoc();
        }else{
            isLocateAddr.setValue(locate);
            schDistice = Constants.SEARCH_DISTINCE_2000;
            curLocEvent.setValue(locate);        //반경위치 이동
        }
    }

    /**
     * 배송지설정, 현위치
     * @param locate
     */
    public void onClickLocateChange(boolean locate){
        // Unlike onClickLocate, this re-emits even when the mode is unchanged, and it does not
        // open address setup when no road address is saved.
        if(StringUtil.isNullOrEmpty(PreferencesUtil.getString(BaseCommand.PREF_LOCATION_ROAD_ADDRESS, ""))){
            toastEvent.setValue(context.getString(R.string.title_setup_addr)+".");
        }else{
            isLocateAddr.setValue(locate);  //DB 체크 X : 화면 상태성
            if(schDistice != Constants.SEARCH_DISTINCE_2000){
                schDistice = Constants.SEARCH_DISTINCE_2000;
            }
            curLocEvent.setValue(locate);        //반경위치 이동
        }
    }


    /**
     * 줌 변경
     * @param isMax
     */
    public void onClickZoom(boolean isMax){
        zoomEvent.setValue(isMax);
    }

    /**
     * 위치 설정 후 이동
     */
    public void onClickCurrentLocation(){
        oriLocEvent.call();
    }

    /**
     * 배송지설정
     */
    public void onClickSchLoc(){
        locateEvent.call();
    }

    /**
     * 관심마트 선택
     */
    public void onClickFavorite(){
        // A login is required before changing a favorite; choiceMart must already hold a mart,
        // because its value is read without a null check.
        if(!isLogin()) {
            loginEvent.call();
            return;
        }

        // Removing a favorite goes to the server; the reply is a BaseModel and is handled in
        // onRetrieveDataSuccess, which toggles the flag on success.
        if(choiceMart.getValue().isItrstStrYn() == true){   //관심매장 해제
            showLoadingDialogEvent.setValue("");

            //관심매장 해제
            String mshpId = TomatoApplication.getInstance().getLoginToken();
            addDisposable(
                    restClient.deleteOpMmMshpItrstStr(choiceMart.getValue().strCd, mshpId),
                    getSingleObserver());
        }
        else{                                               //관심매장
            // Only when both of the mart's cashier flags hold is a referrer code asked for;
            // otherwise the mart is added with an empty code.
            if(choiceMart.getValue().isCashierIctvUseYn() && choiceMart.getValue().isNotCashierRcmdYn()){
                //추천인 코드 입력
                showReferrerCodeInputDialogEvent.call();
            }else{
                requestAddMemMart("");
            }
        }
    }

    /**
     * 추천인 코드를 포함한 관심매장 등록 요청
     */
    public void requestAddMemMart(String referrerCode){
        // The loading dialog is hidden when the reply arrives in onRetrieveDataSuccess or
        // onRetrieveDataError.
        showLoadingDialogEvent.setValue("");      //로딩바 삽입

        String mshpId = TomatoApplication.getInstance().getLoginToken();
        addDisposable(restClient.addMemMart(choiceMart.getValue().strCd,
                mshpId, referrerCode), getSingleObserver());
    }


    /**
     * 선택 마트 전달
     */
    public void onClickChoiceMart(){
        choiceMartEvent.setValue(choiceMart.getValue());
    }

    /**
     * 닫기
     */
    public void onClickClose(){
        closeEvent.call();
    }



    @Override
    public void onRetrieveDataSuccess(Object result) {
        // Mart lists and favorite replies both come wrapped in ResultMap; Kakao results come
        // unwrapped and are told apart by their own types.
        if(result instanceof ResultMap){      //토마토 마트 조회

            ResultMap resultMap = (ResultMap)result;

            // A BaseModel payload is the reply to adding or removing a favorite, judged by its
            // RST_CD against the success code.
            if(resultMap.rsltMap instanceof BaseModel){
                hideLoadingDialogEvent.call();   //로딩바 제거

                BaseModel model = (BaseModel)resultMap.rsltMap;
                String resultCode = model.getRST_CD();
                if(BaseCommand.RESPONSE_RESULT_SUCCESS.equals(resultCode)){
                    setFavorite();      //즐겨찾기 체크 표시
                }else{
                    alertEvent.setValue(model.getRST_MSG());  //에러메세지
                }
            }else{
                // Any other payload is taken to be a MartList.
                MartList listMartInfo = (MartList)resultMap.rsltMap;

                //실제 위치에 따른 마트 POI 매핑
                if(mSearchType == SEARCH_TYPE_CURRENT_SCREEN){
                    // Screen mode is one-shot: the mode resets before the data is used, and an
                    // empty list leaves the markers as they are.
                    mSearchType = SEARCH_TYPE_MY_ADDRESS_OR_CURRENT_LOCATION;
                    List<MartInfo> nearMartInfoList = listMartInfo.getNEARMART_LIST();
                    if (!nearMartInfoList.isEmpty() ){
                        updateData(nearMartInfoList);
                    }
                }
                else if(mSearchType == SEARCH_TYPE_CURRENT_AREA) {
                    List<MartInfo> nearMartInfoList = listMartInfo.getNEARMART_LIST();
                    if (!nearMartInfoList.isEmpty() ) {
                        // A hit ends area mode; the view switches its move type, receives the
                        // marts, and then adjusts the zoom.
                        mSearchType = SEARCH_TYPE_MY_ADDRESS_OR_CURRENT_LOCATION;

                        changeMapViewMoveTypeEvent.call();
                        //마크 추가
                        updateData(nearMartInfoList);
                        updateZoomEvent.call();
                    } else {        //데이타가 없다면 현재 선택위치의 위치기본코드로 재요청
                        //2. 변동 위치로 다시 로드 (2km -> 10km로 확장)
                        if (schDistice.equals(Constants.SEARCH_DISTINCE_2000)) {
                            getMoveMartList(mSearchCurrentHCode, Constants.SEARCH_DISTINCE_10000);
                            updateZoomEvent.call();        //줌이동
                        } else if (schDistice.equals(Constants.SEARCH_DISTINCE_10000)) {
                            getMoveMartList(mSearchCurrentHCode, Constants.SEARCH_DISTINCE_30000);
                            updateZoomEvent.call();        //줌이동
                        } else {
                            // Still empty at 30000: area mode ends without any marts being added.
                            mSearchType = SEARCH_TYPE_MY_ADDRESS_OR_CURRENT_LOCATION;
                            changeMapViewMoveTypeEvent.call();
                        }
                    }
                }
                else if(mSearchType == SEARCH_TYPE_MY_ADDRESS_OR_CURRENT_LOCATION) {
                    // A default-mode reply ends the initial load, so getMartList can run again.
                    isProc = false;
                    List<MartInfo> nearMartInfoList = listMartInfo.getNEARMART_LIST();
                    // No new request is sent here; the radius is widened and schEmptyEvent reports
                    // true after the first step (2000 to 10000) and false after the second (10000
                    // to 30000), while at 30000 nothing changes.
                    if(nearMartInfoList == null || nearMartInfoList.isEmpty()){
                        //2. 재로드
                        if(schDistice.equals(Constants.SEARCH_DISTINCE_2000)){
                            schDistice = Constants.SEARCH_DISTINCE_10000;
                            schEmptyEvent.setValue(true);
                        }
                        else if(schDistice.equals(Constants.SEARCH_DISTINCE_10000)){
                            schDistice = Constants.SEARCH_DISTINCE_30000;
                            schEmptyEvent.setValue(false);
                        }
                        else if(schDistice.equals(Constants.SEARCH_DISTINCE_30000)){

                        }
                    }else{
                        //마크 추가
                        updateData(nearMartInfoList);
                    }
                }
                // Runs for every mart-list reply, including one that has just started a wider area
                // retry.
                loadingEvent.postValue(false);    //로딩바 제거
            }
        }
        else if(result instanceof KakaoAddressSearch){
            //현재 위치 주소 얻어오기

        }else if(result instanceof  KakaoKeywordSearch){
            //키워드로 장소 검색

        }else if(result instanceof  KakaoCoordRegion){
            //위치 기본 코드 조회
            KakaoCoordRegion region = (KakaoCoordRegion)result;

            // Only the first document whose region_type equals "H" is used, and the break ends the
            // loop after it; if no such document exists, no mart search starts.
            for (KakaoCoordRegion.KakaoCoordRegionDocument document : region.getDocuments()) {
                if (!document.getRegion_type().equals("H")) {
                    continue;
                }
                //1. 마트 POI 매핑
                if(mSearchType == SEARCH_TYPE_CURRENT_SCREEN){
                    mSearchCurrentHCode = document.getCode();
                    getMoveMartList(document.getCode(), mSearchScreenDistance);
                }else if(mSearchType == SEARCH_TYPE_CURRENT_AREA){
                    mSearchCurrentHCode = document.getCode();
                    getMoveMartList(document.getCode(), Constants.SEARCH_DISTINCE_2000);
                }else if(mSearchType == SEARCH_TYPE_MY_ADDRESS_OR_CURRENT_LOCATION){
                    // Default mode saves the region name and code into locInfo, then getMartList
                    // starts the load with them.
                    locInfo.setAddr(document.getAddress_name());
                    locInfo.setAddrCd(document.getCode());
                    getMartList();
                }
                break;
            }
            // Cleared after region handling whichever branch ran, including when no "H" document
            // was found.
            isProc = false;
        }
    }

    /**
     * 데이타 갱신 코드
     * @param martInfoList
     */
    protected abstract void updateData(List<MartInfo> martInfoList);

    @Override
    public void onRetrieveDataError(Throwable e) {
        // Drops back to the default search mode, so the next result is treated as an initial load.
        isProc = false;
        mSearchType = SEARCH_TYPE_MY_ADDRESS_OR_CURRENT_LOCATION;
        toastEvent.setValue(e.getMessage());
        hideLoadingDialogEvent.call();
    }


    /**
     * Copies the favorite flag from the manager's cached mart onto the current choiceMart object
     * and reports it, so the selection stays in step after the cache is refilled.
     */
    protected void updateChoiceMart() {
        if(choiceMart.getValue() != null){
            MartInfo mart = mMartInfoManager.getMartInfo(choiceMart.getValue().strCd);
            if (mart != null) {
                choiceMart.getValue().setItrstStrYn(mart.itrstStrYn);
                favoriteEvent.setValue(mart.itrstStrYn);
            }
        }
    }


    /**
     * Maps the radius to a map zoom level: 10000 gives 7, 30000 gives 9, and 2000 or any other
     * value gives 5.
     */
    public int getZoomLevel() {
        switch (schDistice) {
            case Constants.SEARCH_DISTINCE_10000:
                return 7;
            case Constants.SEARCH_DISTINCE_30000:
                return 9;
            default:
                return 5;
        }
    }

    public MartInfo getNearMart() {
        // Delivery-address mode parses the saved latitude and longitude strings into doubles;
        // otherwise locInfo's Y (latitude) and X (longitude) are used.
        if (isLocateAddr.getValue()) {
            return mMartInfoManager.getNearMart(Double.parseDouble(
                    PreferencesUtil.getString(BaseCommand.PREF_LOCATION_LATITUDE, "")),
                    Double.parseDouble(
                    PreferencesUtil.getString(BaseCommand.PREF_LOCATION_LONGITUDE, "")));
        }
        return mMartInfoManager.getNearMart(locInfo.getYPos(), locInfo.getXPos());
    }

}
