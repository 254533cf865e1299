package com.dalrenex.timetable2.v2.lockscreen.v2.ui

import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.graphics.drawable.AnimationDrawable
import android.media.AudioManager
import android.os.Bundle
import android.os.Handler
import android.os.Vibrator
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationSet
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import com.valtator.render.AdController
import com.coupang.ads.view.banner.AdsBannerView
import com.google.firebase.perf.metrics.Trace
import com.dalrenex.timetable2.databinding.FragmentLockscreenBinding
import com.dalrenex.timetable2.tracking.AdInfoTracking
import com.dalrenex.timetable2.tracking.LockScreenTracking
import com.dalrenex.timetable2.v2.base.BaseFragmentDI
import com.dalrenex.timetable2.v2.di.annotation.FragmentScoped
import com.dalrenex.timetable2.v2.lockscreen.adapter.TodoListAdapter
import com.dalrenex.timetable2.v2.lockscreen.dialog.LockingCancelDialog
import com.dalrenex.timetable2.v2.lockscreen.dialog.LockingStartDialogNew
import com.dalrenex.timetable2.v2.lockscreen.dialog.LockingSuccessDialog
import com.dalrenex.timetable2.v2.lockscreen.dialog.LockingSuccessNoRewardDialog
import com.dalrenex.timetable2.v2.lockscreen.dialog.TodoAddDialog
import com.dalrenex.timetable2.v2.lockscreen.utils.LockScreen
import com.dalrenex.timetable2.v2.lockscreen.v2.adview.AdPieSquareView
import com.dalrenex.timetable2.v2.lockscreen.v2.adview.ExelbidNativeSquareView
import com.dalrenex.timetable2.v2.lockscreen.v2.adview.MomentoNativeSquareView
import com.dalrenex.timetable2.v2.lockscreen.weather.WeatherManager
import com.dalrenex.timetable2.v2.quiz.model.LockScreenQuizLiveBroadcastBoxData
import com.dalrenex.timetable2.v2.utils.DialogUtil
import com.dalrenex.timetable2.v2.utils.TextViewUtils
import java.util.Observer
import javax.inject.Inject
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.Job

