// Stand-in for the Kakao SDK (com.kakao.sdk), written from the app's calls: Kakao sign-in and sharing are not available in this build.
package com.kakao.sdk.common

import android.content.Context

object KakaoSdk {
    private var appKey: String? = null

    @JvmStatic
    fun init(context: Context, appKey: String) {
        this.appKey = appKey
    }
}
