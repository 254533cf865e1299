/*
 * View model for the debug manager screen; it adds nothing to BaseMissionAlarmViewModel.
 */
package com.dalrenex.timetable2.v2.debugmanager

import com.dalrenex.timetable2.v2.missionalarm.BaseMissionAlarmViewModel

class DebugManagerViewModel: BaseMissionAlarmViewModel()
