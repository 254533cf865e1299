/*
 * Manages three idle reminders for the lock screen, sent to LockScreenIdleReceiver one, three and
 * five days after startLSIdleAlarm runs. Each scheduled alarm is also recorded as a JSON list of
 * id and time in shared preferences under SHARED_KEY_IDLE_LS. resetLsIdAlarm re-arms alarms from
 * that record, removeLSIdleAlarm cancels all three and clears it, and removeLSIdleAlarmId drops
 * one entry from the record.
 */
package com.dalrenex.timetable2.util

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import com.google.gson.GsonBuilder
import com.dalrenex.timetable2.util.SharedPreferencesUtil.Companion.SHARED_KEY_IDLE_LS
import com.dalrenex.timetable2.util.SharedPreferencesUtil.Companion.getSharedPreference
import com.dalrenex.timetable2.util.SharedPreferencesUtil.Companion.putSharedPreference
import com.dalrenex.timetable2.v2.model.IdleLSAlarmTypeVO
import com.dalrenex.timetable2.v2.receiver.LockScreenIdleReceiver

class LockScreenIdleController(private val mContext: Context) {
    /**
     * Offsets in milliseconds for one, three and five days; the largest, 432,000,000, still fits
     * in an Int. Index i pairs with IDLE_ALARM_ID[i].
     */
    private val day_hour = arrayOf<Int>(86400 * 1000, 86400 * 3 * 1000, 86400 * 5 * 1000)
    /**
     * Fixed request codes, also sent as the idle_id extra, so each slot maps to one PendingIntent
     * and scheduling it again replaces the earlier alarm rather than adding another.
     */
    val IDLE_ALARM_ID = arrayOf<Int>(99924, 99925, 99926)

    fun startLSIdleAlarm() {
        DLog.e("LockScreenService startLSIdleAlarm")
        val dstItem = ArrayList<IdleLSAlarmTypeVO>()
        for (i in 0 until 3) {
            val alarmIntent = Intent(
                mContext, LockScreenIdleReceiver::class.java
            )

            // Example: started at time T, the three alarms fall at T + 86,400,000, T + 259,200,000
            // and T + 432,000,000.
            var alarmTimeStamp = System.currentTimeMillis()
            alarmTimeStamp += day_hour[i]

            alarmIntent.putExtra("idle_id", IDLE_ALARM_ID[i])
            val am = mContext.getSystemService(Context.ALARM_SERVICE) as AlarmManager

            val startIntent = Intent(mContext, LockScreenIdleReceiver::class.java)
            startIntent.putExtra("idle_id", IDLE_ALARM_ID[i])
            val pi = PendingIntent.getBroadcast(
                mContext, IDLE_ALARM_ID[i], startIntent,
                CommonUtils.getPendingIntentFlag(PendingIntent.FLAG_UPDATE_CURRENT)
            )

            if (AlarmController.hasExactAlarmPermission(mContext)) {
                am.setAlarmClock(
                    AlarmManager.AlarmClockInfo(alarmTimeStamp, pi), pi
                )
            } else {
                am.set(AlarmManager.RTC_WAKEUP, alarmTimeStamp, pi)
            }

            dstItem.add(IdleLSAlarmTypeVO(IDLE_ALARM_ID[i], alarmTimeStamp))
        }

        // The record is overwritten, not merged, so it lists exactly the three alarms just set.
        val dstStr = GsonBuilder().create().toJson(dstItem)
        DLog.e("dst item = $dstStr")
        putSharedPreference(mContext, SHARED_KEY_IDLE_LS, dstStr)
    }

    fun removeLSIdleAlarm() {
        DLog.e("LockScreenService removeLSIdleAlarm item = ")
        for (i in 0 until 3) {
            // Only the request code and receiver need to match; extras are ignored when the
            // PendingIntent is looked up.
            val intent = Intent(mContext, LockScreenIdleReceiver::class.java)
            val am = mContext.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            val pi = PendingIntent.getBroadcast(mContext, IDLE_ALARM_ID[i], intent, CommonUtils.getPendingIntentFlag(PendingIntent.FLAG_UPDATE_CURRENT))
            am.cancel(pi)
            pi.cancel()
        }

        // An empty string makes the reset and single-removal methods treat the record as having no
        // alarms.
        putSharedPreference(mContext, SHARED_KEY_IDLE_LS, "")
    }

    /**
     * Re-arms each recorded alarm whose time is still ahead and rewrites the record with only
     * those, so past entries are dropped. An empty record leaves an empty JSON list stored.
     */
    fun resetLsIdAlarm() {
        val gson = GsonBuilder().create()
        val srcItem = getSharedPreference(mContext, SHARED_KEY_IDLE_LS)
        DLog.e("reset src item = $srcItem")

        val dstItem = ArrayList<IdleLSAlarmTypeVO>()

        if (!TextUtils.isEmpty(srcItem)) {
            val items: Array<IdleLSAlarmTypeVO> = gson.fromJson(
                srcItem, Array<IdleLSAlarmTypeVO>::class.java
            )

            val list = items.toList()
            DLog.e("reset size item = ${list.size}")


            for (item in list) {
                // Recorded entries are expected to have both time and id set.
                val alarmTime = item.alarmTime!!
                if (alarmTime > System.currentTimeMillis()) {
                    val alarmIntent = Intent(
                        mContext, LockScreenIdleReceiver::class.java
                    )

                    alarmIntent.putExtra("idle_id", item.alarmId!!)
                    val am = mContext.getSystemService(Context.ALARM_SERVICE) as AlarmManager

                    val startIntent = Intent(mContext, LockScreenIdleReceiver::class.java)
                    startIntent.putExtra("idle_id", item.alarmId!!)
                    val pi = PendingIntent.getBroadcast(
                        mContext, item.alarmId!!, startIntent,
                        CommonUtils.getPendingIntentFlag(PendingIntent.FLAG_UPDATE_CURRENT)
                    )

                    if (AlarmController.hasExactAlarmPermission(mContext)) {
                        am.setAlarmClock(
                            AlarmManager.AlarmClockInfo(alarmTime, pi), pi
                        )
                    } else {
                        am.set(AlarmManager.RTC_WAKEUP, alarmTime, pi)
                    }

                    dstItem.add(IdleLSAlarmTypeVO(item.alarmId!!, alarmTime))
                }
            }
        }

        val dstStr =  gson.toJson(dstItem)
        DLog.e("reset dstStr item = $dstStr")
        putSharedPreference(mContext, SHARED_KEY_IDLE_LS, dstStr)
    }

    /**
     * Rewrites the record, keeping entries whose id differs from alarmId. It only edits the stored
     * list and does not cancel the alarm in AlarmManager.
     */
    fun removeLSIdleAlarmId(alarmId: Int) {
        val gson = GsonBuilder().create()
        val srcItem = getSharedPreference(mContext, SHARED_KEY_IDLE_LS)
        val dstItem = ArrayList<IdleLSAlarmTypeVO>()

        if (!TextUtils.isEmpty(srcItem)) {
            val items: Array<IdleLSAlarmTypeVO> = gson.fromJson(
                srcItem, Array<IdleLSAlarmTypeVO>::class.java
            )

            val list = items.toList()
            for (item in list) {
                if (item.alarmId == null || item.alarmId != alarmId) {
                    dstItem.add(IdleLSAlarmTypeVO(item.alarmId!!, item.alarmTime!!))
                }
            }
        }

        val dstStr =  gson.toJson(dstItem)
        DLog.e("remove item = $dstStr")
        putSharedPreference(mContext, SHARED_KEY_IDLE_LS, dstStr)
    }
}
