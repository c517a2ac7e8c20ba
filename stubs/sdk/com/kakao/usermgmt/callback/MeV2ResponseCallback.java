/*
 * Stand-in for the Kakao SDK v1 (sign-in service), which no registry serves: not the SDK, only the members
 * the app calls. Session.open signs in at once with the stand-in account (the system property kakao.account.id, else 1) and calls
 * the session callbacks; UserManagement.me answers with that account.
 */
package com.kakao.usermgmt.callback;

import com.kakao.network.ErrorResult;
import com.kakao.usermgmt.response.MeV2Response;

public abstract class MeV2ResponseCallback {
    public abstract void onSessionClosed(ErrorResult errorResult);

    public abstract void onFailure(ErrorResult errorResult);

    public abstract void onSuccess(MeV2Response result);
}
