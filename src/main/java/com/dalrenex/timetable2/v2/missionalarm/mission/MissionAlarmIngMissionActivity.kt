/*
 * Runs the alarm mission screen, where each press on the ice button is counted by the view model,
 * which calls back here to show the digits, the break stage and finally the reward dialog. A
 * countdown started after binding re-arms the alarm when the limit runs out. While the mission is
 * open, onPause starts a lock timer and a timer that brings the screen back, and onDestroy forces
 * a re-alarm. Each of these is skipped once _isIntendedFinish or isFinishMission is set. Reward
 * ads and shares that need the device unlocked are held back until the keyguard goes away, using
 * CountDownTimers that check every 500 ms for up to 10 s.
 */
package com.dalrenex.timetable2.v2.missionalarm.mission

import android.Manifest
import android.animation.Animator
import android.app.Activity
import android.app.KeyguardManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager.PERMISSION_DENIED
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent.ACTION_DOWN
import android.view.MotionEvent.ACTION_UP
import android.view.View
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.dalrenex.timetable2.R
import com.dalrenex.timetable2.TSApplication
import com.dalrenex.timetable2.databinding.ActivityMissionAlarmIngMissionBinding
import com.dalrenex.timetable2.util.AlarmController
import com.dalrenex.timetable2.util.CommonUtils
import com.dalrenex.timetable2.util.tspreference.PrefLockscreen
import com.dalrenex.timetable2.v2.ads.IronSourceAdsManager
import com.dalrenex.timetable2.v2.base.BaseKotlinView
import com.dalrenex.timetable2.v2.lockscreen.v2.ui.LockScreenActivityV2
import com.dalrenex.timetable2.v2.missionalarm.MissionAlarmController
import com.dalrenex.timetable2.v2.missionalarm.network.MissionAlarmRankingVO
import com.dalrenex.timetable2.v2.missionalarm.util.MissionAlarmTracking.IngMission
import com.dalrenex.timetable2.v2.missionalarm.util.MissionAlarmTracking.MissionClear
import com.dalrenex.timetable2.v2.missionalarm.util.MissionAlarmUtils
import com.dalrenex.timetable2.v2.utils.FileUtils
import com.dalrenex.timetable2.v2.utils.ShareUtils
import com.dalrenex.timetable2.v2.utils.ShareUtils.SNSType.*
import com.dalrenex.timetable2.v2.utils.TextViewUtils
import com.dalrenex.timetable2.v2.utils.ViewUtils

/**
 * Stored in MissionAlarmController.instanceMissionActivity from onCreate until onDestroy, so code
 * outside this class can reach the running mission screen through that field.
 */
