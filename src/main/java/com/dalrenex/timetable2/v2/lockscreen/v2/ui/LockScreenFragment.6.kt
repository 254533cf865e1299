package com.dalrenex.timetable2.v2.lockscreen.v2.ui

import android.animation.Animator
import android.content.Intent
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.core.view.isVisible
import com.dalrenex.timetable2.TSApplication
import com.dalrenex.timetable2.databinding.FragmentLockscreenBinding
import com.dalrenex.timetable2.util.DLog
import com.dalrenex.timetable2.util.LockScreenIdleController
import com.dalrenex.timetable2.v2.base.BaseFragmentDI
import com.dalrenex.timetable2.v2.cash_collect.CashCollectActivity
import com.dalrenex.timetable2.v2.di.annotation.FragmentScoped
import com.dalrenex.timetable2.v2.dialog.commondialog.gone
import com.dalrenex.timetable2.v2.dialog.commondialog.visible
import com.dalrenex.timetable2.v2.lockscreen.dialog.TodoAddDialog
import com.dalrenex.timetable2.v2.lockscreen.v2.util.CashPaymentUtil
import com.dalrenex.timetable2.v2.lockscreen.weather.WeatherManager
import com.dalrenex.timetable2.v2.luckybox.utils.LuckyboxUtils
import com.dalrenex.timetable2.v2.model.WeatherVO
import com.dalrenex.timetable2.v2.usagetime.NonUseTimeStatisticsActivity
import com.dalrenex.timetable2.v2.utils.TextViewUtils
import java.util.Observer

