/*
 * Schedules and cancels the start and end broadcasts of stored lock alarms through AlarmManager,
 * all delivered to LockingAlarmReceiver. Each row's id becomes a request code, 30000 + id for the
 * start and 50000 + id for the end. That code is saved back through LockingHelper so
 * removeLockAlarmData can later rebuild the same PendingIntent and cancel it. resetAlarm
 * reschedules every stored row whose times are still ahead.
 */
package com.dalrenex.timetable2.util

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import com.dalrenex.timetable2.room.LockAlarmData
import com.dalrenex.timetable2.v2.lockscreen.v2.LockingHelper
import com.dalrenex.timetable2.v2.receiver.LockingAlarmReceiver

class LockAlarmController(private val mContext: Context) {

    /**
     * A row without an id is inserted first, and the returned value is used as its id; a result
     * below 1 logs an error and schedules nothing. Example: id 7 yields request code 50007,
     * carried as alarm_id with isStart false.
     */
    fun updateAlarmDataEnd(lockAlarmTable: LockAlarmData.Item) {
        val payIndex: Int = if (lockAlarmTable.id == null) {
            LockingHelper.insertLockAlarm(
                mContext, lockAlarmTable
            )
        } else {
            lockAlarmTable.id!!
        }

        if (payIndex < 1) {
            DLog.e("디비 넣다가 오류낫다.")
        } else {
            val alarmIntent = Intent(
                mContext, LockingAlarmReceiver::class.java
            )
            val alarmIndex = 50000 + payIndex
            alarmIntent.putExtra("alarm_id", alarmIndex)
            alarmIntent.putExtra("isStart", false)
            val am = mContext.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            val startIntent = Intent(mContext, LockingAlarmReceiver::class.java)
            startIntent.putExtra("alarm_id", alarmIndex)
            startIntent.putExtra("isStart", false)
            val pi = PendingIntent.getBroadcast(mContext, alarmIndex, startIntent, CommonUtils.getPendingIntentFlag(PendingIntent.FLAG_UPDATE_CURRENT)
            )
            // With exact-alarm permission the alarm is set as an alarm clock for exact delivery;
            // otherwise set is used, which the platform may deliver inexactly.
            if (AlarmController.hasExactAlarmPermission(mContext)) {
                am.setAlarmClock(
                    AlarmManager.AlarmClockInfo(lockAlarmTable.endTime, pi), pi
                )
            } else {
                am.set(AlarmManager.RTC_WAKEUP, lockAlarmTable.endTime, pi)
            }

            LockingHelper.updateLockAlarmEndAlarmId(mContext, payIndex, alarmIndex)

            DLog.e("1111 최종적인 끝알람id index = $alarmIndex")
        }
    }

    fun updateAlarmDataStart(lockAlarmTable: LockAlarmData.Item) {
        // Unlike the end path, nothing is inserted here, so the row must already carry its id; id
        // 7 yields request code 30007 with isStart true.
        val payIndex = if (lockAlarmTable.id == 0) {
            0
        } else {
            lockAlarmTable.id!!
        }

        if (payIndex == -1) {
            DLog.e("디비 넣다가 오류낫다.")
        } else {
            val alarmIntent = Intent(
                mContext, LockingAlarmReceiver::class.java
            )
            val alarmIndex = 30000 + payIndex
            alarmIntent.putExtra("alarm_id", alarmIndex)
            alarmIntent.putExtra("isStart", true)
            val am = mContext.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            val startIntent = Intent(mContext, LockingAlarmReceiver::class.java)
            startIntent.putExtra("alarm_id", alarmIndex)
            startIntent.putExtra("isStart", true)
            val pi = PendingIntent.getBroadcast(mContext, alarmIndex, startIntent, CommonUtils.getPendingIntentFlag(PendingIntent.FLAG_UPDATE_CURRENT)
            )
            if (AlarmController.hasExactAlarmPermission(mContext)) {
                am.setAlarmClock(
                    AlarmManager.AlarmClockInfo(lockAlarmTable.startTime, pi), pi
                )
            } else {
                am.set(AlarmManager.RTC_WAKEUP, lockAlarmTable.startTime, pi)
            }

            LockingHelper.updateLockAlarmStartAlarmId(mContext, payIndex, alarmIndex)

            DLog.e("1111 최종적인 시작알람id index = $alarmIndex")
        }
    }

    fun removeLockAlarmData(lockAlarmTable: LockAlarmData.Item) {
        // The stored ids are the request codes themselves, such as 30007 or 50007; zero or
        // negative means none was saved.
        if (lockAlarmTable.startAlarmId > 0) {
            removeLockAlarmDataIndex(lockAlarmTable.startAlarmId)
        }
        if (lockAlarmTable.endAlarmId > 0) {
            removeLockAlarmDataIndex(lockAlarmTable.endAlarmId)
        }
    }

    fun resetAlarm() {
        val totalTimeLockAlarmList = LockingHelper.getTotalTimeLockAlarmList(mContext)
        for (lockAlarmTable in totalTimeLockAlarmList) {
            // Rows whose start equals their end are skipped. Each half is rescheduled only if its
            // time is still in the future, so an alarm that has already started gets only its end
            // re-armed.
            if(lockAlarmTable!!.startTime != lockAlarmTable.endTime) {
                if (lockAlarmTable.startTime > System.currentTimeMillis()) {
                    LockAlarmController(mContext).updateAlarmDataStart(lockAlarmTable)
                }
                if (lockAlarmTable.endTime > System.currentTimeMillis()) {
                    LockAlarmController(mContext).updateAlarmDataEnd(lockAlarmTable)
                }
            }
        }
    }

    fun removeLockAlarmDataIndex(index: Int) {
        // The intent carries no extras, but PendingIntent matching ignores extras, so the same
        // receiver and request code retrieve the scheduled PendingIntent. That PendingIntent is
        // then cancelled both in AlarmManager and on itself.
        val intent = Intent(mContext, LockingAlarmReceiver::class.java)
        val am = mContext.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        val pi = PendingIntent.getBroadcast(mContext, index, intent, CommonUtils.getPendingIntentFlag(PendingIntent.FLAG_UPDATE_CURRENT))
        am.cancel(pi)
        pi.cancel()
    }
}
