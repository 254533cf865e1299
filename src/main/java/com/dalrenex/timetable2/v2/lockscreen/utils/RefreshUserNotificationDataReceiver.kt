/*
 * Turns any broadcast into a TodayUserGetCashPointData event on the rx event bus, stamped with the
 * current time, ignoring the context and intent.
 */
package com.dalrenex.timetable2.v2.lockscreen.utils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.dalrenex.timetable2.TSApplication
import com.dalrenex.timetable2.v2.model.TodayUserGetCashPointData

class RefreshUserNotificationDataReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        TSApplication.rxEventBus.post(TodayUserGetCashPointData(0, System.currentTimeMillis(), true))
    }
}