@FragmentScoped
class LockScreenFragment : BaseFragmentDI(), LockScreenFragContract.View,
    TodoAddDialog.TodoAddDialogListener, LockScreenFragLockingContract.View,
    LockScreenFragQuizContract.View, Observer, TextViewUtils {

    companion object {
        const val SCREEN_OFF_TIME = "Screen Off Time"
    }

    private lateinit var cashCollectLauncher: ActivityResultLauncher<Intent>

    private var cashAnimationIndex = 0

    var pieUserScreenOffTime: Long = 0

    private lateinit var viewDataBinding: FragmentLockscreenBinding

    /**
     * When locking, only the locking row shows and every other top entry and both tooltips are
     * hidden; when unlocked, the reverse.
     */
    private fun setTopTooltipVisible(isLocking: Boolean) {
        viewDataBinding.llLocking.isVisible = isLocking
        viewDataBinding.ivLuckyBox.isVisible = isLocking.not()
        viewDataBinding.tvLuckyBox.isVisible = isLocking.not()
        viewDataBinding.ivMemo.isVisible = isLocking.not()
        viewDataBinding.tvMemo.isVisible = isLocking.not()
        viewDataBinding.ivStatistic.isVisible = isLocking.not()
        viewDataBinding.tvStatistic.isVisible = isLocking.not()
        viewDataBinding.ivCollectPoint.isVisible = isLocking.not()
        viewDataBinding.tvCollectPoint.isVisible = isLocking.not()
        setCollectPointTooltipVisible(isLocking.not())
        // Passing true only asks to show the tooltip; the presenter still decides whether it
        // appears.
        setLuckyBoxTooltipVisibility(!isLocking)
    }

    private fun initTopTooltip() {
        initNonUseTimeStatisticsToolTip()
        initLockingToolTip()
        initLuckyBoxTooltip()
    }

    private fun initNonUseTimeStatisticsToolTip() {
        viewDataBinding.ivStatistic.setOnClickListener {
            statisticTooltipClick()
        }

        viewDataBinding.tvStatistic.setOnClickListener {
            statisticTooltipClick()
        }
    }

    private fun statisticTooltipClick() {
        TSApplication.sendFirebaseLogEvent("LS_Usephone_Click", "잠금화면에서 '통계' 탭 클릭")
        context?.run {
            startActivity(NonUseTimeStatisticsActivity.newIntent(this, true))
        }
    }

    private fun initCollectPoint() {
        viewDataBinding.ivCollectPoint.setOnClickListener {
            cashCollectTooltipClick()
        }

        viewDataBinding.tvCollectPoint.setOnClickListener {
            cashCollectTooltipClick()
        }
    }

    private fun cashCollectTooltipClick() {
        TSApplication.sendFirebaseLogEvent("LS_EarnCash_Click", "잠금화면에서 '캐시모으기' 탭 클릭")
        context?.apply {
            val intent = CashCollectActivity.newIntent(
                context = this,
                isFromLockScreenActivity = true,
                isNormalUser = getIsNormaluser()?:false
            )
            // Started through the launcher so that the result comes back to this fragment.
            cashCollectLauncher.launch(intent)
        }
    }

    private fun initLockingToolTip() {
        viewDataBinding.ivUnlocking.setOnClickListener {
            checkLocking()

            //럭키박스 잠금해제 팝업 노출시점 저장
            activity?.apply {
                LuckyboxUtils.setLuckyboxLsPopupTime(this)
            }
        }
    }

    private fun initLuckyBoxTooltip() {
        viewDataBinding.ivLuckyBox.setOnClickListener {
            moveLuckyBox()
        }
        viewDataBinding.tvLuckyBox.setOnClickListener {
            moveLuckyBox()
        }
        viewDataBinding.ivCloseLuckyBoxTooltip.setOnClickListener {
            setLuckyBoxTooltipVisibility(isClosed = true)
        }
    }

    private fun setLuckyBoxTooltipVisibility(
        isVisible: Boolean = false,
        isClosed: Boolean = false
    ) {

        // Closing hides the tooltip and stores the close date, which the presenter can use later
        // to keep it hidden.
        if (isClosed) {
            viewDataBinding.clLuckyBoxTooltip.gone()
            presenter.setLuckyBoxTooltipCloseDate()

        } else {
            // Hiding never touches the stored close date.
            if (isVisible.not()) {
                viewDataBinding.clLuckyBoxTooltip.gone()
            } else {
                val shouldShowTooltip = presenter.shouldShowLuckyBoxTooltip()
                // If the presenter says no, the tooltip keeps its current visibility and is not
                // hidden here.
                if (shouldShowTooltip) viewDataBinding.clLuckyBoxTooltip.visible()
            }
        }
    }

    override fun update(o: java.util.Observable?, arg: Any?) {
        // Only WeatherManager updates with a value are handled; the value must be a WeatherItemVo
        // or the cast throws.
        if (o is WeatherManager && arg != null) {
            setWeather(arg as WeatherVO.WeatherItemVo)
        }
    }

    override fun getScreenOffTime(): Long? {
        // On Android 9 the screen-off time is kept in the fragment instead of the arguments
        if (Build.VERSION.SDK_INT == 28) {
            return pieUserScreenOffTime
        } else {
            return arguments?.getLong(SCREEN_OFF_TIME)
        }
    }

    override fun getFocusEndTime(): Long? {
        return focusEndTime
    }

    private var focusEndTime: Long = 0

    override fun getIsNormaluser(): Boolean? {
        // Null when the fragment has no arguments and false when the key is missing, so callers
        // treat a missing flag as a restricted user.
        return arguments?.getBoolean("normal user")
    }

    override fun showEarnCashAnimation() {
        // Three cash lottie views are played in turn
        if (cashAnimationIndex > 2) cashAnimationIndex = 0

        // The cash button is made clickable again 100 ms after the animation starts, whichever
        // view plays.
        Handler(Looper.getMainLooper()).postDelayed({
            setCashButtonClickable(true)
        }, 100)

        when (cashAnimationIndex) {
            0 -> {
                viewDataBinding.lavCashLottie.apply {
                    visibility = View.VISIBLE
                    playAnimation()
                    // A new listener is added on every call and never removed, so each replay of
                    // this view runs every listener added so far; they only hide the view and
                    // clear its animation.
                    addAnimatorListener(object : Animator.AnimatorListener {
                        override fun onAnimationStart(animation: Animator) {

                        }

                        override fun onAnimationEnd(animation: Animator) {
                            viewDataBinding.lavCashLottie?.visibility = View.INVISIBLE
                            viewDataBinding.lavCashLottie?.clearAnimation()
                        }

                        override fun onAnimationCancel(animation: Animator) {

                        }

                        override fun onAnimationRepeat(animation: Animator) {

                        }
                    })
                }
            }
            1 -> {
                viewDataBinding.lavCashLottie1.apply {
                    visibility = View.VISIBLE
                    playAnimation()
                    addAnimatorListener(object : Animator.AnimatorListener {
                        override fun onAnimationStart(animation: Animator) {

                        }

                        override fun onAnimationEnd(animation: Animator) {
                            viewDataBinding.lavCashLottie1?.visibility = View.INVISIBLE
                            viewDataBinding.lavCashLottie1?.clearAnimation()
                        }

                        override fun onAnimationCancel(animation: Animator) {

                        }

                        override fun onAnimationRepeat(animation: Animator) {

                        }
                    })
                }
            }
            2 -> {
                viewDataBinding.lavCashLottie2.apply {
                    visibility = View.VISIBLE
                    playAnimation()
                    addAnimatorListener(object : Animator.AnimatorListener {
                        override fun onAnimationStart(animation: Animator) {

                        }

                        override fun onAnimationEnd(animation: Animator) {
                            viewDataBinding.lavCashLottie2?.visibility = View.INVISIBLE
                            viewDataBinding.lavCashLottie2?.clearAnimation()
                        }

                        override fun onAnimationCancel(animation: Animator) {

                        }

                        override fun onAnimationRepeat(animation: Animator) {

                        }
                    })
                }
            }
        }

        // The increment happens after the switch, so the next call picks the next view.
        cashAnimationIndex++
    }

    override fun onResume() {
        super.onResume()
        DLog.d(" LockScreenFragment onResume Called")
        // Both flags are cleared on every resume before the hourglass progress is restored from
        // the presenter.
        LockScreenActivityV2.run {
            IS_HOURGLASS_ROTATING = false
            IS_REMAINING_TIME_BEING_SUBTRACTED = false
        }
        initCollectPointToolTip()
        TSApplication.setFragmentLive(true)

        viewDataBinding.lavHourglass.progress = presenter.getCurrentHourglassProgress()

        // A disposed container cannot take new subscriptions, so it is fetched again here before
        // subscriptions start.
        if (presenter.getCompositeDisposable().isDisposed) {
            presenter.getCompositeDisposable()
        }

        initPieScreenOffTime()

        // Any pending idle alarm is removed while the lock screen is showing.
        getActivityContext()?.run {
            LockScreenIdleController(this).removeLSIdleAlarm()
        }

        // The block runs only when the "normal user" argument is readable; with no arguments
        // nothing below runs, including the clock, receiver and screen-off time display.
        getIsNormaluser()?.run {
            if (this.not()) {
                hideCashBoxWithRemoveAnimation()
                showNotNormalUserView()
            } else {
                viewModel.startRedLuckyBoxAdTimer()
                viewModel.initRedLuckyBoxBadgeStatus()

                // On Android 9 a normal user still falls back to the restricted view unless
                // usage-access permission is granted; other versions skip this check.
                if (Build.VERSION.SDK_INT == 28) {
                    getActivityContext()?.run {
                        if (CashPaymentUtil.checkUsagePermission(this).not()) {
                            hideCashBoxWithRemoveAnimation()
                            showNotNormalUserView()
                        } else {
                            startFeverTime()
                            setLockingStatus()
                        }
                    }

                } else {
                    startFeverTime()
                    setLockingStatus()
                }
            }
            // These calls run for both normal and restricted users, after the branch above has
            // picked the view.
            setRemainingTimeTooltip()
            setRemainingTimeTitle()
            presenter.setDigitalClock()
            presenter.getHasMyCash()
            registerReceiver()
            showRecentScreenOffTime()
        }
    }

}
