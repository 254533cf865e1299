/*
 * Runs as a foreground service that turns each alarm start request into a ringing alarm screen, or
 * leaves the foreground when there is nothing to ring. Each start reads the request from the
 * intent, updates the notification, then works on an IO coroutine: it checks that the alarm still
 * exists in the database, closes preview, delay and mission screens, and finally launches the
 * alarm activity. While alive, the service registers itself in MissionAlarmController so other
 * components can call stopAlarmService.
 */
package com.dalrenex.timetable2.v2.missionalarm.alarm

import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.Build
import android.os.IBinder
import com.dalrenex.timetable2.v2.missionalarm.MissionAlarmController
import com.dalrenex.timetable2.v2.missionalarm.MissionAlarmModel
import com.dalrenex.timetable2.v2.missionalarm.db.MissionAlarmDatabase
import com.dalrenex.timetable2.v2.missionalarm.db.MissionAlarmRepository
import com.dalrenex.timetable2.v2.missionalarm.util.MissionAlarmNotificationUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import com.dalrenex.timetable2.util.startForegroundOfType

class MissionAlarmAlarmService : Service() {

    private var delayRepeatCount: Int = 0
    /**
     * Alarm index of the latest start request; -1 means no alarm, and stopAlarmService compares
     * against it.
     */
    var alarmIdx: Int = -1
    private var startId: Int = -1


    companion object {
        fun newIntent(
            context: Context,
            delayRepeatCount: Int,
            alarmIdx: Int,
            forceRestart: Boolean = false
        ): Intent = Intent(context, MissionAlarmAlarmService::class.java)
            .putExtra(MissionAlarmController.MISSION_ALARM_DELAY_REPEAT_COUNT, delayRepeatCount)
            .putExtra(MissionAlarmController.MISSION_ALARM_IDX, alarmIdx)
            .putExtra(MissionAlarmController.MISSION_ALARM_FORCE_RESTART, forceRestart)
    }


    override fun onBind(intent: Intent): IBinder? { return null }

    override fun onCreate() {
        super.onCreate()

        // Notification channels are created before any notification is posted on API 26 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            MissionAlarmNotificationUtils.Alarm.NotificationChannels.create(this)
        }

