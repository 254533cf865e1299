/*
 * Request body for getBroadcastReward, naming the broadcast whose reward is requested.
 */
package com.dalrenex.timetable2.v2.livebroadcast.model

import com.google.gson.annotations.SerializedName

data class LiveBroadcastRequestRewardVO(
    @SerializedName("broadcastId") val broadcastId: String?
)
