/*
 * Keeps a foreground notification showing when the nearest enabled mission alarm fires, and stops
 * itself when no enabled alarm remains. onCreate creates the notification channel on Android O and
 * later, registers an in-app update receiver and goes foreground with a default notification. Each
 * start command and each update broadcast then launches an IO coroutine. It loads enabled alarms
 * from the repository, fills in missing dates from their weekly repeat, picks the earliest by next
 * fire time and rewrites the notification. While alive, the instance is published in
 * MissionAlarmController, and the database and repository are created lazily on the first refresh.
 */
package com.dalrenex.timetable2.v2.missionalarm

import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ServiceInfo
import android.os.Build
import android.os.IBinder
import androidx.core.content.ContextCompat
import com.dalrenex.timetable2.R
import com.dalrenex.timetable2.util.DateTimeUtils
import com.dalrenex.timetable2.v2.lockscreen.utils.SpannableUtil
import com.dalrenex.timetable2.v2.missionalarm.db.MissionAlarmDao
import com.dalrenex.timetable2.v2.missionalarm.db.MissionAlarmDatabase
import com.dalrenex.timetable2.v2.missionalarm.db.MissionAlarmRepository
import com.dalrenex.timetable2.v2.missionalarm.util.MissionAlarmNotificationUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import com.dalrenex.timetable2.util.startForegroundOfType

class MissionAlarmService : Service(){

    private var startId = -1
    /**
     * Holds the earliest alarm from the latest refresh, or null when there was none; it is written
     * from the IO coroutine.
     */
    private var recentAlarmItem: MissionAlarmModel? = null

    companion object {
        const val INTENT_ACTION_UPDATE_MISSION_ALARM_SERVICE = "com.dalrenex.timetable2.INTENT_ACTION_UPDATE_MISSION_ALARM_SERVICE"

        fun newIntent(context: Context): Intent {
            val intent = Intent(context, MissionAlarmService::class.java)
            return intent
        }

        /**
         * The broadcast is limited to this app's package and only triggers a refresh while the
         * service is running, since the receiver exists only between onCreate and onDestroy.
         */
        fun sendUpdateBroadcast(context: Context) {
            val intent = Intent(INTENT_ACTION_UPDATE_MISSION_ALARM_SERVICE)
            intent.setPackage(context.packageName)
            context.sendBroadcast(intent)
        }

    }

    private lateinit var missionAlarmDao: MissionAlarmDao
    /**
     * Set on the first refresh through initDatabase, guarded by the isInitialized check, so
     * nothing may read it before a refresh has run.
     */
    internal lateinit var repository: MissionAlarmRepository


    override fun onCreate() {
        super.onCreate()
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ) {
            MissionAlarmNotificationUtils.Default.NotificationChannels.create(this)
        }
        registerUpdateReceiver()

