/*
 * Holds one repeat-count choice, with its label built once at construction from string resources;
 * it is Serializable, unlike the interval item.
 */
package com.dalrenex.timetable2.v2.missionalarm.register.repeat

import com.dalrenex.timetable2.R
import com.dalrenex.timetable2.TSApplication
import com.dalrenex.timetable2.v2.missionalarm.register.MissionAlarmSetItem
import java.io.Serializable

/**
 * A count of -1 selects the loop label; any other count, such as 3, is passed as "3" into the
 * count string.
 */
data class MissionAlarmRepeatCount(val id: Int, val count: Int) : MissionAlarmSetItem(
    if (count == -1) TSApplication.string(R.string.mission_alarm_repeat_loop)
    else TSApplication.string(R.string.mission_alarm_repeat_item_count, count.toString())
), Serializable
