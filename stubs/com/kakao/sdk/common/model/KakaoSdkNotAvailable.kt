// Stand-in for the Kakao SDK's client error (com.kakao.sdk), written from the app's calls: the error every Kakao call reports here.
package com.kakao.sdk.common.model

class KakaoSdkNotAvailable : Exception("Kakao SDK is not available in this build")
