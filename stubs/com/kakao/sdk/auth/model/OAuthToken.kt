// Stand-in for the Kakao SDK's OAuthToken (com.kakao.sdk), written from the app's calls.
package com.kakao.sdk.auth.model

data class OAuthToken(val accessToken: String)
