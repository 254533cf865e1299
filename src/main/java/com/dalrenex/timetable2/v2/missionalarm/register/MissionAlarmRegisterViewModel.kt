/*
 * Keeps one MissionAlarmModel that the alarm registration screen edits, and maps the screen's
 * toggles and setters onto its fields. setAlarmItemWithIdx loads the item from the repository, or
 * builds weekday defaults, and then pushes every value to the activity on the main thread. A
 * one-off date and weekly repeat days exclude each other: setting a date clears the repeat days,
 * adding a repeat day clears the date, and removing the last repeat day picks a date again. insert
 * checks for existing alarms at the same time, computes the next-alarm string, saves the item and
 * schedules it.
 */
package com.dalrenex.timetable2.v2.missionalarm.register

import android.content.Context
import android.media.RingtoneManager
import androidx.lifecycle.viewModelScope
import com.dalrenex.timetable2.R
import com.dalrenex.timetable2.util.DateTimeUtils
import com.dalrenex.timetable2.v2.missionalarm.BaseMissionAlarmViewModel
import com.dalrenex.timetable2.v2.missionalarm.MissionAlarmController
import com.dalrenex.timetable2.v2.missionalarm.MissionAlarmModel
import com.dalrenex.timetable2.v2.missionalarm.register.ringtone.MissionAlarmRingtone
import com.dalrenex.timetable2.v2.missionalarm.util.MissionAlarmUtils
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

/**
 * repository and update are inherited from BaseMissionAlarmViewModel and are not declared here.
 */
class MissionAlarmRegisterViewModel : BaseMissionAlarmViewModel() {

    /**
     * Only setAlarmItemWithIdx and the public setter change this flag; none of the date setters
     * below touch it.
     */
    private var _isDatePicked: Boolean = false
    var isDatePicked: Boolean
        set(value) {
            _isDatePicked = value
        }
        get() = _isDatePicked

    /**
     * Starts as a fresh model and is replaced when setAlarmItemWithIdx loads. Every toggle
     * property below reads and writes this object directly.
     */
    private var _alarmItem = MissionAlarmModel()
    val alarmItem: MissionAlarmModel
        get() = _alarmItem

    var isEnableHoliday: Boolean
        set(value) {
            _alarmItem.holidayOff = value
        }
        get() = _alarmItem.holidayOff

    var isEnableMission: Boolean
        set(value) {
            _alarmItem.missionOnOff = value
        }
        get() = _alarmItem.missionOnOff

    var isEnableRingtone: Boolean
        set(value) {
            _alarmItem.ringtoneOnOff = value
        }
        get() = _alarmItem.ringtoneOnOff

    var isEnableVibrate: Boolean
        set(value) {
            _alarmItem.vibrate = value
        }
        get() = _alarmItem.vibrate

    /**
     * This is backed by isDelay, the repeated-ringing setting that setDelay also fills, not by the
     * weekly repeat days.
     */
    var isEnableRepeat: Boolean
        set(value) {
            _alarmItem.isDelay = value
        }
        get() = _alarmItem.isDelay

    fun getMissionTitle(context: Context): String {
        // Only "break_ice" has its own title, and any other mission value falls through to the
        // no-mission string.
        return when(_alarmItem.mission) {
            "break_ice" -> {
                context.getString(R.string.mission_alarm_mission_break_ice)
            }
            else -> {
                context.getString(R.string.mission_alarm_mission_no_mission)
            }
        }
    }

