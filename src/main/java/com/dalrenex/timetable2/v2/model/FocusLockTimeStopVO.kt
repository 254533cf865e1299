/*
 * Gson model of a focus-lock stop: nullable start time, end time and rest minutes.
 */
package com.dalrenex.timetable2.v2.model

import com.google.gson.annotations.SerializedName

data class FocusLockTimeStopVO(

    @SerializedName("start_time")
    val start_time: Long?,

    @SerializedName("end_time")
    val end_time: Long?,

    @SerializedName("rest_minutes")
    val rest_minutes: Long?
)
