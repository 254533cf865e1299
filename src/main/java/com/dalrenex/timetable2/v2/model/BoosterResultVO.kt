/*
 * Carries whether a booster started and a string failure code; either may be null.
 */
package com.dalrenex.timetable2.v2.model

import com.google.gson.annotations.SerializedName

data class BoosterResultVO(
    @SerializedName("is_booster_started")
    val isBoosterStarted: Boolean? = null,
    @SerializedName("booster_failure_code")
    val boosterFailureCode: String? = null
)