    fun setAlarmItemWithIdx(view: MissionAlarmRegisterActivity?, alarmIdx: Int) {
        // Loading is hidden only inside the main-thread block, and only when view is non-null.
        view?.showLoading()
        viewModelScope.launch(Dispatchers.IO) {
            // runBlocking holds this IO thread until the lookup, the defaults and the child
            // launch(Main) block all finish, because runBlocking waits for its children.
            runBlocking {
                val model = repository.getWithAlarmIdx(alarmIdx)
                _alarmItem = model ?: MissionAlarmModel()
                // The flag is false when there is no date, when the date is today and
                // isBeforeNowOnlyTime is false, or when the date is tomorrow and
                // isBeforeNowOnlyTime is true; every other stored date counts as picked.
                _isDatePicked = if (_alarmItem.date.length <= 0) {
                    false
                } else if (_alarmItem.isDateToday() && !_alarmItem.isBeforeNowOnlyTime()) {
                    false
                } else if (_alarmItem.isDateTomorrow() && _alarmItem.isBeforeNowOnlyTime()) {
                    false
                } else {
                    true
                }

                // Defaults are applied after the flag is computed, so the date they set never
                // changes isDatePicked.
                if(model == null) {
                    initDefaultData()
                }

                launch(Dispatchers.Main) {
                    view?.let {
                        // This runs before setRingtone below, so a default ringtone name is
                        // already filled in when the view shows it.
                        initRingtone(it)
                        it.setTime(_alarmItem.hour, _alarmItem.minute)
                        it.setWeek(_alarmItem.repeatDayOfWeek)
                        it.setViewHoliday(_alarmItem.holidayOff)
                        it.setViewHolidayEnable()
                        it.setViewMission(_alarmItem.missionOnOff)
                        // A null label or ringtone name is shown as an empty string.
                        it.setViewLabel(_alarmItem.label ?: "")
                        it.setRingtone(_alarmItem.ringtoneOnOff, _alarmItem.ringtoneName ?: "")
                        it.setVibrate(_alarmItem.vibrate)
                        it.setDelay(_alarmItem.isDelay)
                        it.hideLoading()
                    }
                }
            }
        }
    }

    /**
     * With a null view this returns true without checking anything. The calendar gets only hour
     * and minute, so its seconds are whatever it already held.
     */
    fun isAlarmTimeAfterNow(view: MissionAlarmRegisterActivity?): Boolean {
        view?.let {
            val calendar = if (_alarmItem.isEmptyRepeatDayOfWeek()) {
                _alarmItem.calendar
            } else {
                _alarmItem.getRepeatWeekNextAlarmWithOutTimeWithHolidayCalendar(it)
            }
            calendar.set(Calendar.HOUR_OF_DAY, _alarmItem.hour)
            calendar.set(Calendar.MINUTE, _alarmItem.minute)
            return !DateTimeUtils.isBeforeAndEqualToday(calendar)
        }
        return true
    }

    /**
     * Nothing runs when view is null. The callback is invoked on the IO dispatcher, after saving
     * and scheduling.
     */
    fun insert(
        view: MissionAlarmRegisterActivity?,
        callback: (dateDuplicate: Boolean, repeatDuplicate: Boolean) -> Unit
    ) {
        view?.let {
            viewModelScope.launch(Dispatchers.IO) {
                // The item is switched on before it is saved, so a registered alarm is always
                // stored as enabled.
                _alarmItem.onOff = true
                val resultIsExistData =
                    if (_alarmItem.isEmptyRepeatDayOfWeek()) {
                        repository.isExistDateTime(_alarmItem)
                    } else {
                        repository.isExistRepeatDayOfWeekTime(_alarmItem)
                    }

                // This check runs for date alarms as well. For a repeat alarm it repeats the query
                // above, so both flags, toasts and deletes can fire.
                val resultIsExistRepeat =
                    repository.isExistRepeatDayOfWeekTime(_alarmItem)

                if (resultIsExistData) {
                    view.showToast(
                        view.resources.getString(
                            R.string.mission_alarm_alert_exist_date_time,
                            view.resources.getString(
                                R.string.mission_alarm_repeat_time,
                                _alarmItem.hour,
                                _alarmItem.minute
                            )
                        )
                    )
                    repository.deleteDate(_alarmItem)
                }

                if (resultIsExistRepeat) {
                    view.showToast(
                        view.resources.getString(
                            R.string.mission_alarm_alert_exist_date_time,
                            view.resources.getString(
                                R.string.mission_alarm_repeat_time,
                                _alarmItem.hour,
                                _alarmItem.minute
                            )
                        )
                    )
                    repository.deleteRepeatDayOfWeek(_alarmItem)
                }

                // Seconds and milliseconds are zeroed so the stored next-alarm string falls
                // exactly on the minute.
                val calendar = if (_alarmItem.isEmptyRepeatDayOfWeek()) {
                    _alarmItem.calendar
                } else {
                    _alarmItem.getRepeatWeekNextAlarmWithOutTimeWithHolidayCalendar(view)
                }
                calendar.set(Calendar.HOUR_OF_DAY, _alarmItem.hour)
                calendar.set(Calendar.MINUTE, _alarmItem.minute)
                calendar.set(Calendar.SECOND, 0)
                calendar.set(Calendar.MILLISECOND, 0)

                val timeOfNextAlarm = DateTimeUtils.toMissionAlarmNextAlarmTimeString(calendar)
                _alarmItem.timeOfNextAlarm = timeOfNextAlarm

                //기존의 아이템
                if(repository.isExistAlarmIdx(_alarmItem.idx)) {
                    // An existing idx is updated in place and keeps its sortPosition.
                    repository.update(_alarmItem)
                    registerAlarm(view)
                    callback(resultIsExistData, resultIsExistRepeat)
                } else {
                    // A new item goes to sortPosition 0, after every saved item has moved down one
                    // place. The idx returned by insert is stored before registerAlarm, so
                    // scheduling uses the saved id.
                    updateSortPositionUp()
                    _alarmItem.sortPosition = 0
                    val alarmIdx = repository.insert(_alarmItem)
                    _alarmItem.idx = alarmIdx
                    registerAlarm(view)
                    callback(resultIsExistData, resultIsExistRepeat)
                }
            }
        }
    }

