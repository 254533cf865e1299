/*
 * Handles a course alarm broadcast by building a reminder from its title, place and alarm-index
 * extras. The text shows the title with an alarm label, plus the place when it is present. Tapping
 * the reminder opens GateActivity with a timetable tab extra. The reminder is posted only when
 * PrefTimetable.getNotificationOn() returns 1, and on Android 8 and up it goes on a channel named
 * after the app. AlarmController.updateAlarm() runs afterwards whatever that setting is.
 */
package com.dalrenex.timetable2.v2.receiver

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import androidx.core.app.NotificationCompat
import com.dalrenex.timetable2.R
import com.dalrenex.timetable2.util.AlarmController
import com.dalrenex.timetable2.util.CommonUtils
import com.dalrenex.timetable2.util.DLog
import com.dalrenex.timetable2.util.L
import com.dalrenex.timetable2.util.tspreference.PrefTimetable
import com.dalrenex.timetable2.v2.gate.GateActivity

class CourseNotificationReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        intent?.apply {
            val title = getStringExtra(KEY_TITLE) ?: ""
            val place = getStringExtra(KEY_PLACE) ?: ""
            // A missing index extra reads as 0, so it falls into the alarm_now branch below.
            val index = getIntExtra(KEY_ALARM_INDEX, 0)

            L.d("title=$title,place=$place,index=$index")

            val alarmTimes: Array<String>? = context?.resources?.getStringArray(R.array.alarm_name)
            // Index 0 takes the alarm_now string. Any other index reads that position of
            // alarm_name, so index 2 gives the array's third entry.
            val alarmTime: String? = if (index == 0) {
                context?.resources?.getString(R.string.alarm_now)
            } else {
                alarmTimes?.get(index)
            }
            val launchIntent = Intent(context, GateActivity::class.java)
            launchIntent.putExtra("key_tab_index", "val_tab_timetable")
            // Request code 0 with FLAG_UPDATE_CURRENT makes every course reminder reuse one
            // PendingIntent and refresh its extras.
            val pendingIntent = PendingIntent.getActivity(
                context,
                0,
                launchIntent,
                CommonUtils.getPendingIntentFlag(PendingIntent.FLAG_UPDATE_CURRENT)
            )

            // For title "Math", label "L" and place "Room 1", this gives "Math (L) - Room 1". With
            // an empty place it stays "Math (L)".
            var alarmText = String.format("%s (%s)", title, alarmTime)
            if (!TextUtils.isEmpty(place))
                alarmText += String.format(" - %s", place)

            DLog.d("onHandleIntent() called with: intent = [$this]")
            val soundUri: Uri =
                RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)

            // The app name serves as both the channel id passed to the builder and the
            // notification title. A null context throws here.
            val channelName = context!!.resources.getString(R.string.app_name)
            val bm: Bitmap? = BitmapFactory.decodeResource(context.resources, R.drawable.icon)
            val nb = NotificationCompat.Builder(context, channelName)
                .setSmallIcon(R.drawable.notification_96_white)
                .setLargeIcon(bm)

            // The priority is set through the property rather than a builder call because it ends
            // this chain.
            nb.setContentTitle(channelName)
                .setAutoCancel(true)
                .setSound(soundUri)
                .setVibrate(longArrayOf(1000, 1000))
                .setDefaults(Notification.DEFAULT_ALL)
                .setContentIntent(pendingIntent)
                .priority = NotificationCompat.PRIORITY_MAX
            nb.setContentText(alarmText)
            val nm = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

            if (PrefTimetable.getNotificationOn() == 1) {
                // Channel needed for Android 8 (Oreo) and Higher
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    val channel =
                        NotificationChannel(channelName, channelName, NotificationManager.IMPORTANCE_HIGH)
                    // A channel whose id already exists is kept as it is, so creating it on every
                    // alarm does no harm.
                    nm.createNotificationChannel(channel)
                }
                // The fixed id 851105 makes each new course reminder replace the previous one
                // instead of stacking.
                nm.notify(851105, nb.build())

            }
            // An alarm clock rings once: the reminders are set again, this one for its next week.
            AlarmController(context).updateAlarm()
        }
    }

    /**
     * These are the extra keys that whoever schedules the alarm must use.
     */
    companion object {
        const val KEY_TITLE = "KEY_TITLE"
        const val KEY_PLACE = "KEY_PLACE"
        const val KEY_ALARM_INDEX = "KEY_ALARM_INDEX"
    }
}
