/*
 * Shows a full-screen alarm preview that can turn the display on above the lock screen, and starts
 * vibration through its view model once bindings are ready. While resumed, it listens for the
 * minute tick and lets the view model redraw the date and time through setAlarmDate and
 * setAlarmTime. The instance is published to MissionAlarmController from creation to destruction,
 * so stopAlarm can also be called from outside. Back presses are ignored; the preview ends only
 * through its stop and finish controls or an outside stopAlarm call.
 */
package com.dalrenex.timetable2.v2.missionalarm.preview

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.View
import android.view.WindowManager.LayoutParams
import com.dalrenex.timetable2.R
import com.dalrenex.timetable2.databinding.ActivityMissionAlarmIngAlarmBinding
import com.dalrenex.timetable2.v2.base.BaseKotlinView
import com.dalrenex.timetable2.v2.lockscreen.utils.SpannableUtil
import com.dalrenex.timetable2.v2.missionalarm.MissionAlarmController
import java.util.Calendar
import org.jetbrains.anko.setTextColorResource

class MissionAlarmPreviewAlarmActivity:
    BaseKotlinView<ActivityMissionAlarmIngAlarmBinding, MissionAlarmPreviewAlarmViewModel>() {
    override var layoutResourceId = R.layout.activity_mission_alarm_ing_alarm
    override var viewModel = MissionAlarmPreviewAlarmViewModel()

    override fun initStartView() {
        isLockScreenStart = true
        // Lets the screen wake the display, appear above the keyguard and stay on while shown.
        window.addFlags(LayoutParams.FLAG_TURN_SCREEN_ON
                or LayoutParams.FLAG_SHOW_WHEN_LOCKED
                or LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun initDataBinding() {
        // The re-alarm counter has no role in a preview, so it is removed from the layout.
        viewDataBinding.tvCountReAlarm.visibility = View.GONE

        viewDataBinding.tvCloseAlarm.setOnClickListener {
            clickStopAlarm()
        }

        viewDataBinding.tvDelayAlarm.setOnClickListener {
            // Snoozing is not simulated: the delay button only shows a warning toast.
            showToast(getString(R.string.mission_alarm_preview_delay_warning))
        }

        // This overlay gives the preview an exit that skips the mission screen.
        viewDataBinding.incPreviewFinish.visibility = View.VISIBLE
        viewDataBinding.incPreviewFinish.setOnClickListener {
            clickPreviewFinish()
        }
    }

    override fun initAfterBinding() {
        // Vibration starts before the views are filled in.
        viewModel.initAlarm(this)
        initViews()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate so the controller already points at this screen while the base
        // class creates it; it is cleared in onDestroy.
        MissionAlarmController.instancePreviewAlarmActivity = this
        super.onCreate(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()

        // Registered in onResume and removed in onPause, so ticks only redraw a visible screen and
        // each unregister has a matching register.
        registerReceiverTimeTick()
    }

    override fun onPause() {
        super.onPause()

        unregisterReceiverTimeTick()
    }

    override fun onDestroy() {
        MissionAlarmController.instancePreviewAlarmActivity = null
        super.onDestroy()
    }

    // 뒤로가기 무시
    override fun onBackPressed() {}

    /**
     * View
     **/

    // 뷰 초기화
    private fun initViews() {
        // This first draw always uses the 24-hour HOUR_OF_DAY; the 12-hour setting is applied only
        // later, by the view model on each tick.
        val date = Calendar.getInstance()
        // Calendar months are zero-based, so March (2) shows as 3.
        val month = date[Calendar.MONTH] + 1
        val day = date[Calendar.DAY_OF_MONTH]
        val hour = date[Calendar.HOUR_OF_DAY]
        val minute = date[Calendar.MINUTE]
        val week = SpannableUtil().getWeek(date[Calendar.DAY_OF_WEEK], context)

        setAlarmTime(hour, minute)
        setAlarmDate(month.toString(), day.toString(), week)
        setDelayMinutes()

        // INVISIBLE hides the label but keeps its space, so the layout does not shift.
        viewDataBinding.tvLabel.visibility = View.INVISIBLE

        viewDataBinding.run {
            tvTime.setTextColorResource(R.color.mission_alarm_preview_text_color)
            tvDate.setTextColorResource(R.color.mission_alarm_preview_text_color)
            tvDelayAlarm.setTextColorResource(R.color.mission_alarm_preview_text_color)
            tvDelayAlarm.setBackgroundResource(R.drawable.bg_mission_alarm_ing_delay_alarm_preview)
        }
    }

    fun setAlarmTime(hour: Int, minutes: Int) {
        // The format string receives the hour, then the minutes, as integers, e.g. 7 and 5.
        viewDataBinding.tvTime.text = getString(R.string.mission_alarm_repeat_time_space, hour, minutes)
    }

    fun setAlarmDate(month: String, day: String, week: String) {
        viewDataBinding.tvDate.text = getString(R.string.mission_alarm_repeat_date_not_block, month, day, week)
    }

    private fun setDelayMinutes() {
        viewDataBinding.tvDelayAlarm.visibility = View.VISIBLE
        viewDataBinding.tvDelayAlarm.text =
            getString(R.string.mission_alarm_minute_later_repeat, 5)
    }

    /**
     * Click
     **/
    // 멈추기 클릭
    private fun clickStopAlarm() {
        // Opens the mission preview first, then silences and closes this screen, so the mission
        // page takes its place.
        startActivity(MissionAlarmPreviewMissionActivity.newIntent(this))
        viewModel.stopAlarm()
        finish()
    }

    // 미리보기 종료 클릭
    private fun clickPreviewFinish() {
        // Ends the preview without the mission step.
        stopAlarm()
    }

    /**
     * Other
     **/

    // 미션 알람 울리기 종료
    fun stopAlarm() {
        // Public so the controller's reference can stop the preview too; vibration is cancelled
        // before finish.
        viewModel.stopAlarm()
        finish()
    }

    // 시간 변하면 화면 시간 변경
    private fun registerReceiverTimeTick() {
        val intentFilter = IntentFilter()
        intentFilter.addAction(Intent.ACTION_TIME_TICK)
        // ACTION_TIME_TICK is sent once a minute and reaches only receivers registered in code,
        // which is why it is registered here at runtime.
        this.registerReceiver(mTimeTickReceiver, intentFilter)
    }

    private fun unregisterReceiverTimeTick() {
        this.unregisterReceiver(mTimeTickReceiver)
    }

    private val mTimeTickReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            when (intent?.action) {
                Intent.ACTION_TIME_TICK -> {
                    // Other actions are ignored; the view model reads the current time and writes
                    // it back through setAlarmDate and setAlarmTime.
                    viewModel.setDigitalClock(this@MissionAlarmPreviewAlarmActivity)
                }
            }
        }
    }

    companion object {
        fun newIntent(context: Context): Intent {
            // Keeps the preview out of the recent-apps list.
            return Intent(context, MissionAlarmPreviewAlarmActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
        }
    }
}
