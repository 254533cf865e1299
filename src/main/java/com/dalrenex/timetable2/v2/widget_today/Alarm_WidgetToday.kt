/*
 * Schedules and cancels a repeating broadcast that drives the today widget's automatic update.
 * Both methods build the same PendingIntent, with request code 0, the Provider_WidgetToday
 * component and its ACTION_AUTO_UPDATE action, so stopAlarm's cancel matches the alarm that
 * startAlarm set.
 */
package com.dalrenex.Timetable2.v2.widget_today

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent

import java.util.Calendar

class Alarm_WidgetToday(context: Context?) {

    /**
     * Both methods force-unwrap this, so a null context throws when either is called.
     */
    private var mContext: Context? = context

    fun startAlarm() {
        val cal = Calendar.getInstance()
        val intent = Intent(mContext, Provider_WidgetToday::class.java)
        // A throwaway provider instance is created only to read the action string.
        intent.action = Provider_WidgetToday().ACTION_AUTO_UPDATE
        val sender = PendingIntent.getBroadcast(mContext, 0, intent, 0)
        // ELAPSED_REALTIME does not wake the device, and a trigger time of 0 is already past, so
        // the first broadcast fires at once.
        val am = mContext!!.getSystemService(Context.ALARM_SERVICE) as AlarmManager

        // refresh every minute
        am.setRepeating(AlarmManager.ELAPSED_REALTIME, 0, 60000L, sender)
    }

    fun stopAlarm() {
        // must match the intent used in startAlarm for the cancel to take effect
        val intent = Intent(mContext, Provider_WidgetToday::class.java)
        intent.action = Provider_WidgetToday().ACTION_AUTO_UPDATE
        val sender = PendingIntent.getBroadcast(mContext, 0, intent, 0)
        val am = mContext!!.getSystemService(Context.ALARM_SERVICE) as AlarmManager

        am.cancel(sender)
    }

}
