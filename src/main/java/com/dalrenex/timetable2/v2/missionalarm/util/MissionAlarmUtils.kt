package com.dalrenex.timetable2.v2.missionalarm.util

import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils

import com.dalrenex.timetable2.util.CommonUtils
import com.dalrenex.timetable2.util.DateTimeUtils
import com.dalrenex.timetable2.util.SharedPreferencesUtil

import java.util.Locale

import org.joda.time.DateTime

object MissionAlarmUtils {

    /**
     * 알람 듣기 화면에서 돈버는 알림 튜토리얼을 다시 열지 않을 지 없을 지 결정하는 부분
     */
    private fun isNeverOpenTutorial(context: Context) : Boolean {
        return SharedPreferencesUtil.getBooleanSharedPreference(context,
            SharedPreferencesUtil.SHARED_MISSION_ALARM_NEVER_OPEN_TUTORIAL, false)
    }

    /**
     * Don't Show Again 가 눌렸을 때 작동하는 부분
     */
    fun setNeverOpenTutorial(context: Context) {
        SharedPreferencesUtil.putSharedPreference(context,
            SharedPreferencesUtil.SHARED_MISSION_ALARM_NEVER_OPEN_TUTORIAL, true)
    }

    /**
     * 알람 듣기 화면에서 돈 버는 알림 튜토리얼을 열 수 있는 지 없는 지 결정하는 부분
     * 저장된 다음 열기 시간이 지나면 열수 있다.
     * 참이면 열 수 있음, 거짓이면 열 수 없음
     */
    fun canOpenTutorial(context: Context) : Boolean {
        // The permanent opt-out wins over any stored time, so once set the tutorial stays hidden
        // regardless of the clock.
        if (isNeverOpenTutorial(context)) return false

        // With no stored time this returns whatever default getLongSharedPreference uses; if that
        // is 0 the first check passes and the tutorial can open.
        val nextOpenTime = SharedPreferencesUtil.getLongSharedPreference(context,
            SharedPreferencesUtil.SHARED_MISSION_ALARM_TUTORIAL_OPEN_TIME)

        /**
         * 현재 시간이 다음 튜토리얼 열기 시간 이후면 연다.
         */
        return System.currentTimeMillis() >= nextOpenTime
    }

    /**
     * 돈 버는 튜토리얼을 열었을 때, 다음과 같이 24시간 이후를 돈 버는 튜토리얼을 열 수 있는 타이밍으로 SharedPrefs 에 저장한다.
     */
    fun setOpenTutorialTime(context: Context) {
        // A fixed 24 hours from now, not midnight as in the other gates, so the tutorial reopens
        // at the same time of day it was last shown.
        val openTime = DateTime.now().plusHours(24).millis

        SharedPreferencesUtil.putSharedPreference(context,
            SharedPreferencesUtil.SHARED_MISSION_ALARM_TUTORIAL_OPEN_TIME, openTime)
    }

    /**
     * 미션 알람 휴일 리스트 다음 업데이트 시간 저장
     */
    fun saveMissionAlarmHolidayUpdate(context: Context) {
        // Gates below compare against the next midnight, so each update or request runs at most
        // once per calendar day.
        SharedPreferencesUtil.putSharedPreference(context,
            SharedPreferencesUtil.SHARED_MISSION_ALARM_HOLIDAY_SAVE_TIME, DateTimeUtils.getNextDayMidNightMillis())
    }

    fun canMissionAlarmHolidayUpdate(context: Context) : Boolean {
        val nextOpenTime = SharedPreferencesUtil.getLongSharedPreference(context,
            SharedPreferencesUtil.SHARED_MISSION_ALARM_HOLIDAY_SAVE_TIME)

        /**
         * 현재 시간이 다음 업데이트 시간 이후면 업데이트 가능 (true)
         */
        return System.currentTimeMillis() >= nextOpenTime
    }

    /**
     * 진행 중 알람 API 다음 요청 시간 저장
     */
    fun saveMissionAlarmRequestIngAlarm(context: Context) {
        SharedPreferencesUtil.putSharedPreference(context,
            SharedPreferencesUtil.SHARED_MISSION_ALARM_REQUEST_API_ALARM_TIME, DateTimeUtils.getNextDayMidNightMillis())
    }

    fun canMissionAlarmRequestIngAlarm(context: Context) : Boolean {
        val nextRequestTime = SharedPreferencesUtil.getLongSharedPreference(context,
            SharedPreferencesUtil.SHARED_MISSION_ALARM_REQUEST_API_ALARM_TIME)

        /**
         * 현재 시간이 다음 API 요청 시간 이후면 요청 가능 (true)
         */
        return System.currentTimeMillis() >= nextRequestTime
    }

    /**
     * 진행 중 미션 API 다음 요청 시간 저장
     */
    fun saveMissionAlarmRequestIngMission(context: Context) {
        SharedPreferencesUtil.putSharedPreference(context,
            SharedPreferencesUtil.SHARED_MISSION_ALARM_REQUEST_API_MISSION_TIME, DateTimeUtils.getNextDayMidNightMillis())
    }

    fun canMissionAlarmRequestIngMission(context: Context): Boolean {
        val nextRequestTime = SharedPreferencesUtil.getLongSharedPreference(context,
            SharedPreferencesUtil.SHARED_MISSION_ALARM_REQUEST_API_MISSION_TIME)

        /**
         * 현재 시간이 다음 API 요청 시간 이후면 요청 가능 (true)
         */
        return System.currentTimeMillis() > nextRequestTime
    }

    /**
     * Turns a raw resource id into a display label, e.g. "alarm_sound_01" becomes "Alarm sound
     * 01". Throws if id is not a valid resource.
     */
    fun getRawSoundName(context: Context, id: Int) : String {
        /**
         * Ex. "alarm_sound_01"
         */
        val soundNameOrigin = context.resources.getResourceEntryName(id)

        /**
         * Ex. "alarm sound 01"
         */
        var soundName = soundNameOrigin.replace("_", " ")

        /**
         * Ex. "Alarm sound 01"
         */
        if (!TextUtils.isEmpty(soundName)) {
            // Locale.ROOT keeps the capitalisation independent of the device language. Only the
            // first character changes; the rest keeps its case.
            soundName = soundName[0].toString().uppercase(Locale.ROOT) + soundName.substring(1)
        }

        return soundName
    }

    fun rawSoundUriString(context: Context, resourceId: Int): String {
        return Uri.Builder()
            .scheme(ContentResolver.SCHEME_ANDROID_RESOURCE)
            .authority(context.resources.getResourcePackageName(resourceId))
            .appendPath(context.resources.getResourceTypeName(resourceId))
            .appendPath(context.resources.getResourceEntryName(resourceId))
            .build()
            .toString()
    }

    /**
     * Delegates to CommonUtils so mission alarm code has one entry point for starting services.
     */
    fun startService(context: Context, intent: Intent) {
        CommonUtils.startService(context, intent)
    }
}
