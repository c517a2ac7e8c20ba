/*
 * Exercises MapActivity against the recorded servers: the nearby-mart search and its widening
 * radius, searches on zoom and pan, delivery filters, current-location and saved-address modes,
 * the mart popup, the choice made after idling, favourites, and the search and address pages.
 * MapFromPageTest shares the static helpers at, openMap and map. The at helper sets a GPS fix and
 * stores the same coordinates on the application, and openMap starts the map with the extras a
 * page link uses and waits for markers or a dialog. Each marker is identified by the strCd of its
 * MartInfo user object and told apart by the colour of its icon's centre pixel.
 */
package kr.co.tellevo.tomatoapp.map;

import static kr.co.tellevo.tomatoapp.AppHost.REST;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import net.daum.mf.map.api.MapPOIItem;
import net.daum.mf.map.api.MapView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import kr.co.tellevo.tomatoapp.AppHost;
import kr.co.tellevo.tomatoapp.R;
import kr.co.tellevo.tomatoapp.TomatoApplication;
import kr.co.tellevo.tomatoapp.model.rest.MartInfo;
import kr.co.tellevo.tomatoapp.util.PreferencesUtil;
import kr.co.tellevo.tomatoapp.view.AddressSearchFragment;
import kr.co.tellevo.tomatoapp.view.MainActivity;
import kr.co.tellevo.tomatoapp.view.MapActivity;
import kr.co.tellevo.tomatoapp.view.WebActivity;
import standin.StandInServers;

/** JOBS D1-D7: the map of nearby marts, opened as the home page opens it. */
@RunWith(RobolectricTestRunner.class)
public class MapTest {

    /**
     * Request lines the servers received; searches counts them, and the region and favourite calls
     * are checked in them.
     */
    private StandInServers servers;

    /**
     * Every test starts at the same fix, so the first search is around 37.5665, 126.9780 unless a
     * test moves the device first.
     */
    @Before
    public void deviceIsAtCityHall() {
        servers = AppHost.startedFromSplash();
        at(37.5665, 126.9780);
    }

    /**
     * Keeps the LocationManager fix and the application's stored latitude and longitude the same,
     * with the GPS provider enabled and the fix stamped with the current time.
     */
    static void at(double lat, double lon) {
        shadowOf(AppHost.app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager manager = (LocationManager) AppHost.app().getSystemService(Context.LOCATION_SERVICE);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lon);
        location.setTime(System.currentTimeMillis());
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(manager).simulateLocation(location);
        TomatoApplication.getInstance().setLocLat(lat);
        TomatoApplication.getInstance().setLocLot(lon);
    }

    static MapActivity openMap() {
        // isCallMain Y and a false back-press block match the extras the page's app:map link puts
        // on the map intent.
        Intent intent = new Intent(AppHost.app(), MapActivity.class).putExtra("isCallMain", "Y")
                .putExtra("is_block_backpress", false);
        MapActivity activity = AppHost.start(MapActivity.class, intent);
        MapView map = map(activity);
        // Returns once markers exist or a dialog is shown, so tests that expect the no-marts
        // dialog also get back here.
        AppHost.until(() -> map.getPOIItems().length > 0 || AppHost.dialogText() != null);
        return activity;
    }

    static MapView map(MapActivity activity) {
        // The MapView is the first child of the mMapView container, not the container itself.
        return (MapView) ((ViewGroup) activity.findViewById(R.id.mMapView)).getChildAt(0);
    }

    /** Each mart on the map with the colour of its marker (the marker's centre pixel). */
    static Map<String, Integer> markers(MapView map) {
        // A TreeMap keeps the keys sorted, so the filter test can compare keySet lists in
        // store-code order.
        Map<String, Integer> marts = new TreeMap<>();
        for (MapPOIItem item : map.getPOIItems()) {
            Bitmap icon = item.getCustomImageBitmap();
            String strCd = ((MartInfo) item.getUserObject()).strCd;
            // The marker with no store code is stored under the key me, and a marker without a
            // custom bitmap records colour 0.
            marts.put(strCd == null ? "me" : strCd, icon == null ? 0 : icon.getPixel(icon.getWidth() / 2, icon.getHeight() / 2));
        }
        return marts;
    }

    /**
     * Finds the marker of one store and throws if that store is not on the map.
     */
    private static MapPOIItem marker(MapView map, String strCd) {
        return Arrays.stream(map.getPOIItems()).filter(i -> strCd.equals(((MartInfo) i.getUserObject()).strCd))
                .findFirst().orElseThrow();
    }

