/*
 * Manages one high-importance notification channel, with vibration and lights turned off, under a
 * fixed id. getNoti creates that channel again before building, so the returned Notification has a
 * channel even after deleteMainNotificationChannel has run. The notification it builds sets no
 * icon, title or text.
 */
package com.dalrenex.timetable2.services

import android.app.Notification
import android.app.NotificationChannel
import android.content.Context
import androidx.core.app.NotificationCompat

class NotificationManager(private val context: Context) {
    companion object {
        // 메인 채널 관련
        private val CHANNEL_ID = "CHANEL ID"
        private val CHANNEL_NAME = "상단바 알림"
        private val CHANNEL_DESCRIPTION = "Dalrenex CHANEL"
    }

    /**
     * Despite its name, this returns the channel id, which builders use to target this channel.
     */
    fun getMainNotificationId() = CHANNEL_ID

    fun createMainNotificationChannel() {
        val importance = android.app.NotificationManager.IMPORTANCE_HIGH
        val channel = NotificationChannel(CHANNEL_ID, CHANNEL_NAME, importance)
        channel.enableVibration(false)
        channel.enableLights(false)

        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as android.app.NotificationManager
        notificationManager.createNotificationChannel(channel)
    }

    fun deleteMainNotificationChannel() {
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as android.app.NotificationManager
        notificationManager.deleteNotificationChannel(CHANNEL_ID)
    }

    fun getNoti(): Notification {
        val importance = android.app.NotificationManager.IMPORTANCE_HIGH
        val channel = NotificationChannel(CHANNEL_ID, CHANNEL_NAME, importance)
        channel.enableVibration(false)
        channel.enableLights(false)

        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as android.app.NotificationManager
        notificationManager.createNotificationChannel(channel)

        val builder = NotificationCompat.Builder(context, CHANNEL_ID)

        return builder.build()
    }
}
