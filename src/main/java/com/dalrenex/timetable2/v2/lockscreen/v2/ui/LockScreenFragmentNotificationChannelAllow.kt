/*
 * Opens the settings page for the "CHANNEL_ID_FCM" notification channel through the fragment's
 * launcher; when that launcher is null the call does nothing.
 */
package com.dalrenex.timetable2.v2.lockscreen.v2.ui

import android.content.Context
import com.dalrenex.timetable2.v2.permission.PermissionUtils

internal class LockScreenFragmentNotificationChannelAllow(
	private val context: Context,
	private val fragment: LockScreenFragment
) : () -> Unit {
	override fun invoke() {
		val intentNotificationChannelSettings =
			PermissionUtils.getIntentNotificationChannelSettings(context, "CHANNEL_ID_FCM")
		fragment.notificationChannelSettingLauncher?.launch(intentNotificationChannelSettings)
	}
}
