/*
 * Holds the same three fields as PhoneTimeData, but Gson maps them to the snake_case keys
 * start_time, end_time and time_type.
 */
package com.dalrenex.timetable2.v2.lockscreen.v2.model

import com.google.gson.annotations.SerializedName

data class PhoneTimeVO(
        @SerializedName("start_time")
        val startTime: Long,
        @SerializedName("end_time")
        val endTime: Long,
        @SerializedName("time_type")
        val timeType: Int
)
