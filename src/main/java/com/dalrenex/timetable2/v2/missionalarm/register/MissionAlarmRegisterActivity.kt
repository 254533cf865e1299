package com.dalrenex.timetable2.v2.missionalarm.register

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.media.RingtoneManager
import android.os.Build
import android.view.MotionEvent
import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import android.widget.TimePicker
import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModelProvider
import com.dalrenex.timetable2.R
import com.dalrenex.timetable2.databinding.ActivityMissionAlarmRegisterBinding
import com.dalrenex.timetable2.databinding.ItemMissionAlarmRegisterBinding
import com.dalrenex.timetable2.util.DateTimeUtils
import com.dalrenex.timetable2.v2.base.BaseKotlinView
import com.dalrenex.timetable2.v2.lockscreen.utils.SpannableUtil
import com.dalrenex.timetable2.v2.missionalarm.MissionAlarmController
import com.dalrenex.timetable2.v2.missionalarm.register.holiday.MissionAlarmSetHolidayActivity
import com.dalrenex.timetable2.v2.missionalarm.register.mission.MissionAlarmSetMissionActivity
import com.dalrenex.timetable2.v2.missionalarm.register.repeat.MissionAlarmSetRepeatActivity
import com.dalrenex.timetable2.v2.missionalarm.register.ringtone.MissionAlarmRingtone
import com.dalrenex.timetable2.v2.missionalarm.register.ringtone.MissionAlarmSetRingtoneActivity
import com.dalrenex.timetable2.v2.missionalarm.util.MissionAlarmUtils
import java.util.Calendar

class MissionAlarmRegisterActivity : BaseKotlinView<ActivityMissionAlarmRegisterBinding, MissionAlarmRegisterViewModel>() {
    companion object {
        fun newIntent(context: Context, fromLockScreen: Boolean, alarmIdx: Int): Intent {
            val intent = Intent(context, MissionAlarmRegisterActivity::class.java)
            if (fromLockScreen) {
                intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
            }
            intent.putExtra("is_lock_screen_start", fromLockScreen)
            intent.putExtra(IntentKey.ALARM_IDX, alarmIdx)
            return intent
        }
    }

    /**
     * Extra keys shared with the screen that launches this one. POSITION and REFRESH_LIST are
     * returned as its result.
     */
    object IntentKey {
        const val POSITION = "Position"
        const val ALARM_IDX = "AlarmIdx"

        const val REFRESH_LIST = "RefreshList"
    }

    /**
     * The request codes must stay distinct, because onActivityResult tells the four child screens
     * apart only by these values.
     */
    object RequestCode {
        const val holiday = 1
        const val mission = 2
        const val ringtone = 3
        const val repeat = 4
    }

    override var layoutResourceId = R.layout.activity_mission_alarm_register
    override val viewModel by lazy { ViewModelProvider(this@MissionAlarmRegisterActivity).get(MissionAlarmRegisterViewModel::class.java) }

    val ALARM_REPEAT_MONDAY = MissionAlarmController.ALARM_REPEAT_MONDAY
    val ALARM_REPEAT_TUESDAY = MissionAlarmController.ALARM_REPEAT_TUESDAY
    val ALARM_REPEAT_WEDNESDAY = MissionAlarmController.ALARM_REPEAT_WEDNESDAY
    val ALARM_REPEAT_THURSDAY = MissionAlarmController.ALARM_REPEAT_THURSDAY
    val ALARM_REPEAT_FRIDAY = MissionAlarmController.ALARM_REPEAT_FRIDAY
    val ALARM_REPEAT_SATURDAY = MissionAlarmController.ALARM_REPEAT_SATURDAY
    val ALARM_REPEAT_SUNDAY = MissionAlarmController.ALARM_REPEAT_SUNDAY
    private var dialogCalendar: MissionAlarmCalendarDialog? = null

    var selectTime: String? = null
    var selectAmPm: String? = null
    private var selectedPosition: Int = -1

