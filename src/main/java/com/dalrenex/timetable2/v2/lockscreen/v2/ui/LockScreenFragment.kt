/*
 * Drives the lock screen's main page: a clock, a weather and news line, an hourglass that follows
 * fever time, a cash box whose badge count the user taps down, a focus-locking mode, a to-do
 * drawer, a quiz or live-broadcast box, booster notices, and a square ad dialog that walks an
 * ordered list of ad networks. Three injected presenters do the data work and call back through
 * the contract methods. The fragment draws their results, routes clicks and keeps view state in
 * its own fields. onCreate registers the result launchers, and onActivityCreated attaches the
 * presenters and builds every panel. onResume starts the one-second fever timer and the time-tick
 * receiver, and onPause and onDestroy undo them. The square ad flow shares requestSquareIndex,
 * squareLoaded, one timeout flag per network and adReqTimeoutHandler across all network callbacks.
 */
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
import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.os.Build
import android.util.DisplayMetrics
import android.view.Display
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import com.dalrenex.timetable2.R
import com.dalrenex.timetable2.TSApplication
import com.dalrenex.timetable2.room.LockAlarmData
import com.dalrenex.timetable2.tracking.NewsTracking
import com.dalrenex.timetable2.tracking.WeatherNewsTracking
import com.dalrenex.timetable2.util.SharedPreferencesUtil
import com.dalrenex.timetable2.v2.lockscreen.news.detail.NewsDetailActivity
import com.dalrenex.timetable2.v2.lockscreen.v2.model.DigitalClock
import com.dalrenex.timetable2.v2.lockscreen.v2.model.locking.LockingDataModel
import com.dalrenex.timetable2.v2.lockscreen.weather.WeatherActivity
import com.dalrenex.timetable2.v2.lockscreen.weather.WeatherInfo
import com.dalrenex.timetable2.v2.model.LockScreenOverlaySignal
import com.dalrenex.timetable2.v2.model.ResNewsItemVo
import com.dalrenex.timetable2.v2.model.WeatherVO
import com.dalrenex.timetable2.v2.permission.PermissionAdapter
import com.dalrenex.timetable2.v2.permission.PermissionUtils
import java.util.Collections
import android.graphics.Point
import android.os.Looper
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import com.dalrenex.timetable2.util.CommonUtils
import com.dalrenex.timetable2.v2.booster.BoosterNoticeDialog
import com.dalrenex.timetable2.v2.dialog.commondialog.gone
import com.dalrenex.timetable2.v2.dialog.commondialog.visible
import com.dalrenex.timetable2.v2.lockscreen.v2.LockScreenHelper
import com.dalrenex.timetable2.v2.lockscreen.v2.model.LeftFeverTime
import com.dalrenex.timetable2.v2.model.LockScreenBadgeChangeEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.animation.AnimationUtils
import com.airbnb.lottie.LottieCompositionFactory
import com.dalrenex.timetable2.manager.Manager
import com.dalrenex.timetable2.v2.dialog.commondialog.CommonDialog
import com.dalrenex.timetable2.v2.dialog.commondialog.Components.Margin
import com.dalrenex.timetable2.v2.dialog.commondialog.Components.TextDescription
import com.dalrenex.timetable2.v2.dialog.commondialog.Components.TextTitle
import com.dalrenex.timetable2.v2.quiz.QuizNotificationAllowanceRewardSuccessBottomSheet
import android.media.MediaPlayer
import android.text.Editable
import android.text.TextWatcher
import com.jakewharton.rxbinding2.internal.VoidToUnit
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit
import androidx.core.view.isVisible
import com.dalrenex.timetable2.util.DLog
import com.dalrenex.timetable2.util.LockScreenIdleController
import com.dalrenex.timetable2.v2.cash_collect.CashCollectActivity
import com.dalrenex.timetable2.v2.lockscreen.v2.util.CashPaymentUtil
import com.dalrenex.timetable2.v2.luckybox.utils.LuckyboxUtils
import com.dalrenex.timetable2.v2.usagetime.NonUseTimeStatisticsActivity
import android.content.IntentFilter
import android.telephony.TelephonyManager
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import com.dalrenex.timetable2.util.MidnightDetector
import com.dalrenex.timetable2.util.tspreference.PrefLockscreen
import com.dalrenex.timetable2.v2.lockscreen.NonUseTimeForPoint
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import android.app.KeyguardManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.ContextThemeWrapper
import com.dalrenex.timetable2.databinding.DialogNotEarnCashBinding
import com.dalrenex.timetable2.tracking.LuckyboxTracking
import com.dalrenex.timetable2.v2.gate.GateActivity
import com.dalrenex.timetable2.v2.main.MainActivity
import com.dalrenex.timetable2.v2.model.LockScreenUnlockSignal
import com.dalrenex.timetable2.v2.quiz.QuizMainActivity
import android.content.DialogInterface
import android.net.Uri
import android.os.Message
import android.text.TextUtils
import android.view.Gravity
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.fragment.app.FragmentActivity
import com.valtator.NimbusAdManager
import com.valtator.NimbusError
import com.valtator.openrtb.request.Format
import com.valtator.render.AdEvent
import com.valtator.request.NimbusRequest
import com.valtator.request.NimbusResponse
import com.bumptech.glide.request.RequestOptions
import com.coupang.ads.impl.AdListener
import com.gomfactory.adpie.sdk.NativeAd
import com.gomfactory.adpie.sdk.nativeads.NativeAdView
import com.google.firebase.perf.FirebasePerformance
import com.veldatra.services.common.MomentoError
import com.altelin.exelbid.common.ExelBidError
import com.altelin.exelbid.common.OnAdNativeListener
import com.dalrenex.timetable2.databinding.DialogSquareAdBinding
import com.dalrenex.timetable2.v2.debugmanager.DebugManagerUtils
import com.dalrenex.timetable2.v2.lockscreen.v2.adview.NimbusSquareAdListener
import com.dalrenex.timetable2.v2.lockscreen.v2.util.ScreenSizeManager
import com.dalrenex.timetable2.v2.lockscreen.v2.util.WebAppSelector
import com.dalrenex.timetable2.v2.utils.GlideUtil
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.dalrenex.timetable2.v2.gamble.GambleActivity
import com.dalrenex.timetable2.v2.lockscreen.v2.LockingHelper
import com.dalrenex.timetable2.v2.model.FreeGambleInfoVO
import androidx.drawerlayout.widget.DrawerLayout
import com.dalrenex.timetable2.tracking.QuizTracking
import com.dalrenex.timetable2.util.L
import com.dalrenex.timetable2.v2.livebroadcast.LiveBroadcastTracking
import com.dalrenex.timetable2.v2.quiz.LiveBroadcastClickManager
import com.dalrenex.timetable2.v2.quiz.QuizClickManager
import android.animation.ObjectAnimator
import android.graphics.Typeface
import android.view.animation.OvershootInterpolator
import androidx.core.net.toUri
import com.dalrenex.timetable2.BuildConfig
import com.dalrenex.timetable2.databinding.DialogTwoButtonsBinding
import com.dalrenex.timetable2.tracking.TrackingUtil
import com.dalrenex.timetable2.util.LockAlarmController
import com.dalrenex.timetable2.v2.dialog.commondialog.applyStyle
import com.dalrenex.timetable2.v2.lockscreen.v2.model.CurrentFeverTime
import android.widget.SlidingDrawer
import androidx.recyclerview.widget.LinearLayoutManager
import com.dalrenex.timetable2.v2.lockscreen.utils.recyclerview.FadeInAnimator
import com.dalrenex.timetable2.v2.lockscreen.v2.model.TodoDataModel
import android.os.VibrationEffect
import com.dalrenex.timetable2.databinding.DialogOneButtonBinding
import com.dalrenex.timetable2.databinding.DialogUnsupportBinding
import com.dalrenex.timetable2.v2.model.LockScreenSquareLogSignal
import android.text.SpannableString
import com.dalrenex.timetable2.v2.booster.BoosterUtil
import com.dalrenex.timetable2.v2.lockscreen.utils.SpannableUtil


