// Stand-in for the Kakao SDK's link models (com.kakao.sdk), written from the app's calls.
package com.kakao.sdk.link.model

import android.content.Intent

class LinkResult(val intent: Intent)

class ImageUploadResult(val infos: ImageInfos)

class ImageInfos(val original: ImageInfo)

class ImageInfo(val url: String)
