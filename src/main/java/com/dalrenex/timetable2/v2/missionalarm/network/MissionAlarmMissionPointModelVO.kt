/*
 * Gson-mapped reply to the pending-points post: the server message, the status code and a list of
 * per-user point entries. Any field may be null.
 */
package com.dalrenex.timetable2.v2.missionalarm.network

import com.google.gson.annotations.SerializedName

data class MissionAlarmMissionPointModelVO(
        @SerializedName("message")
        var message: String?,
        @SerializedName("status_code")
        var statusCode: Int?,
        @SerializedName("data")
        var data: List<MissionAlarmMissionPointVO>?
)