@FragmentScoped
class LockScreenFragment @Inject constructor() : BaseFragmentDI(), LockScreenFragContract.View,
    TodoAddDialog.TodoAddDialogListener,
    LockScreenFragLockingContract.View,
    LockScreenFragQuizContract.View, Observer, TextViewUtils {
    private var vibrator: Vibrator? = null
    private var audioManager: AudioManager? = null


    private lateinit var viewDataBinding: FragmentLockscreenBinding

    /**
     * The ViewModel is scoped to this fragment, so it is not shared with the host activity.
     */
    private val viewModel: LockScreenFragViewModel by lazy {
        ViewModelProvider(this).get(LockScreenFragViewModel::class.java)
    }

    @Inject
    lateinit var presenter: LockScreenFragPresenter

    @Inject
    lateinit var presenterLocking: LockScreenFragLockingPresenter

    @Inject
    lateinit var presenterQuiz: LockScreenFragQuizPresenter

    private var mDialogUtil: DialogUtil? = null
    private var todoListAdapter: TodoListAdapter? = null

    internal var feverTimeHandler: Handler? = null

    // live broadcast
    private var lockScreenQuizLiveBroadcastReceiver: BroadcastReceiver? = null
    private var nowQuizLiveBroadcastBoxItem: LockScreenQuizLiveBroadcastBoxData? = null

    // Exelbid
    private var squareExelBidView: ExelbidNativeSquareView? = null

    // momento native관련
    private var squareMomentoNView: MomentoNativeSquareView? = null

    // coupang inhouse view
    private var squareCoupangSView: AdsBannerView? = null

    // AdPie
    private var squareAdPieView: AdPieSquareView? = null

    // nimbus관련
    private var squareNimbusController: AdController? = null
    private var adNimbusTimeoutTrace: Trace? = null

    // CoupangWeb관련
    internal var coupangWebTimeoutTrace: Trace? = null
    // pie관련
    private var adPieTimeoutTrace: Trace? = null

    // moment관련
    private var momentoNTimeoutTrace: Trace? = null

    // exel관련
    private var exelbidTimeoutTrace: Trace? = null

    // coupangS관련
    private var coupangSTrace: Trace? = null
    private var coupangSTimeoutTrace: Trace? = null


    // Refreshes the hourglass and fever time every second while the handler is set
    internal var timeRunnable: Runnable? = object : Runnable {
        override fun run() {
            // The hourglass progress is not overwritten while the rotation animation runs, so it
            // does not jump mid-rotation.
            if (!LockScreenActivityV2.IS_HOURGLASS_ROTATING) {
                viewDataBinding.lavHourglass.progress = presenter.getCurrentHourglassProgress()
            }
            // Fever time is reinitialised only when the current badge changed on this tick.
            if (presenter.updateOnResumeCurrentBadge()) {
                presenter.initCurrentFeverTime()
            }
            // The runnable re-posts itself every 1000 ms on feverTimeHandler. Setting the handler
            // to null, or removing the callback, is what stops the loop.
            feverTimeHandler?.postDelayed(this, 1000)
        }

    }
    private var prevLockingRetryDialog: AlertDialog? = null

    internal var adReqTimeoutHandler: Handler? = null
    /**
     * Position in the SSP order list returned by presenter.getOrderList(). Each timeout increments
     * it by one, so the first timeout moves from 0 to 1.
     */
    var requestSquareIndex = 0

    private var mOverTodayMaxDialog: AlertDialog? = null
    private var mNewCashPolicyDialog: AlertDialog? = null

    private var mMultipleDevicesDialog: AlertDialog? = null
    private var mUpdateDialog: AlertDialog? = null
    private var unSupportVersionDialog: AlertDialog? = null
    private var notEarnCashDialog: AlertDialog? = null

    private var lockingSuccessDialog: LockingSuccessDialog? = null
    private var lockingSuccessNoRewardDialog: LockingSuccessNoRewardDialog? = null

    // 대각선 광고
    private var squareFirstInit = false
    private var admobLoadHandler: Handler? = null
    private var squareAdDialog: AlertDialog? = null

    // 잠금 관련
    private var lockingCancelDialog: LockingCancelDialog? = null
    private var lockingStartDialog: LockingStartDialogNew? = null

    // 할일 추가 버튼
    internal var todoAddDialog: TodoAddDialog? = null

    var focusEndTime: Long = 0
    private var myPointLoadHandler: Handler? = null

    private var freeGambleCheck: Boolean? = null
    private var freeGambleDialog: Dialog? = null

    internal var pieUserScreenOffTime: Long = 0

    companion object {
        /**
         * Message code for the Nimbus square-ad timeout on a Handler.
         */
        private const val NIMBUS_SQ_TIMEOUT_WHAT = 532
        /**
         * The argument keys "Screen Off Time" and "normal user", with their spaces, must match the
         * keys used when the arguments are read back.
         */
        fun newInstance(screenOffTime: Long, normalUser: Boolean): LockScreenFragment {
            val args = Bundle()
            args.putLong("Screen Off Time", screenOffTime)
            args.putBoolean("normal user", normalUser)
            val fragment = LockScreenFragment()
            fragment.arguments = args
            return fragment
        }
    }

    private var gradientViewAnimation: AnimationDrawable? = null
    private var clickCount: Int = 0
    private var cashAnimationIndex: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Activity result launchers have to be registered before the fragment is started, so this
        // is done in onCreate.
        initActivityLauncher()
    }

    //myCash
    private var myPointLoadTimer = Runnable { LockScreenTracking.postFocusLockRunning(focusEndTime) }

    //insertToDo
    private var todoTitle: String? = ""
    private var todoTitleColorResource: Int? = 0

    // location
    private var locationPermission = false
    /**
     * Request code used when asking for the location permission.
     */
    private var requestLocationPermission = 100

    private val weatherViewListener: View.OnClickListener by lazy {
        View.OnClickListener {
            goToWeatherActivity()
        }
    }

    var mWeatherManager: WeatherManager? = WeatherManager.getInstance()

    /**
     * The cash box is hidden 1500 ms after it is shown.
     */
    private val CASH_BOX_HIDE_TIME = 1500L
    private var cashBoxGoneHandler: Handler? = null
    private var cashCollectLauncher: ActivityResultLauncher<Intent>? = null

    private var hourglassShakeAnimation: AnimationSet? = null
    private var hourglassRotationAnimation: Animation? = null
    private var hourglassShakeReceiver: BroadcastReceiver? = null

    // invite cash
    private var inviteCash: String = ""

    private var isBoosterActivated: Boolean = false

    /**
     * 대각선 잠금화면 광고
     *  - 광고 타임아웃을 위한 isTimeout 변수 설정
     *  - 광고 로드 실패시 다른 광고를 요청할 수있도록 requestSquareIndex에 따라 순서대로 동작
     */

    // 오래걸리는 경우 머물러 있을 시간
    private var adPieTimeoutRunnable: Runnable = Runnable {
        // The flag is set first so a late load or fail callback for AdPie can see that the timeout
        // already advanced the order. Without it, a late callback could advance requestSquareIndex
        // a second time.
        isTimeoutAdPie = true

        adPieTimeoutTrace?.putAttribute("Result", "timeout")
        adPieTimeoutTrace?.stop()
        // The trace is nulled after stop() so a later success or failure path cannot stop it again
        // or overwrite the "timeout" result.
        adPieTimeoutTrace = null

        sendSquareLog("square_ad_timeout_ADPIE_N")
        val timeout = presenter.getSSPTimeout("ADPIE_N")
        AdInfoTracking.SquareBanner.timeout(
            ssp = "ADPIE_N",
            orderInfo = presenter.getOrderList(),
            timeout = timeout
        )
        squareLoaded = false
        requestSquareIndex++
        initAndShowSquareAdDialog()
    }
    private var isTimeoutAdPie = false

    private var adMomentoNTimeoutRunnable: Runnable = Runnable {
        isTimeoutMomentoN = true

        momentoNTimeoutTrace?.putAttribute("Result", "timeout")
        momentoNTimeoutTrace?.stop()
        momentoNTimeoutTrace = null

        sendSquareLog("square_ad_timeout_MOMENTO_N")
        val timeout = presenter.getSSPTimeout("MOMENTO_N")
        AdInfoTracking.SquareBanner.timeout(
            ssp = "MOMENTO_N",
            orderInfo = presenter.getOrderList(),
            timeout = timeout
        )
        squareLoaded = false
        requestSquareIndex++
        initAndShowSquareAdDialog()
    }
    private var isTimeoutMomentoN = false

    private var adExelbidTimeoutRunnable: Runnable = Runnable {
        isTimeoutExelbid = true

        exelbidTimeoutTrace?.putAttribute("Result", "timeout")
        exelbidTimeoutTrace?.stop()
        exelbidTimeoutTrace = null

        sendSquareLog("square_ad_timeout_EXELBID")
        val timeout = presenter.getSSPTimeout("EXELBID")
        AdInfoTracking.SquareBanner.timeout(
            ssp = "EXELBID",
            orderInfo = presenter.getOrderList(),
            timeout = timeout
        )
        squareLoaded = false
        requestSquareIndex++
        initAndShowSquareAdDialog()
    }
    private var isTimeoutExelbid = false

    private var adCoupangSTimeoutRunnable: Runnable = Runnable {
        isTimeoutCoupangS = true

        coupangSTimeoutTrace?.putAttribute("Result", "timeout")
        coupangSTimeoutTrace?.stop()
        coupangSTimeoutTrace = null

        sendSquareLog("square_ad_timeout_COUPANG_S")
        val timeout = presenter.getSSPTimeout("COUPANG_S")
        AdInfoTracking.SquareBanner.timeout(
            ssp = "COUPANG_S",
            orderInfo = presenter.getOrderList(),
            timeout = timeout
        )
        squareLoaded = false
        requestSquareIndex++
        initAndShowSquareAdDialog()
    }
    private var isTimeoutCoupangS = false

    private var adNimbusTimeoutRunnable: Runnable = Runnable {
        isTimeoutNimbus = true

        adNimbusTimeoutTrace?.putAttribute("Result", "timeout")
        adNimbusTimeoutTrace?.stop()
        adNimbusTimeoutTrace = null

        sendSquareLog("square_ad_timeout_NIMBUS_S")
        val timeout = presenter.getSSPTimeout("NIMBUS_S")
        AdInfoTracking.SquareBanner.timeout(
            ssp = "NIMBUS_S",
            orderInfo = presenter.getOrderList(),
            timeout = timeout
        )
        squareLoaded = false
        // Unlike the other SSP timeouts, this one also destroys the Nimbus view before moving to
        // the next SSP. That keeps a late Nimbus render from appearing after the fallback ad.
        destroyNIMBUS_S()
        requestSquareIndex++
        initAndShowSquareAdDialog()
    }
    private var isTimeoutNimbus = false

    // 오래걸리는 경우 머물러 있을 시간
    internal var adCoupangWebTimeoutRunnable: Runnable = Runnable {
        isTimeoutCoupangWeb = true


        coupangWebTimeoutTrace?.putAttribute("Result", "timeout")
        coupangWebTimeoutTrace?.stop()
        coupangWebTimeoutTrace = null

        sendSquareLog("square_ad_timeout_TS_COUPANG_20211215")
        val timeout = presenter.getSSPTimeout("TS_COUPANG_20211215")
        AdInfoTracking.SquareBanner.timeout(
            ssp = "TS_COUPANG_20211215",
            orderInfo = presenter.getOrderList(),
            timeout = timeout
        )
        squareLoaded = false
        requestSquareIndex++
        initAndShowSquareAdDialog()
    }
    internal var isTimeoutCoupangWeb = false

    /**
     * Cleared by every timeout runnable before the next SSP is requested.
     */
    var squareLoaded = false

    /**
     * admob square ad runnable
     */
    private var admobLoadTimer = Runnable {
        // Clearing the flag lets the square ad be initialised again the next time it is requested.
        squareFirstInit = false
    }

    var pivotSize: Float = 0f
    private var deviceScreenDpHeight: Int = 0

    override fun getActivityContext(): Context? {
        return activity
    }

    /**
     * The fragment counts as alive only while attached, added and not being removed. Presenters
     * can check this before touching views.
     */
    override fun isFragmentAlive(): Boolean = !isRemoving && !isDetached && isAdded

    private val job: CompletableJob = Job()


    internal var notificationSettingsLauncher: ActivityResultLauncher<Intent>? = null
    internal var notificationChannelSettingLauncher: ActivityResultLauncher<Intent>? = null
    /**
     * This receiver is meant for ACTION_TIME_TICK, which fires once a minute; every other action
     * is ignored.
     */
    private val mTimeTickReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            intent?.run {
                when (action) {
                    Intent.ACTION_TIME_TICK -> {
                        // The clock is refreshed on every minute tick. The midnight and active
                        // steps run only when setDigitalClock() returns true.
                        if (presenter.setDigitalClock()) {
                            presenter.setMidnightChange()
                            // The date-change event is sent only if the lock screen was inactive.
                            // LockScreen.active() then marks it active, so later true results from
                            // setDigitalClock() do not send the event again until it goes
                            // inactive.
                            if (!LockScreen.isActive())
                                LockScreenTracking.dateChangeServiceEvent()
                            LockScreen.active()
                        }
                    }
                }
            }
        }
    }


}
