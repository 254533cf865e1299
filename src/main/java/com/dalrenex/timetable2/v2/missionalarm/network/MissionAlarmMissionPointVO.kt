/*
 * One user's pending-points entry. The false default on isWinning applies only to Kotlin
 * constructor calls; Gson may skip the constructor and leave it null.
 */
package com.dalrenex.timetable2.v2.missionalarm.network

import com.google.gson.annotations.SerializedName

data class MissionAlarmMissionPointVO(
        @SerializedName("userId")
        var userId: Int?,
        @SerializedName("winning")
        var isWinning: Boolean? = false,
        @SerializedName("touchCount")
        var touchCount: Int?,
        @SerializedName("point")
        var point: Int?,
        @SerializedName("count")
        var count: Int?
)
