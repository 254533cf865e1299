package com.dalrenex.timetable2.v2.lockscreen.v2.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.AnimationUtils
import com.airbnb.lottie.LottieCompositionFactory
import com.dalrenex.timetable2.R
import com.dalrenex.timetable2.databinding.FragmentLockscreenBinding
import com.dalrenex.timetable2.manager.Manager
import com.dalrenex.timetable2.util.SharedPreferencesUtil
import com.dalrenex.timetable2.v2.base.BaseFragmentDI
import com.dalrenex.timetable2.v2.di.annotation.FragmentScoped
import com.dalrenex.timetable2.v2.dialog.commondialog.CommonDialog
import com.dalrenex.timetable2.v2.dialog.commondialog.Components.Margin
import com.dalrenex.timetable2.v2.dialog.commondialog.Components.TextDescription
import com.dalrenex.timetable2.v2.dialog.commondialog.Components.TextTitle
import com.dalrenex.timetable2.v2.dialog.commondialog.gone
import com.dalrenex.timetable2.v2.lockscreen.dialog.TodoAddDialog
import com.dalrenex.timetable2.v2.lockscreen.weather.WeatherManager
import com.dalrenex.timetable2.v2.permission.PermissionUtils
import com.dalrenex.timetable2.v2.quiz.QuizNotificationAllowanceRewardSuccessBottomSheet
import com.dalrenex.timetable2.v2.utils.TextViewUtils
import java.util.Observer

@FragmentScoped
class LockScreenFragment : BaseFragmentDI(), LockScreenFragContract.View, TodoAddDialog.TodoAddDialogListener, LockScreenFragLockingContract.View, LockScreenFragQuizContract.View, Observer, TextViewUtils {

    private lateinit var viewDataBinding: FragmentLockscreenBinding

    private var hourglassRotationAnimation: Animation? = null
    private var hourglassShakeAnimation: AnimationSet? = null

    companion object {

        /**
         * The argument keys, spaces included, must match exactly what the reader of these
         * arguments looks up.
         */
        fun newInstance(screenOffTime: Long, normalUser: Boolean) =
            LockScreenFragment().apply {
                arguments = Bundle().apply {
                    putLong("Screen Off Time", screenOffTime)
                    putBoolean("normal user", normalUser)
                }
            }

    }

    //퀴즈 알림 수신 동의 관련 초기화
    private fun initQuizNotificationAllowance() = with(viewDataBinding) {
        // The banner starts hidden and is shown only when the preference allows it. The close
        // button is wired either way and records the dismissal date.
        liQuizNotificationAllowance.visibility = View.GONE
        if (SharedPreferencesUtil.lsShouldShowQuizNotificationAllowance) {
            liQuizNotificationAllowance.visibility = View.VISIBLE
            ivQuizNotificationAllowance.setOnClickListener {
                root.context.run {
                    // Clicking opens a confirm dialog first; quizNotificationAllow runs only after
                    // confirm.
                    showQuizNotificationAllowanceDialog(this@run) {
                        quizNotificationAllow()
                    }
                }
            }
        }
        ivCloseQuizNotificationAllowance.setOnClickListener {
            liQuizNotificationAllowance.visibility = View.GONE
            SharedPreferencesUtil.setLsQuizNotificationAllowanceRemoveDate()
        }
    }

    private fun showQuizNotificationAllowanceDialog(context: Context, confirmListener: () -> Unit) {
        val titleStr = context.getString(R.string.quiz_notification_allowance_title)
        val reward = SharedPreferencesUtil.quizNotificationAllowanceRewardCash
        val messageStr = context.getString(R.string.quiz_notification_allowance_description, reward)
        val confirmStr = context.getString(R.string.quiz_notification_set_allowance)
        val cancelBtnStr = context.getString(R.string.close)

        val commonDialog = CommonDialog.newInstance()
        commonDialog.run {
            add(Margin(8))
            add(TextTitle(titleStr))
            add(Margin(12))
            add(TextDescription(messageStr).setTextSize(15))
            add(Margin(28))
            setButtonListener(confirmStr, cancelBtnStr, object : CommonDialog.TwoButtonClickListener {
                override fun onClickConfirm() {
                    confirmListener.invoke()
                    dismiss()
                }

                override fun onClickCancel() {
                    dismiss()
                }
            })
            // The tag names this dialog in parentFragmentManager so it can be found by tag there.
            show(parentFragmentManager, "QuizNotificationAllowance")
        }
    }

    internal fun quizNotificationAllow() {
        // Returns quietly if the fragment is detached, since dialogs and permission checks need a
        // Context.
        val context = context ?: return
        val showNotificationPermissionDialog = !PermissionUtils.isNotificationPermissionGranted(context)
        val showNotificationChannelDialog = !PermissionUtils.isNotificationChannelGranted(context, "CHANNEL_ID_FCM")

        // Permission is checked before the channel: if the app can't post at all, channel settings
        // don't matter. Only when both pass is the reward request sent and the banner hidden.
        if (showNotificationPermissionDialog) {
            showNotificationPermissionDialog(context) {
                PermissionUtils.requestNotificationPermission(this)
            }
        } else if (showNotificationChannelDialog) {
            showNotificationPermissionDialog(context) {
                PermissionUtils.goToNotificationChannelSettings(context, "CHANNEL_ID_FCM")
            }
        } else { // 알림권한 허용, 채널 활성화 상태
            presenter.quizNotificationAllow()
            viewDataBinding.liQuizNotificationAllowance.visibility = View.GONE
        }
    }

