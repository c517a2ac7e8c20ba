/*
 * Handles the Kakao login session callbacks. When a session opens it asks UserManagement.me for
 * the current user and posts the numeric user id to kakaoLoginEvent. It then logs the email and
 * profile fields that were returned. A failed session open, a closed session and a failed lookup
 * are each only logged, and nothing is posted for them.
 */
package kr.co.tellevo.tomatoapp.auth;

import com.kakao.auth.ISessionCallback;
import com.kakao.network.ErrorResult;
import com.kakao.usermgmt.UserManagement;
import com.kakao.usermgmt.callback.MeV2ResponseCallback;
import com.kakao.usermgmt.response.MeV2Response;
import com.kakao.usermgmt.response.model.Profile;
import com.kakao.usermgmt.response.model.UserAccount;
import com.kakao.util.OptionalBoolean;
import com.kakao.util.exception.KakaoException;

import kr.co.tellevo.tomatoapp.module.SingleLiveEvent;

import timber.log.Timber;

public class SessionCallback implements ISessionCallback {

    /**
     * Observers receive the Kakao user id once the profile lookup succeeds; they get no signal
     * when the lookup fails.
     */
    public SingleLiveEvent<Long> kakaoLoginEvent = new SingleLiveEvent<>();

    // 로그인에 성공한 상태
    @Override
    public void onSessionOpened() {
        // The profile request is asynchronous, so the id reaches kakaoLoginEvent later, inside the
        // onSuccess callback.
        requestMe();
    }

    // 로그인에 실패한 상태
    @Override
    public void onSessionOpenFailed(KakaoException exception) {
        Timber.e("SessionCallback :: onSessionOpenFailed : " + exception.getMessage());
    }

    // 사용자 정보 요청
    public void requestMe() {
        UserManagement.getInstance().me(new MeV2ResponseCallback() {
            @Override
            public void onSessionClosed(final ErrorResult errorResult) {
                Timber.e("KAKAO_API 세션이 닫혀 있음: " + errorResult);
            }

            @Override
            public void onFailure(final ErrorResult errorResult) {
                Timber.e("KAKAO_API 사용자 정보 요청 실패: " + errorResult);
            }

            @Override
            public void onSuccess(MeV2Response result) {
                Timber.i("KAKAO_API 사용자 아이디: " + result.getId());
                Timber.i("KAKAO_API KakaoAccount: " + result.getKakaoAccount());

                // postValue is used because it can be called from any thread. The id is posted
                // before the account is inspected, so it is delivered even when kakaoAccount is
                // null.
                kakaoLoginEvent.postValue(result.getId());

                UserAccount kakaoAccount = result.getKakaoAccount();

                // When the account is absent, neither the email nor the profile is read.
                if (kakaoAccount != null) {

                    // 이메일
                    String email = kakaoAccount.getEmail();

                    // The email is logged only when it was returned. Otherwise emailNeedsAgreement
                    // separates the case where the user must first consent from the case where the
                    // email is unavailable.
                    if (email != null) {
                        Timber.i("KAKAO_API email: " + email);

                    } else if (kakaoAccount.emailNeedsAgreement() == OptionalBoolean.TRUE) {
                        // 동의 요청 후 이메일 획득 가능

                    } else {
                        // 이메일 획득 불가
                    }

                    // 프로필
                    Profile profile = kakaoAccount.getProfile();

                    // Profile fields are logged only when a profile came back. Otherwise
                    // profileNeedsAgreement separates the consent-required case from the
                    // unavailable one.
                    if (profile != null) {
                        Timber.d("KAKAO_API nickname: " + profile.getNickname());
                        Timber.d("KAKAO_API profile image: " + profile.getProfileImageUrl());
                        Timber.d("KAKAO_API thumbnail image: " + profile.getThumbnailImageUrl());

                    } else if (kakaoAccount.profileNeedsAgreement() == OptionalBoolean.TRUE) {
                        // 동의 요청 후 프로필 정보 획득 가능

                    } else {
                        // 프로필 획득 불가
                    }
                }
            }
        });
    }
}
