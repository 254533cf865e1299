/*
 * Runs a four-step, full-screen lock screen tutorial inside a dialog that cannot be cancelled.
 * onViewCreated styles the messages, wires the Lottie listeners and click handlers, and plays step
 * one. Each step advances when its animation ends or when the user taps, which hides the current
 * container and shows the next one: first animation, then sand shake, then cash box tap, then the
 * last page. onResume stretches the window, refreshes the clock text and registers a minute-tick
 * receiver, which onPause unregisters. Skipping or pressing the final start button invokes
 * onClickListener and then dismisses the dialog.
 */
package com.dalrenex.timetable2.v2.lockscreen.v2.ui.minimal.tutorial

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.WindowManager
import android.view.animation.AnimationUtils
import android.widget.TextView

import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope

import com.dalrenex.timetable2.R
import com.dalrenex.timetable2.TSApplication
import com.dalrenex.timetable2.databinding.DialogTutorialBinding
import com.dalrenex.timetable2.util.CommonUtils
import com.dalrenex.timetable2.v2.dialog.commondialog.BaseViewBindingDialogFragment
import com.dalrenex.timetable2.v2.dialog.commondialog.applyStyle
import com.dalrenex.timetable2.v2.utils.MinimalUtil

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.joda.time.DateTime

class TutorialDialog : BaseViewBindingDialogFragment<DialogTutorialBinding>() {

    /**
     * Created once, on the first onResume, and reused on every later resume, so each register call
     * in onResume is matched by the unregister call in onPause.
     */
    private var timeTickReceiver: BroadcastReceiver? = null

    /**
     * Callback for the host. It runs before dismiss() on both exit paths: the skip button and the
     * final start button.
     */
    var onClickListener: (() -> Unit)? = null

    override fun setBinding(layoutInflater: LayoutInflater) = DialogTutorialBinding.inflate(layoutInflater)

    override fun DialogTutorialBinding.onCreateView(view: View) {
        // Back presses and outside touches do not close the dialog. In the code shown, only the
        // skip and start buttons call dismiss().
        setCancelable(false)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume rather than once. It reads dialog?.window, so it does nothing when
        // no dialog exists.
        setFullScreenDialogFragment()
        // Updates the clock right away, because time-tick broadcasts arrive only once a minute and
        // none are received while paused.
        refreshDateTimeView()
        registerReceiver()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initClickListener()
        // Must come after initView(), so the first animation's listeners are attached before
        // playback begins.
        startFirstTutorial()
    }

    private fun initView() {
        initTextSpannable()
        initLottieView()
    }

    private fun initTextSpannable() = binding.run {
        tvFirstTutorialMessage.setTextSpannable(getString(R.string.tutorial_first_message_highlight))
        tvSecondTutorialMessage.setTextSpannable(getString(R.string.tutorial_second_message_highlight))
        tvThirdTutorialMessage.setTextSpannable(getString(R.string.tutorial_third_message_highlight))
        tvLastTutorialMessage.setTextSpannable(getString(R.string.tutorial_last_message_2_highlight))
    }

    private fun TextView.setTextSpannable(targetString: String) {
        val originalText = this.text
        // Only the first occurrence of the highlight string is styled. endIndex is computed before
        // the -1 check, but it is used only once the string has been found.
        val startIndex = originalText.indexOf(targetString)
        val endIndex = startIndex + targetString.length

        // If the highlight text is missing from the view's text, the message is left unstyled
        // instead of styling a bad range.
        if (startIndex == -1) return

        applyStyle(color = TSApplication.color(R.color.color_ffeb27), startIdx = startIndex, endIdx = endIndex)
    }

    private fun initLottieView() {
        initFirstLottieView()
        initSecondLottieView()
    }

