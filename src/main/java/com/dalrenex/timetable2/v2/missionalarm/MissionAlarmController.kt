package com.dalrenex.timetable2.v2.missionalarm

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent

import com.dalrenex.timetable2.R
import com.dalrenex.timetable2.TSApplication
import com.dalrenex.timetable2.util.AlarmController
import com.dalrenex.timetable2.util.CommonUtils
import com.dalrenex.timetable2.v2.missionalarm.alarm.MissionAlarmAlarmService
import com.dalrenex.timetable2.v2.missionalarm.alarm.MissionAlarmIngAlarmActivity
import com.dalrenex.timetable2.v2.missionalarm.db.MissionAlarmDao
import com.dalrenex.timetable2.v2.missionalarm.db.MissionAlarmDatabase
import com.dalrenex.timetable2.v2.missionalarm.db.MissionAlarmRepository
import com.dalrenex.timetable2.v2.missionalarm.delay.MissionAlarmDelayService
import com.dalrenex.timetable2.v2.missionalarm.delay.MissionAlarmIngDelayActivity
import com.dalrenex.timetable2.v2.missionalarm.list.MissionAlarmListActivity
import com.dalrenex.timetable2.v2.missionalarm.mission.MissionAlarmIngMissionActivity
import com.dalrenex.timetable2.v2.missionalarm.mission.MissionAlarmMissionService
import com.dalrenex.timetable2.v2.missionalarm.network.MissionAlarmHolidayApiService
import com.dalrenex.timetable2.v2.missionalarm.preview.MissionAlarmPreviewAlarmActivity
import com.dalrenex.timetable2.v2.missionalarm.preview.MissionAlarmPreviewMissionActivity
import com.dalrenex.timetable2.v2.missionalarm.util.MissionAlarmUtils

