/*
 * Runs a foreground service that keeps an ongoing notification with a custom layout, which opens
 * MainActivity when tapped. onStartCommand dispatches on the intent's action string. The start
 * action builds the notification and calls startForeground, creating a notification channel first
 * on Android O and later. The stop action removes the notification and ends the service. Both
 * build paths use the same layout, text, notification id and pending intent. context is assigned
 * in onCreate, which the Service lifecycle runs before onStartCommand.
 */
package com.dalrenex.timetable2.services

import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.IBinder
import android.widget.RemoteViews

import androidx.core.app.NotificationCompat

import com.dalrenex.timetable2.R
import com.dalrenex.timetable2.TSApplication
import com.dalrenex.timetable2.v2.main.MainActivity

class StatusBarService : Service() {
    /**
     * Set to the service itself in onCreate, then read by onStartCommand when it creates the
     * channel and builds the notification.
     */
    private lateinit var context: Context

    /**
     * Throws, so any attempt to bind to this service fails.
     */
    override fun onBind(intent: Intent?): IBinder {
        throw UnsupportedOperationException("Not yet implemented")
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // A null intent, or any action other than the two strings below, falls through and changes
        // nothing.
        when (intent?.action) {
            "start foreground service" -> {
                // On Android O and later a notification must name an existing channel, so the
                // channel is created before startForeground.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    NotificationManager(context).createMainNotificationChannel()
                    startForeground(
                            TSApplication.notificationId
                            , createNotificationCompatBuilder(context).build()
                    )
                } else {
                    startStatusBar()
                }
            }
            "stop foreground service" -> {
                stopStatusBar()
            }
        }

        // Leaves the restart policy to the base Service implementation.
        return super.onStartCommand(intent, flags, startId)
    }

    private fun createNotificationCompatBuilder(
            context: Context
    ): NotificationCompat.Builder {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            val customView = RemoteViews(packageName, R.layout.lockscreen_notification).apply {
                setTextViewText(R.id.title, resources.getString(R.string.dalrenex))
                setTextViewText(R.id.text, "스마트폰 안 쓴 시간이 캐시로 적립되는 중이예요.")
            }
            val intent = Intent(this, MainActivity::class.java).apply {
                action = "notification_home"
                addCategory(Intent.CATEGORY_HOME)
            }
            // Request code 0 with FLAG_UPDATE_CURRENT makes repeated calls update the same pending
            // intent rather than add new ones.
            val pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT)

            // The channel id comes from getMainNotificationId. Android shows the notification only
            // if a channel with that id exists. setOngoing(true) keeps the user from swiping it
            // away.
            NotificationCompat.Builder(this, NotificationManager(context).getMainNotificationId())
                    .setSmallIcon(R.drawable.noti_logo)
                    .setContent(customView)
                    .setContentIntent(pendingIntent)
                    .setPriority(NotificationCompat.PRIORITY_MAX)
                    .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                    .setOngoing(true)
        } else {
            NotificationCompat.Builder(context)
        }
    }

    /**
     * Pre-O path that builds the same notification without a channel id, then promotes the service
     * to the foreground with it.
     */
    private fun startStatusBar() {
        val customView = RemoteViews(packageName, R.layout.lockscreen_notification).apply {
            setTextViewText(R.id.title, resources.getString(R.string.dalrenex))
            setTextViewText(R.id.text, "스마트폰 안 쓴 시간이 캐시로 적립되는 중이예요.")
        }
        val intent = Intent(this, MainActivity::class.java).apply {
            action = "notification_home"
            addCategory(Intent.CATEGORY_HOME)
        }
        val pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT)
        val notification = NotificationCompat.Builder(this)
                .setSmallIcon(R.drawable.noti_logo)
                .setContent(customView)
                .setContentIntent(pendingIntent)
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setOngoing(true)
                .build()

        // Uses the same TSApplication.notificationId as the O path.
        startForeground(TSApplication.notificationId, notification)
    }

    private fun stopStatusBar() {
        // Passing true also removes the notification. stopSelf then ends the service.
        stopForeground(true)
        stopSelf()
    }

    override fun onCreate() {
        super.onCreate()
        context = this
    }
}
