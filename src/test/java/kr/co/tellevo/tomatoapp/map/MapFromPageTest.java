/*
 * Checks the page links app:martSearch and app:map from the store guide page, with and without a
 * device location. MapTest.at provides a GPS fix, and locationOff grants the permission but turns
 * off both providers. After the looper runs, the tests read the last URL the page loaded or the
 * next activity that was started.
 */
package kr.co.tellevo.tomatoapp.map;

import static kr.co.tellevo.tomatoapp.AppHost.link;
import static kr.co.tellevo.tomatoapp.AppHost.nextStarted;
import static kr.co.tellevo.tomatoapp.AppHost.pages;
import static kr.co.tellevo.tomatoapp.AppHost.REST;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;

import kr.co.tellevo.tomatoapp.AppHost;
import kr.co.tellevo.tomatoapp.TomatoApplication;
import kr.co.tellevo.tomatoapp.view.MapActivity;
import kr.co.tellevo.tomatoapp.view.WebActivity;

/** JOBS D8, D9: the mart search page and the map, opened from the page through the location-settings check. */
@RunWith(RobolectricTestRunner.class)
public class MapFromPageTest {

    /**
     * The store guide page that every test drives through links.
     */
    private WebActivity web;

    @Before
    public void pageIsOpen() {
        AppHost.startedFromSplash();
        web = AppHost.screen(WebActivity.class, REST + "/main/storeGuide.do").get();
    }

    private static void locationOff() {
        // The permission is granted so the app gets as far as its provider check; with GPS and
        // network both off, it takes the no-location branch.
        shadowOf(AppHost.app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager manager = (LocationManager) AppHost.app().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
    }

    /**
     * The newest URL or script the page was asked to load.
     */
    private String last() {
        List<String> pages = pages(web);
        return pages.get(pages.size() - 1);
    }

    @Test
    public void martSearchLooksUpTheRegionOfTheDeviceOrFallsBackWithoutLocation() {
        MapTest.at(37.5665, 126.9780);
        link(web, "app:martSearch");
        // With a fix, the URL carries the coordinates, the region code found for them and a radius
        // of 5000; 126.9780 appears as 126.978 because Java prints the double without the trailing
        // zero.
        AppHost.until(() -> last().contains("/mem/memMartSeah.do"));
        assertEquals(REST + "/mem/memMartSeah.do?screenType=list&searchType=1&lat=37.5665&longi=126.978&hCode=1114055000&dist=5000", last());

        locationOff();
        // Without a location, lat and longi fall back to 0.0 and hCode is empty, while the rest of
        // the URL stays the same.
        link(web, "app:martSearch");
        AppHost.pass(Duration.ofMillis(100));
        assertEquals(REST + "/mem/memMartSeah.do?screenType=list&searchType=1&lat=0.0&longi=0.0&hCode=&dist=5000", last());
    }

    @Test
    public void mapOpensAtTheDeviceLocationWithItsBackKeyRule() {
        MapTest.at(37.5665, 126.9780);
        // The blockBackpress suffix sets is_block_backpress to true on the MapActivity intent; for
        // plain app:map the check below reads it with a default of true, so a missing extra would
        // also fail.
        link(web, "app:map:blockBackpress");
        AppHost.pass(Duration.ofMillis(100));
        Intent map = nextStarted();
        assertEquals(MapActivity.class.getName(), map.getComponent().getClassName());
        assertEquals("Y", map.getStringExtra("isCallMain"));
        assertTrue(map.getBooleanExtra("is_block_backpress", false));
        assertEquals(37.5665, TomatoApplication.getInstance().getLocLat(), 1e-9);

        link(web, "app:map");
        AppHost.pass(Duration.ofMillis(100));
        assertFalse(nextStarted().getBooleanExtra("is_block_backpress", true));
    }

    @Test
    public void mapAsksToTurnLocationOnAndWaitsForAFixBeforeTheDefaultPlace() {
        locationOff();
        link(web, "app:map");
        AppHost.pass(Duration.ofMillis(100));
        // With location off, the link opens the system location settings for a result instead of
        // the map.
        Intent settings = shadowOf(web).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, settings.getAction());

        // Clears earlier starts so that nextStarted below sees only what follows the settings
        // result.
        shadowOf(AppHost.app()).clearNextStartedActivities();
        shadowOf(web).receiveResult(settings, Activity.RESULT_OK, null);
        // Ten seconds after the return from settings there is still no map; by twenty seconds the
        // map opens at a default latitude of 37.56647 rather than at a device fix.
        AppHost.pass(Duration.ofSeconds(10));
        assertTrue("still waiting for a location fix", nextStarted() == null);
        AppHost.pass(Duration.ofSeconds(10));
        Intent map = nextStarted();
        assertEquals(MapActivity.class.getName(), map.getComponent().getClassName());
        assertEquals(37.56647, TomatoApplication.getInstance().getLocLat(), 1e-9);
    }
}
