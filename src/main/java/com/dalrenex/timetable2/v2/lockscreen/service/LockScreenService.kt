package com.dalrenex.timetable2.v2.lockscreen.service

import android.app.PendingIntent
import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.IBinder
import android.telephony.TelephonyManager
import androidx.core.app.NotificationCompat
import com.dalrenex.timetable2.R
import com.dalrenex.timetable2.TSApplication
import com.dalrenex.timetable2.services.NotificationManager
import com.dalrenex.timetable2.util.CommonUtils
import com.dalrenex.timetable2.util.DLog
import com.dalrenex.timetable2.util.tspreference.PrefLockscreen
import com.dalrenex.timetable2.v2.lockscreen.utils.LockScreen
import com.dalrenex.timetable2.v2.lockscreen.v2.model.ScreenOnStatus
import com.dalrenex.timetable2.v2.lockscreen.v2.oberve.LockScreenActivityObserver
import com.dalrenex.timetable2.v2.lockscreen.v2.oberve.ScreenOnObserver
import com.dalrenex.timetable2.v2.main.MainActivity
import com.dalrenex.timetable2.v2.model.LockScreenONOFFSignal

/**
 * Runs in the foreground while the lock screen is switched on. Each time the screen goes off it
 * opens the lock screen activity, so the lock screen is what shows when the screen comes back on.
 */
class LockScreenService : Service() {

    private val screenStateReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                Intent.ACTION_SCREEN_OFF -> {
                    screenOnValue = SCREEN_STATUS_OFF
                    ScreenOnObserver.postScreenOnEvent(ScreenOnStatus(SCREEN_STATUS_OFF, LockScreenActivityObserver.actLifeCycle))
                    TSApplication.rxEventBus.post(LockScreenONOFFSignal(false))
                    val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                    // No lock screen over a ringing or running call.
                    if (PrefLockscreen.getHasLockscreen() && telephonyManager.callState == TelephonyManager.CALL_STATE_IDLE) {
                        DLog.e("LockScreenService screen off")
                        LockScreen.startLockScreenActivityCheckService(context)
                    }
                }
                Intent.ACTION_SCREEN_ON -> {
                    screenOnValue = SCREEN_STATUS_ON
                    ScreenOnObserver.postScreenOnEvent(ScreenOnStatus(SCREEN_STATUS_ON, LockScreenActivityObserver.actLifeCycle))
                    TSApplication.rxEventBus.post(LockScreenONOFFSignal(true))
                }
            }
        }
    }

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onCreate() {
        super.onCreate()
        startForeground(TSApplication.notificationId, createNotification())
        val intentFilter = IntentFilter().apply {
            addAction(Intent.ACTION_SCREEN_OFF)
            addAction(Intent.ACTION_SCREEN_ON)
        }
        registerReceiver(screenStateReceiver, intentFilter)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Restarted by the system after the process is killed, so the lock screen keeps working.
        return START_STICKY
    }

    override fun onDestroy() {
        unregisterReceiver(screenStateReceiver)
        stopForeground(true)
        super.onDestroy()
    }

    private fun createNotification(): android.app.Notification {
        val notificationManager = NotificationManager(this)
        // The channel must exist before startForeground on API 26 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createMainNotificationChannel()
        }
        val intent = Intent(this, MainActivity::class.java).apply {
            action = "notification_home"
            putExtra(EXTRA_STATUSBAR_ICON_CLICKED, StatusBarClickedIcon.Background.toString())
        }
        val pendingIntent = PendingIntent.getActivity(
            this, 0, intent, CommonUtils.getPendingIntentFlag(PendingIntent.FLAG_UPDATE_CURRENT)
        )
        return NotificationCompat.Builder(this, notificationManager.getMainNotificationId())
            .setSmallIcon(R.drawable.icon_noti_lock)
            .setContentTitle(applicationInfo.loadLabel(packageManager))
            .setContentText("스마트폰 안 쓴 시간이 캐시로 적립되는 중이예요.")
            .setContentIntent(pendingIntent)
            .setOngoing(true)
            .setShowWhen(false)
            .build()
    }

    companion object {
        const val EXTRA_STATUSBAR_ICON_CLICKED = "EXTRA_STATUSBAR_ICON_CLICKED"

        private const val SCREEN_STATUS_OFF = 0
        private const val SCREEN_STATUS_ON = 1

        /**
         * Which status bar icon opened a screen; None when the screen was not opened from the
         * notification.
         */
        enum class StatusBarClickedIcon {
            None,
            MissionAlarm,
            LuckyBox,
            Quiz,
            Background,
            LockScreenOn
        }

        /**
         * 0 when the screen went off, 1 when it came on, null before the first change.
         */
        @JvmStatic
        var screenOnValue: Int? = null
            private set

        /**
         * True once the time of not using the phone has ended (the phone is in use), false while
         * it runs.
         */
        @JvmStatic
        var isFeverTimeFinish: Boolean = false
            private set

        @JvmStatic
        @JvmName("getFeverTimeFinish")
        fun isFeverTimeFinish(): Boolean = isFeverTimeFinish

        @JvmStatic
        fun changeFeverTimeFinish(feverTimeFinish: Boolean) {
            isFeverTimeFinish = feverTimeFinish
        }
    }
}
