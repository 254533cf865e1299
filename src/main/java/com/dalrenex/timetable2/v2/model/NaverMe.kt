package com.dalrenex.timetable2.v2.model

import com.google.gson.annotations.SerializedName

/**
 * Profile part of the Naver "me" answer; both fields may be missing.
 */
data class NaverMe(
  @SerializedName("nickname") val nickname: String?,
  @SerializedName("profile_image") val profile_image: String?
)
