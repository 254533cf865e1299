package com.dalrenex.timetable2.v2.model

import com.google.gson.annotations.SerializedName

/**
 * One invited friend and the moment (epoch ms) the booster from that invitation ends.
 */
data class BoosterInviteStatus(
    @SerializedName("nickname")
    val nickname: String?,
    @SerializedName("end_time")
    val endTimeMillis: Long?,
)
