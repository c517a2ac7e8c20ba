/*
 * Pins the string helpers that build and read URLs: query-string parsing, null-or-empty fallbacks,
 * and the login-token parameter appended to requests.
 */
package kr.co.tellevo.tomatoapp.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import kr.co.tellevo.tomatoapp.AppHost;

@RunWith(RobolectricTestRunner.class)
public class StringRulesTest {

    @Test
    public void parseParamDecodesPairsAndRejectsAPairWithoutValue() {
        // The repeated strCd shows that the later value wins. In addr, the percent-escapes and the
        // plus sign decode to the address with a space.
        Map<String, String> params = StringUtil.parseParam("strCd=0101&addr=%EC%84%9C%EC%9A%B8+%EC%A4%91%EA%B5%AC&strCd=0202");
        assertEquals("0202", params.get("strCd"));
        assertEquals("서울 중구", params.get("addr"));
        // A single pair without '=' makes the whole result null rather than a partial map, and an
        // empty string gives null as well.
        assertNull(StringUtil.parseParam("a=1&b"));
        assertNull(StringUtil.parseParam(""));
    }

    @Test
    public void nullToStringFallsBackForNullOrEmptyOnlyWithTwoArguments() {
        assertEquals("00", StringUtil.nullToString("", "00"));
        assertEquals("01", StringUtil.nullToString("01", "00"));
        assertEquals("", StringUtil.nullToString(null));
    }

    @Test
    public void loginTokenParameterIsEncodedAndSentEvenWhenEmpty() {
        // With no saved token, the parameter is still added with an empty value. Once a token is
        // saved, '+', '/' and '=' are percent-encoded.
        assertEquals("&_ltoken=", ParameterUtils.getLoginTokenParameter());
        PreferencesUtil.edit("PREFERENCE_TOMATOLOGIN_TOKEN", "a+b/c=");
        assertEquals("&_ltoken=a%2Bb%2Fc%3D", ParameterUtils.getLoginTokenParameter());
    }
}
