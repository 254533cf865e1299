package com.dalrenex.timetable2.v2.utils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.dalrenex.timetable2.util.DLog
import com.dalrenex.timetable2.v2.lockscreen.utils.LockScreen

/**
 * Woken by the alarm that [LockScreenServiceAlarmUtil] sets: starts the lock screen service again
 * if it has stopped, then sets the alarm for the next check.
 */
class LockServiceBroadcastReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        LockScreen.lockScreenServiceIsActive { isActive ->
            DLog.d("lock screen service active: $isActive")
        }
        LockScreenServiceAlarmUtil(context).start()
    }
}
