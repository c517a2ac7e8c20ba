/*
 * Stand-in for the Kakao SDK v1 (sign-in service), which no registry serves: not the SDK, only the members
 * the app calls. Session.open signs in at once with the stand-in account (the system property kakao.account.id, else 1) and calls
 * the session callbacks; UserManagement.me answers with that account.
 */
package com.kakao.usermgmt;

import com.kakao.auth.Session;
import com.kakao.network.ErrorResult;
import com.kakao.usermgmt.callback.MeV2ResponseCallback;
import com.kakao.usermgmt.response.MeV2Response;

public class UserManagement {
    private static final UserManagement INSTANCE = new UserManagement();

    public static UserManagement getInstance() {
        return INSTANCE;
    }

    /**
     * Answers on a worker thread, as the SDK does: the signed-in account, or onSessionClosed.
     */
    public void me(MeV2ResponseCallback callback) {
        new Thread(() -> {
            if (Session.getCurrentSession().isOpened()) {
                callback.onSuccess(new MeV2Response(Long.getLong("kakao.account.id", 1L)));
            } else {
                callback.onSessionClosed(new ErrorResult(-401, "session is closed"));
            }
        }).start();
    }
}