    private fun showNotificationPermissionDialog(context: Context, confirmListener: () -> Unit) {
        val titleStr = context.getString(R.string.notification_permission_denied_notice_title)
        val messageStr = context.getString(R.string.notification_permission_denied_notice_description)
        val confirmStr = context.getString(R.string.permission_setting)
        val cancelBtnStr = context.getString(R.string.cancle)

        val commonDialog = CommonDialog.newInstance()
        commonDialog.run {
            add(Margin(8))
            add(TextTitle(titleStr))
            add(Margin(12))
            add(TextDescription(messageStr).setTextSize(15))
            add(Margin(28))
            setButtonListener(confirmStr, cancelBtnStr, object : CommonDialog.TwoButtonClickListener {
                override fun onClickConfirm() {
                    confirmListener.invoke()
                    dismiss()
                }

                override fun onClickCancel() {
                    dismiss()
                }
            })
            show(parentFragmentManager, "NotificationPermission")
        }
    }

    override fun showQuizNotificationAllowanceRewardSuccessBottomSheet() {
        QuizNotificationAllowanceRewardSuccessBottomSheet.newInstance().show(parentFragmentManager, "QuizNotificationAllowanceRewardSuccess")
    }

    private fun initHourglassAnimation() {
        if (context == null) return

        val lockScreenActivityV2Context = LockScreenActivityV2.lockScreenActivityV2Context
        val hourglassAnimationCache = lockScreenActivityV2Context?.hourglassAnimationCache

        // Both the activity reference and its cached composition must be present to skip loading;
        // otherwise the asset is parsed again and the result stored back for later fragments.
        if (lockScreenActivityV2Context != null && hourglassAnimationCache != null) {
            viewDataBinding.run {
                lavHourglass.setComposition(hourglassAnimationCache)
                lavFallingSand.visibility = View.VISIBLE
            }
        } else {
            // lavFallingSand is shown only once the composition arrives, so sand never appears
            // over an empty hourglass.
            LottieCompositionFactory.fromAsset(context, "hourglass.json").addListener {
                viewDataBinding.run {
                    lavHourglass.setComposition(it)
                    lavFallingSand.visibility = View.VISIBLE
                }
                // The cache is written only if the activity reference still exists when loading
                // finishes; a null reference just drops the result.
                LockScreenActivityV2.lockScreenActivityV2Context?.hourglassAnimationCache = it
            }
        }

        viewDataBinding.lavHourglass.run {
            // Plays at one tenth of normal speed, so the sand runs ten times longer than the
            // asset's own length.
            speed = 0.1F
            // Each call adds one more listener to the same view, so every play-to-end triggers a
            // rotation, which calls back into this method; hourglass play and flip therefore loop
            // for as long as the view lives.
            addAnimatorListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    initHourglassRotationAnimation()
                }
            })
            playAnimation()
        }
    }

    internal fun initHourglassRotationAnimation(endListener: (() -> Unit)? = null) {
        if (context == null) return

        hourglassRotationAnimation = AnimationUtils.loadAnimation(context, R.anim.anim_clockwise_rotation_180).apply {
            // Without fillAfter the view would snap back to 0 degrees when the 180-degree turn
            // ends.
            fillAfter = true // 애니메이션 종료 후 회전한 상태 유지
            setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) { // 회전 시작 시
                    viewDataBinding.run {
                        lavFallingSand.visibility = View.GONE
                        lavMinus10Seconds.visibility = View.GONE
                    }
                    LockScreenActivityV2.IS_HOURGLASS_ROTATING = true
                }

                override fun onAnimationEnd(animation: Animation) { // 회전 end 시
                    // The post defers the restart and clearAnimation to the next frame; clearing
                    // inside onAnimationEnd would drop the fillAfter pose while the end callback
                    // is still running. IS_HOURGLASS_ROTATING stays true until that posted block
                    // runs.
                    viewDataBinding.clLavHourglass.post {
                        initHourglassAnimation()
                        viewDataBinding.clLavHourglass.clearAnimation()
                        LockScreenActivityV2.IS_HOURGLASS_ROTATING = false
                    }

                    // notify the caller once the rotation has ended
                    endListener?.invoke()
                }

                override fun onAnimationRepeat(animation: Animation) {}

            })
        }
        viewDataBinding.clLavHourglass.startAnimation(hourglassRotationAnimation)
        // The shake is stopped after the rotation starts so the two animations don't fight over
        // the container; a null shake is skipped.
        hourglassShakeAnimation?.cancel()
    }

    private fun initRemainingTimeTooltip() = with(viewDataBinding) {
        ivCloseRemainingTimeTooltip.setOnClickListener {
            clRemainingTimeTooltip.gone()

            // Type 0 is the default tooltip, closed permanently; any other type stores a close
            // date instead.
            if (presenter.remainingTimeTooltipType == 0) {
                presenter.setRemainingTimeDefaultTooltipClosed()
            } else {
                presenter.setRemainingTimeAchievementMaxTooltipCloseDate()
            }
        }
    }

    /**
     * Registers this fragment as an observer of the shared WeatherManager, then refreshes status,
     * cache time and data. Nothing happens if getInstance returns null.
     */
    private fun initWeatherManager() = WeatherManager.getInstance()?.run {
        addObserver(this@LockScreenFragment)
        refreshStatus()
        refreshWeatherCachingTime()
        initWeatherData()
    }

    private fun initUserProfileFromUserData() {
        val userPoint = Manager.User.userPoint

        showHasMyCash(userPoint)
    }

}