        // Enters the foreground at once with a notification built from zero counts, before any
        // start request has been read.
        startForegroundOfType(
            MissionAlarmNotificationUtils.Alarm.notificationID,
            MissionAlarmNotificationUtils.Alarm.getNotificationBuilder(this, 0, 0).build(),
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                // Android 14 and above need an explicit foreground type; older versions get 0.
                ServiceInfo.FOREGROUND_SERVICE_TYPE_SPECIAL_USE
            } else {
                0
            }
        )
        // Cleared again in onDestroy before super, so the controller never keeps a destroyed
        // service.
        MissionAlarmController.instanceAlarmService = this
    }


    override fun onDestroy() {
        MissionAlarmController.instanceAlarmService = null
        super.onDestroy()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        this.startId = startId
        // A null intent falls back to 0 repeats and index -1, which later leads to stopForeground
        // instead of an activity.
        delayRepeatCount = intent?.getIntExtra(MissionAlarmController.MISSION_ALARM_DELAY_REPEAT_COUNT, 0) ?: 0
        alarmIdx = intent?.getIntExtra(MissionAlarmController.MISSION_ALARM_IDX, -1) ?: -1
        val forceRestart = intent?.getBooleanExtra(MissionAlarmController.MISSION_ALARM_FORCE_RESTART, false) ?: false
        // This request's values: a later start overwrites the fields before this request's coroutine runs.
        val requestDelayRepeatCount = delayRepeatCount
        val requestAlarmIdx = alarmIdx

        // Rebuilds the foreground notification with this request's repeat count and alarm index.
        startForegroundOfType(
            MissionAlarmNotificationUtils.Alarm.notificationID,
            MissionAlarmNotificationUtils.Alarm.getNotificationBuilder(this, delayRepeatCount, alarmIdx).build(),
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                ServiceInfo.FOREGROUND_SERVICE_TYPE_SPECIAL_USE
            } else {
                0
            }
        )

        GlobalScope.launch(Dispatchers.IO) {
            // Only positive indices are real alarms; 0 or -1 skip the existence check and
            // teardown.
            if (requestAlarmIdx > 0) {
                MissionAlarmRepository(MissionAlarmDatabase.getInstance(this@MissionAlarmAlarmService).missionAlarmDao()).getInstance().let {
                    // An alarm deleted since it was scheduled stops the service and launches
                    // nothing.
                    if (!it.isExistAlarmIdx(requestAlarmIdx)) {
                        stopAlarmService(requestAlarmIdx)
                        return@launch
                    }
                }

                MissionAlarmController.instancePreviewAlarmActivity?.stopAlarm()
                MissionAlarmController.instancePreviewMissionActivity?.finishForceMission()
                MissionAlarmController.instanceDelayActivity?.finishAndSendStopServiceBroadcast()
                // An ongoing mission is cancelled and delayed; otherwise the mission service is
                // stopped with -1.
                if (MissionAlarmController.isIngMission()) {
                    MissionAlarmController.instanceMissionActivity?.cancelAndDelayAlarmAndFinish()
                } else {
                    MissionAlarmController.instanceMissionService?.stopMissionService(-1)
                }
            }

            // Reads the service's startId field when the coroutine runs; a value above 1 means an
            // earlier start already reached this instance, so a showing alarm screen is delayed
            // first and the new alarm starts from its callback.
            if (startId > 1) {  // 이중 알림 예외처리
                if (MissionAlarmController.instanceAlarmActivity != null) {
                    finishIngAlarmAndIngMission {
                        startAlarmActivityOrStop(forceRestart, requestDelayRepeatCount, requestAlarmIdx)
                    }
                } else {
                    startAlarmActivityOrStop(forceRestart, requestDelayRepeatCount, requestAlarmIdx)
                }
            } else {
                startAlarmActivityOrStop(forceRestart, requestDelayRepeatCount, requestAlarmIdx)
            }
        }
        // After being killed, the service is not recreated with a null intent.
        return START_NOT_STICKY
    }

    fun stopAlarmService(alarmIdx: Int) {
        // -1 stops regardless of the current alarm. A positive index stops only when it matches
        // this.alarmIdx, e.g. stopAlarmService(5) while alarmIdx is 7 does nothing.
        if ((alarmIdx > 0 && this.alarmIdx == alarmIdx) || alarmIdx == -1) {
            stopSelf(startId)
        }
    }


    private fun startAlarmActivityOrStop(forceRestart: Boolean, delayRepeatCount: Int, alarmIdx: Int) {
        if (alarmIdx > 0) {
            startAlarmActivity(forceRestart, delayRepeatCount, alarmIdx)
        } else {
            // Removes the notification and leaves the foreground, but the service itself keeps
            // running.
            stopForeground(true)
        }
    }

    private fun startAlarmActivity(forceRestart: Boolean = false, delayRepeatCount: Int, alarmIdx: Int) {
        // NEW_TASK is required because the activity is started from a service context.
        startActivity(
            MissionAlarmIngAlarmActivity.newIntent(this, delayRepeatCount, alarmIdx, forceRestart).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }

    private fun finishIngAlarmAndIngMission(callback: () -> Unit) {
        // The callback is passed to the alarm screen's delay; a screen already gone by now gets no
        // delay, and the callback runs at once.
        MissionAlarmController.instanceAlarmActivity?.delayAlarmWithStopAlarm(-1, callback) ?: callback()
        // Runs right after the delay request, without waiting for the callback.
        if (MissionAlarmController.isIngMission()) {
            MissionAlarmController.instanceMissionActivity?.cancelAndDelayAlarmAndFinish()
        }
    }

    /**
     * Writes the model on an IO coroutine in the given scope, then invokes the callback on that IO
     * thread.
     */
    private fun updateAlarmItem(coroutineScope: CoroutineScope, alarmItem: MissionAlarmModel, callback: (() -> Unit)?) {
        coroutineScope.launch(Dispatchers.IO) {
            MissionAlarmRepository(MissionAlarmDatabase.getInstance(this@MissionAlarmAlarmService).missionAlarmDao()).getInstance().let {
                it.update(alarmItem)
                callback?.invoke()
            }
        }
    }
}
