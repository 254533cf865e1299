/*
 * One selectable ringtone with id, title and URI string, Serializable so an Intent can carry it.
 */
package com.dalrenex.timetable2.v2.missionalarm.register.ringtone

import com.dalrenex.timetable2.v2.missionalarm.register.MissionAlarmSetItem
import java.io.Serializable

data class MissionAlarmRingtone(
    val id: Int,
    override val title: String,
    val uri: String,
) : MissionAlarmSetItem(title), Serializable
