/*
 * Holds a start time, an end time and a type, with no Gson key names.
 */
package com.dalrenex.timetable2.v2.lockscreen.v2.model

data class PhoneTimeData(
        val startTime: Long,
        val endTime: Long,
        val timeType: Int
)
