/*
 * Checks the bookkeeping that MartInfoManager keeps across calls. A single manager receives two
 * batches, so the second batch is judged against the marts stored from the first. The test then
 * queries that same stored state for filter changes and for the nearest mart. Each returned list
 * is compared through sorted store codes, so the order the manager returns does not matter.
 */
package kr.co.tellevo.tomatoapp.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.stream.Collectors;

import kr.co.tellevo.tomatoapp.model.rest.MartInfo;

/** The rules the map's markers rest on: new, changed and re-iconed marts, filters, the nearest mart. */
@RunWith(RobolectricTestRunner.class)
public class MartInfoManagerTest {

    /**
     * Builds a MartInfo through Gson from a JSON literal, so its fields fill by the same
     * serialized names a server reply uses. Only the store code, delivery type, new flag and
     * coordinates vary, and a double such as 37.5 is written into the JSON as "37.5".
     */
    private static MartInfo mart(String strCd, String type, String newYn, double lat, double lon) {
        return new Gson().fromJson("{\"STR_CD\":\"" + strCd + "\",\"STR_NO\":\"1\",\"STR_NM\":\"점포" + strCd + "\",\"COMP_NM\":\"c\","
                + "\"DVY_YN\":\"1\",\"STR_DVY_YN\":\"1\",\"TIME_SALE_YN\":\"0\",\"NEW_YN\":\"" + newYn + "\",\"GPS_CDNT_LAT\":\"" + lat
                + "\",\"GPS_CDNT_LONGI\":\"" + lon + "\",\"HDL_FSH_MEAT_YN\":\"0\",\"HDL_FSH_VEGG_YN\":\"0\",\"HDL_FSH_MARN_YN\":\"0\","
                + "\"ITRST_STR_YN\":\"0\",\"CASHIER_RCMD_YN\":\"0\",\"CASHIER_ICTV_USE_YN\":\"0\",\"DVY_YN_TP\":\"" + type + "\",\"STR_FILE_URL\":\"\",\"STR_BIZFIELD_TP_VAL\":\"MART\",\"HDL_IDS_YN\":\"0\",\"DVY_YN_TP_TXT\":\"\"}", MartInfo.class);
    }

    /**
     * Sorting the codes lets each assertion use a plain List.of regardless of the order the
     * manager returns.
     */
    private static List<String> codes(List<MartInfo> marts) {
        return marts.stream().map(m -> m.strCd).sorted().collect(Collectors.toList());
    }

    @Test
    public void martsAreAddedChangedOrReiconedWithTheirTagKept() {
        MartInfoManager manager = new MartInfoManager();
        // Under the APP_DVY_Y filter the first list must hold A (ALL_DVY_Y) but neither B
        // (STR_DVY_Y) nor X, whose type is unknown.
        List<List<MartInfo>> first = manager.addMartInfo("APP_DVY_Y", List.of(mart("A", "ALL_DVY_Y", "0", 37.50, 127.0),
                mart("B", "STR_DVY_Y", "0", 37.51, 127.0), mart("X", "UNKNOWN", "0", 37.52, 127.0)));
        assertEquals("shown under the delivery filter; an unknown type is dropped", List.of("A"), codes(first.get(0)));
        // The tag is kept so the test can check that an update reuses the marker tag rather than
        // assigning a new one.
        int tagOfA = manager.getMartInfo("A").mapPOIItemTag;

        MartInfo renamed = mart("A", "ALL_DVY_Y", "0", 37.50, 127.0);
        renamed.strNm = "새 이름";
        MartInfo reiconed = mart("B", "STR_DVY_Y", "0", 37.51, 127.0);
        reiconed.strBizfieldTpVal = "KIT";
        // Both codes are already known, so the new list stays empty. A's name change lands in the
        // second list and B's business-field change in the third.
        List<List<MartInfo>> second = manager.addMartInfo("TOTAL", List.of(renamed, reiconed));
        assertEquals(List.of(), second.get(0));
        assertEquals(List.of("A"), codes(second.get(1)));
        assertEquals(List.of("B"), codes(second.get(2)));
        assertEquals(tagOfA, manager.getMartInfo("A").mapPOIItemTag);
        assertEquals("새 이름", manager.getMartInfo("A").strNm);

        // updateDeliveryOrPickupType recomputes the visible marts from the stored ones, and a
        // filter it does not recognise yields an empty list.
        assertEquals(List.of("A"), codes(manager.updateDeliveryOrPickupType("APP_DVY_Y")));
        assertEquals(List.of("B"), codes(manager.updateDeliveryOrPickupType("STR_DVY_Y")));
        assertEquals(List.of(), manager.updateDeliveryOrPickupType("SOMETHING"));
        // At latitude 37.512, B (0.002 away) is nearer than A (0.012 away).
        assertEquals("B", manager.getNearMart(37.512, 127.0).strCd);
        // A manager that holds no marts has no nearest mart, so it returns null.
        assertNull(new MartInfoManager().getNearMart(37.5, 127.0));
    }
}
