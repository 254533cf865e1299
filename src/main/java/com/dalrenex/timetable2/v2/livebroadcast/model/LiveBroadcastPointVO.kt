/*
 * Reward payload from getBroadcastReward, wrapped in LiveBroadcastResultVO. Point may be null.
 */
package com.dalrenex.timetable2.v2.livebroadcast.model

import com.google.gson.annotations.SerializedName

data class LiveBroadcastPointVO(
    @SerializedName("point") val point: Int?
)
