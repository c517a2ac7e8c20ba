/*
 * Tests for the postcode lookup that WebActivity opens when the member join page follows
 * app:postNum. They use the AddressBookTest helpers to search, read and pick rows. The first test
 * checks the call that fills the page form and checks that the lookup closes. The second test
 * checks paging against the road address API, both when a page request fails and when every page
 * loads.
 */
package kr.co.tellevo.tomatoapp.address;

import static kr.co.tellevo.tomatoapp.AppHost.link;
import static kr.co.tellevo.tomatoapp.AppHost.pages;
import static kr.co.tellevo.tomatoapp.AppHost.screen;
import static kr.co.tellevo.tomatoapp.AppHost.REST;
import static kr.co.tellevo.tomatoapp.address.AddressBookTest.items;
import static kr.co.tellevo.tomatoapp.address.AddressBookTest.row;
import static kr.co.tellevo.tomatoapp.address.AddressBookTest.search;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;

import kr.co.tellevo.tomatoapp.AppHost;
import kr.co.tellevo.tomatoapp.R;
import kr.co.tellevo.tomatoapp.view.WebActivity;
import standin.StandInServers;

/** JOBS E2: the postcode lookup the page opens with app:postNum. */
@RunWith(RobolectricTestRunner.class)
public class PostcodeTest {

    @Test
    public void pickedAddressFillsThePageForm() {
        AppHost.startedFromSplash();
        WebActivity web = screen(WebActivity.class, REST + "/mem/memJoin.do").get();
        link(web, "app:postNum");
        // Gives the lookup fragment time to attach before its search box is used.
        AppHost.pass(Duration.ofMillis(300));

        search(web, "연세로");
        AppHost.until(() -> items(web, R.id.recyclerView).size() == 1);
        assertEquals(List.of("서울특별시 서대문구 연세로 50 (신촌동) / 서울특별시 서대문구 신촌동 134"), items(web, R.id.recyclerView));
        row(web, R.id.recyclerView, 0).performClick();
        ((EditText) web.findViewById(R.id.etDetAddr)).setText("학생회관");
        web.findViewById(R.id.btnStart).performClick();
        AppHost.pass(Duration.ofMillis(100));

        List<String> sent = pages(web);
        // The expected setAddress call takes five quoted arguments: the zip, the road address as
        // the row shows it, a third field, the lot address and the typed detail.
        assertEquals("javascript:setAddress(\"03722\", \"서울특별시 서대문구 연세로 50 (신촌동)\", \"연세로\", \"서울특별시 서대문구 신촌동 134\", \"학생회관\")",
                sent.get(sent.size() - 1));
        // Once it has sent the address, the lookup removes itself from the container.
        AppHost.until(() -> web.getSupportFragmentManager().findFragmentById(R.id.container) == null);
        assertNull(web.getSupportFragmentManager().findFragmentById(R.id.container));
    }

    @Test
    public void pagesAreAddedBelowOnScrollAndTheLoadingRowAsksForNoPage() {
        StandInServers servers = AppHost.startedFromSplash();
        // 120 copies with distinct building names, so the search gives pages of 50, 50 and 20.
        for (int i = 1; i <= 120; i++) {
            JsonObject address = servers.address.addresses.get(0).deepCopy();
            address.addProperty("bdNm", "페이지빌딩 " + i);
            servers.address.addresses.add(address);
        }
        WebActivity web = screen(WebActivity.class, REST + "/mem/memJoin.do").get();
        link(web, "app:postNum");
        AppHost.pass(Duration.ofMillis(300));
        RecyclerView list = web.findViewById(R.id.recyclerView);
        search(web, "페이지빌딩");
        AppHost.until(() -> list.getAdapter().getItemCount() == 50);

        // Page 2 fails: its loading row stays, and scrolling onto it asks for no page.
        servers.address.roadApiDown = true;
        list.scrollToPosition(49);
        items(web, R.id.recyclerView);
        AppHost.until(() -> pageAsked(servers, 2) == 1);
        AppHost.pass(Duration.ofMillis(300));
        list.scrollToPosition(50);
        items(web, R.id.recyclerView);
        AppHost.pass(Duration.ofMillis(300));
        // The loading row at position 50 stays, with view type 0. Scrolling onto it makes no
        // further request, so pages 2 and 3 together have been asked only once.
        assertEquals(0, list.getAdapter().getItemViewType(50));
        assertEquals(1, pageAsked(servers, 2) + pageAsked(servers, 3));

        servers.address.roadApiDown = false;
        // A new search starts paging over, and now every page loads.
        search(web, "페이지빌딩");
        AppHost.until(() -> list.getAdapter().getItemCount() == 50);
        list.scrollToPosition(49);
        AppHost.until(() -> list.getAdapter().getItemCount() == 100);
        list.scrollToPosition(99);
        AppHost.until(() -> list.getAdapter().getItemCount() == 120);
        AppHost.pass(Duration.ofMillis(500));
        assertEquals(120, list.getAdapter().getItemCount());
        // Every one of the 120 rows is an address, of view type 1; no loading row is left after
        // the last page.
        for (int i = 0; i < 120; i++) {
            assertEquals("row " + i + " is an address, not a loading row", 1, list.getAdapter().getItemViewType(i));
        }
        // Page 2 is asked twice, once failed and once now. Page 3 is asked once, and page 4 never,
        // because 120 results fill exactly three pages.
        assertEquals(2, pageAsked(servers, 2));
        assertEquals(1, pageAsked(servers, 3));
        assertEquals(0, pageAsked(servers, 4));
        // Closes the lookup through its title button.
        AppHost.tap(web.findViewById(R.id.btnSchTitle));
    }

    private static long pageAsked(StandInServers servers, int page) {
        // Counts road address requests for one page. The trailing & keeps currentPage=2 from also
        // matching currentPage=20.
        return servers.requests.stream().filter(r -> r.contains("/addrLinkApi.do?") && r.contains("currentPage=" + page + "&")).count();
    }
}
