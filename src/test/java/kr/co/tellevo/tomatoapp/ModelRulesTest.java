/*
 * Three Robolectric tests check model behaviour the app's jobs depend on: how SingleLiveEvent
 * hands values to observers, how Gson reads Kakao Local JSON answers into the rest model classes,
 * and how AddressView turns its type string into an int. Each test builds its input inline and
 * talks to no server, so it runs on its own.
 */
package kr.co.tellevo.tomatoapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import kr.co.tellevo.tomatoapp.model.AddressView;
import kr.co.tellevo.tomatoapp.model.rest.KakaoAddressSearch;
import kr.co.tellevo.tomatoapp.model.rest.KakaoCoordRegion;
import kr.co.tellevo.tomatoapp.model.rest.KakaoKeywordSearch;
import kr.co.tellevo.tomatoapp.module.SingleLiveEvent;

/** The rules the jobs rest on in the added models: one-off events, Kakao Local answers, address types. */
@RunWith(RobolectricTestRunner.class)
public class ModelRulesTest {

    @Test
    public void singleLiveEventDeliversEachValueOnceAndCallSendsNull() {
        // A LifecycleOwner held at RESUMED, so observers registered with it are active at once and
        // get values synchronously, with no activity needed.
        LifecycleOwner owner = new LifecycleOwner() {
            private final LifecycleRegistry registry = new LifecycleRegistry(this);
            { registry.setCurrentState(Lifecycle.State.RESUMED); }

            @Override
            public Lifecycle getLifecycle() {
                return registry;
            }
        };
        SingleLiveEvent<String> event = new SingleLiveEvent<>();
        List<String> seen = new ArrayList<>();
        // Set before anyone observes: the expected list shows that the first observer still
        // receives this value when it registers.
        event.setValue("before");
        event.observe(owner, seen::add);
        // A second observer on the same event; the expected list has no "second:" entry, so the
        // test requires that this observer never receives any value.
        event.observe(owner, v -> seen.add("second:" + v));
        event.setValue("toast");
        // call() sends null. It arrives as "null" because String.valueOf maps every entry, and
        // List.of cannot hold a null to compare against.
        event.call();
        assertEquals(List.of("before", "toast", "null"), seen.stream().map(String::valueOf).toList());
    }

    @Test
    public void kakaoLocalAnswersAreRead() {
        Gson gson = new Gson();
        // Two documents, B then H; the test reads index 1, the H one, whose x and y are given as
        // bare JSON numbers.
        KakaoCoordRegion region = gson.fromJson("{\"documents\":[{\"region_type\":\"B\",\"code\":\"1114016200\"},"
                + "{\"region_type\":\"H\",\"code\":\"1114055000\",\"address_name\":\"서울특별시 중구 명동\",\"x\":126.98,\"y\":37.56}]}",
                KakaoCoordRegion.class);
        KakaoCoordRegion.KakaoCoordRegionDocument h = region.getDocuments().get(1);
        assertEquals("H", h.getRegion_type());
        assertEquals("1114055000", h.getCode());
        assertEquals(37.56, h.getY(), 0);

        // Here x and y are quoted strings, yet getX must still give 126.97 as a number; address
        // and road_address are nested objects.
        KakaoAddressSearch address = gson.fromJson("{\"documents\":[{\"x\":\"126.97\",\"y\":\"37.57\","
                + "\"address\":{\"h_code\":\"1114052000\"},\"road_address\":{\"zone_no\":\"04524\"}}]}", KakaoAddressSearch.class);
        assertEquals(126.97, address.getDocuments().get(0).getX(), 0);
        assertEquals("1114052000", address.getDocuments().get(0).getAddress().getH_code());
        assertEquals("04524", address.getDocuments().get(0).getRoad_address().getZone_no());

        KakaoKeywordSearch keyword = gson.fromJson("{\"meta\":{\"is_end\":true},\"documents\":[{\"id\":\"8\","
                + "\"place_name\":\"시청\",\"road_address_name\":\"세종대로 110\",\"x\":\"126.9\",\"y\":\"37.5\"}]}", KakaoKeywordSearch.class);
        // is_end sits under meta as a JSON boolean.
        assertTrue(keyword.getMeta().is_end());
        assertEquals("세종대로 110", keyword.getDocuments().get(0).getRoad_address_name());
    }

    @Test
    public void addressTypeIsZeroWhenMissingOrNotANumber() {
        AddressView address = new AddressView();
        // A type that was never set gives 0.
        assertEquals(0, address.getAddrGbTypeInteger());
        // A value that is not a number also gives 0 instead of throwing.
        address.setAddrGbType("X");
        assertEquals(0, address.getAddrGbTypeInteger());
        // The leading space must be tolerated for " 3" to give 3.
        address.setAddrGbType(" 3");
        assertEquals(3, address.getAddrGbTypeInteger());
    }
}