    private static String text(MapActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Counts nearby-mart searches for one radius; the & on each side keeps "&_dist=2000&" from
     * matching a radius of 20000.
     */
    private long searches(String dist) {
        return servers.requests.stream().filter(r -> r.startsWith("GET /mem/selectMyNearMartList.ajax") && r.contains("&_dist=" + dist + "&")).count();
    }

    /**
     * ARGB colours expected at the centre of the delivery, pickup and other marker icons.
     */
    private static final int DELIVERY = 0xFF2E7D32;
    private static final int PICKUP = 0xFF1565C0;
    private static final int OTHER = 0xFFEF6C00;

    @Test
    public void nearbyMartsGetOneMarkerEachInTheColourOfTheirDeliveryType() {
        MapView map = map(openMap());
        // The first answer holds three marts, two for delivery and one for pickup, and the region
        // is looked up with x as longitude and y as latitude.
        assertEquals(Map.of("0101", DELIVERY, "0102", DELIVERY, "0103", PICKUP), markers(map));
        assertTrue(servers.requests.contains("GET /v2/local/geo/coord2regioncode.json?x=126.978&y=37.5665"));
    }

    @Test
    public void emptyAnswerWidensTheRadiusUntilMartsAreFound() {
        // Near 37.4563, 126.7052 the first answer is empty, so the no-marts dialog shows before
        // the radius widens.
        at(37.4563, 126.7052);
        MapActivity activity = openMap();
        assertEquals(AppHost.app().getString(R.string.pop_msg_mart_choice_none), AppHost.dialogText());
        AppHost.tapDialog(R.id.btnConfirm);
        MapView map = map(activity);
        AppHost.until(() -> map.getPOIItems().length > 0);
        // After the confirm, the radius grows from 2000 through 10000 to 30000, each tried once,
        // and only the last finds the fourth mart, 0201.
        assertEquals(1, searches("2000"));
        assertEquals(1, searches("10000"));
        assertEquals(1, searches("30000"));
        assertEquals(Map.of("0101", DELIVERY, "0102", DELIVERY, "0103", PICKUP, "0201", OTHER), markers(map));
    }

    @Test
    public void zoomingOutOrSearchingThisAreaFindsMoreMarts() {
        MapActivity activity = openMap();
        MapView map = map(activity);
        // Each zoom-out click raises the level by one, and the wider search after three clicks
        // finds 0201; one zoom-in then lowers the level by one.
        int level = map.getZoomLevel();
        for (int i = 0; i < 3; i++) {
            activity.findViewById(R.id.btnZoomOut).performClick();
        }
        assertEquals(level + 3, map.getZoomLevel());
        AppHost.until(() -> markers(map).containsKey("0201"));
        assertTrue(searches("2000") >= 1);
        activity.findViewById(R.id.btnZoomIn).performClick();
        assertEquals(level + 2, map.getZoomLevel());

        // A second map is opened so that panning is tested apart from the zoomed first map.
        MapActivity second = openMap();
        MapView secondMap = map(second);
        long time = SystemClock.uptimeMillis();
        // A drag from x=10 to x=300 moves the content right, so the centre ends west of the
        // starting longitude.
        secondMap.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 10, 200, 0));
        secondMap.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_MOVE, 300, 200, 0));
        secondMap.dispatchTouchEvent(MotionEvent.obtain(time, time + 100, MotionEvent.ACTION_UP, 300, 200, 0));
        AppHost.pass(Duration.ofMillis(200));
        assertTrue(secondMap.getMapCenterPoint().getMapPointGeoCoord().longitude < 126.9780);
        // Five more drags move the centre further west, and each can start a search of its own.
        for (int i = 0; i < 5; i++) {
            secondMap.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 10, 200, 0));
            secondMap.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_MOVE, 300, 200, 0));
            secondMap.dispatchTouchEvent(MotionEvent.obtain(time, time + 100, MotionEvent.ACTION_UP, 300, 200, 0));
            AppHost.pass(Duration.ofMillis(200));
        }
        // The pans' own screen searches finish first, as they do before a user taps the button.
        int[] quiet = {-1, 0};
        AppHost.until(() -> {
            int sent = servers.requests.size();
            quiet[1] = sent == quiet[0] ? quiet[1] + 1 : 0;
            quiet[0] = sent;
            return quiet[1] == 4;
        });
        // btnStart searches around the current centre and finds 0201.
        second.findViewById(R.id.btnStart).performClick();
        AppHost.until(() -> markers(secondMap).containsKey("0201"));
        assertTrue(markers(secondMap).containsKey("0201"));
    }

    @Test
    public void filtersShowTheMartsOfTheirKind() {
        MapActivity activity = openMap();
        MapView map = map(activity);
        // Delivery shows only 0101 and 0102, pickup only 0103 and total all three; cbDvyMart then
        // leaves 0101 and 0103.
        activity.findViewById(R.id.txtDeliveryButton).performClick();
        assertEquals(List.of("0101", "0102"), List.copyOf(markers(map).keySet()));
        activity.findViewById(R.id.txtPickupButton).performClick();
        assertEquals(List.of("0103"), List.copyOf(markers(map).keySet()));
        activity.findViewById(R.id.txtTotalButton).performClick();
        assertEquals(List.of("0101", "0102", "0103"), List.copyOf(markers(map).keySet()));
        activity.findViewById(R.id.cbDvyMart).performClick();
        assertEquals(List.of("0101", "0103"), List.copyOf(markers(map).keySet()));
    }

    @Test
    public void currentLocationAndAddressModes() {
        MapActivity activity = openMap();
        MapView map = map(activity);
        // Moves the centre away first so that the current-location button has a move to undo.
        map.setMapCenterPoint(net.daum.mf.map.api.MapPoint.mapPointWithGeoCoord(37.5, 127.0), false);
        activity.findViewById(R.id.btnCurrentLocation).performClick();
        assertEquals(37.5665, map.getMapCenterPoint().getMapPointGeoCoord().latitude, 1e-6);

        // With no saved road address, the button opens AddressSearchFragment in the container
        // instead of moving the map.
        activity.findViewById(R.id.btnLocateAddress).performClick();
        AppHost.pass(Duration.ofMillis(300));
        assertTrue("without an address the address page opens",
                activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof AddressSearchFragment);
        activity.getSupportFragmentManager().popBackStackImmediate();

        // With a saved address and coordinates, the map centres on them, searches there and adds
        // the me marker.
        PreferencesUtil.edit("PREFERENCE_TOMATOLOCATION_ROAD_ADDRESS", "서울특별시 서대문구 연세로 50");
        PreferencesUtil.edit("PREFERENCE_TOMATOLOCATION_LATITUDE", "37.5658");
        PreferencesUtil.edit("PREFERENCE_TOMATOLOCATION_LONGITUDE", "126.9388");
        activity.findViewById(R.id.btnLocateAddress).performClick();
        AppHost.until(() -> markers(map).containsKey("0201"));
        assertEquals(37.5658, map.getMapCenterPoint().getMapPointGeoCoord().latitude, 1e-6);
        assertTrue(markers(map).containsKey("me"));
    }

    @Test
    public void tappedMartShowsItsPopupAndChoosingItGoesHome() {
        MapActivity activity = openMap();
        MapView map = map(activity);
        // Selects a marker the way the map's listener does; the popup then shows that mart's name,
        // company, type and delivery message.
        activity.onPOIItemSelected(map, marker(map, "0103"));
        AppHost.pass(Duration.ofMillis(100));
        assertEquals("토마토키친 을지로점", text(activity, R.id.tvStrNm));
        assertEquals("토마토푸드", text(activity, R.id.tvCompNm));
        assertEquals("밀키트", text(activity, R.id.txtMartType));
        assertEquals("픽업 가능", text(activity, R.id.txtDeliveryMessage));
        activity.onPOIItemSelected(map, marker(map, "0101"));
        AppHost.pass(Duration.ofMillis(100));
        assertEquals("마트", text(activity, R.id.txtMartType));
        assertEquals("배달/픽업 가능", text(activity, R.id.txtDeliveryMessage));

        // Choosing the mart saves its store code, opens MainActivity and finishes the map.
        activity.findViewById(R.id.lnaMartDetailInfo).performClick();
        assertEquals("0101", PreferencesUtil.getString("PREFERENCE_TOMATOLOCATION_STR_CD", ""));
        assertEquals(MainActivity.class.getName(), AppHost.nextStarted().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void idleForThreeMinutesOffersTheNearestMart() {
        MapActivity activity = openMap();
        // Three idle minutes bring up the mart-choice dialog; confirming saves 0101, flags the
        // data as changed and finishes the map.
        AppHost.pass(Duration.ofMinutes(3));
        assertEquals(AppHost.app().getString(R.string.pop_msg_mart_choice), AppHost.dialogText());
        AppHost.tapDialog(R.id.btnConfirm);
        assertEquals("0101", PreferencesUtil.getString("PREFERENCE_TOMATOLOCATION_STR_CD", ""));
        assertTrue(TomatoApplication.getInstance().isDataChange());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void favouritesNeedALoginAndGoThroughTheServer() {
        MapActivity activity = openMap();
        MapView map = map(activity);
        activity.onPOIItemSelected(map, marker(map, "0101"));
        ImageView favorite = activity.findViewById(R.id.btnFavorite);
        Drawable notFavourite = favorite.getDrawable().getCurrent();
        // Without a login token, the favourite button asks for login, and confirming opens the web
        // login page.
        AppHost.tap(favorite);
        assertEquals(AppHost.app().getString(R.string.pop_msg_login_mart), AppHost.dialogText());
        AppHost.tapDialog(R.id.btnConfirm);
        assertEquals(REST + "/login.do", AppHost.nextStarted().getStringExtra("EXTRA_WEBVIEW_URL"));

        // With a token, a dialog asks for a cashier code, which is sent as CASHIER_CD together
        // with the store code and the token.
        PreferencesUtil.edit("PREFERENCE_TOMATOLOGIN_TOKEN", "TOKEN-HONG");
        AppHost.tap(favorite);
        android.app.Dialog referrer = ShadowDialog.getLatestDialog();
        ((EditText) referrer.findViewById(R.id.edtText)).setText("5501");
        referrer.findViewById(R.id.btnConfirm).performClick();
        AppHost.until(() -> favorite.isSelected());
        assertNotSame("a favourite shows as one", notFavourite, favorite.getDrawable().getCurrent());
        assertTrue(servers.requests.contains("GET /mem/addMemMart.ajax?STR_CD=0101&_ltoken=TOKEN-HONG&CASHIER_CD=5501"));

        // Tapping a selected favourite deletes it on the server and clears the selection.
        AppHost.tap(favorite);
        AppHost.until(() -> !favorite.isSelected());
        assertTrue(servers.requests.contains("GET /deleteOpMmMshpItrstStr.ajax?STR_CD=0101&_ltoken=TOKEN-HONG"));

        // With an expired token the server refuses; the app shows the login-needed message and
        // leaves the favourite unselected.
        PreferencesUtil.edit("PREFERENCE_TOMATOLOGIN_TOKEN", "TOKEN-EXPIRED");
        activity.onPOIItemSelected(map, marker(map, "0102"));
        AppHost.tap(favorite);
        AppHost.until(() -> "로그인이 필요합니다.".equals(AppHost.dialogText()));
        assertEquals("로그인이 필요합니다.", AppHost.dialogText());
        assertFalse(favorite.isSelected());
    }

    @Test
    public void martSearchPageAndAddressPageOpenFromTheMap() {
        MapActivity activity = openMap();
        // Waits for the region lookup before the search page is opened.
        AppHost.until(() -> servers.requests.stream().anyMatch(r -> r.contains("coord2regioncode")));
        AppHost.pass(Duration.ofMillis(300));
        activity.findViewById(R.id.schBtnLayout).performClick();
        Intent search = AppHost.nextStarted();
        assertEquals(WebActivity.class.getName(), search.getComponent().getClassName());
        assertTrue(search.getStringExtra("EXTRA_WEBVIEW_URL"), search.getStringExtra("EXTRA_WEBVIEW_URL")
                .startsWith(REST + "/mem/memMartSeah.do?screenType=search&searchType="));

        activity.findViewById(R.id.layoutChgLoc).performClick();
        AppHost.pass(Duration.ofMillis(300));
        // With no login, the address page URL carries an empty _ltoken, and a certificate error on
        // the page is cancelled, not continued.
        assertTrue(AppHost.pages(activity).get(0).startsWith(REST + "/app/addrSearch.do?_ltoken=&appInfo="));
        assertEquals("a broken certificate never loads the address page", List.of("cancel"),
                AppHost.certificateErrorContinued(AppHost.web(activity)));
        // closeAddressPopup: closes the page and leaves the back stack empty.
        AppHost.bridge(activity, "closeAddressPopup:");
        assertEquals(0, activity.getSupportFragmentManager().getBackStackEntryCount());

        activity.findViewById(R.id.layoutChgLoc).performClick();
        AppHost.pass(Duration.ofMillis(300));
        // Choosing an address through the bridge saves its name, shows the name as the title,
        // recentres on its coordinates and adds the marker tagged Integer.MAX_VALUE.
        AppHost.bridge(activity, "closeAddressPopupAndChangeMyAddressInfo:{\"addrNm\":\"회사\",\"zipCd\":\"03722\","
                + "\"addr\":\"서울특별시 서대문구 연세로 50\",\"dtlAddr\":\"본관\",\"lat\":\"37.5658\",\"longi\":\"126.9388\","
                + "\"hCode\":\"1141069000\",\"jibunAddr\":\"서울특별시 서대문구 신촌동 134\",\"isBaseAddress\":\"1\"}");
        assertEquals("회사", PreferencesUtil.getString("PREFERENCE_TOMATOLOCATION_ADDRESS_NAME", ""));
        assertEquals("회사", text(activity, R.id.toolbarTitle));
        MapView map = map(activity);
        AppHost.until(() -> markers(map).containsKey("0201"));
        assertEquals(37.5658, map.getMapCenterPoint().getMapPointGeoCoord().latitude, 1e-6);
        assertNotNull(map.findPOIItemByTag(Integer.MAX_VALUE));
    }
}
