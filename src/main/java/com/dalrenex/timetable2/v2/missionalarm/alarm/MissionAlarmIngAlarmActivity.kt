/*
 * Shows the ringing alarm screen over the lock screen and lets the user stop it or snooze it. The
 * alarm index and snooze count come from the launch intent, and the view model does the loading,
 * sound, scheduling and snoozing, calling back into the set... methods here. Stop, snooze and
 * timeout all set isIntendedFinish before finishing. Leaving the screen any other way arms two
 * delayed runnables in onPause, and onDestroy relaunches the screen with forceStart true. The
 * screen on and off receivers re-arm or cancel those runnables while the activity exists.
 */
package com.dalrenex.timetable2.v2.missionalarm.alarm

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.WindowManager
import com.dalrenex.timetable2.R
import com.dalrenex.timetable2.TSApplication
import com.dalrenex.timetable2.databinding.ActivityMissionAlarmIngAlarmBinding
import com.dalrenex.timetable2.util.AlarmController
import com.dalrenex.timetable2.util.tspreference.PrefLockscreen
import com.dalrenex.timetable2.v2.base.BaseKotlinView
import com.dalrenex.timetable2.v2.lockscreen.v2.ui.LockScreenActivityV2
import com.dalrenex.timetable2.v2.missionalarm.MissionAlarmController
import com.dalrenex.timetable2.v2.missionalarm.delay.MissionAlarmDelayService
import com.dalrenex.timetable2.v2.missionalarm.delay.MissionAlarmIngDelayActivity
import com.dalrenex.timetable2.v2.missionalarm.mission.MissionAlarmIngMissionActivity
import com.dalrenex.timetable2.v2.missionalarm.util.MissionAlarmTracking
import com.dalrenex.timetable2.v2.missionalarm.util.MissionAlarmUtils

