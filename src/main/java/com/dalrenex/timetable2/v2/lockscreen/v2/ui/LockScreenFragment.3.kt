package com.dalrenex.timetable2.v2.lockscreen.v2.ui

import android.content.Context
import android.graphics.Point
import android.media.AudioManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import com.dalrenex.timetable2.R
import com.dalrenex.timetable2.TSApplication
import com.dalrenex.timetable2.databinding.FragmentLockscreenBinding
import com.dalrenex.timetable2.util.CommonUtils
import com.dalrenex.timetable2.v2.base.BaseFragmentDI
import com.dalrenex.timetable2.v2.booster.BoosterNoticeDialog
import com.dalrenex.timetable2.v2.di.annotation.FragmentScoped
import com.dalrenex.timetable2.v2.dialog.commondialog.gone
import com.dalrenex.timetable2.v2.dialog.commondialog.visible
import com.dalrenex.timetable2.v2.lockscreen.dialog.TodoAddDialog
import com.dalrenex.timetable2.v2.lockscreen.utils.LockScreen
import com.dalrenex.timetable2.v2.lockscreen.v2.LockScreenHelper
import com.dalrenex.timetable2.v2.lockscreen.v2.model.LeftFeverTime
import com.dalrenex.timetable2.v2.model.LockScreenBadgeChangeEvent
import com.dalrenex.timetable2.v2.utils.DialogUtil
import com.dalrenex.timetable2.v2.utils.TextViewUtils
import java.util.Observer
import javax.inject.Inject
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

