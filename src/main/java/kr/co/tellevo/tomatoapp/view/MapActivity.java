/*
 * Shows a map of marts, lets the user pick one, saves that mart's store code and returns to
 * MainActivity. initStartView builds the MapView, and initDataBinding creates the view model and
 * asks for fine location. The permission callbacks go through doAction to createMap, which centers
 * the map and loads the mart list. View-model events observed in initAfterBinding then drive
 * markers, dialogs and navigation. mMapViewMoveType records why the map last moved, so that only
 * moves the user makes refresh the on-screen mart info. A three-minute countdown, restarted on
 * most interactions, raises a mart-choice dialog when it runs out.
 */
package kr.co.tellevo.tomatoapp.view;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.location.Location;
import android.os.Build;
import android.os.CountDownTimer;
import android.provider.Settings;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import java.util.List;

import kr.co.tellevo.tomatoapp.R;
import kr.co.tellevo.tomatoapp.TomatoApplication;
import kr.co.tellevo.tomatoapp.base.BaseActivity;
import kr.co.tellevo.tomatoapp.databinding.ActMapBinding;
import kr.co.tellevo.tomatoapp.model.rest.MartInfo;
import kr.co.tellevo.tomatoapp.text.BaseCommand;
import kr.co.tellevo.tomatoapp.text.Constants;
import kr.co.tellevo.tomatoapp.text.DialogTp;
import kr.co.tellevo.tomatoapp.util.DialogUtils;
import kr.co.tellevo.tomatoapp.util.LocationTracker;
import kr.co.tellevo.tomatoapp.util.MapHelper;
import kr.co.tellevo.tomatoapp.util.PreferencesUtil;
import kr.co.tellevo.tomatoapp.util.ShakeManager;
import kr.co.tellevo.tomatoapp.util.StringUtil;
import kr.co.tellevo.tomatoapp.util.SystemUtil;
import kr.co.tellevo.tomatoapp.view.fragment.AddrSearchFragment;
import kr.co.tellevo.tomatoapp.viewmodel.MapViewModel;

import net.daum.mf.map.api.MapPOIItem;
import net.daum.mf.map.api.MapPoint;
import net.daum.mf.map.api.MapPointBounds;
import net.daum.mf.map.api.MapView;

import pub.devrel.easypermissions.EasyPermissions;

import timber.log.Timber;

public class MapActivity extends BaseActivity implements MapView.MapViewEventListener, MapView.POIItemEventListener, EasyPermissions.PermissionCallbacks {

    /**
     * Intent extra key; when true, onBackPressed refuses to leave even after a store code has been
     * saved.
     */
    public static final String PARAM_IS_BLOCK_BACKPRESS = "is_block_backpress";
    /**
     * Used both as a dialog id and as the request code for the web pages started here, so an OK
     * result from those pages finishes this activity.
     */
    private final int DIALOG_ID_MART_CHOICE = 1000;
    private final int DIALOG_ID_SEARCH_EMPTY = 2000;
    private MapView mMapView;
    /**
     * Replaced in initStartView by the caller's "isCallMain" extra; onDialogConfirm sets the
     * data-change flag only when this equals "Y".
     */
    private String isCallMain = "Y";
    private ActMapBinding viewBinding;
    private MapViewModel viewModel;
    private boolean mIsBlockBackpress = false;
    private MapCountDownTimer timer;
    /**
     * 3 * 60 * 1000 = 180000 ms of idle time before MapCountDownTimer.onFinish raises the
     * mart-choice dialog.
     */
    private long millisFuture = 3 * 60 * 1000;
    private long countDownInterval = 1000;
    /**
     * DropFromHeaven is used while this is true; it is cleared after the first full marker update
     * or an empty search result.
     */
    private boolean mIsFirstMapAnimation = false;
    private ShakeManager mShakeManager;
    /**
     * Tag for the user's own location marker, so it can be found, replaced and ignored on
     * selection apart from the mart markers.
     */
    private int MY_MAP_POI_ITEM_TAG = Integer.MAX_VALUE;

    // 지도 이동 로직 Type
    private final int MAP_VIEW_MOVE_TYPE_NONE = 0;
    private final int MAP_VIEW_MOVE_TYPE_INIT = 1;
    private final int MAP_VIEW_MOVE_TYPE_SEARCH = 2;
    private final int MAP_VIEW_MOVE_TYPE_SEARCH_FINISH = 3;
    private final int MAP_VIEW_MOVE_TYPE_CENTER_POINT_MOVED = 4;
    private final int MAP_VIEW_MOVE_TYPE_ZOOM_LEVEL_CHANGED = 5;
    /**
     * MAP_VIEW_MOVE_TYPE_CENTER_POINT_MOVED and ZOOM_LEVEL_CHANGED are set only from NONE, so an
     * INIT, SEARCH or SEARCH_FINISH state is not overwritten by the map callbacks it causes
     * itself.
     */
    private int mMapViewMoveType = MAP_VIEW_MOVE_TYPE_NONE;

