/*
 * Reports whether a network is available, for the pig button check.
 */
package com.dalrenex.timetable2.v2.lockscreen.v2.ui

import com.dalrenex.timetable2.v2.lockscreen.utils.LockScreen

object LockScreenFragmentPigButtonNetworkCheck : (Unit) -> Boolean {
	override fun invoke(it: Unit): Boolean {
		return LockScreen.isNetworkAvailable()
	}
}
