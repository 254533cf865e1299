/*
 * Runs a preview of the ice-breaking alarm mission as a screen that can appear over the lock
 * screen and keeps the display on. Each press on the break-ice button goes to the view model and
 * plays a coin animation, while public methods such as setMissionCount, setBreakAnimation and
 * finishMission let other code update the counters, ice animations and outcome. A main-thread
 * countdown starts in initAfterBinding, is removed on every finish path and in onDestroy, and
 * hands off to the view model when time runs out. MissionAlarmController holds this instance from
 * onCreate until onDestroy.
 */
package com.dalrenex.timetable2.v2.missionalarm.preview

import android.animation.Animator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.dalrenex.timetable2.R
import com.dalrenex.timetable2.databinding.ActivityMissionAlarmIngMissionBinding
import com.dalrenex.timetable2.v2.base.BaseKotlinView
import com.dalrenex.timetable2.v2.missionalarm.MissionAlarmController
import com.dalrenex.timetable2.v2.missionalarm.mission.MissionAlarmRecentWinnersListAdapter
import com.dalrenex.timetable2.v2.missionalarm.network.MissionAlarmRankingVO
import com.dalrenex.timetable2.v2.utils.TextViewUtils

class MissionAlarmPreviewMissionActivity :
    BaseKotlinView<ActivityMissionAlarmIngMissionBinding, MissionAlarmPreviewMissionViewModel>(),
    TextViewUtils {

    override var layoutResourceId: Int = R.layout.activity_mission_alarm_ing_mission
    override var viewModel: MissionAlarmPreviewMissionViewModel = MissionAlarmPreviewMissionViewModel()
    private lateinit var mHandler: Handler
    /**
     * SystemClock.uptimeMillis() value taken when the countdown starts; the timer measures elapsed
     * time from it.
     */
    private var startTime: Long = 0L
    /**
     * Picks which coin view plays next; wrapped back to 0 before it reaches 2.
     */
    private var raiseCoinAnimIdx = 0
    private lateinit var recentWinnersListAdapter: MissionAlarmRecentWinnersListAdapter

    override fun initStartView() {
        isLockScreenStart = true
        window.apply {
            addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED)
            addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
        // Both the countdown runnable and its removal go through this one handler, so
        // removeCallbacks only works if the same instance is used.
        mHandler = Handler(Looper.getMainLooper())
        viewModel.initAudioManager(this)
    }

    override fun initDataBinding() {
        // The listener returns false, so the touch is not consumed and the button's own press
        // handling still runs after this code.
        viewDataBinding.btnBreakIce.setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    viewDataBinding.ivFingerPoint.setImageResource(R.drawable.img_break_ice_finger_point_pressed)
                    // The press is reported on ACTION_DOWN, so a tap counts as soon as the finger
                    // lands, before it lifts.
                    viewModel.clickBreakIce(this)
                    playAnimateRaiseCoin()
                }
                MotionEvent.ACTION_UP -> {
                    viewDataBinding.ivFingerPoint.setImageResource(R.drawable.img_break_ice_finger_point_normal)
                }
            }
            false
        }
        viewDataBinding.incPreviewFinish.setOnClickListener {
            finishForceMission()
        }
        // The preview finish control is always shown here and ends the activity with RESULT_OK
        // without the reward dialog.
        viewDataBinding.incPreviewFinish.visibility = View.VISIBLE
        initRecentWinnersListView()
    }

    override fun initAfterBinding() {
        viewModel.getRecentWinnersList(this)
        startLimitTime()
        setMissionCount(10)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Registered before super.onCreate so the controller can already reach this activity while
        // the base class runs its start-up steps.
        MissionAlarmController.instancePreviewMissionActivity = this
        super.onCreate(savedInstanceState)
    }

    override fun onResume() {
        // Writes the companion flag, which is shared by all instances and readable through
        // isOnTop().
        isOnTop = true
        super.onResume()
    }

    override fun onPause() {
        isOnTop = false
        super.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        stopLimitTime()
        MissionAlarmController.instancePreviewMissionActivity = null
    }

    /**
     * Splits the count into hundreds, tens and ones digits: 10 shows 0,1,0 and 1234 shows 2,3,4
     * because the thousands are dropped. A negative count keeps its sign in each digit, because
     * Kotlin's % follows the dividend.
     */
    fun setMissionCount(missionCount: Int) {
        val hundred = missionCount / 100 % 10
        val ten = missionCount / 10 % 10
        val one = missionCount % 10
        viewDataBinding.tvCount1.text = hundred.toString()
        viewDataBinding.tvCount2.text = ten.toString()
        viewDataBinding.tvCount3.text = one.toString()
    }

    /**
     * Hides and stops all four ice views first, so only the view for the new position stays
     * visible.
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
        // Only positions 1 to 3 have a view here; 0 or any other value leaves every ice view
        // hidden.
        val lottieView = when (position) {
            1 -> viewDataBinding.ivBreakIce1
            2 -> viewDataBinding.ivBreakIce2
            3 -> viewDataBinding.ivBreakIce3
            else -> null
        }
        lottieView?.run {
            visibility = View.VISIBLE
            // If the view is already animating, its current run continues instead of restarting.
            if (!isAnimating) playAnimation()
        }
    }

    private fun playAnimateRaiseCoin() {
        // The index is reset before the when, so the taps alternate between ivRaiseCoin and
        // ivRaiseCoin1: 0, 1, 0, 1.
        if (raiseCoinAnimIdx >= 2) raiseCoinAnimIdx = 0
        when (raiseCoinAnimIdx) {
            0 -> setAnimListenerRaiseCoin(viewDataBinding.ivRaiseCoin)
            1 -> setAnimListenerRaiseCoin(viewDataBinding.ivRaiseCoin1)
            2 -> setAnimListenerRaiseCoin(viewDataBinding.ivRaiseCoin2)
        }
        raiseCoinAnimIdx++
    }

    private fun setAnimListenerRaiseCoin(view: LottieAnimationView) {
        view.run {
            visibility = View.VISIBLE
            playAnimation()
            // When the animation ends, the coin view is hidden again, so overlapping taps can show
            // both coin views at once.
            addAnimatorListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) {
                    visibility = View.INVISIBLE
                    clearAnimation()
                }
                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            })
        }
    }

    fun setMissionClickable(clickable: Boolean) {
        viewDataBinding.btnBreakIce.isClickable = clickable
    }

    fun finishMission() {
        // The timer is stopped before the dialog opens, so time cannot run out while the reward is
        // shown.
        stopLimitTime()
        showDialogPreviewReward()
    }

    fun finishForceMission() {
        stopLimitTime()
        setResult(Activity.RESULT_OK)
        finish()
    }

    private fun showDialogPreviewReward() {
        val dialog = MissionAlarmSuccessPreviewRewardDialog(this)
        // Closing the dialog is the only way this path finishes the activity.
        dialog.setOnDismissListener {
            setResult(Activity.RESULT_OK)
            finish()
        }
        if (!dialog.isShowing) dialog.show()
    }

    private fun startLimitTime() {
        startTime = SystemClock.uptimeMillis()
        // A delay of 0 runs the first tick on the next main-loop pass, so the time label fills in
        // right away.
        mHandler.postDelayed(runnableLimitTimer, 0)
    }

    private fun stopLimitTime() {
        mHandler.removeCallbacks(runnableLimitTimer)
    }

    // Shows the remaining mission time and re-alarms once it runs out
    private val runnableLimitTimer = object : Runnable {
        override fun run() {
            // Example: with a 60000 ms limit and 1500 ms spent, 58500 / 1000 gives 58, which shows
            // as 0 minutes 58 seconds.
            val spentTime = SystemClock.uptimeMillis() - startTime
            val leftTimeSeconds =
                ((viewModel.getLimitTime() - spentTime) / 1000).toInt()
            val minute = leftTimeSeconds / 60
            val second = leftTimeSeconds % 60

            viewDataBinding.tvMissionTime.text =
                getString(R.string.mission_alarm_repeat_time_space, minute, second)

            // Integer division truncates, so with less than one second left the value is 0 and the
            // else branch runs. A negative value also ends the timer.
            if (leftTimeSeconds > 0) {
                // The runnable reposts itself with no delay, so the label is recomputed on every
                // main-loop pass until it is removed.
                mHandler.postDelayed(this, 0)
            } else {
                reAlarmAndFinish()
            }
        }
    }

    private fun reAlarmAndFinish() {
        viewModel.reAlarmAndFinish(this)
    }

    private fun initRecentWinnersListView() {
        recentWinnersListAdapter = MissionAlarmRecentWinnersListAdapter(arrayListOf())
        val linearLayoutManager =
            LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        viewDataBinding.rvRecentWinnersList.run {
            layoutManager = linearLayoutManager
            adapter = recentWinnersListAdapter
        }
        // Starts with an empty list; whether the 'no reward' text or the list is shown depends on
        // the view model's state, not on this argument.
        refreshRecentWinnersList(arrayListOf())
    }

    fun refreshRecentWinnersList(winnersList: List<MissionAlarmRankingVO>) {
        // Both views are hidden first, so exactly one of them is made visible below.
        viewDataBinding.tvBoardNoReward.visibility = View.INVISIBLE
        viewDataBinding.rvRecentWinnersList.visibility = View.INVISIBLE
        // The branch is chosen by the view model's list, not by winnersList, so a non-empty
        // argument still shows the 'no reward' text when the view model reports empty.
        if (viewModel.isRecentWinnersListEmpty()) {
            viewDataBinding.tvBoardNoReward.visibility = View.VISIBLE
        } else {
            recentWinnersListAdapter.addWinnersList(winnersList)
            // Flip the board to the next winner every 5 seconds
            winnersList.indices.forEach { index ->
                if (index == 0) return@forEach
                // Each flip is scheduled at index × 5000 ms: with three winners the board flips to
                // item 1 at 5 s and to item 2 at 10 s. Item 0 is shown first without a flip.
                Handler(Looper.getMainLooper()).postDelayed(
                    {
                        // The list folds to 90° over 300 ms, jumps to -90°, scrolls while edge-on
                        // and unfolds to 0°, so the scroll is hidden.
                        viewDataBinding.rvRecentWinnersList.animate().withLayer().rotationX(90f).setDuration(300).withEndAction {
                            viewDataBinding.rvRecentWinnersList.rotationX = -90f
                            viewDataBinding.rvRecentWinnersList.scrollToPosition(index)
                            viewDataBinding.rvRecentWinnersList.animate().withLayer().rotationX(0f).setDuration(300).start()
                        }.start()
                    }, index * 5000L)
            }
            viewDataBinding.rvRecentWinnersList.visibility = View.VISIBLE
        }
    }

    /**
     * Back does nothing, so the screen can only be left through the finish button, the reward
     * dialog or the timeout.
     */
    override fun onBackPressed() {
    }

    companion object {
        /**
         * The activity stays out of the recents list, and NO_USER_ACTION suppresses the
         * onUserLeaveHint callback when it is launched.
         */
        fun newIntent(context: Context): Intent =
            Intent(context, MissionAlarmPreviewMissionActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
                .addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION)

        private var isOnTop = false
        fun isOnTop() = isOnTop
        fun setOnTop(isOnTop: Boolean) {
            this.isOnTop = isOnTop
        }
    }
}
