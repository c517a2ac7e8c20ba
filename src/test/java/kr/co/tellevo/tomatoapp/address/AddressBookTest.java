/*
 * Tests for the address book that WebActivity opens when the page follows app:address. Setup goes
 * through the splash, stores a login token and opens the home page. It then follows the link and
 * waits for the two recent addresses. The tests drive the fragment in R.id.container and check the
 * results in four places: rows read back from its RecyclerViews, saved preferences, the servers'
 * request log, and the last javascript call loaded into the page. The static helpers view, items,
 * row and search are also used by PostcodeTest, so changes to them affect both test classes.
 */
package kr.co.tellevo.tomatoapp.address;

import static kr.co.tellevo.tomatoapp.AppHost.REST;
import static kr.co.tellevo.tomatoapp.AppHost.link;
import static kr.co.tellevo.tomatoapp.AppHost.pages;
import static kr.co.tellevo.tomatoapp.AppHost.screen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import kr.co.tellevo.tomatoapp.AppHost;
import kr.co.tellevo.tomatoapp.R;
import kr.co.tellevo.tomatoapp.util.PreferencesUtil;
import kr.co.tellevo.tomatoapp.view.WebActivity;
import kr.co.tellevo.tomatoapp.view.fragment.AddrSearchFragment;
import standin.StandInServers;

/** JOBS E1: the address book the page opens with app:address. */
@RunWith(RobolectricTestRunner.class)
public class AddressBookTest {

    /**
     * Kept so tests can add address data, switch the road address API off and read the requests
     * made.
     */
    private StandInServers servers;
    private WebActivity web;

    @Before
    public void memberOpensTheAddressBook() {
        servers = AppHost.startedFromSplash();
        // This token is sent later as _ltoken in the update request.
        PreferencesUtil.edit("PREFERENCE_TOMATOLOGIN_TOKEN", "TOKEN-HONG");
        web = screen(WebActivity.class, REST + "/main/home.do").get();
        link(web, "app:address");
        // The fragment loads its list asynchronously, so the tests start only once both recent
        // addresses are bound.
        AppHost.until(() -> items(R.id.rccRecentAddresss).size() == 2);
    }

    static View view(Activity activity, int id) {
        return activity.findViewById(id);
    }

