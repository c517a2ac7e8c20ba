/*
 * Stand-in for the Naver login SDK (sign-in service), which no registry serves: not the SDK, only the
 * members the app calls. startOauthLoginActivity signs in at once with the stand-in account (the system
 * property naver.account.id, else "naver-user") and keeps a token; requestApi answers the profile request
 * with that account.
 */
package com.nhn.android.naverlogin;

import android.app.Activity;
import android.content.Context;

import com.nhn.android.naverlogin.data.OAuthErrorCode;
import com.nhn.android.naverlogin.data.OAuthLoginState;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

public class OAuthLogin {
    private static final OAuthLogin INSTANCE = new OAuthLogin();
    private static final long TOKEN_LIFETIME_SECONDS = 3600;

    private String clientId;
    private String accessToken;
    private String refreshToken;
    private long expiresAt;

    public static OAuthLogin getInstance() {
        return INSTANCE;
    }

    public void showDevelopersLog(boolean show) {
    }

    public void init(Context context, String clientId, String clientSecret, String clientName) {
        this.clientId = clientId;
    }

    public OAuthLoginState getState(Context context) {
        if (clientId == null) {
            return OAuthLoginState.NEED_INIT;
        }
        return accessToken == null ? OAuthLoginState.NEED_LOGIN : OAuthLoginState.OK;
    }

    /**
     * Signs in as the login screen would, and reports to the handler on the main thread.
     */
    public void startOauthLoginActivity(Activity activity, OAuthLoginHandler handler) {
        boolean success = clientId != null;
        if (success) {
            accessToken = UUID.randomUUID().toString();
            refreshToken = UUID.randomUUID().toString();
            expiresAt = System.currentTimeMillis() / 1000 + TOKEN_LIFETIME_SECONDS;
        }
        handler.post(() -> handler.run(success));
    }

    public String getAccessToken(Context context) {
        return accessToken;
    }

    public String getRefreshToken(Context context) {
        return refreshToken;
    }

    public long getExpiresAt(Context context) {
        return expiresAt;
    }

    public String getTokenType(Context context) {
        return accessToken == null ? null : "bearer";
    }

    public String refreshAccessToken(Context context) {
        if (refreshToken == null) {
            return null;
        }
        accessToken = UUID.randomUUID().toString();
        expiresAt = System.currentTimeMillis() / 1000 + TOKEN_LIFETIME_SECONDS;
        return accessToken;
    }

    public boolean logoutAndDeleteToken(Context context) {
        boolean hadToken = accessToken != null;
        accessToken = null;
        refreshToken = null;
        expiresAt = 0;
        return hadToken;
    }

    public OAuthErrorCode getLastErrorCode(Context context) {
        return clientId == null ? OAuthErrorCode.NOT_INITIALIZED : OAuthErrorCode.NONE;
    }

    public String getLastErrorDesc(Context context) {
        return clientId == null ? "not initialized" : "";
    }

    /**
     * The profile API (/v1/nid/me) for a valid token: the stand-in account's id. Other tokens get the
     * API's authentication error.
     */
    public String requestApi(Context context, String token, String url) {
        try {
            JSONObject result = new JSONObject();
            if (token == null || !token.equals(accessToken)) {
                return result.put("resultcode", "024").put("message", "Authentication failed").toString();
            }
            JSONObject response = new JSONObject().put("id", System.getProperty("naver.account.id", "naver-user"));
            return result.put("resultcode", "00").put("message", "success").put("response", response).toString();
        } catch (JSONException e) {
            return null;
        }
    }
}
