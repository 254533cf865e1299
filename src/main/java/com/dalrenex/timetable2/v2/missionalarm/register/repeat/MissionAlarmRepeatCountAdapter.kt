/*
 * Specialises the shared set-item adapter for repeat-count items, adding no behaviour of its own.
 */
package com.dalrenex.timetable2.v2.missionalarm.register.repeat

import com.dalrenex.timetable2.v2.missionalarm.register.MissionAlarmSetItemAdapter

/**
 * The callback receives this adapter, an Int and the chosen count item.
 */
class MissionAlarmRepeatCountAdapter(override var callback: (MissionAlarmSetItemAdapter<MissionAlarmRepeatCount>, Int, MissionAlarmRepeatCount) -> Unit)
    : MissionAlarmSetItemAdapter<MissionAlarmRepeatCount>(callback)