    /** The rows a list shows, as "road address / lot address" (laid out tall for this; the screen lays it out again). */
    static List<String> items(Activity activity, int list) {
        RecyclerView rv = (RecyclerView) view(activity, list);
        // While the fragment has not yet put the list on screen there is no view, and an empty
        // result lets polling with until continue.
        if (rv == null) {
            return List.of();
        }
        // A RecyclerView only creates child views for rows it lays out, so only rows that fit in
        // 480 by 4000 pixels are read.
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 4000);
        List<String> rows = new java.util.ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            View row = rv.getChildAt(i);
            TextView street = row.findViewById(R.id.streetAddr);
            // Rows without a streetAddr view are left out of the result.
            if (street != null) {
                rows.add(street.getText() + " / " + ((TextView) row.findViewById(R.id.jibunAddr)).getText());
            }
        }
        rv.requestLayout();
        return rows;
    }

    private List<String> items(int list) {
        return items(web, list);
    }

    static View row(Activity activity, int list, int position) {
        // Lays the list out first, so that a view holder exists for the position; a position that
        // is not laid out gives null and then throws.
        items(activity, list);
        return ((RecyclerView) view(activity, list)).findViewHolderForAdapterPosition(position).itemView;
    }

    static void search(Activity activity, String word) {
        ((EditText) view(activity, R.id.etSchLocate)).setText(word);
        AppHost.tap(view(activity, R.id.btnSchLocate));
    }

    private String last() {
        // The newest URL loaded into the page, which is the call the address book sent back to it.
        List<String> all = pages(web);
        return all.get(all.size() - 1);
    }

    private Fragment open() {
        // Null once the address book has closed.
        return web.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    @Test
    public void recentAddressIsUsedAsItIs() {
        // The rows come in the order the server gives them; row 0 is the base address and shows
        // its label.
        assertEquals(List.of("서울특별시 중구 세종대로 110 / 서울특별시 중구 태평로1가 31",
                "서울특별시 서대문구 연세로 50 / 서울특별시 서대문구 신촌동 134"), items(R.id.rccRecentAddresss));
        assertEquals("the base address carries its label", View.VISIBLE,
                row(web, R.id.rccRecentAddresss, 0).findViewById(R.id.txtBaseAddress).getVisibility());
        // A recent address is used without a lookup. Its name and h code are saved, and
        // fnHomeSelectMapAddr receives the URL-encoded fields with zip 03722, latitude 37.5658,
        // longitude 126.9388 and a last argument of '0'.
        row(web, R.id.rccRecentAddresss, 1).performClick();
        AppHost.pass(java.time.Duration.ofMillis(100));
        assertEquals("회사", PreferencesUtil.getString("PREFERENCE_TOMATOLOCATION_ADDRESS_NAME", ""));
        assertEquals("1141069000", PreferencesUtil.getString("PREFERENCE_TOMATOLOCATION_H_CODE", ""));
        assertEquals("javascript:fnHomeSelectMapAddr('','%ED%9A%8C%EC%82%AC','03722','%EC%84%9C%EC%9A%B8%ED%8A%B9%EB%B3%84%EC%8B%9C+"
                + "%EC%84%9C%EB%8C%80%EB%AC%B8%EA%B5%AC+%EC%97%B0%EC%84%B8%EB%A1%9C+50','%EB%B3%B8%EA%B4%80','37.5658','126.9388',"
                + "'1141069000','%EC%84%9C%EC%9A%B8%ED%8A%B9%EB%B3%84%EC%8B%9C+%EC%84%9C%EB%8C%80%EB%AC%B8%EA%B5%AC+%EC%8B%A0%EC%B4%8C%EB%8F%99+134','0')", last());
        assertNull("the address book closed", open());
    }

    @Test
    public void searchedAddressIsLookedUpAndSavedWithItsDetail() {
        // An empty search is rejected with the invalid_sch_text toast.
        search(web, "");
        assertEquals(AppHost.app().getString(R.string.invalid_sch_text), ShadowToast.getLatestToast().getView()
                .<TextView>findViewById(R.id.toastMessage).getText().toString());

        search(web, "서울특별시청");
        AppHost.until(() -> items(R.id.recyclerView).size() == 1);
        assertEquals(List.of("서울특별시 중구 세종대로 110 (태평로1가) / 서울특별시 중구 태평로1가 31"), items(R.id.recyclerView));
        // Picking a search result opens the detail step. Confirming with a detail triggers an
        // address.json lookup, and the h code, zip, detail and latitude saved come from that
        // answer.
        row(web, R.id.recyclerView, 0).performClick();
        assertEquals(AppHost.app().getString(R.string.title_detail_address_setting), ((TextView) view(web, R.id.tvSchTitle)).getText().toString());
        ((EditText) view(web, R.id.etDetAddr)).setText("101호");
        view(web, R.id.btnStart).performClick();
        AppHost.until(() -> open() == null);
        assertTrue(servers.requests.contains("GET /v2/local/search/address.json?query=%EC%84%9C%EC%9A%B8%ED%8A%B9%EB%B3%84%EC%8B%9C%20%EC%A4%91%EA%B5%AC%20%ED%83%9C%ED%8F%89%EB%A1%9C1%EA%B0%80%2031"));
        assertEquals("1114055000", PreferencesUtil.getString("PREFERENCE_TOMATOLOCATION_H_CODE", ""));
        assertEquals("04524", PreferencesUtil.getString("PREFERENCE_TOMATOLOCATION_ZIP_NO", ""));
        assertEquals("101호", PreferencesUtil.getString("PREFERENCE_TOMATOLOCATION_DETAIL_ADDRESS", ""));
        assertEquals("37.5666103", PreferencesUtil.getString("PREFERENCE_TOMATOLOCATION_LATITUDE", ""));
        assertTrue(last(), last().startsWith("javascript:fnHomeSelectMapAddr("));
    }

    @Test
    public void roadAddressPagesAreAddedBelowOnScrollTheLastOneToo() {
        // 120 copies of the first address, each with its own building name, so the search matches
        // 120 results over pages of 50.
        for (int i = 1; i <= 120; i++) {
            com.google.gson.JsonObject address = servers.address.addresses.get(0).deepCopy();
            address.addProperty("bdNm", "페이지빌딩 " + i);
            servers.address.addresses.add(address);
        }
        search(web, "페이지빌딩");
        RecyclerView list = (RecyclerView) view(web, R.id.recyclerView);
        AppHost.until(() -> list.getAdapter().getItemCount() == 50);
        // Scrolling to the last row of a page loads the next page, and the third page adds only
        // the last 20 rows.
        list.scrollToPosition(49);
        AppHost.until(() -> list.getAdapter().getItemCount() == 100);
        list.scrollToPosition(99);
        AppHost.until(() -> list.getAdapter().getItemCount() == 120);
        assertEquals(120, list.getAdapter().getItemCount());
    }

    @Test
    public void kakaoTakesOverWhenTheRoadAddressApiFailsAndPagesOnScroll() {
        // With the road address API failing, the search falls back to Kakao keyword search at 10
        // results per page. Page 2, requested with page=2&size=10, brings the list to 12 rows.
        servers.address.roadApiDown = true;
        search(web, "세종대로");
        AppHost.until(() -> items(R.id.recyclerView).size() >= 10);
        assertEquals(10, items(R.id.recyclerView).size());
        AppHost.until(() -> items(R.id.recyclerView).size() == 12);
        assertEquals(12, items(R.id.recyclerView).size());
        assertTrue(servers.requests.contains("GET /v2/local/search/keyword.json?query=%EC%84%B8%EC%A2%85%EB%8C%80%EB%A1%9C&page=2&size=10"));
    }

    @Test
    public void recentAddressIsEditedAndDeleted() {
        // The settings icon on a recent row opens it for editing, and editing shows the delete
        // button.
        row(web, R.id.rccRecentAddresss, 1).findViewById(R.id.rltSetting).performClick();
        assertEquals(View.VISIBLE, view(web, R.id.btnDelete).getVisibility());
        ((EditText) view(web, R.id.etDetAddr)).setText("별관 2층");
        // Marking the address as base makes saving ask for confirmation first. After the update
        // request, the list reloads and row 1 carries the base label.
        view(web, R.id.lnaBaseAddressLayout).performClick();
        view(web, R.id.btnStart).performClick();
        assertEquals("기본 배송지를 수정하시겠습니까?", AppHost.dialogText());
        AppHost.tapDialog(R.id.btnConfirm);
        AppHost.until(() -> servers.requests.stream().anyMatch(r -> r.startsWith("GET /app/updateAddrInfoAndSelectRecentAddr.ajax")));
        AppHost.until(() -> row(web, R.id.rccRecentAddresss, 1).findViewById(R.id.txtBaseAddress).getVisibility() == View.VISIBLE);
        // The request sends the row's delivery location number 9002, the token, zip, ADDR_ORG, the
        // URL-encoded detail and type=1.
        assertTrue(servers.requests.contains("GET /app/updateAddrInfoAndSelectRecentAddr.ajax?MSHP_DVYLOC_NO=9002&STR_CD="
                + "&_ltoken=TOKEN-HONG&ZIP_CD=03722&ADDR_ORG=50&detailAddr=%EB%B3%84%EA%B4%80%202%EC%B8%B5&type=1"));

        // Deleting row 0 after confirming leaves only the former row 1.
        row(web, R.id.rccRecentAddresss, 0).findViewById(R.id.rltSetting).performClick();
        view(web, R.id.btnDelete).performClick();
        assertEquals("이 주소를 삭제하시겠습니까?", AppHost.dialogText());
        AppHost.tapDialog(R.id.btnConfirm);
        AppHost.until(() -> items(R.id.rccRecentAddresss).size() == 1);
        assertEquals(List.of("서울특별시 서대문구 연세로 50 / 서울특별시 서대문구 신촌동 134"), items(R.id.rccRecentAddresss));
    }

    @Test
    public void backStepsThroughTheScreensAndCloseLeaves() {
        search(web, "명동성당");
        AppHost.until(() -> items(R.id.recyclerView).size() == 1);
        row(web, R.id.recyclerView, 0).performClick();
        // Back goes from the detail step to the results, then from the results to the recent list.
        view(web, R.id.btnPrev).performClick();
        assertEquals(View.VISIBLE, view(web, R.id.recyclerView).getVisibility());
        view(web, R.id.btnPrev).performClick();
        assertEquals(View.VISIBLE, view(web, R.id.rccRecentAddresss).getVisibility());
        // The title button closes the address book at once, without leaving a dialog with a
        // message on screen.
        AppHost.tap(view(web, R.id.btnSchTitle));
        assertNull(open());
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(d -> d.isShowing() && d.findViewById(R.id.dialogMessage) != null));
    }
}
