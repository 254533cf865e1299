/*
 * Specialises the shared set-item adapter for repeat-interval items, adding no behaviour of its
 * own.
 */
package com.dalrenex.timetable2.v2.missionalarm.register.repeat

import com.dalrenex.timetable2.v2.missionalarm.register.MissionAlarmSetItemAdapter

/**
 * The callback receives this adapter, an Int and the chosen interval item.
 */
class MissionAlarmRepeatIntervalAdapter(override var callback: (MissionAlarmSetItemAdapter<MissionAlarmRepeatInterval>, Int, MissionAlarmRepeatInterval) -> Unit)
    : MissionAlarmSetItemAdapter<MissionAlarmRepeatInterval>(callback)
