/*
 * Acts only on ACTION_SHUTDOWN; every other action falls to an empty branch. It clears reward
 * locking data and, on API 28 only, records stop data. It then stores the shutdown time in
 * PrefLockscreen.deviceOffTime. If the lock screen service reports active, it adds a phone-use
 * record with that same timestamp.
 */
package com.dalrenex.timetable2.v2.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import android.util.Log
import com.dalrenex.timetable2.util.tspreference.PrefLockscreen
import com.dalrenex.timetable2.v2.lockscreen.utils.LockScreen
import com.dalrenex.timetable2.v2.lockscreen.v2.LockingHelper
import com.dalrenex.timetable2.v2.lockscreen.v2.util.CashPaymentUtil
import com.dalrenex.timetable2.v2.lockscreen.v2.util.UploadPhoneTimeRecordUtil

/**
 * 핸드폰 종료 리시버
 */
class OnOffReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        val action = intent?.action
        when (action) {
            Intent.ACTION_SHUTDOWN -> {
                // Cleanup that needs the context is skipped when it is null, but the time
                // recording below still runs.
                if (context != null) {
                    LockingHelper.deleteAllRewardLocking(context)
                    if (Build.VERSION.SDK_INT == Build.VERSION_CODES.P) {
                        CashPaymentUtil.insertLSStopData()
                    }
                }
                Log.e("OnOffReceiver", "!!!!ACTION_SHUTDOWN!!!!")
                // One timestamp is shared, so the stored off time and the uploaded record match
                // exactly.
                val time = System.currentTimeMillis()
                PrefLockscreen.deviceOffTime = time

                // The callback receives the service's active flag, and the record is added only
                // when it is true.
                LockScreen.lockScreenServiceIsActive { isActive ->
                    Log.e("OnOffReceiver", "!!!! isActive = $isActive")
                    if (isActive) {
                        UploadPhoneTimeRecordUtil.addUsedPhoneTimeRecordToOff(time)
                    }
                }
            }

            else -> {}
        }
    }
}
