/*
 * Holds a gamble id, a float time and a captcha number, parsed from JSON by Gson.
 */
package com.dalrenex.timetable2.v2.model

import com.google.gson.annotations.SerializedName

data class GambleCashInfoVO(
    @SerializedName("gamble_id")
    var gamble_id: Int = 0,
    @SerializedName("time")
    var time: Float = 0F,
    @SerializedName("captcha")
    var captcha: Int = 0
)
