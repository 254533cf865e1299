package com.dalrenex.timetable2.v2.lockscreen.v2.ui

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.drawable.AnimationDrawable
import android.os.Build
import android.os.Handler
import android.telephony.TelephonyManager
import android.view.View
import android.view.animation.AnimationSet
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import com.dalrenex.timetable2.TSApplication
import com.dalrenex.timetable2.databinding.FragmentLockscreenBinding
import com.dalrenex.timetable2.util.CommonUtils
import com.dalrenex.timetable2.util.DLog
import com.dalrenex.timetable2.util.MidnightDetector
import com.dalrenex.timetable2.util.SharedPreferencesUtil
import com.dalrenex.timetable2.util.tspreference.PrefLockscreen
import com.dalrenex.timetable2.v2.base.BaseFragmentDI
import com.dalrenex.timetable2.v2.di.annotation.FragmentScoped
import com.dalrenex.timetable2.v2.lockscreen.NonUseTimeForPoint
import com.dalrenex.timetable2.v2.lockscreen.dialog.LockingCancelDialog
import com.dalrenex.timetable2.v2.lockscreen.dialog.LockingStartDialogNew
import com.dalrenex.timetable2.v2.lockscreen.dialog.LockingSuccessDialog
import com.dalrenex.timetable2.v2.lockscreen.dialog.LockingSuccessNoRewardDialog
import com.dalrenex.timetable2.v2.lockscreen.dialog.TodoAddDialog
import com.dalrenex.timetable2.v2.lockscreen.v2.LockScreenHelper
import com.dalrenex.timetable2.v2.utils.TextViewUtils
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Observer
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@FragmentScoped
class LockScreenFragment : BaseFragmentDI(), LockScreenFragContract.View, TodoAddDialog.TodoAddDialogListener,
        LockScreenFragLockingContract.View, LockScreenFragQuizContract.View, Observer, TextViewUtils {
    private val job: CompletableJob
    private val mTimeTickReceiver: BroadcastReceiver
    private var lockScreenQuizLiveBroadcastReceiver: BroadcastReceiver? = null
    private var hourglassShakeReceiver: BroadcastReceiver? = null
    internal var timeRunnable: Runnable? = null
    internal var feverTimeHandler: Handler? = null
    private var admobLoadHandler: Handler? = null
    private var myPointLoadHandler: Handler? = null
    private var admobLoadTimer: Runnable? = null
    private var myPointLoadTimer: Runnable? = null
    private var gradientViewAnimation: AnimationDrawable? = null
    internal var todoAddDialog: TodoAddDialog? = null
    private var lockingStartDialog: LockingStartDialogNew? = null
    private var lockingSuccessDialog: LockingSuccessDialog? = null
    private var lockingSuccessNoRewardDialog: LockingSuccessNoRewardDialog? = null
    private var lockingCancelDialog: LockingCancelDialog? = null
    private var prevLockingRetryDialog: AlertDialog? = null
    private var mUpdateDialog: AlertDialog? = null
    private var mNewCashPolicyDialog: AlertDialog? = null
    private var notEarnCashDialog: AlertDialog? = null
    private var unSupportVersionDialog: AlertDialog? = null
    private var mMultipleDevicesDialog: AlertDialog? = null
    private var mOverTodayMaxDialog: AlertDialog? = null
    private lateinit var viewDataBinding: FragmentLockscreenBinding
    private lateinit var hourglassShakeAnimation: AnimationSet
    private var focusEndTime: Long = 0


    override fun initPieScreenOffTime() {
        // Runs only on Android P (API 28). It uses the fragment's job, so cancelling job in
        // onDestroy also cancels this work.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.P){
            activity?.let {
                CoroutineScope(Dispatchers.Main + job).launch(block = InitPieScreenOffTime(it, this))
            }
        }
    }


    override fun showHasMyCash(hasMyCash: Int) {
        // Formatted with the default locale's digit grouping, for example 12345 shown as "12,345".
        viewDataBinding.tvLockscreenCash.text =
                NumberFormat.getIntegerInstance().format(hasMyCash)
    }

    override fun showHasMyCashError() {
        viewDataBinding.tvLockscreenCash.text = "-"
    }

    private fun showNotNormalUserView() {
        if (!LockScreenHelper.isAutoTime()) {
            showToast("날짜/시간이 수동으로 되어 있어 앱이 작동하지 않아요. " +
                    "앱 내 설정이 아닌 [핸드폰 디바이스 설정]에서 날짜/시간을 " +
                    "수동에서 " +
                    "‘자동’으로 바꿔주세요.")
        }
    }

    private fun registerReceiver() {
        val filter = IntentFilter()
        filter.addAction(Intent.ACTION_TIME_TICK)
        filter.addAction(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
        activity?.registerReceiver(mTimeTickReceiver, filter)
    }

    private fun registerQuizAndLiveBoxBroadcastReceiver() {
        lockScreenQuizLiveBroadcastReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                if (intent == null) {
                    return
                }
                if (Intent.ACTION_SCREEN_ON == intent.action) {
                    TSApplication.sendFirebaseLogEvent("screen_on_fragment", bundleOf("type" to "main"))
                    presenterQuiz.checkNeedShowQuizOrLiveBroadcastNow()
                }
            }
        }
        val filter = IntentFilter()
        filter.addAction(Intent.ACTION_SCREEN_ON)
        context?.registerReceiver(lockScreenQuizLiveBroadcastReceiver, filter)
    }

    private fun registerHourglassShakeReceiver() {
        hourglassShakeReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                if (intent == null) {
                    return
                }
                // A shake is ignored while remaining time is already being subtracted, so
                // overlapping shakes do not stack their subtractions or animations.
                if ("action_hourglass_shake" == intent.action) {
                    if (LockScreenActivityV2.IS_REMAINING_TIME_BEING_SUBTRACTED) {
                        return
                    }
                    startSubtractTimeAnimation()
                    startShakeAnimation()
                }
            }
        }
        val filter = IntentFilter()
        filter.addAction("action_hourglass_shake")
        context?.let {
            // Registered not-exported through ContextCompat, so only broadcasts from inside the
            // app can trigger a shake.
            ContextCompat.registerReceiver(
                it,
                hourglassShakeReceiver,
                filter,
                ContextCompat.RECEIVER_NOT_EXPORTED
            )
        }
    }

    private fun startSubtractTimeAnimation() {
        val currentRemainingTime: Int = presenter.getCurrentRemainingTime()

        // The non-use start time is adjusted and the fever timer stopped before the animation
        // starts, so the timer does not keep counting down while time is taken off.
        NonUseTimeForPoint.subtractNonUseStartTime()
        stopFeverTime()

        // Runs on Dispatchers.Default inside lifecycleScope, so it is cancelled when the
        // fragment's lifecycle is destroyed. It starts from the remaining time read just before
        // the subtraction, and the 90L is passed unchanged.
        lifecycleScope.launch(
            Dispatchers.Default,
            block = StartSubtractTimeAnimation(currentRemainingTime, 90L, this)
        )
    }

    private fun startShakeAnimation() {
        TSApplication.sendFirebaseLogEvent("LS_SandGlass_Shake", "흔들기 횟수 (-10초될 때) 메인 잠금화면")
        hourglassShakeAnimation = CommonUtils.lockScreenShakeAnimationSet

        // The minus-10-seconds animation plays only while the hourglass is not rotating. The shake
        // animation itself always plays.
        if (!LockScreenActivityV2.IS_HOURGLASS_ROTATING) {
            viewDataBinding.lavMinus10Seconds.visibility = View.VISIBLE
            viewDataBinding.lavMinus10Seconds.playAnimation()
        }

        viewDataBinding.lavHourglass.startAnimation(hourglassShakeAnimation)
        viewDataBinding.lavFallingSand.startAnimation(hourglassShakeAnimation)
    }

    override fun showRecentScreenOffTime() {
        val recentInitTimeInMillis = LockScreenHelper.getRecentInitScreenOffTime()
        val formatter = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        recentInitTimeInMillis?.let {
            val screenOffTime: Long = it.toLong()
        }
    }


    override fun startFeverTime() {
        // After midnight, the fever timer restarts on the original screen-off time only when the
        // badge state could be carried into the new day. Otherwise the screen-off time saved in
        // preferences replaces the one in arguments and in the activity intent.
        if (MidnightDetector.isOverMidnight()) {
            context?.let {
                if (checkChangeMidnight(it)) {
                    // This screenOffTime is not declared in this class, so it is not the local
                    // value read in checkChangeMidnight.
                    screenOffTime?.let {
                        feverTimeHandler?.postDelayed(timeRunnable, 0)
                    }
                } else {
                    //오늘 첫 잠금화면 나와서 arguments와 다름
                    val maybeScreenOffTime: Long? = PrefLockscreen.getScreenOffTime()
                    maybeScreenOffTime?.let {
                        arguments?.putLong("Screen Off Time", it)
                        LockScreenActivityV2.lockScreenActivityV2Context?.updateIntentScreenOffTime(it)
                        feverTimeHandler?.postDelayed(timeRunnable, 0)
                    }
                }
            }
        } else {
            screenOffTime?.let {
                feverTimeHandler?.postDelayed(timeRunnable, 0)
            }
        }
    }

    private fun checkChangeMidnight(context: Context): Boolean {
        // Runs before the midnight check, so today's available point is refreshed even when this
        // method returns false.
        SharedPreferencesUtil.setTodayAvailablePoint()
        // Everything below runs only when the midnight date update returns a value. Otherwise the
        // method returns false without touching the badge counts.
        MidnightDetector.updateMidnightDate()?.toInt()?.also {
            val screenOffTime: Long? = PrefLockscreen.getScreenOffTime()
            if (screenOffTime != null) {
                val feverTime = SharedPreferencesUtil.getFeverTime(context)
                val earnBadgeTime = NonUseTimeForPoint.getEarnBadge()
                val cal = Calendar.getInstance()
                cal[Calendar.HOUR_OF_DAY] = 0
                cal[Calendar.MINUTE] = 0
                cal[Calendar.SECOND] = 0
                cal[Calendar.MILLISECOND] = 0
                val nowMillis = System.currentTimeMillis() - cal.timeInMillis
                // number of fever-time intervals passed since midnight
                val nowTime = nowMillis / 1000 / (feverTime * 60)
                // Resets the current badge to 0 before the remaining count is worked out. If that
                // update yields null, the method returns false and the fever timer is not
                // restarted on this path.
                val alreadyBadgeTime: Int = LockScreenHelper.updateCurrentBadge(0)?.toInt() ?: return false //일단 초기화(주의!)
                // Badges still earnable today are the earned badge time minus the intervals
                // already passed. Example: 5 - 3 = 2. A negative result means the count has run
                // past it.
                val remainingTime: Int = earnBadgeTime.toInt() - nowTime.toInt()
                // A negative remainder is stored as 0 and reported as false, so startFeverTime
                // falls back to the stored screen-off time.
                if (remainingTime < 0) {
                    LockScreenHelper.updateAlreadyEarnBadge(0)?.toInt()?.also {
                        return false
                    }
                }
                LockScreenHelper.updateAlreadyEarnBadge(remainingTime)?.toInt()?.also {
                    return true
                }
            }
        }
        return false
    }


    override fun stopFeverTime() {
        feverTimeHandler?.removeCallbacks(timeRunnable)
    }

    override fun onPause() {
        activityContext?.apply {
            // A positive focusEndTime means a focus session is still set, so leaving the screen is
            // not recorded as the user unlocking.
            if (focusEndTime > 0) {
                PrefLockscreen.setUserUnLocking(false)
            } else {
                PrefLockscreen.setUserUnLocking(true)
            }
        }
        setCashButtonClickable(true)
        // These steps run after super.onPause. The time-tick receiver is registered on the
        // activity, so it is also unregistered from the activity.
        super.onPause()
        stopFeverTime()
        unRegisterReceiver()
        dissmissDialog()
        TSApplication.setFragmentLive(false)
        todoAddDialog?.dismiss()
        // Shows a placeholder until the value is loaded again.
        viewDataBinding.tvAvailableCash.text = "-"
        unRegisterMemory()
    }

    override fun dissmissDialog() {
        mNewCashPolicyDialog?.run {
            if (this.isShowing) this.dismiss()
        }
        notEarnCashDialog?.run {
            if (this.isShowing) this.dismiss()
        }
        // These dialogs are cleared after being dismissed, so a later dismissal call does not
        // touch a stale reference.
        unSupportVersionDialog?.apply {
            dismiss()
            unSupportVersionDialog = null
        }
        mMultipleDevicesDialog?.apply {
            dismiss()
            mMultipleDevicesDialog = null
        }
        mOverTodayMaxDialog?.apply {
            dismiss()
            mOverTodayMaxDialog = null
        }
        mUpdateDialog?.apply {
            mUpdateDialog?.dismiss()
            mUpdateDialog = null
        }

        // These dialogs are dismissed but kept, so the same instances can be used again.
        lockingStartDialog?.dismiss()
        lockingSuccessDialog?.dismiss()
        lockingSuccessNoRewardDialog?.dismiss()
        lockingCancelDialog?.dismiss()
        prevLockingRetryDialog?.apply {
            dismiss()
            prevLockingRetryDialog = null
        }
        hideFreeGambleDialog()
        hideSquareAdDialog()
    }

    override fun unRegisterMemory() {
        gradientViewAnimation?.stop()
        viewDataBinding.lavCashLottie?.clearAnimation()
    }

    private fun unRegisterReceiver() {
        val activity = activity
        activity?.unregisterReceiver(mTimeTickReceiver)
    }

    private fun unregisterQuizAndLiveBoxBroadcastReceiver() {
        // The null check keeps unregistering from running when the receiver was never created. It
        // does not guard against unregistering twice.
        if (lockScreenQuizLiveBroadcastReceiver != null) {
            context?.unregisterReceiver(lockScreenQuizLiveBroadcastReceiver)
        }
    }

    private fun unregisterHourglassShakeReceiver() {
        if (hourglassShakeReceiver != null) {
            context?.unregisterReceiver(hourglassShakeReceiver)
        }
    }

    override fun onDestroy() {
        DLog.d( " LockScreenFragment onDestroy Called")
        deleteWeatherManager()
        // Cancelling job stops coroutines launched on Dispatchers.Main + job. The handler
        // callbacks are removed separately because the job does not own them.
        job.cancel()
        admobLoadHandler?.removeCallbacks(admobLoadTimer)
        myPointLoadHandler?.removeCallbacks(myPointLoadTimer)
        // Subscriptions are cleared before each presenter drops its view, so no result is
        // delivered to a detached view.
        presenter.compositeDisposable.clear()
        presenterLocking.compositeDisposable.clear()
        presenterQuiz.compositeDisposable.clear()
        presenter.dropView()
        presenterLocking.dropView()
        presenterQuiz.dropView()
        super.onDestroy()
        stopFeverTime()
        // The screen-on and shake receivers are unregistered only in onDestroy, not in onPause, so
        // they stay active while the fragment is paused.
        unregisterQuizAndLiveBoxBroadcastReceiver()
        unregisterHourglassShakeReceiver()
    }
}
