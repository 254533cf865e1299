/*
 * Holds one repeat-interval choice in minutes, with its label built once at construction from a
 * string resource.
 */
package com.dalrenex.timetable2.v2.missionalarm.register.repeat

import com.dalrenex.timetable2.R
import com.dalrenex.timetable2.TSApplication
import com.dalrenex.timetable2.v2.missionalarm.register.MissionAlarmSetItem

/**
 * No minutes value is special-cased, so every value, such as 5, is passed as "5" into the minute
 * string.
 */
data class MissionAlarmRepeatInterval(val id: Int, val minutes: Int) : MissionAlarmSetItem(
    TSApplication.string(R.string.mission_alarm_repeat_item_minute, minutes.toString()))
