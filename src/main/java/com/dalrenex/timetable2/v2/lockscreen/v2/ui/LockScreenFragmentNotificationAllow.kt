/*
 * Opens the system notification settings for the app through the fragment's launcher; nothing
 * launches while that launcher is null.
 */
package com.dalrenex.timetable2.v2.lockscreen.v2.ui

import android.content.Context
import com.dalrenex.timetable2.v2.permission.PermissionUtils

internal class LockScreenFragmentNotificationAllow(
	private val context: Context,
	private val fragment: LockScreenFragment
) : () -> Unit {
	override fun invoke() {
		val intentNotificationSettings = PermissionUtils.getIntentNotificationSettings(context)
		fragment.notificationSettingsLauncher?.launch(intentNotificationSettings)
	}
}
