/*
 * Holds one lock screen interval in seconds, which Gson reads from the JSON key interval_in_sec.
 */
package com.dalrenex.timetable2.v2.lockscreen.v2.model

import com.google.gson.annotations.SerializedName

data class LockScreenTimer(
        @SerializedName("interval_in_sec")
        val lockScreenTimerSec: Int
)
