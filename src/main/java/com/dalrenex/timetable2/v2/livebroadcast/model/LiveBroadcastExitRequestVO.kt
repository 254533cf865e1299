/*
 * Request body sent by exitBroadcast, pairing a broadcast id with its watching duration.
 */
package com.dalrenex.timetable2.v2.livebroadcast.model

import com.google.gson.annotations.SerializedName

data class LiveBroadcastExitRequestVO(
    @SerializedName("broadcastId") val broadcastId: String?,
    @SerializedName("watchingDuration") val watchingDuration: Int?
)
