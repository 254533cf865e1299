/*
 * Gson-mapped reply holding a message and status code, each null when absent from the JSON.
 */
package com.dalrenex.timetable2.v2.livebroadcast.model

import com.google.gson.annotations.SerializedName

data class LiveBroadcastResponseVO(
    @SerializedName("message") val message: String?,
    @SerializedName("statusCode") val statusCode: Int?,
)