    /**
     * Iterates over a copy of the list and saves each item with sortPosition raised by 1. For
     * example, positions 0, 1, 2 become 1, 2, 3.
     */
    private suspend fun updateSortPositionUp() {
        val itemList = repository.getList()
        ArrayList(itemList).forEach {
            it.sortPosition += 1
            update(it)
        }
    }

    private fun registerAlarm(view: MissionAlarmRegisterActivity?) {
        view?.let {
            // Unregistering first replaces any earlier schedule for this item instead of adding a
            // second one.
            _alarmItem.unregister(it)
            _alarmItem.register(it)
            _alarmItem.showRegisterToast(it)
        }
    }

    fun initDate() {
        val calendar = Calendar.getInstance()
        // Picks today if the alarm time is still ahead, otherwise tomorrow. For example, at 10:00
        // an alarm set for 07:30 gets tomorrow's date. Because this goes through setDate, the
        // repeat days are cleared.
        val (year, month, dayOfMonth) = if (DateTimeUtils.isAfterNowTime(_alarmItem.hour, _alarmItem.minute)) {
            val year = calendar.get(Calendar.YEAR)
            val month = calendar.get(Calendar.MONTH)
            val dayOfMonth = calendar.get(Calendar.DATE)
            Triple(year, month, dayOfMonth)
        } else {
            val newCalendar = Calendar.getInstance()
            newCalendar.add(Calendar.DATE, 1)
            val year = newCalendar.get(Calendar.YEAR)
            val month = newCalendar.get(Calendar.MONTH)
            val dayOfMonth = newCalendar.get(Calendar.DATE)
            Triple(year, month, dayOfMonth)
        }
        setDate(year, month, dayOfMonth)
    }

    private fun initDefaultData() {
        // initDate sets a date, but the first putRepeatDayOfWeek clears it again, so defaults end
        // as a Monday–Friday repeat with no date.
        initDate()
        putRepeatDayOfWeek(MissionAlarmController.ALARM_REPEAT_MONDAY)
        putRepeatDayOfWeek(MissionAlarmController.ALARM_REPEAT_TUESDAY)
        putRepeatDayOfWeek(MissionAlarmController.ALARM_REPEAT_WEDNESDAY)
        putRepeatDayOfWeek(MissionAlarmController.ALARM_REPEAT_THURSDAY)
        putRepeatDayOfWeek(MissionAlarmController.ALARM_REPEAT_FRIDAY)
        isEnableHoliday = false
        isEnableRingtone = true
        isEnableVibrate = false
        // Repeated ringing is on with an interval of 5, and the count is -1, the same value
        // setRepeatInfinityFromMission uses.
        setDelay(true, 5, -1)
    }

    fun removeDate() {
        _alarmItem.date = ""
    }

    fun getYearMonthDay() :  Triple<Int, Int, Int> {
        // Month is the zero-based Calendar.MONTH, the same form that setDate(year, month, day)
        // expects.
        val calendar = DateTimeUtils.toMissionAlarmDateCalendar(_alarmItem.date)
        val year = calendar.get(Calendar.YEAR)
        val month = calendar.get(Calendar.MONTH)
        val dayOfMonth = calendar.get(Calendar.DATE)
        return Triple(year, month, dayOfMonth)
    }

    fun setDate(year: Int, month: Int, day: Int) {
        val calendar = Calendar.getInstance()
        // set(year, month, day) leaves the current time-of-day fields as they are; only the date
        // part is formatted below.
        calendar.set(year, month, day)
        setDate(calendar)
    }

    fun setDate(calendar: Calendar) {
        _alarmItem.date = DateTimeUtils.toMissionAlarmDateString(calendar)
        // Choosing a date always drops the weekly repeat days.
        removeRepeatDayOfWeek()
    }

