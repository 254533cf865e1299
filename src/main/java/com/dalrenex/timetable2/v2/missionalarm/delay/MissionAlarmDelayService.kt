package com.dalrenex.timetable2.v2.missionalarm.delay

import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.Build
import android.os.IBinder
import com.dalrenex.timetable2.v2.missionalarm.MissionAlarmController
import com.dalrenex.timetable2.v2.missionalarm.MissionAlarmModel
import com.dalrenex.timetable2.v2.missionalarm.util.MissionAlarmNotificationUtils
import com.dalrenex.timetable2.util.startForegroundOfType

/**
 * 미션 알람이 다시 울릴 때까지 알림을 띄워 유지되는 포그라운드 서비스
 */
class MissionAlarmDelayService : Service() {
    private var alarmIdx: Int = -1
    private var delayMinute: Int = 0
    private var delayRepeatCount: Int = 0

    companion object {
        fun newIntent(context: Context, alarmIdx: Int, alarmItem: MissionAlarmModel, delayRepeatCount: Int): Intent {
            return Intent(context, MissionAlarmDelayService::class.java)
                .putExtra(MissionAlarmController.MISSION_ALARM_IDX, alarmIdx)
                .putExtra(MissionAlarmController.MISSION_ALARM_DELAY_MINUTE, alarmItem.delayMinute)
                .putExtra(MissionAlarmController.MISSION_ALARM_DELAY_REPEAT_COUNT, delayRepeatCount)
        }
    }

    private val foregroundServiceType =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE)
            ServiceInfo.FOREGROUND_SERVICE_TYPE_SPECIAL_USE
        else
            0

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onCreate() {
        super.onCreate()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            MissionAlarmNotificationUtils.Delay.NotificationChannels.create(this)
        }
        // Foreground at once with the generic text; onStartCommand replaces it with this alarm's.
        startForegroundOfType(
            MissionAlarmNotificationUtils.Delay.notificationID,
            MissionAlarmNotificationUtils.Delay.getNotificationBuilder(this, -1, 0, 0).build(),
            foregroundServiceType,
        )
        MissionAlarmController.instanceDelayService = this
    }

    override fun onDestroy() {
        super.onDestroy()
        MissionAlarmController.instanceDelayService = null
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        alarmIdx = intent?.getIntExtra(MissionAlarmController.MISSION_ALARM_IDX, -1) ?: -1
        delayMinute = intent?.getIntExtra(MissionAlarmController.MISSION_ALARM_DELAY_MINUTE, 0) ?: 0
        delayRepeatCount = intent?.getIntExtra(MissionAlarmController.MISSION_ALARM_DELAY_REPEAT_COUNT, 0) ?: 0

        startForegroundOfType(
            MissionAlarmNotificationUtils.Delay.notificationID,
            MissionAlarmNotificationUtils.Delay.getNotificationBuilder(this, alarmIdx, delayMinute, delayRepeatCount).build(),
            foregroundServiceType,
        )
        return START_NOT_STICKY
    }

    /**
     * Stops when the index matches the delayed alarm; -1 stops it whatever alarm it waits for.
     */
    fun stopDelayService(alarmIdx: Int) {
        if (alarmIdx == -1 || this.alarmIdx == alarmIdx) {
            stopForeground(true)
            stopSelf()
        }
    }
}
