/*
 * Builds the notifications for the mission alarm feature, with one nested object per kind of
 * notification: Default, Register, Alarm, Mission and Delay. Each object pairs a notification ID
 * from TSApplication with a BaseChannels subclass and a getNotificationBuilder factory. The
 * factory wraps an intent in a PendingIntent and uses the channel-aware builder on Android O and
 * later, or the plain builder before that. It returns the builder unbuilt, so the caller posts it
 * under that object's notificationID. On O and later, the matching channel should be created
 * through BaseChannels.create before posting, because the system does not show a notification
 * whose channel does not exist.
 */
package com.dalrenex.timetable2.v2.missionalarm.util

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.PendingIntent.FLAG_UPDATE_CURRENT
import android.content.Context
import android.content.Context.NOTIFICATION_SERVICE
import android.content.Intent
import android.net.Uri
import android.os.Build

import androidx.annotation.StringRes
import androidx.core.app.NotificationCompat

import com.dalrenex.timetable2.R
import com.dalrenex.timetable2.TSApplication
import com.dalrenex.timetable2.util.CommonUtils
import com.dalrenex.timetable2.v2.missionalarm.alarm.MissionAlarmIngAlarmActivity
import com.dalrenex.timetable2.v2.missionalarm.delay.MissionAlarmIngDelayActivity
import com.dalrenex.timetable2.v2.missionalarm.list.MissionAlarmListActivity
import com.dalrenex.timetable2.v2.missionalarm.mission.MissionAlarmIngMissionActivity

/**
 * Each nested object keeps its own ID and channel, so notifications of different kinds never
 * replace one another, while re-posting the same kind replaces the earlier one.
 */
object MissionAlarmNotificationUtils {

    object Default {
        /**
         * Posting with this ID replaces whatever Default notification is showing, so there is only
         * ever one at a time.
         */
        val notificationID = TSApplication.notificationIdMissionAlarm
        /**
         * Resolves the Default channel's id and name from string resources; the id string must
         * stay the same across releases, or a new channel appears beside the old one.
         */
        object NotificationChannels: BaseChannels() {
            override var idStrRes = R.string.mission_alarm_notification_channel_id
            override var nameStrRes = R.string.mission_alarm_notification_channel_name
        }

        /**
         * All the time parameters default to empty values, so a call with only context produces
         * the generic text. A real time must pass a non-empty ampm or a non-zero hour or minute to
         * reach the formatted branch.
         */
        fun getNotificationBuilder(
            context: Context,
            month: Int = 0, day: Int = 0, weekMini: String = "", ampm: String = "", _hour: Int = 0, minute: Int = 0
        ): NotificationCompat.Builder {
            // Tapping opens the alarm list; REORDER_TO_FRONT brings an existing instance forward
            // instead of stacking a new one.
            val intent = MissionAlarmListActivity.newIntent(context, false)
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
            // FLAG_UPDATE_CURRENT, passed through CommonUtils.getPendingIntentFlag, makes a
            // PendingIntent with the same request code and intent reuse its slot and take the
            // latest extras.
            val pendingIntent = PendingIntent.getActivity(
                context,
                40441,
                intent,
                CommonUtils.getPendingIntentFlag(FLAG_UPDATE_CURRENT)
            )

            var notificationBuilder: NotificationCompat.Builder
            // No alarm time given: show the generic description
            if(_hour == 0 && minute == 0 && ampm == "") {
                // Only API 26 and later accept a channel id, and there the channel, not the
                // builder, controls importance, sound and vibration.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    notificationBuilder = NotificationCompat.Builder(context, NotificationChannels.getID(context))
                        .setSmallIcon(R.drawable.icon_noti_mission_alarm_24dp)
                        .setContentIntent(pendingIntent)
                        .setContentTitle(context.resources.getString(R.string.mission_alarm_notification_default_title))
                        .setContentText(context.resources.getString(R.string.mission_alarm_notification_default_description_default))
                        .setNotificationSilent()
                } else {
                    // Before O there are no channels; setNotificationSilent keeps this builder
                    // from alerting.
                    notificationBuilder = NotificationCompat.Builder(context)
                        .setContentTitle(context.resources.getString(R.string.mission_alarm_notification_default_title))
                        .setContentText(context.resources.getString(R.string.mission_alarm_notification_default_description_default))
                        .setNotificationSilent()
                        .setContentIntent(pendingIntent)
                        .setSmallIcon(R.drawable.icon_noti_mission_alarm_24dp)
                }
            } else {
                // 12-hour display
                val displayHour = if(_hour > 12) _hour - 12 else if(_hour == 0) 12 else _hour
                // displayHour, computed just above, maps 0 to 12 and lowers 13 to 23 by 12, so 0
                // becomes 12, 13 becomes 1 and 12 stays 12. The format string receives month, day,
                // weekMini, ampm, displayHour and minute in that order, so the resource
                // placeholders must match that order and those types.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    notificationBuilder = NotificationCompat.Builder(context, NotificationChannels.getID(context))
                        .setSmallIcon(R.drawable.icon_noti_mission_alarm_24dp)
                        .setContentTitle(context.resources.getString(R.string.mission_alarm_notification_default_title))
                        .setContentText(context.resources.getString(R.string.mission_alarm_notification_default_description,
                            month, day, weekMini, ampm, displayHour, minute))
                        .setContentIntent(pendingIntent)
                        .setNotificationSilent()
                } else {
                    notificationBuilder = NotificationCompat.Builder(context)
                        .setContentTitle(context.resources.getString(R.string.mission_alarm_notification_default_title))
                        .setContentText(context.resources.getString(R.string.mission_alarm_notification_default_description,
                            month, day, weekMini, ampm, displayHour, minute))
                        .setNotificationSilent()
                        .setContentIntent(pendingIntent)
                        .setSmallIcon(R.drawable.icon_noti_mission_alarm_24dp)
                }
            }

