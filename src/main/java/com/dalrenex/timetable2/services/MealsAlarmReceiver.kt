/*
 * Handles the meals alarm broadcast. On each broadcast it creates the notification channel on
 * Android O and above, re-arms the next alarm from the stored alarm setting, and queues a one-off
 * MealsWorker with the saved school id. showNoti is a separate companion entry point. It posts a
 * notification on that channel from a dish string already saved through SharedPreferencesUtil, and
 * returns without posting when none is stored. Every notification uses the same id, so a new one
 * replaces the previous one.
 */
package com.dalrenex.timetable2.services

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Build
import android.text.TextUtils
import androidx.annotation.RequiresApi
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.dalrenex.timetable2.R
import com.dalrenex.timetable2.util.CommonUtils
import com.dalrenex.timetable2.util.SharedPreferencesUtil
import com.dalrenex.timetable2.v2.lockscreen.v2.util.MealsWorker
import com.dalrenex.timetable2.v2.main.MainActivity
import com.dalrenex.timetable2.v2.main.school.SchoolFragment

class MealsAlarmReceiver : BroadcastReceiver() {
    companion object {
        const val SCHOOL_ID = "SCHOOL_ID"

        val channelId = "meals_alarm"
        val channelName = "급식 알림"
        val channelDec = "급식 알림을 받습니다."
        var title = "오늘 급식 뭐 나오지?"
        var notiId = 1234

        // 알림표시
        fun showNoti(context: Context) {
            val dish = SharedPreferencesUtil.getMealsDish(context)

            // TextUtils.isEmpty covers both null and an empty string, so a dish must be saved
            // before this call can post anything.
            if (TextUtils.isEmpty(dish)) return

            val notificationIntent = Intent(context, MainActivity::class.java)
            notificationIntent.putExtra("key_tab_index", "val_Tab_school")
            // Request code 0 with FLAG_UPDATE_CURRENT makes every call reuse one PendingIntent,
            // and each call replaces its extras with the current ones.
            val intent = PendingIntent.getActivity(
                context, 0, notificationIntent,
                CommonUtils.getPendingIntentFlag(PendingIntent.FLAG_UPDATE_CURRENT)
            )

            val notificationBuilder = NotificationCompat.Builder(context, channelId)
                .setSmallIcon(R.drawable.icon)
                .setContentTitle(title)
                .setContentText(dish)
                .setAutoCancel(true)
                .setColor(ContextCompat.getColor(context, R.color.mainColor))
                .setShowWhen(true)
                .setDefaults(Notification.DEFAULT_ALL)
                .setContentIntent(intent)
                .setLargeIcon(BitmapFactory.decodeResource(context.resources, R.drawable.ic_meals_popup_icon))
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)


            val notificationManagerCompat = NotificationManagerCompat.from(context)
            // Because notiId is fixed, each call replaces the meals notification already on screen
            // rather than adding a second one.
            notificationManagerCompat.notify(notiId, notificationBuilder.build())
        }
    }

    val MEALS_TAG = "MEALS_TAG"
    override fun onReceive(context: Context?, intent: Intent?) {
        context?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                createChannel(it)
            }

            // The alarm is re-armed from the stored setting every time it fires, so the schedule
            // continues only as long as broadcasts keep arriving.
            SchoolFragment.setAlarm(SharedPreferencesUtil.getMealsAlarm(it), it)

            val data = Data.Builder().apply {
                putInt(SCHOOL_ID, SharedPreferencesUtil.getSchoolId(it))
            }
            val uploadRequester =
                OneTimeWorkRequest.Builder(MealsWorker::class.java).addTag(MEALS_TAG)
                    .setInputData(data.build())
                    .build()

            // This drops any meals work still queued under the tag before adding the new request,
            // so repeated alarms do not pile up requests.
            WorkManager.getInstance().cancelAllWorkByTag(MEALS_TAG)
            WorkManager.getInstance().enqueue(uploadRequester)
        }
    }

    /**
     * This runs on every broadcast; the system keeps one channel per id, so repeated calls update
     * its name and description instead of adding channels.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    private fun createChannel(context: Context) {
        val channel = NotificationChannel(
            channelId, channelName,
            NotificationManager.IMPORTANCE_HIGH
        )

        channel.description = channelDec

        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.createNotificationChannel(channel)
    }
}