@FragmentScoped
class LockScreenFragment @Inject constructor() : BaseFragmentDI(), LockScreenFragContract.View,
    TodoAddDialog.TodoAddDialogListener,
    LockScreenFragLockingContract.View,
    LockScreenFragQuizContract.View, Observer, TextViewUtils {
    /**
     * Fetched on the first setPigButtonClicked call, and only when the host is
     * LockScreenActivityV2. While it stays null, startVibrator does nothing.
     */
    private var vibrator: Vibrator? = null
    /**
     * Set in onActivityCreated. Its ringer mode picks the pig-click feedback: modes 0 and 1 go to
     * vibration, mode 2 plays the click sound. startVibrator separately refuses to vibrate in
     * silent mode.
     */
    private var audioManager: AudioManager? = null


    /**
     * 기본 데이터
     */
    // region +++::::: View DataBinding :::::::::::
    private lateinit var viewDataBinding: FragmentLockscreenBinding

    /**
     * Created on first access with this fragment as owner, so it lives as long as the fragment.
     * initRedLuckyBoxObserve is its first reader, and onResume starts its timer and badge status.
     */
    private val viewModel: LockScreenFragViewModel by lazy {
        ViewModelProvider(this).get(LockScreenFragViewModel::class.java)
    }

    /**
     * Attached with takeView in onActivityCreated and detached with dropView in onDestroy. Its
     * compositeDisposable also holds the pig-click stream and the free gamble button streams built
     * here, and onDestroy clears it.
     */
    @Inject
    lateinit var presenter: LockScreenFragPresenter

    /**
     * Handles focus-locking requests and is attached and detached together with presenter.
     * initLocking reaches it through getPresenterLocking.
     */
    @Inject
    lateinit var presenterLocking: LockScreenFragLockingPresenter

    /**
     * The screen-on receiver asks it whether the quiz or live box should show. It answers through
     * setNowBoxItem.
     */
    @Inject
    lateinit var presenterQuiz: LockScreenFragQuizPresenter

    // 다이알로그 공용 모듈
    private var mDialogUtil: DialogUtil? = null
    /**
     * Built in initTodo. showTodoAddDialog and showTodoEditDialog dereference it with !!, so they
     * must not run before initTodo has had a context.
     */
    private var todoListAdapter: TodoListAdapter? = null

    /**
     * Created in onActivityCreated on the calling thread's looper. startFeverTime posts
     * timeRunnable to it with no delay, and stopFeverTime removes it.
     */
    internal var feverTimeHandler: Handler? = null

    // live broadcast
    private var lockScreenQuizLiveBroadcastReceiver: BroadcastReceiver? = null
    /**
     * Set by setNowBoxItem and read by setLockingLayout: the box shows only outside locking and
     * only while this is non-null. Any click on the box clears it.
     */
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
    /**
     * Firebase Performance traces, one per network timeout. Each is created only when
     * isPerformer() is true and started just before the request. Whichever of load, failure or
     * timeout comes first tags it with Result load, fail or timeout, stops it and sets it to null.
     */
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
    /**
     * COUPANG_S also keeps its request trace in coupangSTrace, because the load and fail callbacks
     * live in a listener object and must stop both traces.
     */
    private var coupangSTimeoutTrace: Trace? = null


    // Refreshes the hourglass and fever time every second while the handler is set
    internal var timeRunnable: Runnable = object : Runnable {
        override fun run() {
            // Skipping the progress write while IS_HOURGLASS_ROTATING is true keeps the 180° flip
            // from being overwritten by the progress value.
            if (!LockScreenActivityV2.IS_HOURGLASS_ROTATING) {
                viewDataBinding.lavHourglass.progress = presenter.getCurrentHourglassProgress()
            }
            // When presenter.updateOnResumeCurrentBadge() returns true, initCurrentFeverTime has
            // the presenter read the fever time again.
            if (presenter.updateOnResumeCurrentBadge()) {
                presenter.initCurrentFeverTime()
            }
            // Reposting through the nullable handler schedules nothing if the handler was never
            // created. stopFeverTime's removeCallbacks ends the loop.
            feverTimeHandler?.postDelayed(this, 1000)
        }

    }
    /**
     * Kept so dissmissDialog can dismiss it on pause. Its dismiss listener sends the retry
     * request, so a dismissal from onPause also sends a retry.
     */
    private var prevLockingRetryDialog: AlertDialog? = null

    /**
     * Main-looper handler that holds every network's timeout runnable. Each request removes its
     * own runnable before posting it again, so at most one timeout per network is pending.
     * NIMBUS_S is sent as a Message with what 532 instead, so isNIMBUSDuplicated can find it with
     * hasMessages.
     */
    internal var adReqTimeoutHandler: Handler? = null
    /**
     * Position in the presenter's ad order list. Each failure, timeout or skipped type adds one
     * and calls initAndShowSquareAdDialog again, so the next entry is tried. The dialog's dismiss
     * listener resets it to 0. Example: with the order EXELBID, ADPIE_N, DEFAULT, an EXELBID
     * failure moves to index 1 and ADPIE_N is requested.
     */
    var requestSquareIndex = 0

    // 오늘 최대로 지급할 수 있는 포인트보다 높을경우
    private var mOverTodayMaxDialog: AlertDialog? = null
    private var mNewCashPolicyDialog: AlertDialog? = null

    // 다른곳에서 로그인 되었을 경우 보여주는 다이얼로그
    private var mMultipleDevicesDialog: AlertDialog? = null
    // 버전 업데이트시 스토어로 이동할 수 있도록 띄어주는 다이얼로그
    private var mUpdateDialog: AlertDialog? = null
    /**
     * Built by showUnSupportVersion. dissmissDialog dismisses it and sets it to null, so the next
     * call builds a fresh one.
     */
    private var unSupportVersionDialog: AlertDialog? = null
    // 캐시를 적립할 수 없는 비정상 사용자에게 보여주는 다이얼로그
    private lateinit var notEarnCashDialog: AlertDialog

    /**
     * Created on the first rewarded success and reused. showLockingSuccessDialog returns early
     * while it is showing.
     */
    private var lockingSuccessDialog: LockingSuccessDialog? = null
    /**
     * Reused the same way for successes without a reward, but its listener is replaced on every
     * call.
     */
    private var lockingSuccessNoRewardDialog: LockingSuccessNoRewardDialog? = null

    // 대각선 광고
    private var squareFirstInit = false
    /**
     * Holds admobLoadTimer. A pig click posts it with a 3000 ms delay when
     * presenter.setSqaureAdmob() returns false, and onDestroy removes it.
     */
    private var admobLoadHandler: Handler? = null
    /**
     * The one live square ad dialog. initAndShowSquareAdDialog replaces it, its dismiss listener
     * sets it to null, and every ad click handler dismisses it through this field.
     */
    private var squareAdDialog: AlertDialog? = null

    // 잠금 관련
    private var lockingCancelDialog: LockingCancelDialog? = null
    /**
     * Created on the first showLockingStartDialog and reused, so its listener is bound only once.
     */
    private var lockingStartDialog: LockingStartDialogNew? = null

    // To do Initial Data
    // 할일 추가 버튼
    internal lateinit var todoAddDialog: TodoAddDialog

    //----------------------------------------포커스락 모드
    override var focusEndTime: Long = 0
    /**
     * Runs myPointLoadTimer 3000 ms after each setLockingStatus. onDestroy removes any pending
     * run.
     */
    private var myPointLoadHandler: Handler? = null

    /**
     * Null until startGambleActivity sets it to true. The free gamble dialog's dismiss listener
     * deletes the offered gamble only while this is still null, so closing the dialog after
     * accepting keeps the gamble.
     */
    private var freeGambleCheck: Boolean? = null
    /**
     * Assigned on every showFreeGambleDialog. hideFreeGambleDialog checks isInitialized because
     * the dialog may never have been shown.
     */
    private lateinit var freeGambleDialog: Dialog

    /**
     * Read by screenOffTime on API 28 in place of the screen-off argument. It starts at 0.
     */
    internal var pieUserScreenOffTime: Long = 0

    /**
     * Argument keys, result extra keys and the factory for this fragment.
     */
    companion object {
        /**
         * Message what that tags the pending NIMBUS_S timeout. initAndShowSquareAdDialog and
         * isNIMBUSDuplicated use the same value, 532, as a literal, so all three must change
         * together.
         */
        private const val NIMBUS_SQ_TIMEOUT_WHAT = 532
        /**
         * Extra keys read back from CashCollectActivity's result in cashCollectLauncher. Both
         * parcelables must be present for locking mode to start.
         */
        private const val EXTRA_LOCKING_DATA_MODEL = "EXTRA_LOCKING_DATA_MODEL"
        private const val EXTRA_LOCK_ALARM_TABLE = "EXTRA_LOCK_ALARM_TABLE"
        /**
         * Argument key that screenOffTime reads on versions other than API 28. newInstance and
         * startFeverTime write the same string as a literal, so renaming one breaks the link.
         */
        const val SCREEN_OFF_TIME = "Screen Off Time"
        // 데이터를 저장할때 주로 사용하는 key값
        private const val SCREEN_OFF_TIME_KEY = "Screen Off Time"
        /**
         * Argument key for the normal-user flag. newInstance writes it, getIsNormaluser reads it,
         * and the abnormal-user dialogs overwrite it with false.
         */
        private const val IS_USER_KEY = "normal user"
        /**
         * @param screenOffTime 화면이 켜지거나 꺼졌을 경우 저장할 수 있는 시간
         * @param normalUser 정상 여부를 판단할 사용자
         */
        fun newInstance(screenOffTime: Long, normalUser: Boolean): LockScreenFragment {
            // Each instance gets a fresh Bundle. The literal keys equal SCREEN_OFF_TIME and
            // IS_USER_KEY.
            val args = Bundle()
            args.putLong("Screen Off Time", screenOffTime)
            args.putBoolean("normal user", normalUser)
            val fragment = LockScreenFragment()
            fragment.arguments = args
            return fragment
        }
    }

    private var gradientViewAnimation: AnimationDrawable? = null
    /**
     * Counts pig clicks that actually took a badge since the last throttled emission. The
     * subscriber in setPigButtonClicked reads it and resets it to 0.
     */
    private var clickCount: Int = 0
    /**
     * Chooses which of the three cash Lottie views plays next. showEarnCashAnimation wraps it back
     * to 0 once it passes 2.
     */
    private var cashAnimationIndex: Int = 0

    /**
     * Launchers have to be registered while the fragment is being created, before it starts, so
     * initActivityLauncher runs here and not in a click handler.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initActivityLauncher()
    }

    //myCash
    private var myPointLoadTimer = Runnable { LockScreenTracking.postFocusLockRunning(focusEndTime) }

    //insertToDo
    private var todoTitle: String? = ""
    /**
     * Title colour last reported by the to-do adapter, passed straight to setTextColor when the
     * drawer closes. It starts at 0 and is read with !!.
     */
    private var todoTitleColorResource: Int? = 0

    // location
    private var locationPermission = false
    private var requestLocationPermission = 100

    /**
     * Created on first use and then shared, so viewWeather gets the same listener instance on
     * every initWeather call.
     */
    private val weatherViewListener: View.OnClickListener by lazy {
        View.OnClickListener {
            goToWeatherActivity()
        }
    }

    // 날씨 알림 업데이트를 위한 클래스
    var mWeatherManager: WeatherManager? = WeatherManager.getInstance()

    /**
     * Delay before an empty cash box hides. When the delay ends the count is checked again, and
     * the box stays if it is no longer 0.
     */
    private val CASH_BOX_HIDE_TIME = 1500L
    /**
     * Non-null while a delayed hide is pending, which stops setCashBoxVisibilityWithDelay from
     * scheduling a second one.
     */
    private var cashBoxGoneHandler: Handler? = null
    /**
     * Starts CashCollectActivity. A result of RESULT_FIRST_USER + 2000 that carries the locking
     * extras starts locking mode.
     */
    private var cashCollectLauncher: ActivityResultLauncher<Intent>? = null

    /**
     * Shake set played on the hourglass. A starting rotation cancels it, so the two never overlap.
     */
    private var hourglassShakeAnimation: AnimationSet? = null
    private var hourglassRotationAnimation: Animation? = null
    /**
     * Receives action_hourglass_shake. It is registered in onActivityCreated and unregistered in
     * onDestroy.
     */
    private var hourglassShakeReceiver: BroadcastReceiver? = null

    // invite cash
    private var inviteCash: String = ""

    /**
     * Written by setBoosterViews. It picks the booster click event name and decides whether the
     * booster badge returns when the cash count becomes positive.
     */
    private var isBoosterActivated: Boolean = false

    /**
     * 대각선 잠금화면 광고
     *  - 광고 타임아웃을 위한 isTimeout 변수 설정
     *  - 광고 로드 실패시 다른 광고를 요청할 수있도록 requestSquareIndex에 따라 순서대로 동작
     */

    // 오래걸리는 경우 머물러 있을 시간
    private var adPieTimeoutRunnable: Runnable = Runnable {
        // Timeout path for ADPIE_N, run by adReqTimeoutHandler after
        // presenter.getSSPTimeout("ADPIE_N") ms. isTimeoutAdPie is set first, so the next load or
        // fail callback from that request clears the flag and returns. A late answer therefore can
        // neither show an ad nor advance the order a second time.
        isTimeoutAdPie = true

        adPieTimeoutTrace?.putAttribute("Result", "timeout")
        adPieTimeoutTrace?.stop()
        adPieTimeoutTrace = null

        // Logs and tracks the timeout together with the order list and the limit that was used,
        // then moves on exactly as a load failure would.
        sendSquareLog("square_ad_timeout_ADPIE_N")
        val timeout = presenter.getSSPTimeout("ADPIE_N")
        AdInfoTracking.SquareBanner.timeout(
            selectGroup = "ADPIE_N",
            groups = presenter.getOrderList(),
            limit = timeout
        )
        // Advancing the index and rebuilding the dialog requests the next entry in the order list.
        squareLoaded = false
        requestSquareIndex++
        initAndShowSquareAdDialog()
    }
    /**
     * One flag per network. initAdTimeoutFlag resets them all together when the dialog is
     * dismissed.
     */
    private var isTimeoutAdPie = false

    /**
     * Same timeout path for MOMENTO_N, guarded by isTimeoutMomentoN.
     */
    private var adMomentoNTimeoutRunnable: Runnable = Runnable {
        isTimeoutMomentoN = true

        momentoNTimeoutTrace?.putAttribute("Result", "timeout")
        momentoNTimeoutTrace?.stop()
        momentoNTimeoutTrace = null

        sendSquareLog("square_ad_timeout_MOMENTO_N")
        val timeout = presenter.getSSPTimeout("MOMENTO_N")
        AdInfoTracking.SquareBanner.timeout(
            selectGroup = "MOMENTO_N",
            groups = presenter.getOrderList(),
            limit = timeout
        )
        squareLoaded = false
        requestSquareIndex++
        initAndShowSquareAdDialog()
    }
    private var isTimeoutMomentoN = false

    /**
     * Same timeout path for EXELBID, guarded by isTimeoutExelbid.
     */
    private var adExelbidTimeoutRunnable: Runnable = Runnable {
        isTimeoutExelbid = true

        exelbidTimeoutTrace?.putAttribute("Result", "timeout")
        exelbidTimeoutTrace?.stop()
        exelbidTimeoutTrace = null

        sendSquareLog("square_ad_timeout_EXELBID")
        val timeout = presenter.getSSPTimeout("EXELBID")
        AdInfoTracking.SquareBanner.timeout(
            selectGroup = "EXELBID",
            groups = presenter.getOrderList(),
            limit = timeout
        )
        squareLoaded = false
        requestSquareIndex++
        initAndShowSquareAdDialog()
    }
    private var isTimeoutExelbid = false

    /**
     * Same timeout path for COUPANG_S. The dialog's show listener also checks isTimeoutCoupangS,
     * because this can fire before the dialog appears.
     */
    private var adCoupangSTimeoutRunnable: Runnable = Runnable {
        isTimeoutCoupangS = true

        coupangSTimeoutTrace?.putAttribute("Result", "timeout")
        coupangSTimeoutTrace?.stop()
        coupangSTimeoutTrace = null

        sendSquareLog("square_ad_timeout_COUPANG_S")
        val timeout = presenter.getSSPTimeout("COUPANG_S")
        AdInfoTracking.SquareBanner.timeout(
            selectGroup = "COUPANG_S",
            groups = presenter.getOrderList(),
            limit = timeout
        )
        squareLoaded = false
        requestSquareIndex++
        initAndShowSquareAdDialog()
    }
    private var isTimeoutCoupangS = false

    /**
     * NIMBUS_S timeout. Unlike the other networks it also destroys the render controller before
     * advancing. A controller that still arrives afterwards is destroyed in onAdRendered while
     * isTimeoutNimbus is set.
     */
    private var adNimbusTimeoutRunnable: Runnable = Runnable {
        isTimeoutNimbus = true

        adNimbusTimeoutTrace?.putAttribute("Result", "timeout")
        adNimbusTimeoutTrace?.stop()
        adNimbusTimeoutTrace = null

        sendSquareLog("square_ad_timeout_NIMBUS_S")
        val timeout = presenter.getSSPTimeout("NIMBUS_S")
        AdInfoTracking.SquareBanner.timeout(
            selectGroup = "NIMBUS_S",
            groups = presenter.getOrderList(),
            limit = timeout
        )
        squareLoaded = false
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
            selectGroup = "TS_COUPANG_20211215",
            groups = presenter.getOrderList(),
            limit = timeout
        )
        squareLoaded = false
        requestSquareIndex++
        initAndShowSquareAdDialog()
    }
    internal var isTimeoutCoupangWeb = false

    /**
     * True once the current network has rendered an ad into squareAdDialog. showSquareAdDialog
     * reuses the existing dialog only while this is true. Every failure, timeout or dismissal sets
     * it back to false.
     */
    var squareLoaded = false

    /**
     * admob square ad runnable
     */
    private var admobLoadTimer = Runnable {
        // Re-arms the first-click admob attempt, so the next pig click after 3000 ms asks the
        // presenter again.
        squareFirstInit = false
    }

    var pivotSize: Float = 0f
    /**
     * Screen height in dp, taken in onActivityCreated. It stays 0 when no activity was available,
     * and initAndShowSquareAdDialog treats 0 as unknown.
     */
    private var deviceScreenDpHeight: Int = 0

    /**
     * Host activity. It is null before attach and after detach, and most view methods return early
     * when it is null.
     */
    override val activityContext: Context? get() {
        return activity
    }

    /**
     * Named activityContextOf on the JVM so it does not clash with the getter generated for the
     * activityContext property.
     */
    @JvmName("activityContextOf")
    fun getActivityContext(): Context? = activityContext

    /**
     * True only while the fragment is added, not detached and not being removed. Dialog and
     * navigation callbacks check it because presenter replies can arrive after the fragment
     * leaves.
     */
    override fun isFragmentAlive(): Boolean = !isRemoving && !isDetached && isAdded

    /**
     * Parent job for the coroutines launched here with Dispatchers.Main + job. Cancelling it in
     * onDestroy also cancels any pending badge, pig-count or API 28 screen-off work.
     */
    private val job: CompletableJob = Job()


    /**
     * Handles the return from app notification settings. If permission is now granted,
     * quizNotificationAllow runs again and moves on to the channel check.
     */
    internal var notificationSettingsLauncher: ActivityResultLauncher<Intent>? = null
    internal var notificationChannelSettingLauncher: ActivityResultLauncher<Intent>? = null
    /**
     * Registered in onResume for ACTION_TIME_TICK, which arrives once a minute, and for phone
     * state changes, which it ignores. presenter.setDigitalClock() refreshes the clock. When it
     * returns true, the midnight change runs, a date change event is logged only if LockScreen was
     * inactive, and LockScreen is then activated.
     */
    private val mTimeTickReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            intent?.run {
                when (action) {
                    Intent.ACTION_TIME_TICK -> {
                        if (presenter.setDigitalClock()) {
                            presenter.setMidnightChange()
                            if (!LockScreen.isActive())
                                LockScreenTracking.dateChangeServiceEvent()
                            LockScreen.active()
                        }
                    }
                }
            }
        }
    }



    /**
     * Registers the three result launchers. cashCollectLauncher restarts locking mode from the
     * data CashCollectActivity hands back. The two notification launchers call
     * quizNotificationAllow again when their check passes on return.
     */
    private fun initActivityLauncher() {
        cashCollectLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // RESULT_FIRST_USER is 1, so the code expected here is 2001. Any other result code is
            // ignored.
            if(it.resultCode == Activity.RESULT_FIRST_USER +2000) {
                val lockingDataModel = it.data?.run {
                    // API 33 has a typed getParcelableExtra. Older versions use the untyped one
                    // with an as? cast, which yields null for a wrong type.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        getParcelableExtra(Companion.EXTRA_LOCKING_DATA_MODEL, LockingDataModel::class.java)
                    } else {
                        getParcelableExtra(Companion.EXTRA_LOCKING_DATA_MODEL) as? LockingDataModel
                    }
                }

                val lockAlarmTable = it.data?.run {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        getParcelableExtra(Companion.EXTRA_LOCK_ALARM_TABLE, LockAlarmData.Item::class.java)
                    } else {
                        getParcelableExtra(Companion.EXTRA_LOCK_ALARM_TABLE) as? LockAlarmData.Item
                    }
                }

                // Locking starts only when both extras came back. If either is missing, the screen
                // stays as it is.
                if(lockingDataModel != null && lockAlarmTable != null) {
                    startLockingMode(lockingDataModel, lockAlarmTable)
                }
            }
        }
        notificationSettingsLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()) {
            context?.let { context ->
                if (PermissionUtils.isNotificationPermissionGranted(context)) {
                    quizNotificationAllow()
                }
            }
        }
        notificationChannelSettingLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()) {
            context?.let { context ->
                if (PermissionUtils.isNotificationChannelGranted(context, "CHANNEL_ID_FCM")) {
                    quizNotificationAllow()
                }
            }
        }
    }

    /**
     * Fills the date format with month, day and weekday, and the time format with hour and minute
     * converted by toInt().
     */
    override fun showDigitalClock(digitalClock: DigitalClock){
        viewDataBinding.tvLockScreenDate?.setStringResId(R.string.lockscreen_date_format,
            digitalClock.month, digitalClock.day, digitalClock.week)
        viewDataBinding.tvLockScreenTime.setStringResId(R.string.lockscreen_time_format,
            digitalClock.hour.toInt(), digitalClock.min.toInt())
    }

    /**
     * Decides from location permission which weather group shows and what tapping it does.
     */
    private fun initWeather(){
        //권한 설정 체크
        locationPermission = Build.VERSION.SDK_INT < Build.VERSION_CODES.M ||
                (activity?.run {
                    checkSelfPermission(
                        Manifest.permission.ACCESS_COARSE_LOCATION
                    )
                } != PackageManager.PERMISSION_DENIED || activity?.run {
                    checkSelfPermission(
                        Manifest.permission.ACCESS_FINE_LOCATION
                    )
                } != PackageManager.PERMISSION_DENIED)


        viewDataBinding.viewDateDivider.visibility = View.VISIBLE
        viewDataBinding.groupWeather.visibility = if (locationPermission) View.VISIBLE else View.GONE
        viewDataBinding.groupNoWeather.visibility = if (!locationPermission) View.VISIBLE else View.GONE

        // With SHARED_KEY_RIPPLE_ANIMATION_INVISIBLE set, both weather views lose their click
        // listeners; the locking cancel dialog writes that flag back to false. Otherwise the
        // no-weather view asks for location first and opens the weather screen once it is granted.
        activity?.let { safeActivity ->
            if (SharedPreferencesUtil.getBooleanSharedPreference(
                    safeActivity,
                    SharedPreferencesUtil.SHARED_KEY_RIPPLE_ANIMATION_INVISIBLE,
                    false
                )
            ) {
                viewDataBinding.viewWeather.setOnClickListener(null)
                viewDataBinding.viewNoWeather.setOnClickListener(null)
            } else {
                viewDataBinding.viewWeather.setOnClickListener(weatherViewListener)
                viewDataBinding.viewNoWeather.setOnClickListener {
                    PermissionAdapter(safeActivity).checkLocation(object : PermissionAdapter.OnPermissionListener {
                        override fun isGranted() {
                            goToWeatherActivity()
                        }

                        fun onPermissionDenied(deniedPermissions: List<String>) {
                            //don't care
                        }
                    })
                }
            }
        }
    }

    /**
     * Opens the weather screen only when ConnectivityManager reports an active network; otherwise
     * a toast asks the user to check the connection. Before starting, it marks an inner activity
     * on LockScreenActivityV2 and posts LockScreenOverlaySignal(true). It uses request code 1521.
     */
    internal fun goToWeatherActivity() {
        val systemService = context?.getSystemService(Context.CONNECTIVITY_SERVICE)
            val networkInfo = if (systemService is ConnectivityManager)
                systemService.activeNetworkInfo else null
            if (networkInfo == null) {
                Toast.makeText(getContext(), "네트워크 연결상태를 확인해주세요.", Toast.LENGTH_SHORT).show()
            } else {
                WeatherNewsTracking.sendWeatherNewsInfo(
                    WeatherNewsTracking.LS_Weather_Click
                )
                val intent = Intent(getContext(), WeatherActivity::class.java)

                intent.putExtra("is_lock_screen_start", true)
                LockScreenActivityV2.setInnerActivity()
                startActivityForResult(intent, 1521)

                TSApplication.rxEventBus.post(LockScreenOverlaySignal(true))
            }

    }

    /**
     * Called from update() and by the presenter. The icon comes from WeatherInfo's map by weather
     * code, so an unknown code leaves the previous icon. Temperature and the fine-dust icon are
     * always set while an activity exists.
     */
    override fun setWeather(weatherVO: WeatherVO.WeatherItemVo) {
        activity?.let {
            val weatherIcon = WeatherInfo().weatherIconMap.get(weatherVO.code)
            weatherIcon?.let { icon ->
                viewDataBinding.ivWeather?.setImageResource(icon)
            }
            viewDataBinding.tvTemperature?.text = it.getString(R.string.lockscreen_temperature_text, weatherVO.temp.toString())

            viewDataBinding.ivFineDust?.setImageResource(
                WeatherInfo().fineDustIcon(weatherVO.fineDust)
            )
        }

    }

    /**
     * Returns null when the fragment has no context, so callers can skip the text instead of
     * throwing as getString would.
     */
    private fun getStringResId(resId: Int, vararg formatArgs: Any?): String? {
        return context?.resources?.getString(resId, *formatArgs)
    }

    private fun getStringResId(resId: Int): String? {
        return context?.resources?.getString(resId)
    }


    /**
     * Shows the one-line news only when the network is up, the display is taller than 800 px and
     * the news setting is on, which it is by default. Example: a 1920 px high display with the
     * setting on shows it; an 800 px one never does.
     */
    private fun initNews(){
        var display: Display? = null
        var height = 0
        if (LockScreen.isNetworkAvailable()) {
            val activity = activity
            val wm = activity?.windowManager
            display = if (activity != null && wm != null) wm.defaultDisplay else null
            val metrics = DisplayMetrics()
            display?.getMetrics(metrics)
            height = metrics.heightPixels
            if (height <= 800) viewDataBinding.clNews?.visibility = View.GONE
            else {
                if (
                context?.let { SharedPreferencesUtil.getBooleanSharedPreference(it, SharedPreferencesUtil.SHARED_KEY_NEWS_SETTING_DISPLAY,true) } == true
                )
                    viewDataBinding.clNews?.visibility = View.VISIBLE
                else viewDataBinding.clNews?.visibility = View.GONE
            }
        } else viewDataBinding.clNews?.visibility = View.GONE
    }

    override fun setNews(newsItemVoList: List<ResNewsItemVo>) {

        // One item is picked at random from a shuffled copy; an empty list throws on the next
        // line.
        val vo = newsItemVoList.shuffled()[0]

        // The category becomes the title unless it is empty or the literal text "null"; both fall
        // back to the generic news label.
        if (vo.category != "null" && vo.category.isNotEmpty())
            viewDataBinding.tvNewsTitle.text = vo.category
        else viewDataBinding.tvNewsTitle.setStringResId(R.string.category_news)

        NewsTracking.viewLSLineNews(vo.navTitle)

        viewDataBinding.tvNews.text = vo.title
        // A tap logs the click, signals the overlay, finishes a live MainActivity, marks an inner
        // activity and opens the article by its link and nav title.
        viewDataBinding.clNews?.setOnClickListener {
            NewsTracking.clickLSLineNews(vo.navTitle)

            TSApplication.rxEventBus.post(LockScreenOverlaySignal(true))
            finishMainAct()

            LockScreenActivityV2.setInnerActivity()

            activity?.let {
                it.startActivity(
                    NewsDetailActivity.newIntent(
                        it, vo.link,
                        vo.navTitle
                    )
                )
            }
        }
    }

    /**
     * Reads the drag pivot dimension and inflates the data-bound layout. viewDataBinding is usable
     * only after this returns.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        activity?.also {
            pivotSize = it.resources.getDimension(R.dimen.drag_pivot)
        }
        viewDataBinding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_lockscreen, container, false)
        return viewDataBinding.root
    }

    /**
     * Setup order matters. The presenters take the view before any init call can trigger a
     * callback. The handlers exist before initLocking or onResume post to them. The LiveData
     * observers use viewLifecycleOwner, which exists only after onCreateView.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        presenter.takeView(this)
        presenterLocking.takeView(this)
        presenterQuiz.takeView(this)

        initRedLuckyBoxObserve()

        // feverTimeHandler, admobLoadHandler and myPointLoadHandler use the current thread's
        // looper. The ad timeout handler is pinned to the main looper.
        feverTimeHandler = Handler()
        admobLoadHandler = Handler()
        myPointLoadHandler = Handler()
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
            // Pixels divided by density, truncated. For example, 2400 px at density 3.0 gives 800
            // dp, and 1280 px at 2.0 gives 640.
            deviceScreenDpHeight =
                (deviceScreenPSize.y / activity.resources.displayMetrics.density).toInt()
        }
        initHourglassAnimation()

        initRemainingTimeTooltip()
        initWeatherManager()
        initLocking()
        initTodoSlidingPanel()
        initTodo()
        // News and weather are requested from the presenter now, and setNews and setWeather draw
        // them when they arrive. initWeather and initNews set visibility right away.
        presenter.getOneLineNews()
        presenter.getWeather()
        initWeather()
        initNews()
        initCollectPoint()
        initBoosterNotice()
        initQuizNotificationAllowance()

        initUserProfileFromUserData()
        // From here on, every change to tvAvailableCash's text runs the cash box watcher,
        // including the "-" written in onPause.
        initCashBoxIconAndObtanableCash()

        initTopTooltip()
        // Both receivers stay registered until onDestroy, unlike the time-tick receiver, which
        // follows onResume and onPause.
        registerQuizAndLiveBoxBroadcastReceiver()
        registerHourglassShakeReceiver()

    }

    /**
     * Minutes and seconds left in the current fever interval, formatted into the remaining-time
     * text.
     */
    override fun showLeftFeverTimeText(leftFeverTime: LeftFeverTime) {
        viewDataBinding.tvRemainingTime.setStringResId(R.string.left_time_format, leftFeverTime.leftFeverTimeMin, leftFeverTime.leftFeverTimeSec)
    }

    override fun showBadge() {
        // 화면이 재개되지 않은 상태면 메인 스레드에서 "-"만 표시
        if (!isResumed) {
            // Launched on Main under job, so the write is skipped once onDestroy has cancelled the
            // job.
            CoroutineScope(Dispatchers.Main + job).launch {
                viewDataBinding.tvAvailableCash.text = "-"
            }
            return
        }
        // The resumed path shows the helper's current badge, or 0 when it has none. It posts
        // LockScreenBadgeChangeEvent so other listeners see the same count, and the text change
        // also drives the cash box watcher.
        val currentBadge = LockScreenHelper.currentBadge ?: 0
        viewDataBinding.tvAvailableCash.text = currentBadge.toString()
        TSApplication.rxEventBus.post(LockScreenBadgeChangeEvent(currentBadge))
    }

    /**
     * 레드 럭키박스 광고 타이머와 뱃지 상태를 관찰
     * LockScreenFragment.onActivityCreated 메소드에서 호출해야 함
     */
    private fun initRedLuckyBoxObserve() {
        // Running carries the milliseconds left on the red lucky box ad timer, and Stopped hides
        // the timer.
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

        // NewBadge shows the new icon, CountBadge shows the number and NoBadge hides both. Each
        // state hides the indicator it does not use.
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

    /**
     * Shows the remaining time as hours, minutes and seconds text.
     */
    private fun showLuckyBoxAdTimer(remainingTimeInMillis: Long) {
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


    /**
     * If the network is down at setup, the booster button shows in its off state without the
     * badge. Each click logs by booster state. When online it opens the booster notice; when
     * offline it repeats the off state and shows a toast.
     */
    private fun initBoosterNotice() {
        if (!LockScreen.isNetworkAvailable()) {
            hideBoosterBadge()
            showDeactivatedBoosterButton()
        }

        viewDataBinding.llBooster.setOnClickListener {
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

    /**
     * The event name depends on isBoosterActivated as last set by setBoosterViews.
     */
    private fun trackClickBoosterButton() {
        if (isBoosterActivated) {
            TSApplication.sendFirebaseLogEvent("LS_BoosterOn_Click", "‘캐시 N배 n일 남음’ 버튼 클릭")
        } else {
            TSApplication.sendFirebaseLogEvent("LS_Booster_Click", "'캐시 2배 적립하기' 버튼 클릭")
        }
    }

    //퀴즈 알림 수신 동의 관련 초기화
    private fun initQuizNotificationAllowance() = with(viewDataBinding) {
        // Hidden by default and shown only when lsShouldShowQuizNotificationAllowance is set. Its
        // icon opens the consent dialog, and confirming runs quizNotificationAllow. The close
        // button always hides the strip and stores the removal date.
        liQuizNotificationAllowance.visibility = View.GONE
        if (SharedPreferencesUtil.lsShouldShowQuizNotificationAllowance) {
            liQuizNotificationAllowance.visibility = View.VISIBLE
            ivQuizNotificationAllowance.setOnClickListener {
                root.context.run {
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

    /**
     * Builds a CommonDialog with a title, the reward text and two buttons. confirmListener runs
     * only for the positive button, and either button dismisses the dialog.
     */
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
                override fun onClick(dialog: CommonDialog, isClickedNegativeButton: Boolean) {
                    if (!isClickedNegativeButton) confirmListener.invoke()
                    dismiss()
                }
            })
            show(parentFragmentManager, "QuizNotificationAllowance")
        }
    }

    /**
     * Checks the app notification permission first, then the CHANNEL_ID_FCM channel. A missing
     * permission is requested through PermissionUtils, and a disabled channel opens the channel
     * settings. Only when both are on does the presenter record the consent and the strip hide.
     * The launchers from initActivityLauncher call this again when their check passes.
     */
    internal fun quizNotificationAllow() {
        val context = context ?: return
        val showNotificationPermissionDialog = !PermissionUtils.isNotificationPermissionGranted(context)
        val showNotificationChannelDialog = !PermissionUtils.isNotificationChannelGranted(context, "CHANNEL_ID_FCM")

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

    /**
     * Same layout as the consent dialog, with settings and cancel buttons. confirmListener runs
     * only on the positive button.
     */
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
                override fun onClick(dialog: CommonDialog, isClickedNegativeButton: Boolean) {
                    if (!isClickedNegativeButton) confirmListener.invoke()
                    dismiss()
                }
            })
            show(parentFragmentManager, "NotificationPermission")
        }
    }

    override fun showQuizNotificationAllowanceRewardSuccessBottomSheet() {
        QuizNotificationAllowanceRewardSuccessBottomSheet.newInstance().show(parentFragmentManager, "QuizNotificationAllowanceRewardSuccess")
    }

    override fun showQuizNotificationAllowErrorDialog(context: Context) {
        CommonUtils.showToast(context, context.getString(R.string.subscription_upload_failed))
    }

    /**
     * Uses the composition cached on LockScreenActivityV2 when there is one. Otherwise it loads
     * hourglass.json from assets and stores the result in that cache. Playback runs at speed 0.1
     * and, when it ends, starts the 180° rotation, whose end calls this method again. Sand flow
     * and flip therefore alternate for as long as the view lives.
     */
    private fun initHourglassAnimation() {
        // Without a context neither the asset load nor the view setup can run.
        if (context == null) return

        val lockScreenActivityV2Context = LockScreenActivityV2.lockScreenActivityV2Context
        val hourglassAnimationCache = lockScreenActivityV2Context?.hourglassAnimationCache

        if (lockScreenActivityV2Context != null && hourglassAnimationCache != null) {
            viewDataBinding.run {
                lavHourglass.setComposition(hourglassAnimationCache)
                lavFallingSand.visibility = View.VISIBLE
            }
        } else {
            LottieCompositionFactory.fromAsset(context, "hourglass.json").addListener {
                viewDataBinding.run {
                    lavHourglass.setComposition(it)
                    lavFallingSand.visibility = View.VISIBLE
                }
                // Caching the loaded composition on the activity lets later cycles skip the asset
                // load.
                LockScreenActivityV2.lockScreenActivityV2Context?.hourglassAnimationCache = it
            }
        }

        viewDataBinding.lavHourglass.run {
            speed = 0.1F
            addAnimatorListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    initHourglassRotationAnimation()
                }
            })
            playAnimation()
        }
    }

    /**
     * Plays anim_clockwise_rotation_180 on the hourglass container, with fillAfter so it stays
     * turned. At the start it hides the falling sand and the minus-ten-seconds effect and sets
     * IS_HOURGLASS_ROTATING. That flag pauses timeRunnable's progress writes and suppresses the
     * minus-ten effect.
     */
    internal fun initHourglassRotationAnimation(endListener: (() -> Unit)? = null) {
        if (context == null) return

        hourglassRotationAnimation = AnimationUtils.loadAnimation(context, R.anim.anim_clockwise_rotation_180).apply {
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
                    // Restarting the sand, clearing the rotation and lowering the flag are posted
                    // to the view, so they run after the animation framework has finished its end
                    // callback.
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
        // A running shake is cancelled as soon as the flip starts.
        hourglassShakeAnimation?.cancel()
    }

    /**
     * Closing hides the tooltip. Type 0 records that the default tooltip was closed; any other
     * type records today's close date, which isVisibleRemainingTimeTooltip compares with the day
     * of year.
     */
    private fun initRemainingTimeTooltip() = with(viewDataBinding) {
        ivCloseRemainingTimeTooltip.setOnClickListener {
            clRemainingTimeTooltip.gone()

            if (presenter.getRemainingTimeTooltipType() == 0) {
                presenter.setRemainingTimeDefaultTooltipClosed()
            } else {
                presenter.setRemainingTimeAchievementMaxTooltipCloseDate()
            }
        }
    }

    /**
     * Registers this fragment as an Observer, so WeatherManager's notifications land in update(),
     * then refreshes the manager's status, cache time and data. deleteWeatherManager removes the
     * observer in onDestroy.
     */
    private fun initWeatherManager() = WeatherManager.getInstance()?.run {
        addObserver(this@LockScreenFragment)
        refreshStatus()
        refreshWeatherCachingTime()
        initWeatherData()
    }

    /**
     * Shows the user's point total from Manager.User before presenter.getHasMyCash refreshes it in
     * onResume.
     */
    private fun initUserProfileFromUserData() {
        val userPoint = Manager.User.getUserPoint()

        showHasMyCash(userPoint)
    }

    /**
     * Sets the bounce animation on the cash box and watches tvAvailableCash. The count in that
     * text decides the box icon, the badge visibility, the booster badge and whether the box is
     * shown.
     */
    private fun initCashBoxIconAndObtanableCash() {

        viewDataBinding.ivBoxCash.setAnimation(
            AnimationUtils.loadAnimation(
                activity,
                R.anim.anim_cash_box_bounce
            )
        )

        val obtainableCashTextWatcher = object : TextWatcher{
            override fun afterTextChanged(s: Editable?) {

                // Non-numeric text, such as the "-" written in onPause, counts as 0.
                val availableCashBadgeCount = s?.toString()?.toIntOrNull() ?: 0
                val hasCash = availableCashBadgeCount > 0

                //set cash box icon setup
                val cashIconId = R.drawable.img_lockscreen_cash
                val emptyCashIconId = R.drawable.image_lock_03_x_3

                // A positive count gets the full cash icon with a fresh bounce; zero gets the
                // empty icon and no animation.
                val (iconId: Int, animation: Animation?) = if (hasCash) {
                    Pair(cashIconId, AnimationUtils.loadAnimation(activity, R.anim.anim_cash_box_bounce))
                } else {
                    Pair(emptyCashIconId, null)
                }

                //set obtanable cash view visibilty
                //show obtanable cash if the user already abtained it
                if(hasCash){
                    if (isBoosterActivated) showBoosterBadge()
                    viewDataBinding.tvAvailableCash.visible()
                } else {
                    hideBoosterBadge()
                    viewDataBinding.tvAvailableCash.gone()
                }

                //set the quiz or poi box icon
                if (viewDataBinding.ivBoxQuiz.visibility != View.VISIBLE) {
                    viewDataBinding.ivBoxCash.setImageResource(iconId)
                    if (animation != null) {
                        setCashIconAnimation(animation)
                    }

                    if (hasCash) { //cash box visb on if cash
                        setCashBoxVisibilityWithDelay(true)
                    }
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        }
        viewDataBinding.tvAvailableCash.addTextChangedListener(obtainableCashTextWatcher)
    }

    /**
     * Returns at once while the quiz box is visible. Showing happens immediately. Hiding waits
     * CASH_BOX_HIDE_TIME and only starts when the box is visible and no hide is pending. When the
     * delay ends, the box stays if the count is non-zero; otherwise its animation is removed and
     * it is hidden.
     */
    private fun setCashBoxVisibilityWithDelay(isVisible: Boolean) {
        if (viewDataBinding.ivBoxQuiz.visibility == View.VISIBLE) return

        if (!isVisible) {
            if (viewDataBinding.ivBoxCash.visibility == View.VISIBLE && cashBoxGoneHandler == null) {
                cashBoxGoneHandler = Handler(Looper.getMainLooper())
                cashBoxGoneHandler?.postDelayed({
                    // keep the box while cash is still left
                    val cashCount = viewDataBinding.tvAvailableCash.text?.toString()?.toIntOrNull()
                    if (cashCount != null && cashCount != 0) return@postDelayed
                    hideCashBoxWithRemoveAnimation()
                    cashBoxGoneHandler = null
                }, CASH_BOX_HIDE_TIME)
            }
        } else {
            setCashBoxVisible(View.VISIBLE)
        }
    }

    override fun hideCashBoxWithRemoveAnimation(){
        setCashIconAnimation(null)
        setCashBoxVisible(View.GONE)
    }

    /**
     * Changes the animation only between none and some: both null, or both non-null, return
     * without change. So a running bounce is not restarted by another positive count, and null
     * always clears an existing animation.
     */
    private fun setCashIconAnimation(animation: Animation?) {
        if (viewDataBinding.ivBoxCash.animation == null && animation == null) return
        if (viewDataBinding.ivBoxCash.animation != null && animation != null) return
        viewDataBinding.ivBoxCash.animation = animation
    }

    /**
     * Toggles the cash box touch area and the quiz box together. The click path and the square ad
     * flow turn them off while they work and back on when they end.
     */
    override fun setCashButtonClickable(isClickable: Boolean) {
        viewDataBinding.viewBoxCash.isClickable = isClickable
        viewDataBinding.ivBoxQuiz.isClickable = isClickable
    }

    /**
     * 돼지 클릭하면
     * 진동 + 사운드 + 광고
     */

    override fun setPigButtonClicked() {
        // presenter.initSettings() runs before the clicks are wired. The click path reads
        // presenter.isVibrate and presenter.isRingSound with !!.
        activityContext?.let{
            if (it is LockScreenActivityV2 && vibrator == null) vibrator = it.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        }

        presenter.initSettings()

        // Clicks pass only while the badge text holds a positive number. doOnNext does all the
        // work for each click, and throttleLast(800 ms) lets the subscriber see only the last
        // click of each window, where the accumulated clickCount is handed on. Example: three
        // quick taps within 800 ms take three badges but produce one emission with 3.
        val observable = RxView.clicks(viewDataBinding.viewBoxCash)
            .map(VoidToUnit)
            .filter {
                (viewDataBinding.tvAvailableCash.text?.toString()?.toIntOrNull() ?: 0) > 0
            }.observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                // Disabled first so a second tap cannot start while this one is handled.
                setCashButtonClickable(false)

                // For an abnormal user the tap only shows a toast and no badge is taken. The flag
                // is read with !!, so arguments must exist.
                if (!getIsNormaluser()!!) {
                    showToast("정상 이용을 원하시면 로그아웃 후 다시 로그인해주세요.")
                } else {

                    activityContext?.let {

                        if (it is LockScreenActivityV2) {

                            audioManager?.let {manager ->

                                if ((manager.ringerMode == 1) || (manager.ringerMode == 0)) {
                                    if (presenter.isVibrate!!) {
                                        try {
                                            startVibrator(130)
                                        } catch (e: Exception) {
                                        }
                                    }
                                } else if (manager.ringerMode == 2) {
                                    val isSelected = presenter.isRingSound!!
                                    if (isSelected) {
                                        val mediaPlayer = MediaPlayer.create(it, R.raw.clicksound)
                                        mediaPlayer?.let {
                                            it.start()
                                            it.setOnCompletionListener { mp -> mp.release() }
                                        }
                                    }
                                }
                            }


                        }
                    }

                    // When offline, a toast shows, the buttons come back and no badge is taken.
                    if (!LockScreen.isNetworkAvailable()) {
                        showToast("캐시적립을 위해 인터넷 연결을 확인해주세요.")
                        setCashButtonClickable(true)
                    } else {

                        // The first click since squareFirstInit was cleared asks the presenter to
                        // set up the admob square. When that returns false, admobLoadTimer clears
                        // the flag after 3000 ms so a later click retries.
                        if (!squareFirstInit) {
                            squareFirstInit = true
                            if (!presenter.setSqaureAdmob()) {
                                admobLoadHandler?.postDelayed(admobLoadTimer, 3000)
                            }
                        }

                        // The count before this click, used to detect the step from a positive
                        // number to 0.
                        val obtainableCash = (viewDataBinding.tvAvailableCash.text?.toString()?.toIntOrNull() ?: 0)

                        // On API 28 the badge is taken by editing the text alone. Other versions
                        // subtract one through LockScreenHelper and show the count it returns.
                        // Example: text 1 becomes 0 while obtainableCash was 1, so the box hides
                        // after CASH_BOX_HIDE_TIME and LockScreenBadgeChangeEvent(0) is posted.
                        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.P) {
                            var obtainablePigCount = viewDataBinding.tvAvailableCash.text.toString().toIntOrNull() ?: 0
                            if (obtainablePigCount > 0) {
                                clickCount++
                                obtainablePigCount--
                                viewDataBinding.tvAvailableCash.text = obtainablePigCount.toString()
                                if (obtainableCash != 0 && obtainablePigCount == 0) {
                                    setCashBoxVisibilityWithDelay(false)
                                }
                                TSApplication.rxEventBus.post(LockScreenBadgeChangeEvent(obtainablePigCount))
                            }
                        } else {

                            // Nothing happens when the helper has no badge or returns null from
                            // the subtraction. clickCount rises only on a successful subtraction.
                            LockScreenHelper.getCurrentBadge()?.let { badgeCount ->
                                if (badgeCount > 0) {
                                    LockScreenHelper.updateMinusLockscreenLeftFeverCash(1)?.let { newCashCount ->
                                        clickCount++
                                        viewDataBinding.tvAvailableCash.text = newCashCount.toString()
                                        if (obtainableCash != 0 && newCashCount == 0) {
                                            setCashBoxVisibilityWithDelay(false)
                                        }
                                        TSApplication.rxEventBus.post(LockScreenBadgeChangeEvent(newCashCount))
                                    }
                                }
                            }
                        }

                        // Played for every click that passed the filter and the checks above, and
                        // it re-enables the buttons after 100 ms.
                        showEarnCashAnimation()

                        presenter.setFreeGamble()
                    }
                }
            }.filter {
                true
            }.throttleLast(800L, TimeUnit.MILLISECONDS)

        presenter.compositeDisposable.add(observable
            .subscribe {
                // Reads and zeroes the counter in one step, so clicks in the next window count
                // afresh. It then runs LockScreenFragmentPigClickCount on Main under job.
                val numberOfClicks = clickCount
                clickCount = 0
                CoroutineScope(Dispatchers.Main + job).launch {
                    LockScreenFragmentPigClickCount(this@LockScreenFragment, numberOfClicks).run()
                }
            }
        )
    }

    /**
     * Locking mode shows only the locking strip; the lucky box, memo, statistics and collect-point
     * shortcuts and their tooltips hide. Outside locking the shortcuts show and the tooltip rules
     * decide the rest.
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

    /**
     * Logs the tab click and opens the non-use statistics screen with the lock-screen flag.
     */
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

    /**
     * Opens CashCollectActivity through cashCollectLauncher so its result can start locking mode.
     * A missing normal-user flag is sent as false.
     */
    private fun cashCollectTooltipClick() {
        TSApplication.sendFirebaseLogEvent("LS_EarnCash_Click", "잠금화면에서 '캐시모으기' 탭 클릭")
        context?.apply {
            val intent = CashCollectActivity.newIntent(
                context = this,
                isLockScreenStart = true,
                isNormalUser = getIsNormaluser()?:false
            )
            cashCollectLauncher?.launch(intent)
        }
    }

    /**
     * The unlocking icon runs checkLocking and then records the lucky box popup time, whether or
     * not a lock is active.
     */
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

    /**
     * Three outcomes. isClosed hides the tooltip and stores the close date. isVisible false just
     * hides it. isVisible true shows it only when the presenter says it should. With both defaults
     * the tooltip hides.
     */
    private fun setLuckyBoxTooltipVisibility(
        isVisible: Boolean = false,
        isClosed: Boolean = false
    ) {

        if (isClosed) {
            viewDataBinding.clLuckyBoxTooltip.gone()
            presenter.setLuckyBoxTooltipCloseDate()

        } else {
            if (isVisible.not()) {
                viewDataBinding.clLuckyBoxTooltip.gone()
            } else {
                val shouldShowTooltip = presenter.shouldShowLuckyBoxTooltip()
                if (shouldShowTooltip) viewDataBinding.clLuckyBoxTooltip.visible()
            }
        }
    }

    /**
     * Observer callback from WeatherManager. Only a non-null argument is drawn, and it must be a
     * WeatherVO.WeatherItemVo or the cast throws.
     */
    override fun update(o: java.util.Observable?, arg: Any?) {
        if (o is WeatherManager && arg != null) {
            setWeather(arg as WeatherVO.WeatherItemVo)
        }
    }

    override val screenOffTime: Long? get() {
        // On Android 9 the screen-off time is kept in the fragment instead of the arguments
        if (Build.VERSION.SDK_INT == 28) {
            return pieUserScreenOffTime
        } else {
            // Bundle.getLong returns 0 for a missing key, so this is null only when arguments
            // themselves are null.
            return arguments?.getLong(SCREEN_OFF_TIME)
        }
    }

    /**
     * Exposes focusEndTime under a distinct JVM name. Despite the nullable return type, it is
     * never null.
     */
    @JvmName("focusEndTimeOrNull")
    fun getFocusEndTime(): Long? {
        return focusEndTime
    }

    /**
     * The focus end time as a plain Long, for the lock screen activity's alarm check.
     */
    fun getFocusEndTime_2(): Long = focusEndTime

    /**
     * Property form of isFragmentAlive(), given its own JVM getter name so it does not clash with
     * the function.
     */
    val isFragmentAlive: Boolean
        @JvmName("fragmentAlive") get() = isFragmentAlive()

    @JvmName("presenterLockingInstance")
    fun getPresenterLocking(): LockScreenFragLockingPresenter = presenterLocking

    /**
     * Null when arguments are missing; getBoolean gives false when the key is absent.
     */
    override fun getIsNormaluser(): Boolean? {
        return arguments?.getBoolean("normal user")
    }

    override fun showEarnCashAnimation() {
        // Three cash lottie views are played in turn
        if (cashAnimationIndex > 2) cashAnimationIndex = 0

        // The buttons come back 100 ms after the animation starts, ending the lock set by the
        // click path.
        Handler(Looper.getMainLooper()).postDelayed({
            setCashButtonClickable(true)
        }, 100)

        // Each branch shows one Lottie view, plays it and hides it when it ends, so up to three
        // can overlap on quick taps. The index then advances, giving the order 0, 1, 2, 0.
        when (cashAnimationIndex) {
            0 -> {
                viewDataBinding.lavCashLottie.apply {
                    visibility = View.VISIBLE
                    playAnimation()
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

        cashAnimationIndex++
    }

    /**
     * Resets the hourglass flags left from a paused rotation or subtraction, refreshes the tooltip
     * and progress, and removes the idle alarm. The rest depends on the normal-user argument. If
     * that argument is missing, the whole block is skipped, including the clock, the cash refresh
     * and the time-tick registration.
     */
    override fun onResume() {
        super.onResume()
        DLog.d(" LockScreenFragment onResume Called")
        LockScreenActivityV2.run {
            IS_HOURGLASS_ROTATING = false
            IS_REMAINING_TIME_BEING_SUBTRACTED = false
        }
        initCollectPointToolTip()
        TSApplication.setFragmentLive(true)

        viewDataBinding.lavHourglass.progress = presenter.getCurrentHourglassProgress()

        if (presenter.compositeDisposable.isDisposed) {
            presenter.compositeDisposable
        }

        initPieScreenOffTime()

        getActivityContext()?.run {
            LockScreenIdleController(this).removeLSIdleAlarm()
        }

        // An abnormal user gets the cash box hidden and the manual-time warning. A normal user
        // gets the red lucky box timer and badge state started, then the fever time and locking
        // status.
        getIsNormaluser()?.run {
            if (this.not()) {
                hideCashBoxWithRemoveAnimation()
                showNotNormalUserView()
            } else {
                viewModel.startRedLuckyBoxAdTimer()
                viewModel.initRedLuckyBoxBadgeStatus()

                // On API 28 the fever timer needs usage-access permission. Without it, the user is
                // treated as abnormal on this screen.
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
            // These run for abnormal and normal users alike whenever the argument exists.
            setRemainingTimeTooltip()
            setRemainingTimeTitle()
            presenter.setDigitalClock()
            presenter.getHasMyCash()
            registerReceiver()
            showRecentScreenOffTime()
        }
    }


    /**
     * On API 28 only, LockScreenFragmentPieScreenOffTime runs on Main under job with the host
     * activity and this fragment.
     */
    override fun initPieScreenOffTime() {
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.P){
            activity?.let {
                CoroutineScope(Dispatchers.Main + job).launch { LockScreenFragmentPieScreenOffTime(it, this@LockScreenFragment).run() }
            }
        }
    }


    /**
     * Integer format with locale grouping; for example, 12345 shows as 12,345 in an English
     * locale.
     */
    override fun showHasMyCash(hasMyCash: Int) {
        viewDataBinding.tvLockscreenCash.text =
                NumberFormat.getIntegerInstance().format(hasMyCash)
    }

    override fun showHasMyCashError() {
        viewDataBinding.tvLockscreenCash.text = "-"
    }

    /**
     * Only a device set to manual date and time gets a toast. Other abnormal users see nothing
     * here.
     */
    private fun showNotNormalUserView() {
        if (!LockScreenHelper.isAutoTime()) {
            showToast("날짜/시간이 수동으로 되어 있어 앱이 작동하지 않아요. " +
                    "앱 내 설정이 아닌 [핸드폰 디바이스 설정]에서 날짜/시간을 " +
                    "수동에서 " +
                    "‘자동’으로 바꿔주세요.")
        }
    }

    /**
     * Registered in onResume and unregistered in onPause, so the receiver is active only while the
     * page is resumed.
     */
    private fun registerReceiver() {
        val filter = IntentFilter()
        filter.addAction(Intent.ACTION_TIME_TICK)
        filter.addAction(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
        activity?.registerReceiver(mTimeTickReceiver, filter)
    }

    /**
     * Screen-on broadcasts log an event and ask presenterQuiz whether the quiz or live box should
     * show now.
     */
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

    /**
     * Listens for action_hourglass_shake and is registered as not exported, so only broadcasts
     * from this app reach it. A shake is ignored while a subtraction is running. Otherwise it
     * subtracts time and shakes the hourglass.
     */
    private fun registerHourglassShakeReceiver() {
        hourglassShakeReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                if (intent == null) {
                    return
                }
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
            ContextCompat.registerReceiver(
                it,
                hourglassShakeReceiver,
                filter,
                ContextCompat.RECEIVER_NOT_EXPORTED
            )
        }
    }

    /**
     * The remaining time is read before NonUseTimeForPoint moves the non-use start, so the
     * animation counts from the old value. The fever timer stops, and runSubtractTimeAnimation
     * runs on Dispatchers.Default in lifecycleScope with 90L as its second argument.
     */
    private fun startSubtractTimeAnimation() {
        val currentRemainingTime: Int = presenter.getCurrentRemainingTime()

        NonUseTimeForPoint.subtractNonUseStartTime()
        stopFeverTime()

        lifecycleScope.launch(
            Dispatchers.Default,
            block = { runSubtractTimeAnimation(currentRemainingTime, 90L) }
        )
    }

    /**
     * Logs the shake and plays the minus-ten-seconds Lottie unless the hourglass is mid-flip. It
     * then applies the shared shake set to both the hourglass and the falling sand.
     */
    private fun startShakeAnimation() {
        TSApplication.sendFirebaseLogEvent("LS_SandGlass_Shake", "흔들기 횟수 (-10초될 때) 메인 잠금화면")
        hourglassShakeAnimation = CommonUtils.lockScreenShakeAnimationSet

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


    /**
     * Starts timeRunnable with no delay. When MidnightDetector.isOverMidnight() is true,
     * checkChangeMidnight recomputes the badges; if that returns false, the stored screen-off time
     * from PrefLockscreen is copied into the arguments and the activity intent before the timer
     * starts. Otherwise the timer starts only when screenOffTime is non-null. Nothing starts
     * without a context or a stored time.
     */
    override fun startFeverTime() {
        if (MidnightDetector.isOverMidnight()) {
            context?.let {
                if (checkChangeMidnight(it)) {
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

    /**
     * Resets today's available point. Then, when MidnightDetector returns an updated date and a
     * screen-off time is stored, it counts the fever intervals passed since local midnight and
     * stores how many badges remain. Example: feverTime 10 at 09:30 gives 34,200,000 ms, then
     * 34,200 s, then /600 = 57 intervals. With getEarnBadge 60 it stores 3 and returns true; with
     * 50 the result is -7, so it stores 0 and returns false.
     */
    private fun checkChangeMidnight(context: Context): Boolean {
        SharedPreferencesUtil.setTodayAvailablePoint()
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
                // Milliseconds since today's 00:00:00.000 in the device time zone.
                val nowMillis = System.currentTimeMillis() - cal.timeInMillis
                // number of fever-time intervals passed since midnight
                val nowTime = nowMillis / 1000 / (feverTime * 60)
                // The current badge is set to 0 before the remaining count is stored. A null from
                // the helper ends the check with false.
                val alreadyBadgeTime: Int = LockScreenHelper.updateCurrentBadge(0)?.toInt() ?: return false //일단 초기화(주의!)
                val remainingTime: Int = earnBadgeTime.toInt() - nowTime.toInt()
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

    /**
     * Records how the user left: a running focus lock (focusEndTime > 0) stores false, otherwise
     * true. Then it re-enables the buttons, stops the timer, unregisters the time-tick receiver,
     * closes every dialog and writes "-" into the badge, which the text watcher treats as 0.
     */
    override fun onPause() {
        activityContext?.apply {
            if (focusEndTime > 0) {
                PrefLockscreen.setUserUnLocking(false)
            } else {
                PrefLockscreen.setUserUnLocking(true)
            }
        }
        setCashButtonClickable(true)
        super.onPause()
        stopFeverTime()
        unRegisterReceiver()
        dissmissDialog()
        TSApplication.setFragmentLive(false)
        if (::todoAddDialog.isInitialized) todoAddDialog.dismiss()
        viewDataBinding.tvAvailableCash.text = "-"
        unRegisterMemory()
    }

    /**
     * Closes every dialog the fragment may hold. Alert dialogs rebuilt on demand are also set to
     * null. The locking dialogs keep their instances for reuse. The square dialog's dismiss
     * listener resets the ad state.
     */
    override fun dissmissDialog() {
        mNewCashPolicyDialog?.run {
            if (this.isShowing) this.dismiss()
        }
        if (::notEarnCashDialog.isInitialized) notEarnCashDialog.run {
            if (this.isShowing) this.dismiss()
        }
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

    /**
     * Stops the gradient drawable and clears the first cash Lottie's view animation.
     */
    override fun unRegisterMemory() {
        gradientViewAnimation?.stop()
        viewDataBinding.lavCashLottie?.clearAnimation()
    }

    /**
     * Matches the registration made in onResume.
     */
    private fun unRegisterReceiver() {
        val activity = activity
        activity?.unregisterReceiver(mTimeTickReceiver)
    }

    /**
     * Unregisters only when a receiver was created; the field itself is kept.
     */
    private fun unregisterQuizAndLiveBoxBroadcastReceiver() {
        if (lockScreenQuizLiveBroadcastReceiver != null) {
            context?.unregisterReceiver(lockScreenQuizLiveBroadcastReceiver)
        }
    }

    private fun unregisterHourglassShakeReceiver() {
        if (hourglassShakeReceiver != null) {
            context?.unregisterReceiver(hourglassShakeReceiver)
        }
    }

    /**
     * Removes the weather observer, cancels the coroutine job, drops pending handler runs, clears
     * every presenter subscription and detaches the presenters, all before the framework call. It
     * then tears down the fever timer and the two long-lived receivers.
     */
    override fun onDestroy() {
        DLog.d( " LockScreenFragment onDestroy Called")
        deleteWeatherManager()
        job.cancel()
        admobLoadHandler?.removeCallbacks(admobLoadTimer)
        myPointLoadHandler?.removeCallbacks(myPointLoadTimer)
        presenter.compositeDisposable.clear()
        presenterLocking.compositeDisposable.clear()
        presenterQuiz.compositeDisposable.clear()
        presenter.dropView()
        presenterLocking.dropView()
        presenterQuiz.dropView()
        super.onDestroy()
        stopFeverTime()
        unregisterQuizAndLiveBoxBroadcastReceiver()
        unregisterHourglassShakeReceiver()
    }

    private fun deleteWeatherManager() {
        if (mWeatherManager == null) {
            mWeatherManager = WeatherManager.getInstance()
        }
        mWeatherManager?.deleteObserver(this)
    }

    // 메인 액티비티 종료
    private fun finishMainAct(isKeyGuardLocked: Boolean = false) {
        // Acts only while TSApplication reports a live MainActivity. With the default false it
        // always finishes that activity; with true it finishes it only when the keyguard is
        // locked.
        if (TSApplication.isLiveMainActivity()) {
            // 메인 액티비티가 완전히 종료되지 않고 라이브 상태라면 여기서 종료한다.
            (context?.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager).apply {
                if(isKeyGuardLocked) {
                    if(this.isKeyguardLocked) {
                        MainActivity.mainActivity?.finish()
                    }
                } else {
                    MainActivity.mainActivity?.finish()
                }
            }
        }
    }

    /**
     * From LockScreenActivityV2 it signals the overlay and then branches on the keyguard. If the
     * keyguard is locked, it sends an in-package "lockscreen luckybox" broadcast. If it is
     * unlocked, it logs the click and opens GateActivity on the lucky box detail tab. The unlock
     * signal is posted in every case, even when the host is another activity.
     */
    fun moveLuckyBox() {
        var intent: Intent? = null

        getActivityContext()?.let { activityContext ->
            if (activityContext is LockScreenActivityV2) {
                TSApplication.rxEventBus.post(LockScreenOverlaySignal(true))
                // 잠금화면 잠금해제때만 이벤트 요청하도록
                (activityContext.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager).apply {
                    // Check whether screen is locked.
                    if (isKeyguardLocked) {
                        val action = "lockscreen luckybox"
                        intent =
                            Intent(action).apply {
                                setPackage(activityContext.packageName)
                            }
                        activityContext.sendBroadcast(intent)
                    } else {
                        // 통계클릭
                        intent =
                            Intent(activityContext, GateActivity::class.java).apply {
                                putExtra("tab", "luckybox_detail")
                            }
                        LuckyboxTracking.lsLuckyboxClick()
                        startActivity(intent)
                    }
                }
            }
        }
        TSApplication.rxEventBus.post(LockScreenUnlockSignal(true))
    }

    /**
     * quizId : 상세 퀴즈 id
     * 잠금화면 퀴즈 -> 퀴즈 메인 이동
     * */
    private fun moveQuizList(
        quizID: String? = null
    ) {
        // Acts only from LockScreenActivityV2. It signals the overlay, finishes a live
        // MainActivity, marks an inner activity and opens the quiz main screen with quizID as the
        // quiz to open.
        getActivityContext()?.let {
            if (it is LockScreenActivityV2) {
                TSApplication.rxEventBus.post(LockScreenOverlaySignal(true))

                val intent = QuizMainActivity.newIntent(
                    context = it,
                    quizID = quizID,
                    isLockScreenStart = true
                )

                finishMainAct(isKeyGuardLocked = false)

                LockScreenActivityV2.setInnerActivity()
                startActivity(intent)
            }
        }
    }

    /**
     * 잠금화면 생방송 클릭 -> 퀴즈 메인 이동
     * */
    private fun moveLiveBroadcastList(
        broadcastId: String?,
        broadcastDate: String?,
        broadcastEndDate: String?,
        broadcastUrl: String?
    ) {
        // Same route as moveQuizList. The quiz main screen opens with null for its four detail
        // arguments and the lock-screen flag set.
        getActivityContext()?.let {
            if (it is LockScreenActivityV2) {
                TSApplication.rxEventBus.post(LockScreenOverlaySignal(true))
                val intent = QuizMainActivity.newIntent(it, null, null, null, null, true)
                finishMainAct(isKeyGuardLocked = false)

                LockScreenActivityV2.setInnerActivity()
                startActivity(intent)
            }
        }
    }

    /**
     * Proceeds only while the fragment is alive, the helper's normal-user update returns false and
     * the badge reset returns a value. It then marks the argument abnormal, stops the timer, flags
     * the multiple-device login and moves the activity's screen-off time to now. Finally it
     * refreshes the badge, warns, and shows the dialog while a host activity exists.
     */
    override fun showMultipleDevicesDialog() {
        if (isFragmentAlive()) {
            if (LockScreenHelper.updateIsNormalUser(false) == false) {
                arguments?.putBoolean(IS_USER_KEY, false)
                LockScreenHelper.resetBadgeOfNotNormalUser()?.let {
                    LockScreenTracking.showWrongPathPopup()
                    stopFeverTime()
                    LockScreenActivityV2.multipleDevicesLogin = true
                    LockScreenActivityV2.lockScreenActivityV2Context?.updateIntentScreenOffTime(System.currentTimeMillis())
                    showBadge()
                    showNotNormalUserView()
                    if (LockScreenActivityV2.multipleDevicesLogin == true && getActivityContext() != null) {
                        mMultipleDevicesDialog = mDialogUtil?.showMultipleDevicesDialog()
                    }
                }
            }
        }
    }

    /**
     * Returns early while the dialog is already showing. It uses the same gate as the
     * multiple-device case, and also flags overTodayMax and sets today's available point to 0
     * before showing the dialog.
     */
    override fun showOverTodayMaxDialog() {
        if (isFragmentAlive()) {
            // 이미 보여지고 있다면 다시 띄우지 않는다.
            if (mOverTodayMaxDialog?.isShowing == true) {
                return
            }
            if (LockScreenHelper.updateIsNormalUser(false) == false) {
                arguments?.putBoolean(IS_USER_KEY, false)
                LockScreenHelper.resetBadgeOfNotNormalUser()?.let {
                    LockScreenTracking.showWrongPathPopup()
                    stopFeverTime()
                    LockScreenActivityV2.overTodayMax = true
                    showBadge()
                    showNotNormalUserView()
                    SharedPreferencesUtil.setTodayAvailablePoint(0)
                    mOverTodayMaxDialog = mDialogUtil?.showOverTodayMaxDialog()
                }
            }
        }
    }

    /**
     * Shown only once. The field stays set until dissmissDialog clears it, so repeated calls while
     * it exists do nothing.
     */
    override fun showAppUpdateDialog(isPlaystore: Boolean) {
        if (mUpdateDialog == null) {
            TSApplication.rxEventBus.post(LockScreenOverlaySignal(true))
            mUpdateDialog = mDialogUtil?.showUpdateDialog(isPlaystore)
        }
    }

    /**
     * Same gate as the other abnormal-user dialogs. Builds a dialog that cannot be cancelled and
     * whose confirm button refreshes the badge and closes it.
     */
    override fun showAbnormaluserDialog() {
        if (isFragmentAlive()) {
            if (LockScreenHelper.updateIsNormalUser(false) == false) {
                arguments?.putBoolean(IS_USER_KEY, false)
                LockScreenHelper.resetBadgeOfNotNormalUser()?.let {
                    LockScreenTracking.showWrongPathPopup()
                    stopFeverTime()
                    showNotNormalUserView()
                    activity?.let { activity ->
                        val builder = AlertDialog.Builder(ContextThemeWrapper(activity, R.style.NoTitleDialog))
                        val binding = DataBindingUtil.inflate<DialogNotEarnCashBinding>(
                            layoutInflater,
                            R.layout.dialog_not_earn_cash,
                            null,
                            false
                        )
                        builder.setView(binding.root)
                        notEarnCashDialog = builder.create()
                        notEarnCashDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                        notEarnCashDialog.setCanceledOnTouchOutside(false)
                        notEarnCashDialog.setCancelable(false)
                        binding.notEarnCashConfirmButton.setOnClickListener {
                            showBadge()
                            notEarnCashDialog.dismiss()
                        }
                        notEarnCashDialog.show()
                    }
                }
            }
        }
    }
    /**
     * Builds a new square ad dialog for the network at requestSquareIndex and requests that
     * network's ad. Every failure, timeout or unknown type advances the index and calls this
     * method again, so it walks the order list until one ad renders. The dismiss listener resets
     * the index to 0 and clears the timeout flags.
     */
    override fun initAndShowSquareAdDialog() {
        // A pending NIMBUS_S timeout message means that request has not finished. A second request
        // is refused and the current dialog stays.
        if (isNIMBUSDuplicated()) {
            sendSquareLog("square_ad_failed_NIMBUS_S = duplicated request")
            AdInfoTracking.SquareBanner.nimbusDuplicated()
            return
        }
        // Drops the views from the previous attempt. A Nimbus controller is also stopped and
        // destroyed.
        if (squareExelBidView != null) {
            squareExelBidView = null
        }
        if (squareMomentoNView != null) {
            squareMomentoNView = null
        }
        if (squareCoupangSView != null) {
            squareCoupangSView = null
        }
        if (squareAdPieView != null) {
            squareAdPieView = null
        }
        if (squareNimbusController != null) {
            destroyNIMBUS_S()
        }
        if (isFragmentAlive()) {
            val activity: FragmentActivity? = activity
            if (activity != null) {
                // Only one square dialog may exist. The previous one is dismissed before a new one
                // replaces it in squareAdDialog. Its dismiss listener is removed first, so the
                // chain keeps its position in the order list.
                if (squareAdDialog != null) {
                    squareAdDialog!!.setOnDismissListener(null)
                    squareAdDialog!!.dismiss()
                    squareAdDialog = null
                }
                // A null type from the presenter becomes DEFAULT, the bundled house banner. The
                // first-look event is sent only for index 0, so once per chain.
                val type = presenter.getChoiceAdType(requestSquareIndex) ?: "DEFAULT"
                if (requestSquareIndex == 0) AdInfoTracking.SquareBanner.firstLook(type)
                val builder = AlertDialog.Builder(ContextThemeWrapper(activity, R.style.NoTitleDialog))
                val ssb = DataBindingUtil.inflate<DialogSquareAdBinding>(layoutInflater, R.layout.dialog_square_ad, null, false)
                builder.setView(ssb.root)
                val squareDialog = builder.create()
                squareAdDialog = squareDialog
                // ColorDrawable(0) is fully transparent, so only the ad layout is visible.
                squareDialog.window?.setBackgroundDrawable(ColorDrawable(0))
                squareDialog.window?.setGravity(Gravity.CENTER)
                squareDialog.setCanceledOnTouchOutside(false)
                // Back cancels but outside taps do not. The cancel listener only dismisses,
                // leaving the cleanup to the dismiss listener.
                squareDialog.setCancelable(true)
                ssb.squareClose.setOnClickListener { squareDialog.dismiss() }

                ssb.squareAdParent.setPadding(0, 0, 0, 0)

                // deviceScreenDpHeight 가 정상적으로 나오지 않으면 0
                if (deviceScreenDpHeight != 0 && deviceScreenDpHeight < 535) {
                    squareDialog.window?.setGravity(Gravity.CENTER)
                    ssb.squareAdParent.setPadding(0, 0, 0, 0)
                }
                if (DebugManagerUtils.isDebugOrAdmin(activity)) ssb.debugTest3.visibility = View.VISIBLE else ssb.debugTest3.visibility = View.GONE
                sendSquareLog("square_ad_squareType : $type")
                // Layout per type. customSquareView holds the EXELBID, ADPIE_N, COUPANG_S and
                // MOMENTO_N views. flSquareView takes rendered views for ADPIE_N and NIMBUS_S.
                // houseSquareView shows an image for DEFAULT and TS_ types. emptyView's tag
                // records the type for the show listener.
                when (type) {
                    "EXELBID" -> {
                        ssb.squareText.text = type
                        ssb.emptyView.tag = type
                        ssb.customSquareView.visibility = View.VISIBLE
                        ssb.houseSquareView.visibility = View.GONE
                        ssb.flSquareView.visibility = View.GONE
                    }
                    "ADPIE_N" -> {
                        ssb.squareText.text = type
                        ssb.emptyView.tag = type
                        ssb.customSquareView.visibility = View.VISIBLE
                        ssb.houseSquareView.visibility = View.GONE
                        ssb.flSquareView.visibility = View.VISIBLE
                    }
                    "COUPANG_S" -> {
                        ssb.squareText.text = type
                        ssb.emptyView.tag = type
                        ssb.customSquareView.visibility = View.VISIBLE
                        ssb.houseSquareView.visibility = View.GONE
                        ssb.flSquareView.visibility = View.GONE
                    }
                    "MOMENTO_N" -> {
                        ssb.squareText.text = type
                        ssb.emptyView.tag = type
                        ssb.customSquareView.visibility = View.VISIBLE
                        ssb.houseSquareView.visibility = View.GONE
                        ssb.flSquareView.visibility = View.GONE
                    }
                    "NIMBUS_S" -> {
                        ssb.squareText.text = type
                        ssb.emptyView.tag = type
                        ssb.customSquareView.visibility = View.GONE
                        ssb.houseSquareView.visibility = View.GONE
                        ssb.flSquareView.visibility = View.VISIBLE
                    }
                    "DEFAULT" -> {
                        ssb.squareText.text = type
                        ssb.emptyView.tag = type
                        ssb.customSquareView.visibility = View.GONE
                        ssb.houseSquareView.visibility = View.VISIBLE
                        ssb.flSquareView.visibility = View.GONE
                    }
                    else -> {
                        // A type that matches none of the above and contains no TS_ is skipped:
                        // the index advances and the method starts over without showing this
                        // dialog.
                        if (!type.contains("TS_")) {
                            squareLoaded = false
                            requestSquareIndex++
                            initAndShowSquareAdDialog()
                            return
                        }
                        ssb.squareText.text = type
                        ssb.emptyView.tag = type
                        ssb.customSquareView.visibility = View.GONE
                        ssb.houseSquareView.visibility = View.VISIBLE
                        ssb.flSquareView.visibility = View.GONE
                    }
                }

                // Runs when the dialog appears. An EXELBID view that is already ready is shown
                // now. COUPANG_S can load only once its view is attached to the window, so its
                // request starts here and not in the request block below.
                squareDialog.setOnShowListener { dialog: DialogInterface? ->
                    sendSquareLog("square_dialog_show_$type")
                    val emptyLayout = squareAdDialog?.findViewById<RelativeLayout>(R.id.emptyView)
                    emptyLayout?.run {
                        DLog.e("emptyView tag = $tag")
                        if (tag == "EXELBID" && squareExelBidView?.mExelView?.isReady == true) {
                            squareExelBidView!!.mExelView.show()
                        }
                    }

                    // 쿠팡S dialog 노출
                    if (type == "COUPANG_S") {
                        // The timeout has already moved the chain on, so this show is ignored.
                        if (isTimeoutCoupangS) {
                            isTimeoutCoupangS = false
                            return@setOnShowListener
                        }
                        // Moves the banner view into customSquareView, detaching it from any
                        // earlier parent first.
                        if (squareCoupangSView != null) {
                            val parent = squareCoupangSView!!.parent as ViewGroup?
                            if (parent != null) {
                                parent.removeView(squareCoupangSView)
                            }
                            ssb.customSquareView.removeAllViews()
                            ssb.customSquareView.addView(squareCoupangSView)
                        }
                        if (squareCoupangSView != null && squareCoupangSView!!.isAttachedToWindow) {
                            AdInfoTracking.SquareBanner.request("COUPANG_S")
                            sendSquareLog("square_ad_request_COUPANG_S")
                            val adUnitId = activity.getString(R.string.coupang_s_widget_id).toLong()
                            squareCoupangSView?.loadAdData(adUnitId)
                        } else {
                            coupangSTrace?.stop()
                            coupangSTrace = null
                            coupangSTimeoutTrace?.putAttribute("Result", "fail")
                            coupangSTimeoutTrace?.stop()
                            coupangSTimeoutTrace = null
                            adReqTimeoutHandler?.removeCallbacks(adCoupangSTimeoutRunnable)
                            dialog!!.dismiss()
                            squareLoaded = false
                            requestSquareIndex++
                            initAndShowSquareAdDialog()
                        }
                    }
                }
                // dismiss 후 초기화.
                squareDialog.setOnDismissListener { dialog: DialogInterface? ->
                    setCashButtonClickable(true)

                    // A COUPANG_S dialog dismissed while its view field is null skips the reset,
                    // so the index and flags stay as they are.
                    if (type == "COUPANG_S" && squareCoupangSView == null) {
                        return@setOnDismissListener
                    }

                    // reset timeout flag
                    initAdTimeoutFlag()
                    // A full close resets everything: the index goes back to 0, the ExelBid view
                    // is dropped, the Nimbus controller destroyed, the house image and click
                    // cleared, squareLoaded set false and the dialog field released. The next
                    // showSquareAdDialog then starts the chain from the top.
                    requestSquareIndex = 0

                    squareExelBidView = null

                    destroyNIMBUS_S()

                    val houseView = squareDialog.findViewById<ImageView>(R.id.houseSquareView)
                    houseView?.setImageDrawable(null)
                    houseView?.setOnClickListener(null)
                    squareLoaded = false
                    squareAdDialog = null
                    sendSquareLog("square_dialog_dismiss_$type")
                }
                squareDialog.setOnCancelListener { dialog: DialogInterface -> dialog.dismiss() }

                // AdDialog view margin, aligned to the hourglass position
                val location = IntArray(2)
                viewDataBinding.lavHourglass.getLocationOnScreen(location)
                // Screen y of the hourglass bottom. Before layout it is 0 or less, and the ad
                // margins keep their layout values.
                val screenHourglassBottom = location[1] + viewDataBinding.lavHourglass.measuredHeight
                if (screenHourglassBottom > 0) {
                    val context = context
                    if (context != null) {
                        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                        val screenSizeManager = ScreenSizeManager(context, wm)
                        val navigationBarHeight = screenSizeManager.getNavigationBarHeight()
                        val hourglassOffset = screenHourglassBottom - screenSizeManager.getRealSizeHeight() / 2
                        val margin = CommonUtils.dpToPx(100)
                        // The bottom margin is half of 250 dp, minus the hourglass offset from the
                        // screen middle, minus the navigation bar, plus 100 dp. Example at density
                        // 3, taking dpToPx as dp × 3: 750/2 = 375; the hourglass bottom at 1500 on
                        // a 2400 px screen gives an offset of 300; a 126 px bar then gives 375 −
                        // 300 − 126 + 300 = 249 px.
                        val adBottomMargin = CommonUtils.dpToPx(250) / 2 - hourglassOffset - navigationBarHeight + margin
                        setViewBottomMargin(ssb.emptyView, adBottomMargin)
                        setViewBottomMargin(ssb.customSquareView, adBottomMargin)
                        setViewBottomMargin(ssb.flSquareView, adBottomMargin)
                        setViewBottomMargin(ssb.houseSquareView, adBottomMargin)
                    }
                }

                // ads request
                setCashButtonClickable(false)
                // The buttons stay off while the request runs. They come back through the dismiss
                // listener, through showSquareAdDialogWithCheck when no dialog or fragment
                // remains, on a house image failure, or for an unknown type. Each network branch
                // follows one pattern: optional traces, a listener, a timeout posted after
                // presenter.getSSPTimeout ms, then the load.
                when (type) {
                    "EXELBID" -> {
                        // When isPerformer() is false, both traces stay null and every ?. call on
                        // them is skipped.
                        val performer = isPerformer()
                        val req_trace = if (performer) {
                            FirebasePerformance.getInstance()
                                .newTrace("square_perf_EXELBID")
                        } else null
                        exelbidTimeoutTrace = if (performer) {
                            FirebasePerformance.getInstance()
                                .newTrace("square_perf_timeout_EXELBID")
                        } else null
                        // squareExelBidView was cleared at the top of this method, so a new view
                        // and listener are built for each EXELBID attempt.
                        if (squareExelBidView == null) {
                            val adUnit = activity.getString(R.string.exelbid_key_square)
                            squareExelBidView = ExelbidNativeSquareView(activity, adUnit, object : OnAdNativeListener{
                                override fun onLoaded() {
                                    // A callback that arrives after the timeout only clears the
                                    // flag, because the chain has already moved on.
                                    if (isTimeoutExelbid) {
                                        isTimeoutExelbid = false
                                        return
                                    }
                                    // A dismissed or replaced attempt has cleared the view, so its
                                    // late load is dropped.
                                    if (squareExelBidView == null) return

                                    // clear timer
                                    req_trace?.stop()
                                    exelbidTimeoutTrace?.putAttribute("Result", "load")
                                    exelbidTimeoutTrace?.stop()
                                    exelbidTimeoutTrace = null
                                    adReqTimeoutHandler?.removeCallbacks(adExelbidTimeoutRunnable)
                                    sendSquareLog("square_ad_load_EXELBID")
                                    if (squareExelBidView!!.parent != null) {
                                        val prt = squareExelBidView!!.parent as ViewGroup
                                        prt.removeView(squareExelBidView)
                                    }
                                    ssb.customSquareView.removeAllViews()
                                    ssb.customSquareView.addView(squareExelBidView)
                                    squareLoaded = true
                                    if (squareExelBidView!!.mExelView.isReady) {
                                        showSquareAdDialogWithCheck(true)
                                        squareExelBidView!!.mExelView.show()
                                        AdInfoTracking.SquareBanner.impression("EXELBID")
                                        sendSquareLog("square_ad_impression_EXELBID")
                                    }
                                }

                                override fun onFailed(exelBidError: ExelBidError?, statusCode: Int) {
                                    if (isTimeoutExelbid) {
                                        isTimeoutExelbid = false
                                        return
                                    }

                                    // clear timer
                                    req_trace?.stop()
                                    exelbidTimeoutTrace?.putAttribute("Result", "fail")
                                    exelbidTimeoutTrace?.stop()
                                    exelbidTimeoutTrace = null
                                    adReqTimeoutHandler?.removeCallbacks(adExelbidTimeoutRunnable)
                                    AdInfoTracking.SquareBanner.fail("EXELBID")
                                    sendSquareLog("square_ad_failed_EXELBID = $exelBidError")
                                    squareLoaded = false
                                    requestSquareIndex++
                                    initAndShowSquareAdDialog()
                                }

                                override fun onShow() {}
                                override fun onClick() {
                                    TSApplication.rxEventBus.post(LockScreenOverlaySignal(true))
                                    AdInfoTracking.SquareBanner.click("EXELBID")
                                    sendSquareLog("square_ad_click_EXELBID")
                                    squareAdDialog?.dismiss()
                                }
                            })
                        }
                        req_trace?.start()
                        exelbidTimeoutTrace?.start()
                        val sspTimeout = presenter.getSSPTimeout("EXELBID")
                        sendSquareLog("square_req_EXELBID_Timer_Start $sspTimeout")
                        adReqTimeoutHandler?.removeCallbacks(adExelbidTimeoutRunnable)
                        adReqTimeoutHandler?.postDelayed(adExelbidTimeoutRunnable, sspTimeout.toLong())
                        // The view was created just above, so the !! holds here.
                        squareExelBidView!!.loadAd()
                        AdInfoTracking.SquareBanner.request("EXELBID")
                        sendSquareLog("square_ad_request_EXELBID")
                    }
                    "ADPIE_N" -> {
                        val performer = isPerformer()
                        val req_trace = if (performer) {
                            FirebasePerformance.getInstance()
                                .newTrace("square_perf_ADPIE_N")
                        } else null
                        adPieTimeoutTrace = if (performer) {
                            FirebasePerformance.getInstance()
                                .newTrace("square_perf_timeout_ADPIE_N")
                        } else null
                        val nativeAdListener: NativeAd.AdListener = object : NativeAd.AdListener {
                            override fun onAdShown() {}
                            // Same guards as EXELBID. The adView the SDK delivers, not the
                            // wrapper, goes into flSquareView, and the dialog is shown visible.
                            override fun onAdLoaded(adView: NativeAdView?) {
                                if (isTimeoutAdPie) {
                                    isTimeoutAdPie = false
                                    return
                                }
                                if (squareAdPieView == null) return

                                // clear timer
                                req_trace?.stop()
                                adPieTimeoutTrace?.putAttribute("Result", "load")
                                adPieTimeoutTrace?.stop()
                                adPieTimeoutTrace = null
                                adReqTimeoutHandler?.removeCallbacks(adPieTimeoutRunnable)
                                sendSquareLog("square_ad_load_ADPIE_N")
                                if (squareAdPieView!!.parent != null) {
                                    val prt = squareAdPieView!!.parent as ViewGroup
                                    prt.removeView(squareAdPieView)
                                }
                                ssb.flSquareView.removeAllViews()
                                ssb.flSquareView.addView(adView)
                                squareLoaded = true
                                showSquareAdDialogWithCheck(true)
                                AdInfoTracking.SquareBanner.impression("ADPIE_N")
                                sendSquareLog("square_ad_impression_ADPIE_N")
                            }

                            override fun onAdFailedToLoad(errorCode: Int) {
                                if (isTimeoutAdPie) {
                                    isTimeoutAdPie = false
                                    return
                                }

                                // clear timer
                                req_trace?.stop()
                                adPieTimeoutTrace?.putAttribute("Result", "fail")
                                adPieTimeoutTrace?.stop()
                                adPieTimeoutTrace = null
                                adReqTimeoutHandler?.removeCallbacks(adPieTimeoutRunnable)
                                AdInfoTracking.SquareBanner.fail("ADPIE_N")
                                sendSquareLog("square_ad_failed_ADPIE_N = $errorCode")
                                squareLoaded = false
                                requestSquareIndex++
                                initAndShowSquareAdDialog()
                            }

                            override fun onAdClicked() {
                                TSApplication.rxEventBus.post(LockScreenOverlaySignal(true))
                                AdInfoTracking.SquareBanner.click("ADPIE_N")
                                sendSquareLog("square_ad_click_ADPIE_N")
                                squareAdDialog?.dismiss()
                            }
                        }
                        if (squareAdPieView == null) {
                            val adUnitId = TSApplication.string(R.string.adpie_native_square_id)
                            squareAdPieView = AdPieSquareView(activity, adUnitId, nativeAdListener)
                        }
                        req_trace?.start()
                        adPieTimeoutTrace?.start()
                        val sspTimeout = presenter.getSSPTimeout("ADPIE_N")
                        sendSquareLog("square_req_ADPIE_N_Timer_Start $sspTimeout")
                        adReqTimeoutHandler?.removeCallbacks(adPieTimeoutRunnable)
                        adReqTimeoutHandler?.postDelayed(adPieTimeoutRunnable, sspTimeout.toLong())
                        squareAdPieView?.loadAd()
                        AdInfoTracking.SquareBanner.request("ADPIE_N")
                        sendSquareLog("square_ad_request_ADPIE_N")
                    }
                    "MOMENTO_N" -> {
                        val performer = isPerformer()
                        val req_trace = if (performer) {
                            FirebasePerformance.getInstance()
                                .newTrace("square_perf_MOMENTO_N")
                        } else null
                        momentoNTimeoutTrace = if (performer) {
                            FirebasePerformance.getInstance()
                                .newTrace("square_perf_timeout_MOMENTO_N")
                        } else null
                        val adUnit = activity.getString(R.string.momento_square_ad_unit_id)
                        // A new MOMENTO_N view is made on every attempt. Its listener follows the
                        // same guard, trace and advance steps as the other networks.
                        squareMomentoNView = MomentoNativeSquareView(activity, adUnit,
                            object : com.veldatra.services.nativead.common.OnAdNativeListener {
                                override fun onFailed(momentoError: MomentoError?) {
                                    if (isTimeoutMomentoN) {
                                        isTimeoutMomentoN = false
                                        return
                                    }

                                    // clear timer
                                    req_trace?.stop()
                                    momentoNTimeoutTrace?.putAttribute("Result", "fail")
                                    momentoNTimeoutTrace?.stop()
                                    momentoNTimeoutTrace = null
                                    adReqTimeoutHandler?.removeCallbacks(adMomentoNTimeoutRunnable)
                                    AdInfoTracking.SquareBanner.fail("MOMENTO_N")
                                    sendSquareLog("square_ad_failed_MOMENTO_N = " + momentoError?.message)
                                    squareLoaded = false
                                    requestSquareIndex++
                                    initAndShowSquareAdDialog()
                                }

                                override fun onLoaded() {
                                    if (isTimeoutMomentoN) {
                                        isTimeoutMomentoN = false
                                        return
                                    }
                                    if (squareMomentoNView == null) return

                                    // clear timer
                                    req_trace?.stop()
                                    momentoNTimeoutTrace?.putAttribute("Result", "load")
                                    momentoNTimeoutTrace?.stop()
                                    momentoNTimeoutTrace = null
                                    adReqTimeoutHandler?.removeCallbacks(adMomentoNTimeoutRunnable)
                                    sendSquareLog("square_ad_load_MOMENTO_N")
                                    if (squareMomentoNView!!.parent != null) {
                                        val prt = squareMomentoNView!!.parent as ViewGroup
                                        prt.removeView(squareMomentoNView)
                                    }
                                    ssb.customSquareView.removeAllViews()
                                    ssb.customSquareView.addView(squareMomentoNView)
                                    squareLoaded = true
                                    showSquareAdDialogWithCheck(true)
                                    AdInfoTracking.SquareBanner.impression("MOMENTO_N")
                                    sendSquareLog("square_ad_impression_MOMENTO_N")
                                }

                                override fun onShow() {}
                                override fun onClick() {
                                    TSApplication.rxEventBus.post(LockScreenOverlaySignal(true))
                                    AdInfoTracking.SquareBanner.click("MOMENTO_N")
                                    sendSquareLog("square_ad_click_MOMENTO_N")
                                    squareAdDialog?.dismiss()
                                }
                            })
                        req_trace?.start()
                        momentoNTimeoutTrace?.start()
                        val sspTimeout = presenter.getSSPTimeout("MOMENTO_N")
                        sendSquareLog("square_req_MOMENTO_N_Timer_Start $sspTimeout")
                        adReqTimeoutHandler?.removeCallbacks(adMomentoNTimeoutRunnable)
                        adReqTimeoutHandler?.postDelayed(adMomentoNTimeoutRunnable, sspTimeout.toLong())
                        squareMomentoNView?.loadAd()
                        AdInfoTracking.SquareBanner.request("MOMENTO_N")
                        sendSquareLog("square_ad_request_MOMENTO_N")
                    }
                    "COUPANG_S" -> {
                        val performer = isPerformer()
                        val req_trace = if (performer) {
                            FirebasePerformance.getInstance()
                                .newTrace("square_perf_COUPANG_S")
                        } else null
                        coupangSTrace = req_trace
                        coupangSTimeoutTrace = if (performer) {
                            FirebasePerformance.getInstance()
                                .newTrace("square_perf_timeout_COUPANG_S")
                        } else null
                        // A new banner view is made per attempt. The dialog is shown hidden below
                        // with showSquareAdDialogWithCheck(false), so the show listener can attach
                        // the view and load it. onAdLoaded then makes the dialog visible.
                        squareCoupangSView = AdsBannerView(activity)
                        squareCoupangSView!!.setAdSize(3)
                        squareCoupangSView!!.setAdListener(object : AdListener {
                            override fun onAdLoaded() {
                                if (isTimeoutCoupangS) {
                                    isTimeoutCoupangS = false
                                    return
                                }
                                if (squareCoupangSView == null) return
                                setVisibleSquareBannerDialog(squareDialog, true)
                                coupangSTrace?.stop()
                                coupangSTrace = null
                                coupangSTimeoutTrace?.putAttribute("Result", "load")
                                coupangSTimeoutTrace?.stop()
                                coupangSTimeoutTrace = null
                                adReqTimeoutHandler?.removeCallbacks(adCoupangSTimeoutRunnable)
                                sendSquareLog("square_ad_load_COUPANG_S")
                                squareLoaded = true
                                AdInfoTracking.SquareBanner.impression("COUPANG_S")
                                sendSquareLog("square_ad_impression_COUPANG_S")
                            }

                            override fun onAdFailedToLoad(errorCode: String) {
                                if (isTimeoutCoupangS) {
                                    isTimeoutCoupangS = false
                                    return
                                }
                                coupangSTrace?.stop()
                                coupangSTrace = null
                                coupangSTimeoutTrace?.putAttribute("Result", "fail")
                                coupangSTimeoutTrace?.stop()
                                coupangSTimeoutTrace = null
                                adReqTimeoutHandler?.removeCallbacks(adCoupangSTimeoutRunnable)
                                AdInfoTracking.SquareBanner.fail("COUPANG_S")
                                sendSquareLog("square_ad_failed_COUPANG_S = $errorCode")
                                squareLoaded = false
                                requestSquareIndex++
                                initAndShowSquareAdDialog()

                                // reset
                                squareCoupangSView?.setAdListener(object : AdListener {
                                    override fun onAdLoaded() {}
                                    override fun onAdFailedToLoad(errorCode: String) {}
                                    override fun onAdClicked() {}
                                })
                            }

                            override fun onAdClicked() {
                                TSApplication.rxEventBus.post(LockScreenOverlaySignal(true))
                                AdInfoTracking.SquareBanner.click("COUPANG_S")
                                sendSquareLog("square_ad_click_COUPANG_S")
                                squareAdDialog?.dismiss()
                            }
                        })
                        coupangSTrace?.start()
                        coupangSTimeoutTrace?.start()
                        val sspTimeout = presenter.getSSPTimeout("COUPANG_S")
                        sendSquareLog("square_req_COUPANG_S_Timer_Start $sspTimeout")
                        adReqTimeoutHandler?.removeCallbacks(adCoupangSTimeoutRunnable)
                        adReqTimeoutHandler?.postDelayed(adCoupangSTimeoutRunnable, sspTimeout.toLong())
                        showSquareAdDialogWithCheck(false)
                    }
                    "NIMBUS_S" -> {

                        // Any earlier controller is destroyed before the new request.
                        destroyNIMBUS_S()
                        val performer = isPerformer()
                        val req_trace = if (performer) {
                            FirebasePerformance.getInstance()
                                .newTrace("square_perf_NIMBUS_S")
                        } else null
                        adNimbusTimeoutTrace = if (performer) {
                            FirebasePerformance.getInstance()
                                .newTrace("square_perf_timeout_NIMBUS_S")
                        } else null
                        // NimbusSquareAdListener receives the response, the render and the events.
                        // LOADED makes the hidden dialog visible and ends the traces and timeout.
                        // CLICKED signals the overlay and closes the dialog. Other events are only
                        // logged.
                        val adListener: NimbusSquareAdListener = object : NimbusSquareAdListener() {
                            override fun showSquareAdDialog() {
                                showSquareAdDialogWithCheck(false)
                            }

                            override fun onAdEvent(event: AdEvent) {
                                sendSquareLog("🍀 NIMBUS onAdEvent: $event 🍀")
                                super.onAdEvent(event)
                                when (event) {
                                    AdEvent.LOADED -> {
                                        setVisibleSquareBannerDialog(squareDialog, true)
                                        req_trace?.stop()
                                        adNimbusTimeoutTrace?.putAttribute("Result", "load")
                                        adNimbusTimeoutTrace?.stop()
                                        adNimbusTimeoutTrace = null
                                        adReqTimeoutHandler?.removeCallbacks(adNimbusTimeoutRunnable)
                                        sendSquareLog("square_ad_load_NIMBUS_S")
                                        squareLoaded = true
                                        AdInfoTracking.SquareBanner.impression("NIMBUS_S")
                                        sendSquareLog("square_ad_impression_NIMBUS_S")
                                    }
                                    AdEvent.CLICKED -> {
                                        TSApplication.rxEventBus.post(LockScreenOverlaySignal(true))
                                        AdInfoTracking.SquareBanner.click("NIMBUS_S")
                                        sendSquareLog("square_ad_click_NIMBUS_S")
                                        squareAdDialog?.dismiss()
                                    }
                                    else -> {}
                                }
                            }

                            // A render that arrives after the timeout is destroyed at once.
                            // Otherwise the controller is kept for destroyNIMBUS_S, and this
                            // listener is added to it so its LOADED and CLICKED events reach
                            // onAdEvent.
                            override fun onAdRendered(controller: AdController) {
                                if (isTimeoutNimbus) {
                                    isTimeoutNimbus = false
                                    destroyNIMBUS_S()
                                    return
                                }
                                sendSquareLog("🍀 NIMBUS onAdRendered controller = $controller 🍀")
                                super.onAdRendered(controller)
                                squareNimbusController = controller
                                controller.listeners.add(this)
                            }

                            override fun onError(error: NimbusError) {
                                if (isTimeoutNimbus) {
                                    isTimeoutNimbus = false
                                    return
                                }
                                req_trace?.stop()
                                adNimbusTimeoutTrace?.putAttribute("Result", "fail")
                                adNimbusTimeoutTrace?.stop()
                                adNimbusTimeoutTrace = null
                                adReqTimeoutHandler?.removeCallbacks(adNimbusTimeoutRunnable)
                                AdInfoTracking.SquareBanner.fail("NIMBUS_S")
                                sendSquareLog("square_ad_failed_NIMBUS_S = " + error.message)
                                squareLoaded = false
                                requestSquareIndex++
                                initAndShowSquareAdDialog()
                            }

                            override fun onAdResponse(response: NimbusResponse) {
                                super.onAdResponse(response)
                                sendSquareLog("🍀 NIMBUS onAdResponse network = " + response.network() + " 🍀")
                            }
                        }
                        if (squareNimbusController != null) {
                            val controllerView = squareNimbusController!!.view
                            if (controllerView != null) {
                                val prt = controllerView.parent
                                if (prt is ViewGroup) {
                                    prt.removeView(controllerView)
                                }
                            }
                        }
                        ssb.flSquareView.removeAllViews()
                        req_trace?.start()
                        adNimbusTimeoutTrace?.start()
                        val sspTimeout = presenter.getSSPTimeout("NIMBUS_S")
                        sendSquareLog("square_req_NIMBUS_S_Timer_Start $sspTimeout")
                        adReqTimeoutHandler?.removeCallbacks(adNimbusTimeoutRunnable)
                        // Sent as a Message whose callback is adNimbusTimeoutRunnable and whose
                        // what is 532. removeCallbacks still finds it by the runnable, and
                        // hasMessages(532) lets isNIMBUSDuplicated see that a request is in
                        // flight.
                        val msg = Message.obtain(adReqTimeoutHandler, adNimbusTimeoutRunnable)
                        msg.what = 532
                        adReqTimeoutHandler?.sendMessageDelayed(msg, sspTimeout.toLong())
                        val nimbusAdManager = NimbusAdManager()
                        val adUnit = getString(R.string.nimbus_square_position)
                        // A 300×250 banner request for the configured position, rendered into
                        // flSquareView through the listener above.
                        val request = NimbusRequest.forBannerAd(adUnit, Format.BANNER_300_250)
                        nimbusAdManager.showAd(request, ssb.flSquareView, adListener)
                        AdInfoTracking.SquareBanner.request("NIMBUS_S")
                        sendSquareLog("square_ad_request_NIMBUS_S")
                    }
                    else -> {
                        // Here the type is DEFAULT or contains TS_. Any other value only gives the
                        // buttons back.
                        if (!type.contains("TS_") && type != "DEFAULT") {
                            setCashButtonClickable(true)
                            return
                        }

                        // Only TS_COUPANG_20211215 gets traces and a timeout. Other house types
                        // load without them.
                        val performer = type == "TS_COUPANG_20211215" && isPerformer()
                        val req_trace: Trace? = if (performer) FirebasePerformance.getInstance().newTrace("square_perf_TS_COUPANG_20211215") else null
                        coupangWebTimeoutTrace = if (performer) FirebasePerformance.getInstance().newTrace("square_perf_timeout_TS_COUPANG_20211215") else null
                        val isDefault = type == "DEFAULT"
                        val imageUrl = SharedPreferencesUtil.getSharedPreference(activity, SharedPreferencesUtil.SHARED_KEY_AD_SQUARE_HOUSE_URL)
                        val houseLink = SharedPreferencesUtil.getSharedPreference(activity, SharedPreferencesUtil.SHARED_KEY_AD_SQUARE_HOUSE_LINK)

                        // TS_COUPANG_20211215 starts the timeout timer
                        if (type == "TS_COUPANG_20211215") {
                            req_trace?.start()
                            val sspTimeout = presenter.getSSPTimeout("TS_COUPANG_20211215")
                            sendSquareLog("square_req_TS_COUPANG_20211215_Timer_Start $sspTimeout")
                            adReqTimeoutHandler?.removeCallbacks(adCoupangWebTimeoutRunnable)
                            adReqTimeoutHandler?.postDelayed(adCoupangWebTimeoutRunnable, sspTimeout.toLong())
                        }
                        sendSquareLog("square_ad_request_$type")
                        AdInfoTracking.SquareBanner.request(type)

                        // && binds tighter than ||, so DEFAULT always loads its bundled image,
                        // while other house types need both a stored image URL and a link.
                        if (isDefault || !TextUtils.isEmpty(imageUrl) && !TextUtils.isEmpty(houseLink)) {
                            ssb.houseSquareView.setOnClickListener { _: View? ->
                                TSApplication.rxEventBus.post(LockScreenOverlaySignal(true))
                                AdInfoTracking.SquareBanner.click(type)
                                sendSquareLog("square_ad_click_$type")
                                // DEFAULT opens MainActivity on the vote_detail tab. Other links
                                // that start with http, in any case, open in a browser through
                                // WebAppSelector. Anything else opens the stored tab, with its tab
                                // id when one is present. Nothing opens when no tab is stored.
                                if (isDefault) {
                                    val startIntent = Intent(activity, MainActivity::class.java)
                                    startIntent.putExtra("tab", "vote_detail")
                                    startIntent.action = "android.intent.action.MAIN"
                                    startIntent.addCategory("android.intent.category.LAUNCHER")
                                    activity.startActivity(startIntent)
                                } else if (houseLink != null) {
                                    if (houseLink.startsWith("http", ignoreCase = true)) {
                                        val url = Uri.parse(houseLink)
                                        WebAppSelector.checkStartBrowser(activity, url)
                                    } else {
                                        val tab = SharedPreferencesUtil.getSharedPreference(activity, SharedPreferencesUtil.SHARED_KEY_AD_SQUARE_HOUSE_TAB)
                                        val tab_id = SharedPreferencesUtil.getSharedPreference(activity, SharedPreferencesUtil.SHARED_KEY_AD_SQUARE_HOUSE_TAB_ID)
                                        if (tab != null) {
                                            val startIntent = Intent(activity, MainActivity::class.java)
                                            startIntent.putExtra("tab", tab)
                                            if (!TextUtils.isEmpty(tab_id)) {
                                                startIntent.putExtra("tab_id", "$tab_id")
                                            }
                                            startIntent.action = "android.intent.action.MAIN"
                                            startIntent.addCategory("android.intent.category.LAUNCHER")
                                            activity.startActivity(startIntent)
                                        }
                                    }
                                }
                                squareAdDialog?.dismiss()
                            }
                            if (isDefault) {
                                // The bundled default banner shows once Glide delivers it. On
                                // failure only the buttons come back, and the chain stops here.
                                GlideUtil.loadImage(this, RequestOptions().fitCenter(), R.drawable.default_square_banner, onResourceReady = { resource ->
                                    squareLoaded = true
                                    ssb.houseSquareView.setImageDrawable(resource)
                                    showSquareAdDialogWithCheck(true)
                                    AdInfoTracking.SquareBanner.impression(type)
                                    sendSquareLog("square_ad_impression_$type")
                                }) {
                                    squareLoaded = false
                                    AdInfoTracking.SquareBanner.fail(type)
                                    sendSquareLog("square_ad_failed_$type = image load")
                                    setCashButtonClickable(true)
                                }
                            } else {
                                // A loaded remote image ends the TS_COUPANG_20211215 traces and
                                // timeout when they exist, then shows the dialog.
                                GlideUtil.loadImage(this, RequestOptions().fitCenter(), imageUrl, onResourceReady = { drawable ->
                                    if (req_trace != null) {
                                        req_trace.stop()
                                        coupangWebTimeoutTrace?.putAttribute("Result", "load")
                                        coupangWebTimeoutTrace?.stop()
                                        coupangWebTimeoutTrace = null
                                        adReqTimeoutHandler?.removeCallbacks(adCoupangWebTimeoutRunnable)
                                    }
                                    squareLoaded = true
                                    ssb.houseSquareView.setImageDrawable(drawable)
                                    showSquareAdDialogWithCheck(true)
                                    AdInfoTracking.SquareBanner.impression(type)
                                    sendSquareLog("square_ad_impression_$type")
                                }) {
                                    if (req_trace != null) {
                                        req_trace.stop()
                                        coupangWebTimeoutTrace?.putAttribute("Result", "fail")
                                        coupangWebTimeoutTrace?.stop()
                                        coupangWebTimeoutTrace = null
                                        adReqTimeoutHandler?.removeCallbacks(adCoupangWebTimeoutRunnable)
                                    }
                                    squareLoaded = false
                                    AdInfoTracking.SquareBanner.fail(type)
                                    sendSquareLog("square_ad_failed_$type = image load")
                                    setCashButtonClickable(true)
                                }
                            }
                        } else {
                            // With no URL or link, the traces end as fail and the next entry is
                            // tried.
                            if (type == "TS_COUPANG_20211215") {
                                req_trace?.stop()
                                coupangWebTimeoutTrace?.putAttribute("Result", "fail")
                                coupangWebTimeoutTrace?.stop()
                                coupangWebTimeoutTrace = null
                                adReqTimeoutHandler?.removeCallbacks(adCoupangWebTimeoutRunnable)
                            }
                            squareLoaded = false
                            requestSquareIndex++
                            initAndShowSquareAdDialog()
                            AdInfoTracking.SquareBanner.fail(type)
                            sendSquareLog("square_ad_failed_$type = url null")
                        }
                    }
                }
            }
        }
    }

    // A pending timeout message (what = 532) means a NIMBUS_S request is still in flight
    private fun isNIMBUSDuplicated(): Boolean {
        // Only a NIMBUS_S turn can be a duplicate. Other types never wait on this message.
        if (presenter.getChoiceAdType(requestSquareIndex) == "NIMBUS_S") {
            if (adReqTimeoutHandler?.hasMessages(532) == true) {
                return true
            }
        }
        return false
    }

    /**
     * Stops, hides and destroys the controller and clears the field, so a second call finds null
     * and does nothing.
     */
    private fun destroyNIMBUS_S() {
        squareNimbusController?.let {
            it.stop()
            it.view?.visibility = View.GONE
            it.destroy()
            squareNimbusController = null
        }
    }

    /**
     * Run on dismiss, so a new chain does not drop its first callback because of a flag left over
     * from the last one.
     */
    private fun initAdTimeoutFlag() {
        isTimeoutExelbid = false
        isTimeoutCoupangS = false
        isTimeoutMomentoN = false
        isTimeoutCoupangWeb = false
        isTimeoutAdPie = false
        isTimeoutNimbus = false
    }

    /**
     * Reads the user's ad key, defaulting to 10, and traces only when it is a multiple of 10: 10
     * and 30 trace, 23 does not. Without an activity it returns true.
     */
    private fun isPerformer(): Boolean {
        val context = activityContext ?: return true
        return SharedPreferencesUtil.getIntSharedPreference(context, SharedPreferencesUtil.SHARED_KEY_AD_USER_KEY, 10) % 10 == 0
    }

    /**
     * Shows the current square dialog and sets its visibility: true for a ready ad, false to keep
     * it hidden while a view loads. If the fragment is gone or no dialog exists, only the buttons
     * are re-enabled.
     */
    internal fun showSquareAdDialogWithCheck(isVisibleDialog: Boolean) {
        if (isFragmentAlive()) {
            squareAdDialog?.let {
                it.show()
                setVisibleSquareBannerDialog(it, isVisibleDialog)
            } ?: setCashButtonClickable(true)
        } else {
            setCashButtonClickable(true)
        }
    }

    /**
     * Requires ConstraintLayout params. Any other layout params type makes the cast throw.
     */
    private fun setViewBottomMargin(view: View?, adBottomMargin: Int) {
        view?.run {
            layoutParams = (layoutParams as ConstraintLayout.LayoutParams).apply {
                bottomMargin = adBottomMargin
            }
        }
    }

    /**
     * A loaded dialog is shown again as it is. An unloaded or missing one restarts the request
     * chain at the current index.
     */
    override fun showSquareAdDialog() {
        if (isFragmentAlive()) {
            if (squareAdDialog != null) {
                if (squareLoaded) {
                    LockScreenTracking.squareAdType("square_ad")
                    squareAdDialog?.show()
                } else {
                    initAndShowSquareAdDialog()
                }
            } else {
                squareLoaded = false
                initAndShowSquareAdDialog()
            }
        }
    }

    /**
     * Builds a new dialog on each call with the goods image and name. Dismissing it deletes the
     * offered gamble unless startGambleActivity has set freeGambleCheck. Cancel closes the dialog,
     * and confirm asks the presenter to check the gamble. Each button takes one click per 1300 ms.
     */
    override fun showFreeGambleDialog(freeGamble: FreeGambleInfoVO?) {
        if (isFragmentAlive()) {
            LockScreenTracking.setFreeGamblePopUpTracking()
            activity?.let {
                Dialog(it).also {
                    freeGambleDialog = it
                    it.setOnCancelListener { dialog -> dialog.dismiss() }
                    it.setContentView(R.layout.dialog_free_gamble)
                    it.setCanceledOnTouchOutside(false)
                    it.setCancelable(true)

                    freeGamble?.goods?.goods_img?.let { goodsImg -> GlideUtil.loadImage(this, null, goodsImg, null, it.findViewById<ImageView>(R.id.freeGambleInfoGoodsImage)) }

                    it.findViewById<TextView>(R.id.freeGambleGoodsName).text = "[${freeGamble?.goods?.name}]"

                    freeGambleDialog.setOnDismissListener {
                        if (freeGambleCheck == null && freeGamble != null) {
                            presenter.deleteFreeGamble(freeGamble.id)
                        }
                    }

                    RxView.clicks(it.findViewById<TextView>(R.id.freeGambleCancelButton))
                        .map(VoidToUnit)
                        .throttleFirst(1300, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                        .doOnNext { }
                        .subscribe {
                            freeGambleDialog.dismiss()
                        }.let {
                            presenter.compositeDisposable.add(it)
                        }

                    RxView.clicks(it.findViewById<TextView>(R.id.freeGambleConfirmButton))
                        .map(VoidToUnit)
                        .throttleFirst(1300, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                        .doOnNext { }
                        .subscribe {
                            presenter.checkFreeGamble(freeGamble)
                        }.let {
                            presenter.compositeDisposable.add(it)
                        }

                    // 90% of the screen width; for example, 1080 px gives 972.
                    val width = (resources.displayMetrics.widthPixels * 0.9).toInt()
                    freeGambleDialog.window?.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
                    freeGambleDialog.window?.setGravity(Gravity.CENTER)
                    freeGambleDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

                    freeGambleDialog.show()
                }
            }
        }
    }

    /**
     * Marks the gamble as accepted first, so the dialog's dismiss listener keeps it. It then
     * finishes any open GambleActivity and starts a new one. Any exception, including a null
     * intent, is caught and ignored.
     */
    override fun startGambleActivity(freeGambleId: Int) {
        if (isFragmentAlive()) {
            this.activityContext?.let {
                try {
                    TSApplication.rxEventBus.post(LockScreenOverlaySignal(true))
                    this.freeGambleCheck = true

                    GambleActivity.gambleActivity?.run {
                        finish()
                    }

                    val intent: Intent = GambleActivity.newIntent(it, freeGambleId, true)!!
                    startActivity(intent)

                } catch (e: Exception) {
                }
            }
        }
    }

    override fun hideFreeGambleDialog() {
        if (::freeGambleDialog.isInitialized) {
            if (freeGambleDialog.isShowing) {
                freeGambleDialog.dismiss()
            }
        }
    }

    override fun hideSquareAdDialog() {
        this.squareAdDialog?.dismiss()
    }

    /**
     * runOnUiThread lets presenters call this from any thread. Without an activity nothing shows.
     */
    override fun showToast(msg: String) {
        activity?.let {
            it.runOnUiThread {
                Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Locking is active when LockingHelper finds any lock alarm that covers now. The result goes
     * to LockScreenActivityV2.IS_LOCKING, which the tooltip and booster methods read, and to
     * setLockingLayout. The focus-lock tracking runs 3000 ms later.
     */
    override fun setLockingStatus() {
        val activity = this.activity
        if (activity != null) {
            val lockingList = LockingHelper.getInsideTimeLockAlarmList(activity, System.currentTimeMillis())
            val isLocking = lockingList != null && lockingList.isNotEmpty()

            LockScreenActivityV2.IS_LOCKING = isLocking

            setLockingLayout(isLocking, if (isLocking) lockingList else null)

            myPointLoadHandler?.postDelayed(myPointLoadTimer, 3000L)
        }
    }

    /**
     * Switches the page between locking and normal. Locking hides the slide area, booster, news,
     * tooltip and quiz box, locks the activity's drawer and sets focusEndTime to the latest end
     * time. Normal restores the background, drawer, slide area, booster and news rules, and shows
     * the quiz box when an item is pending.
     */
    private fun setLockingLayout(isLocking: Boolean, list: MutableList<LockAlarmData.Item>?) {
        setTopTooltipVisible(isLocking)
        setRemainingTimeTooltip()

        if (isLocking) {
            // Inside run, viewDataBinding refers to the activity's binding
            LockScreenActivityV2.lockScreenActivityV2Context?.run {
                setLockingMode()
                viewDataBinding.ivDrawer.visibility = View.GONE
                viewDataBinding.dlNews.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
                // The locking start toast shows only while SHARED_KEY_TIME_TABLE_LOCKING is set,
                // and the flag is then cleared.
                if (SharedPreferencesUtil.getBooleanSharedPreference(
                        this,
                        SharedPreferencesUtil.SHARED_KEY_TIME_TABLE_LOCKING
                    )
                ) {
                    CommonUtils.showToast(
                        this,
                        getString(R.string.locking_start)
                    )
                    SharedPreferencesUtil.putSharedPreference(
                        this,
                        SharedPreferencesUtil.SHARED_KEY_TIME_TABLE_LOCKING,
                        false
                    )
                }
            }
            viewDataBinding.liSlide.visibility = View.GONE
            viewDataBinding.tvLockingRemainingTime.visibility = View.VISIBLE
            viewDataBinding.tvLockingRemainingTime.setOnClickListener(null)
            hideBoosterButton()
            focusEndTime = 0L
            // Takes the largest endTime across active alarms; for example, ends at 14:00 and 15:30
            // give 15:30 in millis. An empty list leaves 0.
            list?.forEach {
                if (it.endTime > focusEndTime) focusEndTime = it.endTime
            }
            showBadge()
            initWeather()
            viewDataBinding.clRemainingTimeTooltip.gone()
            setQuizLiveBroadcastBoxVisible(false)
            viewDataBinding.clNews.visibility = View.GONE
            initWeatherViewWhenLocking()
        } else {
            LockScreenActivityV2.lockScreenActivityV2Context?.run {
                setBackground()
                viewDataBinding.ivDrawer.visibility = View.VISIBLE
                viewDataBinding.dlNews.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)
                startUnlockAnimation()
            }
            viewDataBinding.liSlide.visibility = View.VISIBLE
            viewDataBinding.tvLockingRemainingTime.visibility = View.GONE
            focusEndTime = 0L
            showBadge()
            initWeather()
            showBoosterButton()
            // Display height in pixels, or 0 without an activity. At 800 or less the news stays
            // hidden, as in initNews.
            val height =
                activity?.let { currentActivity ->
                    val display = currentActivity.windowManager?.defaultDisplay
                    val dispMetrics = DisplayMetrics()
                    display?.getMetrics(dispMetrics)
                    dispMetrics.heightPixels
                } ?: 0

            if (height <= 800) {
                viewDataBinding.clNews.visibility = View.GONE
            } else {
                context?.let { currentContext ->
                    viewDataBinding.clNews.visibility = if (SharedPreferencesUtil.getBooleanSharedPreference(
                            currentContext,
                            SharedPreferencesUtil.SHARED_KEY_NEWS_SETTING_DISPLAY, true
                        )
                    )
                        View.VISIBLE
                    else
                        View.GONE
                } ?: kotlin.run {
                    viewDataBinding.clNews.visibility = View.GONE
                }
            }
            setQuizLiveBroadcastBoxVisible(nowQuizLiveBroadcastBoxItem != null)
        }
    }

    /**
     * While locking, weather shows only with location permission. Without it, both weather groups
     * and the date divider hide.
     */
    private fun initWeatherViewWhenLocking() {
        if (this.locationPermission) {
            viewDataBinding.groupWeather.visibility = View.VISIBLE
            viewDataBinding.groupNoWeather.visibility = View.GONE
        } else {
            viewDataBinding.groupWeather.visibility = View.GONE
            viewDataBinding.groupNoWeather.visibility = View.GONE
            viewDataBinding.viewDateDivider.visibility = View.GONE
        }
    }

    /**
     * VISIBLE shows both parts. Any other value goes to the icon, and the touch area is always
     * gone, so INVISIBLE keeps the icon's space while the quiz box sits there.
     */
    private fun setCashBoxVisible(value: Int) {
        if (value == View.VISIBLE) {
            viewDataBinding.ivBoxCash.visible()
            viewDataBinding.viewBoxCash.visible()
        } else {
            viewDataBinding.ivBoxCash.visibility = value
            viewDataBinding.viewBoxCash.gone()
        }
    }

    /**
     * true swaps the cash box for the quiz box: the cash icon becomes invisible and loses its
     * animation, while the quiz icon bounces and loads the item image over the quiz placeholder.
     * false shows the cash box only for a positive count, hides the quiz box and the count text,
     * and refreshes the badge, whose text change can show the count again.
     */
    private fun setQuizLiveBroadcastBoxVisible(visible: Boolean) {
        if (visible) {
            setCashBoxVisible(View.INVISIBLE)
            viewDataBinding.ivBoxQuiz.visibility = View.VISIBLE
            viewDataBinding.ivBoxCash.animation = null
            viewDataBinding.ivBoxQuiz.animation = AnimationUtils.loadAnimation(
                activity,
                R.anim.anim_cash_box_bounce
            )
            GlideUtil.loadImage(
                this,
                requestOptions = RequestOptions().placeholder(R.drawable.img_lockscreen_quiz),
                image = nowQuizLiveBroadcastBoxItem?.imageUrl,
                imageView = viewDataBinding.ivBoxQuiz
            )
            viewDataBinding.ivBoxQuiz.setOnClickListener {
                // Quiz items open the quiz main screen with targetId and record the click id. Live
                // items open the quiz main screen and record the broadcast id. An empty targetId
                // or an unknown type opens nothing, but the item is still cleared.
                when (nowQuizLiveBroadcastBoxItem?.type) {
                    "Quiz" -> {
                        val targetId = nowQuizLiveBroadcastBoxItem?.targetId
                        val quizId = nowQuizLiveBroadcastBoxItem?.id ?: ""
                        if (!TextUtils.isEmpty(targetId)) {
                            QuizTracking.lsTodayQuizDiziClick()
                            moveQuizList(targetId)
                            activity?.run {
                                QuizClickManager.addLockscreenQuizClickId(this, quizId)
                            }
                        }
                    }

                    "LiveBroadcast" -> {
                        val broadcastId = nowQuizLiveBroadcastBoxItem?.targetId
                        val startDate = nowQuizLiveBroadcastBoxItem?.startDate
                        val endDate = nowQuizLiveBroadcastBoxItem?.endDate
                        val broadcastUrl = nowQuizLiveBroadcastBoxItem?.broadcastUrl
                        if (!TextUtils.isEmpty(broadcastId)) {
                            LiveBroadcastTracking.clickLockScreenLiveBroadcastBox()
                            moveLiveBroadcastList(broadcastId, startDate, endDate, broadcastUrl)
                            activity?.let { a -> broadcastId?.let { id -> LiveBroadcastClickManager.addLockScreenClickId(a, id) } }
                        }
                    }
                }
                nowQuizLiveBroadcastBoxItem = null
            }
        } else {
            setCashBoxVisible(
                if (viewDataBinding.tvAvailableCash.text?.toString()?.toIntOrNull() == null ||
                    viewDataBinding.tvAvailableCash.text?.toString()?.toIntOrNull() == 0
                ) View.GONE
                else View.VISIBLE
            )
            viewDataBinding.lavHourglass.isEnabled = true
            viewDataBinding.ivBoxQuiz.visibility = View.GONE
            viewDataBinding.tvAvailableCash.visibility = View.GONE
            viewDataBinding.ivBoxQuiz.animation = null
            showBadge()
        }
    }

    // endregion

    // region +++::::: Inner Fun :::::::::::

    /**
     * 현재 잠금화면모드 여부를 체크한다.
     *
     * @return 잠금화면일 경우 true, 아닐경우 false
     */
    private fun checkLocking(): Boolean {
        L.d("checkLocking")
        // When a lock covers now, the presenter decides the route. Start mode true requests the
        // user's cash amount with the list; false shows the plain unlock question. It returns
        // false in that case, and true when there is no lock or no activity.
        activity?.let {
            val list = LockingHelper.getInsideTimeLockAlarmList(it, System.currentTimeMillis())
            if (list != null && list.size > 0) {
                L.e("현재 있는 데이터들 $list");
                val modeCaseState = presenterLocking.checkLockingStartMode()
                if (modeCaseState) {
                    presenterLocking.requestMyCashAmount(list)
                } else if (!modeCaseState) {
                    showLockingDialog(list)
                }
                return false
            }
        }
        return true
    }

    /**
     * An unlock question that cannot be cancelled. Unlock deletes every listed alarm, clears
     * focusEndTime, logs the cut, posts the unlock signal and sends the task to the back. Each
     * item must have a non-null id.
     */
    private fun showLockingDialog(lockAlarmDataList: List<LockAlarmData.Item>) {
        val activity = activity ?: return
        val builder =
            AlertDialog.Builder(ContextThemeWrapper(activity, R.style.NoTitleDialog))
        val binding = DataBindingUtil.inflate<DialogTwoButtonsBinding>(
            layoutInflater, R.layout.dialog_two_buttons, null, false
        )
        builder.setView(binding.root)
        val dialog = builder.create()
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        binding.titleTextView.text = activity.getString(R.string.txt_locking_question) //타이틀
        binding.explainTextView.text = activity.getString(R.string.txt_locking_question_desc) //설명

        binding.dialogButtonFirst.text = activity.getString(R.string.txt_locking_unlock) //해제하기
        binding.dialogButtonSecond.text = activity.getString(R.string.cancle) //취소

        dialog.setCancelable(false)
        binding.closeButton.visibility = View.INVISIBLE

        binding.dialogButtonFirst.setOnClickListener {
            for (item in lockAlarmDataList) {
                DLog.e("alarm data = $item")
                LockingHelper.deleteLockAlarmDataId(activity, item.id!!) //로컬 알람 데이터 삭제
            }

            //집중 해제 시간 초기화
            focusEndTime = 0
            //포커스락 종료 기록
            LockScreenTracking.postFocusLockCut(0)
            dialog.dismiss()
            TSApplication.rxEventBus.post(LockScreenUnlockSignal(true))
            getActivity()?.moveTaskToBack(true)
        }

        binding.dialogButtonSecond.setOnClickListener {
            dialog.dismiss() //취소
        }

        dialog.show()
    }

    /**
     * Shown only during a focus lock; otherwise the current fever time is ignored here.
     */
    override fun showFocusEndTime(currentFeverTime: CurrentFeverTime) {
        if (focusEndTime > 0) {
            setLockingEndTimeView(currentFeverTime.currentFeverTimeHour, currentFeverTime.currentFeverTimeMin, currentFeverTime.currentFeverTimeSec)
        }
    }

    //집중잠금 종료 시간 뷰 표시하기.
    private fun setLockingEndTimeView(hour: Int, minute: Int, second: Int) {
        // Fills the locking-left text, then makes bold at size 20 the first occurrence of the
        // highlight string built from the same hour, minute and second. If the highlight is not
        // found in the text, it stays plain.
        viewDataBinding.tvLockingRemainingTime.apply {
            visibility = View.VISIBLE
            setStringResId(R.string.txt_locking_left, hour, minute, second)

            val highlightText = getString(R.string.txt_locking_left_highlight, hour, minute, second)
            val startIndex = text.indexOf(highlightText)
            val endIndex = startIndex + highlightText.length

            if (startIndex != -1) {
                applyStyle(
                    Typeface.BOLD,
                    20,
                    startIdx = startIndex,
                    endIdx = endIndex
                )
            }
        }
    }

    /**
     * For a completed lock stored on TSApplication, shows the success dialog once and clears
     * isCompleted so it does not repeat. A newly created lock asks the presenter to check it;
     * otherwise earlier locking data is checked. isCompleted, isRewardPossible and luckyboxCount
     * are read with !!.
     */
    override fun initLocking() {
        val lockingDataModel = TSApplication.lockingDataModel
        if (lockingDataModel != null) {
            val isCompleted = lockingDataModel.isCompleted!!
            if (isCompleted) {
                val isRewardPossible = lockingDataModel.isRewardPossible!!
                val luckyBoxScore = lockingDataModel.luckyboxCount!!
                val isOverMaxCount = lockingDataModel.isOverMaxCount

                showLockingSuccessDialog(isRewardPossible, luckyBoxScore, isOverMaxCount)
                lockingDataModel.isCompleted = false
            }
        }

        if (TSApplication.isLockingCreate) { //새로운 잠금 모드를 시작했을 경우
            getPresenterLocking().requestLockingCheck()
            TSApplication.isLockingCreate = false
        } else { //이전 잠금 데이터 확인
            getPresenterLocking().checkPrevLockingData()
        }
    }

    /**
     * The dialog and its listener are built once. Each call sets the new data model and shows the
     * dialog unless it is already showing, logging the page entry.
     */
    override fun showLockingStartDialog(lockingDataModel: LockingDataModel) {
        val context = activity ?: return

        if (lockingStartDialog == null) {
            lockingStartDialog =
                LockingStartDialogNew(context, R.style.LockingStartDialogTheme).apply {
                    setLockingStartDialogListener(LockingStartListener(context, this@LockScreenFragment))
                }
        }
        if (lockingStartDialog?.isShowing == false) {
            TrackingUtil.evnt("LS_Fl_Setview", "꽉잠금모드 페이지 진입")

            lockingStartDialog?.apply {
                setLockingDataModel(lockingDataModel)
                show()
            }
        }
    }

    /**
     * Finds the lock alarm the user set (mySetting) in the full list. If several match, the last
     * one wins; if none does, the id and cash stay 0. The dialog is built once and ignored while
     * showing. Its listener is rebound on each call, so cancel uses this call's id and list.
     */
    override fun showLockingCancelDialog(list: List<LockAlarmData.Item>, userPoint: Int) {
        val context = activity ?: return

        var lockAlarmId = 0
        var maxChallengeCash = 0
        val totalTreatLockAlarmList = LockingHelper.getTotalTimeLockAlarmList(context)
        if (totalTreatLockAlarmList.size > 0) {
            for (item in totalTreatLockAlarmList) {
                if (item.mySetting) {
                    lockAlarmId = item.screenLockId
                    maxChallengeCash = item.challengeCash
                }
            }
        }

        //Constructor of dialog
        if (lockingCancelDialog == null) {
            lockingCancelDialog = LockingCancelDialog(context)

        }

        lockingCancelDialog?.let { dialog ->

            if (dialog.isShowing) {
                return
            }

            dialog.apply {
                // The listener is bound on each show, so it uses this call's lockAlarmId and list.
                //Constructor of listener
                setLockingCancelDialogListener(object : LockingCancelDialog.LockingCancelDialogListener {
                    override fun onCancelLockingMode() {
                        getPresenterLocking().requestLockingCancel(lockAlarmId, list)
                        SharedPreferencesUtil.putSharedPreference(context, SharedPreferencesUtil.SHARED_KEY_RIPPLE_ANIMATION_INVISIBLE, false)
                    }
                })
                setChallengeCash(maxChallengeCash, userPoint)
                popupGravity = Gravity.CENTER
                setClipChildren(false) //Set clip children false
                // Both animators move the popup's animated view by 75% of its height.
                setShowAnimator(showAnimator(displayAnimateView, height)) //Set show animation
                setDismissAnimator(dismissAnimator(displayAnimateView, height)) //Set dismiss animation

            }
            dialog.showPopupWindow()
        }
    }

    /**
     * Slides up from 75% of the height to 0 over 900 ms with a strong overshoot; for example, a
     * height of 1000 starts 750 px low.
     */
    private fun showAnimator(target: View, height: Int): Animator {
        val animator = ObjectAnimator.ofFloat(target, View.TRANSLATION_Y, height * .75f, 0f)
        animator.interpolator = OvershootInterpolator(6.0f)
        animator.duration = 900
        return animator
    }

    /**
     * Runs the reverse path to 75% of the height over 900 ms, with an OvershootInterpolator
     * tension of -8.
     */
    private fun dismissAnimator(target: View, height: Int): Animator {
        val animator = ObjectAnimator.ofFloat(target, View.TRANSLATION_Y, 0f, height * .75f)
        animator.interpolator = OvershootInterpolator(-8.0f)
        animator.duration = 900
        return animator
    }

    /**
     * With a reward it reuses one dialog whose listener is bound once. Without one it reuses the
     * no-reward dialog and rebinds its listener on each call. Either branch returns early while
     * its dialog is showing.
     */
    override fun showLockingSuccessDialog(
        isRewardPossible: Boolean,
        luckyboxCount: Int,
        isOverMaxCount: Boolean,
    ) {
        val context = activity ?: return

        //행운 상자 획득 O
        if (isRewardPossible) {
            if (lockingSuccessDialog == null) {
                //Constructor of listener
                lockingSuccessDialog =
                    LockingSuccessDialog(context).apply {
                        setLockingSuccessDialogListener(LockingSuccessListener(context, this@LockScreenFragment))
                    }
            }

            lockingSuccessDialog?.let { dialog ->
                if (dialog.isShowing) {
                    return
                }

                // Black with alpha 220 of 255, about 86% opaque.
                Color.parseColor("#000000").also {
                    dialog.setBackgroundColor(Color.argb(220, Color.red(it), Color.green(it), Color.blue(it)))
                }
                dialog.setOutSideDismiss(false)

                dialog.setGetCountText(isOverMaxCount)

                dialog.showPopupWindow()
            }
        }
        //행운 상자 획득 X
        else {
            if (lockingSuccessNoRewardDialog == null) {
                lockingSuccessNoRewardDialog =
                    LockingSuccessNoRewardDialog(context)
            }

            lockingSuccessNoRewardDialog?.let { dialog ->
                dialog.setLockingSuccessDialogListener(LockingSuccessNoRewardListener(context))

                if (dialog.isShowing) {
                    return
                }

                Color.parseColor("#000000").also {
                    dialog.setBackgroundColor(Color.argb(220, Color.red(it), Color.green(it), Color.blue(it)))
                }
                dialog.setOutSideDismiss(false)

                dialog.showPopupWindow()
            }
        }
    }

    /**
     * INVISIBLE rather than GONE, so the layout does not shift when the progress hides.
     */
    override fun showProgress(isShow: Boolean) {
        if (activity == null) {
            return
        }

        val avlvProgress = viewDataBinding.avlivLockScreenActProgress
        if (isShow) {
            avlvProgress.visibility = View.VISIBLE
        } else if (!isShow) {
            avlvProgress.visibility = View.INVISIBLE
        }
    }

    /**
     * Stores the lock's screenLockId on the alarm and saves it. Shows the planned end hour and
     * minute, using 0 when a value cannot be parsed. It then re-evaluates locking, logs the start,
     * logs a hard-lock event when LockScreen is inactive, and refreshes the badge.
     */
    override fun startLockingMode(lockingDataModel: LockingDataModel, lockAlarmTable: LockAlarmData.Item) {
        val context = activity ?: return

        CommonUtils.showToast(context, context.getString(R.string.locking_start))

        //포커스 잠금 ID 설정
        lockAlarmTable.screenLockId = lockingDataModel.screenLockId!!
        //변경된 알람정보 업데이트
        LockAlarmController(context).updateAlarmDataEnd(lockAlarmTable)

        val endHour = lockingDataModel.lockscreenDisplayHour?.toIntOrNull() ?: 0
        val endMin = lockingDataModel.lockscreenDisplayMin?.toIntOrNull() ?: 0
        setLockingEndTimeView(endHour, endMin, 0)
        setLockingStatus() //잠금모드 잠금상태 설정

        LockScreenTracking.postFocusLockStart(true)
        //강제 잠금모드 중 이고 하드잠금 서비스가 켜져 있지 않을때.
        if (!LockScreen.isActive()) {
            LockScreenTracking.setHardLockSettingServiceStart()
        }

        //잠금모드 시작과 동시에 ALARM PERMISSION BADGE
        showBadge()
    }

    /**
     * Deletes every listed alarm locally, clears focusEndTime, logs the cut, posts the unlock
     * signal and moves the task to the back. Items need non-null ids.
     */
    override fun stopLockingMode(list: List<LockAlarmData.Item>) {
        val context = activity ?: return

        val now = System.currentTimeMillis()
        for (item in list) {
            DLog.e("******* alarm data = $item")
            LockingHelper.deleteLockAlarmDataId(context, item.id!!) //로컬 알람 데이터 삭제
        }

        //집중잠금 종료 시간 초기화
        focusEndTime = 0

        //포커스락 종료 기록
        LockScreenTracking.postFocusLockCut(0)

        TSApplication.rxEventBus.post(LockScreenUnlockSignal(true))
        activity?.moveTaskToBack(true)
    }

    // Sets up the to-do sliding panel: its initial visibility, its text and colours, and the
    // listeners that react to opening, closing and scrolling the drawer.
    override fun initTodoSlidingPanel() {
        context?.let {
            todoTitle = it.getString(R.string.txt_todo_title)
            viewDataBinding.tvTodoTitle.text = todoTitle
            viewDataBinding.tvTodoTitle.setTextColor(ContextCompat.getColor(it, R.color.todo_list_item_text))
            viewDataBinding.rlTodoContent.visibility = View.GONE
            viewDataBinding.sdSlideDrawer.visibility = View.GONE
            viewDataBinding.buttonTodoAdd.visibility = View.GONE

            viewDataBinding.rlTodoContent.setOnClickListener {
                viewDataBinding.sdSlideDrawer.animateClose()
            }

            // On close, the title and colour reported by the adapter come back, and the guides and
            // new icon clear. The add button returns to its bottom-right layout. The panel, drawer
            // and button all hide until the memo shortcut opens them again.
            viewDataBinding.sdSlideDrawer.setOnDrawerCloseListener {
                if (activity != null) {
                    todoCompleteGuideLayoutGone()
                    viewDataBinding.tvTodoTitle.text = todoTitle
                    viewDataBinding.tvTodoTitle.setTextColor(todoTitleColorResource!!)
                    removeNewIcon()

                    val layoutParams = RelativeLayout.LayoutParams(CommonUtils.dpToPx(it, 34f).toInt(), CommonUtils.dpToPx(it, 34f).toInt())
                    layoutParams.setMargins(0, 0, CommonUtils.dpToPx(it, 17f).toInt(), CommonUtils.dpToPx(it, 6f).toInt())
                    layoutParams.addRule(RelativeLayout.ALIGN_END, viewDataBinding.sdSlideDrawer.id)
                    layoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, viewDataBinding.sdSlideDrawer.id)
                    viewDataBinding.buttonTodoAdd.layoutParams = layoutParams
                    viewDataBinding.buttonTodoAdd.visibility = View.GONE

                    viewDataBinding.rlTodoContent.visibility = View.GONE
                    viewDataBinding.sdSlideDrawer.visibility = View.GONE
                    viewDataBinding.buttonTodoAdd.visibility = View.GONE
                }
            }

            // On open, the default title comes back and the add button moves to the top right: 40
            // dp down when the add guide shows, 17 dp otherwise.
            viewDataBinding.sdSlideDrawer.setOnDrawerOpenListener {
                activity?.let {
                    viewDataBinding.tvTodoTitle.text = it.getString(R.string.txt_todo_title)
                    viewDataBinding.tvTodoTitle.setTextColor(ContextCompat.getColor(it, R.color.todo_list_item_text))
                    TrackingUtil.evnt("LS_Todo_Click", "하루메모 클릭")

                    val layoutParams = RelativeLayout.LayoutParams(CommonUtils.dpToPx(it,34f).toInt(), CommonUtils.dpToPx(it,34f).toInt())
                    if(viewDataBinding.clTodoAddGuideLayout.visibility == View.VISIBLE) {
                        layoutParams.setMargins(0, CommonUtils.dpToPx(it, 40f).toInt(), CommonUtils.dpToPx(it, 17f).toInt(), 0)
                    }
                    else {
                        layoutParams.setMargins(0, CommonUtils.dpToPx(it, 17f).toInt(), CommonUtils.dpToPx(it, 17f).toInt(), 0)
                    }
                    layoutParams.addRule(RelativeLayout.ALIGN_END, viewDataBinding.sdSlideDrawer.id)
                    layoutParams.addRule(RelativeLayout.ALIGN_TOP, viewDataBinding.sdSlideDrawer.id)
                    viewDataBinding.buttonTodoAdd?.layoutParams = layoutParams
                    viewDataBinding.buttonTodoAdd?.visibility = View.VISIBLE

                    visibilityGuideLayout()
                }
            }

            // Starting to drag hides the completion guide.
            viewDataBinding.sdSlideDrawer.setOnDrawerScrollListener(object : SlidingDrawer.OnDrawerScrollListener {
                override fun onScrollStarted() {
                    todoCompleteGuideLayoutGone()
                }

                override fun onScrollEnded() {
                }
            })
        }

    }

    /**
     * Sets the header height by whether the add guide was already dismissed: 53 dp without the
     * guide, or 85 dp with it and a 32 dp top margin on the title content. It then requests the
     * to-do list, builds the adapter and wires the add, guide and memo buttons.
     */
    override fun initTodo() {
        context?.let {
            var todoGuideLayoutState = SharedPreferencesUtil.getBooleanSharedPreference(it, SharedPreferencesUtil.SHARED_KEY_TODO_GUIDE_LAYOUT_ADD)
            if (todoGuideLayoutState) {
                viewDataBinding.clTodoAddGuideLayout.visibility = View.GONE

                val titleParams = viewDataBinding.rlTodoTitleLayout.layoutParams
                if (titleParams != null) {
                    titleParams.height = CommonUtils.dpToPx(it, 53.0F).toInt()
                }

                val layoutParams = viewDataBinding.rlTodoTitleContent.layoutParams
                if (layoutParams is RelativeLayout.LayoutParams) {
                    layoutParams.setMargins(0, 0, CommonUtils.dpToPx(it, 3f).toInt(), 0)
                }

                viewDataBinding.rlTodoTitleLayout.layoutParams = titleParams
                viewDataBinding.rlTodoTitleContent.layoutParams = layoutParams
            } else {
                viewDataBinding.clTodoAddGuideLayout.visibility = View.VISIBLE

                val titleParams = viewDataBinding.rlTodoTitleLayout.layoutParams
                if (titleParams != null) {
                    titleParams.height = CommonUtils.dpToPx(it, 85.0F).toInt()
                }

                val layoutParams = viewDataBinding.rlTodoTitleContent.layoutParams
                if (layoutParams is RelativeLayout.LayoutParams) {
                    layoutParams.setMargins(0, CommonUtils.dpToPx(it, 32f).toInt(), CommonUtils.dpToPx(it, 3f).toInt(), 0)
                }

                viewDataBinding.rlTodoTitleLayout.layoutParams = titleParams
                viewDataBinding.rlTodoTitleContent.layoutParams = layoutParams
            }

            // The list arrives through showTodoList.
            presenter.requestTodoList(it, isFragmentAlive())

            todoListAdapter = TodoListAdapter(it).apply {
                setTodoAddDialogListener(object : TodoListAdapter.TodoListAdapterListener {
                    // The adapter reports a title and colour. A closed drawer shows them at once;
                    // an open one keeps the default until it closes. The colour must not be null.
                    override fun onChangeTodoTitle(titile: String?, integer: Int?) {
                        todoTitle = titile
                        todoTitleColorResource = integer!!
                        if (!viewDataBinding.sdSlideDrawer.isOpened) {
                            viewDataBinding.tvTodoTitle.text = todoTitle
                            viewDataBinding.tvTodoTitle.setTextColor(todoTitleColorResource!!)
                        }
                    }

                    override fun onItemClick(todoDataModel: TodoDataModel) {
                        showTodoEditDialog(todoDataModel)
                        todoCompleteGuideLayoutGone()
                        removeNewIcon()
                    }

                    // A long press edits the item through the presenter, marks the completion
                    // guide as learned and re-evaluates the guide.
                    override fun onItemLongClick(todoDataModel: TodoDataModel) {
                        presenter.editTodo(it, isFragmentAlive(), todoDataModel)
                        removeNewIcon()
                        SharedPreferencesUtil.putSharedPreference(it, SharedPreferencesUtil.SHARED_KEY_TODO_GUIDE_LAYOUT_COMPLETE, true)
                        visibilityGuideLayout()
                    }
                })
            }

            viewDataBinding.incTodoSlidingContent.todoRecyclerView.apply {
                val animator = FadeInAnimator().apply {
                    addDuration = 500
                    removeDuration = 500
                }
                this.itemAnimator = animator
                adapter = todoListAdapter
                layoutManager = LinearLayoutManager(it)
            }

            // Dismisses the add guide for good and shrinks the header to 53 dp. It then refuses a
            // sixth item: with exactly 5 items, a toast shows instead of the dialog.
            viewDataBinding.buttonTodoAdd.setOnClickListener { _ ->
                SharedPreferencesUtil.putSharedPreference(it, SharedPreferencesUtil.SHARED_KEY_TODO_GUIDE_LAYOUT_ADD, true)
                viewDataBinding.clTodoAddGuideLayout.visibility = View.GONE

                val titleParams = viewDataBinding.rlTodoTitleLayout.layoutParams
                if (titleParams != null) {
                    titleParams.height = CommonUtils.dpToPx(it, 53.0F).toInt()
                }

                val layoutParams = viewDataBinding.rlTodoTitleContent.layoutParams
                if (layoutParams is RelativeLayout.LayoutParams) {
                    layoutParams.setMargins(0, 0, CommonUtils.dpToPx(it, 3f).toInt(), 0)
                }

                viewDataBinding.rlTodoTitleLayout.layoutParams = titleParams
                viewDataBinding.rlTodoTitleContent.layoutParams = layoutParams

                removeNewIcon()
                if (todoListAdapter?.todoList?.size == 5) {
                    Toast.makeText(it, it.getString(R.string.todo_add_max_toast), Toast.LENGTH_SHORT).show()
                    TrackingUtil.evnt("LS_Todo_Toast", "하루메모 5개이상 작성")
                } else {
                    showTodoAddDialog()
                }
            }

            viewDataBinding.ivTodoCompleteGuideGone.setOnClickListener { _ ->
                todoCompleteGuideLayoutGone()
                SharedPreferencesUtil.putSharedPreference(it, SharedPreferencesUtil.SHARED_KEY_TODO_GUIDE_LAYOUT_COMPLETE, true)
            }

            viewDataBinding.ivMemo.setOnClickListener {
                memoTooltipClick()
            }
            viewDataBinding.tvMemo.setOnClickListener {
                memoTooltipClick()
            }
        }
    }

    /**
     * Makes the drawer, add button and content visible before animating open, since the close
     * listener left them all GONE.
     */
    private fun memoTooltipClick() {
        viewDataBinding.sdSlideDrawer.visible()
        viewDataBinding.buttonTodoAdd.visible()
        viewDataBinding.rlTodoContent.visible()
        viewDataBinding.sdSlideDrawer.animateOpen()
    }

    /**
     * Replaces the adapter's list. A non-empty list that is not the default dismisses the add
     * guide and shrinks the header, as the add button does.
     */
    override fun showTodoList(todoList: List<TodoDataModel>, isDefaultTodo: Boolean) {
        todoListAdapter?.setTodoList(todoList.toMutableList())
        if (todoList.size > 0 && !isDefaultTodo) {
            context?.let {
                SharedPreferencesUtil.putSharedPreference(it, SharedPreferencesUtil.SHARED_KEY_TODO_GUIDE_LAYOUT_ADD, true)
                viewDataBinding.clTodoAddGuideLayout.visibility = View.GONE

                val titleParams = viewDataBinding.rlTodoTitleLayout.layoutParams
                if (titleParams != null) {
                    titleParams.height = CommonUtils.dpToPx(it, 53.0F).toInt()
                }

                val layoutParams = viewDataBinding.rlTodoTitleContent.layoutParams
                if (layoutParams is RelativeLayout.LayoutParams) {
                    layoutParams.setMargins(0, 0, CommonUtils.dpToPx(it, 3f).toInt(), 0)
                }

                viewDataBinding.rlTodoTitleLayout.layoutParams = titleParams
                viewDataBinding.rlTodoTitleContent.layoutParams = layoutParams
            }
        }
    }

    /**
     * Each change opens the drawer if it is closed and re-evaluates the completion guide.
     */
    override fun addTodoList(todoDataModel: TodoDataModel) {
        todoListAdapter?.add(todoDataModel)
        changeSlidingPanelState()
        visibilityGuideLayout()
    }

    override fun editTodoList(todoDataModel: TodoDataModel) {
        todoListAdapter?.edit(todoDataModel)
        changeSlidingPanelState()
        visibilityGuideLayout()
    }

    override fun deleteTodoList(todoDataModel: TodoDataModel) {
        todoListAdapter?.remove(todoDataModel)
        changeSlidingPanelState()
        visibilityGuideLayout()
    }

    override fun showNetworkError() {
        context?.let {
            CommonUtils.showToast(it, it.getString(R.string.todo_network_error_message))
        }
    }

    /**
     * Show TodoAdd Dialog
     */
    private fun showTodoAddDialog() {
        // The builder shows the dialog with the current list and this fragment as listener. The
        // returned dialog is kept for onPause and for the delete and close flows.
        activity?.let {
            todoAddDialog = TodoAddDialog.Builder(it)
                .listener(this)
                .show(todoListAdapter!!.todoList)
        }
    }

    private fun showTodoEditDialog(todoDataModel: TodoDataModel) {
        activity?.let {
            todoAddDialog = TodoAddDialog.Builder(it)
                .listener(this)
                .show(todoDataModel, todoListAdapter!!.getTodoList())
        }
    }

    override fun onTodoAddDialogComplete(todoDataModel: TodoDataModel) {
        presenter.addTodo(isFragmentAlive(), todoDataModel)
    }

    override fun onTodoAddDialogEdit(todoDataModel: TodoDataModel) {
        context?.let {
            presenter.editTodo(it, isFragmentAlive(), todoDataModel)
        }
    }

    /**
     * Confirms a delete in a dialog dimmed at 0.9 that can show over the keyguard. Delete asks the
     * presenter to remove the item and closes both this dialog and the edit dialog; cancel closes
     * only this one. Each button takes one click per 1300 ms.
     */
    override fun onTodoAddDialogDelete(todoDataModel: TodoDataModel) {
        activity?.let { activity ->
            val dialogView = Dialog(activity)
            val params = WindowManager.LayoutParams()
            params.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND
            params.dimAmount = 0.9f
            dialogView.window?.attributes = params
            dialogView.window?.addFlags(
                WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD or
                    WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
            )

            dialogView.setContentView(R.layout.dialog_todo_delete)
            dialogView.setCanceledOnTouchOutside(false)
            dialogView.setCancelable(false)

            val dialogCancelTextView = dialogView.findViewById<View>(R.id.dialogCancelTextView)
            addDisposable(
                RxView.clicks(dialogCancelTextView)
                    .map(VoidToUnit)
                    .throttleFirst(1300, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                    .subscribe { dialogView.dismiss() }
            )
            val dialogDeleteTextView = dialogView.findViewById<View>(R.id.dialogDeleteTextView)
            addDisposable(
                RxView.clicks(dialogDeleteTextView)
                    .map(VoidToUnit)
                    .throttleFirst(1300, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                    .subscribe {
                        presenter.deleteTodo(activity, isFragmentAlive(), todoDataModel)
                        todoAddDialog.dismiss()
                        dialogView.dismiss()
                    }
            )

            if (!dialogView.isShowing) {
                val displayMetrics = resources.displayMetrics
                val deviceWidth = (displayMetrics.widthPixels * 0.9).toInt()

                dialogView.window?.setLayout(deviceWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
                dialogView.window?.setGravity(Gravity.CENTER)
                dialogView.window?.setBackgroundDrawableResource(android.R.color.transparent)
                dialogView.show()
            }
        }
    }

    /**
     * Asks before discarding an open add or edit dialog. OK closes both dialogs, and cancel
     * returns to editing.
     */
    override fun onTodoAddDialogClose() {
        activity?.let { activity ->
            val dialogView = Dialog(activity)
            val params = WindowManager.LayoutParams()
            params.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND
            params.dimAmount = 0.9f
            dialogView.window?.attributes = params
            dialogView.window?.addFlags(
                WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD or
                    WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
            )

            dialogView.setContentView(R.layout.dialog_todo_cancel)
            dialogView.setCanceledOnTouchOutside(false)
            dialogView.setCancelable(false)

            val dialogCancelTextView = dialogView.findViewById<View>(R.id.dialogTodoCloseCancelTextView)
            addDisposable(
                RxView.clicks(dialogCancelTextView)
                    .map(VoidToUnit)
                    .throttleFirst(1300, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                    .subscribe { dialogView.dismiss() }
            )
            val dialogOkTextView = dialogView.findViewById<View>(R.id.dialogTodoCloseOkTextView)
            addDisposable(
                RxView.clicks(dialogOkTextView)
                    .map(VoidToUnit)
                    .throttleFirst(1300, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                    .subscribe {
                        todoAddDialog.dismiss()
                        dialogView.dismiss()
                    }
            )

            if (!dialogView.isShowing) {
                val displayMetrics = resources.displayMetrics
                val deviceWidth = (displayMetrics.widthPixels * 0.9).toInt()

                dialogView.window?.setLayout(deviceWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
                dialogView.window?.setGravity(Gravity.CENTER)
                dialogView.window?.setBackgroundDrawableResource(android.R.color.transparent)
                dialogView.show()
            }
        }
    }

    /**
     * The completion guide shows only while it has not been learned and the list has items. Its
     * bottom margin is 109 dp when the add guide is visible and 139 dp otherwise.
     */
    private fun visibilityGuideLayout() {
        context?.let {
            if (SharedPreferencesUtil.getBooleanSharedPreference(it, SharedPreferencesUtil.SHARED_KEY_TODO_GUIDE_LAYOUT_COMPLETE)) {
                todoCompleteGuideLayoutGone()
            } else {
                if (todoListAdapter?.getTodoList() != null && todoListAdapter?.getTodoList()!!.size > 0) {
                    viewDataBinding.rlTodoCompleteGuideLayout.let { rlTodoCompleteGuideLayout ->
                        val params = rlTodoCompleteGuideLayout.layoutParams
                        if (params is RelativeLayout.LayoutParams) {
                            if (viewDataBinding.clTodoAddGuideLayout.visibility == View.VISIBLE) {
                                params.setMargins(
                                    CommonUtils.dpToPx(it, 10f).toInt(),
                                    0,
                                    0,
                                    CommonUtils.dpToPx(it, 109f).toInt()
                                )
                            } else {
                                params.setMargins(
                                    CommonUtils.dpToPx(it, 10f).toInt(),
                                    0,
                                    0,
                                    CommonUtils.dpToPx(it, 139f).toInt()
                                )
                            }
                        }
                        rlTodoCompleteGuideLayout.layoutParams = params
                        viewDataBinding.rlTodoCompleteGuideLayout.visibility = View.VISIBLE
                    }
                }
            }
        }
    }

    private fun changeSlidingPanelState() {
        if (!viewDataBinding.sdSlideDrawer.isOpened) {
            viewDataBinding.sdSlideDrawer.animateOpen()
        }
    }

    private fun removeNewIcon() {
        todoListAdapter?.removeNewIcon()
    }

    private fun todoCompleteGuideLayoutGone() {
        viewDataBinding.rlTodoCompleteGuideLayout.visibility = View.GONE
    }

    /**
     * Posts the text on the rx event bus as a LockScreenSquareLogSignal. Every square ad step logs
     * through here.
     */
    fun sendSquareLog(text: String) {
        TSApplication.rxEventBus.post(LockScreenSquareLogSignal(text))
    }

    /**
     * Each call builds and stores a new one-button dialog, so dissmissDialog can close it. Its
     * dismiss listener retries with the given screenLockId.
     */
    override fun showPrevLockingRetryDialog(screenLockId: Int) {
        activity?.let {
            val builder = AlertDialog.Builder(ContextThemeWrapper(it, R.style.NoTitleDialog))
            val binding = DataBindingUtil.inflate<DialogOneButtonBinding>(layoutInflater, R.layout.dialog_one_button, null, false)
            builder.setView(binding.root)
            prevLockingRetryDialog = builder.create()
            prevLockingRetryDialog?.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            prevLockingRetryDialog?.setCanceledOnTouchOutside(false)

            binding.closeButton.visibility = View.INVISIBLE
            binding.titleTextView.text = it.getString(R.string.prev_locking_dialog_title)
            binding.titleTextView.setTypeface(binding.titleTextView.typeface, Typeface.BOLD)
            binding.explainTextView.text = it.getString(R.string.prev_locking_dialog_sub)
            binding.dialogButton.text = it.getString(R.string.prev_locking_dialog_confirm)
            binding.dialogButton.setOnClickListener {
                prevLockingRetryDialog?.dismiss()
            }
            // Dismissing the dialog (by its button or otherwise) retries sending the previous locking data
            prevLockingRetryDialog?.setOnDismissListener {
                postRetryPrevLockingData(screenLockId)
            }
            prevLockingRetryDialog?.show()
        }
    }

    private fun postRetryPrevLockingData(screenLockId: Int) {
        presenterLocking.requestRetryLockingSuccess(screenLockId, true)
    }

    override fun showRetryPrevLockingError() {
        getStringResId(R.string.prev_locking_dialog_error)?.let { message ->
            showToast(message)
        }
    }

    /**
     * Vibrates for 50 ms only when there is an AudioManager, the ringer is not silent and
     * vibration is on in settings. API 26 and later use a one-shot effect with power as its
     * amplitude, 130 from the pig click; older versions use the plain duration call. Any exception
     * is ignored.
     */
    private fun startVibrator(power: Int) {
        if (audioManager != null && audioManager?.ringerMode != AudioManager.RINGER_MODE_SILENT && presenter.isVibrate!!) {
            try {
                vibrator?.let {
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1)
                        it.vibrate(VibrationEffect.createOneShot(50, power))
                    else
                        it.vibrate(50)
                }
            } catch (e: Exception) {}
        }
    }

    /**
     * Cannot be cancelled. Its button signals the overlay, opens MainActivity on the notice_detail
     * tab with a fixed tab id, and closes the dialog.
     */
    override fun showUnSupportVersion() {
        if (isFragmentAlive()) {
            activity?.let {
                val builder = AlertDialog.Builder(ContextThemeWrapper(it, R.style.NoTitleDialog))
                val binding = DataBindingUtil.inflate<DialogUnsupportBinding>(layoutInflater, R.layout.dialog_unsupport, null, false)
                builder.setView(binding.root)
                unSupportVersionDialog = builder.create()
                unSupportVersionDialog!!.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

                unSupportVersionDialog!!.setCanceledOnTouchOutside(false)
                unSupportVersionDialog!!.setCancelable(false)

                binding.unsupportComplete.setOnClickListener {
                    TSApplication.rxEventBus.post(LockScreenOverlaySignal(true))

                    val action = "notice_detail"
                    val id = "125"
                    val intent = Intent(context, MainActivity::class.java)
                    intent.putExtra("tab", action)
                    intent.putExtra("tab_id", id)
                    intent.action = Intent.ACTION_MAIN
                    intent.addCategory(Intent.CATEGORY_LAUNCHER)
                    startActivity(intent)

                    unSupportVersionDialog?.dismiss()
                }
                unSupportVersionDialog?.show()
            }
        }
    }

    /**
     * Storing the item changes nothing by itself. setLockingStatus redraws the layout, which shows
     * the box only outside locking.
     */
    override fun setNowBoxItem(boxItem: LockScreenQuizLiveBroadcastBoxData?) {
        nowQuizLiveBroadcastBoxItem = boxItem
        setLockingStatus()
    }
    // region Remain Time

    override fun setRemainingTimeTooltip() {
        // 잠금 중일 때 토스시간 툴팁 가리기
        if (LockScreenActivityV2.IS_LOCKING) {
            viewDataBinding.clRemainingTimeTooltip.gone()
            return
        }

        // Type 0 is the default tooltip with an icon; any other type is the over-max tooltip
        // without one. During locking the method returns before this point.
        val tooltipType = presenter.getRemainingTimeTooltipType()
        if (tooltipType == 0) {
            viewDataBinding.ivRemainingTimeTooltipIcon.visible()
            viewDataBinding.tvRemainingTimeTooltip.text = getString(R.string.lockscreen_remaining_time_tooltip_default)
        } else {
            viewDataBinding.ivRemainingTimeTooltipIcon.gone()
            viewDataBinding.tvRemainingTimeTooltip.text = getString(R.string.lockscreen_remaining_time_tooltip_over_max)
        }

        viewDataBinding.clRemainingTimeTooltip.visibility = if (isVisibleRemainingTimeTooltip(tooltipType)) View.VISIBLE else View.GONE
    }

    /**
     * The default tooltip stays hidden once closed. The over-max tooltip hides only while today's
     * day of year equals the stored close day, so it returns the next day.
     */
    private fun isVisibleRemainingTimeTooltip(tooltipType: Int): Boolean {
        val currentDay = Calendar.getInstance()[Calendar.DAY_OF_YEAR] // 오늘(1월 1일 기준 현재까지 몇일 지났는 지)
        return if (tooltipType == 0) {
            // 닫았는 지 확인
            !presenter.isRemainingTimeDefaultTooltipClosed
        } else {
            // 당일 닫았는 지 확인
            currentDay != presenter.getRemainingTimeAchievementMaxTooltipCloseDate()
        }
    }

    /**
     * Uses the over-max title once the helper reports the max coin box count reached, and the
     * default title otherwise.
     */
    override fun setRemainingTimeTitle() {
        val title = if (LockScreenHelper.isAchievementMaxCoinBoxCount()) R.string.lockscreen_remaining_time_over_max_title
        else R.string.lockscreen_remaining_time_default_title

        viewDataBinding.tvRemainingTimeTitle.text = getString(title)
    }

    // endregion


    // region Booster

    /**
     * 부스터 뷰 세팅
     * @param isActive booster 활성화 여부
     * @param rate booster 배율
     * @param endDate booster 종료 시각(밀리초 문자열)
     */
    override fun setBoosterViews(isActive: Boolean, rate: Int?, endDate: String?) {
        // isBoosterActivated is set even when rate or endDate is missing; in that case the views
        // keep their previous state.
        with(viewDataBinding) {
            isBoosterActivated = isActive

            if (isActive) {

                // booster 정보 없는 경우
                if (rate == null || endDate == null) {
                    return
                }

                showBoosterBadge(rate)
                showActivatedBoosterButton(rate, endDate)
            } else {
                hideBoosterBadge()
                showDeactivatedBoosterButton()
            }
        }
    }

    /**
     * 부스터 배율 배지 표시
     */
    private fun showBoosterBadge(rate: Int) {
        viewDataBinding.tvBadgeMultiple.text = getString(R.string.booster_notice_rate, rate)

        showBoosterBadge()
    }

    /**
     * Without a context it returns before showing the flame and the multiple.
     */
    private fun showBoosterBadge() {
        viewDataBinding.tvAvailableCash.background = ContextCompat.getDrawable(context ?: return, R.drawable.shape_rect10_da1414)
        viewDataBinding.ivBoosterFlame.visible()
        viewDataBinding.tvBadgeMultiple.visible()
    }

    private fun hideBoosterBadge() {
        viewDataBinding.ivBoosterFlame.gone()
        viewDataBinding.tvBadgeMultiple.gone()
        context?.let { viewDataBinding.tvAvailableCash.background = ContextCompat.getDrawable(it, R.drawable.shape_rect10_ff3536) }
    }

    /**
     * Skipped during locking. endDate is milliseconds as text, and the difference from now goes to
     * BoosterUtil for the remaining-time text; for example, an end 90,000,000 ms ahead passes
     * 90,000,000. The rate part inside the sentence is coloured. A non-numeric endDate throws at
     * toLong().
     */
    private fun showActivatedBoosterButton(rate: Int, endDate: String) {
        val isLocking = LockScreenActivityV2.IS_LOCKING
        if (isLocking) return

        // 남은 시간 설정
        val leftTime = endDate.toLong() - System.currentTimeMillis()
        val leftTimeStr = BoosterUtil.getRemainingTimeString(leftTime)

        val boosterString = getString(R.string.booster_notice_multiple_text, rate)
        val activateTextString = getString(R.string.booster_remain_duration, boosterString, leftTimeStr)

        val spannableUtil = SpannableUtil()
        val spannableString: SpannableString = spannableUtil
            .getColorText(activateTextString, boosterString, ContextCompat.getColor(context ?: return, R.color.color_ff4f4c))

        viewDataBinding.tvBoosterNotice.text = spannableString
        showBoosterButton()
    }

    /**
     * Skipped during locking. Colours the highlight part of the default booster text and shows the
     * button.
     */
    private fun showDeactivatedBoosterButton() {
        val isLocking = LockScreenActivityV2.IS_LOCKING
        if (isLocking) return

        // 부스터 비활성화
        val spannableUtil = SpannableUtil()

        val defaultText = getString(R.string.booster_notice_default)
        val defaultTextHighlight = getString(R.string.booster_notice_default_highlight)

        val spannableString = spannableUtil.getColorText(defaultText, defaultTextHighlight, ContextCompat.getColor(context ?: return, R.color.color_fc5234))
        viewDataBinding.tvBoosterNotice.text = spannableString

        showBoosterButton()
    }

    /**
     * 부스터 버튼 표시
     */
    private fun showBoosterButton() {
        viewDataBinding.llBooster.visible()
    }

    private fun hideBoosterButton() {
        viewDataBinding.llBooster.gone()
    }

    // endregion


    // region Collect CashBox

    private fun initCollectPointToolTip() {
        // Runs on each onResume. It applies the tooltip rules, makes a tap open cash collect, and
        // makes close record the close through the presenter.
        setCollectPointTooltipVisible()

        with(viewDataBinding) {
            clCollectPointTooltip.setOnClickListener {
                cashCollectTooltipClick()
            }

            ivCloseCollectPointTooltip.setOnClickListener {
                // 닫기
                setCollectPointTooltipVisible(false, true)
            }
        }
    }

    /**
     * Hidden whenever the presenter says it should not show. Otherwise isClosed hides it and
     * records the close, isVisible shows it, and the defaults hide it. The tooltip and its tail
     * always change together.
     */
    private fun setCollectPointTooltipVisible(isVisible: Boolean = false, isClosed: Boolean = false) {
        // 툴팁 노출 대상이 아니면 숨김
        if (!presenter.isShowCollectCashToolTip) {
            viewDataBinding.clCollectPointTooltip.gone()
            viewDataBinding.ivCollectPointTooltipTail.gone()
            return
        }

        if (isClosed) {
            viewDataBinding.clCollectPointTooltip.gone()
            viewDataBinding.ivCollectPointTooltipTail.gone()
            presenter.setCollectCashToolTipClosed()
            return
        }

        if (!isVisible) {
            viewDataBinding.clCollectPointTooltip.gone()
            viewDataBinding.ivCollectPointTooltipTail.gone()
        } else {
            viewDataBinding.clCollectPointTooltip.visible()
            viewDataBinding.ivCollectPointTooltipTail.visible()
        }
    }

    // endregion


    private fun setVisibleSquareBannerDialog(dialog: AlertDialog, isVisible: Boolean) {
        // Visible means focusable, dimmed and the root at full scale. Hidden means not focusable,
        // not dimmed, and the root scaled to 0 and invisible. This lets a dialog be shown while an
        // ad view loads inside it.
        val parent = dialog.findViewById<ConstraintLayout>(R.id.square_ad_parent)
        val rootView = parent?.rootView
        if (isVisible) {
            dialog.window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
            dialog.window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)

            rootView?.visibility = View.VISIBLE
            rootView?.scaleX = 1f
            rootView?.scaleY = 1f

        } else {
            dialog.window?.addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
            dialog.window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)

            rootView?.visibility = View.INVISIBLE
            rootView?.scaleX = 0f
            rootView?.scaleY = 0f
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
    }

    override fun showCurrentFeverTime(currentFeverTime: CurrentFeverTime) {
    }
}
