/*
 * Records a free gamble cancel event through lock screen tracking when invoked.
 */
package com.dalrenex.timetable2.v2.lockscreen.v2.ui

import com.dalrenex.timetable2.tracking.LockScreenTracking

object LockScreenFragmentFreeGambleCancel : (Unit) -> Unit {
	override fun invoke(unit: Unit) {
		LockScreenTracking.setFreeGambleCancelTracking()
	}
}
