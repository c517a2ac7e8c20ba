/*
 * Stand-in for the Naver login SDK (sign-in service), which no registry serves: not the SDK, only the
 * members the app calls. startOauthLoginActivity signs in at once with the stand-in account (the system
 * property naver.account.id, else "naver-user") and keeps a token; requestApi answers the profile request
 * with that account.
 */
package com.nhn.android.naverlogin.data;

public enum OAuthErrorCode {
    NONE("none"), NOT_INITIALIZED("not_initialized");

    private final String code;

    OAuthErrorCode(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
