// Stand-in for the Kakao SDK's KakaoCustomTabsClient (com.kakao.sdk), written from the app's calls: there is no web sharer, so opening one reports that none is found.
package com.kakao.sdk.common.util

import android.content.ActivityNotFoundException
import android.content.Context
import android.net.Uri

object KakaoCustomTabsClient {
    fun open(context: Context, uri: Uri) {
        throw ActivityNotFoundException("Kakao web sharer is not available in this build: $uri")
    }
}
