// Stand-in for the Kakao SDK's LinkClient (com.kakao.sdk), written from the app's calls: KakaoTalk sharing is not available, so sends and uploads report an error.
package com.kakao.sdk.link

import android.content.Context
import com.kakao.sdk.common.model.KakaoSdkNotAvailable
import com.kakao.sdk.link.model.ImageUploadResult
import com.kakao.sdk.link.model.LinkResult
import java.io.File

class LinkClient private constructor() {

    fun isKakaoLinkAvailable(context: Context): Boolean = false

    fun customTemplate(
        context: Context,
        templateId: Long,
        templateArgs: Map<String, String>? = null,
        serverCallbackArgs: Map<String, String>? = null,
        callback: (linkResult: LinkResult?, error: Throwable?) -> Unit
    ) {
        callback(null, KakaoSdkNotAvailable())
    }

    fun uploadImage(image: File, callback: (imageUploadResult: ImageUploadResult?, error: Throwable?) -> Unit) {
        callback(null, KakaoSdkNotAvailable())
    }

    companion object {
        val instance: LinkClient by lazy { LinkClient() }
    }
}
