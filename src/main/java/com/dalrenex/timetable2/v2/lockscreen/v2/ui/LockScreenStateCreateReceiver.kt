/*
 * Only SCREEN_ON reaches tracking, whatever filter registers this receiver, because the when has
 * no other branch and any other action falls through with no effect.
 */
package com.dalrenex.timetable2.v2.lockscreen.v2.ui

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.dalrenex.timetable2.tracking.LockScreenTracking

/**
 * Reports android.intent.action.SCREEN_ON broadcasts to lock screen tracking.
 */
class LockScreenStateCreateReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent) {
        when (intent.action) {
            Intent.ACTION_SCREEN_ON -> {
                LockScreenTracking.reportLockScreen(LockScreenTracking.LOCKSCREEN_REPORT_SCREEN_ON)
            }
        }
    }
}
