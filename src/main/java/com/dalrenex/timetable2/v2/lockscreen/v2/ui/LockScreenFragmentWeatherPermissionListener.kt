/*
 * Opens the weather screen through the fragment once the permission listener reports the
 * permission granted.
 */
package com.dalrenex.timetable2.v2.lockscreen.v2.ui

import com.dalrenex.timetable2.v2.permission.PermissionAdapter

class LockScreenFragmentWeatherPermissionListener(
	private val fragment: LockScreenFragment
) : PermissionAdapter.OnPermissionListener {
	override fun isGranted() {
		fragment.goToWeatherActivity()
	}
}
