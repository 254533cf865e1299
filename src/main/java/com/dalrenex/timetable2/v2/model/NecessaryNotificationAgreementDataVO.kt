/*
 * Gson reads status_code, status, message and data, holding the marketing agreement wrapper; all
 * four may be null.
 */
package com.dalrenex.timetable2.v2.model

import com.google.gson.annotations.SerializedName

data class NecessaryNotificationAgreementDataVO(
  @SerializedName("status_code") var statusCode: Int?,
  @SerializedName("status") var status: String?,
  @SerializedName("message") var message: String?,
  @SerializedName("data") var data: NecessaryNotificationAgreementData?,
)
