/*
 * Request body for the mission-finish call, which Gson sends under the key point.
 */
package com.dalrenex.timetable2.v2.missionalarm.network

import com.google.gson.annotations.SerializedName

data class MissionAlarmMissionFinishPostVO(
        @SerializedName("point")
        var point: Int?
)
