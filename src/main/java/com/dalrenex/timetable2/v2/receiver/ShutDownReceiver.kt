/*
 * Handles the device shutdown broadcast and ignores any other action. With a context, it deletes
 * all reward locking and, only on API level 28, calls CashPaymentUtil.insertLSStopData. It then
 * saves the off time to preferences. If the lock screen service reports active, it files that time
 * as used or not-used phone time, depending on whether fever time has finished.
 */
package com.dalrenex.timetable2.v2.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build

import com.dalrenex.timetable2.util.tspreference.PrefLockscreen
import com.dalrenex.timetable2.v2.lockscreen.service.LockScreenService
import com.dalrenex.timetable2.v2.lockscreen.utils.LockScreen
import com.dalrenex.timetable2.v2.lockscreen.v2.LockingHelper
import com.dalrenex.timetable2.v2.lockscreen.v2.util.CashPaymentUtil
import com.dalrenex.timetable2.v2.lockscreen.v2.util.UploadPhoneTimeRecordUtil

/**
 * 기기가 Power Off 될 때 실행됩니다.
 */
class ShutDownReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        when (intent?.action) {
             "android.intent.action.ACTION_SHUTDOWN" -> {

                context?.run {
                    LockingHelper.deleteAllRewardLocking(context)
                     if(Build.VERSION.SDK_INT == 28) {
                        CashPaymentUtil.insertLSStopData()
                     }
                }

                // A single timestamp feeds both the preference and the phone time record, so the
                // two values always match.
                val time = System.currentTimeMillis()
                PrefLockscreen.setDeviceOffTime(time)
                LockScreen.lockScreenServiceIsActive { bool ->
                    if(bool) {
                        if(LockScreenService.isFeverTimeFinish()) {
                            UploadPhoneTimeRecordUtil.addUsedPhoneTimeRecordToDead(time)
                        } else {
                            UploadPhoneTimeRecordUtil.addNotUsedPhoneTimeRecordToDead(time)
                        }
                    }
                }
             }
            else -> {
                //Do nothing.
            }
        }
    }
}
