/*
 * Reopens the lock screen while a lock period is still in effect. If no activity is live and no
 * call is active, it asks LockingHelper for entries covering the current time. When any exist and
 * the lockscreen preference is on, it starts the lock screen with false. The intent's contents are
 * never read.
 */
package com.dalrenex.timetable2.v2.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.telephony.TelephonyManager
import com.dalrenex.timetable2.TSApplication
import com.dalrenex.timetable2.util.tspreference.PrefLockscreen
import com.dalrenex.timetable2.v2.lockscreen.utils.LockScreen
import com.dalrenex.timetable2.v2.lockscreen.v2.LockingHelper

/**
 * 꿀잠금 미해제 알람 리시버
 */
class NotUnLockAlarmReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        // Only the context is checked, because the intent is unused.
        if (context == null) return
        if (!TSApplication.isActivityLive()) {
            val telephonyManager =
                context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            if (telephonyManager.callState == TelephonyManager.CALL_STATE_IDLE) { // 전화가 와있는 상태가 아닐때

                // 해제되지 않은 값 가져오기
                val lockAlarmDataList = LockingHelper.getInsideTimeLockAlarmList(
                    context, System.currentTimeMillis()
                )
                // A null list and an empty list both mean there is nothing to lock.
                if (lockAlarmDataList != null && lockAlarmDataList.size > 0) {
                    LockScreen.lockScreenServiceIsActive {
                        if (PrefLockscreen.hasLockscreen) {
                            LockScreen.startLockScreenActivityCheckServiceLocking(
                                context,
                                false
                            )
                        }
                    }
                }
            }
        }
    }
}
