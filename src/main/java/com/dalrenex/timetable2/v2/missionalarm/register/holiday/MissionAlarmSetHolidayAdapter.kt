/*
 * Fixes the generic item adapter to MissionAlarmSetItem and overrides its callback property with
 * the constructor lambda, so row taps reach the activity with the adapter, the position and the
 * item.
 */
package com.dalrenex.timetable2.v2.missionalarm.register.holiday

import com.dalrenex.timetable2.v2.missionalarm.register.MissionAlarmSetItem
import com.dalrenex.timetable2.v2.missionalarm.register.MissionAlarmSetItemAdapter
import kotlin.Unit

class MissionAlarmSetHolidayAdapter(
    callback: (adapter: MissionAlarmSetItemAdapter<MissionAlarmSetItem>, position: Int, item: MissionAlarmSetItem) -> Unit
) : MissionAlarmSetItemAdapter<MissionAlarmSetItem>(callback) {
    override var callback: (adapter: MissionAlarmSetItemAdapter<MissionAlarmSetItem>, pos: Int, item: MissionAlarmSetItem) -> Unit = callback
}
