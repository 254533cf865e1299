package com.dalrenex.timetable2.v2.missionalarm

import android.content.Context
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.dalrenex.timetable2.R
import com.dalrenex.timetable2.util.CommonUtils
import com.dalrenex.timetable2.util.DateTimeUtils
import kotlinx.parcelize.Parcelize
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * One mission alarm (table MissionAlarm).
 *
 * A one-off alarm has a date and an empty repeatDayOfWeek; a repeating alarm has a blank date and
 * repeatDayOfWeek holds the MissionAlarmController.ALARM_REPEAT_* keys of its days. timeOfNextAlarm
 * is the moment the alarm is registered for next: the alarm's own time, or a snooze time after a
 * delay. delayCount -1 repeats without limit.
 */
@Parcelize
@Entity(tableName = "MissionAlarm")
data class MissionAlarmModel(
    @PrimaryKey(autoGenerate = true)
    var idx: Int = 0,
    var date: String = "",
    var hour: Int = 6,
    var minute: Int = 0,
    var onOff: Boolean = true,
    var label: String? = "",
    var ringtoneId: Int = 0,
    var ringtoneName: String? = "",
    var ringtoneUri: String? = "",
    var ringtoneVolume: Int = 70,
    var ringtoneOnOff: Boolean = true,
    var repeatDayOfWeek: String = "",
    var missionOnOff: Boolean = false,
    var mission: String = "",
    var missionCount: Int = 50,
    var vibrate: Boolean = false,
    // 공휴일에는 울리지 않음, holidayTempInclude 이면 대체 공휴일도 공휴일로 본다
    var holidayOff: Boolean = false,
    var holidayTempInclude: Boolean = false,
    var isDelay: Boolean = true,
    var delayMinute: Int = 5,
    var delayCount: Int = -1,
    var sortPosition: Int = 0,
    var timeOfNextAlarm: String = ""
) : Parcelable {

    /**
     * The date of a one-off alarm.
     */
    val calendar: Calendar
        get() = DateTimeUtils.toMissionAlarmDateCalendar(date)

    /**
     * The date of a one-off alarm at the alarm's time, seconds cleared.
     */
    val alarmTimeCalendar: Calendar
        get() = calendar.apply {
            set(Calendar.HOUR_OF_DAY, hour)
            set(Calendar.MINUTE, minute)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }

    /**
     * timeOfNextAlarm in epoch milliseconds.
     */
    val nextAlarmTime: Long
        get() = DateTimeUtils.toMissionAlarmNextAlarmCalendar(timeOfNextAlarm).timeInMillis

    /**
     * Fields of timeOfNextAlarm: the month is Calendar's zero-based month, the week day a
     * Calendar.SUNDAY..SATURDAY value.
     */
    val nextTimeMonth: Int
        get() = DateTimeUtils.toMissionAlarmNextAlarmCalendar(timeOfNextAlarm).get(Calendar.MONTH)

    val nextTimeDay: Int
        get() = DateTimeUtils.toMissionAlarmNextAlarmCalendar(timeOfNextAlarm).get(Calendar.DAY_OF_MONTH)

    val nextTimeWeekInt: Int
        get() = DateTimeUtils.toMissionAlarmNextAlarmCalendar(timeOfNextAlarm).get(Calendar.DAY_OF_WEEK)

    val nextTimeHour: Int
        get() = DateTimeUtils.toMissionAlarmNextAlarmCalendar(timeOfNextAlarm).get(Calendar.HOUR_OF_DAY)

    val nextTimeMinute: Int
        get() = DateTimeUtils.toMissionAlarmNextAlarmCalendar(timeOfNextAlarm).get(Calendar.MINUTE)

    @get:JvmName("getEmptyRepeatDayOfWeek")
    val isEmptyRepeatDayOfWeek: Boolean
        get() = repeatDayOfWeek.isBlank()

    fun isEmptyRepeatDayOfWeek(): Boolean = isEmptyRepeatDayOfWeek

    @get:JvmName("getRepeatEveryDay")
    val isRepeatEveryDay: Boolean
        get() = WEEK_KEYS.all { hasRepeatDayOfWeek(it) }

    fun isRepeatEveryDay(): Boolean = isRepeatEveryDay

    fun hasRepeatDayOfWeek(week: String): Boolean = repeatDayOfWeek.contains(week)

    /**
     * String ids of the repeat days, Sunday first, as they stand in R.string.mission_alarm_week.
     */
    val arrayRepeatWeekStringResId: Array<Int>
        get() = WEEK_KEYS.indices
            .filter { hasRepeatDayOfWeek(WEEK_KEYS[it]) }
            .map { WEEK_STRING_RES_IDS[it] }
            .toTypedArray()

    /**
     * True when the next ring is a snooze: the next alarm time is not at the alarm's own time.
     */
    val isDelayAlarmThisTime: Boolean
        get() {
            if (timeOfNextAlarm.isBlank()) return false
            val next = DateTimeUtils.toMissionAlarmNextAlarmCalendar(timeOfNextAlarm)
            return next.get(Calendar.HOUR_OF_DAY) != hour || next.get(Calendar.MINUTE) != minute
        }

    /**
     * True while a snooze of this alarm is registered and still ahead.
     */
    fun isReadyToDelayAlarm(context: Context): Boolean {
        return onOff && isDelay && isDelayAlarmThisTime &&
            nextAlarmTime > System.currentTimeMillis() &&
            MissionAlarmController(context).getInstance().isRegisterAlarm(idx)
    }

    fun isNextTimeBeforeNow(): Boolean = nextAlarmTime < System.currentTimeMillis()

    /**
     * True when the alarm's time of day is not after the current time.
     */
    fun isBeforeNowOnlyTime(): Boolean = !DateTimeUtils.isAfterNowTime(hour, minute)

    fun isDateToday(): Boolean = DateTimeUtils.isTodayMissionAlarmDateString(date)

    fun isDateTomorrow(): Boolean = DateTimeUtils.isTomorrowMissionAlarmDateString(date)

    fun setToday() {
        date = DateTimeUtils.toMissionAlarmDateString(Calendar.getInstance())
    }

    fun setTomorrow() {
        date = DateTimeUtils.toMissionAlarmDateString(Calendar.getInstance().apply { add(Calendar.DATE, 1) })
    }

    fun setNextTimeToday() {
        timeOfNextAlarm = DateTimeUtils.toMissionAlarmNextAlarmTimeString(atAlarmTime(Calendar.getInstance()))
    }

    fun setNextTimeTomorrow() {
        val tomorrow = Calendar.getInstance().apply { add(Calendar.DATE, 1) }
        timeOfNextAlarm = DateTimeUtils.toMissionAlarmNextAlarmTimeString(atAlarmTime(tomorrow))
    }

    /**
     * The next day on which a repeating alarm rings, time of day not set: today if it is a repeat
     * day and the alarm's time is still ahead, otherwise the first repeat day after it. With
     * holidayOff, holidays (substitute ones too when holidayTempInclude) are skipped. A one-off
     * alarm gives its own date.
     */
    fun getRepeatWeekNextAlarmWithOutTimeWithHolidayCalendar(context: Context): Calendar {
        if (isEmptyRepeatDayOfWeek) return calendar
        val controller = MissionAlarmController(context).getInstance()
        val holidayFormat = SimpleDateFormat("yyyyMMdd", Locale.US)
        val day = Calendar.getInstance()
        if (!DateTimeUtils.isAfterNowTime(hour, minute)) {
            day.add(Calendar.DATE, 1)
        }
        // 한 해 안에 반복 요일이 아닌 날이나 공휴일만 있을 수는 없다
        repeat(366) {
            val isRepeatDay = hasRepeatDayOfWeek(WEEK_KEYS[day.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY])
            val isSkippedHoliday = holidayOff && controller.isHoliday(holidayFormat.format(day.time), holidayTempInclude)
            if (isRepeatDay && !isSkippedHoliday) return day
            day.add(Calendar.DATE, 1)
        }
        return day
    }

    /**
     * Registers the alarm for timeOfNextAlarm.
     */
    fun register(context: Context) {
        MissionAlarmController(context).getInstance().registerAlarm(this)
    }

    fun unregister(context: Context) {
        MissionAlarmController(context).getInstance().unregisterAlarm(idx)
    }

    /**
     * Registers the alarm for the given time (epoch ms) instead of timeOfNextAlarm.
     */
    fun alarmAt(context: Context, time: Long, delayRepeatCount: Int) {
        MissionAlarmController(context).getInstance().alarmAt(this, time, delayRepeatCount)
    }

    /**
     * Tells how long until the alarm rings, e.g. 1 day 2 hours 5 minutes.
     */
    fun showRegisterToast(context: Context) {
        val millisLeft = (nextAlarmTime - System.currentTimeMillis()).coerceAtLeast(0L)
        // 남은 분은 올림한다: 30초 남으면 1분
        val minutesLeft = (millisLeft + 59_999L) / 60_000L
        val days = minutesLeft / (24 * 60)
        val hours = minutesLeft % (24 * 60) / 60
        val minutes = minutesLeft % 60
        val text = when {
            days > 0 -> context.getString(R.string.mission_alarm_register_alarm_date, days, hours, minutes)
            hours > 0 -> context.getString(R.string.mission_alarm_register_alarm_time, hours, minutes)
            else -> context.getString(R.string.mission_alarm_register_alarm_minute, minutes)
        }
        CommonUtils.showToast(context, text)
    }

    private fun atAlarmTime(day: Calendar): Calendar {
        return day.apply {
            set(Calendar.HOUR_OF_DAY, hour)
            set(Calendar.MINUTE, minute)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }
    }

    companion object {
        // Calendar.SUNDAY .. Calendar.SATURDAY 순서
        private val WEEK_KEYS = arrayOf(
            MissionAlarmController.ALARM_REPEAT_SUNDAY,
            MissionAlarmController.ALARM_REPEAT_MONDAY,
            MissionAlarmController.ALARM_REPEAT_TUESDAY,
            MissionAlarmController.ALARM_REPEAT_WEDNESDAY,
            MissionAlarmController.ALARM_REPEAT_THURSDAY,
            MissionAlarmController.ALARM_REPEAT_FRIDAY,
            MissionAlarmController.ALARM_REPEAT_SATURDAY
        )

        private val WEEK_STRING_RES_IDS = arrayOf(
            R.string.mission_alarm_week_sun,
            R.string.mission_alarm_week_mon,
            R.string.mission_alarm_week_tue,
            R.string.mission_alarm_week_wed,
            R.string.mission_alarm_week_thu,
            R.string.mission_alarm_week_fri,
            R.string.mission_alarm_week_sat
        )
    }
}