import java.io.BufferedInputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.InputStreamReader

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class MissionAlarmController(private val context: Context) {
    @Volatile
    private var _instance: MissionAlarmController? = null
    fun getInstance(): MissionAlarmController {
        return _instance ?: synchronized(this) {
            _instance ?: MissionAlarmController(context).also { _instance = it }
        }
    }

    private var missionAlarmDao: MissionAlarmDao = MissionAlarmDatabase.getInstance(context).missionAlarmDao()
    private var repository: MissionAlarmRepository = MissionAlarmRepository(missionAlarmDao).getInstance()

    companion object {
        val MISSION_FORCE_TIME = 2000L

        val MISSION_ALARM_IDX = "MissionAlarmIdx"
        val MISSION_ALARM_FORCE_RESTART = "MissionAlarmForceRestart"
        val MISSION_ALARM_DELAY_MINUTE = "MissionAlarmDelayMinute"
        val MISSION_ALARM_DELAY_REPEAT_COUNT = "MissionAlarmDelayRepeatCount"
        val MISSION_ALARM_ITEM = "MissionAlarmItem"

        val ALARM_TIME_AM = "ALARM_TIME_AM"
        val ALARM_TIME_PM = "ALARM_TIME_PM"

        val ALARM_REPEAT_MONDAY = "ALARM_REPEAT_MONDAY"
        val ALARM_REPEAT_TUESDAY = "ALARM_REPEAT_TUESDAY"
        val ALARM_REPEAT_WEDNESDAY = "ALARM_REPEAT_WEDNESDAY"
        val ALARM_REPEAT_THURSDAY = "ALARM_REPEAT_THURSDAY"
        val ALARM_REPEAT_FRIDAY = "ALARM_REPEAT_FRIDAY"
        val ALARM_REPEAT_SATURDAY = "ALARM_REPEAT_SATURDAY"
        val ALARM_REPEAT_SUNDAY = "ALARM_REPEAT_SUNDAY"

        var instanceAlarmService: MissionAlarmAlarmService? = null
        var instanceAlarmActivity: MissionAlarmIngAlarmActivity? = null
        fun isIngAlarm(): Boolean {
            // This is true only while the alarm activity has stored itself in this field.
            return instanceAlarmActivity != null
        }

        var instanceMissionService: MissionAlarmMissionService? = null
        var instanceMissionActivity: MissionAlarmIngMissionActivity? = null
        fun isIngMission(): Boolean {
            return instanceMissionActivity != null
        }

        var instancePreviewAlarmActivity: MissionAlarmPreviewAlarmActivity? = null
        var instancePreviewMissionActivity: MissionAlarmPreviewMissionActivity? = null

        var instanceDelayActivity: MissionAlarmIngDelayActivity? = null
        fun isIngDelay(): Boolean {
            return instanceDelayActivity != null
        }

        var instanceAlarmListActivity: MissionAlarmListActivity? = null

        fun isIngAlarmOrMission(): Boolean {
            return isIngAlarm() || isIngMission()
        }

        var instanceMissionAlarmService: MissionAlarmService? = null
        fun isIngMissionAlarmService(): Boolean {
            return instanceMissionAlarmService != null
        }

        var instanceDelayService: MissionAlarmDelayService? = null

        fun startRegisterService(action: String) {
            // Without a global application context nothing is started.
            TSApplication.getGlobalApplicationContext()?.let {
                startService(it, MissionAlarmRegisterService.newIntent(it, action))
            }
        }

        fun startOrUpdateMissionAlarmService() {
            TSApplication.getGlobalApplicationContext()?.let {
                // A service that is already running receives an update broadcast instead of a
                // second start.
                if (isIngMissionAlarmService()) {
                    MissionAlarmService.sendUpdateBroadcast(it)
                } else {
                    startService(it, MissionAlarmService.newIntent(it))
                }
            }
        }

        fun startService(context: Context, intent: Intent) {
            MissionAlarmUtils.startService(context, intent)
        }
    }

    /**
     * DB에 있는 [MissionAlarmModel] 업데이트
     *
     * @param alarmItem [MissionAlarmModel]
     */
    suspend fun update(alarmItem: MissionAlarmModel) {
        repository.update(alarmItem)
    }

    /**
     * DB에 [MissionAlarmModel] 추가
     *
     * @param alarmItem [MissionAlarmModel]
     */
    suspend fun insert(alarmItem: MissionAlarmModel) {
        repository.insert(alarmItem)
    }

    suspend fun unregisterAlarmAll(callback: () -> Unit = {}) {
        // Only items returned by getListAfterNextTimeAlarmOn are cancelled, and the callback runs
        // after all of them.
        repository.getListAfterNextTimeAlarmOn().forEach {
            unregisterAlarm(it.idx)
        }

        callback()
    }

    /**
     * 조건에 맞는 [MissionAlarmModel]들을 반복 수행
     * 1. [unregisterAlarm] 호출
     * 2. [registerAlarm] 호출
     *
     * @param callback 모든 작업이 끝난 뒤에 수행할 작업
     */
    suspend fun registerAfterUnregisterAlarmAll(callback: () -> Unit) {
        repository.getListAfterNextTimeAlarmOn().forEach {
            unregisterAlarm(it.idx)
            // Unregistering first drops any pending delayed repeat for this idx. The new
            // registration then uses nextAlarmTime with the repeat count reset to 0.
            registerAlarm(it)
        }

        callback()
    }

    /**
     *  알람을 등록한다.
     *  알람시간은 [MissionAlarmModel.nextAlarmTime]값을 사용한다.
     * @see [startAlarm]
     * @param alarmItem 알람을 등록할 [MissionAlarmModel]
     */
    fun registerAlarm(alarmItem: MissionAlarmModel?) {
        alarmItem?.let {
            startAlarm(it.idx, it.nextAlarmTime)
        }
    }

    /**
     * 알람을 해제한다.
     * @see [stopAlarm]
     */
    fun unregisterAlarm(alarmIdx: Int) {
        stopAlarm(alarmIdx)
    }

    /**
     * 미션 / 알람 실패 후 일정 시간 뒤에 알람을 반복할 때 사용
     * [MissionAlarmModel]에 있는 [MissionAlarmModel.nextAlarmTime]을 사용하지 않고 즉시 사용한다.
     *
     * @param alarmItem 알람을 등록할 [MissionAlarmModel]
     * @param delay 알람을 등록할 시간 (ms) 1분 = 60000 [startAlarm] 참조
     * @param delayRepeatCount 현재 알람이 반복된 횟수 [MissionAlarmBroadcastReceiver]로 전달된다.
     */
    fun alarmAtDelay(
        alarmItem: MissionAlarmModel?,
        delay: Long,
        delayRepeatCount: Int
    ) {
        alarmItem?.let {
            val intent =
                getReceiverIntent(it.idx, delayRepeatCount + 1) // 다음 반복시 횟수 증가된 값을 보낸다.
            // The delay counts from now, so 180000 ms fires three minutes later. A repeat count of
            // 0 reaches the receiver as 1.
            startAlarm(it.idx, intent, System.currentTimeMillis() + delay)
        }
    }

    /**
     * [MissionAlarmModel]에 있는 [MissionAlarmModel.nextAlarmTime]을 사용하지 않고 즉시 사용한다.
     *
     * 특정 시간에 알람을 등록할 때 사용한다.
     *
     * @param alarmItem 알람을 등록할 [MissionAlarmModel]
     * @param time 알람을 등록할 시간 (ms)
     * @param delayRepeatCount 현재 알람이 반복된 횟수 [MissionAlarmBroadcastReceiver]로 전달된다.
     */
    fun alarmAt(alarmItem: MissionAlarmModel?, time: Long, delayRepeatCount: Int) {
        alarmItem?.let {
            val intent =
                getReceiverIntent(it.idx, delayRepeatCount + 1) // 다음 반복시 횟수 증가된 값을 보낸다.
            // Here time is absolute epoch milliseconds, not an offset. The repeat count is
            // incremented the same way as in alarmAtDelay.
            startAlarm(it.idx, intent, time)
        }
    }

    /**
     * 알람을 등록한다.
     * @param missionAlarmIdx 알람 idx
     * @param alarmTime 알람 시간
     * @see [startAlarm]
     */
    private fun startAlarm(missionAlarmIdx: Int, alarmTime: Long) {
        // This uses the default repeat count of 0, so normal alarms always start an uncounted
        // sequence.
        startAlarm(missionAlarmIdx, getReceiverIntent(missionAlarmIdx), alarmTime)
    }

    /**
     * 알람을 등록한다.
     * @param missionAlarmIdx 알람 idx
     * @param intent 알람 Intent
     * @param alarmTime 알람 시간
     * @see [setAlarmClock] 정확한 알람을 설정할 때 사용한다.
     */
    private fun startAlarm(missionAlarmIdx: Int, intent: Intent, alarmTime: Long) {
        // A time at or before the current clock schedules nothing and returns without notice, so
        // callers must pass a future time.
        if (alarmTime <= System.currentTimeMillis()) return

        // ex) 정상 : 다음 알람 10:00인 경우 alarmTime은 10:00이므로 정상 작동 된다.
        // ex) 3분 or 5분 후 반복 알람일 경우 alarmTime은 3분 or 5분 후이다.
        //    그리고 intent에 반복 횟수를 담아 보낸다. (MISSION_ALARM_DELAY_REPEAT_COUNT)

        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        // The request code is the alarm idx, so each alarm keeps one PendingIntent.
        // FLAG_UPDATE_CURRENT makes registering the same idx again replace the extras, such as the
        // repeat count, instead of adding a second alarm.
        val pendingIntent = PendingIntent.getBroadcast(
            context,
            missionAlarmIdx,
            intent,
            CommonUtils.getPendingIntentFlag(PendingIntent.FLAG_UPDATE_CURRENT)
        )

        // setAlarmClock fires at the exact time. Without the exact-alarm permission the plain set
        // call may be delayed by the system.
        if (AlarmController.hasExactAlarmPermission(context)) {
            // setAlarmClock 설정이 되어 있으면 알람 매니저 애널라이징 없이 바로 알람이 울린다
            alarmManager.setAlarmClock(
                AlarmManager.AlarmClockInfo(alarmTime, pendingIntent),
                pendingIntent
            )
        } else {
            alarmManager.set(
                AlarmManager.RTC_WAKEUP,
                alarmTime,
                pendingIntent
            )
        }
    }

    /**
     * 알람을 해제한다.
     * @param missionAlarmIdx 알람 idx
     */
    private fun stopAlarm(missionAlarmIdx: Int) {
        // PendingIntent matching ignores extras, so this plain receiver intent finds the one built
        // by getReceiverIntent only while that intent has the same component, action and data.
        stopAlarm(missionAlarmIdx, Intent(context, MissionAlarmBroadcastReceiver::class.java))
    }

    /**
     * 알람을 해제한다.
     * @param missionAlarmIdx 알람 idx
     * @param intent 알람 Intent
     */
    private fun stopAlarm(missionAlarmIdx: Int, intent: Intent) {
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager

        // FLAG_NO_CREATE 이미 생성된 알람을 가져오기 위한 플래그, 없으면 null을 반환
        val pendingIntent = PendingIntent.getBroadcast(
            context,
            missionAlarmIdx,
            intent,
            CommonUtils.getPendingIntentFlag(PendingIntent.FLAG_NO_CREATE)
        )

        // With FLAG_NO_CREATE a null result means nothing is registered for this idx, so there is
        // nothing to cancel.
        if (pendingIntent != null) {
            alarmManager.cancel(pendingIntent)
            // Cancelling the PendingIntent itself, not only the AlarmManager entry, lets a later
            // isRegisterAlarm for this idx return false.
            pendingIntent.cancel()
        }
    }

    /**
     * 알람을 반복할 때 사용할 Intent를 가져온다.
     * @param missionAlarmIdx 알람 idx
     * @param delayRepeatCount 알람이 반복된 횟수
     */
    private fun getReceiverIntent(
        missionAlarmIdx: Int,
        delayRepeatCount: Int = 0
    ): Intent {
        return MissionAlarmBroadcastReceiver.newIntent(context, delayRepeatCount, missionAlarmIdx)
    }

    /**
     * 알람이 등록되어 있는지 확인한다.
     *
     * @param alarmIdx 알람 idx
     *
     * @return 알람이 등록되어 있으면 true, 아니면 false
     */
    fun isRegisterAlarm(alarmIdx: Int): Boolean {
        val intent = getReceiverIntent(alarmIdx)
        val pendingIntent = PendingIntent.getBroadcast(
            context,
            alarmIdx,
            intent,
            CommonUtils.getPendingIntentFlag(PendingIntent.FLAG_NO_CREATE)
        )

        // This reports whether a PendingIntent exists for the idx, which stays true until
        // stopAlarm cancels it.
        return pendingIntent != null
    }

    /**
     * 서버로부터 Do a file download to "holiday.json" if can Download holiday file
     * @param callback When it is complete, call
     * @see [MissionAlarmUtils.canMissionAlarmHolidayUpdate]
     * @see [MissionAlarmUtils.saveMissionAlarmHolidayUpdate]
     * @see [MissionAlarmHolidayApiService]
     */
    fun downloadHolidayFile(coroutineScope: CoroutineScope, callback: () -> Unit) {
        // When no update is allowed, the callback is never called, so callers must not wait on it
        // in that case.
        if (MissionAlarmUtils.canMissionAlarmHolidayUpdate(context)) {
            val api = MissionAlarmHolidayApiService.getInstance().api
            api.downloadFile().enqueue(object : Callback<ResponseBody> {
                override fun onResponse(
                    call: Call<ResponseBody>,
                    response: Response<ResponseBody>
                ) {
                    if (response.isSuccessful) {
                        val body = response.body()
                        if (body != null) {
                            var count: Int
                            // The data is copied in 4 KB chunks through an 8 KB buffered stream.
                            val data = ByteArray(1024 * 4)
                            val inputStream =
                                BufferedInputStream(body.byteStream(), 1024 * 8)
                            // The old file is removed before the new one is written, so an earlier
                            // download is never kept alongside a new one.
                            if (holidayFile.exists()) {
                                holidayFile.delete()
                            }
                            val output = FileOutputStream(holidayFile)
                            // Retrofit on Android runs onResponse on the main thread, so the copy
                            // moves to the IO dispatcher. The callback then runs on that IO
                            // thread, while the other branches call it on the Retrofit callback
                            // thread.
                            coroutineScope.launch(Dispatchers.IO) {
                                try {
                                    inputStream.use {
                                        output.use {
                                            while (inputStream.read(data).also { count = it } != -1) {
                                                output.write(data, 0, count)
                                            }

                                            output.flush()
                                        }
                                    }

                                    // The written file must parse as JSON before it is kept.
                                    JSONObject(getHolidayFileString())

                                    // The update is recorded only after the whole body is written and
                                    // the streams are closed.
                                    MissionAlarmUtils.saveMissionAlarmHolidayUpdate(context)
                                } catch (e: Exception) {
                                    // A partial or unreadable file is removed so it is not read later.
                                    holidayFile.delete()
                                }

                                callback()
                            }
                        } else {
                            callback()
                        }
                    } else {
                        callback()
                    }
                }

                override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                    callback()
                }
            })
        }
    }

    /**
     * "holiday.json" file path
     * @see [downloadHolidayFile]
     * @see [getHolidayFileString]
     */
    private var holidayFile: File = File(context.filesDir, "holiday.json")

    /**
     * Check if given date is holiday
     *
     * @param dateString Date to check only available format is "yyyyMMdd" else return false
     * @param isIncludeTemp If true, include substitute holiday as a holiday
     * @return True if given date is holiday
     * @see [getHolidayJSONArray]
     */
    fun isHoliday(dateString: String, isIncludeTemp: Boolean = false): Boolean {
        val date = dateString
        // Only the length is checked, so any 8-character string is compared as is against
        // "locdate" and must be in the form "yyyyMMdd" to match.
        if (date.length != 8) return false

        val holidays = getHolidayJSONArray()
        for (i in 0 until holidays.length()) {
            val holiday = holidays.getJSONObject(i)
            val locDate = holiday.optString("locdate", "")

            // The first entry with a matching date decides the result, and any later duplicates
            // are ignored.
            if (locDate == date) {
                val dateName = holiday.optString("dateName", "")
                return if (isIncludeTemp) {
                    // An entry without an "isHoliday" field counts as a holiday, because the
                    // default is "Y".
                    val isNormalHoliday = holiday.optString("isHoliday", "Y") == "Y"

                    isNormalHoliday
                } else {
                    val isNormalHoliday = holiday.optString("isHoliday", "Y") == "Y"

                    // 대체 공휴일은 제외 한다.
                    val isNotSubstituteHoliday =
                        dateName != context.getString(R.string.mission_alarm_substitute_holiday)

                    // Substitute holidays are recognised only by their name matching the localized
                    // string resource.
                    isNormalHoliday && isNotSubstituteHoliday
                }
            }
        }

        // This is also reached when the file is missing, is empty or has no "holidays" key.
        return false
    }

    /**
     * Get holiday JSONArray from a JSON file for holiday
     * @return [JSONArray] holidays
     * @see [getHolidayFileJSON]
     * @see [JSONObject.has]
     * @see [JSONObject.getJSONArray]
     */
    private fun getHolidayJSONArray(): JSONArray {
        val holidaysJsonObject = getHolidayFileJSON()

        if (holidaysJsonObject.has("holidays")) {
            return holidaysJsonObject.getJSONArray("holidays")
        }

        return JSONArray()
    }

    /**
     * Get JSONObject for the file "holiday.json"
     * @return A JSON object of all the holidays listed in the file
     * @see [getHolidayFileString]
     */
    private fun getHolidayFileJSON(): JSONObject {
        val holidayString = getHolidayFileString()

        // A missing or blank file yields an empty object rather than a parse error. Non-JSON
        // content also yields an empty object.
        return if (holidayString.isNotBlank()) {
            try {
                JSONObject(holidayString)
            } catch (e: JSONException) {
                JSONObject()
            }
        } else JSONObject()
    }

    /**
     * Getting a file with the filename holiday.json
     * @return File to string
     */
    private fun getHolidayFileString(): String {
        return if (holidayFile.exists()) {
            // use closes the reader and the file stream even if reading fails.
            InputStreamReader(FileInputStream(holidayFile), Charsets.UTF_8).use { it.readText() }
        } else ""
    }
}
