/*
 * A view model with no state or behavior, used by the tutorial screen.
 */
package com.dalrenex.timetable2.v2.missionalarm.tutorial

import com.dalrenex.timetable2.v2.base.BaseKotlinViewModel

class MissionAlarmTutorialViewModel : BaseKotlinViewModel()
