/*
 * Keeps a notification up as a foreground service while a mission alarm's mission runs. onCreate
 * posts a notification built with zero count and idx so one is showing from creation, then
 * registers the service on MissionAlarmController. onStartCommand reads the delay repeat count and
 * alarm idx put in by newIntent and replaces that notification with one built from them. Other
 * code reaches the service through the controller reference to call stopMissionService, and
 * onDestroy clears that reference.
 */
package com.dalrenex.timetable2.v2.missionalarm.mission

import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.Build
import android.os.IBinder


import com.dalrenex.timetable2.v2.missionalarm.MissionAlarmController
import com.dalrenex.timetable2.v2.missionalarm.preview.MissionAlarmPreviewAlarmActivity
import com.dalrenex.timetable2.v2.missionalarm.preview.MissionAlarmPreviewMissionActivity
import com.dalrenex.timetable2.v2.missionalarm.util.MissionAlarmNotificationUtils
import com.dalrenex.timetable2.util.startForegroundOfType

/**
 * 미션 알람의 미션 수행 동안 알림을 띄워 유지되는 포그라운드 서비스
 */
class MissionAlarmMissionService : Service() {
    private var delayRepeatCount: Int = 0
    /**
     * Stays -1 until a start command supplies an idx; a null intent or missing extra also leaves
     * -1.
     */
    private var alarmIdx: Int = -1
    private var startId: Int = -1

    companion object {
        /**
         * Builds the start intent whose extras onStartCommand reads back under the same controller
         * keys.
         */
        fun newIntent(context: Context, delayRepeatCount: Int, alarmIdx: Int): Intent {
            return Intent(context, MissionAlarmMissionService::class.java)
                .putExtra(MissionAlarmController.MISSION_ALARM_DELAY_REPEAT_COUNT, delayRepeatCount)
                .putExtra(MissionAlarmController.MISSION_ALARM_IDX, alarmIdx)
        }
    }

    override fun onCreate() {
        super.onCreate()

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            MissionAlarmNotificationUtils.Mission.NotificationChannels.create(this)
        }

        // Special-use type is only passed on API 34 and up; older versions get 0.
        val foregroundServiceType =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE)
                ServiceInfo.FOREGROUND_SERVICE_TYPE_SPECIAL_USE
            else
                0

        startForegroundOfType(
            MissionAlarmNotificationUtils.Mission.notificationID,
            MissionAlarmNotificationUtils.Mission.getNotificationBuilder(this, 0, 0).build(),
            foregroundServiceType,
        )

        // Lets other components find and stop this running service.
        MissionAlarmController.instanceMissionService = this
    }

    override fun onDestroy() {
        super.onDestroy()
        MissionAlarmController.instanceMissionService = null
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        this.startId = startId
        // A null intent or missing extra gives 0.
        this.delayRepeatCount = intent?.getIntExtra(MissionAlarmController.MISSION_ALARM_DELAY_REPEAT_COUNT, 0) ?: 0
        this.alarmIdx = intent?.getIntExtra(MissionAlarmController.MISSION_ALARM_IDX, -1) ?: -1

        val foregroundServiceType =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE)
                ServiceInfo.FOREGROUND_SERVICE_TYPE_SPECIAL_USE
            else
                0

        startForegroundOfType(
            MissionAlarmNotificationUtils.Mission.notificationID,
            MissionAlarmNotificationUtils.Mission.getNotificationBuilder(
                this,
                this.delayRepeatCount,
                this.alarmIdx,
            ).build(),
            foregroundServiceType,
        )

        // Only a positive idx counts as a real alarm here, so 0 and -1 leave any preview screens
        // open.
        if (alarmIdx > 0) {
            /**
             * 실제 알람이면 미리보기 알람/미션 화면을 종료
             */
            MissionAlarmController.instancePreviewAlarmActivity?.stopAlarm()
            MissionAlarmController.instancePreviewMissionActivity?.finishForceMission()
        }

        // The system does not recreate this service on its own after killing it.
        return START_NOT_STICKY
    }

    private fun stopService() {
        // Removes the notification before stopping so it does not outlive the service.
        stopForeground(true)
        stopSelf()
    }

    fun stopMissionService(alarmIdx: Int) {
        // && binds tighter than ||, so with a current idx of 5, arguments 5 and -1 stop the
        // service while 3 and 0 do not.
        if (alarmIdx > 0 && this.alarmIdx == alarmIdx || alarmIdx == -1) {
            stopService()
        }
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }
}
