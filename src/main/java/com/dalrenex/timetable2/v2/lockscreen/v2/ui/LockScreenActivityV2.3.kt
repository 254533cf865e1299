package com.dalrenex.timetable2.v2.lockscreen.v2.ui

import android.Manifest
import android.app.KeyguardManager
import android.content.BroadcastReceiver
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.drawerlayout.widget.DrawerLayout
import com.airbnb.lottie.LottieComposition
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.mmc.man.view.AdManView
import com.dalrenex.timetable2.R
import com.dalrenex.timetable2.databinding.ActivityLockscreenV2Binding
import com.dalrenex.timetable2.tracking.LockScreenTracking
import com.dalrenex.timetable2.util.DLog
import com.dalrenex.timetable2.util.SPreferenceUtil
import com.dalrenex.timetable2.util.SharedPreferencesUtil
import com.dalrenex.timetable2.util.tspreference.PrefLockscreen
import com.dalrenex.timetable2.v2.base.BaseActivity
import com.dalrenex.timetable2.v2.di.annotation.ActivityScoped
import com.dalrenex.timetable2.v2.lockscreen.service.LockScreenService
import com.dalrenex.timetable2.v2.lockscreen.utils.UnlockBackgroundUtil
import com.dalrenex.timetable2.v2.lockscreen.v2.LockScreenHelper
import com.dalrenex.timetable2.v2.lockscreen.v2.ui.minimal.MinimalFragment
import com.dalrenex.timetable2.v2.lockscreen.v2.util.ChangeMidnightRequestAPI
import com.dalrenex.timetable2.v2.lockscreen.v2.util.HomeKeyUtils
import com.dalrenex.timetable2.v2.missionalarm.MissionAlarmController
import com.dalrenex.timetable2.v2.permission.PermissionAdapter
import com.dalrenex.timetable2.v2.permission.PermissionUtils
import com.dalrenex.timetable2.v2.permission.withPermissions
import com.dalrenex.timetable2.v2.roulette.RouletteTracking
import com.dalrenex.timetable2.v2.roulette.RouletteWinBottomSheet
import com.dalrenex.timetable2.v2.utils.MinimalUtil
import dagger.android.AndroidInjection
import java.text.SimpleDateFormat
import java.util.Locale
import javax.inject.Inject

@ActivityScoped
class LockScreenActivityV2 : BaseActivity(), LockScreenActContract.View, LockScreenActCashContract.View, LockScreenActAdContract.View, DrawerLayout.DrawerListener {

    @Inject
    lateinit var presenter: LockScreenActPresenter

    @Inject
    lateinit var cashPresenter: LockScreenActCashPresenter

    @Inject
    lateinit var adPresenter: LockScreenActAdPresenter

    private val minimalFragment by lazy { MinimalFragment() }
    private val permissionAdapter by lazy { PermissionAdapter() }

    lateinit var viewDataBinding: ActivityLockscreenV2Binding

    ////// Message, Runnable
    private var timerHandler: Handler? = null
    private var lockingHandler: Handler? = null
    private var recordHandler: Handler? = null
    private var pieOrReleaseAdminCashRefreshHandler: Handler? = null
    var hourglassAnimationCache: LottieComposition? = null
    internal var adReqTimeoutHandler: Handler? = null

    private var timer: Runnable

    ////// flag
    private var overlayLockStatus: Boolean = false

    private val lockScreenStateCreateReceiver: BroadcastReceiver
    private val lockScreenInOutReceiver: BroadcastReceiver

    ////// managers
    private var screenUnlockBackgroundUtil: UnlockBackgroundUtil? = null
    var mKeyguardManager: KeyguardManager? = null

    private var mSimpleDateFormat: SimpleDateFormat? = null

