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

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;

import kr.co.tellevo.tomatoapp.AppHost;
import kr.co.tellevo.tomatoapp.R;
import kr.co.tellevo.tomatoapp.view.WebActivity;

/** JOBS E2: the postcode lookup the page opens with app:postNum. */
@RunWith(RobolectricTestRunner.class)
public class PostcodeTest {

    @Test
    public void pickedAddressFillsThePageForm() {
        AppHost.startedFromSplash();
        WebActivity web = screen(WebActivity.class, REST + "/mem/memJoin.do").get();
        link(web, "app:postNum");
        AppHost.pass(Duration.ofMillis(300));

        search(web, "연세로");
        AppHost.until(() -> items(web, R.id.recyclerView).size() == 1);
        assertEquals(List.of("서울특별시 서대문구 연세로 50 (신촌동) / 서울특별시 서대문구 신촌동 134"), items(web, R.id.recyclerView));
        row(web, R.id.recyclerView, 0).performClick();
        ((EditText) web.findViewById(R.id.etDetAddr)).setText("학생회관");
        web.findViewById(R.id.btnStart).performClick();
        AppHost.pass(Duration.ofMillis(100));

        List<String> sent = pages(web);
        assertEquals("javascript:setAddress('03722', '서울특별시 서대문구 연세로 50 (신촌동)', '연세로', '서울특별시 서대문구 신촌동 134', '학생회관')",
                sent.get(sent.size() - 1));
        AppHost.until(() -> web.getSupportFragmentManager().findFragmentById(R.id.container) == null);
        assertNull(web.getSupportFragmentManager().findFragmentById(R.id.container));
    }
}
