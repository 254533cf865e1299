/*
 * Adapter for mission choices, with the callback typed to MissionAlarmMission rows, passed
 * straight to the generic base adapter.
 */
package com.dalrenex.timetable2.v2.missionalarm.register.mission

import com.dalrenex.timetable2.v2.missionalarm.register.MissionAlarmSetItemAdapter

class MissionAlarmMissionAdapter(override var callback: (MissionAlarmSetItemAdapter<MissionAlarmMission>, Int, MissionAlarmMission) -> Unit) :
    MissionAlarmSetItemAdapter<MissionAlarmMission>(callback)
