package com.dalrenex.timetable2.v2.missionalarm.list

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.dalrenex.timetable2.R
import com.dalrenex.timetable2.databinding.ActivityMissionAlarmListBinding
import com.dalrenex.timetable2.v2.base.BaseKotlinView
import com.dalrenex.timetable2.v2.missionalarm.MissionAlarmController
import com.dalrenex.timetable2.v2.missionalarm.MissionAlarmModel
import com.dalrenex.timetable2.v2.missionalarm.delay.MissionAlarmIngDelayActivity
import com.dalrenex.timetable2.v2.missionalarm.list.edit.MissionAlarmListEditActivity
import com.dalrenex.timetable2.v2.missionalarm.preview.MissionAlarmPreviewAlarmActivity
import com.dalrenex.timetable2.v2.missionalarm.register.MissionAlarmRegisterActivity
import com.dalrenex.timetable2.v2.missionalarm.tutorial.MissionAlarmTutorialActivity
import com.dalrenex.timetable2.v2.missionalarm.util.MissionAlarmTracking
import com.dalrenex.timetable2.v2.missionalarm.util.MissionAlarmUtils

/**
 * The list of mission alarms. The header shows the next alarm to ring, or a banner when none is on;
 * each row can be switched on and off, opened for editing, or, while it waits to ring again, opened
 * on its delay screen.
 */
class MissionAlarmListActivity :
    BaseKotlinView<ActivityMissionAlarmListBinding, MissionAlarmListViewModel>() {

    override var layoutResourceId = R.layout.activity_mission_alarm_list
    override var viewModel: MissionAlarmListViewModel = MissionAlarmListViewModel()

    private val adapter by lazy {
        MissionAlarmListAdapter(
            callback = { _, _, item -> openRegister(item.idx) },
            delayClickCallback = { _, _, item -> openDelay(item) },
            itemSwitchCallback = { position, _, isChecked ->
                viewModel.updateOnOff(position, isChecked) {
                    viewModel.checkNearAlarm(this)
                }
            }
        )
    }

    companion object {
        /**
         * From the lock screen the list is kept out of the recent-apps list.
         */
        fun newIntent(context: Context?, isLockScreenStart: Boolean): Intent =
            Intent(context, MissionAlarmListActivity::class.java).apply {
                if (isLockScreenStart)
                    addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
                putExtra("is_lock_screen_start", isLockScreenStart)
            }
    }

    override fun initStartView() {
        MissionAlarmController.instanceAlarmListActivity = this
        MissionAlarmTracking.AlarmList.view(isLockScreenStart)
        viewModel.initDatabase(this)
        viewDataBinding.setViewModel(viewModel)
        initClickListener()
    }

    override fun initDataBinding() {
        viewDataBinding.rvAlarmList.apply {
            layoutManager = LinearLayoutManager(this@MissionAlarmListActivity)
            adapter = this@MissionAlarmListActivity.adapter
        }
        viewModel.missionAlarms.observe(this) {
            adapter.submitList(it)
        }
    }

    override fun initAfterBinding() {
        viewModel.downHoliday(this)
    }

    override fun onResume() {
        super.onResume()
        // Alarms may have been added, edited or rung while another screen was on top.
        viewModel.initList(this)
    }

    override fun onDestroy() {
        if (MissionAlarmController.instanceAlarmListActivity == this) {
            MissionAlarmController.instanceAlarmListActivity = null
        }
        super.onDestroy()
    }

    private fun initClickListener() {
        viewDataBinding.incToolbar.ivBack.setOnClickListener { finish() }
        viewDataBinding.ivCreate.setOnClickListener {
            MissionAlarmTracking.AlarmList.add()
            openRegister(-1)
        }
        viewDataBinding.tvAlarmEmptyAdd.setOnClickListener {
            MissionAlarmTracking.AlarmList.add()
            openRegister(-1)
        }
        viewDataBinding.ivAlarmMore.setOnClickListener {
            MissionAlarmTracking.AlarmList.edit()
            startActivity(MissionAlarmListEditActivity.newIntent(this, isLockScreenStart))
        }
        viewDataBinding.llPreviewAlarm.setOnClickListener {
            MissionAlarmTracking.Preview.click()
            startActivity(MissionAlarmPreviewAlarmActivity.newIntent(this))
        }
    }

    /**
     * Opens the register screen; -1 registers a new alarm, any other index edits that alarm.
     */
    private fun openRegister(alarmIdx: Int) {
        startActivity(MissionAlarmRegisterActivity.newIntent(this, isLockScreenStart, alarmIdx))
    }

    private fun openDelay(item: MissionAlarmModel) {
        startActivity(MissionAlarmIngDelayActivity.newIntent(this, item.idx))
    }

    /**
     * Shows the tutorial once the list has loaded, unless the user has turned it off or it was
     * shown within the last day.
     */
    fun checkCanOpenTutorial() {
        if (MissionAlarmUtils.canOpenTutorial(this)) {
            MissionAlarmUtils.setOpenTutorialTime(this)
            startActivity(MissionAlarmTutorialActivity.newIntent(this, isLockScreenStart))
        }
    }

    /**
     * With alarms the list shows; without any the empty view with its add button does.
     */
    fun initAlarmText(hasAlarm: Boolean) {
        viewDataBinding.rvAlarmList.visibility = if (hasAlarm) View.VISIBLE else View.GONE
        viewDataBinding.llAlarmEmpty.visibility = if (hasAlarm) View.GONE else View.VISIBLE
    }

    /**
     * The banner image stands in the header while no alarm is on; otherwise the next alarm's text.
     */
    fun setHeaderImageOrText(isImage: Boolean) {
        viewDataBinding.ivHeaderBanner.visibility = if (isImage) View.VISIBLE else View.GONE
        viewDataBinding.clAlarmContent.visibility = if (isImage) View.GONE else View.VISIBLE
    }

    /**
     * Shows only the main line of the header, without the lines around the time.
     */
    fun setHeaderTextVisibleOnlyMain(isOnlyMain: Boolean) {
        val visibility = if (isOnlyMain) View.GONE else View.VISIBLE
        viewDataBinding.tvRecentAlarmText1.visibility = visibility
        viewDataBinding.tvRecentAlarmText2.visibility = visibility
    }

    fun setHeaderText(text: String) {
        viewDataBinding.tvRecentAlarm.text = text
    }

    fun setHeaderTimeText(text: String) {
        viewDataBinding.tvRecentAlarmTime.text = text
    }

    /**
     * The alarm rings again in the given number of minutes.
     */
    fun setHeaderTextDelayAlarmTime(minuteLeft: Int) {
        setHeaderTimeText(getString(R.string.mission_alarm_repeat_item_minute, minuteLeft.toString()))
    }

    /**
     * Date and time of the next alarm, e.g. "3/14 (Mon) 07 : 30".
     */
    fun setHeaderTextRecentAlarmDate(month: Int, dayOfMonth: Int, week: String, hour: Int, minute: Int) {
        val date = getString(R.string.mission_alarm_repeat_date, month.toString(), dayOfMonth.toString(), week)
        val time = getString(R.string.mission_alarm_repeat_time_space, hour, minute)
        setHeaderTimeText("$date $time")
    }
}
