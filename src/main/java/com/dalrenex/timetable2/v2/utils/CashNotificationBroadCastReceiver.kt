/*
 * Schedules a one-shot wake-up alarm that, when it fires, posts a notification if a cash count is
 * above zero, and handles taps on that notification. The companion's setAlarm and cancelAlarm
 * manage the alarm through a PendingIntent built with REQ_CASH_NOTI and an intent with no action.
 * onReceive tells the alarm broadcast apart from a tap by ACTION_CLICK_NOTIFICATION. Each fired
 * alarm books the next one, so the chain continues only while the stored subscription flag, login
 * and lockscreen checks all pass. The subscription handlers write that stored flag from the server
 * response.
 */
package com.dalrenex.timetable2.v2.utils

import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat

import com.dalrenex.timetable2.R
import com.dalrenex.timetable2.manager.Manager
import com.dalrenex.timetable2.network.ApiService
import com.dalrenex.timetable2.network.NotificationApi
import com.dalrenex.timetable2.services.MealsAlarmReceiver
import com.dalrenex.timetable2.tracking.HomeTracking
import com.dalrenex.timetable2.util.CommonUtils
import com.dalrenex.timetable2.util.SharedPreferencesUtil
import com.dalrenex.timetable2.util.tspreference.PrefLockscreen
import com.dalrenex.timetable2.v2.lockscreen.service.LockScreenService
import com.dalrenex.timetable2.v2.lockscreen.utils.LockScreen
import com.dalrenex.timetable2.v2.lockscreen.v2.LockScreenHelper
import com.dalrenex.timetable2.v2.lockscreen.v2.util.CashPaymentUtil
import com.dalrenex.timetable2.v2.login.UserSignInActivity
import com.dalrenex.timetable2.v2.model.NotificationTopicDataVO

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import retrofit2.Response

class CashNotificationBroadCastReceiver : BroadcastReceiver() {

