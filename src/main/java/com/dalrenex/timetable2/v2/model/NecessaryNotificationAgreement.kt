/*
 * Gson fills one agreement's state from JSON.
 */
package com.dalrenex.timetable2.v2.model

import com.google.gson.annotations.SerializedName

/**
 * agreedDate is filled from the updated_at key.
 */
data class NecessaryNotificationAgreement(
  @SerializedName("is_on") var isOn: Boolean? = false,
  @SerializedName("updated_at") var agreedDate: String? = null,
  @SerializedName("denied_at") var deniedDate: String? = null,
)
