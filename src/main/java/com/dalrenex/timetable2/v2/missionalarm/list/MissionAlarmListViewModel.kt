/*
 * Keeps an in-memory list of mission alarms loaded from the repository, publishes it through
 * LiveData, and drives the list screen's header that shows the nearest upcoming alarm. Loading and
 * rescheduling run on the IO dispatcher, and each step that touches the activity is launched on
 * Main after the data is ready. Expired one-shot alarms are switched off and moved to today or
 * tomorrow while the list loads. The full list, the subset that is switched on, and the chosen
 * nearest alarm are mutable fields shared by every coroutine this class starts. The "on" subset
 * must be rebuilt before its emptiness check means anything.
 */
package com.dalrenex.timetable2.v2.missionalarm.list

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.dalrenex.timetable2.R
import com.dalrenex.timetable2.util.DateTimeUtils
import com.dalrenex.timetable2.v2.lockscreen.utils.SpannableUtil
import com.dalrenex.timetable2.v2.missionalarm.BaseMissionAlarmViewModel
import com.dalrenex.timetable2.v2.missionalarm.MissionAlarmController
import com.dalrenex.timetable2.v2.missionalarm.MissionAlarmModel
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MissionAlarmListViewModel : BaseMissionAlarmViewModel() {

    /**
     * Holds the alarms whose onOff is true. It is rebuilt from listMissionAlarm by setListAlarmOn
     * and adjusted in place by updateOnOff.
     */
    private var listMissionAlarmOn = arrayListOf<MissionAlarmModel>()
    /**
     * Replaced with a fresh ArrayList on each reload. The same instance is posted to LiveData, so
     * later in-place edits change the object that observers already hold.
     */
    private var listMissionAlarm = arrayListOf<MissionAlarmModel>()
    /**
     * Earliest alarm by timeOfNextAlarm among the repository's switched-on alarms. Null makes the
     * header show its default image state.
     */
    private var recentAlarmItem: MissionAlarmModel? = null

    private val _missionAlarms = MutableLiveData<List<MissionAlarmModel>>()
    val missionAlarms: LiveData<List<MissionAlarmModel>> get() = _missionAlarms

    fun initList(view: MissionAlarmListActivity?) {
        viewModelScope.launch(Dispatchers.IO) {
            refreshListOnOff()
            _missionAlarms.postValue(listMissionAlarm)
            // Nested in the IO coroutine, this runs only after refreshListOnOff has returned, so
            // the activity sees the loaded list.
            launch(Dispatchers.Main) {
                view?.run {
                    checkCanOpenTutorial()
                    initAlarmText(!isEmptyList())
                }
                checkNearAlarmAndSetHeader(view)
            }
        }
    }

    fun refreshListWithOff() {
        viewModelScope.launch(Dispatchers.IO) { refreshListOnOff() }
    }

    /**
     * Only alarms with no repeat days whose next time has passed are changed. Each is switched
     * off, rescheduled and saved through update(i); repeating alarms are left untouched. Example:
     * a one-shot alarm at 07:00, checked at 09:00, is not after now, so it moves to tomorrow.
     */
    private suspend fun refreshListOnOff() {
        listMissionAlarm = arrayListOf<MissionAlarmModel>().apply { addAll(repository.getList()) }

        for (i in listMissionAlarm.indices) {
            val model = listMissionAlarm[i]
            if (model.isNextTimeBeforeNow()) {   // check off
                if (model.isEmptyRepeatDayOfWeek()) {
                    if (model.onOff) {
                        model.onOff = false
                        listMissionAlarm[i].onOff = false
                    }

                    if (DateTimeUtils.isAfterNowTime(model.hour, model.minute)) {
                        model.setToday()
                        model.setNextTimeToday()
                    } else {
                        model.setTomorrow()
                        model.setNextTimeTomorrow()
                    }
                    update(i)

                }
            }
        }

        _missionAlarms.postValue(listMissionAlarm)
    }

    /**
     * With no switched-on alarms, the header falls back to the main text, an empty time and the
     * image. Otherwise the nearest alarm is looked up.
     */
    private suspend fun checkNearAlarmAndSetHeader(view: MissionAlarmListActivity?) {
        view?.run {
            setListAlarmOn()
            if (isListMissionAlarmOnEmpty()) {
                setHeaderTextVisibleOnlyMain(true)
                setHeaderTimeText("")
                setHeaderImageOrText(true)
            } else {
                setRecentAlarmItemAndSetHeaderText(view)
            }
        }
    }

    /**
     * Reflects listMissionAlarmOn as last rebuilt, so it can be stale until setListAlarmOn or
     * updateOnOff runs.
     */
    fun isListMissionAlarmOnEmpty() = listMissionAlarmOn.isEmpty()

    fun checkNearAlarm(view: MissionAlarmListActivity?) {
        viewModelScope.launch(Dispatchers.IO) { checkNearAlarmAndSetHeader(view) }
    }

    fun initViews(view: MissionAlarmListActivity?) {
        view?.initAlarmText(!isEmptyList())
    }

    fun isEmptyList() = listMissionAlarm.isEmpty()

    /**
     * Reloads without the expiry pass that refreshListOnOff applies.
     */
    fun refreshList(view: MissionAlarmListActivity?) {
        viewModelScope.launch(Dispatchers.IO) {
            listMissionAlarm =
                arrayListOf<MissionAlarmModel>().apply { addAll(repository.getList()) }
            _missionAlarms.postValue(listMissionAlarm)
            launch(Dispatchers.Main) {  // 알람 텍스트 재설정
                view?.initAlarmText(!isEmptyList())
            }
        }
    }

    /**
     * If the repository finds nothing for the stored idx, the list is left unchanged and nothing
     * is posted.
     */
    fun refreshItem(selectedPosition: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            val idx = listMissionAlarm[selectedPosition].idx
            repository.getWithAlarmIdx(idx)?.run {
                listMissionAlarm[selectedPosition] = this
                _missionAlarms.postValue(listMissionAlarm)
            }
        }
    }

    private fun setListAlarmOn() {
        listMissionAlarmOn.clear()
        listMissionAlarm.forEach {
            if (it.onOff) {
                listMissionAlarmOn.add(it)
            }
        }
    }

    fun refreshRecentAlarmItem(view: MissionAlarmListActivity?) {
        viewModelScope.launch(Dispatchers.IO) {
            setListAlarmOn()
            setRecentAlarmItemAndSetHeaderText(view)
        }
    }

    /**
     * Fills any blank date with the next repeat-week date, taking holidays into account, then
     * keeps the alarm with the smallest timeOfNextAlarm.
     */
    private suspend fun setRecentAlarmItemAndSetHeaderText(view: MissionAlarmListActivity?) {
        if (view == null) {
            return
        }

        repository.getListAfterNextTimeAlarmOn().run {
            forEach {
                it.date = it.date.ifBlank {
                    DateTimeUtils.toMissionAlarmDateString(
                        it.getRepeatWeekNextAlarmWithOutTimeWithHolidayCalendar(view)
                    )
                }
            }
            recentAlarmItem = sortedBy { it.timeOfNextAlarm }.run {
                if (isNotEmpty()) get(0) else null
            }
        }

        // The header is set from a Main coroutine because it changes the activity's views.
        viewModelScope.launch(Dispatchers.Main) {
            setHeaderRecentText(view)
        }
    }

    fun setHeaderRecentText(view: MissionAlarmListActivity?) {
        view?.run {
            recentAlarmItem?.run {
                // Re-querying through refreshRecentAlarmItem comes back to this method, so the
                // cycle repeats until the repository yields an alarm still ahead.
                if (isNextTimeBeforeNow()) {    // 울리고 refresh 중인 경우
                    refreshRecentAlarmItem(view)
                } else {
                    setRecentAlarmHeaderText(view)
                }
            } ?: kotlin.run {
                setHeaderTextVisibleOnlyMain(true)
                setHeaderTimeText("")
                setHeaderImageOrText(true)
            }
        }
    }

    private fun setRecentAlarmHeaderText(view: MissionAlarmListActivity) {
        recentAlarmItem?.run {
            // Requires date to have at least 8 characters, or substring throws.
            val dateStr = date.substring(0, 8)  // date는 yyyyMMdd까지만 필요함
            val alarmDateCal = DateTimeUtils.toMissionAlarmDateCalendar(dateStr).apply {
                set(Calendar.HOUR, hour)
                set(Calendar.MINUTE, minute)
            }

            val nextAlarmCal = DateTimeUtils.toMissionAlarmNextAlarmCalendar(timeOfNextAlarm)
            // Dividing epoch milliseconds by 60000 truncates to whole minutes, so every difference
            // below is in minutes.
            val nowTimeMin = Calendar.getInstance().timeInMillis / 60000
            val alarmDateTimeMin = alarmDateCal.timeInMillis / 60000
            val nextAlarmTimeMin = nextAlarmCal.timeInMillis / 60000

            val isReadyToDelayAlarm = isReadyToDelayAlarm(view)
            // When a snooze is pending, the countdown targets timeOfNextAlarm; otherwise it
            // targets the scheduled date and time.
            val minTimeLeft =
                if (isReadyToDelayAlarm) nextAlarmTimeMin - nowTimeMin
                else alarmDateTimeMin - nowTimeMin

            var headerTextFlag = false  // 곧 울릴 알람인 경우 true
            // Examples: 1500 minutes gives hourLeft 25 and dayLeft 1, shown as "1일 후" if
            // hour:minute is now or later today, else "2일 후". 130 minutes gives "2시간 10분 후". 2
            // minutes gives the ringing-soon string.
            val headerText = minTimeLeft.toInt().run {
                val hourLeft = div(60)
                val dayLeft = hourLeft.div(24)
                when {
                    isReadyToDelayAlarm -> view.resources.getString(R.string.mission_alarm_ring_re_alarm_recently)
                    dayLeft > 0 -> if (DateTimeUtils.isEqualOrAfterNowTime(hour, minute)) "${dayLeft}일 후" else "${dayLeft + 1}일 후"
                    hourLeft > 0 -> "${hourLeft}시간 ${rem(60)}분 후"
                    minTimeLeft <= 3 -> {
                        if (minTimeLeft <= 0) {
                            // Because run is inline, this return leaves setRecentAlarmHeaderText,
                            // so the header is not updated until the reload finishes.
                            refreshList(view)
                            return
                        }
                        headerTextFlag = true
                        view.resources.getString(R.string.mission_alarm_ring_alarm_recently)
                    }
                    else -> "${this}분 후"
                }
            }

            // Calendar.MONTH is zero-based, hence the +1.
            val month = alarmDateCal.get(Calendar.MONTH) + 1
            val dayOfMonth = alarmDateCal.get(Calendar.DAY_OF_MONTH)
            val week = SpannableUtil().getWeekFirstCharacter(alarmDateCal.get(Calendar.DAY_OF_WEEK), view)

            view.run {
                setHeaderImageOrText(false)
                // Only the main text is shown while a snooze is pending or the alarm is at most 3
                // minutes away.
                setHeaderTextVisibleOnlyMain(isReadyToDelayAlarm || headerTextFlag)
                setHeaderText(headerText)
                if (isReadyToDelayAlarm) {
                    setHeaderTextDelayAlarmTime(minTimeLeft.toInt())
                } else {
                    setHeaderTextRecentAlarmDate(month, dayOfMonth, week, hour, minute)
                }
            }
        }
    }

    /**
     * Changes the alarm at position in place, keeps the on-subset in step and saves the result,
     * passing callback to the base update.
     */
    fun updateOnOff(position: Int, isOn: Boolean, callback: () -> Unit) {
        val model = listMissionAlarm[position].apply {
            onOff = isOn
            // A one-shot alarm whose time is now or earlier is moved to tomorrow, so switching
            // it on never targets a time that has already passed.
            if (isEmptyRepeatDayOfWeek() && DateTimeUtils.isBeforeAndEqualToday(alarmTimeCalendar)) {
                setTomorrow()
                setNextTimeTomorrow()
                listMissionAlarm[position] = this
                _missionAlarms.postValue(listMissionAlarm)
            }
        }

        if (isOn && !listMissionAlarmOn.contains(model)) {
            listMissionAlarmOn.add(model)
        } else if (listMissionAlarmOn.contains(model)) {
            listMissionAlarmOn.remove(model)
        }

        // Saves the model now at position, which may have been rescheduled above.
        update(position, callback)
    }

    /**
     * Resolves a list position to its model for the base update.
     */
    private fun update(position: Int, callback: (() -> Unit)? = null) {
        update(listMissionAlarm[position], callback)
    }

    /**
     * Starts the holiday file download in viewModelScope with a no-op completion. Does nothing
     * when view is null.
     */
    fun downHoliday(view: MissionAlarmListActivity?) {
        view?.let {
            MissionAlarmController(it).getInstance().downloadHolidayFile(viewModelScope) {
                // do nothing
            }
        }
    }
}
