/*
 * Runs a foreground service that asks GambleRepository for the result of one gamble, identified by
 * the "gambleId" start extra, and stops itself when that request succeeds or fails. onCreate
 * promotes the service to the foreground on Android O and above before any start command is
 * handled. onStartCommand sends the request only when
 * PrefGamble.isDisconnectNetworkAfterGambleStart is false, signing it with a newly generated hash
 * token, and stores the outcome in gambleResult. onTaskRemoved schedules an alarm that starts the
 * service again about one second after its task is removed.
 */
package com.dalrenex.timetable2.v2.gamble.service

import android.annotation.SuppressLint
import android.app.AlarmManager
import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.Build
import android.os.IBinder
import android.os.SystemClock

import androidx.annotation.RequiresApi

import com.dalrenex.timetable2.services.NotificationManager
import com.dalrenex.timetable2.util.CommonUtils
import com.dalrenex.timetable2.util.tspreference.PrefGamble
import com.dalrenex.timetable2.v2.repository.GambleRepository
import com.dalrenex.timetable2.v2.utils.HashUtil

class GambleService : Service() {
    /**
     * Set on each start command; null when the intent carries no "gambleId" extra.
     */
    private var gambleId: Int? = null
    /**
     * True only for an HTTP 200 reply; written from the subscribe callback.
     */
    private var gambleResult: Boolean? = null

    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    override fun onCreate() {
        super.onCreate()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Stays 0 below API 34, so on API 29 to 33 the three-argument startForeground receives
            // no special-use type.
            var pF = 0
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) pF =
                ServiceInfo.FOREGROUND_SERVICE_TYPE_SPECIAL_USE
            val manager = NotificationManager(applicationContext)
            // The overload that takes a service type exists only from API 29, so older versions
            // use the two-argument form; both post notification id 1.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) startForeground(1, manager.getNoti(), pF)
            else startForeground(1, manager.getNoti())
        }
    }

    @RequiresApi(Build.VERSION_CODES.N)
    @SuppressLint("CheckResult")
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // A START_STICKY service that the system recreates receives a null intent, so a restart
        // sends no request.
        if (intent != null) {
            // A missing extra leaves gambleId null, so the null check below skips the request.
            gambleId = if (intent.hasExtra("gambleId")) intent.getIntExtra("gambleId", 0) else null

            // 현재 인터넷 연결 ok
            if(!PrefGamble.isDisconnectNetworkAfterGambleStart && gambleId != null) {
                // A new string and its hash are generated for every request, so no token is reused
                // between starts.
                val hashString = HashUtil().generateString()
                val hashToken = HashUtil().getHashResult(hashString)

                GambleRepository.getGambleResult(
                    gambleId!!, hashToken
                ).doOnError {
                    // doOnError runs before the error consumer below, so the toast appears first
                    // and the service then stops.
                    CommonUtils.showToast(this,"예기치 못한 서버 끊김으로 뽑기 캐시를 돌려드려요!")
                }.subscribe(
                    { response->
                        // We need to distinguish whether the calling server was successful or not.
                        stopSelf()

                        // Any other status counts as failure; for example 204 or 500 sets false.
                        if(response.code() == 200) gambleResult = true
                        else gambleResult = false
                    },
                    {
                        stopSelf()
                    }
                )
            }
        }
        // START_STICKY asks the system to recreate the service after it is killed.
        return START_STICKY
    }

    override fun onTaskRemoved(rootIntent: Intent) {
        val restartServiceIntent = Intent(applicationContext, this.javaClass)
        restartServiceIntent.setPackage(packageName);

        var restartServicePendingIntent: PendingIntent? = null
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // On O and above the alarm must start a foreground service, which onCreate then
            // satisfies by calling startForeground.
            restartServicePendingIntent = PendingIntent.getForegroundService(
                applicationContext, 1, restartServiceIntent,
                CommonUtils.getPendingIntentFlag(PendingIntent.FLAG_ONE_SHOT)
            )
        } else {
            restartServicePendingIntent = PendingIntent.getService(
                applicationContext, 1, restartServiceIntent,
                CommonUtils.getPendingIntentFlag(PendingIntent.FLAG_ONE_SHOT)
            )
        }

        val alarmService = applicationContext.getSystemService(ALARM_SERVICE) as AlarmManager
        // ELAPSED_REALTIME does not wake the device, and set is inexact, so the restart fires at
        // the earliest 1000 ms later.
        alarmService.set(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime() + 1000, restartServicePendingIntent)

        super.onTaskRemoved(rootIntent)
    }
}
