/*
 * Wraps the nullable agreement found under the JSON key marketing.
 */
package com.dalrenex.timetable2.v2.model

import com.google.gson.annotations.SerializedName

data class NecessaryNotificationAgreementData(
  @SerializedName("marketing") var marketingAgreement: NecessaryNotificationAgreement?,
)
