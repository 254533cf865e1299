/*
 * Handles idle reminder alarms by reading the idle_id extra, posting a matching notification and
 * then removing that id from LockScreenIdleController. Ids 99924, 99925 and 99926 select the day
 * 1, 3 and 5 texts. Each of those also posts a tracking event and adds the matching idle_day to
 * the MainActivity intent. Any other id still posts a notification, with an empty title and text.
 */
package com.dalrenex.timetable2.v2.receiver

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import com.dalrenex.timetable2.R
import com.dalrenex.timetable2.tracking.LockScreenTracking
import com.dalrenex.timetable2.util.CommonUtils
import com.dalrenex.timetable2.util.DLog
import com.dalrenex.timetable2.util.LockScreenIdleController
import com.dalrenex.timetable2.v2.main.MainActivity

class LockScreenIdleReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        DLog.e("LockScreenService LockScreenIdleReceiver onREceive")
        if (context != null && intent != null) {

            // A missing extra reads as 0, which takes the else branch and gives an empty
            // notification.
            val id = intent.getIntExtra("idle_id", 0)

            sendNotification(context, id)
            // The id is removed after the notification is posted, using the same id the alarm
            // carried.
            LockScreenIdleController(context).removeLSIdleAlarmId(id)
        }
    }

    private fun sendNotification(context: Context, id: Int) {
        val intent = Intent(context, MainActivity::class.java)
        // The notification_home action, the HOME category and the idle extra are what MainActivity
        // receives on tap.
        intent.action = "notification_home"
        intent.addCategory(Intent.CATEGORY_HOME)
        intent.putExtra("idle", true)

        val title: String
        val content: String

        // The title and content are vals, so every branch must assign both. The else branch gives
        // them empty strings.
        when (id) {
            99924 -> {
                title = context.resources.getString(R.string.noti_title_day1)
                content = context.resources.getString(R.string.noti_desc_day1)
                LockScreenTracking.postIdlePushEvent(1)
                intent.putExtra("idle_day", 1)
            }
            99925 -> {
                title = context.resources.getString(R.string.noti_title_day3)
                content = context.resources.getString(R.string.noti_desc_day3)
                LockScreenTracking.postIdlePushEvent(3)
                intent.putExtra("idle_day", 3)
            }
            99926 -> {
                title = context.resources.getString(R.string.noti_title_day5)
                content = context.resources.getString(R.string.noti_desc_day5)
                LockScreenTracking.postIdlePushEvent(5)
                intent.putExtra("idle_day", 5)
            }
            else -> {
                title = ""
                content = ""
            }
        }

        // Request code 0 with FLAG_UPDATE_CURRENT means all idle notifications share one
        // PendingIntent, whose extras the latest post overwrites. For example, after a day-3 post,
        // tapping an older day-1 notification opens with idle_day 3.
        val pendingIntent = PendingIntent.getActivity(
            context,
            0,
            intent,
            CommonUtils.getPendingIntentFlag(PendingIntent.FLAG_UPDATE_CURRENT)
        )

        // The channel id "DalreNex" is given both to the constructor and to setChannelId. This
        // receiver creates no channel itself.
        val builder = NotificationCompat.Builder(
            context,
            "DalreNex"
        )
            .setChannelId("DalreNex")
            .setSmallIcon(R.drawable.noti_icon_tranparent)
            .setContentTitle(title)
            .setContentText(content)
            .setAutoCancel(true)
            .setColor(ContextCompat.getColor(context, R.color.mainColor))
            .setVibrate(longArrayOf(1000, 1000))
            .setContentIntent(pendingIntent)

        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // The notification id is the alarm id minus 500, so 99924 posts as 99424. Each day keeps
        // its own slot, and a repeat of the same day replaces it.
        notificationManager.notify(id - 500, builder.build())
    }
}
