/*
 * Gson model for an ad-info response envelope: a message, numeric status code, status text and an
 * AdInfoVO payload.
 */
package com.dalrenex.timetable2.v2.lockscreen.v2.model

import com.google.gson.annotations.SerializedName

data class AdInfoModalVO(
    @SerializedName("message")
    var message: String?,
    @SerializedName("status_code")
    var statusCode: Int?,
    @SerializedName("status")
    var status: String?,
    @SerializedName("data")
    var data: AdInfoVO?,
)
