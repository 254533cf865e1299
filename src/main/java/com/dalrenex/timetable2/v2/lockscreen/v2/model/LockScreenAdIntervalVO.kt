/*
 * Gson maps the JSON interval key here, and it stays null when absent.
 */
package com.dalrenex.timetable2.v2.lockscreen.v2.model

import com.google.gson.annotations.SerializedName

data class LockScreenAdIntervalVO(
    @SerializedName("interval")
    var interval: Int?
)