@FragmentScoped
class LockScreenFragment : BaseFragmentDI(),
    LockScreenFragContract.View,
    TodoAddDialog.TodoAddDialogListener,
    LockScreenFragLockingContract.View,
    LockScreenFragQuizContract.View,
    Observer,
    TextViewUtils {

    @Inject
    lateinit var presenterLocking: LockScreenFragLockingPresenter

    @Inject
    lateinit var presenterQuiz: LockScreenFragQuizPresenter

    private lateinit var viewDataBinding: FragmentLockscreenBinding
    private val job: CompletableJob = Job()

    private var mDialogUtil: DialogUtil? = null
    private var audioManager: AudioManager? = null


    private var isBoosterActivated = false

    private var deviceScreenDpHeight: Int = 0

    internal var adReqTimeoutHandler: Handler? = null
    internal var feverTimeHandler: Handler? = null
    private var admobLoadHandler: Handler? = null
    private var myPointLoadHandler: Handler? = null

    private var pivotSize = 0f

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        activity?.also {
            // The drag pivot size stays 0 if the fragment has no activity at this point.
            pivotSize = it.resources.getDimension(R.dimen.drag_pivot)
        }
        viewDataBinding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_lockscreen, container, false)
        return viewDataBinding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // All three presenters must take this view before the init calls below, since those calls
        // may drive presenter work that calls back into the view.
        presenter.takeView(this)
        presenterLocking.takeView(this)
        presenterQuiz.takeView(this)

        // This must run after the view exists, because it observes with viewLifecycleOwner, which
        // is not available before onCreateView returns.
        initRedLuckyBoxObserve()

        feverTimeHandler = Handler()
        admobLoadHandler = Handler()
        myPointLoadHandler = Handler()
        // The ad timeout handler is bound to the main looper explicitly, while the other three
        // handlers use the looper of the calling thread, which here is the main thread too.
        adReqTimeoutHandler = Handler(Looper.getMainLooper())
        activity?.let { activity ->
            mDialogUtil = DialogUtil(activity, activity.baseContext)
            audioManager =
                activity.getSystemService(Context.AUDIO_SERVICE) as AudioManager
            val wm =
                activity.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val display = wm.defaultDisplay
            val deviceScreenPSize = Point()
            display.getSize(deviceScreenPSize)
            // Screen height is converted from pixels to dp by dividing by density, and the result
            // is truncated toward zero; for example 2400 px at density 3.0 gives 800 dp. It stays
            // 0 if there is no activity.
            deviceScreenDpHeight =
                (deviceScreenPSize.y / activity.resources.displayMetrics.density).toInt()
        }
        initHourglassAnimation()

        initRemainingTimeTooltip()
        initWeatherManager()
        initLocking()
        initTodoSlidingPanel()
        initTodo()
        presenter.getOneLineNews()
        presenter.getWeather()
        initWeather()
        initNews()
        initCollectPoint()
        initBoosterNotice()
        initQuizNotificationAllowance()

        initUserProfileFromUserData()
        initCashBoxIconAndObtanableCash()

        initTopTooltip()
        registerQuizAndLiveBoxBroadcastReceiver()
        registerHourglassShakeReceiver()

    }

    override fun showLeftFeverTimeText(leftFeverTime: LeftFeverTime) {
        viewDataBinding.tvRemainingTime.setStringResId(R.string.left_time_format, leftFeverTime.leftFeverTimeMin, leftFeverTime.leftFeverTimeSec)
    }

    override fun showBadge() {
        // 화면이 재개되지 않은 상태면 메인 스레드에서 "-"만 표시
        if (!isResumed) {
            // When the fragment is not resumed the badge text is set to "-" inside a
            // main-dispatcher coroutine, so a call from a background thread still updates the view
            // on the main thread; the badge event is not posted in this case.
            CoroutineScope(Dispatchers.Main + job).launch {
                viewDataBinding.tvAvailableCash.text = "-"
            }
            return
        }
        // A null badge from LockScreenHelper shows as 0, and that same value is posted on the
        // event bus so other listeners see the figure this view shows.
        val currentBadge = LockScreenHelper.currentBadge ?: 0
        viewDataBinding.tvAvailableCash.text = currentBadge.toString()
        TSApplication.rxEventBus.post(LockScreenBadgeChangeEvent(currentBadge))
    }

    /**
     * 레드 럭키박스 광고 타이머와 뱃지 상태를 관찰
     * LockScreenFragment.onActivityCreated 메소드에서 호출해야 함
     */
    private fun initRedLuckyBoxObserve() {
        // Running shows the remaining time and Stopped hides the timer; these are the only two
        // states handled.
        viewModel.redLuckyBoxAdTimerStatus.observe(viewLifecycleOwner) { redLuckyBoxAdTimerStatus ->
            when (redLuckyBoxAdTimerStatus) {
                is LockScreenFragViewModel.RedLuckyBoxAdTimerStatus.Running -> {
                    showLuckyBoxAdTimer(redLuckyBoxAdTimerStatus.remainingTime)
                }
                is LockScreenFragViewModel.RedLuckyBoxAdTimerStatus.Stopped -> {
                    hideLuckyBoxAdTimer()
                }
            }
        }

        // The new-badge icon and the count text are never shown together: each state sets both
        // views.
        viewModel.redLuckyBoxBadgeState.observe(viewLifecycleOwner) { redLuckyBoxBadgeState ->
            when (redLuckyBoxBadgeState) {
                is LockScreenFragViewModel.RedLuckyBoxBadgeState.NewBadge -> {
                    showLuckyBoxNewBadge()
                }
                is LockScreenFragViewModel.RedLuckyBoxBadgeState.CountBadge -> {
                    showLuckyBoxBadgeCount(redLuckyBoxBadgeState.count)
                }
                is LockScreenFragViewModel.RedLuckyBoxBadgeState.NoBadge -> {
                    hideLuckyBoxBadge()
                }
            }
        }
    }

    private fun showLuckyBoxAdTimer(remainingTimeInMillis: Long) {
        // The remaining milliseconds are shown in hours, minutes and seconds form.
        viewDataBinding.tvLuckyBoxAdTimer.text =
            CommonUtils.convertMillisecondsToHhMmSsString(remainingTimeInMillis)
        viewDataBinding.tvLuckyBoxAdTimer.visible()
    }

    private fun hideLuckyBoxAdTimer() {
        viewDataBinding.tvLuckyBoxAdTimer.gone()
    }

    private fun showLuckyBoxNewBadge() {
        viewDataBinding.ivLuckyBoxNewBadge.visible()
        viewDataBinding.tvLuckyBoxBadgeCount.gone()
    }

    private fun showLuckyBoxBadgeCount(count: Int) {
        viewDataBinding.ivLuckyBoxNewBadge.gone()
        viewDataBinding.tvLuckyBoxBadgeCount.text = count.toString()
        viewDataBinding.tvLuckyBoxBadgeCount.visible()
    }

    private fun hideLuckyBoxBadge() {
        viewDataBinding.ivLuckyBoxNewBadge.gone()
        viewDataBinding.tvLuckyBoxBadgeCount.gone()
    }


    private fun initBoosterNotice() {
        // If the network is down when the screen opens, the booster starts out deactivated. It is
        // not re-enabled here if the network comes back.
        if (!LockScreen.isNetworkAvailable()) {
            hideBoosterBadge()
            showDeactivatedBoosterButton()
        }

        // The network is checked again on each click, so the dialog opens only while the network
        // is available; otherwise the button is deactivated and a toast explains why.
        viewDataBinding.llBooster.setOnClickListener {
            // The click is logged before the network check, so it is recorded even when the dialog
            // does not open.
            trackClickBoosterButton()
            if (LockScreen.isNetworkAvailable()) {
                BoosterNoticeDialog.newInstance().show(parentFragmentManager, "boosterNotice")
            } else {
                hideBoosterBadge()
                showDeactivatedBoosterButton()
                showToast(getString(R.string.booster_network_inenable))
            }
        }
    }

    private fun trackClickBoosterButton() {
        // The logged event name depends on whether the booster is activated, so the active and
        // inactive button clicks are counted apart.
        if (isBoosterActivated) {
            TSApplication.sendFirebaseLogEvent("LS_BoosterOn_Click", "‘캐시 N배 n일 남음’ 버튼 클릭")
        } else {
            TSApplication.sendFirebaseLogEvent("LS_Booster_Click", "'캐시 2배 적립하기' 버튼 클릭")
        }
    }
}
