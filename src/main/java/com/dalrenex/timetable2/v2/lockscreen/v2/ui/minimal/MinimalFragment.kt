/*
 * Runs a lock screen countdown. A CountDownTimer counts down the remaining time taken from the
 * view model and fills an hourglass progress as it runs. When the timer ends, a 180-degree
 * rotation plays and the countdown restarts from a freshly read remaining time. An
 * "action_hourglass_shake" broadcast takes ten seconds off, steps the shown time down, then
 * restarts the timer. The tick and shake receivers live from onResume to onPause, and the
 * screen-on receiver from onActivityCreated to onDestroy; two static flags on LockScreenActivityV2
 * track rotation and subtraction.
 */
package com.dalrenex.timetable2.v2.lockscreen.v2.ui.minimal

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.AudioManager
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.AnimationUtils
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.widget.doAfterTextChanged
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.ViewModelProvider
import com.dalrenex.timetable2.R
import com.dalrenex.timetable2.TSApplication
import com.dalrenex.timetable2.databinding.FragmentMinimalBinding
import com.dalrenex.timetable2.tracking.MinimalTracking
import com.dalrenex.timetable2.util.CommonUtils
import com.dalrenex.timetable2.util.SharedPreferencesUtil
import com.dalrenex.timetable2.v2.base.BaseKotlinFragment
import com.dalrenex.timetable2.v2.dialog.commondialog.CommonDialog
import com.dalrenex.timetable2.v2.dialog.commondialog.Components
import com.dalrenex.timetable2.v2.dialog.commondialog.applyStyle
import com.dalrenex.timetable2.v2.dialog.commondialog.gone
import com.dalrenex.timetable2.v2.dialog.commondialog.visible
import com.dalrenex.timetable2.v2.lockscreen.v2.ui.LockScreenActivityV2
import com.dalrenex.timetable2.v2.lockscreen.v2.ui.minimal.tutorial.TutorialDialog
import com.dalrenex.timetable2.v2.login.UserSignInActivity
import com.dalrenex.timetable2.v2.utils.MinimalUtil
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.joda.time.DateTime

class MinimalFragment : BaseKotlinFragment<FragmentMinimalBinding, MinimalViewModel>() {
    override var layoutResourceId: Int = R.layout.fragment_minimal
    /**
     * Scoped to this fragment through ViewModelProvider(this) and created lazily, so every call
     * here shares one MinimalViewModel instance.
     */
    override val viewModel: MinimalViewModel by lazy { ViewModelProvider(this).get(MinimalViewModel::class.java) }

    /**
     * Lazy, so the same dialog instance is reused on every resume; startTutorial checks isAdded so
     * that instance is never shown twice at once.
     */
    private val tutorialDialog by lazy { TutorialDialog.newInstance() }

    private var audioManager: AudioManager? = null

    /**
     * Holds the running timer so it can be cancelled before a new one starts or when the fragment
     * pauses; it is null when no timer is running.
     */
    private var countDownTimer: CountDownTimer? = null
    private var hourglassShakeAnimation: AnimationSet? = null

    companion object {
        fun newInstance() = MinimalFragment()
        /**
         * 600,000 ms, used as the full span when remaining time is turned into hourglass progress.
         */
        const val TEN_MINUTE = 10 * 60 * 1000L
    }

    /**
     * The screen-on receiver is registered here and only removed in onDestroy, so it keeps logging
     * while the fragment is paused, unlike the receivers registered in onResume.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        registerScreenOnReceiver()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initLockScreen()
        initClickListener()
        initGoToSignUpView()
        initCashView()
        initCashBoxIconAndObtainableCash()

        audioManager = activity?.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    }

    override fun onResume() {
        super.onResume()

        // Both flags are cleared on every resume so that a value left true before the pause cannot
        // make the shake receiver ignore later broadcasts.
        LockScreenActivityV2.IS_HOURGLASS_ROTATING = false
        LockScreenActivityV2.IS_REMAINING_TIME_BEING_SUBTRACTED = false

        checkMinimalOpenDay()
        startTutorial()
        registerReceiver()
        refreshCountDownTimer()
        refreshDateTimeView()
        setRemainingTimeTooltip()
        setRemainingTimeTitle()
    }

    override fun onPause() {
        super.onPause()

        // Pausing stops both receivers and the timer. Resuming registers them again and restarts
        // the timer from viewModel.getRemainingTime(), so no countdown runs while the fragment is
        // off screen.
        unregisterReceiver()
        cancelCountDownTimer()
    }

    override fun onDestroy() {
        super.onDestroy()

        unregisterScreenOnReceiver()
    }

    /**
     * Works on the host activity through its static context. The drawer icon is hidden and the
     * drawer is locked closed while this fragment shows. Nothing happens if that context is null.
     */
    private fun initLockScreen() {
        LockScreenActivityV2.lockScreenActivityV2Context?.apply {
            setBackground()
            viewDataBinding.ivDrawer.visibility = View.GONE
            viewDataBinding.dlNews.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
            startUnlockAnimation()
        }
    }

