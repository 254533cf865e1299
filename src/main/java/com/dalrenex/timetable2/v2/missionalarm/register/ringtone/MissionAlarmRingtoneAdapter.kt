/*
 * Ringtone version of the generic set-item adapter; the callback gets the adapter, a position and
 * the ringtone.
 */
package com.dalrenex.timetable2.v2.missionalarm.register.ringtone

import com.dalrenex.timetable2.v2.missionalarm.register.MissionAlarmSetItemAdapter

class MissionAlarmRingtoneAdapter(
    override var callback: ((MissionAlarmSetItemAdapter<MissionAlarmRingtone>, Int, MissionAlarmRingtone) -> Unit)
) : MissionAlarmSetItemAdapter<MissionAlarmRingtone>(callback)