        // for android 14+
        val type = if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE){
            ServiceInfo.FOREGROUND_SERVICE_TYPE_SPECIAL_USE
        } else {
            0
        }
        //create notification
        startForegroundOfType(MissionAlarmNotificationUtils.Default.notificationID,
            MissionAlarmNotificationUtils.Default.getNotificationBuilder(this).build(),
            type)
        // Published only after the foreground notification is up, and cleared in onDestroy, so
        // callers holding it reach a live, foreground service.
        MissionAlarmController.instanceMissionAlarmService = this
    }

    override fun onDestroy() {
        MissionAlarmController.instanceMissionAlarmService = null
        unregisterUpdateReceiver()
        super.onDestroy()
    }

    // 안드로이드가 강제종료 후 재시작하게 되면 마지막으로 받았던 intent를 계속 받게 되는 문제, 일단 START_NOT_STICKY로 변경
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
            this.startId = startId
            // Every start, including one with a null intent, recomputes the nearest alarm instead
            // of reading data from the intent.
            updateRecentAlarmAndNotification()
        return START_NOT_STICKY
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    private fun initDatabase() {
        missionAlarmDao = MissionAlarmDatabase.getInstance(this).missionAlarmDao()
        repository = MissionAlarmRepository(missionAlarmDao).getInstance()
    }

    private fun updateRecentAlarmAndNotification() {
        // Runs on the IO dispatcher so the repository query stays off the main thread.
        GlobalScope.launch(Dispatchers.IO) {
            setRecentAlarmItemAndNotification()
        }
    }

    private suspend fun setRecentAlarmItemAndNotification() {
        if(!::repository.isInitialized) {
            initDatabase()
        }
        // alarm 리스트 중 setting on 인것 가져와서 구하기
        var alarmList = repository.getListAfterNextTimeAlarmOn()
        // Every item gets a concrete date string here, so items with and without a fixed date can
        // be ranked together.
        alarmList.forEach {
            // 정의된 날짜가 없으면, 다음 반복 요일의 캘린더 날짜를 구하고 날짜 넣기
            var alarmDate = it.date
            if (alarmDate.isBlank()) {
                // 현재 날짜 기준 다음 반복 요일의 날짜 중 가장 최신의 것 구하기
                val calendar = it.getRepeatWeekNextAlarmWithOutTimeWithHolidayCalendar(this)
                alarmDate = DateTimeUtils.toMissionAlarmDateString(calendar)
            }
            it.date = alarmDate
        }
        // Ascending order puts the earliest alarm first; for example, items with timeOfNextAlarm
        // 900 and 500 come out as 500, 900.
        alarmList = alarmList.sortedBy { alarm ->
            alarm.timeOfNextAlarm
        }

        // An empty list gives null, and the service then stops instead of showing a stale time.
        recentAlarmItem = if(alarmList.isNotEmpty()) alarmList[0] else null
        if(recentAlarmItem != null) {
            // notification 업데이트
            recentAlarmItem?.let {
                val weekString = SpannableUtil().getWeekFirstCharacter(it.nextTimeWeekInt, this)
                // Adds 1 to the zero-based month for display, so 0 shows as 1.
                updateNotification(it.nextTimeMonth + 1, it.nextTimeDay, weekString, it.nextTimeHour, it.nextTimeMinute)
            }
        } else {
            // 저장된 알람 없음
            stopService()
        }
    }

    private fun updateNotification(month: Int, day: Int, week: String, hour: Int, minute: Int){
        // Hours from 12 up count as PM, so hour 12 gets the PM label and the hour number itself
        // is passed on unchanged.
        val ampm = if(hour >= 12) resources.getString(R.string.mission_alarm_pm_kr) else resources.getString(R.string.mission_alarm_am_kr)
        // for Android 14+
        val type = if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE){
            ServiceInfo.FOREGROUND_SERVICE_TYPE_SPECIAL_USE
        } else {
            0
        }

        // Reposting under the same notification ID replaces the existing foreground notification
        // rather than adding a second one.
        startForegroundOfType(
            MissionAlarmNotificationUtils.Default.notificationID,
            MissionAlarmNotificationUtils.Default.getNotificationBuilder(
                this,
                month,
                day,
                week,
                ampm,
                hour,
                minute
            ).build(),
            type
        )

    }

    private fun stopService() {
        // Removes the notification first, then stopSelf ends the service, which runs onDestroy and
        // clears the controller reference and the receiver.
        stopForeground(true)
        stopSelf()
    }

    /**
     * Public entry point for code that reaches the running instance through
     * MissionAlarmController.
     */
    fun stopMissionAlarmService() {
        stopService()
    }

    /**
     * Register Intent BroadCast Receiver
     */
    private fun registerUpdateReceiver() {
        val intentFilter  = IntentFilter().apply {
            addAction(INTENT_ACTION_UPDATE_MISSION_ALARM_SERVICE)
        }

        // The not-exported flag means only broadcasts from inside this app are delivered to the
        // receiver.
        ContextCompat.registerReceiver(this, updateReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED)
    }

    private fun unregisterUpdateReceiver() {
        // Paired with the registration in onCreate; it runs once in onDestroy.
        unregisterReceiver(updateReceiver)
    }


    /**
     * 알람 설정 변경 Receiver
     */
    private val updateReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            intent?.let {
                val action = it.action
                // Any other action reaching the receiver is ignored.
                if (INTENT_ACTION_UPDATE_MISSION_ALARM_SERVICE == action) {
                    updateRecentAlarmAndNotification()
                }
            }
        }
    }

}
