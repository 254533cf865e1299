/*
 * When the lock screen off-time alarm fires, this clears the stored off state and turns the lock
 * screen back on. It cancels the alarm and resets the off time and type. Then, only when the
 * network is available, it calls LockScreenV2Repository.setLockScreen(1) and activates the lock
 * screen locally whether the response succeeds or not.
 */
package com.dalrenex.timetable2.v2.receiver

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.dalrenex.timetable2.tracking.LockScreenTracking
import com.dalrenex.timetable2.util.AlarmController
import com.dalrenex.timetable2.util.DLog
import com.dalrenex.timetable2.util.tspreference.PrefLockscreen
import com.dalrenex.timetable2.v2.lockscreen.utils.LockScreen
import com.dalrenex.timetable2.v2.lockscreen.v2.LockScreenV2Repository

class LcAlarmBroadcastReceiver : BroadcastReceiver() {
    @SuppressLint("CheckResult")
    override fun onReceive(context: Context?, intent: Intent?) {
        // An off time of 0 means no timed off is in effect, so nothing is restored.
        if(context != null && PrefLockscreen.getLockScreenOffTime() != 0L) {
            val alarmController = AlarmController(context)
            alarmController.cancelLockScreenOffAlarm()
            PrefLockscreen.setLockScreenOffTime(false)
            PrefLockscreen.setLockScreenOffType(-1)
            // Without a network no request is sent and LockScreen.active() is not called, but the
            // stored off state has already been cleared.
            if(LockScreen.isNetworkAvailable()) {
                LockScreenV2Repository.setLockScreen(1)
                    .doOnError { DLog.e("lockscreen on error : $it") }
                    .subscribe {
                        // Only a successful response records hasLockscreen. The tracking service
                        // starts only if the lock screen was not already active.
                        if(it.isSuccessful) {
                            PrefLockscreen.setHasLockscreen(true)
                            if(!LockScreen.isActive()){
                                LockScreenTracking.lockScreenDisableSettingServiceStart()
                            }
                            LockScreen.active()
                        }
                        else {
                            LockScreen.active()
                        }
                    }
            }
        }
    }
}
