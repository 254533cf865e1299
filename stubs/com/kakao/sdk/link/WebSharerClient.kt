// Stand-in for the Kakao SDK's WebSharerClient (com.kakao.sdk), written from the app's calls: names the template in an app-local Uri, which KakaoCustomTabsClient can't open here.
package com.kakao.sdk.link

import android.net.Uri

class WebSharerClient private constructor() {

    fun customTemplateUri(templateId: Long, templateArgs: Map<String, String>? = null): Uri {
        val builder = Uri.Builder().scheme("kakaolink").authority("template").appendPath(templateId.toString())
        templateArgs?.forEach { (key, value) -> builder.appendQueryParameter(key, value) }
        return builder.build()
    }

    companion object {
        val instance: WebSharerClient by lazy { WebSharerClient() }
    }
}