            return notificationBuilder
        }
    }

    /**
     * Builds the ongoing notification that reports the registered alarms. When it is dismissed, it
     * sends a broadcast instead of opening an activity.
     */
    object Register {
        val notificationID = TSApplication.notificationIdMissionAlarmRegister
        object NotificationChannels: BaseChannels() {
            override var idStrRes = R.string.mission_alarm_notification_channel_register_id
            override var nameStrRes = R.string.mission_alarm_notification_channel_register_name
        }

        /**
         * action becomes the broadcast action fired when the user dismisses the notification, so a
         * receiver in this package must listen for that exact string.
         */
        fun getNotificationBuilder(context: Context, action: String): NotificationCompat.Builder {
            var pendingDeleteIntent = Intent(action)
            // setPackage limits delivery of the delete broadcast to this app's own receivers.
            pendingDeleteIntent.setPackage(context.packageName)
            // For this one action the intent also carries a package: URI. A receiver whose filter
            // declares a data scheme only matches intents with that data, so the two must stay in
            // step.
            if(action == "package_receiver_register_alarm_notification_deleted") pendingDeleteIntent.setData(
                Uri.parse("package:${context.packageName}")
            )
            // Request code 0 with FLAG_UPDATE_CURRENT means repeated calls with the same action
            // reuse one PendingIntent.
            val pendingIntentDelete = PendingIntent.getBroadcast(
                context,
                0,
                pendingDeleteIntent,
                CommonUtils.getPendingIntentFlag(FLAG_UPDATE_CURRENT)
            )
            var notificationBuilder: NotificationCompat.Builder
            // On O and later, setDefaults, setVibrate and priority are overridden by the channel's
            // settings. The channel is created with vibration and lights off and with high
            // importance.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // The vibrate pattern holds a single 0, meaning a zero-length wait with no vibrate
                // segment after it.
                notificationBuilder = NotificationCompat.Builder(context, NotificationChannels.getID(context))
                    .setDefaults(Notification.DEFAULT_LIGHTS or Notification.DEFAULT_SOUND)
                    .setVibrate(longArrayOf(0.toLong()))
                    .setSmallIcon(R.drawable.icon_noti_mission_alarm_24dp)
                    .setContentTitle(context.resources.getString(R.string.mission_alarm_notification_name))
                    .setContentText(context.resources.getString(R.string.mission_alarm_register_alarm_all))
                    .setPriority(NotificationCompat.PRIORITY_MAX)
                    .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                    .setOngoing(true)
                    .setDeleteIntent(pendingIntentDelete)
                    .setOnlyAlertOnce(true)
                    .setAutoCancel(true)
            } else {
                // The pre-O branch leaves out setDefaults and setVibrate, so only priority and the
                // other flags shape how it alerts.
                notificationBuilder = NotificationCompat.Builder(context)
                    .setContentTitle(context.resources.getString(R.string.mission_alarm_notification_name))
                    .setContentText(context.resources.getString(R.string.mission_alarm_register_alarm_all))
                    .setPriority(NotificationCompat.PRIORITY_MAX)
                    .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                    .setOngoing(true)
                    .setDeleteIntent(pendingIntentDelete)
                    .setOnlyAlertOnce(true)
                    .setAutoCancel(true)
                    .setSmallIcon(R.drawable.icon_noti_mission_alarm_24dp)
            }

            return notificationBuilder
        }
    }

    /**
     * Builds the notification shown while an alarm is ringing. Tapping it returns to the ringing
     * screen for the given alarm.
     */
    object Alarm {
        val notificationID = TSApplication.notificationIdMissionAlarmAlarm
        object NotificationChannels: BaseChannels() {
            override var idStrRes = R.string.mission_alarm_notification_channel_alarm_id
            override var nameStrRes = R.string.mission_alarm_notification_channel_alarm_name
        }

        /**
         * delayRepeatCount and alarmIdx are passed straight into the activity intent, so the
         * reopened screen knows which alarm it is and how many delays were used.
         */
        fun getNotificationBuilder(context: Context, delayRepeatCount: Int, alarmIdx: Int): NotificationCompat.Builder {
            val resultIntent = MissionAlarmIngAlarmActivity.newIntent(context, delayRepeatCount, alarmIdx)
            resultIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
            // This request code differs from the Mission and Default ones, so these PendingIntents
            // do not overwrite each other's extras.
            val resultPendingIntent = PendingIntent.getActivity(
                context,
                40443,
                resultIntent,
                CommonUtils.getPendingIntentFlag(FLAG_UPDATE_CURRENT)
            )

            val notificationBuilder: NotificationCompat.Builder
            // Same title and text as Mission; only the target activity and the channel differ.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                notificationBuilder = NotificationCompat.Builder(context, NotificationChannels.getID(context))
                    .setSmallIcon(R.drawable.icon_noti_mission_alarm_24dp)
                    .setContentIntent(resultPendingIntent)
                    .setContentTitle(context.resources.getString(R.string.mission_alarm_notification_title))
                    .setContentText(context.resources.getString(R.string.mission_alarm_notification_description))
                    .setNotificationSilent()
            } else {
                notificationBuilder = NotificationCompat.Builder(context)
                    .setContentIntent(resultPendingIntent)
                    .setContentTitle(context.resources.getString(R.string.mission_alarm_notification_title))
                    .setContentText(context.resources.getString(R.string.mission_alarm_notification_description))
                    .setNotificationSilent()
                    .setSmallIcon(R.drawable.icon_noti_mission_alarm_24dp)
            }

            return notificationBuilder
        }
    }

    /**
     * Builds the notification shown while a mission is in progress. Tapping it reopens the mission
     * screen with the same alarm index and delay count.
     */
    object Mission {
        val notificationID = TSApplication.notificationIdMissionAlarmMission
        object NotificationChannels: BaseChannels() {
            override var idStrRes = R.string.mission_alarm_notification_channel_mission_id
            override var nameStrRes = R.string.mission_alarm_notification_channel_mission_name
        }

        fun getNotificationBuilder(context: Context, delayRepeatCount: Int, alarmIdx: Int): NotificationCompat.Builder {
            // Argument order here is delayRepeatCount and then alarmIdx, which matches Alarm but
            // not Delay's newIntent.
            val resultIntent = MissionAlarmIngMissionActivity.newIntent(context, delayRepeatCount, alarmIdx)
            resultIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
            val resultPendingIntent = PendingIntent.getActivity(
                context,
                40442,
                resultIntent,
                CommonUtils.getPendingIntentFlag(FLAG_UPDATE_CURRENT)
            )

            val notificationBuilder: NotificationCompat.Builder
            // The O+ builder is bound to the Mission channel, so the user can mute this channel
            // separately from the others.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                notificationBuilder = NotificationCompat.Builder(context, NotificationChannels.getID(context))
                    .setSmallIcon(R.drawable.icon_noti_mission_alarm_24dp)
                    .setContentIntent(resultPendingIntent)
                    .setContentTitle(context.resources.getString(R.string.mission_alarm_notification_title))
                    .setContentText(context.resources.getString(R.string.mission_alarm_notification_description))
                    .setNotificationSilent()
            } else {
                notificationBuilder = NotificationCompat.Builder(context)
                    .setContentTitle(context.resources.getString(R.string.mission_alarm_notification_title))
                    .setContentText(context.resources.getString(R.string.mission_alarm_notification_description))
                    .setNotificationSilent()
                    .setContentIntent(resultPendingIntent)
                    .setSmallIcon(R.drawable.icon_noti_mission_alarm_24dp)
            }

            return notificationBuilder
        }
    }

    /**
     * Builds the notification shown while an alarm is snoozed. It opens the delay screen and can
     * show the time the alarm will ring again.
     */
    object Delay {
        val notificationID = TSApplication.notificationIdMissionAlarmDelay
        object NotificationChannels: BaseChannels() {
            override var idStrRes = R.string.mission_alarm_notification_channel_delay_id
            override var nameStrRes = R.string.mission_alarm_notification_channel_delay_name
        }

        /**
         * delayMinute is only passed on to the activity and never appears in the text. The time
         * parameters follow the same empty-means-generic rule as Default.
         */
        fun getNotificationBuilder(context: Context, alarmIdx: Int, delayMinute: Int, delayRepeatCount: Int, _hour: Int = 0, minute: Int = 0, ampm: String = ""): NotificationCompat.Builder {
            // Argument order is alarmIdx, delayMinute and then delayRepeatCount, unlike the Alarm
            // and Mission intents.
            val resultIntent = MissionAlarmIngDelayActivity.newIntent(context, alarmIdx, delayMinute, delayRepeatCount)
            resultIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
            val resultPendingIntent = PendingIntent.getActivity(
                context,
                40441,
                resultIntent,
                CommonUtils.getPendingIntentFlag(FLAG_UPDATE_CURRENT)
            )

            var notificationBuilder: NotificationCompat.Builder
            // No alarm time given: show the generic description
            if(_hour == 0 && minute == 0 && ampm == "") {
                // The generic description is used when no resume time was given.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    notificationBuilder = NotificationCompat.Builder(context, NotificationChannels.getID(context))
                        .setSmallIcon(R.drawable.icon_noti_mission_alarm_24dp)
                        .setContentIntent(resultPendingIntent)
                        .setContentTitle(context.resources.getString(R.string.mission_alarm_notification_delay_title))
                        .setContentText(context.resources.getString(R.string.mission_alarm_notification_delay_description_default))
                        .setNotificationSilent()
                } else {
                    notificationBuilder = NotificationCompat.Builder(context)
                        .setContentTitle(context.resources.getString(R.string.mission_alarm_notification_delay_title))
                        .setContentText(context.resources.getString(R.string.mission_alarm_notification_delay_description_default))
                        .setNotificationSilent()
                        .setContentIntent(resultPendingIntent)
                        .setSmallIcon(R.drawable.icon_noti_mission_alarm_24dp)
                }
            } else {
                // 12-hour display
                val displayHour = if(_hour > 12) {
                    // Afternoon hours drop by 12, so 13 becomes 1 and 23 becomes 11.
                    _hour - 12
                } else {
                    // Hours 0 through 12 are shown as passed, so 0 stays 0 here, unlike Default,
                    // which shows 12.
                    _hour
                }
                // The delay description receives displayHour, minute and ampm in that order, so
                // its placeholders must match.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    notificationBuilder = NotificationCompat.Builder(context, NotificationChannels.getID(context))
                        .setSmallIcon(R.drawable.icon_noti_mission_alarm_24dp)
                        .setContentTitle(context.resources.getString(R.string.mission_alarm_notification_delay_title))
                        .setContentText(context.resources.getString(R.string.mission_alarm_notification_delay_description,
                            displayHour, minute, ampm))
                        .setContentIntent(resultPendingIntent)
                        .setNotificationSilent()
                } else {
                    notificationBuilder = NotificationCompat.Builder(context)
                        .setContentTitle(context.resources.getString(R.string.mission_alarm_notification_delay_title))
                        .setContentText(context.resources.getString(R.string.mission_alarm_notification_delay_description,
                            displayHour, minute, ampm))
                        .setNotificationSilent()
                        .setContentIntent(resultPendingIntent)
                        .setSmallIcon(R.drawable.icon_noti_mission_alarm_24dp)
                }
            }

            return  notificationBuilder
        }
    }

    /**
     * Channel definitions shared by every notification kind: a subclass supplies only its two
     * string resource ids, and id and name are resolved against the given context when used.
     */
    abstract class BaseChannels {
        /**
         * Resolved to text only in create, so the displayed channel name follows the device
         * language at the moment the channel is created.
         */
        @get:StringRes
        abstract var nameStrRes: Int

        @get:StringRes
        abstract var idStrRes : Int

        /**
         * Both the builders and create and delete go through this method, which keeps the channel
         * id used for posting identical to the one registered.
         */
        fun getID(context: Context): String {
            return context.resources.getString(idStrRes)
        }

        /**
         * NotificationChannel is an API 26 class, so this method must only be called on Android O
         * or later. Creating a channel whose id already exists does not reset the importance or
         * settings the user has chosen.
         */
        fun create(context: Context) {
            val channel = NotificationChannel(
                getID(context),
                context.resources.getString(nameStrRes),
                NotificationManager.IMPORTANCE_HIGH
            )
            // Vibration and lights are switched off at channel level, so notifications on these
            // channels only make sound if their builder asks for it, which every builder here
            // except Register's avoids.
            channel.enableVibration(false)
            channel.enableLights(false)
            // The cast assumes NOTIFICATION_SERVICE always returns a NotificationManager, which
            // holds on the platform.
            val notificationManager = context.getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(channel)
        }

        /**
         * Also API 26 only. After deletion the user's settings for this channel are dropped, and
         * posting to it again needs another create first.
         */
        fun delete(context: Context) {
            val notificationManager = context.getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.deleteNotificationChannel(getID(context))
        }
    }
}
