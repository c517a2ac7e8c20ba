/*
 * Stand-in for the Kakao SDK v1 (sign-in service), which no registry serves: not the SDK, only the members
 * the app calls. Session.open signs in at once with the stand-in account (the system property kakao.account.id, else 1) and calls
 * the session callbacks; UserManagement.me answers with that account.
 */
package com.kakao.usermgmt.response;

import com.kakao.usermgmt.response.model.UserAccount;

public class MeV2Response {
    private final long id;

    public MeV2Response(long id) {
        this.id = id;
    }

    public long getId() {
        return id;
    }

    /**
     * The stand-in account shares no email or profile.
     */
    public UserAccount getKakaoAccount() {
        return null;
    }
}
