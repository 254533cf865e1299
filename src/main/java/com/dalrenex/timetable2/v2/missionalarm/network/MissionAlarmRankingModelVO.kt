/*
 * Reply shared by the finish and winners calls: the message, the status code and a list of ranking
 * groups, each of which may be null.
 */
package com.dalrenex.timetable2.v2.missionalarm.network

import com.google.gson.annotations.SerializedName

data class MissionAlarmRankingModelVO(
    @SerializedName("message")
    var message: String?,
    @SerializedName("status_code")
    var statusCode: Int?,
    @SerializedName("data")
    var `data`: List<MissionAlarmRankingDataVO>?
)
