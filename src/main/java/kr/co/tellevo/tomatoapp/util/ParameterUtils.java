package kr.co.tellevo.tomatoapp.util;

import kr.co.tellevo.tomatoapp.text.BaseCommand;

public class ParameterUtils {

    private ParameterUtils() {

    }

    /**
     * 로그인 토큰 Parameter 값 반환
     *
     * @return 로그인 토큰 Parameter(토큰이 없을 경우 값은 EMPTY)
     */
    public static String getLoginTokenParameter() {
        String loginToken = PreferencesUtil.getString(BaseCommand.PREF_LOGIN_TOKEN, "");
        // The leading "&" means this is appended to an existing query. The token is URL-encoded,
        // and the parameter is still sent when no token is stored.
        return String.format("&_ltoken=%s", StringUtil.urlEncode(loginToken));
    }
}