    private fun initClickListener() {
        with(viewDataBinding) {
            clRemainingTime.setOnClickListener {
                MinimalTracking.clickMinimalGetCash()
                showSignInDialog()
            }
            clGoToSignUpButton.setOnClickListener {
                MinimalTracking.clickNowSignUp()
                goUserSignInActivity()
            }
            ivCloseRemainingTimeTooltip.setOnClickListener {
                clRemainingTimeTooltip.gone()

                // Type 0 is the default tooltip and every other value is treated as the over-max
                // tooltip, so closing it is recorded in the view model differently for each type.
                if (viewModel.getRemainingTimeTooltipType() == 0) {
                    viewModel.setRemainingTimeDefaultTooltipIsClosed()
                } else {
                    viewModel.setRemainingTimeOverMaxTooltipCloseDate()
                }
            }
        }
    }



    private fun showSignInDialog() {
        // A yes/no dialog. Yes opens sign-in, both answers are tracked, and the dialog is
        // dismissed either way.
        val dialog = CommonDialog.newInstance()
            .add(Components.TextTitle(getString(R.string.minimal_signin_dialog)))
            .add(Components.Margin(32))
            .setButtonListener(
                getString(R.string.yes),
                getString(R.string.no),
                object : CommonDialog.TwoButtonClickListener {
                    override fun onClick(dialog: CommonDialog, isNegative: Boolean) {
                        if (!isNegative) {
                            MinimalTracking.clickSignUpYes()
                            goUserSignInActivity()
                        } else {
                            MinimalTracking.clickSignUpNo()
                        }
                        dialog.dismiss()
                    }
                })
        dialog.show(childFragmentManager, UserSignInActivity::class.java.simpleName)
    }

    private fun goUserSignInActivity() {
        // Does nothing when the fragment is detached. REORDER_TO_FRONT brings an existing
        // UserSignInActivity forward instead of stacking a new copy.
        activity?.let { mContext ->
            startActivity(
                Intent(mContext, UserSignInActivity::class.java).apply {
                    addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                }
            )
        }
    }

    private fun initGoToSignUpView() {
        with(viewDataBinding.tvGoToSignUp) {
            val highlightText =
                getString(R.string.minimal_lockscreen_go_to_sign_up_highlight)
            // Colors only the highlight substring inside the view's current text. For example, a
            // highlight found at index 5 with length 4 styles the range 5 to 9. When indexOf
            // returns -1, no style is applied.
            val textStartIndex = text.indexOf(highlightText)
            val textEndIndex = textStartIndex + highlightText.length

            if (textStartIndex != -1) {
                applyStyle(
                    color = TSApplication.color(R.color.colorTextYellow),
                    startIdx = textStartIndex,
                    endIdx = textEndIndex
                )
            }
        }
    }

    private fun initCashView() {
        // Observing with viewLifecycleOwner stops updates once the view is destroyed;
        // refreshStartCash is then called so a value arrives.
        viewModel.startCash.observe(viewLifecycleOwner) {
            viewDataBinding.tvLockscreenCash.text = it.toString()
        }

        viewModel.refreshStartCash()
    }

    private fun initCashBoxIconAndObtainableCash() {
        with(viewDataBinding) {
            // The box icon follows the label text. Text parsing to a positive integer, such as
            // "3", shows the cash image. "0", empty or non-numeric text shows the empty box.
            tvAvailableCash.doAfterTextChanged {
                ivBoxCash.setImageResource(
                    if (it?.toString()?.toIntOrNull()?.let { num -> num > 0 } == true)
                        R.drawable.img_lockscreen_cash
                    else
                        R.drawable.img_lockscreen_empty
                )
            }
        }
    }