class MissionAlarmIngAlarmActivity : BaseKotlinView<ActivityMissionAlarmIngAlarmBinding,
        MissionAlarmIngAlarmViewModel>() {

    override var layoutResourceId = R.layout.activity_mission_alarm_ing_alarm
    override var viewModel = MissionAlarmIngAlarmViewModel()

    /**
     * Both handlers run on the main looper and are created in initStartView. lockingHandler posts
     * lockingTimer, and alarmHardLockHandler posts alarmHardLockTimer. Before initStartView they
     * are null, so the posts and removals do nothing.
     */
    private var lockingHandler: Handler? = null
    private var alarmHardLockHandler: Handler? = null

    /**
     * Built by initRingingTimer, started by startRingingTimer and cancelled in onDestroy; the safe
     * calls make both a no-op if no timer was built.
     */
    private var ringingTimer: CountDownTimer? = null

    /**
     * Overwritten from the intent with a default of 0, so 0 is the first ring; the value is passed
     * to canDelayAlarm and forwarded to the delay and mission screens.
     */
    var delayRepeatCount = 1
    private var alarmIdx = -1
    val lastRingingTime: Long = 59000

    /**
     * Read from the intent and passed to setAlarmItemWithIdx; it is true only when onDestroy
     * relaunched this screen.
     */
    private var forceRestart = false
    /**
     * True means closing the screen is expected. While it is false, onPause arms the lock and
     * relaunch timers and onDestroy starts the screen again.
     */
    var isIntendedFinish = false

    /*******************
     * Activity Callback Methods
     */

    override fun initStartView() {
        MissionAlarmTracking.IngAlarm.view()

        isLockScreenStart = true

        lockingHandler = Handler(Looper.getMainLooper())
        alarmHardLockHandler = Handler(Looper.getMainLooper())

        // These flags let the window show above the keyguard, turn the display on and keep it on
        // while the alarm rings.
        window.addFlags(
            WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED or
                    WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON or
                    WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
        )

        viewModel.initDatabase(this)
    }

    override fun initDataBinding() {
        alarmIdx = intent.getIntExtra(MissionAlarmController.MISSION_ALARM_IDX, -1)
        forceRestart = intent.getBooleanExtra(MissionAlarmController.MISSION_ALARM_FORCE_RESTART, false)
        // A missing extra gives -1, so any index at or below zero cancels the screen.
        if (alarmIdx <= 0) {
            setResult(Activity.RESULT_CANCELED)
            finish()
        }

        // With the default of 0, the repeat label is hidden; INVISIBLE keeps its layout space, so
        // the other views do not shift.
        delayRepeatCount = intent.getIntExtra(MissionAlarmController.MISSION_ALARM_DELAY_REPEAT_COUNT, 0)
        viewDataBinding.tvCountReAlarm.apply {
            visibility = if (delayRepeatCount > 0) View.VISIBLE else View.INVISIBLE
            text = resources.getString(R.string.mission_alarm_ing_alarm_repeat_count, delayRepeatCount)
        }

        //alarmCancelButton
        viewDataBinding.tvCloseAlarm.setOnClickListener {
            clickStopAlarm()
        }
        //alarmDelayButton
        viewDataBinding.tvDelayAlarm.setOnClickListener {
            MissionAlarmTracking.IngAlarm.Click.reAlarmButton()
            cancelAndDelayAlarmAndFinish(true, true)
        }

    }

    override fun initAfterBinding() {
        viewModel.setAlarmItemWithIdx(this, alarmIdx, forceRestart)
        // The request is made only on the first ring and only when the utility allows it; the
        // attempt is saved before the request is sent.
        if (delayRepeatCount == 0 && MissionAlarmUtils.canMissionAlarmRequestIngAlarm(this)) {
            MissionAlarmUtils.saveMissionAlarmRequestIngAlarm(this)
            viewModel.requestIngAlarm()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        MissionAlarmController.instanceAlarmActivity = this
        registerReceiverScreenOff()
        registerReceiverScreenOn()
    }

    override fun onResume() {
        // A screen already closed by its own check (alarm off, or a holiday it skips) keeps its
        // close intended.
        isIntendedFinish = isFinishing
        // isOnTop is a companion field shared by every instance, and alarmHardLockTimer reads it
        // to decide whether a relaunch is needed.
        isOnTop = true
        // TODO: keyguard manager 이용이 방해금지일 때 걸리게 되는지..
        if (viewModel.isKeyguardOn(this))
            isIntendedFinish = true
        super.onResume()
        // The tick receiver is registered on every resume, and onPause removes it only when the
        // leave is not intended.
        registerReceiverTimeTick()
    }

    override fun onPause() {
        isOnTop = false
        super.onPause()

        // An unintended leave, such as the home key or another app on top, starts the 3-second
        // lock check and the forced relaunch timer.
        if (!isIntendedFinish) {
            unregisterReceiverTimeTick()
            hardLockTimerStartAfter3Sec()
            alarmHardLockTimerStartAfterForceTime()
        }
    }

    override fun onDestroy() {
        viewModel.stopAlarm()
        endRingingTimer()
        alarmHardLockTimerRemove()
        unregisterReceiverScreenOff()
        unregisterReceiverScreenOn()
        MissionAlarmController.instanceAlarmActivity = null
        super.onDestroy()

        // Relaunching with forceStart true brings the alarm back after an unexpected destroy; the
        // callback from finishWithCallback runs only after this.
        if (!isIntendedFinish) {
            startActivity(newIntent(this, delayRepeatCount, alarmIdx, true))
        }
        onDestroyCallback?.invoke()
    }

    override fun onBackPressed() {
        // Back never closes the alarm; it only shows a toast.
        showToast(getString(R.string.mission_alarm_toast_back_pressed_ing_alarm))
    }

    /**
     * Set by finishWithCallback and invoked at the end of onDestroy, after the result is set and
     * the screen is torn down.
     */
    private var onDestroyCallback: (() -> Unit)? = null
    fun finishWithCallback(onDestroyCallback: (() -> Unit)) {
        this.onDestroyCallback = onDestroyCallback
        this.finish()
    }

    /*******************
     * UI Support Methods
     */

    fun initRingingTimer(milliTimes: Long) {
        // Ticks every 500 ms, but only onFinish acts: when ringing runs out it snoozes if
        // canDelayAlarm allows, showing the delay screen, or else releases the alarm and closes.
        ringingTimer = object: CountDownTimer(milliTimes, 500) {
            override fun onTick(millisUntilFinished: Long) {
            }

            override fun onFinish() {
                canDelayAlarmOrFinish(true, true)
            }
        }
    }
    fun startRingingTimer() { ringingTimer?.start() }
    private fun endRingingTimer() { ringingTimer?.cancel() }

    fun setAlarmTime(hour: Int, minutes: Int) {
        viewDataBinding.tvTime.text = getString(R.string.mission_alarm_repeat_time_space, hour, minutes)
    }

    fun setAlarmDate(month: String, day: String, week: String) {
        viewDataBinding.tvDate.text = getString(R.string.mission_alarm_repeat_date_not_block, month, day, week)
    }

    fun setLabel(label: String) {
        viewDataBinding.tvLabel.apply {
            visibility = if (label.isEmpty()) View.INVISIBLE else View.VISIBLE
            text = label
        }
    }

    fun setDelayMinutes(delayMinutes: Int) {
        // A delay of 0 minutes hides the snooze button, so the user cannot snooze.
        viewDataBinding.tvDelayAlarm.visibility = if (delayMinutes > 0) {
            View.VISIBLE
        } else {
            View.INVISIBLE
        }
        viewDataBinding.tvDelayAlarm.text = getString(R.string.mission_alarm_minute_later_repeat, delayMinutes)
    }

    /*******************
     * Control Methods
     */

    private fun clickStopAlarm() {
        MissionAlarmTracking.IngAlarm.Click.closeAlarm()
        // The flag is set first so that finishing below neither arms timers nor triggers the
        // relaunch in onDestroy.
        isIntendedFinish = true
        viewModel.stopAlarm()
        stopMissionAlarmService()
        MissionAlarmController.startOrUpdateMissionAlarmService()

        // A mission alarm hands off to the mission screen, carrying the same index and count; a
        // plain alarm schedules its next occurrence and returns RESULT_OK.
        if (viewModel.isMissionAlarm()) {
            finish()
            startActivity(MissionAlarmIngMissionActivity.newIntent(this, delayRepeatCount, alarmIdx))
        } else {
            finishAlarm(Activity.RESULT_OK)
        }
    }

    fun canDelayAlarmOrFinish(isServiceStop: Boolean = true, isShowDelayActivity: Boolean = false) {
        isIntendedFinish = true
        // canDelayAlarm decides by the current snooze count. When no snooze is allowed, the alarm
        // is released and the screen finishes inside the view model's callback.
        if (viewModel.canDelayAlarm(delayRepeatCount)) {
            cancelAndDelayAlarmAndFinish(isServiceStop, isShowDelayActivity)
        } else {
            viewModel.releaseAlarm(this) {
                viewModel.stopAlarm()
                if (isServiceStop) stopMissionAlarmService()
                finish()
            }
        }
    }

    /**
     * Same decision as above, but it sets a result code and runs the caller's callback after
     * destroy instead of opening another screen.
     */
    private fun canDelayAlarmOrFinish(isServiceStop: Boolean = true, resultCode: Int, callback: () -> Unit) {
        isIntendedFinish = true
        if (viewModel.canDelayAlarm(delayRepeatCount)) {
            cancelAndDelayAlarmAndFinish(isServiceStop, resultCode, callback)
        } else {
            viewModel.releaseAlarm(this) {
                viewModel.stopAlarm()
                if (isServiceStop) stopMissionAlarmService()
                setResult(resultCode)
                finishWithCallback(callback)
            }
        }
    }

    private fun cancelAndDelayAlarmAndFinish(isServiceStop: Boolean = true, isShowDelayActivity: Boolean = false) {
        isIntendedFinish = true
        viewModel.stopAlarm()
        // The sound is stopped and the alarm item unregistered before delayAlarm runs, and
        // everything after that waits for its callback.
        viewModel.alarmItem.unregister(this)
        viewModel.delayAlarm(this) {
            if (isServiceStop) stopMissionAlarmService()
            if (isShowDelayActivity) {
                // An open delay screen is closed first, so that only one delay screen for a snooze
                // is shown at a time.
                if (MissionAlarmController.isIngDelay()) MissionAlarmController.instanceDelayActivity?.finishAndSendStopServiceBroadcast()
                startActivity(
                        MissionAlarmIngDelayActivity.newIntent(this,
                                viewModel.alarmItem.idx,
                                viewModel.alarmItem.delayMinute,
                                delayRepeatCount
                        )
                )
            } else {
                // Without the delay screen, the snooze countdown is handed to
                // MissionAlarmDelayService instead.
                startService(MissionAlarmDelayService.newIntent(this, alarmIdx, viewModel.alarmItem, delayRepeatCount))
            }
            MissionAlarmController.startOrUpdateMissionAlarmService()
            finish()
        }
    }
    /**
     * Overload used by the result-code path; it finishes through finishWithCallback, so the
     * caller's callback runs after onDestroy.
     */
    private fun cancelAndDelayAlarmAndFinish(isServiceStop: Boolean = true,
                                             resultCode: Int, callback: () -> Unit) {
        isIntendedFinish = true
        viewModel.stopAlarm()
        viewModel.alarmItem.unregister(this)
        viewModel.delayAlarm(this) {
            if (isServiceStop) stopMissionAlarmService()
            setResult(resultCode)
            finishWithCallback(callback)
        }
    }

    fun delayAlarmWithStopAlarm(resultCode: Int, callback: () -> Unit) {
        // Stops the sound at once, then takes the result-code path, which always stops the
        // service.
        viewModel.stopAlarm()
        canDelayAlarmOrFinish(true, resultCode, callback)
    }

    private fun finishAlarm(resultCode: Int) {
        // The result is set only once setNextAlarm has called back, so the caller sees it after
        // the next alarm is handled.
        viewModel.setNextAlarm(this) {
            setResult(resultCode)
            finish()
        }
    }

    /**
     * Skips both snooze and next-alarm scheduling, and just silences and closes the screen.
     */
    fun forceFinishAlarm() {
        isIntendedFinish = true
        viewModel.stopAlarm()
        stopMissionAlarmService()
        finish()
    }

    internal fun stopMissionAlarmService() {
        // Passes this screen's index; nothing happens when no service instance is set.
        MissionAlarmController.instanceAlarmService?.stopAlarmService(alarmIdx)
    }

    /*******************
     * Receiver Methods
     */

    private fun registerReceiverTimeTick() {
        val intentFilter = IntentFilter()
        intentFilter.addAction(Intent.ACTION_TIME_TICK)
        this.registerReceiver(mTimeTickReceiver, intentFilter)
    }
    private fun unregisterReceiverTimeTick() {
        // Unregistering a receiver that is not registered throws IllegalArgumentException, which
        // is caught here because onPause and onDestroy can both reach these calls.
        try {
            this.unregisterReceiver(mTimeTickReceiver)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    private val mTimeTickReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            when (intent?.action) {
                Intent.ACTION_TIME_TICK -> {
                    // Each minute tick refreshes the shown clock through the view model.
                    viewModel.setDigitalClock(this@MissionAlarmIngAlarmActivity)
                }
            }
        }
    }

    private fun registerReceiverScreenOff() {
        val intentFilter = IntentFilter()
        intentFilter.addAction(Intent.ACTION_SCREEN_OFF)
        this.registerReceiver(screenOffReceiver, intentFilter)
    }
    private fun unregisterReceiverScreenOff() {
        try {
            this.unregisterReceiver(screenOffReceiver)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    private val screenOffReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            when (intent?.action) {
                Intent.ACTION_SCREEN_OFF -> {
                    // Turning the screen off cancels both pending checks, so a phone locked by the
                    // power key neither raises the lock alarm nor relaunches.
                    hardLockTimerRemove()
                    alarmHardLockTimerRemove()
                }
            }
        }
    }

    private fun registerReceiverScreenOn() {
        val intentFilter = IntentFilter()
        intentFilter.addAction(Intent.ACTION_SCREEN_ON)
        this.registerReceiver(screenOnReceiver, intentFilter)
    }
    private fun unregisterReceiverScreenOn() {
        try {
            this.unregisterReceiver(screenOnReceiver)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    private val screenOnReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            when (intent?.action) {
                Intent.ACTION_SCREEN_ON -> {
                    // Turning the screen on arms the relaunch timer again; the runnable checks
                    // isOnTop, so nothing happens if the alarm is already visible.
                    alarmHardLockTimerStartAfterForceTime()
                }
            }
        }
    }

    /**
     * 화면을 벗어난 뒤 3초 후 실행
     * 앱 화면이 없고 통화 중도 아니며 사용자가 잠금 해제 중이 아니면 잠금 해제 안 함 알람 시작
     */
    private val lockingTimer = Runnable {
        if (!TSApplication.isActivityLive() && !LockScreenActivityV2.isCallingStatus()
                && !PrefLockscreen.userUnLocking) {
            AlarmController(this@MissionAlarmIngAlarmActivity).startUserNotUnlockAlarm()
        }
        // The flag is cleared on every run, so one unlock by the user skips only a single check.
        PrefLockscreen.userUnLocking = false
    }
    private fun hardLockTimerStartAfter3Sec() {
        // Posted from onPause, and removed only by the screen-off receiver.
        lockingHandler?.postDelayed(lockingTimer, 3000)
    }
    private fun hardLockTimerRemove() {
        lockingHandler?.removeCallbacks(lockingTimer)
    }

    /**
     * 강제 FORCE_TIME 후에도 isOnTop false이고 미션 중이 아니면 다시 띄우기
     */
    private val alarmHardLockTimer = Runnable {
        // If the screen came back on top in the meantime, nothing is done.
        if (isOnTop) return@Runnable
        // The relaunch is skipped during a mission, so it does not cover the mission screen.
        if (!MissionAlarmController.isIngMission()) {
            val intent = newIntent(this@MissionAlarmIngAlarmActivity,
                    delayRepeatCount, alarmIdx)
            // REORDER_TO_FRONT brings an existing instance in the task forward instead of stacking
            // a new one.
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
            startActivity(intent)
        }
    }
    private fun alarmHardLockTimerStartAfterForceTime() {
        // Waits MISSION_FORCE_TIME; posts from onPause and from the screen-on receiver are not
        // de-duplicated, so it can run more than once.
        alarmHardLockHandler?.postDelayed(alarmHardLockTimer, MissionAlarmController.MISSION_FORCE_TIME)
    }
    private fun alarmHardLockTimerRemove() {
        alarmHardLockHandler?.removeCallbacks(alarmHardLockTimer)
    }
    /*******************
     * Temp Methods
     */

    fun setUserCancel(isUserCancel: Boolean) {
        // Sets the flag directly; passing false makes later pauses and destroys count as
        // unintended again.
        isIntendedFinish = isUserCancel
    }

    /*******************
     * Companion
     */

    companion object {
        var isOnTop = false

        /**
         * EXCLUDE_FROM_RECENTS keeps the alarm out of the recents list. forceStart defaults to
         * false, and within this class only onDestroy passes true.
         */
        fun newIntent(context: Context, delayRepeatCount: Int, alarmIdx: Int,
                      forceStart: Boolean = false): Intent =
            Intent(context, MissionAlarmIngAlarmActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
                .putExtra(
                    MissionAlarmController.MISSION_ALARM_DELAY_REPEAT_COUNT,
                    delayRepeatCount
                )
                .putExtra(MissionAlarmController.MISSION_ALARM_IDX, alarmIdx)
                .putExtra(MissionAlarmController.MISSION_ALARM_FORCE_RESTART, forceStart)

        const val PENDING_INTENT_REQUEST_CODE = 40443
    }
}
