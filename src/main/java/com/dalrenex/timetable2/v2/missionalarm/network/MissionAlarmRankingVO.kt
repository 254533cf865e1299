/*
 * Gson-mapped ranking entry; the JSON key created_at fills updatedAt, and every field is nullable
 * with an empty or zero default.
 */
package com.dalrenex.timetable2.v2.missionalarm.network

import com.google.gson.annotations.SerializedName

data class MissionAlarmRankingVO(
    @SerializedName("name")
    var name: String? = "",
    @SerializedName("profile_image")
    var profile: String? = "",
    @SerializedName("winning_cash")
    var cash: Int? = 0,
    @SerializedName("created_at")
    var updatedAt: Long? = 0L
)
