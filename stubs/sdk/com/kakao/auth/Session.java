/*
 * Stand-in for the Kakao SDK v1 (sign-in service), which no registry serves: not the SDK, only the members
 * the app calls. Session.open signs in at once with the stand-in account (the system property kakao.account.id, else 1) and calls
 * the session callbacks; UserManagement.me answers with that account.
 */
package com.kakao.auth;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.kakao.util.exception.KakaoException;

import java.util.ArrayList;
import java.util.List;

public class Session {
    private static final Session CURRENT = new Session();

    private final List<ISessionCallback> callbacks = new ArrayList<>();
    private boolean opened;

    public static Session getCurrentSession() {
        return CURRENT;
    }

    public void addCallback(ISessionCallback callback) {
        if (!callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    public void removeCallback(ISessionCallback callback) {
        callbacks.remove(callback);
    }

    /**
     * Signs in as the SDK would after its login screen: on the main thread, later. Fails when
     * KakaoSDK.init was not called.
     */
    public void open(AuthType authType, Activity callerActivity) {
        new Handler(Looper.getMainLooper()).post(() -> {
            opened = KakaoSDK.getAdapter() != null;
            for (ISessionCallback callback : new ArrayList<>(callbacks)) {
                if (opened) {
                    callback.onSessionOpened();
                } else {
                    callback.onSessionOpenFailed(new KakaoException("KakaoSDK is not initialized"));
                }
            }
        });
    }

    public boolean isOpened() {
        return opened;
    }

    /**
     * The stand-in starts no login activity, so no result is ever its own.
     */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }
}
