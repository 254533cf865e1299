package com.dalrenex.timetable2.v2.missionalarm.delay

import android.content.Context
import android.content.Intent
import android.os.CountDownTimer
import com.dalrenex.timetable2.R
import com.dalrenex.timetable2.databinding.ActivityMissionAlarmIngDelayBinding
import com.dalrenex.timetable2.v2.base.BaseKotlinView
import com.dalrenex.timetable2.v2.missionalarm.MissionAlarmController

/**
 * Shown while a mission alarm waits to ring again. It counts down to the next ring; the alarm can
 * be rung at once, or the waiting ended.
 */
class MissionAlarmIngDelayActivity :
    BaseKotlinView<ActivityMissionAlarmIngDelayBinding, MissionAlarmIngDelayViewModel>() {

    override var layoutResourceId = R.layout.activity_mission_alarm_ing_delay
    override var viewModel: MissionAlarmIngDelayViewModel = MissionAlarmIngDelayViewModel()

    private var alarmIdx = -1
    private var delayMinute = 0
    private var delayRepeatCount = 0
    private var remainingMillis = 0L
    private var timer: CountDownTimer? = null

    companion object {
        fun newIntent(context: Context, alarmIdx: Int, delayMinute: Int = 0, delayRepeatCount: Int = 0): Intent =
            Intent(context, MissionAlarmIngDelayActivity::class.java)
                .putExtra(MissionAlarmController.MISSION_ALARM_IDX, alarmIdx)
                .putExtra(MissionAlarmController.MISSION_ALARM_DELAY_MINUTE, delayMinute)
                .putExtra(MissionAlarmController.MISSION_ALARM_DELAY_REPEAT_COUNT, delayRepeatCount)
    }

    override fun initStartView() {
        MissionAlarmController.instanceDelayActivity = this
        alarmIdx = intent.getIntExtra(MissionAlarmController.MISSION_ALARM_IDX, -1)
        delayMinute = intent.getIntExtra(MissionAlarmController.MISSION_ALARM_DELAY_MINUTE, 0)
        delayRepeatCount = intent.getIntExtra(MissionAlarmController.MISSION_ALARM_DELAY_REPEAT_COUNT, 0)
        viewModel.initDatabase(this)
        viewDataBinding.setViewModel(viewModel)
    }

    override fun initDataBinding() {
        viewModel.setDigitalClock(this)
        // Until the stored alarm is read, the countdown starts from the delay length.
        refreshTimer(delayMinute * 60_000L)
    }

    override fun initAfterBinding() {
        viewDataBinding.tvReAlarm.setOnClickListener {
            endTimer()
            viewModel.restartAlarm(this, alarmIdx)
            finishAndSendStopServiceBroadcast()
        }
        viewDataBinding.tvCancelDelayAlarm.setOnClickListener {
            finishAndSendStopServiceBroadcast()
        }
        viewModel.startServiceAndSyncTimer(this, alarmIdx)
    }

    override fun onDestroy() {
        endTimer()
        if (MissionAlarmController.instanceDelayActivity == this) {
            MissionAlarmController.instanceDelayActivity = null
        }
        super.onDestroy()
    }

    fun getDelayRepeatCount(): Int = delayRepeatCount

    fun refreshTimer(millis: Long) {
        remainingMillis = millis.coerceAtLeast(0L)
        showRemainingTime(remainingMillis)
    }

    fun startTimer() {
        endTimer()
        timer = object : CountDownTimer(remainingMillis, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                remainingMillis = millisUntilFinished
                showRemainingTime(millisUntilFinished)
            }

            override fun onFinish() {
                remainingMillis = 0L
                showRemainingTime(0L)
            }
        }.start()
    }

    fun endTimer() {
        timer?.cancel()
        timer = null
    }

    private fun showRemainingTime(millis: Long) {
        val totalSeconds = millis / 1000
        viewDataBinding.tvTime.text = getString(
            R.string.mission_alarm_repeat_time_space,
            (totalSeconds / 60).toInt(),
            (totalSeconds % 60).toInt()
        )
    }

    /**
     * Today's date and the current time, e.g. "3/14 (Mon) 07 : 30".
     */
    fun setAlarmDate(month: String, dayOfMonth: String, week: String, hour: Int, minute: Int) {
        viewDataBinding.tvDate.text = getString(R.string.mission_alarm_repeat_date, month, dayOfMonth, week) +
                " " + getString(R.string.mission_alarm_repeat_time_space, hour, minute)
    }

    /**
     * Closes the screen and stops the service that keeps the delay notification.
     */
    fun finishAndSendStopServiceBroadcast() {
        MissionAlarmController.startOrUpdateMissionAlarmService()
        finish()
        MissionAlarmController.instanceDelayService?.stopDelayService(alarmIdx)
    }
}