    /**
     * 룰렛 당첨 보상이 있으면 당첨 바텀시트 표시
     */
    private fun checkRouletteReward() {
        val reward = SharedPreferencesUtil.getIntSharedPreference(this@LockScreenActivityV2, SharedPreferencesUtil.SHARED_KEY_NAVER_PAY_ROULETTE_REWARD)
        val isEventKakaoTalk = SPreferenceUtil(this).getBool("kakaoClick", false) == true
        // The sheet shows only when a nonzero reward is stored and the kakaoClick flag is set;
        // otherwise the reward stays stored for a later check.
        if (reward != 0 && isEventKakaoTalk) {
            val bottomSheet = RouletteWinBottomSheet.getInstance(reward)
            bottomSheet.setOnClickBottomButtonListener { bottomSheet.dismiss() }
            bottomSheet.show(supportFragmentManager, "NaverPayRoulette")
            RouletteTracking.viewRouletteWin(reward)

            // 보상을 보여주는 것까지 완료
            SharedPreferencesUtil.putSharedPreference(this@LockScreenActivityV2, SharedPreferencesUtil.SHARED_KEY_NAVER_PAY_ROULETTE_REWARD, 0)
        }
    }

    override fun startUnlockAnimation() {
        // The unlock helper is built once and reused; later calls only reattach it as the touch
        // listener.
        if (screenUnlockBackgroundUtil == null) {
            screenUnlockBackgroundUtil = UnlockBackgroundUtil(this, viewDataBinding.lockScreenView)
            screenUnlockBackgroundUtil?.setUnlockBackgroundListener(object : UnlockBackgroundUtil.UnlockBackgroundUtilFinishListener{
                override fun onFinish() {
                    //화면 잠금 해제
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        val mKeyguardManager = getSystemService(KEYGUARD_SERVICE) as KeyguardManager
                        mKeyguardManager.requestDismissKeyguard(this@LockScreenActivityV2, null)
                    }

                    //화면 잠금 유저 해제 중단 설정
                    userUnLocking()
                }
            })
        }
        viewDataBinding.lockScreenView.setOnTouchListener(screenUnlockBackgroundUtil)
    }

    override fun checkPermission() {
        // Permissions are requested only after the tutorial is finished.
        if(!MinimalUtil.isFinishedTutorial()) {
            return
        }
        val permissions = arrayListOf(Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_PHONE_NUMBERS).apply{
            addAll(PermissionUtils.EXTERNAL_STORAGE_PERMISSIONS)

            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                add(Manifest.permission.POST_NOTIFICATIONS)
            }
        }

        // The exact alarm and overlay steps run only when every permission in the list is granted.
        withPermissions(this, *permissions.toTypedArray()) { result ->
            when {
                result.isGranted() -> {
                    requestExactAlarmPermission()
                }
            }
        }.check {
            setReasonTitle(getString(R.string.common_permission_title))
            setReasonMessage(getString(R.string.common_permission_desc))
            setReasonConfirmText(R.string.confirm)
        }
    }

    private fun setRemoteConfigValue() {
        val firebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
        // Remote values are cached for up to 3600 seconds; the stored preferences change only
        // after a successful fetch.
        firebaseRemoteConfig.fetch(3600).addOnCompleteListener {
            if (it.isSuccessful) {
                firebaseRemoteConfig.activate()

                SharedPreferencesUtil.putSharedPreference(this, "RC_EMULATOR_CHECK", firebaseRemoteConfig.getBoolean("android_emulator_check"))

                SharedPreferencesUtil.putSharedPreference(this, "RC_ADMIXER_REMOVE_CHILD", firebaseRemoteConfig.getBoolean("android_admixer_remove_child"))

                SharedPreferencesUtil.putSharedPreference(this, "RC_ADMIXER_BANNER_REMOVE_CHILD", firebaseRemoteConfig.getBoolean("android_admixer_banner_remove_child"))
            }
        }
    }

    private fun requestExactAlarmPermission() {
        permissionAdapter.checkExactAlarm(supportFragmentManager, object : PermissionAdapter.OnPermissionListener {
            override fun isGranted() {
                requestOverlayPermission()
            }
        })
    }

    private fun requestOverlayPermission() {
        // The overlay request time is recorded before the prompt is shown.
        if (PermissionUtils.isCheckOverlayPermission(this)) {
            PermissionUtils.setOverlayPermissionTime(this)

            permissionAdapter.checkOverlay(supportFragmentManager, object : PermissionAdapter.OnPermissionListener {
                override fun isGranted() {
                }
            })
        }

        // This runs whether or not the overlay check passed.
        permissionAdapter.stopAppOpsManager()
    }

    private fun endUnLockAnimation() {
        viewDataBinding.lockScreenView.setOnTouchListener(null)
    }

    override fun setOverlayStatus(result: Boolean) {
        overlayLockStatus = result
    }

    override fun userUnLocking() {
        // Marking the overlay as locked and the user as unlocking before moving the task back
        // records that this exit came from a swipe.
        overlayLockStatus = true
        DLog.e("스와이프로 화면 해제")
        PrefLockscreen.setUserUnLocking(true)
        moveTaskToBack(true)
        // Zero animations make the move to the background happen without a visible transition.
        overridePendingTransition(0, 0)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection must precede super.onCreate so the presenters exist before any use.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        LockScreenTracking.reportLockScreen(LockScreenTracking.LOCKSCREEN_REPORT_ON_CREATE)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        HomeKeyUtils.samsung(this)

        // 잠금화면 위에 표시하고 키가드 해제
        val window = this@LockScreenActivityV2.window
        window.addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD or
                WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED)

        viewDataBinding = DataBindingUtil.setContentView(this, R.layout.activity_lockscreen_v2)
        presenter.takeView(this)
        adPresenter.takeView(this)
        ChangeMidnightRequestAPI.getAdmobCall(this)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The cash presenter attaches only on API 28; the outer M check is always true there.
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.P) {
                cashPresenter.takeView(this)
            }
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            presenter.refreshBatteryOptimizationPopupVisibility()
        }

        presenter.observeStopLockScreenService()
        presenter.observeLifecycle(lifecycle)
        presenter.observeScreenOn()
        presenter.obseveCheckTimerOtherActivity()
        presenter.checkIsTimeSettingAuto()

        // All handlers post to the main looper, so their runnables run on the UI thread.
        timerHandler = Handler(Looper.getMainLooper())
        lockingHandler = Handler(Looper.getMainLooper())
        recordHandler = Handler(Looper.getMainLooper())
        pieOrReleaseAdminCashRefreshHandler = Handler(Looper.getMainLooper())
        adReqTimeoutHandler = Handler(Looper.getMainLooper())

        // The companion keeps a static reference to this activity until it is replaced.
        Companion.lockScreenActivityV2Context = this

        initView()
        initMomentoSDK()
        initAdmixerBrowser()
        setBackground()
        setDebugView()


        // This formatter pattern gives times such as 09:05:03.120.
        mSimpleDateFormat = SimpleDateFormat("HH:mm:ss.SSS", Locale.KOREA)

        adPresenter.initView()

        setDrawerNews()

        //잠금화면 진입/이탈, ScreenOn 수신을 위한 리시버 등록
        var intentFilter = IntentFilter()
        // These custom actions are registered as not exported, so only broadcasts from this app
        // reach the receiver.
        intentFilter.addAction("com.dalrenex.Timetable2.InOfLockScreen")
        intentFilter.addAction("com.dalrenex.Timetable2.OutOfLockScreen")
        ContextCompat.registerReceiver(this, lockScreenInOutReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED)

        intentFilter = IntentFilter()
        intentFilter.addAction(Intent.ACTION_SCREEN_ON)
        registerReceiver(lockScreenStateCreateReceiver, intentFilter)

        AdManView.init(this, Handler(Looper.getMainLooper()))

        resetScreenOffTimeWithReplaceFragment()
    }

    private fun setDrawerNews() {
        // Removing before adding keeps the listener from being registered twice.
        viewDataBinding.dlNews.removeDrawerListener(this@LockScreenActivityV2)
        viewDataBinding.dlNews.addDrawerListener(this@LockScreenActivityV2)
    }

    override fun finishLockScreenAct() {
        finish()
    }

    override fun getScreenStatus(): Int {
        // A null or unrecognised presenter value collapses to 2; only 0 and 1 pass through
        // unchanged.
        val screenOnValue = presenter.screenOnValue ?: return 2
        return if (screenOnValue == 0 || screenOnValue == 1) {
            screenOnValue
        } else {
            2
        }
    }

    override fun getScreenOffTime(): Long? {
        // A missing extra yields 0; a null is returned only when there is no intent.
        return intent?.getLongExtra("Screen Off Time", 0)
    }

    override fun updateIntentScreenOffTime(screenOffTime: Long) {
        intent.putExtra("Screen Off Time", screenOffTime)
    }

    override fun getScreenOnTime(): Long? {
        return intent?.getLongExtra("Screen On Time", 0)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // The intent is replaced first so getScreenOffTime and getScreenOnTime read the newest
        // extras.
        setIntent(intent)

        intent?.apply {
            // Unless the intent says fever time finished, the fever time reset flag is set back to
            // false.
            if (!getBooleanExtra("feverTime finished", false))
                presenter.updateFeverTimeReset(false)

            if (hasExtra("Screen Status")) {
                presenter.updateScreenStatus(getIntExtra("Screen Status", 2))
            }

            // 상태바 잠금화면 아이콘 클릭 트래킹
            val statusBarClickedIcon = getStringExtra(LockScreenService.EXTRA_STATUSBAR_ICON_CLICKED) ?: LockScreenService.Companion.StatusBarClickedIcon.None.toString()
            // valueOf throws IllegalArgumentException for a string that matches no constant; a
            // missing extra falls back to None, so only an unknown value throws.
            when (LockScreenService.Companion.StatusBarClickedIcon.valueOf(statusBarClickedIcon)) {
                LockScreenService.Companion.StatusBarClickedIcon.LockScreenOn -> {
                    LockScreenTracking.statusBarLockscreenOnClick()
                }
                else -> {
                    // do nothing
                }
            }

            if (getBooleanExtra("isStart", false)) {
                addLog("onResume newIntent Start")
                adPresenter.userActionStart(LockScreenTracking.LOCKSCREEN_REPORT_ON_NEW_INTENT)
                // The flag is cleared on the stored intent so a later read of the same intent does
                // not start the user action again.
                putExtra("isStart", false)
            }
        }


        resetScreenOffTimeWithReplaceFragment()
    }

    private var lockingTimer: Runnable


    override fun lockingTimerStart() {
        // The delay is 300000 ms (five minutes) while the mission activity reports an SNS share in
        // progress, and 3000 ms otherwise.
        val timerDuration = if (MissionAlarmController.getInstanceMissionActivity()?.isIngShareSNS() == true) 300000L else 3000L

        // postDelayed does not cancel an earlier post, so calling this twice without
        // lockingTimerEnd queues lockingTimer twice.
        lockingHandler?.postDelayed(lockingTimer, timerDuration)

    }

    override fun lockingTimerEnd() {
        lockingHandler?.removeCallbacks(lockingTimer)
    }

    override fun showTimer() {
        DLog.e("checkTimerOtherActivity LockAct 타이머 시작")
        val lockScreenTimer = LockScreenHelper.getLockScreenTimer()
        // The configured lock screen timer is in seconds and is scaled to milliseconds; a missing
        // value or anything under 20000 ms falls back to 20000, so 5 becomes 20000 while 30 gives
        // 30000.
        val showTime: Int = (lockScreenTimer?.let { it * 1000 } ?: 20000).takeIf { it >= 20000 } ?: 20000

        DLog.e("TIMER IS : $showTime")

        presenter.trackingTimerStart()
        timerHandler?.postDelayed(timer, showTime.toLong())
    }

    override fun stopTimer() {
        DLog.e("checkTimerOtherActivity LockAct 타이머 중지")

        presenter.trackingTimerEnd()
        timerHandler?.removeCallbacks(timer)
    }

    companion object {
        internal var lockScreenActivityV2Context: LockScreenActivityV2? = null
    }


}
