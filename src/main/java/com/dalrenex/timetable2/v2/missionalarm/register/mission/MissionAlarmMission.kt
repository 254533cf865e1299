/*
 * Describes one mission choice by id and count, and passes its parent a text built from a string
 * resource with the count.
 */
package com.dalrenex.timetable2.v2.missionalarm.register.mission

import com.dalrenex.timetable2.R
import com.dalrenex.timetable2.TSApplication
import com.dalrenex.timetable2.v2.missionalarm.register.MissionAlarmSetItem
import java.io.Serializable

data class MissionAlarmMission(
    val id: Int,
    val count: Int
): MissionAlarmSetItem(
    TSApplication.string(
        R.string.mission_alarm_mission_count_resource,
        count
    )
), Serializable