    private final String FRAGMENT_ID_SEARCH_ADDRESS = "100";

    @Override
    protected void initStartView() {
        SystemUtil.setStatusBarColor(this, SystemUtil.StatusBarColorType.STATUS_BAR_WHITE);

        // 상태바 아이콘 색상 변경
        View decor = getWindow().getDecorView();
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists only from API 23, so older devices keep the
        // default icon colour.
        if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) && decor != null) {
            decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

        // set viewBinding
        viewBinding = DataBindingUtil.setContentView(this, R.layout.act_map);
        isCallMain = StringUtil.nullToString(getIntent().getStringExtra("isCallMain"));
        mIsBlockBackpress = getIntent().getBooleanExtra(PARAM_IS_BLOCK_BACKPRESS, false);
        // 새로 앱 실행 후 첫 MapPoiItem 등록 시에만 떨어지는 애니메이션을 보여주기 위해
        mIsFirstMapAnimation = true;
        mShakeManager = new ShakeManager(this);

        timer = new MapCountDownTimer(millisFuture, countDownInterval);

        // The MapView is added at index 0 so it is drawn beneath the container's other children.
        if (mMapView == null) {
            mMapView = new MapView(this);
        }

        viewBinding.mMapView.addView(mMapView, 0);

        // Tapping the label flips the checkbox itself before telling the view model, so the
        // checkbox state is already updated when onClickDvyMart runs.
        viewBinding.tvDvyMart.setOnClickListener(v -> {
            viewBinding.cbDvyMart.setChecked(!viewBinding.cbDvyMart.isChecked());
            viewModel.onClickDvyMart();
        });

        MapHelper.getInstance().initMapActivity(viewBinding);
    }

    @Override
    protected void initDataBinding() {
        viewModel = new MapViewModel(getApplication());
        viewBinding.setViewModel(viewModel);
        viewBinding.setLifecycleOwner(this);

        // A zero latitude is treated as having no location yet, and both coordinates get the
        // defaults so the map can still center somewhere.
        if (TomatoApplication.getInstance().getLocLat() == 0) {
            TomatoApplication.getInstance().setLocLat(Constants.DEFAULT_LOCATION_LATITUDE);
            TomatoApplication.getInstance().setLocLot(Constants.DEFAULT_LOCATION_LONGITUDE);
        }

        // The code must match the request code checked in onRequestPermissionsResult.
        EasyPermissions.requestPermissions(this, getString(R.string.toast_message_permission_denied), Constants.PERMISSION_REQUEST_CODE,
                Manifest.permission.ACCESS_FINE_LOCATION);
    }

    private void showAddressFragment() {
        // When the fragment reports true, the map stops tracking the device and centers on the
        // saved address coordinates. These must be numeric strings, because parseDouble throws on
        // the empty default.
        AddressSearchFragment addressSearchFragment = AddressSearchFragment.newInstance("Y");
        addressSearchFragment.addFragmentInteractionListener(o -> {
            if ((Boolean) o) {
                viewModel.setStrAddress();
                mMapView.setCurrentLocationTrackingMode(MapView.CurrentLocationTrackingMode.TrackingModeOff);
                mMapView.setShowCurrentLocationMarker(false);

                MapPoint moveMapPoint = MapPoint.mapPointWithGeoCoord(Double.parseDouble(PreferencesUtil.getString(BaseCommand.PREF_LOCATION_LATITUDE, ""))
                        , Double.parseDouble(PreferencesUtil.getString(BaseCommand.PREF_LOCATION_LONGITUDE, "")));
                mMapView.setMapCenterPoint(moveMapPoint, true);

                viewModel.onClickLocateChange(true);
            }
            // Calls the base onBackPressed rather than this class's override, so the store-code
            // check below does not stop the fragment from being popped.
            super.onBackPressed();
        });

        // The fragment is added to the back stack so a back press returns to the map.
        // commitAllowingStateLoss lets the commit run even after the state has been saved.
        getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.anim_slide_up, 0, 0, R.anim.anim_slide_down)
                .replace(R.id.container, addressSearchFragment, FRAGMENT_ID_SEARCH_ADDRESS)
                .addToBackStack(null).commitAllowingStateLoss();
    }

    @Override
    protected void initAfterBinding() {
        viewModel.locateEvent.observe(this, o -> {
            showAddressFragment();
        });

        // true lowers the zoom level by one and false raises it by one, animated.
        viewModel.zoomEvent.observe(this, b -> {
            if (b) {
                mMapView.setZoomLevel(mMapView.getZoomLevel() - 1, true);
            } else {
                mMapView.setZoomLevel(mMapView.getZoomLevel() + 1, true);
            }
        });

        viewModel.updateZoomEvent.observe(this, b -> mMapView.setZoomLevel(viewModel.getZoomLevel(), true));

        viewModel.oriLocEvent.observe(this, o -> {
            MapPoint moveMapPoint = MapPoint.mapPointWithGeoCoord(viewModel.locInfo.getYPos(), viewModel.locInfo.getXPos());
            mMapView.setMapCenterPoint(moveMapPoint, true);
            resetTimer();
        });

        // true centers the map on the saved address with tracking off; false turns tracking on and
        // centers on locInfo. Either way the mart list is reloaded for the new center.
        viewModel.curLocEvent.observe(this, b -> {
            mMapView.setZoomLevel(viewModel.getZoomLevel(), true);
            if (b) {
                viewBinding.btnLayout.setBackgroundResource(R.drawable.my_loc_on);
                mMapView.setCurrentLocationTrackingMode(MapView.CurrentLocationTrackingMode.TrackingModeOff);
                mMapView.setShowCurrentLocationMarker(false);

                MapPoint moveMapPoint = MapPoint.mapPointWithGeoCoord(Double.parseDouble(PreferencesUtil.getString(BaseCommand.PREF_LOCATION_LATITUDE, ""))
                        , Double.parseDouble(PreferencesUtil.getString(BaseCommand.PREF_LOCATION_LONGITUDE, "")));
                mMapView.setMapCenterPoint(moveMapPoint, true);
            } else {
                viewBinding.btnLayout.setBackgroundResource(R.drawable.cur_loc_on);
                mMapView.setCurrentLocationTrackingMode(MapView.CurrentLocationTrackingMode.TrackingModeOnWithoutHeadingWithoutMapMoving);
                mMapView.setShowCurrentLocationMarker(true);
                MapPoint moveMapPoint = MapPoint.mapPointWithGeoCoord(viewModel.locInfo.getYPos(), viewModel.locInfo.getXPos());
                mMapView.setMapCenterPoint(moveMapPoint, true);
            }
            viewModel.getMartList();
            resetTimer();
        });

        // The SEARCH state makes onMapViewMoveFinished skip updateMarkInfo while the map moves to
        // the searched area.
        viewModel.moveLocEvent.observe(this, o -> {
            mMapViewMoveType = MAP_VIEW_MOVE_TYPE_SEARCH;
            viewModel.getHCode();
            resetTimer();
        });

        // 지도 이동(searchHCode) 후 마트검색을 끝낸 경우에 MapViewMoveType을 검색 종료로 셋팅한다.
        // 이렇게 안하면 Mart가 안보이는 경우 지도 이동 종료 시 MapViewMoveType이 MAP_VIEW_MOVE_TYPE_SEARCH임에 따라
        // 화면에 표시되는 마트를 다시 재검색하게 된다.
        viewModel.changeMapViewMoveTypeEvent.observe(this, o -> {
            mMapViewMoveType = MAP_VIEW_MOVE_TYPE_SEARCH_FINISH;
        });

        viewModel.showLoadingDialogEvent.observe(this, message -> {
            showLoadingDialog(message);
        });

        viewModel.hideLoadingDialogEvent.observe(this, o -> {
            hideLoadingDialog();
        });

        // The event delivers three lists to updateMapPOIItem: markers to add, markers to update,
        // and markers passed to MapHelper.
        viewModel.updatePOIInfoEvent.observe(this, martAllList -> {
            hideLoadingDialog();
            updateMapPOIItem(martAllList);
        });

        // All markers are cleared first, so only the user's marker and the delivery marts listed
        // here remain.
        viewModel.updateDeliveryMartEvent.observe(this, martList -> {
            mMapView.removeAllPOIItems();
            updateMyMapPOIItem();
            for (MartInfo mart : martList) {
                addMapPOIItem(mart, false);
            }
            hideLoadingDialog();
        });

        viewModel.choiceMartEvent.observe(this, martInfo -> {
            PreferencesUtil.edit(BaseCommand.PREF_LOCATION_STR_CD, martInfo.strCd);
            TomatoApplication.getInstance().setDataChange(true);
            goMain();
        });

        // The search page needs the user's address code, so without locInfo or its addrCd only a
        // toast is shown.
        viewModel.schMartEvent.observe(this, type -> {
            if (viewModel.locInfo == null || StringUtil.isNullOrEmpty(viewModel.locInfo.getAddrCd())) {
                showToast(getString(R.string.toast_search_user_location));
                return;
            }
            String schUrl = MapHelper.getInstance().getMartSearchPageUrl(viewModel, type);

            Intent intent = new Intent(this, WebActivity.class);
            intent.putExtra(BaseCommand.EXTRA_WEBVIEW_URL, schUrl);
            startActivityForResult(intent, DIALOG_ID_MART_CHOICE);
        });

        // With isCallApi true the user first confirms the DIALOG_ID_SEARCH_EMPTY dialog, whose
        // confirm in onDialogConfirm resets the zoom and reloads the list. Otherwise that happens
        // at once.
        viewModel.schEmptyEvent.observe(this, isCallApi -> {
            updateMyMapPOIItem();
            mIsFirstMapAnimation = false;
            // api 호출해서 빈값인 경우의 처리
            if (isCallApi) {
                String popMsg = getString(R.string.pop_msg_mart_choice_none);
                String buttonStr = getString(R.string.btn_choice_mart_confirm);
                showCustomDialog(DIALOG_ID_SEARCH_EMPTY, popMsg, buttonStr);
            } else {
                mMapView.setZoomLevel(viewModel.getZoomLevel(), true);
                viewModel.getMartList();
            }
            resetTimer();
        });

        viewModel.favoriteEvent.observe(this, st -> viewBinding.layoutFavorite.setSelected("1".equals(st)));

        viewModel.loginEvent.observe(this, o -> {
            showCustomDialog(Constants.DIALOG_ID_LOGIN, DialogTp.CONFIRM,
                    getString(R.string.pop_msg_login_mart), "",
                    getString(R.string.btn_close), getString(R.string.btn_go_login));
            resetTimer();
        });

        viewModel.toastEvent.observe(this, (s) -> {
            SystemUtil.showToast(MapActivity.this, s);
            hideLoadingDialog();
        });

        viewModel.alertEvent.observe(this, (s) -> {
            showCustomDialog(Constants.DIALOG_ID_DEFAULT, DialogTp.ALERT, "", s);
            hideLoadingDialog();
        });

        viewModel.loadingEvent.observe(this, (show) -> {
            if (show) {
                showLoadingDialog("");
            } else {
                hideLoadingDialog();
            }
        });

        viewModel.closeEvent.observe(this, o -> onBackPressed());

        viewModel.showReferrerCodeInputDialogEvent.observe(this, o -> showReferrerCodeInputDialog());
        viewModel.showCancelFavoriteDialogEvent.observe(this, o -> showCancelFavoriteDialog());
        viewModel.selectedMart.observe(this, this::selectedMart);
    }

    public void onDeliveryOrPickupTypeClick(View view) {
        MapHelper.getInstance().onDeliveryOrPickupTypeClick(view, viewModel, viewBinding);
        resetTimer();
    }

    private void showReferrerCodeInputDialog() {
        // Both outcomes call requestAddMemMart: confirm passes the entered text and cancel passes
        // an empty string.
        DialogUtils.showForReferrerCodeInputDialog(MapActivity.this, new DialogUtils.OnDialogListener() {
            @Override
            public void onDialogConfirm(int dialogId, Object data) {
                viewModel.requestAddMemMart(data.toString());
            }

            @Override
            public void onDialogCancel(int dialogId) {
                viewModel.requestAddMemMart("");
            }
        }, 1);
    }

    private void showCancelFavoriteDialog() {
        // Points the user to the my-page mart management screen, where favourites are cancelled.
        showCustomDialog(0, DialogTp.ALERT, null, "즐겨찾기 매장 해지는\n[마이페이지>내 마트관리]\n에서 가능합니다.", "확인");
    }

    private void selectedMart(MartInfo data) {
        MapHelper.getInstance().selectedMart(viewBinding, data, viewModel, this);
    }

    @Override
    public void onResume() {
        // 즐겨찾기 변경 확인
        if (TomatoApplication.getInstance().isBookmarkChange()) {
            viewModel.getMartList();
            TomatoApplication.getInstance().setBookmarkChange(false);
        }

        viewModel.setStrAddress();
        super.onResume();
        // Shake detection defaults to on when the preference has never been set. onPause
        // unregisters it unconditionally.
        if (PreferencesUtil.getBoolean(BaseCommand.PREF_SHAKE_ENABLED, true)) {
            mShakeManager.registerListener();
        }
    }

    @Override
    public void onPause() {
        // Cancelling here stops the mart-choice dialog from appearing while the screen is not in
        // front.
        mShakeManager.unregisterListener();
        cancelTimer();
        super.onPause();
    }

    private void removeMapView() {
        if (mMapView != null) {
            viewBinding.mMapView.removeView(mMapView);
            mMapView = null;
        }
    }

    @Override
    protected void onDestroy() {
        // The timer is cancelled before it is nulled; any resetTimer call after onDestroy would
        // throw on the null timer.
        removeMapView();
        cancelTimer();
        timer = null;

        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Leaving is refused while no store code is saved, and also while the block flag from the
        // intent is set.
        if (StringUtil.isNullOrEmpty(PreferencesUtil.getString(BaseCommand.PREF_LOCATION_STR_CD, ""))) {
            showToast(getString(R.string.toast_choice_mart));
        } else {
            if (mIsBlockBackpress) {
                showToast(getString(R.string.toast_choice_mart));
            } else {
                mIsBlockBackpress = false;
                super.onBackPressed();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Timber.d(">>>> %d >>>> %d >>>>> %s", requestCode, resultCode, data);
        // A result code of 1 (Activity.RESULT_FIRST_USER) goes to MainActivity whatever request
        // produced it.
        if (resultCode == 1) {
            goMain();
        } else if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // The request code used to open the system location settings in onDialogConfirm.
                case Constants.ACTION_LOCATION_SOURCE_SETTINGS:
                    goMap();
                    break;

                case DIALOG_ID_MART_CHOICE:
                    finish();
                    break;
            }
        } else {
            // Returning from location settings without OK still tries to read a location and build
            // the map.
            if (requestCode == Constants.ACTION_LOCATION_SOURCE_SETTINGS) {
                schLocation();
            }
        }

        // Location settings results are handled here only and are not passed to the base class.
        if (requestCode != Constants.ACTION_LOCATION_SOURCE_SETTINGS) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void doAction(boolean isGranted) {
        // Tracking mode is turned on only when permission was granted; the map is still built
        // either way if a location is known.
        if (isGranted) {
            mMapView.setCurrentLocationTrackingMode(
                    MapView.CurrentLocationTrackingMode.TrackingModeOnWithoutHeadingWithoutMapMoving);
        }

        // isLocInfo needs both coordinates non-zero; otherwise the base class's location-settings
        // request is shown instead of the map.
        if (isLocInfo()) {
            viewModel.locInfo.setXPos(TomatoApplication.getInstance().getLocLot());
            viewModel.locInfo.setYPos(TomatoApplication.getInstance().getLocLat());
            viewModel.getHCode();
            createMap();
        } else {
            displayLocationSettingsRequest();
        }
    }

    @Override
    protected void goMapView() {
        viewModel.locInfo.setXPos(TomatoApplication.getInstance().getLocLot());
        viewModel.locInfo.setYPos(TomatoApplication.getInstance().getLocLat());
        viewModel.getHCode();
        createMap();
    }

    protected void goMapView(Location location) {
        // Runs only while the map container has no child views, which stops a later location fix
        // from rebuilding the map.
        if (viewBinding.mMapView.getChildCount() == 0) {
            TomatoApplication.getInstance().setLocLat(location.getLatitude());
            TomatoApplication.getInstance().setLocLot(location.getLongitude());
            viewModel.locInfo.setXPos(TomatoApplication.getInstance().getLocLot());
            viewModel.locInfo.setYPos(TomatoApplication.getInstance().getLocLat());
            viewModel.getHCode();
            createMap();
        }
    }

    private void goMain() {
        cancelTimer();

        Intent intent = new Intent(this, MainActivity.class);
        // CLEAR_TOP with SINGLE_TOP brings an existing MainActivity to the front instead of
        // stacking a new one, and finish then removes this screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        finish();
    }

    private void createMap() {
        // Geo coordinates take latitude first, so YPos is the latitude and XPos the longitude.
        MapPoint moveMapPoint = MapPoint.mapPointWithGeoCoord(viewModel.locInfo.getYPos(), viewModel.locInfo.getXPos());
        mMapView.setMapCenterPoint(moveMapPoint, true);
        viewModel.moveMapPoint = moveMapPoint;

        mMapView.setMapViewEventListener(this);
        mMapView.setPOIItemEventListener(this);

        mMapView.setMapType(MapView.MapType.Standard);
        // The zoom level is set to 5 and then zoomed in one step, both animated.
        mMapView.setZoomLevel(5, true);
        mMapView.zoomIn(true);
        mMapView.setCurrentLocationRadius(100);
        // An alpha of 77 out of 255 makes the 100-unit radius circle about 30% opaque, with a
        // yellow fill and an orange stroke.
        mMapView.setCurrentLocationRadiusFillColor(Color.argb(77, 255, 255, 0));
        mMapView.setCurrentLocationRadiusStrokeColor(Color.argb(77, 255, 165, 0));

        viewModel.getMartList();
        resetTimer();
    }

    private MapPOIItem.ShowAnimationType getShowAnimationType() {
        if (mIsFirstMapAnimation) {
            return MapPOIItem.ShowAnimationType.DropFromHeaven;
        } else {
            return MapPOIItem.ShowAnimationType.NoAnimation;
        }
    }

    /**
     * The mart's coordinate strings must parse as doubles. The MartInfo is attached as the user
     * object so onPOIItemSelected can read it back.
     */
    public void addMapPOIItem(MartInfo mart, boolean isMyLocation) {
        MapPoint mapPoint = MapPoint.mapPointWithGeoCoord(
                Double.parseDouble(mart.gpsCdntLat)
                , Double.parseDouble(mart.gpsCdntLongi));

        MapPOIItem marker = new MapPOIItem();
        marker.setItemName(mart.strNm);
        marker.setUserObject(mart);
        marker.setMapPoint(mapPoint);
        marker.setShowCalloutBalloonOnTouch(false);
        marker.setDraggable(false);
        marker.setTag(mart.mapPOIItemTag);

        marker.setShowAnimationType(getShowAnimationType());

        marker.setMarkerType(MapPOIItem.MarkerType.CustomImage);
        marker.setSelectedMarkerType(MapPOIItem.MarkerType.CustomImage);
        marker.setCustomImageAutoscale(false);
        // An anchor of (0.5, 1.0) places the bottom-centre of the image on the coordinate, so the
        // pin tip marks the spot.
        marker.setCustomImageAnchor(0.5f, 1.0f);

        if (isMyLocation) {
            marker.setCustomImageResourceId(R.drawable.ico_my_location);
            marker.setCustomSelectedImageResourceId(R.drawable.ico_my_location);
        } else {
            marker.setCustomImageBitmap(getMarkerBitmap(mart, false));
            marker.setCustomSelectedImageBitmap(getMarkerBitmap(mart, true));
        }
        mMapView.addPOIItem(marker);
    }

    private void updateMapPOIItem(MartInfo mart) {
        // Only a marker already on the map under this mart's tag is changed; a mart without one is
        // skipped.
        MapPOIItem marker = mMapView.findPOIItemByTag(mart.mapPOIItemTag);
        if (marker == null) {
            return;
        }
        MapPoint mapPoint = MapPoint.mapPointWithGeoCoord(
                Double.parseDouble(mart.gpsCdntLat)
                , Double.parseDouble(mart.gpsCdntLongi));

        marker.setItemName(mart.strNm);
        marker.setUserObject(mart);
        marker.setMapPoint(mapPoint);
    }

    private Bitmap getMarkerBitmap(MartInfo mart, boolean isSelect) {
        // The cast assumes MapHelper returns a bitmap resource. The image is scaled by
        // SystemUtil.resizeBitmapImg with factor 1.2.
        BitmapDrawable bd = (BitmapDrawable) ContextCompat.getDrawable(this, MapHelper.getInstance().getMarkerResId(mart, isSelect));
        Bitmap markerBitmap = bd.getBitmap();
        markerBitmap = SystemUtil.resizeBitmapImg(markerBitmap, 1.2f);
        return markerBitmap;
    }

    private void updateMyMapPOIItem() {
        // Any old own-location marker is removed first, so at most one stays on the map.
        MapPOIItem marker = mMapView.findPOIItemByTag(MY_MAP_POI_ITEM_TAG);
        if (marker != null) {
            mMapView.removePOIItem(marker);
        }
        // The user's marker is drawn only when the view model says the saved address is in use, at
        // that address's coordinates.
        if (viewModel.isLocateAddr.getValue()) {
            MartInfo mart = new MartInfo();
            mart.gpsCdntLat = PreferencesUtil.getString(BaseCommand.PREF_LOCATION_LATITUDE, "");
            mart.gpsCdntLongi = PreferencesUtil.getString(BaseCommand.PREF_LOCATION_LONGITUDE, "");
            mart.strNm = "";
            mart.mapPOIItemTag = MY_MAP_POI_ITEM_TAG;
            addMapPOIItem(mart, true);
        }

    }

    /**
     * Needs at least three lists: index 0 is added, index 1 is updated in place, and index 2 goes
     * to MapHelper. The drop animation is then switched off for later updates.
     */
    private void updateMapPOIItem(List<List<MartInfo>> martAllList) {
        updateMyMapPOIItem();

        for (MartInfo mart : martAllList.get(0)) {
            addMapPOIItem(mart, false);
        }
        for (MartInfo mart : martAllList.get(1)) {
            updateMapPOIItem(mart);
        }
        MapHelper.getInstance().removeAndAddMapPOIItem(viewModel, martAllList.get(2), mMapView, this);
        mIsFirstMapAnimation = false;
    }

    @Override
    protected void schLocation() {
        // createMap runs even when no location is found, centering on whatever locInfo already
        // holds.
        LocationTracker tracker = new LocationTracker(getApplicationContext());
        Location location = tracker.getLocation();
        if (location != null) {
            TomatoApplication.getInstance().setLocLat(location.getLatitude());
            TomatoApplication.getInstance().setLocLot(location.getLongitude());

            viewModel.locInfo.setXPos(location.getLongitude());
            viewModel.locInfo.setYPos(location.getLatitude());
            viewModel.getHCode();
        }

        createMap();
    }

    private boolean isLocInfo() {
        return TomatoApplication.getInstance().getLocLat() != 0 && TomatoApplication.getInstance().getLocLot() != 0;
    }

    @Override
    public void onMapViewInitialized(MapView mapView) {
        // A move that finishes while the state is INIT resets it to NONE without a mart-info
        // update.
        mMapViewMoveType = MAP_VIEW_MOVE_TYPE_INIT;
    }

    @Override
    public void onMapViewCenterPointMoved(MapView mapView, MapPoint mapPoint) {
        MapHelper.getInstance().hideMartInfoLayout(viewModel, viewBinding);
        if (mMapViewMoveType == MAP_VIEW_MOVE_TYPE_NONE) {
            mMapViewMoveType = MAP_VIEW_MOVE_TYPE_CENTER_POINT_MOVED;
        }
        // moveMapPoint tracks every move, so the view model always has the latest center.
        viewModel.moveMapPoint = mapPoint;
    }

    @Override
    public void onMapViewZoomLevelChanged(MapView mapView, int i) {
        MapHelper.getInstance().hideMartInfoLayout(viewModel, viewBinding);
        if (mMapViewMoveType == MAP_VIEW_MOVE_TYPE_NONE) {
            mMapViewMoveType = MAP_VIEW_MOVE_TYPE_ZOOM_LEVEL_CHANGED;
        }
    }

    @Override
    public void onMapViewSingleTapped(MapView mapView, MapPoint mapPoint) {
        MapHelper.getInstance().hideMartInfoLayout(viewModel, viewBinding);
        resetTimer();
    }

    @Override
    public void onMapViewDoubleTapped(MapView mapView, MapPoint mapPoint) {

    }

    @Override
    public void onMapViewLongPressed(MapView mapView, MapPoint mapPoint) {

    }

    @Override
    public void onMapViewDragStarted(MapView mapView, MapPoint mapPoint) {

    }

    @Override
    public void onMapViewDragEnded(MapView mapView, MapPoint mapPoint) {

    }

    /**
     * Measures the diagonal between the top-right and bottom-left corners of the visible bounds
     * and halves it, rounding up. Example: a diagonal of 3001.4 m gives ceil(1500.7) = 1501.0,
     * passed as "1501.0".
     */
    private void updateMarkInfo() {
        MapPointBounds curBound = mMapView.getMapPointBounds();
        MapPoint.GeoCoordinate topRight = curBound.topRight.getMapPointGeoCoord();
        MapPoint.GeoCoordinate bottomLeft = curBound.bottomLeft.getMapPointGeoCoord();

        Location topLoc = new Location("");
        topLoc.setLatitude(topRight.latitude);
        topLoc.setLongitude(topRight.longitude);

        Location bottomLoc = new Location("");
        bottomLoc.setLatitude(bottomLeft.latitude);
        bottomLoc.setLongitude(bottomLeft.longitude);

        double distance = topLoc.distanceTo(bottomLoc);

        String betweenGeoLocLenToWholeMap = String.valueOf(Math.ceil(distance / 2));

        viewModel.updateScreenMarkInfo(betweenGeoLocLenToWholeMap);
    }

    @Override
    public void onMapViewMoveFinished(MapView mapView, MapPoint mapPoint) {
        // INIT and SEARCH_FINISH only reset to NONE. A user pan or zoom refreshes the mart info.
        // SEARCH is left as it is until changeMapViewMoveTypeEvent moves it to SEARCH_FINISH.
        if (mMapViewMoveType == MAP_VIEW_MOVE_TYPE_INIT) {
            mMapViewMoveType = MAP_VIEW_MOVE_TYPE_NONE;
        }
        // 지도 이동(searchHCode) 후 마트검색을 끝낸 경우에 MapViewMoveType을 검색 종료로 셋팅한다.
        // 이렇게 안하면 Mart가 안보이는 경우 지도 이동 종료 시 MapViewMoveType이 MAP_VIEW_MOVE_TYPE_SEARCH임에 따라
        // 화면에 표시되는 마트를 다시 재검색하게 된다.
        else if (mMapViewMoveType == MAP_VIEW_MOVE_TYPE_SEARCH_FINISH) {
            mMapViewMoveType = MAP_VIEW_MOVE_TYPE_NONE;
        } else if (mMapViewMoveType == MAP_VIEW_MOVE_TYPE_CENTER_POINT_MOVED ||
                mMapViewMoveType == MAP_VIEW_MOVE_TYPE_ZOOM_LEVEL_CHANGED) {

            updateMarkInfo();
            mMapViewMoveType = MAP_VIEW_MOVE_TYPE_NONE;
        }
        viewModel.moveMapPoint = mapPoint;
    }

    @Override
    public void onPOIItemSelected(MapView mapView, MapPOIItem mapPOIItem) {
        MartInfo mart = (MartInfo) mapPOIItem.getUserObject();
        // The user's own marker carries a MartInfo too, so it is excluded by tag before a mart is
        // chosen.
        if (mart.mapPOIItemTag != MY_MAP_POI_ITEM_TAG) {
            viewModel.setChoiceMart(mart);
            viewBinding.layoutFavorite.setSelected(mart.isItrstStrYn());
            resetTimer();
        }
    }

    @Override
    public void onCalloutBalloonOfPOIItemTouched(MapView mapView, MapPOIItem mapPOIItem) {

    }

    @Override
    public void onCalloutBalloonOfPOIItemTouched(MapView mapView, MapPOIItem mapPOIItem, MapPOIItem.CalloutBalloonButtonType calloutBalloonButtonType) {

    }

    @Override
    public void onDraggablePOIItemMoved(MapView mapView, MapPOIItem mapPOIItem, MapPoint mapPoint) {

    }

    private void showDialogForLocationServiceSetting() {
        showCustomDialog(Constants.DIALOG_ID_LOCATION, DialogTp.CONFIRM,
                getString(R.string.pop_msg_off_location_title),
                getString(R.string.pop_msg_off_location_setup),
                getString(R.string.btn_close), getString(R.string.btn_popup_location_setup));
    }

    @Override
    public void onDialogConfirm(int dialogId) {
        switch (dialogId) {
            case Constants.DIALOG_ID_LOGIN:
                goLogin();
                break;

            case Constants.DIALOG_ID_LOCATION:
                // This request code is handled by onActivityResult and not passed to the base
                // class.
                startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), Constants.ACTION_LOCATION_SOURCE_SETTINGS);
                break;

            case DIALOG_ID_MART_CHOICE:
                // The mart from getNearMart becomes the chosen store.
                PreferencesUtil.edit(BaseCommand.PREF_LOCATION_STR_CD, viewModel.getNearMart().strCd);
                if (isCallMain.equals("Y")) {
                    TomatoApplication.getInstance().setDataChange(true);
                }

                goMain();
                break;
            case DIALOG_ID_SEARCH_EMPTY:
                mMapView.setZoomLevel(viewModel.getZoomLevel(), true);
                viewModel.getMartList();
                break;
        }
    }

    private void goLogin() {
        // The login page opens with the DIALOG_ID_MART_CHOICE request code, so its OK result
        // finishes this activity and result code 1 goes to MainActivity.
        final String url = String.format("%s%s", TomatoApplication.getInstance().getRestUrl(), BaseCommand.APP_LINK_LOGIN_DO);

        Intent intent = new Intent(this, WebActivity.class);
        intent.putExtra(BaseCommand.EXTRA_WEBVIEW_URL, url);
        startActivityForResult(intent, DIALOG_ID_MART_CHOICE);
    }

    @Override
    public void onDialogCancel(int dialogId) {
        switch (dialogId) {
            case Constants.DIALOG_ID_LOCATION:
                // Declining the location setup removes the map view and leaves the screen.
                removeMapView();
                finish();
                break;

            case DIALOG_ID_MART_CHOICE:
                // Declining the timeout dialog starts another three-minute countdown.
                resetTimer();
                break;
        }
    }

    private void schAddress() {
        AddrSearchFragment addrSearchFragment = AddrSearchFragment.newInstance("Y");
        addrSearchFragment.addFragmentInteractionListener(o -> {
            if ((Boolean) o) {
                viewModel.setStrAddress();
                mMapView.setCurrentLocationTrackingMode(MapView.CurrentLocationTrackingMode.TrackingModeOff);
                mMapView.setShowCurrentLocationMarker(false);

                MapPoint moveMapPoint = MapPoint.mapPointWithGeoCoord(Double.parseDouble(PreferencesUtil.getString(BaseCommand.PREF_LOCATION_LATITUDE, ""))
                        , Double.parseDouble(PreferencesUtil.getString(BaseCommand.PREF_LOCATION_LONGITUDE, "")));
                mMapView.setMapCenterPoint(moveMapPoint, true);

                viewModel.onClickLocateChange(true);
            }
            super.onBackPressed();
        });

        getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.anim_slide_up, 0, 0, R.anim.anim_slide_down)
                .replace(R.id.container, addrSearchFragment, FRAGMENT_ID_SEARCH_ADDRESS)
                .addToBackStack(null).commitAllowingStateLoss();
    }

    /**
     * cancel before start restarts the countdown from the full 180000 ms instead of letting the
     * earlier one keep running.
     */
    private void resetTimer() {
        timer.cancel();
        timer.start();
    }

    private void cancelTimer() {
        timer.cancel();
    }

    public class MapCountDownTimer extends CountDownTimer {

        public MapCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long l) {

        }

        @Override
        public void onFinish() {
            // Shows the mart-choice dialog; its confirm and cancel are handled by onDialogConfirm
            // and onDialogCancel under DIALOG_ID_MART_CHOICE.
            showCustomDialog(DIALOG_ID_MART_CHOICE, getString(R.string.pop_msg_mart_choice),
                    getString(R.string.btn_choice_mart_cancel), getString(R.string.btn_choice_mart_confirm));
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == Constants.PERMISSION_REQUEST_CODE) {
            // The settings dialog is shown when fine location is still not held after the request
            // with this code.
            if (grantResults != null && !EasyPermissions.hasPermissions(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
                showDialogForLocationServiceSetting();
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        Timber.d("onPermissionsGranted >>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>");
        LocationTracker tracker = new LocationTracker(getApplicationContext());
        // A null fix keeps the previous or default coordinates, which doAction then uses.
        Location location = tracker.getLocation();
        if (location != null) {
            TomatoApplication.getInstance().setLocLat(location.getLatitude());
            TomatoApplication.getInstance().setLocLot(location.getLongitude());
        }
        doAction(true);
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        Timber.d("onPermissionsDenied >>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>");
        // Without permission the map is still built from any stored coordinates, but tracking mode
        // is not turned on.
        doAction(false);
    }
}
