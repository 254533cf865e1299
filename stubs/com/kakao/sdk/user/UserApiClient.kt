// Stand-in for the Kakao SDK's UserApiClient (com.kakao.sdk), written from the app's calls: sign-in is not available, so every login and profile request reports an error.
package com.kakao.sdk.user

import android.content.Context
import com.kakao.sdk.auth.model.OAuthToken
import com.kakao.sdk.common.model.KakaoSdkNotAvailable
import com.kakao.sdk.user.model.User

class UserApiClient private constructor() {

    fun isKakaoTalkLoginAvailable(context: Context): Boolean = false

    fun loginWithKakaoTalk(context: Context, callback: (token: OAuthToken?, error: Throwable?) -> Unit) {
        callback(null, KakaoSdkNotAvailable())
    }

    fun loginWithKakaoAccount(context: Context, callback: (token: OAuthToken?, error: Throwable?) -> Unit) {
        callback(null, KakaoSdkNotAvailable())
    }

    fun me(callback: (user: User?, error: Throwable?) -> Unit) {
        callback(null, KakaoSdkNotAvailable())
    }

    /** No one is ever signed in here, so logging out always succeeds. */
    fun logout(callback: (error: Throwable?) -> Unit) {
        callback(null)
    }

    companion object {
        val instance: UserApiClient by lazy { UserApiClient() }
    }
}