    private fun startTutorial() {
        // Once the tutorial is finished it is never shown again; tapping inside it opens sign-in.
        if (MinimalUtil.isFinishedTutorial()) return

        if (!tutorialDialog.isAdded) {
            tutorialDialog.onClickListener = {
                goUserSignInActivity()
            }
            tutorialDialog.show(childFragmentManager, TutorialDialog::class.java.name)
        }
    }

    internal fun refreshRemainingTimeView(remainingTime: Long) {
        // Minutes and seconds come from toTime, and progress is 1 - remaining/600,000. For
        // example, 150,000 ms shows 2 minutes 30 seconds with progress 0.75. The isAdded guard
        // keeps getString from running while detached.
        val timePair = remainingTime.toTime()
        val minutes = timePair.first
        val seconds = timePair.second

        if (isAdded)
            with(viewDataBinding) {
                tvRemainingTime.text =
                    String.format(getString(R.string.left_time_format), minutes, seconds)
                lavHourglass.progress = 1 - remainingTime.div(TEN_MINUTE.toFloat())
            }
    }

    private fun checkMinimalOpenDay() {
        val prevOpenDate = SharedPreferencesUtil.getMinimalOpenDay()
        // Only the day of year is compared. When it differs from the stored day, the badge count
        // is reset to 0, and today is stored so the reset happens once per day.
        val currentDate = Calendar.getInstance()[Calendar.DAY_OF_YEAR]

        if (prevOpenDate != currentDate) SharedPreferencesUtil.setMinimalBadgeCount(0)
        SharedPreferencesUtil.setMinimalOpenDay(currentDate)
    }

    private fun showBadgeCount() {
        // The count comes from the view model. Zero hides the label; any other value shows it and
        // sets the cash icon directly.
        val badgeCount = viewModel.getBadgeCount()
        viewDataBinding.tvAvailableCash.text = badgeCount.toString()
        if (badgeCount == 0) {
            viewDataBinding.tvAvailableCash.gone()
        } else {
            viewDataBinding.ivBoxCash.setImageResource(R.drawable.img_lockscreen_cash)
            viewDataBinding.tvAvailableCash.visible()
        }
    }

    private fun refreshBadgeCount(addBadgeCount: Int = 0) {
        // The given amount is added to the stored count, and any total above 144 is stored as 1.
        // For example, 144 stays 144 and 145 becomes 1. The label then shows the stored value and
        // is hidden when that value is 0.
        val badgeCount = SharedPreferencesUtil.getMinimalBadgeCount() + addBadgeCount
        SharedPreferencesUtil.setMinimalBadgeCount(if (badgeCount > 144) 1 else badgeCount)
        viewDataBinding.tvAvailableCash.text = SharedPreferencesUtil.getMinimalBadgeCount().toString()
        if (SharedPreferencesUtil.getMinimalBadgeCount() == 0) {
            viewDataBinding.tvAvailableCash.gone()
        } else {
            viewDataBinding.tvAvailableCash.visible()
        }
    }

    private fun registerReceiver() {
        registerTimeTickerReceiver()
        registerHourglassShakeReceiver()
    }

    private fun registerTimeTickerReceiver() {
        // ACTION_TIME_TICK fires once a minute and is delivered only to receivers registered at
        // runtime, which is why it is registered here.
        IntentFilter().apply {
            addAction(Intent.ACTION_TIME_TICK)
        }.let {
            activity?.registerReceiver(timeTickReceiver, it)
        }
    }

    private fun registerHourglassShakeReceiver() {
        context?.apply {
            val intentFilter = IntentFilter()

            intentFilter.addAction("action_hourglass_shake")
            // RECEIVER_NOT_EXPORTED limits this receiver to broadcasts sent from within this app.
            ContextCompat.registerReceiver(
                this,
                hourglassShakeReceiver,
                intentFilter,
                ContextCompat.RECEIVER_NOT_EXPORTED
            )
        }
    }

    private fun unregisterReceiver() {
        unregisterTimeTickerReceiver()
        unregisterHourglassShakeReceiver()
    }

