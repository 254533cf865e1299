/*
 * Gson maps the JSON keys resultcode, message and response onto these nullable fields.
 */
package com.dalrenex.timetable2.v2.model

import com.google.gson.annotations.SerializedName

data class NaverMeVO(
  @SerializedName("resultcode") val resultcode: String?,
  @SerializedName("message") val message: String?,
  @SerializedName("response") val response: NaverMe?
)
