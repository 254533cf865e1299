/*
 * Holds one start and end time pair as nullable Long values mapped by Gson.
 */
package com.dalrenex.timetable2.v2.model

import com.google.gson.annotations.SerializedName

data class LockScreenFeverTimeFinishVO(
    @SerializedName("start_time")
    var start_time: Long?,
    @SerializedName("end_time")
    var end_time: Long?
)