    /**
     * Each unregister call is paired with a register call made in onResume, so the two calls stay
     * balanced across pause and resume.
     */
    private fun unregisterTimeTickerReceiver() {
        activity?.unregisterReceiver(timeTickReceiver)
    }

    private fun unregisterHourglassShakeReceiver() {
        context?.unregisterReceiver(hourglassShakeReceiver)
    }

    private val timeTickReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            intent ?: return
            when (intent.action) {
                Intent.ACTION_TIME_TICK -> {
                    refreshDateTimeView()
                }
            }
        }
    }

    private fun refreshDateTimeView() {
        // Shows month, day and weekday, plus the time in 24-hour form. At exactly 00:00,
        // refreshBadgeCount runs with nothing added, which re-applies the 144 limit and redisplays
        // the stored count.
        val dateTime = DateTime()

        viewDataBinding.tvDate.text = dateTime.toString("M월 d일 (E)")
        viewDataBinding.tvTime.text = dateTime.toString("HH:mm")

        if (dateTime.hourOfDay == 0 && dateTime.minuteOfHour == 0) {
            refreshBadgeCount()
        }
    }

    internal fun refreshCountDownTimer() {
        // The remaining time is read first. When there is a badge, the badge count and both
        // tooltip texts are refreshed before the timer restarts. This method is the re-entry point
        // after each rotation and after each subtraction.
        val remainingMillis = viewModel.getRemainingTime()

        if (viewModel.haveBadge()) {
            showBadgeCount()
            setRemainingTimeTooltip()
            setRemainingTimeTitle()
        }
        startCountDownTimer(remainingMillis)
    }

    private fun startCountDownTimer(remainingMillis: Long) {
        cancelCountDownTimer()
        // Ticks every second. Below 1000 ms remaining, the hourglass animation is paused, and it
        // resumes after the rotation. onFinish rotates the hourglass and then calls
        // refreshCountDownTimer, which makes the countdown loop. A zero or negative start makes
        // CountDownTimer finish straight away.
        countDownTimer = object : CountDownTimer(remainingMillis, 1000L) {
            override fun onTick(millisRemaining: Long) {
                refreshRemainingTimeView(millisRemaining)
                viewDataBinding.apply {
                    if (millisRemaining < 1000L) lavHourglass.pauseAnimation()
                }
            }

            override fun onFinish() {
                initHourglassRotationAnimation { refreshCountDownTimer() }
            }
        }.start()
    }

    private fun cancelCountDownTimer() {
        countDownTimer?.cancel()
        countDownTimer = null
    }

    private fun setRemainingTimeTooltip() {
        // Returns early while detached because getString needs an attached fragment. Type 0 shows
        // the icon with the default text; any other type hides the icon and shows the over-max
        // text. Whether the tooltip is visible at all is decided separately by the view model.
        if (!isAdded) return

        val tooltipType = viewModel.getRemainingTimeTooltipType()
        if (tooltipType == 0) {
            with(viewDataBinding) {
                ivRemainingTimeTooltipIcon.visible()
                tvRemainingTimeTooltip.text = getString(R.string.lockscreen_remaining_time_tooltip_default)
            }
        } else {
            with(viewDataBinding) {
                ivRemainingTimeTooltipIcon.gone()
                tvRemainingTimeTooltip.text = getString(R.string.lockscreen_remaining_time_tooltip_over_max)
            }
        }
        viewDataBinding.clRemainingTimeTooltip.visibility = if (viewModel.isShowRemainingTimeTooltip(tooltipType)) View.VISIBLE else View.GONE
    }

    private fun setRemainingTimeTitle() {
        val ret =
            if (viewModel.getRemainingTimeTooltipType() == 0)
                R.string.lockscreen_remaining_time_default_title
            else
                R.string.lockscreen_remaining_time_over_max_title
        viewDataBinding.tvRemainingTimeTitle.text = getString(ret)
    }

    internal fun initHourglassRotationAnimation(endListener: () -> Unit) {
        val context = context ?: return
        // fillAfter holds the rotated pose until clearAnimation runs. The rotating flag is set
        // when the rotation starts and cleared in onAnimationEnd. The posted block then calls
        // endListener, clears the animation and resumes the hourglass animation, in that order,
        // after the flag is already false.
        val animation = AnimationUtils.loadAnimation(context, R.anim.anim_clockwise_rotation_180)
        animation.fillAfter = true
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
                LockScreenActivityV2.IS_HOURGLASS_ROTATING = true
            }

            override fun onAnimationEnd(animation: Animation) {
                viewDataBinding.apply {
                    clLavHourglass.post {
                        endListener()
                        clLavHourglass.clearAnimation()
                        lavHourglass.playAnimation()
                    }
                }
                LockScreenActivityV2.IS_HOURGLASS_ROTATING = false
            }

            override fun onAnimationRepeat(animation: Animation) {}
        })
        viewDataBinding.clLavHourglass.startAnimation(animation)
    }

    private fun startSubtractTimeAnimation() {
        // The timer is cancelled first so its ticks cannot overwrite the animated text. The
        // remaining time is saved before subtractRemainingTime, so the steps start from the old
        // value.
        cancelCountDownTimer()

        val currentTime = viewModel.getRemainingTime()
        val diff = 1000L

        viewModel.subtractRemainingTime()

        // Runs ten steps 90 ms apart, switching to Main for each view update; lifecycleScope
        // cancels the loop once the fragment is destroyed. For example, 65,000 ms shows 1:04, then
        // 1:03, down to 0:55, and the timer then restarts. If the time reaches 0:00 early, the
        // hourglass rotates instead, the flag the shake receiver checks is cleared, and the loop
        // ends.
        lifecycleScope.launch(Dispatchers.Default) {
            // Counts the displayed time down by ten seconds, one second per step
            for (i in 1..10) {
                val minus = currentTime - (diff * i)
                val minute = minus.toTime().first
                val second = minus.toTime().second

                withContext(Dispatchers.Main) {
                    viewDataBinding.tvRemainingTime.text =
                        String.format(getString(R.string.left_time_format), minute, second)
                }
                if (minute == 0L && second == 0L) {
                    withContext(Dispatchers.Main) {
                        initHourglassRotationAnimation { refreshCountDownTimer() }
                    }

                    LockScreenActivityV2.IS_REMAINING_TIME_BEING_SUBTRACTED = false
                    return@launch
                }
                delay(90L)
            }
            withContext(Dispatchers.Main) {
                refreshCountDownTimer()
            }
            LockScreenActivityV2.IS_REMAINING_TIME_BEING_SUBTRACTED = false
        }
    }

    private fun startShakeAnimation() {
        TSApplication.sendFirebaseLogEvent("MLS_SandGlass_Shake", "흔들기 횟수 (-10초될 때) 미니멀 잠금화면")
        // The same AnimationSet instance is started on both the hourglass and the falling sand,
        // and the minus-10-seconds animation plays at the same time.
        hourglassShakeAnimation = CommonUtils.getLockScreenShakeAnimationSet()
        viewDataBinding.lavMinus10Seconds.playAnimation()
        viewDataBinding.lavHourglass.startAnimation(hourglassShakeAnimation)
        viewDataBinding.lavFallingSand.startAnimation(hourglassShakeAnimation)
    }

    private val hourglassShakeReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            intent ?: return
            when (intent.action) {
                "action_hourglass_shake" -> {
                    // Shakes are ignored while the flag says a subtraction is running. Otherwise
                    // the subtraction starts before the shake animation.
                    if (LockScreenActivityV2.IS_REMAINING_TIME_BEING_SUBTRACTED) return
                    startSubtractTimeAnimation()
                    startShakeAnimation()
                }
            }
        }
    }

    // Splits milliseconds into (minutes, seconds of the minute)
    internal fun Long.toTime() = this.div(60 * 1000) to this.div(1000) % 60

    /**
     * Lazy, so the receiver object is only created when it is first registered. Each screen-on
     * event is logged with type "minimal".
     */
    private val screenOnReceiver by lazy {
        object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                when (intent?.action) {
                    Intent.ACTION_SCREEN_ON -> {
                        val bundle = bundleOf("type" to "minimal")
                        TSApplication.sendFirebaseLogEvent("screen_on_fragment", bundle)
                    }
                }
            }
        }
    }

    private fun registerScreenOnReceiver() {
        context?.registerReceiver(screenOnReceiver, IntentFilter(Intent.ACTION_SCREEN_ON))
    }

    private fun unregisterScreenOnReceiver() {
        context?.unregisterReceiver(screenOnReceiver)
    }
}
