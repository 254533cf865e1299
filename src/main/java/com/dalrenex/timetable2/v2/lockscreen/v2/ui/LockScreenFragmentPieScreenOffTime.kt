/*
 * Records when the screen went off for the lock screen pie, keeping the fragment field and its
 * "Screen Off Time" argument in step; null arguments skip that write.
 */
package com.dalrenex.timetable2.v2.lockscreen.v2.ui

import androidx.fragment.app.FragmentActivity
import com.dalrenex.timetable2.v2.lockscreen.NonUseTimeForPoint
import com.dalrenex.timetable2.v2.lockscreen.v2.LockScreenHelper
import com.dalrenex.timetable2.v2.lockscreen.v2.util.CashPaymentUtil

internal class LockScreenFragmentPieScreenOffTime(
	private val activity: FragmentActivity,
	private val fragment: LockScreenFragment
) {
	suspend fun run() {
		if (CashPaymentUtil.checkUsagePermission(activity) && LockScreenHelper.isAutoTime(activity)) {
			// A null reading leaves both the field and the argument as they were.
			CashPaymentUtil.getCurrentScreenOFF()?.let {
				fragment.pieUserScreenOffTime = it
				fragment.arguments?.putLong(
					"Screen Off Time",
					fragment.pieUserScreenOffTime
				)
			}
		} else {
			fragment.pieUserScreenOffTime = 0L
			fragment.arguments?.putLong(
				"Screen Off Time",
				System.currentTimeMillis()
			)
			NonUseTimeForPoint.setNonUseStartTime()
		}
	}
}
