// Stand-in for the Kakao SDK's User model (com.kakao.sdk), written from the app's calls.
package com.kakao.sdk.user.model

data class User(val id: Long?, val kakaoAccount: Account?)

data class Account(val email: String?, val profile: Profile?)

data class Profile(val nickname: String?, val profileImageUrl: String?)
