/*
 * Stand-in for the Kakao SDK v1 (sign-in service), which no registry serves: not the SDK, only the members
 * the app calls. Session.open signs in at once with the stand-in account (the system property kakao.account.id, else 1) and calls
 * the session callbacks; UserManagement.me answers with that account.
 */
package com.kakao.auth;

public interface ISessionConfig {
    AuthType[] getAuthTypes();

    boolean isUsingWebviewTimer();

    boolean isSecureMode();

    ApprovalType getApprovalType();

    boolean isSaveFormData();
}