    private fun initFirstLottieView() = binding.run {
        lavTutorialFirst.addAnimatorListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                tvNextToSecondTutorial.isVisible = true
                lavFallingSandFirst.isVisible = false
            }
        })

        // Runs on every animation frame. When the integer percentage reaches 84, the falling sand
        // is hidden and the cash group is shown. Several frames can map to 84, so both assignments
        // are written to be safe to repeat.
        lavTutorialFirst.addAnimatorUpdateListener { valueAnimator ->
            when ((valueAnimator.animatedFraction * 100).toInt()) {
                84 -> {
                    lavFallingSandFirst.isVisible = false
                    groupCashFirst.isVisible = true
                }
            }
        }
    }

    private fun initSecondLottieView() = binding.run {
        lavTutorialSecond.addAnimatorListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                tvNextToThirdTutorial.isVisible = true
            }
        })

        // Progress points (in percent) at which the sand is shaken, each only once
        val progressMap = mutableMapOf(
            (100f * (1f / 23f)).toInt() to false,
            (100f * (9f / 23f)).toInt() to false,
            (100f * (17f / 23f)).toInt() to false
        )

        // The float math gives 100 × (0.1 / 23) × 194 ≈ 84.35, which truncates to 84. Likewise,
        // the shake points above truncate to 4, 39 and 73.
        val goalProgress = (100f * (0.1f / 23f) * 194f).toInt()

        // Progress is truncated to a whole percent, so consecutive frames often produce the same
        // value. The map flags are what keep each shake from firing more than once per listener.
        lavTutorialSecond.addAnimatorUpdateListener { valueAnimator ->
            val progress = (valueAnimator.animatedFraction * 100).toInt()

            when {
                // A shake point's flag is set to true before the shake starts, so later frames at
                // the same percent fall through without starting it again.
                progress in progressMap -> if (progressMap[progress] == false) {
                    progressMap[progress] = true
                    startSandShakeAnimation()
                }

                // Once progress reaches goalProgress, the sand view is set invisible rather than
                // gone, which keeps it in the layout while the cash group is revealed.
                progress == goalProgress -> {
                    lavFallingSandSecond.isInvisible = true
                    groupCashSecond.isInvisible = false
                }

                else -> {}
            }
        }
    }

    /**
     * Starts the shake as a view animation on the sand, and at the same moment plays the separate
     * minus-ten-seconds Lottie.
     */
    private fun startSandShakeAnimation() {
        val animationSet = CommonUtils.getLockScreenShakeAnimationSet()

        binding.lavFallingSandSecond.startAnimation(animationSet)
        binding.lavMinus10Seconds.playAnimation()
    }

    private fun initClickListener() = binding.run {
        tvSkip.setOnClickListener {
            TSApplication.sendFirebaseLogEvent("LS_TutorialSkip_Click", "튜토리얼 SKIP 버튼 클릭")
            // The tutorial is marked finished before the callback runs, so skipping records
            // completion just as reaching the last page does.
            MinimalUtil.setFinishedTutorial(true)
            onClickListener?.invoke()
            dismiss()
        }
        tvNextToSecondTutorial.setOnClickListener {
            TSApplication.sendFirebaseLogEvent("LS_Tutorial1_Click", "튜토리얼 1에서 '다음' 클릭")
            startSecondTutorial()
        }
        tvNextToThirdTutorial.setOnClickListener {
            TSApplication.sendFirebaseLogEvent("LS_Tutorial2_Click", "튜토리얼 2에서 ‘다음’ 클릭")
            startThirdTutorial()
        }
        ivBoxThird.setOnClickListener {
            TSApplication.sendFirebaseLogEvent("LS_TutorialGetCash_Click", "튜토리얼3 캐시수확 클릭")
            startEarnCashAnimation()
        }
        lavClickCoinBox.setOnClickListener {
            // The Lottie hint overlay sends its taps to the box, so both views share the same log
            // event and the same earn-cash path.
            binding.ivBoxThird.performClick()
        }
        tvStartDalreNex.setOnClickListener {
            TSApplication.sendFirebaseLogEvent("LS_Tutorial4_Click", "튜토리얼4 타임스프레드 시작하기 클릭")
            onClickListener?.invoke()
            dismiss()
        }
    }

    private fun startFirstTutorial() = binding.run {
        TSApplication.sendFirebaseLogEvent("LS_Tutorial_View", "튜토리얼 진입 시")
        lavTutorialFirst.playAnimation()
        lavFallingSandFirst.playAnimation()
    }

    private fun hideFirstTutorial() = binding.run {
        lavTutorialFirst.cancelAnimation()
        lavTutorialFirst.clearAnimation()
        clTutorialFirst.isGone = true
    }

    private fun startSecondTutorial() = binding.run {
        TSApplication.sendFirebaseLogEvent("LS_Tutorial2_View", "튜토리얼 2(흔들기) 페이지 노출")
        hideFirstTutorial()
        clTutorialSecond.isGone = false
        lavTutorialSecond.playAnimation()
        lavFallingSandSecond.playAnimation()
    }

    private fun hideSecondTutorial() = binding.run {
        lavTutorialSecond.cancelAnimation()
        lavTutorialSecond.clearAnimation()
        clTutorialSecond.isGone = true
    }

    private fun startThirdTutorial() = binding.run {
        TSApplication.sendFirebaseLogEvent("LS_Tutorial3_View", "튜토리얼3(캐시 수확) 페이지 노출")
        hideSecondTutorial()
        clTutorialThird.isGone = false
        ivBoxThird.setAnimation(AnimationUtils.loadAnimation(activity, R.anim.anim_cash_box_bounce))
        lavClickCoinBox.playAnimation()
    }

    private fun hideThirdTutorial() = binding.run {
        // Finishing step three is what marks the tutorial complete, even if the final start button
        // is never pressed.
        MinimalUtil.setFinishedTutorial(true)
        ivBoxThird.clearAnimation()
        lavClickCoinBox.clearAnimation()
        clTutorialThird.isGone = true
    }

    private fun startLastTutorial() = binding.run {
        TSApplication.sendFirebaseLogEvent("LS_Tutorial4_View", "튜토리얼4(캐시 사용 안내) 페이지 노출")
        hideThirdTutorial()
        clTutorialLast.isGone = false

        // Waits 1000 ms before showing the start button. Because the job runs in the fragment's
        // lifecycleScope, it is cancelled if the fragment is destroyed first.
        lifecycleScope.launch {
            delay(1000)
            tvStartDalreNex.isVisible = true
        }
    }

    private fun startEarnCashAnimation() = binding.run {
        // Taps that come in while the cash animation is still playing are ignored, so repeated
        // taps cannot start it again.
        if (lavEarnCash.isAnimating) return@run

        // When the cash animation ends, the last page is shown and the overlay is removed from the
        // layout. The listener is added each time this method gets past the guard above.
        lavEarnCash.addAnimatorListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                startLastTutorial()
                lavEarnCash.isGone = true
                lavEarnCash.clearAnimation()
            }
        })
        lavEarnCash.isInvisible = false
        lavEarnCash.playAnimation()
    }

    private fun setFullScreenDialogFragment() {
        // The window is stretched to fill the screen, made transparent and undimmed, so the
        // tutorial layout looks like the lock screen instead of a floating dialog.
        dialog?.window?.setLayout(MATCH_PARENT, MATCH_PARENT)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
    }

    private fun refreshDateTimeView() {
        // Joda's DateTime() reads the current time in the default zone. The date text uses a
        // Korean month-day-weekday pattern, and the time uses a 24-hour HH:mm pattern.
        var time = DateTime()
        binding.tvDate.text = time.toString("M월 d일 (E)")
        binding.tvTime.text = time.toString("HH:mm")
    }

    private fun registerReceiver() {
        // Actions other than ACTION_TIME_TICK are ignored. The filter below registers only that
        // one action anyway.
        if (timeTickReceiver == null) {
            timeTickReceiver = object : BroadcastReceiver() {
                override fun onReceive(context: Context?, intent: Intent?) {
                    when (intent?.action) {
                        Intent.ACTION_TIME_TICK -> {
                            refreshDateTimeView()
                        }
                    }
                }
            }
        }

        val intentFilter = IntentFilter().apply {
            addAction(Intent.ACTION_TIME_TICK)
        }

        // Registration goes through the activity, so it is skipped when the fragment is not
        // attached.
        activity?.registerReceiver(timeTickReceiver, intentFilter)
    }

    private fun unregisterReceiver() {
        if (timeTickReceiver != null) {
            // Uses the same activity path as registerReceiver, and is called from onPause to
            // balance the register call made in onResume.
            activity?.unregisterReceiver(timeTickReceiver)
        }
    }

    override fun onPause() {
        super.onPause()
        unregisterReceiver()
    }

    companion object {
        @JvmStatic
        fun newInstance(): TutorialDialog {
            return TutorialDialog()
        }
    }
}
