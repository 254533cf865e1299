/*
 * Schedules a one-shot broadcast to LockServiceBroadcastReceiver sixty minutes from now through
 * AlarmManager. start() builds the PendingIntent with a fixed request code and the same intent
 * each time, so a repeated call replaces the pending alarm instead of adding another. It uses an
 * exact, idle-allowed alarm on API 23+ when AlarmController reports exact-alarm permission, and
 * the inexact set() otherwise.
 */
package com.dalrenex.timetable2.v2.utils

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build

import com.dalrenex.timetable2.util.AlarmController
import com.dalrenex.timetable2.util.CommonUtils
import com.dalrenex.timetable2.util.DLog

import org.joda.time.DateTime

class LockScreenServiceAlarmUtil(context: Context) {

    private var mContext: Context = context

    private val TRIGGER_MINUTE: Int = 60
    val ALARM_REQUEST_CODE = 0

    fun start() {
        DLog.d("알람매니저 동작")

        val intent = Intent(mContext, LockServiceBroadcastReceiver::class.java)
        val pendingIntent = PendingIntent.getBroadcast(mContext, ALARM_REQUEST_CODE, intent, CommonUtils.getPendingIntentFlag(PendingIntent.FLAG_UPDATE_CURRENT))
        val alarmManager = mContext.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        if (AlarmController.hasExactAlarmPermission(mContext)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // setExactAndAllowWhileIdle can fire during Doze, while set() may be deferred or
                // batched by the system.
                alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, getTriggerTime(), pendingIntent);
            } else {
                alarmManager.set(AlarmManager.RTC_WAKEUP, getTriggerTime(), pendingIntent);
            }
        } else {
            alarmManager.set(AlarmManager.RTC_WAKEUP, getTriggerTime(), pendingIntent)
        }
    }

    private fun getTriggerTime(): Long {
        // The trigger is a wall-clock time, which matches RTC_WAKEUP: at 09:00 now, the alarm is
        // due at 10:00.
        return DateTime().plusMinutes(TRIGGER_MINUTE).millis
    }
}
