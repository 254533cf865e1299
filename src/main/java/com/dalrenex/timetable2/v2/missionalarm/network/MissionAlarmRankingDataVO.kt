/*
 * Holds one ranking list, which Gson reads from the JSON key list.
 */
package com.dalrenex.timetable2.v2.missionalarm.network

import com.google.gson.annotations.SerializedName

data class MissionAlarmRankingDataVO(
    @SerializedName("list")
    var `data`: List<MissionAlarmRankingVO>?
)