    fun setDateTomorrow() {
        setDate(getDateTomorrow())
    }

    fun setDateToday() {
        val calendar = Calendar.getInstance()
        setDate(calendar)
    }

    fun isEmptyDate(): Boolean {
        return _alarmItem.date.isBlank()
    }

    fun isDateToday(): Boolean {
        return DateTimeUtils.isTodayMissionAlarmDateString(_alarmItem.date)
    }

    fun isDateTomorrow(): Boolean {
        return DateTimeUtils.isTomorrowMissionAlarmDateString(_alarmItem.date)
    }

    fun getDateTomorrow(): Calendar {
        val calendar = Calendar.getInstance()
        calendar.add(Calendar.DATE, 1)
        return calendar
    }

    fun setTime(hour: Int, minute: Int) {
        _alarmItem.hour = hour
        _alarmItem.minute = minute
    }

    private fun removeRepeatDayOfWeek() {
        _alarmItem.repeatDayOfWeek = ""
    }

    fun setHolidayOff(holiday: Int, isHolidayOff: Boolean) {
        // holidayTempInclude is true only when holiday is 0; any other value clears it.
        _alarmItem.holidayTempInclude = holiday == 0
        _alarmItem.holidayOff = isHolidayOff
    }

    fun setMission(mission: String, isMission: Boolean, missionCount: Int) {
        _alarmItem.mission = mission
        _alarmItem.missionOnOff = isMission
        _alarmItem.missionCount = missionCount
    }

    fun setRingtone(isRingtone: Boolean, ringtone: MissionAlarmRingtone, volume: Int) {
        _alarmItem.ringtoneId = ringtone.id
        _alarmItem.ringtoneName = ringtone.title
        _alarmItem.ringtoneUri = ringtone.uri
        setRingtone(isRingtone, volume)
    }

    fun setRingtone(isRingtone: Boolean, volume: Int) {
        _alarmItem.ringtoneOnOff = isRingtone
        _alarmItem.ringtoneVolume = volume
    }

    fun setDelay(isDelay: Boolean, delayInterval: Int, delayCount: Int) {
        _alarmItem.isDelay = isDelay
        _alarmItem.delayMinute = delayInterval
        _alarmItem.delayCount = delayCount
    }

    fun setRepeatInfinityFromMission(isMission: Boolean) {
        // Turning a mission on forces repeated ringing on with a count of -1. Turning it off
        // leaves both values unchanged.
        isEnableRepeat = if(isMission) true else isEnableRepeat
        if(isMission) {
            _alarmItem.delayCount = -1
        }
    }

    // repeat
    fun removeRepeatDayOfWeek(week: String) {
        // replace removes every occurrence of the code. If no repeat day is left, initDate assigns
        // a date, so the item is never left with neither.
        _alarmItem.repeatDayOfWeek = _alarmItem.repeatDayOfWeek.replace(week, "")
        if (_alarmItem.isEmptyRepeatDayOfWeek()) {
            initDate()
        }
    }

    fun putRepeatDayOfWeek(week: String) {
        // Codes are appended without a duplicate check, so adding the same day twice stores it
        // twice.
        _alarmItem.repeatDayOfWeek += week
        if (!_alarmItem.isEmptyRepeatDayOfWeek()) {
            removeDate()
        }
    }

    private fun initRingtone(view: MissionAlarmRegisterActivity?) {
        // Runs only when no ringtone id is stored, and ringtoneId itself is not changed here. It
        // takes the system's default alarm sound and falls back to the bundled raw sound when
        // getRingtone returns null.
        if (_alarmItem.ringtoneId <= 0) {
            view?.let {
                val ringtoneUri =
                    (RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM))
                val ringtone = RingtoneManager.getRingtone(it, ringtoneUri)
                var uriString: String
                var title: String
                if (ringtone != null) {
                    uriString = ringtoneUri.toString()
                    title = ringtone.getTitle(it)
                } else {
                    uriString = MissionAlarmUtils.rawSoundUriString(
                        it,
                        R.raw.always_my_friend
                    )
                    title = MissionAlarmUtils.getRawSoundName(
                        it,
                        R.raw.always_my_friend
                    )
                }

                _alarmItem.ringtoneName = title
                _alarmItem.ringtoneUri = uriString
            }
        }
    }

    fun setAlarmLabel(label: String) {
        _alarmItem.label = label
    }

}
