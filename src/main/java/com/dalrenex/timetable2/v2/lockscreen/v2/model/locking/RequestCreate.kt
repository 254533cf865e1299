/*
 * Gson-mapped data for creating a screen lock, written under the snake_case keys in each
 * annotation.
 */
package com.dalrenex.timetable2.v2.lockscreen.v2.model.locking

import com.google.gson.annotations.SerializedName

/**
 * luckyboxId has no default, so every caller must pass it, even as null.
 */
data class RequestCreate(
    @SerializedName("start_time")
    var startTime: String? = "",

    @SerializedName("end_time")
    var endTime: String? = "",

    @SerializedName("duration")
    var duration: String? = "",

    @SerializedName("luckybox_id")
    var luckyboxId: Int?,

    @SerializedName("challenge_cash")
    var challengeCash: Int? = 0
)