class MissionAlarmIngMissionActivity :
    BaseKotlinView<ActivityMissionAlarmIngMissionBinding, MissionAlarmIngMissionViewModel>(),
    TextViewUtils, ViewUtils {
    override var layoutResourceId: Int = R.layout.activity_mission_alarm_ing_mission
    override var viewModel: MissionAlarmIngMissionViewModel = MissionAlarmIngMissionViewModel()

    /**
     * Set to true before every deliberate exit (finishing, sharing, showing an ad); while it is
     * true, onPause arms no timers and onDestroy skips the forced re-alarm.
     */
    val isIntendedFinish: Boolean
        get() = _isIntendedFinish
    /**
     * True once a share intent has been launched; the lock timer then waits 300000 ms instead of
     * 3000 ms, and onResume clears it.
     */
    val isIngShareSNS: Boolean
        get() = _isIngShareSNS
    /**
     * True from showAd or showInterstitialAd until initStartRewardedVideoAd; while set, onResume
     * keeps the intended-finish flag, missionTimer does nothing and onDestroy shows the no-cash
     * toast.
     */
    val isStartRewardedVideoAd: Boolean
        get() = _isStartRewardedVideoAd

    /**
     * Read from the intent with a default of 0, passed to the mission service, and reused when
     * missionTimer reopens this screen.
     */
    var delayRepeatCount = 1
    /**
     * Picks which coin view plays next; playAnimateRaiseCoin wraps it back to 0 once it reaches 2.
     */
    private var raiseCoinAnimIdx = 0
    /**
     * Uptime reference for the countdown; uptimeMillis does not advance during deep sleep.
     */
    private var startTime: Long = 0
    private var _isIntendedFinish = false
    private var _isIngShareSNS         = false
    private var _isStartRewardedVideoAd = false

    private lateinit var mHandler: Handler   // 00:00 타이머용 핸들러
    private lateinit var recentWinnersListAdapter: MissionAlarmRecentWinnersListAdapter
    /**
     * Set only by finishMission; after that, onPause no longer schedules the return timer and
     * onDestroy no longer forces a re-alarm.
     */
    private      var isFinishMission      = false
    /**
     * Created on the first showDialogSuccessReward call and reused afterwards, so the type passed
     * on that first call is the one it is built with.
     */
    private      var dialogSuccessReward: MissionAlarmSuccessRewardDialog? = null
    private      var lockingHandler: Handler?                = null          // 태스크 킬러로 부터 보호하기 위한 핸들러
    private      var missionHandler: Handler?                = null          // 시간이 지나면 어플이 살아나도록 하는 핸들러
    /**
     * Stays -1 until initDataBinding reads the intent; any value of 0 or below cancels the
     * mission.
     */
    private      var alarmIdx = -1

    /**
     * Hold a share that is waiting for the keyguard to unlock; shareTimeStamp clears them after
     * sharing, and onShare keeps the capture cache while currentFilePath is still set.
     */
    internal var currentSNSType    : ShareUtils.SNSType? = null
    internal var currentFilePath   : String? = null
    /**
     * Kept across the storage permission request and consumed exactly once by saveShareImage.
     */
    private  var saveFilePath : String? = null
    /**
     * Null until the reward dialog has been created.
     */
    val dialogSuccessRewardReceivedCash: Int? get() = dialogSuccessReward?.receivedCash

    override fun initStartView() {
        // Start Tracking
        IngMission.view()

        // 미션을 진행중일때는 잠금 화면으로 보호
        isLockScreenStart = true

        // 미션을 진행중에 백브라운드로 가면 잠금 처리를 위한 핸들러
        lockingHandler = Handler(Looper.getMainLooper())
        missionHandler = Handler(Looper.getMainLooper())

        // Lets the window appear above the lock screen and keeps the display on while the mission
        // runs.
        window.addFlags(
            WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                    or WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        // Drives runnableLimitTimer; startLimitTime and stopLimitTime both use it, so it must be
        // set before either runs, or the lateinit access throws.
        mHandler = Handler(Looper.getMainLooper())

        viewModel.initDatabase(this)
        viewModel.initAudioManager(this)

        // The first ice view starts visible and animating as the intact state; playAnimation is
        // skipped if it is already running, so the animation does not restart.
        viewDataBinding.ivBreakIce0.visibility = View.VISIBLE

        viewDataBinding.ivBreakIce0.apply {
            visibility = View.VISIBLE
            if (!isAnimating) {
                playAnimation()
            }
        }
    }

    override fun initDataBinding() {
        // A missing extra gives -1 for the index and 0 for the repeat count.
        alarmIdx = intent.getIntExtra(MissionAlarmController.MISSION_ALARM_IDX, -1)
        delayRepeatCount = intent.getIntExtra(MissionAlarmController.MISSION_ALARM_DELAY_REPEAT_COUNT, 0)
        startService(MissionAlarmMissionService.newIntent(this, delayRepeatCount, alarmIdx))

        // There is no return here, so the listener and list setup below still run after the cancel
        // path starts.
        if (alarmIdx <= 0) {
            cancelAndDelayAlarmAndFinish()
        }

        viewDataBinding.apply {
            // A tap is counted on ACTION_DOWN, so each press counts once. Returning false leaves
            // the event unconsumed, so the button's own touch handling still receives it.
            btnBreakIce.setOnTouchListener { _ , event ->
                when (event.action) {
                    ACTION_DOWN -> {
                        viewDataBinding.ivFingerPoint.setImageResource(R.drawable.img_break_ice_finger_point_pressed)
                        this@MissionAlarmIngMissionActivity.viewModel.clickBreakIce(this@MissionAlarmIngMissionActivity)
                        playAnimateRaiseCoin()
                    }
                    ACTION_UP -> {
                        viewDataBinding.ivFingerPoint.setImageResource(R.drawable.img_break_ice_finger_point_normal)
                    }
                }
                false
            }
        }

        initRecentWinnersListView()
    }

    override fun initAfterBinding() {
        // Loads the alarm for the index, requests the recent winners, then starts the countdown,
        // which reads viewModel.getLimitTime on every pass.
        viewModel.setAlarmItemWithIdx(this, alarmIdx)
        viewModel.getRecentWinnersList(this)
        startLimitTime()

        // The ing-mission request is sent only when the utility check allows it, and the request
        // is saved through the utility before it is made.
        if (MissionAlarmUtils.canMissionAlarmRequestIngMission(this)) {
            MissionAlarmUtils.saveMissionAlarmRequestIngMission(this)
            viewModel.requestIngMission()
        }

        // Rewarded ads are set up here; the interstitial is loaded later, through
        // initInterstitialAdManual.
        IronSourceAdsManager.initIronSourceAds(this, IronSourceAdsManager.AdType.AD_TYPE_MISSION_ALARM)
        viewModel.observeInterstitialEvents(this)
    }

    /**
     * super is not called, so the back key only shows a toast and never closes the mission.
     */
    override fun onBackPressed() {
        showToast(getString(R.string.mission_alarm_toast_back_pressed_ing_alarm))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        MissionAlarmController.instanceMissionActivity = this
    }

    override fun onResume() {
        // 광고 영상 보고 온 후에는 onpause 타임 아웃 되어도 finish 하지 않는다.
        if (!_isStartRewardedVideoAd) _isIntendedFinish    = false
        // Clearing this puts the next lock delay back to 3000 ms.
        if (_isIngShareSNS)                 _isIngShareSNS = false
        // The companion flag is what missionTimer checks to decide whether the screen must be
        // brought back.
        isOnTop = true
        super.onResume()
        // Both screen receivers are registered on each resume and unregistered only in onDestroy.
        registerScreenOffReceiver()
        registerScreenOnReceiver()
    }

    override fun onPause() {
        isOnTop = false
        super.onPause()

        // A deliberate exit skips both timers. Otherwise the lock timer fires after 3 s, or after
        // 5 minutes while a share is running, and the return timer fires after MISSION_FORCE_TIME
        // unless the mission is already cleared.
        if (!_isIntendedFinish) {
            // 어플이 Timeout 되면 어플 잠금 -> 어플로 복귀시
            hardLockTimerStartAfterDelayTime()

            // 미션 진행중 화면이 없어지면 일정 시간 후 다시 미션 화면 복귀
            if (!isFinishMission) missionTimerStartAfterForceTime()
        }
    }

    override fun onDestroy() {
        // The ad flag is still set if the activity is destroyed during an ad.
        if (isStartRewardedVideoAd) {
            showToast(getString(R.string.mission_alarm_toast_video_ad_out_not_cash))
        }
        // The return timer and the countdown are stopped so neither runs against a destroyed
        // activity.
        missionTimerRemove()
        unregisterScreenOffReceiver()
        unregisterScreenOnReceiver()
        stopLimitTime()
        MissionAlarmController.instanceMissionActivity = null
        // If the screen is destroyed without a deliberate finish or a completed mission, the alarm
        // is forced to ring again and the service is stopped.
        if (!_isIntendedFinish && !isFinishMission) {
            viewModel.forceReAlarmAndStopService(this)
        }
        super.onDestroy()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            RequestCode.requestWritePermission -> {
                // An empty result, as from a cancelled request, is treated as a denial.
                if (grantResults.isNotEmpty() && grantResults.first() == PERMISSION_GRANTED) {
                    saveShareImage()
                } else {
                    CommonUtils.showToast(this, getString(R.string.mission_alarm_toast_timestamp_save_image_failed))
                }
            }
        }
    }

    /**
     * Splits the count into three digits, for example 237 gives "2", "3", "7"; for counts of 1000
     * or more only the last three digits show, so 1234 gives "2", "3", "4".
     */
    fun setMissionCount(count: Int) {
        val msc130 = count / 100 % 10 //백의 자리
        val msc13 = count / 10 % 10 //십의 자리
        val msc1 = count % 10 //일의 자리

        viewDataBinding.tvCount1.text = msc130.toString()
        viewDataBinding.tvCount2.text = msc13.toString()
        viewDataBinding.tvCount3.text = msc1.toString()
    }

    /**
     * Hides and stops every stage, then plays only the requested one; position 0 or anything above
     * 3 leaves all four ice views hidden.
     */
    fun setBreakAnimation(position: Int) {
        setGoneAllBreakIce()
        setCancelAnimateBreakIce()
        playAnimateBreakIce(position)
    }

    private fun setGoneAllBreakIce() {
        viewDataBinding.ivBreakIce0.visibility = View.GONE
        viewDataBinding.ivBreakIce1.visibility = View.GONE
        viewDataBinding.ivBreakIce2.visibility = View.GONE
        viewDataBinding.ivBreakIce3.visibility = View.GONE
    }


    private fun setCancelAnimateBreakIce() {
        viewDataBinding.ivBreakIce0.cancelAnimation()
        viewDataBinding.ivBreakIce1.cancelAnimation()
        viewDataBinding.ivBreakIce2.cancelAnimation()
        viewDataBinding.ivBreakIce3.cancelAnimation()
    }

    private fun playAnimateBreakIce(position: Int) {
        val targetView: LottieAnimationView? = when (position) {
            1    -> viewDataBinding.ivBreakIce1
            2    -> viewDataBinding.ivBreakIce2
            3    -> viewDataBinding.ivBreakIce3
            else -> null
        }
        targetView?.apply {
            visibility = View.VISIBLE
            if (!isAnimating) {
                playAnimation()
            }
        }
    }

    /**
     * The counter is checked before it is used: 0 plays ivRaiseCoin and becomes 1, 1 plays
     * ivRaiseCoin1 and becomes 2, and the next call resets it to 0.
     */
    private fun playAnimateRaiseCoin() {
        when {
            raiseCoinAnimIdx >= 2 -> raiseCoinAnimIdx = 0
        }

        when (raiseCoinAnimIdx) {
            0    -> setAnimListenerRaiseCoin(viewDataBinding.ivRaiseCoin)
            1    -> setAnimListenerRaiseCoin(viewDataBinding.ivRaiseCoin1)
            2    -> setAnimListenerRaiseCoin(viewDataBinding.ivRaiseCoin2)
        }

        raiseCoinAnimIdx++
    }

    /**
     * Each call adds another listener to the view. At the end the view becomes INVISIBLE rather
     * than GONE, so the layout does not shift.
     */
    private fun setAnimListenerRaiseCoin(targetView: LottieAnimationView) {
        targetView.apply {
            visibility = View.VISIBLE
            playAnimation()
            addAnimatorListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) { }
                override fun onAnimationEnd(animation: Animator) {
                    targetView.visibility = View.INVISIBLE
                    clearAnimation()
                }

                override fun onAnimationCancel(animation: Animator) { }
                override fun onAnimationStart(animation: Animator) { }
            })
        }
    }

    fun setMissionClickable(isClickable: Boolean) {
        viewDataBinding.btnBreakIce.isClickable = isClickable
    }

    /**
     * Marks the mission as cleared and stops the countdown. Unlike finishAndSetNextAlarm, the
     * callback here updates and stops the service without calling finish(), so the screen stays
     * open until one of the reward dialog paths closes it.
     */
    fun finishMission() {
        _isIntendedFinish   = true
        isFinishMission     = true
        stopLimitTime()
        viewModel.setNextAlarm(this) {
            updateAlarmAndSendStopServiceBroadcast()
        }
        viewModel.requestPendingPoint(this)
    }

    /**
     * finish() runs only inside the setNextAlarm callback, after the next alarm has been set.
     */
    fun finishAndSetNextAlarm() {
        _isIntendedFinish = true
        viewModel.setNextAlarm(this) {
            setResult(Activity.RESULT_OK)
            finishAndSendStopServiceBroadcast()
        }
    }

    /**
     * Used by the reward dialog paths; it closes the screen right away without touching the alarm
     * schedule.
     */
    private fun finishAlarmWithoutSetNextAlarm() {
        _isIntendedFinish = true
        setResult(Activity.RESULT_OK)
        finishAndSendStopServiceBroadcast()
    }

    /**
     * If the dialog is not yet showing, it sends the clear tracking event, sets the reward type
     * and cash only for a reward type with cash above 0, shows the dialog and cancels the return
     * timer. If it is already showing, only the reward type can change, and the cash is left as it
     * was.
     */
    fun showDialogSuccessReward(type: Int, cash: Int = 0) {
        if (dialogSuccessReward == null) {
            dialogSuccessReward = MissionAlarmSuccessRewardDialog(this, type).apply {
                setDialogListener(listenerDialogNewFinish)
            }
        }

        dialogSuccessReward?.let { dialog ->
            if (!dialog.isShowing) {
                MissionClear.view()
                if (dialog.isTypeReward(type) && cash > 0) {
                    dialog.setRewardType(type)
                    dialog.setGetCash(cash)
                }
                // Showing a dialog on a finishing activity is skipped, because its window is being
                // torn down.
                if (!isFinishing) dialog.show()
                missionTimerRemove()
            } else {
                if (dialog.isTypeReward(type) && cash > 0) {
                    dialog.setRewardType(type)
                }
            }
        }
    }

    private fun startLimitTime() {
        startTime = SystemClock.uptimeMillis()
        // A delay of 0 runs the first update on the next pass of the main looper, and the runnable
        // keeps reposting itself from there.
        mHandler.postDelayed(runnableLimitTimer, 0)
    }

    private fun stopLimitTime() {
        mHandler.removeCallbacks(runnableLimitTimer)
    }

    private fun reAlarmAndFinish() {
        _isIntendedFinish = true
        viewModel.reAlarmAndFinish(this)
    }

    private val runnableLimitTimer = object : Runnable {
        override fun run() {
            val curTime = SystemClock.uptimeMillis()
            // Example: a 180000 ms limit with 65000 ms elapsed gives 115000 ms, which becomes 115
            // s after the integer division and shows as 1:55. Anything under one second left
            // becomes 0 and ends the mission.
            var leftTime = viewModel.getLimitTime() - (curTime - startTime)
            leftTime /= 1000

            val minute = (leftTime / 60).toInt()
            val second = (leftTime % 60).toInt()
            viewDataBinding.tvMissionTime.text = getString(R.string.mission_alarm_repeat_time_space, minute, second)

            // At zero or below, the runnable is not reposted and the alarm is re-armed through the
            // view model.
            if (leftTime <= 0) {
                reAlarmAndFinish()
            } else {
                mHandler.postDelayed(this, 0)
            }
        }
    }

    /**
     * Starts with an empty adapter; the refresh below then shows either the empty board or the
     * list, based on the view model's state.
     */
    private fun initRecentWinnersListView() {
        recentWinnersListAdapter = MissionAlarmRecentWinnersListAdapter(arrayListOf())
        val layoutManager = LinearLayoutManager(this@MissionAlarmIngMissionActivity, RecyclerView.VERTICAL, false)
        viewDataBinding.rvRecentWinnersList.apply {
            setLayoutManager(layoutManager)
            adapter = recentWinnersListAdapter
        }

        refreshRecentWinnersList(listOf())
    }

    /**
     * Both views are hidden first. Whether the list is empty is decided by
     * viewModel.isRecentWinnersListEmpty, not by the argument.
     */
    fun refreshRecentWinnersList(winnersList: List<MissionAlarmRankingVO>) {
        viewDataBinding.tvBoardNoReward.visibility = View.INVISIBLE
        viewDataBinding.rvRecentWinnersList.visibility = View.INVISIBLE

        when {
            viewModel.isRecentWinnersListEmpty() -> viewDataBinding.tvBoardNoReward.visibility = View.VISIBLE
            else -> {
                recentWinnersListAdapter.addWinnersList(winnersList)

                // Index 0 is shown at once. Each later index i gets a flip after i × 5000 ms: the
                // list rotates to 90°, jumps to row i, then turns back from -90° to 0°. With three
                // winners, the flips happen at 5 s and 10 s.
                for (i in winnersList.indices) {
                    if (i != 0) {
                        // The list and the index are copied into locals so each delayed lambda
                        // captures its own position.
                        val rv = viewDataBinding.rvRecentWinnersList
                        val position = i
                        Handler(Looper.getMainLooper()).postDelayed({
                            rv.animate().withLayer().rotationX(90f).setDuration(300).withEndAction {
                                rv.rotationX = -90f
                                rv.scrollToPosition(position)
                                rv.animate().withLayer().rotationX(0f).setDuration(300).start()
                            }.start()
                        }, (i * 5000).toLong())
                    }
                }

                viewDataBinding.rvRecentWinnersList.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Updates the alarm service first, then finishes, then stops the mission service for this
     * alarm's index.
     */
    fun finishAndSendStopServiceBroadcast() {
        MissionAlarmController.startOrUpdateMissionAlarmService()
        finish()
        MissionAlarmController.instanceMissionService?.stopMissionService(alarmIdx)
    }

    fun updateAlarmAndSendStopServiceBroadcast() {
        MissionAlarmController.startOrUpdateMissionAlarmService()
        MissionAlarmController.instanceMissionService?.stopMissionService(alarmIdx)
    }

    /**
     * finish() happens only in the delayAlarm callback, after the cancel and the delay have both
     * been issued.
     */
    fun cancelAndDelayAlarmAndFinish() {
        _isIntendedFinish = true

        viewModel.cancelAlarm(this)
        viewModel.delayAlarm(this) { finishAndSendStopServiceBroadcast() }
    }

    private val listenerDialogNewFinish =
        object : MissionAlarmSuccessRewardDialog.MissionAlarmSuccessDialogListener {
            // The flag is set before any share intent is launched, so the pause that follows arms
            // no timers. Tracking is sent only when shareTimeStamp returns true. SNS_SAVE always
            // gives false there, and its tracking is sent from saveShareImage on success.
            override fun onShare(dialog: MissionAlarmSuccessRewardDialog, snsType: ShareUtils.SNSType, captureCachePath: String) {
                captureCachePath?.let { cachePath ->
                    _isIntendedFinish = true
                    if (shareTimeStamp(snsType, cachePath)) {
                        when (snsType) {
                            ShareUtils.SNSType.SNS_INSTAGRAM -> MissionClear.Share.Open.insta()
                            ShareUtils.SNSType.SNS_FACEBOOK  -> MissionClear.Share.Open.facebook()
                            ShareUtils.SNSType.SNS_KAKAO     -> MissionClear.Share.Open.kakao()
                            ShareUtils.SNSType.SNS_ETC       -> MissionClear.Share.Open.etc()
                            ShareUtils.SNSType.SNS_SAVE      -> MissionClear.Share.saveImage()
                            else -> {

                            }
                        }
                    }
                    // The capture cache is kept while the share is postponed until the keyguard
                    // is unlocked.
                    if (currentFilePath == null) FileUtils.deleteTimeStampCache(this@MissionAlarmIngMissionActivity)
                }
            }

            // Closing always ends the mission screen without scheduling another alarm; a close
            // without receiving the reward also sends its own tracking event.
            override fun onClose(dialog: MissionAlarmSuccessRewardDialog, isReceived: Boolean) {
                MissionClear.Click.close()
                if (!isReceived) MissionClear.Click.closeDoNotReceived()
                dialog.dismiss()
                finishAlarmWithoutSetNextAlarm()
            }

            // Dialog type 1 starts the rewarded ad after an unlock, type 2 closes the mission and
            // opens the app share chooser, and any other type only dismisses the dialog.
            override fun onClickAction(dialog: MissionAlarmSuccessRewardDialog) {
                when (dialog.type) {
                    1 -> {
                        // 광고가 아직 시작되지 않았을 때만 잠금 해제 후 광고 표시
                        if (!_isStartRewardedVideoAd) checkUnlockKeyguardAndShowAd()
                    }
                    2 -> {
                        dialog.dismiss()
                        MissionClear.Click.share()
                        finishAlarmWithoutSetNextAlarm()
                        shareApp()
                    }
                    else -> dialog.dismiss()
                }
            }
        }

    // 화면이 꺼지면 잠금 타이머와 미션 복귀 타이머를 제거한다.
    private val screenOffReceiver = object : BroadcastReceiver() {
        // The screen-on receiver re-arms only the return timer, not the lock timer.
        override fun onReceive(context: Context?, intent: Intent?) {
            intent?.let {
                if (it.action == Intent.ACTION_SCREEN_OFF) {
                    hardLockTimerRemove()
                    missionTimerRemove()
                }
            }
        }
    }

    // 화면이 켜지면, MISSION_FORCE_TIME 후에 화면 최상단에 미션 화면이 설정되도록 타이머 설정
    private val screenOnReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            intent?.let {
                if (it.action == Intent.ACTION_SCREEN_ON) missionTimerStartAfterForceTime()
            }
        }
    }

    // 앱이 활성 상태가 아니고 통화 중도, 사용자 잠금 해제 중도 아니면 잠금 알람을 시작한다.
    private val lockingTimer = Runnable {
        when {
            // The lock alarm starts only when no activity of the app is live, no call is in
            // progress and the user is not unlocking.
            !TSApplication.isActivityLive() && !LockScreenActivityV2.isCallingStatus && !PrefLockscreen.userUnLocking
            -> AlarmController(this).startUserNotUnlockAlarm()
        }
        // The unlocking flag is reset after every run, so one unlock suppresses only one firing.
        PrefLockscreen.userUnLocking = false
    }

    // 미션 화면이 최상단이 아니고 광고 시청 중도, 알람이 울리는 중도 아니면 다시 미션 화면으로 복귀시킨다.
    private val missionTimer = Runnable {
        when {
            isOnTop || _isStartRewardedVideoAd || MissionAlarmController.isIngAlarm() -> { }
            else -> {
                // The screen is reopened with the same repeat count and index. When an instance
                // already exists in the task, REORDER_TO_FRONT moves it forward instead of
                // creating another.
                val intent = newIntent(this, delayRepeatCount, alarmIdx)
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                startActivity(intent)
                showToast(getString(R.string.mission_alarm_toast_hard_lock_ing_mission))
            }
        }
    }

    private fun registerScreenOffReceiver() {
        IntentFilter().let { filter ->
            filter.addAction(Intent.ACTION_SCREEN_OFF)
            registerReceiver(screenOffReceiver, filter)
        }
    }

    private fun unregisterScreenOffReceiver() {
        unregisterReceiver(screenOffReceiver)
    }

    private fun registerScreenOnReceiver() {
        IntentFilter().let { filter ->
            filter.addAction(Intent.ACTION_SCREEN_ON)
            registerReceiver(screenOnReceiver, filter)
        }
    }

    private fun unregisterScreenOnReceiver() {
        unregisterReceiver(screenOnReceiver)
    }

    // 공유 중이면 5분, 아니면 3초 후에 잠금 타이머 실행
    private fun hardLockTimerStartAfterDelayTime() {
        val time = when { isIngShareSNS -> 300000L else -> 3000L }
        lockingHandler?.postDelayed(lockingTimer, time)
    }

    // 핸들러에 해당 액티비티의 타이머가 있다면 삭제
    private fun hardLockTimerRemove() { lockingHandler?.removeCallbacks(lockingTimer) }

    // 타임아웃 발생후 MISSION_FORCE_TIME 이후에 해당 핸들러가 작동한다.
    private fun missionTimerStartAfterForceTime() { missionHandler?.postDelayed(missionTimer, MissionAlarmController.MISSION_FORCE_TIME) }
    /**
     * Removing a callback that is not pending does nothing, so both remove helpers can be called
     * at any time.
     */
    private fun missionTimerRemove() { missionHandler?.removeCallbacks(missionTimer) }

    /**
     * Sends a plain-text link through the system chooser.
     */
    private fun shareApp() {
        val intent = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_TEXT, "https://app-link.example/share")
        }
        startActivity(Intent.createChooser(intent, getString(R.string.dalrenex)))
    }

    /**
     * On Android O and later it asks the system to dismiss the keyguard; on older versions it only
     * polls. Cancelling before start restarts the 10 s window, so repeated taps do not stack
     * timers. If the device is still locked when the window ends, no ad is shown.
     */
    private fun checkUnlockKeyguardAndShowAd() {
        // keyguard 가 살아 있으면 잠금을 해제하고 광고 시청
        when {
            viewModel.isKeyguardOn(this) -> {
                when {
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.O -> {
                        (getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager)
                            .requestDismissKeyguard(this, null)
                    }
                }

                awaitUnlockTimer.cancel()
                awaitUnlockTimer.start()
            }
            else -> showAd()
        }
    }

    /**
     * Both flags are set before the ad opens, so the pause that comes with the ad arms no timers
     * and onResume keeps the intended-finish flag.
     */
    internal fun showAd() {
        // 광고 시청 중에는 onPause 의 잠금 타이머와 미션 복귀 타이머가 동작하지 않도록 플래그 설정
        _isIntendedFinish           = true
        _isStartRewardedVideoAd     = true
        IronSourceAdsManager.showAd(viewModel.IRONSOURCE_CALLED_CLASS_NAME, 2, IronSourceAdsManager.AdType.AD_TYPE_MISSION_ALARM)
    }

    /**
     * Clears the ad flag, so the next onResume can reset the intended-finish flag again.
     */
    fun initStartRewardedVideoAd() { _isStartRewardedVideoAd = false }

    /**
     * Sets the same flags as showAd for the interstitial and shows the loading view.
     */
    fun showInterstitialAd() {
        _isIntendedFinish           = true
        _isStartRewardedVideoAd     = true
        IronSourceAdsManager.showAd(viewModel.IRONSOURCE_CALLED_CLASS_NAME, 2, IronSourceAdsManager.AdType.AD_TYPE_MISSION_ALARM_INTERSTITIAL)
        showLoading()
    }

    fun initInterstitialAdManual() {
        IronSourceAdsManager.initIronSourceAds(this, IronSourceAdsManager.AdType.AD_TYPE_MISSION_ALARM_INTERSTITIAL)
    }

    /**
     * 10000 ms checked every 500 ms gives at most 20 checks.
     */
    private val UNLOCK_TIMEOUT = 10000L
    private val TIMER_INTERVAL = 500L

    /**
     * Created on first use; an empty onFinish means a timeout gives up without any message.
     */
    private val awaitUnlockTimer: CountDownTimer by lazy {
        // Unlock 여부를 500ms 간격으로 10초 동안 체크한다.
        object : CountDownTimer(UNLOCK_TIMEOUT, TIMER_INTERVAL) {
            override fun onTick(millisUntilFinished: Long) {
                when {
                    !viewModel.isKeyguardOn(this@MissionAlarmIngMissionActivity) -> {
                        showAd()
                        cancel()
                    }
                }
            }

            override fun onFinish() {
            }
        }
    }

    /**
     * When the keyguard goes away, the stored share is replayed through shareTimeStamp, which now
     * goes straight to the share and clears the stored fields. Its return value is ignored here,
     * so the tracking done in onShare is not sent for a share that was held back.
     */
    private val awaitUnlockShareTimer: CountDownTimer by lazy {
        object : CountDownTimer(UNLOCK_TIMEOUT, TIMER_INTERVAL) {
            override fun onTick(millisUntilFinished: Long) {
                when {
                    !viewModel.isKeyguardOn(this@MissionAlarmIngMissionActivity) -> {
                        currentSNSType?.let { snsType ->
                            currentFilePath?.let { filePath ->
                                shareTimeStamp(snsType, filePath)
                            }
                        }
                        cancel()
                    }
                }
            }

            override fun onFinish() {
            }
        }
    }

    /**
     * Stores the request first so the unlock timer can replay it. Returns true only when a share
     * intent was launched. It returns false when the share is held back for the keyguard, when the
     * app is missing or the path is empty, and always for SNS_SAVE.
     */
    internal fun shareTimeStamp(snsType: ShareUtils.SNSType, filePath: String): Boolean {
        currentSNSType  = snsType
        currentFilePath = filePath

        // keyguard 가 살아 있으면 잠금 해제를 요청하고 타이머로 해제 여부를 확인한 뒤 공유한다.
        when {
            viewModel.isKeyguardOn(this) -> {
                when {
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.O -> {
                        (getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager)
                            .requestDismissKeyguard(this, null)
                    }
                }
                awaitUnlockShareTimer.cancel()
                awaitUnlockShareTimer.start()
                // The stored fields stay set on this path, which keeps the capture cache from
                // being deleted in onShare.
                return false
            }
        }

        val decision =  when (snsType) {
            SNS_INSTAGRAM -> shareToInstagram(filePath)
            SNS_FACEBOOK  -> shareToFacebook(filePath)
            SNS_KAKAO     -> shareToKakao(filePath)
            SNS_ETC       -> shareToThirdPartyApps(filePath)
            // shareToSave returns Unit, so run supplies false as the result.
            SNS_SAVE      -> shareToSave(filePath).run { false }
        }

        currentSNSType  = null
        currentFilePath = null
        return decision
    }

    object RequestCode {
        const val requestWritePermission   = 1
    }

    /**
     * Only Android 6 through 9 ask for WRITE_EXTERNAL_STORAGE at runtime; every other version
     * saves directly. The path is stored so the permission callback can finish the save.
     */
    private fun shareToSave(filePath: String) {
        saveFilePath = filePath
        when {
            Build.VERSION.SDK_INT in Build.VERSION_CODES.M..Build.VERSION_CODES.P -> {
                when {
                    ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) ==
                            PERMISSION_DENIED -> requestPermissions(
                        arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), RequestCode.requestWritePermission)
                    else -> saveShareImage()
                }
            }
            else -> saveShareImage()
        }
    }

    /**
     * The path is cleared before copying, so a repeated permission result cannot save twice. A
     * non-null copy result shows the success toast and sends tracking; null shows the failure
     * toast.
     */
    private fun saveShareImage() {
        saveFilePath?.let { path ->
            saveFilePath = null
            FileUtils.copyBitmap(this, path)?.run {
                CommonUtils.showToast(this@MissionAlarmIngMissionActivity, getString(R.string.mission_alarm_toast_timestamp_save_image))
                MissionClear.Share.saveImage()
            } ?: CommonUtils.showToast(this, getString(R.string.mission_alarm_toast_timestamp_save_image_failed))
        }
    }

    /**
     * Returns true only when Instagram is installed and the path is non-empty; the share flag then
     * stretches the lock delay to 5 minutes. A missing app shows a toast, and an empty path fails
     * without one.
     */
    private fun shareToInstagram(filePath: String): Boolean {
        return when {
            CommonUtils.isInstalledApp(this, "com.instagram.android") -> {
                when {
                    filePath.isNotEmpty() -> {
                        _isIngShareSNS = true
                        ShareUtils(this).setNeedInstallMessage(false).toInstagramIntentImage(filePath)
                        true
                    }
                    else -> false
                }
            }
            else -> false.apply {
                showToast(getString(R.string.share_install_instagram))
            }
        }
    }

    /**
     * Unlike the other targets, this one decodes the file to a bitmap first; if decoding gives
     * null, it returns false without a toast.
     */
    private fun shareToFacebook(filePath: String): Boolean {
        return when {
            CommonUtils.isInstalledApp(this, "com.facebook.katana") -> {
                when {
                    filePath.isNotEmpty() -> {
                        when (val bitmap = FileUtils.pathToBitmap(filePath)) {
                            null -> false
                            else -> {
                                _isIngShareSNS = true
                                ShareUtils(this).setNeedInstallMessage(false).toFacebookSDKImage(bitmap)
                                true
                            }
                        }
                    }
                    else -> false
                }
            }
            else -> false.apply {
                showToast(getString(R.string.share_install_facebook))
            }
        }
    }

    /**
     * Follows the same rules as Instagram, using the KakaoTalk package.
     */
    private fun shareToKakao(filePath: String): Boolean {
        return when {
            CommonUtils.isInstalledApp(this, "com.kakao.talk") -> {
                when {
                    filePath.isNotEmpty() -> {
                        _isIngShareSNS = true
                        ShareUtils(this).setNeedInstallMessage(false).toKakaoIntentImage(filePath)
                        true
                    }
                    else -> false
                }
            }
            else -> false.apply {
                showToast(getString(R.string.share_install_kakao))
            }
        }
    }

    /**
     * There is no install check here; any non-empty path opens the generic share intent.
     */
    private fun shareToThirdPartyApps(filePath: String): Boolean {
        return when {
            filePath.isNotEmpty() -> {
                _isIngShareSNS = true
                ShareUtils(this).toEtcIntent(filePath)
                true
            }
            else -> false
        }
    }

    companion object {
        /**
         * Keeps the mission out of the recents list, and NO_USER_ACTION stops onUserLeaveHint from
         * being called on the activity being paused.
         */
        fun newIntent(context: Context, delayRepeatCount: Int, alarmIdx: Int) =
            Intent(context, MissionAlarmIngMissionActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
                .addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION)
                .putExtra(MissionAlarmController.MISSION_ALARM_DELAY_REPEAT_COUNT, delayRepeatCount)
                .putExtra(MissionAlarmController.MISSION_ALARM_IDX, alarmIdx)

        /**
         * Shared by every instance; it is set in onResume and cleared in onPause, and only
         * missionTimer reads it.
         */
        var isOnTop: Boolean = false
        const val PENDING_INTENT_REQUEST_CODE = 40442
    }
}