    /**
     * Each child screen returns only what it changed. Any missing extra falls back to the value
     * already on viewModel.alarmItem, so a partial result never resets other fields. Cancelled or
     * empty results are ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            RequestCode.holiday -> if (resultCode == RESULT_OK && data != null) {
                val alarmItem = viewModel.alarmItem
                val holidayTempInclude = data.getIntExtra("Holiday", if (alarmItem.holidayTempInclude) 0 else 1)
                val holidayOn = data.getBooleanExtra("HolidayOffOn", alarmItem.holidayOff)
                viewModel.setHolidayOff(holidayTempInclude, holidayOn)
                setViewHoliday(holidayOn)
            }

            RequestCode.mission -> if (resultCode == RESULT_OK && data != null) {
                val alarmItem = viewModel.alarmItem
                val missionId = data.getStringExtra("MissionId") ?: alarmItem.mission
                val missionCount = data.getIntExtra("MissionCount", alarmItem.missionCount)
                val missionOnOff = data.getBooleanExtra("MissionOnOff", alarmItem.missionOnOff)
                viewModel.setMission(missionId, missionOnOff, missionCount)
                setViewMission(missionOnOff)
            }

            RequestCode.ringtone -> if (resultCode == RESULT_OK && data != null) {
                val alarmItem = viewModel.alarmItem

                val ringtoneData: MissionAlarmRingtone? = data.getSerializableExtra("Ringtone") as? MissionAlarmRingtone
                val ringtoneVolume = data.getIntExtra("RingtoneVolume", alarmItem.ringtoneVolume)
                val ringtoneOnOff = data.getBooleanExtra("RingtoneOn", alarmItem.ringtoneOnOff)
                // A result without a ringtone object updates only the on/off state and volume, and
                // keeps the ringtone already stored.
                if (ringtoneData != null) {
                    viewModel.setRingtone(ringtoneOnOff, ringtoneData, ringtoneVolume)
                    setRingtoneName(ringtoneData.title)
                    setRingtone(ringtoneOnOff, ringtoneData.title)
                } else {
                    viewModel.setRingtone(ringtoneOnOff, ringtoneVolume)
                }
            }

            RequestCode.repeat -> {
                if (resultCode == RESULT_OK && data != null) {
                    val alarmItem = viewModel.alarmItem
                    val delayMinute = data.getIntExtra("RepeatInterval", alarmItem.delayMinute)
                    val delayCount = data.getIntExtra("RepeatCount", alarmItem.delayCount)
                    val isDelay = data.getBooleanExtra("RepeatOnOff", alarmItem.isDelay)
                    viewModel.setDelay(isDelay, delayMinute, delayCount)
                    setDelay(isDelay)
                }
            }
        }
    }

    override fun initStartView() {
        // -1 is the default when no alarm index is passed. The position is echoed back to the
        // caller on save.
        val intentAlarmIdx = intent.getIntExtra(IntentKey.ALARM_IDX, -1)
        selectedPosition = intent.getIntExtra(IntentKey.POSITION, -1)
        initView()
        // 06:00 is set as the default before the stored alarm is loaded by index, so an existing
        // alarm overrides it.
        viewModel.setTime(6, 0)
        viewModel.initDatabase(this)
        viewModel.setAlarmItemWithIdx(this, intentAlarmIdx)
    }

    override fun initDataBinding() {
        setCheckListenerSwitch()
    }

    override fun initAfterBinding() {
        viewDataBinding.incToolbar.ivBack.setOnClickListener { finish() }
        viewDataBinding.tvAlarmSave.setOnClickListener { registerAlarm() }

        viewDataBinding.tpAlarmTime.setOnTimeChangedListener { _: TimePicker?, hourOfDay, minute ->
            viewModel.setTime(hourOfDay, minute)
            setViewTitleWeek()
        }

        clickListenerCalendar()
        clickListenerDayOfWeek()
        clickListenerIncludeView()
    }

    /**
     * This clears the time picker's focus when a finger lifts or drags outside it, so tapping
     * elsewhere ends editing in the picker. The event is still passed on in every case.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        val timePicker = viewDataBinding.tpAlarmTime
        if (timePicker.hasFocus()) {
            if (ev != null && ev.action == MotionEvent.ACTION_UP || ev != null && ev.action == MotionEvent.ACTION_MOVE) {
                val location = IntArray(2)
                timePicker.getLocationOnScreen(location)
                // This turns screen coordinates into the picker's parent coordinates so they can
                // be compared with left/top/right/bottom. For example, with rawX 300, an on-screen
                // x of 40 and left 16, x = 300 + 16 - 40 = 276.
                val x = ev.rawX + timePicker.left - location[0]
                val y = ev.rawY + timePicker.top - location[1]
                if (x < timePicker.left || x > timePicker.right || y < timePicker.top || y > timePicker.bottom) {
                    timePicker.clearFocus()
                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    private fun initView() {
        setViewMission(true)
        setRingtone(true, "")
        setTime(6, 0)
        setViewTitleWeek()
        // The vibrate row shows only its switch, with no content line under it.
        getViewContent(viewDataBinding.incMissionVibrate).visibility = View.GONE

        viewDataBinding.svContainer.setOnScrollChangeListener { _: NestedScrollView?, _: Int, scrollY: Int, _: Int, _: Int ->
            // 스크롤 시 툴바 구분선 표시
            if (scrollY == 0) {
                viewDataBinding.incToolbar.vDivider.visibility = View.GONE
            } else {
                viewDataBinding.incToolbar.vDivider.visibility = View.VISIBLE
            }
        }
    }

    private fun setCheckListenerSwitch() {
        val holidaySwitch = getViewSwitch(viewDataBinding.incMissionHoliday)
        val missionSwitch = getViewSwitch(viewDataBinding.incMissionSetting)
        val ringtoneSwitch = getViewSwitch(viewDataBinding.incMissionAlarmRing)
        val vibrateSwitch = getViewSwitch(viewDataBinding.incMissionVibrate)
        val repeatSwitch = getViewSwitch(viewDataBinding.incMissionRepeat)

        holidaySwitch.setOnCheckedChangeListener { _: CompoundButton?, isChecked: Boolean -> viewModel.isEnableHoliday = isChecked }

        // Turning the mission on or off also drives the repeat setting, so the repeat row is
        // refreshed here too.
        missionSwitch.setOnCheckedChangeListener { _: CompoundButton?, isChecked: Boolean ->
            viewModel.isEnableMission = isChecked
            viewModel.setRepeatInfinityFromMission(isChecked) // 미션 해제시 무한 반복 해제, 설정시 무한 반복 설정
            setViewRepeatInfinityFromMission(isChecked)
        }

        ringtoneSwitch.setOnCheckedChangeListener { _: CompoundButton?, isChecked: Boolean -> viewModel.isEnableRingtone = isChecked }

        vibrateSwitch.setOnCheckedChangeListener { _: CompoundButton?, isChecked: Boolean -> viewModel.isEnableVibrate = isChecked }

        // While a mission is enabled, repeat cannot be turned off. The switch is forced back on
        // and a toast explains why. Forcing it on fires this listener again with isChecked true,
        // which stores the repeat as enabled.
        repeatSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked || !viewModel.isEnableMission) {
                viewModel.isEnableRepeat = isChecked
            } else {
                buttonView.isChecked = true
                val text = resources.getString(R.string.mission_alarm_alert_not_off_repeat_mission)
                showToast(text)
            }
        }
    }

    /**
     * TimePicker.hour and minute exist only from API 23. Older versions need currentHour and
     * currentMinute.
     */
    fun setTime(hour: Int, minute: Int) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            viewDataBinding.tpAlarmTime.hour = hour
            viewDataBinding.tpAlarmTime.minute = minute
        } else {
            viewDataBinding.tpAlarmTime.currentHour = hour
            viewDataBinding.tpAlarmTime.currentMinute = minute
        }

        // selectAmPm is always set to the PM constant, whatever the hour. selectTime is not
        // zero-padded, so 6:05 becomes "6:5".
        selectAmPm = MissionAlarmController.ALARM_TIME_PM
        selectTime = "$hour:$minute"
    }

    /**
     * Each day is checked by substring, so repeatDayOfWeek holds the day constants joined together
     * in any order.
     */
    fun setWeek(repeatDayOfWeek: String) {
        setViewDayOfWeek(ALARM_REPEAT_MONDAY, repeatDayOfWeek.contains(ALARM_REPEAT_MONDAY))
        setViewDayOfWeek(ALARM_REPEAT_TUESDAY, repeatDayOfWeek.contains(ALARM_REPEAT_TUESDAY))
        setViewDayOfWeek(ALARM_REPEAT_WEDNESDAY, repeatDayOfWeek.contains(ALARM_REPEAT_WEDNESDAY))
        setViewDayOfWeek(ALARM_REPEAT_THURSDAY, repeatDayOfWeek.contains(ALARM_REPEAT_THURSDAY))
        setViewDayOfWeek(ALARM_REPEAT_FRIDAY, repeatDayOfWeek.contains(ALARM_REPEAT_FRIDAY))
        setViewDayOfWeek(ALARM_REPEAT_SATURDAY, repeatDayOfWeek.contains(ALARM_REPEAT_SATURDAY))
        setViewDayOfWeek(ALARM_REPEAT_SUNDAY, repeatDayOfWeek.contains(ALARM_REPEAT_SUNDAY))
    }

    fun setViewHoliday(isHoliday: Boolean) {
        getViewSwitch(viewDataBinding.incMissionHoliday).isChecked = isHoliday
        setViewHoliday()
    }

    /**
     * Holiday-off only applies to weekly alarms. With no repeat days, the row is greyed out and
     * both the switch and the stored value are forced off.
     */
    fun setViewHolidayEnable() {
        val enableHoliday = !viewModel.alarmItem.isEmptyRepeatDayOfWeek
        viewDataBinding.incMissionHoliday.root.isEnabled = enableHoliday
        val holidaySwitch = getViewSwitch(viewDataBinding.incMissionHoliday)
        val holidayText = getViewSubject(viewDataBinding.incMissionHoliday)
        val holidayContent = getViewContent(viewDataBinding.incMissionHoliday)
        holidaySwitch.isEnabled = enableHoliday
        holidayText.isEnabled = enableHoliday
        holidayContent.isEnabled = enableHoliday
        if (enableHoliday) {
            holidayText.setTextColor(ContextCompat.getColor(this, R.color.color_333333))
            setViewHoliday()
        } else {
            holidayText.setTextColor(ContextCompat.getColor(this, R.color.color_b2b2b2))
            holidayContent.setTextColor(ContextCompat.getColor(this, R.color.color_b2b2b2))
            holidaySwitch.isChecked = false
            viewModel.isEnableHoliday = false
        }
    }

    private fun setViewHoliday() {
        val holidayContent = getViewContent(viewDataBinding.incMissionHoliday)
        if (viewModel.alarmItem.holidayTempInclude) {
            holidayContent.text = resources.getString(R.string.mission_alarm_substitute_holiday_off)
            holidayContent.setTextColor(ContextCompat.getColor(this@MissionAlarmRegisterActivity, R.color.mainColor))
        } else {
            holidayContent.text = resources.getString(R.string.mission_alarm_substitute_holiday_off_not)
            holidayContent.setTextColor(ContextCompat.getColor(this@MissionAlarmRegisterActivity, R.color.color_666666))
        }
    }

    fun setViewMission(isMission: Boolean) {
        getViewSwitch(viewDataBinding.incMissionSetting).isChecked = isMission
        setViewMission()
    }

    private fun setViewMission() {
        getViewContent(viewDataBinding.incMissionSetting).text =
            resources.getString(
                R.string.mission_alarm_mission_type_and_count,
                viewModel.getMissionTitle(this),
                viewModel.alarmItem.missionCount.toString()
            )
    }

    private fun setViewDelay() {
        val repeatInterval = viewModel.alarmItem.delayMinute.toString()
        // A delayCount of -1 means repeat without limit, shown with the loop text instead of a
        // count.
        val repeatCount = if (viewModel.alarmItem.delayCount == -1) {
            resources.getString(R.string.mission_alarm_repeat_loop)
        } else resources.getString(R.string.mission_alarm_repeat_item_count, viewModel.alarmItem.delayCount.toString())

        getViewContent(viewDataBinding.incMissionRepeat).text = resources.getString(R.string.mission_alarm_repeat_type_and_count, repeatInterval, repeatCount)
    }

    fun setViewLabel(label: String) {
        viewDataBinding.etAlarmName.setText(label)
    }

    fun setRingtone(isRingtone: Boolean, title: String) {
        getViewSwitch(viewDataBinding.incMissionAlarmRing).isChecked = isRingtone
        setRingtoneName(title)
    }

    /**
     * The title falls back in this order: the given title, then the system default alarm
     * ringtone's title, then the bundled raw sound's name. An empty title counts as "none chosen".
     */
    private fun setRingtoneName(title: String) {
        val ringtoneContent = getViewContent(viewDataBinding.incMissionAlarmRing)
        val defRingtone = RingtoneManager.getRingtone(this, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM))
        ringtoneContent.text = if (title.isNotEmpty()) title else if (defRingtone != null) defRingtone.getTitle(this@MissionAlarmRegisterActivity) else MissionAlarmUtils.getRawSoundName(
            this@MissionAlarmRegisterActivity,
            R.raw.always_my_friend
        )
    }

    fun setVibrate(isVibrate: Boolean) {
        getViewSwitch(viewDataBinding.incMissionVibrate).isChecked = isVibrate
    }

    fun setDelay(isDelay: Boolean) {
        getViewSwitch(viewDataBinding.incMissionRepeat).isChecked = isDelay
        setViewDelay()
    }

    private fun clickListenerCalendar() {
        viewDataBinding.ivAlarmEdit.setOnClickListener { showCalendarDialog() }
    }

    private fun clickListenerDayOfWeek() {
        viewDataBinding.tvMonday.setOnClickListener { setViewAndItemDayOfWeek(ALARM_REPEAT_MONDAY) }
        viewDataBinding.tvTuesday.setOnClickListener { setViewAndItemDayOfWeek(ALARM_REPEAT_TUESDAY) }
        viewDataBinding.tvWednesday.setOnClickListener { setViewAndItemDayOfWeek(ALARM_REPEAT_WEDNESDAY) }
        viewDataBinding.tvThursday.setOnClickListener { setViewAndItemDayOfWeek(ALARM_REPEAT_THURSDAY) }
        viewDataBinding.tvFriday.setOnClickListener { setViewAndItemDayOfWeek(ALARM_REPEAT_FRIDAY) }
        viewDataBinding.tvSaturday.setOnClickListener { setViewAndItemDayOfWeek(ALARM_REPEAT_SATURDAY) }
        viewDataBinding.tvSunday.setOnClickListener { setViewAndItemDayOfWeek(ALARM_REPEAT_SUNDAY) }
    }

    private fun clickListenerIncludeView() {
        viewDataBinding.incMissionHoliday.setClickListener {
            val item = viewModel.alarmItem
            // The holiday screen receives 0 when holidayTempInclude is true and 1 otherwise.
            val intent = MissionAlarmSetHolidayActivity.newIntent(
                this@MissionAlarmRegisterActivity,
                isLockScreenStart,
                if (item.holidayTempInclude) 0 else 1,
                item.holidayOff
            )
            startActivityForResult(intent, RequestCode.holiday)
        }
        viewDataBinding.incMissionSetting.setClickListener {
            val item = viewModel.alarmItem
            // The mission type is always passed as "break_ice", whatever mission is stored.
            val intent = MissionAlarmSetMissionActivity.newIntent(this, isLockScreenStart, "break_ice", item.missionCount, item.missionOnOff)
            startActivityForResult(intent, RequestCode.mission)
        }
        viewDataBinding.incMissionAlarmRing.setClickListener {
            val item = viewModel.alarmItem
            val intent = MissionAlarmSetRingtoneActivity.newIntent(this, isLockScreenStart, item.ringtoneId, item.ringtoneVolume, item.ringtoneOnOff)
            startActivityForResult(intent, RequestCode.ringtone)
        }
        viewDataBinding.incMissionRepeat.setClickListener {
            val alarmItem = viewModel.alarmItem
            val intent = MissionAlarmSetRepeatActivity.newIntent(
                this, isLockScreenStart, alarmItem.delayMinute, alarmItem.delayCount, alarmItem.isDelay, alarmItem.missionOnOff)
            startActivityForResult(intent, RequestCode.repeat)
        }
    }

    /**
     * This toggles one weekday. If the day is already set, it is removed. Otherwise it is added.
     */
    private fun setViewAndItemDayOfWeek(week: String) {
        val isRemove = viewModel.alarmItem.hasRepeatDayOfWeek(week)
        setViewDayOfWeek(week, !isRemove)
        if (isRemove) viewModel.removeRepeatDayOfWeek(week) else viewModel.putRepeatDayOfWeek(week)

        setViewTitleWeek()

        // A weekly repeat and a single date cannot coexist. Choosing any weekday drops the date.
        // Clearing the last weekday makes the alarm a one-time alarm on today if the time is still
        // ahead, or on tomorrow if not.
        if (!viewModel.alarmItem.isEmptyRepeatDayOfWeek) {
            viewModel.removeDate()
            viewModel.isDatePicked = false
        } else {
            if (DateTimeUtils.isAfterNowTime(viewModel.alarmItem.hour, viewModel.alarmItem.minute)) {
                viewModel.setDateToday()
            } else
                viewModel.setDateTomorrow()
            viewModel.isDatePicked = false
        }
        // This must run after the repeat days change, because holiday enablement depends on
        // whether any remain.
        setViewHolidayEnable()
    }

    /**
     * This shows the next date a one-time alarm will ring, and keeps the stored today/tomorrow
     * choice in line with the current time.
     */
    fun setViewAlarmDate() {
        // A one-time alarm with no date at all starts as today before the branches below run.
        if (viewModel.alarmItem.isEmptyRepeatDayOfWeek && viewModel.isEmptyDate()) {
            viewModel.setDateToday()
        }
        val hour = viewModel.alarmItem.hour
        val minute = viewModel.alarmItem.minute
        // A today date, or any date not picked by hand, follows the time. If the time is still
        // ahead today it stays today, otherwise it moves to tomorrow. Calendar.MONTH is
        // zero-based, hence the + 1.
        val repeatDate: String = if (viewModel.isDateToday() || !viewModel.isDatePicked) {
            val calendar = Calendar.getInstance()
            if (DateTimeUtils.isAfterNowTime(hour, minute)) {
                val month = calendar[Calendar.MONTH] + 1
                val day = calendar[Calendar.DAY_OF_MONTH]
                val week = SpannableUtil().getWeekFirstCharacter(calendar[Calendar.DAY_OF_WEEK], this)
                viewModel.setDateToday()
                resources.getString(R.string.mission_alarm_repeat_today, month.toString(), day.toString(), week)
            } else {
                val calendarTomorrow = Calendar.getInstance()
                calendarTomorrow.add(Calendar.DATE, 1)
                val month = calendarTomorrow[Calendar.MONTH] + 1
                val day = calendarTomorrow[Calendar.DAY_OF_MONTH]
                val week = SpannableUtil().getWeekFirstCharacter(calendarTomorrow[Calendar.DAY_OF_WEEK], this)
                viewModel.setDateTomorrow()
                resources.getString(R.string.mission_alarm_repeat_tomorrow, month.toString(), day.toString(), week)
            }
        } else if (viewModel.isDateTomorrow()) {
            val afterNowTime = DateTimeUtils.isAfterNowTime(hour, minute)
            // A tomorrow date that was picked by hand stays tomorrow. An automatic one goes back
            // to today once the time is again ahead of now.
            if (viewModel.isDatePicked || !afterNowTime) {
                val calendar: Calendar = viewModel.getDateTomorrow()
                val month = calendar[Calendar.MONTH] + 1
                val day = calendar[Calendar.DAY_OF_MONTH]
                val week = SpannableUtil().getWeekFirstCharacter(calendar[Calendar.DAY_OF_WEEK], this)
                viewModel.setDateTomorrow()
                resources.getString(R.string.mission_alarm_repeat_tomorrow, month.toString(), day.toString(), week)
            } else {
                val calendarToday = Calendar.getInstance()
                val month = calendarToday[Calendar.MONTH] + 1
                val day = calendarToday[Calendar.DAY_OF_MONTH]
                val week = SpannableUtil().getWeekFirstCharacter(calendarToday[Calendar.DAY_OF_WEEK], this)
                viewModel.setDateToday()
                resources.getString(R.string.mission_alarm_repeat_today, month.toString(), day.toString(), week)
            }
        } else {
            // Any other date was picked from the calendar and is shown exactly as stored.
            val calendar: Calendar = DateTimeUtils.toMissionAlarmDateCalendar(viewModel.alarmItem.date)
            val month = calendar[Calendar.MONTH] + 1
            val day = calendar[Calendar.DAY_OF_MONTH]
            val week = SpannableUtil().getWeekFirstCharacter(calendar[Calendar.DAY_OF_WEEK], this)
            resources.getString(R.string.mission_alarm_repeat_date, month.toString(), day.toString(), week)
        }
        viewDataBinding.tvRepeat.text = repeatDate
    }

    /**
     * With no repeat days, the line shows the one-time date. With all seven days, it shows "every
     * day". Otherwise it lists the days from Sunday to Saturday.
     */
    private fun setViewTitleWeek() {
        if (viewModel.alarmItem.isEmptyRepeatDayOfWeek) {
            setViewAlarmDate()
        } else if (viewModel.alarmItem.isRepeatEveryDay) {
            viewDataBinding.tvRepeat.text = getString(R.string.mission_alarm_every_day)
        } else {
            var stringResult = resources.getString(R.string.mission_alarm_every_week)
            val sunday = viewModel.alarmItem.hasRepeatDayOfWeek(ALARM_REPEAT_SUNDAY)
            // The first day follows the header after a space, and later days follow a comma. This
            // works by checking whether anything has been added to the header yet. For example,
            // Sunday and Wednesday give "<every week> <sun>,<wed>".
            val prefix = if (stringResult.equals(resources.getString(R.string.mission_alarm_every_week))) " " else ","
            if (sunday) stringResult = stringResult + prefix + resources.getString(R.string.mission_alarm_week_sun)
            val monday = viewModel.alarmItem.hasRepeatDayOfWeek(ALARM_REPEAT_MONDAY)
            val prefix2 = if (stringResult.equals(resources.getString(R.string.mission_alarm_every_week))) " " else ","
            if (monday) stringResult = stringResult + prefix2 + resources.getString(R.string.mission_alarm_week_mon)
            val tuesday = viewModel.alarmItem.hasRepeatDayOfWeek(ALARM_REPEAT_TUESDAY)
            val prefix3 = if (stringResult.equals(resources.getString(R.string.mission_alarm_every_week))) " " else ","
            if (tuesday) stringResult = stringResult + prefix3 + resources.getString(R.string.mission_alarm_week_tue)
            val wednesday = viewModel.alarmItem.hasRepeatDayOfWeek(ALARM_REPEAT_WEDNESDAY)
            val prefix4 = if (stringResult.equals(resources.getString(R.string.mission_alarm_every_week))) " " else ","
            if (wednesday) stringResult = stringResult + prefix4 + resources.getString(R.string.mission_alarm_week_wed)
            val thursday = viewModel.alarmItem.hasRepeatDayOfWeek(ALARM_REPEAT_THURSDAY)
            val prefix5 = if (stringResult.equals(resources.getString(R.string.mission_alarm_every_week))) " " else ","
            if (thursday) stringResult = stringResult + prefix5 + resources.getString(R.string.mission_alarm_week_thu)
            val friday = viewModel.alarmItem.hasRepeatDayOfWeek(ALARM_REPEAT_FRIDAY)
            val prefix6 = if (stringResult.equals(resources.getString(R.string.mission_alarm_every_week))) " " else ","
            if (friday) stringResult = stringResult + prefix6 + resources.getString(R.string.mission_alarm_week_fri)
            val saturday = viewModel.alarmItem.hasRepeatDayOfWeek(ALARM_REPEAT_SATURDAY)
            val prefix7 = if (stringResult.equals(resources.getString(R.string.mission_alarm_every_week))) " " else ","
            if (saturday) stringResult = stringResult + prefix7 + resources.getString(R.string.mission_alarm_week_sat)
            viewDataBinding.tvRepeat.text = stringResult
        }
    }

    /**
     * This resets every weekday view to unselected. It is used after a calendar date is picked,
     * since a single date replaces the weekly repeat.
     */
    private fun initViewDayOfWeek() {
        getViewDayOfWeek(ALARM_REPEAT_MONDAY)?.let { view ->
            view.background = null
            view.setTextColor(ContextCompat.getColor(this, R.color.text_bbbbbb))
        }
        getViewDayOfWeek(ALARM_REPEAT_TUESDAY)?.let { view ->
            view.background = null
            view.setTextColor(ContextCompat.getColor(this, R.color.text_bbbbbb))
        }
        getViewDayOfWeek(ALARM_REPEAT_WEDNESDAY)?.let { view ->
            view.background = null
            view.setTextColor(ContextCompat.getColor(this, R.color.text_bbbbbb))
        }
        getViewDayOfWeek(ALARM_REPEAT_THURSDAY)?.let { view ->
            view.background = null
            view.setTextColor(ContextCompat.getColor(this, R.color.text_bbbbbb))
        }
        getViewDayOfWeek(ALARM_REPEAT_FRIDAY)?.let { view ->
            view.background = null
            view.setTextColor(ContextCompat.getColor(this, R.color.text_bbbbbb))
        }
        getViewDayOfWeek(ALARM_REPEAT_SATURDAY)?.let { view ->
            view.background = null
            view.setTextColor(ContextCompat.getColor(this, R.color.text_bbbbbb))
        }
        getViewDayOfWeek(ALARM_REPEAT_SUNDAY)?.let { view ->
            view.background = null
            view.setTextColor(ContextCompat.getColor(this, R.color.text_bbbbbb))
        }
    }

    private fun setViewDayOfWeek(day: String, isSet: Boolean) {
        getViewDayOfWeek(day)?.let { view ->
            if (isSet) {
                view.background = ContextCompat.getDrawable(this, R.drawable.circle_009bff)
                view.setTextColor(ContextCompat.getColor(this, R.color.mainColor))
            } else {
                view.background = null
                view.setTextColor(ContextCompat.getColor(this, R.color.text_bbbbbb))
            }
        }
    }

    /**
     * This returns null for any string that is not one of the seven day constants, and callers
     * then do nothing.
     */
    private fun getViewDayOfWeek(dayOfWeek: String): TextView? {
        return when (dayOfWeek) {
            ALARM_REPEAT_MONDAY -> viewDataBinding.tvMonday
            ALARM_REPEAT_TUESDAY -> viewDataBinding.tvTuesday
            ALARM_REPEAT_WEDNESDAY -> viewDataBinding.tvWednesday
            ALARM_REPEAT_THURSDAY -> viewDataBinding.tvThursday
            ALARM_REPEAT_FRIDAY -> viewDataBinding.tvFriday
            ALARM_REPEAT_SATURDAY -> viewDataBinding.tvSaturday
            ALARM_REPEAT_SUNDAY -> viewDataBinding.tvSunday
            else -> null
        }
    }

    /**
     * Enabling a mission always checks the repeat switch. Disabling it restores the switch to the
     * item's own isDelay value.
     */
    private fun setViewRepeatInfinityFromMission(isEnableRepeatInfinity: Boolean) {
        val repeatSwitch = getViewSwitch(viewDataBinding.incMissionRepeat)
        repeatSwitch.isChecked = if (isEnableRepeatInfinity) true else viewModel.alarmItem.isDelay
        viewModel.setRepeatInfinityFromMission(isEnableRepeatInfinity)
        setViewDelay()
    }

    /**
     * The dialog is built once and reused. On every show it is reset to the item's current date,
     * so a dismissed selection never lingers.
     */
    private fun showCalendarDialog() {
        if (dialogCalendar == null) {
            val calendar = viewModel.getYearMonthDay()
            dialogCalendar = MissionAlarmCalendarDialog(context!!, calendar.first, calendar.second, calendar.third).apply {
                setDialogListener(object : MissionAlarmCalendarDialog.DialogListener {
                    override fun onSelectDate(year: Int, month: Int, dayOfMonth: Int) {
                        // A date and time already in the past is rejected with a toast, and the
                        // alarm falls back to an automatic tomorrow date.
                        if (DateTimeUtils.isBeforeNow(year, month, dayOfMonth, viewModel.alarmItem.hour, viewModel.alarmItem.minute)) {
                            val alertText = this@MissionAlarmRegisterActivity.resources.getString(R.string.mission_alarm_alert_before_date)
                            showToast(alertText)
                            viewModel.isDatePicked = false
                            viewModel.setDateTomorrow()
                        } else {
                            val isSelectedDayToday = DateTimeUtils.isToday(year, month, dayOfMonth)
                            viewModel.setDate(year, month, dayOfMonth)
                            // A date chosen for today counts as not picked, so setViewAlarmDate
                            // can still move it to tomorrow once the time passes.
                            viewModel.isDatePicked = !isSelectedDayToday
                        }
                        initViewDayOfWeek()
                        setViewAlarmDate()
                        setViewHolidayEnable()
                    }
                })
            }
        }
        dialogCalendar?.let {
            if (!it.isShowing) {
                val calendarDate = viewModel.getYearMonthDay()
                it.setDate(calendarDate.first, calendarDate.second, calendarDate.third)
                // The backdrop is black with alpha 204 of 255, which is about 80% opacity.
                it.setBackgroundColor(Color.argb(204, Color.red(Color.BLACK), Color.green(Color.BLACK), Color.blue(Color.BLACK)))
                it.setOutSideDismiss(false)
                it.showPopupWindow()
            }
        }
    }

    /**
     * The label is stored first so the save includes it. Nothing is saved unless the alarm time is
     * later than now.
     */
    private fun registerAlarm() {
        viewModel.setAlarmLabel(viewDataBinding.etAlarmName.text.toString())

        if (viewModel.isAlarmTimeAfterNow(this)) {
            viewModel.insert(this) { isChanged: Boolean, isLabel: Boolean ->
                val intent = Intent()
                intent.putExtra(IntentKey.POSITION, selectedPosition)
                // The caller refreshes its list only if the alarm or its label changed. The
                // position identifies which row to update.
                intent.putExtra(IntentKey.REFRESH_LIST, isChanged || isLabel)
                setResult(RESULT_OK, intent)
                finish()
            }
        } else {
            val text = getString(R.string.mission_alarm_alarm_time_is_before_or_equal)
            showToast(text)
        }
    }

    private fun getViewSubject(viewItem: ItemMissionAlarmRegisterBinding): TextView {
        return viewItem.tvSubject
    }

    private fun getViewContent(viewItem: ItemMissionAlarmRegisterBinding): TextView {
        return viewItem.tvContent
    }

    private fun getViewSwitch(viewItem: ItemMissionAlarmRegisterBinding): SwitchCompat {
        return viewItem.switchOff
    }
}