    /**
     * A null context or intent makes the broadcast a no-op.
     */
    override fun onReceive(context: Context?, intent: Intent?) {
        if (context != null && intent != null) {
            // A tap carries ACTION_CLICK_NOTIFICATION; the alarm intent has no action, so anything
            // else is treated as the alarm firing.
            if (intent.action == ACTION_CLICK_NOTIFICATION)
                moveLockscreen(context)
            else if(SharedPreferencesUtil.getSubscribeCashNotifiaction(context) && Manager.User.isLogin && PrefLockscreen.hasLockscreen)
                // The cash lookup and the notification post run in a coroutine on the IO
                // dispatcher, so onReceive returns without waiting for them.
                GlobalScope.launch(Dispatchers.IO){
                    // The count comes from CashPaymentUtil on API 28 (P) only, and from the
                    // lockscreen badge on every other level, where a missing badge counts as 0.
                    val validCash = if(Build.VERSION.SDK_INT != Build.VERSION_CODES.P) {
                        LockScreenHelper.getCurrentBadge() ?: 0
                    } else {
                        CashPaymentUtil.getValidCash().toInt()
                    }
                    // A count of zero or less skips the notification but still reaches the
                    // rescheduling below.
                    if(validCash > 0) {
                        val notificationManager = NotificationManagerCompat.from(context)

                        // Channels exist from API 26 (O); this id must equal the one passed to the
                        // builder, or the notification will not show on those versions.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            val importance = NotificationManager.IMPORTANCE_HIGH
                            val mChannel =
                                NotificationChannel("ch_getlockScreen_cash", CHANNEL_NAME, importance)
                            mChannel.lockscreenVisibility = NotificationCompat.VISIBILITY_PUBLIC
                            notificationManager.createNotificationChannel(mChannel)
                        }
                        // A tap sends this action back to the same receiver, which routes it to
                        // moveLockscreen.
                        val contentIntent =
                            Intent(context, CashNotificationBroadCastReceiver::class.java)
                                .setAction(ACTION_CLICK_NOTIFICATION)
                        // Shares REQ_CASH_NOTI with the alarm, but the different action makes
                        // Intent.filterEquals treat the two as separate PendingIntents, so
                        // cancelAlarm never touches this one.
                        val contentPendingIntent = PendingIntent.getBroadcast(
                            context,
                            REQ_CASH_NOTI,
                            contentIntent,
                            CommonUtils.getPendingIntentFlag(PendingIntent.FLAG_UPDATE_CURRENT)
                        )

                        val builder = NotificationCompat.Builder(context, "ch_getlockScreen_cash")
                            .setSmallIcon(R.drawable.icon)
                            .setContentTitle(context.getString(R.string.getcash_push_title))
                            .setContentText(context.getString(R.string.getcash_push_content))
                            .setAutoCancel(true)
                            .setColor(ContextCompat.getColor(context, R.color.mainColor))
                            .setShowWhen(true)
                            .setDefaults(Notification.DEFAULT_ALL)
                            .setContentIntent(contentPendingIntent)
                            .setPriority(NotificationCompat.PRIORITY_DEFAULT)

                        // Posted under MealsAlarmReceiver.notiId, so it replaces any notification
                        // currently shown with that id.
                        NotificationManagerCompat.from(context)
                            .notify(MealsAlarmReceiver.notiId, builder.build())
                    }
                    // Calls CommonUtils.getNextDayClockTimeMillis(23, 30) here rather than using
                    // the companion's precomputed values, so the time is computed again on every
                    // firing.
                    setAlarm(context, CommonUtils.getNextDayClockTimeMillis(23, 30))
                }
        }
    }

    /**
     * Handles a notification tap. Without login it opens the sign-in screen. With login and a
     * lockscreen enabled, it starts LockScreenService if it is not running and then starts the
     * lockscreen activity check service. In any other case it does nothing.
     */
    private fun moveLockscreen(context: Context) {
        if (!Manager.User.isLogin) {
            HomeTracking.iaLoginLsView()
            Intent(context, UserSignInActivity::class.java).apply {
                // Required because a receiver's context is not an Activity, and starting an
                // activity from it without a new task throws.
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(this)
            }

        } else {
            if (PrefLockscreen.hasLockscreen) {
                LockScreen.run {
                    lockScreenServiceIsActive {

                    }
                    // active() runs only when isMyServiceRunning reports LockScreenService as
                    // stopped, so a running service is not activated again.
                    if (!isMyServiceRunning(LockScreenService::class.java)) active()
                    startLockScreenActivityCheckService(context)
                }
            }
        }
    }

    companion object {

        /**
         * Marks a notification tap; the alarm intent carries no action.
         */
        const val ACTION_CLICK_NOTIFICATION = "action_click_notification"
        /**
         * Request code shared by the alarm PendingIntent and the tap PendingIntent.
         */
        const val REQ_CASH_NOTI = 7099
        /**
         * Computed once when the companion is first loaded, and reused by every setAlarm call that
         * takes the default time.
         */
        val NOTI_CLOCK_TIME = CommonUtils.getClockTimeCalendar(23, 30)
        val NEXT_CLOCK_TIME = CommonUtils.getNextDayClockTimeMillis(23, 30)
        const val CHANNEL_NAME = "CashNotification"

        /**
         * Looks up the alarm PendingIntent with FLAG_NO_CREATE, so nothing is created just to be
         * cancelled. If none exists there is no alarm, and the call does nothing.
         */
        fun cancelAlarm(context: Context) {
            val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager

            val sender = PendingIntent.getBroadcast(
                context,
                REQ_CASH_NOTI,
                Intent(context, CashNotificationBroadCastReceiver::class.java),
                CommonUtils.getPendingIntentFlag(PendingIntent.FLAG_NO_CREATE)
            )

            sender?.let { pendingIntent ->
                alarmManager.cancel(pendingIntent)
            }
        }

        /**
         * Replaces any pending alarm with a single RTC_WAKEUP alarm at alarmTime, in wall-clock
         * milliseconds, and reuses the existing PendingIntent when one exists. For example, a
         * first call finds none, creates one with FLAG_UPDATE_CURRENT and sets it. A second call
         * finds that one, cancels its alarm and sets it again for the new time.
         */
        fun setAlarm(context: Context, alarmTime: Long = NOTI_CLOCK_TIME) {
            val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager

            val intent = Intent(context, CashNotificationBroadCastReceiver::class.java)
            var sender: PendingIntent? = PendingIntent.getBroadcast(
                context,
                REQ_CASH_NOTI,
                intent,
                CommonUtils.getPendingIntentFlag(PendingIntent.FLAG_NO_CREATE)
            )

            sender?.let { pendingIntent ->
                alarmManager.cancel(pendingIntent)
            }

            if (null == sender)
                sender = PendingIntent.getBroadcast(
                    context,
                    REQ_CASH_NOTI,
                    intent,
                    CommonUtils.getPendingIntentFlag(PendingIntent.FLAG_UPDATE_CURRENT)
                )

            // set schedules a single inexact alarm; it repeats only because onReceive calls
            // setAlarm again.
            alarmManager.set(AlarmManager.RTC_WAKEUP, alarmTime, sender)
        }

        /**
         * Restores the alarm from the stored flag alone, with no network call: true sets it for
         * the default time, and false cancels it.
         */
        fun checkCashNotiAndSet(context: Context) {
            if (SharedPreferencesUtil.getSubscribeCashNotifiaction(context)) {
                setAlarm(context)
            }
            else {
                cancelAlarm(context)
            }
        }

        /**
         * Fetches the topic subscription status and delivers the response on the main thread.
         */
        private fun checkIsSubScribeAndSet(
            onSuccess: (Response<NotificationTopicDataVO>) -> Unit,
            onFail: ((Response<NotificationTopicDataVO>) -> Unit)? = null
        ) {
            val apiService: NotificationApi = ApiService.build().create(NotificationApi::class.java)
            apiService.getTopicSubscriptionStatus()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    // A successful HTTP status goes to onSuccess; any other goes to onFail when
                    // one is given and is otherwise dropped.
                    if (it.isSuccessful)
                        onSuccess(it)
                    else {
                        if (null != onFail)
                            onFail(it)
                    }
                }.subscribe()
        }
    }
}
