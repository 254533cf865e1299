package com.dalrenex.timetable2.v2.lockscreen.v2.ui

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.PowerManager
import android.telephony.TelephonyManager
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import com.google.android.gms.ads.AdRequest
import com.google.firebase.perf.metrics.Trace
import com.veldatra.ads.Momento
import com.veldatra.ads.MomentoLogCallback
import com.dalrenex.timetable2.R
import com.dalrenex.timetable2.TSApplication
import com.dalrenex.timetable2.tracking.LockScreenTracking
import com.dalrenex.timetable2.util.AlarmController
import com.dalrenex.timetable2.util.CommonUtils
import com.dalrenex.timetable2.util.DLog
import com.dalrenex.timetable2.util.tspreference.PrefLockscreen
import com.dalrenex.timetable2.v2.base.BaseActivity
import com.dalrenex.timetable2.v2.debugmanager.DebugManagerUtils
import com.dalrenex.timetable2.v2.di.annotation.ActivityScoped
import com.dalrenex.timetable2.v2.lockscreen.utils.AdsUtils.ADState
import com.dalrenex.timetable2.v2.lockscreen.v2.ADTracking
import com.dalrenex.timetable2.v2.missionalarm.MissionAlarmController
import com.dalrenex.timetable2.v2.missionalarm.mission.MissionAlarmIngMissionActivity
import com.dalrenex.timetable2.v2.permission.PermissionAdapter
import com.dalrenex.timetable2.v2.utils.MinimalUtil
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

@ActivityScoped
class LockScreenActivityV2 : BaseActivity(), LockScreenActContract.View, LockScreenActCashContract.View, LockScreenActAdContract.View, DrawerLayout.DrawerListener {
    @Inject
    lateinit var presenter: LockScreenActPresenter

    private val job = Job()

    private var timer: Runnable? = null
    private var lockingTimer: Runnable? = null
    private var pieOrReleaseAdminCashRefreshRunnable: Runnable? = null
    private var recordTimer: Runnable? = null
    private val lockScreenStateReceiver: BroadcastReceiver
    private val lockScreenStateCreateReceiver: LockScreenStateCreateReceiver
    private val lockScreenInOutReceiver: BroadcastReceiver

    init {
        timer = Runnable {
            DLog.e("timer finished")
            LockScreenTracking.setLockScreenTracking("LockScreenOFF")
            val powerManager = getSystemService(Context.POWER_SERVICE) as PowerManager
            // Fever time is reset only when the screen is still on and the lock screen feature is
            // enabled. A timer that fires after the screen went off, or after the feature was
            // turned off, does nothing more than log.
            if (powerManager.isInteractive && PrefLockscreen.getHasLockscreen()) {
                // Skipped while this activity's inner resume flag is set, or while a mission alarm
                // or mission is running, so those flows keep their fever time.
                if (!isInnerOnResume && !MissionAlarmController.isIngAlarmOrMission()) {
                    presenter.updateFeverTimeReset(true)
                }
            }
        }

        lockingTimer = Runnable {
            DLog.e("start lockingTimer!!!!")
            val fragment: Fragment? = presenter.getTopFragment(supportFragmentManager, R.id.lockScreenContainer)
            if (fragment != null) {
                if (fragment is LockScreenFragment) {
                    // The check is made only while the main app activity is not live. If the app
                    // itself is in front, the user has already left the lock screen and no unlock
                    // alarm is needed.
                    val isCheckContainer = !TSApplication.isActivityLive()
                    // A focus end time of zero or less means no focus session is set, so there is
                    // nothing to alarm about.
                    if (isCheckContainer && fragment.getFocusEndTime_2() > 0) {
                        if (!isCallingStatus) {
                            if (PrefLockscreen.getUserUnLocking() == false) {
                                DLog.e("start 알람!!!!")

                                var isAdsIng = false
                                val missionAlarmIngMissionActivity = MissionAlarmController.getInstanceMissionActivity()
                                if (missionAlarmIngMissionActivity != null) {
                                    // Set while the mission screen is showing a rewarded video ad;
                                    // the unlock alarm is skipped then so it does not cut into the
                                    // ad.
                                    isAdsIng = missionAlarmIngMissionActivity.isStartRewardedVideoAd()
                                }

                                val isMissionActivityOnTop = MissionAlarmIngMissionActivity.isOnTop()
                                // The alarm fires only when no rewarded ad is running and the
                                // mission activity is not in front. Either one would leave the
                                // alarm sounding over a screen the user is already using.
                                if (!isAdsIng && !isMissionActivityOnTop) {
                                    val alarmController = AlarmController(this)
                                    alarmController.startUserNotUnlockAlarm()
                                }
                            }
                        }
                    }
                }
            }

            // Runs on every path, including when no alarm starts, so each run of lockingTimer
            // starts again from a "not unlocking" state.
            PrefLockscreen.setUserUnLocking(false)
        }

        pieOrReleaseAdminCashRefreshRunnable = Runnable {
            // The minimal lock screen shows no cash data, so the refresh is skipped entirely.
            if (MinimalUtil.isUseMinimalLockScreen()) {
                return@Runnable
            }

            if (CommonUtils.isPieOrReleaseAdminUser(this)) {
                // A non-debug admin build attaches this activity to the cash presenter before the
                // refresh, so the refreshed data has a view to land on.
                if (!DebugManagerUtils.isDebug() && DebugManagerUtils.isAdmin(this)) {
                    getCashPresenter().takeView(this)
                }
                getCashPresenter().pieOrReleaseAdminUserCashDataRefresh()
            }

            // The coroutine runs on the main dispatcher under this activity's job, so cancelling
            // job stops it with the activity. It runs only on API level 28 exactly.
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.P) {
                CoroutineScope(Dispatchers.Main + job).launch {
                    presenter.pieOrReleaseAdminCashRefresh(this@LockScreenActivityV2)
                }
            }
        }

        recordTimer = Runnable {
            // Clears the send-in-progress flag so the next phone-time record can be sent.
            isPhoneTimeSending = false
        }

        lockScreenStateReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent) {
                when (intent.action) {
                    // On each screen-on the permission, remote config and roulette reward state
                    // are checked again, because any of them may have changed while the screen was
                    // off.
                    Intent.ACTION_SCREEN_ON -> {
                        TSApplication.sendFirebaseLogEvent("screen_on_activity", null)
                        checkPermission()
                        setRemoteConfigValue()
                        checkRouletteReward()
                    }

                    TelephonyManager.ACTION_PHONE_STATE_CHANGED -> {
                        val phoneState = intent.getStringExtra(TelephonyManager.EXTRA_STATE)

                        when (phoneState) {
                            TelephonyManager.EXTRA_STATE_IDLE -> {
                                isCallingStatus = false
                                // When a call ends while the activity is resumed, the timer check
                                // runs at once. Otherwise only the call status is noted, so the
                                // check can wait until the activity comes back.
                                if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                                    presenter.checkOnResumeTimer()
                                } else {
                                    presenter.setCallStatus(true)
                                }
                            }
                            // Off-hook only marks the call as active. The timers were already
                            // stopped when the phone began to ring.
                            TelephonyManager.EXTRA_STATE_OFFHOOK -> isCallingStatus = true

                            TelephonyManager.EXTRA_STATE_RINGING -> {
                                // On an incoming ring the screen-on value is set to 1, timers are
                                // stopped and the pause path runs, as if the lock screen had lost
                                // focus.
                                presenter.setScreenOnValue(1)
                                stopTimer()
                                isCallingStatus = true
                                presenter.checkOnPauseTimer()
                            }
                        }
                    }
                }
            }
        }

        lockScreenStateCreateReceiver = LockScreenStateCreateReceiver()

        lockScreenInOutReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                val action = intent?.action ?: return
                // Broadcasts are ignored unless this activity is the inner lock screen. Other
                // instances then never stop its timers.
                if (!isInnerActivity) return
                when (action) {
                    "com.dalrenex.Timetable2.InOfLockScreen" -> stopTimer()
                    "com.dalrenex.Timetable2.OutOfLockScreen" -> {
                        // Leaving the lock screen runs the same pause handling as onPause.
                        // Entering it only stops the timers.
                        stopTimer()
                        presenter.checkOnPauseTimer()
                    }
                }
            }
        }
    }

    /**
     * These flags are in the companion object, so they are shared by every instance and outlive
     * any single activity. Receivers and other classes read isInnerActivity and isCallingStatus
     * directly.
     */
    companion object {
        var isInnerActivity = false
        private var isInnerOnResume = false
        var isCallingStatus = false
        private var isPhoneTimeSending = false
    }

    private val minimalFragment: MinimalFragment by lazy { MinimalFragment() }
    private val permissionAdapter: PermissionAdapter by lazy { PermissionAdapter(this) }

    var log: String = ""
    private var squareLog: String = ""

    private val adRequestBottom by lazy {
        AdRequest.Builder().build()
    }

    private var mADState: ADState = ADState.IDLE

    /*MezzoMedia*/
    private val MEZZO_MEDIA_BOTTOM_BANNER_WIDTH = 320
    private val MEZZO_MEDIA_BOTTOM_BANNER_HEIGHT = 50

    private var nimbusState = ""
    /**
     * The message code for the Nimbus timeout.
     */
    private var NIMBUS_TIMEOUT_WHAT = 0x214

    private var mMomentoLogCallback: MomentoLogCallback? = object : MomentoLogCallback() {
        override fun onDebugEvent(eventName: String?, bundle: Bundle?, prefix: String?) {
            addLog("Momento EventName : $eventName")
            // Tags each Momento debug event with the current bottom ad order, so it can be matched
            // to its place in the waterfall.
            ADTracking.adMomentoDebugTracking(eventName, bundle, prefix, getAdPresenter().getBottomAdOrder())
        }

        override fun onAdLogging(bundle: Bundle?, adLocation: String?) {
            bundle?.let {
                // The bundle may be null. It is logged only when present, and a missing "dsp" key
                // logs as null.
                addLog("Momento DSP : ${it.getString("dsp", null)}")
            }
        }
    }

    private var mMomentoLowLogCallback: MomentoLogCallback? = object : MomentoLogCallback() {
        override fun onDebugEvent(eventName: String?, bundle: Bundle?, prefix: String?) {
            addLog("Momento Native Low EventName : $eventName")
            ADTracking.adMomentoDebugTracking(eventName, bundle, prefix, getAdPresenter().getBottomAdOrder())
        }

        override fun onAdLogging(bundle: Bundle?, adLocation: String?) {
            bundle?.let {
                addLog("Momento DSP : ${it.getString("dsp", null)}")
            }
        }
    }

    /**
     * All of the ad timeout runnables below share one pattern. Each sets its network's timeout
     * flag, closes and clears that network's performance trace, and reads the timeout for its own
     * network. It then acts only if mADState still names that network. If not, the waterfall has
     * already moved on: the stale timeout is reported as not matched and nothing else changes. If
     * it matches, the state goes back to IDLE, that network's view is torn down where one exists,
     * and nextAdLoad() tries the next network.
     */
    internal var adCAULYTimeoutRunnable: Runnable? = Runnable {
        isTimeoutCauly = true
        val sspTimeout = getAdPresenter().getSSPTimeout("CAULY")
        mCaulyTimeoutTrace?.putAttribute("Result", "timeout")
        mCaulyTimeoutTrace?.stop()
        mCaulyTimeoutTrace = null
        // Without this state check, a late timeout would tear down an ad from another network and
        // skip ahead in the order.
        if (mADState != ADState.CAULY) {
            ADTracking.adReqTimeoutNotMatched("CAULY", mADState.toString(), getAdPresenter().getBottomAdOrder(), getAdPresenter().isActivityVisible(), sspTimeout)
            addLog("ad_timeout_not_matched : $mADState/CAULY")
        } else {
            addLog("ad_req_timeout_CAULY")
            ADTracking.adReqTimeout("CAULY", getAdPresenter().getBottomAdOrder(), getAdPresenter().isActivityVisible(), sspTimeout)
            // mADState is set to IDLE before the destroy and nextAdLoad calls. nextAdLoad then
            // starts from a clean state and does not see this network as still loading.
            mADState = ADState.IDLE
            destroyCAULY()
            nextAdLoad()
        }
    }

    internal var adCAULY_LTimeoutRunnable: Runnable? = Runnable {
        isTimeoutCaulyL = true
        // The timeout is read under the "CAULY" key, the same as the plain Cauly slot, and the
        // not-matched report also uses "CAULY". Only the matched report uses "CAULY_L".
        val sspTimeout = getAdPresenter().getSSPTimeout("CAULY")
        mCauly_LTimeoutTrace?.putAttribute("Result", "timeout")
        mCauly_LTimeoutTrace?.stop()
        mCauly_LTimeoutTrace = null
        if (mADState != ADState.CAULY_L) {
            ADTracking.adReqTimeoutNotMatched("CAULY", mADState.toString(), getAdPresenter().getBottomAdOrder(), getAdPresenter().isActivityVisible(), sspTimeout)
            addLog("ad_timeout_not_matched : $mADState/CAULY_L")
        } else {
            addLog("ad_req_timeout_CAULY_L")
            ADTracking.adReqTimeout("CAULY_L", getAdPresenter().getBottomAdOrder(), getAdPresenter().isActivityVisible(), sspTimeout)
            mADState = ADState.IDLE
            destroyCAULY_L()
            nextAdLoad()
        }
    }

    private val adCAULY_L_650TimeoutRunnable: Runnable = Runnable {
        isTimeoutCaulyL650 = true
        mCauly_L_650TimeoutTrace?.putAttribute("Result", "timeout")
        mCauly_L_650TimeoutTrace?.stop()
        mCauly_L_650TimeoutTrace = null

        // Here the trace is closed before the timeout is read. The order does not matter, since
        // the trace and the timeout lookup are separate.
        val sspTimeout = getAdPresenter().getSSPTimeout("CAULY_L_650")
        if (mADState != ADState.CAULY_L_650) {
            ADTracking.adReqTimeoutNotMatched("CAULY_L_650", mADState.toString(), getAdPresenter().getBottomAdOrder(), getAdPresenter().isActivityVisible(), sspTimeout)
            addLog("ad_timeout_not_matched : $mADState/CAULY_L_650")
        } else {
            addLog("ad_req_timeout_CAULY_L_650")
            ADTracking.adReqTimeout("CAULY_L_650", getAdPresenter().getBottomAdOrder(), getAdPresenter().isActivityVisible(), sspTimeout)
            mADState = ADState.IDLE
            destroyCAULY_L_650()
            nextAdLoad()
        }
    }

    private var adADMOBTimeoutRunnable: Runnable? = Runnable {
        isTimeoutAdmob = true
        val sspTimeout = getAdPresenter().getSSPTimeout("ADMOB")
        mAdmobTimeoutTrace?.putAttribute("Result", "timeout")
        mAdmobTimeoutTrace?.stop()
        mAdmobTimeoutTrace = null
        if (mADState != ADState.ADMOB) {
            ADTracking.adReqTimeoutNotMatched("ADMOB", mADState.toString(), getAdPresenter().getBottomAdOrder(), getAdPresenter().isActivityVisible(), sspTimeout)
            addLog("ad_timeout_not_matched : $mADState/ADMOB")
        } else {
            addLog("ad_req_timeout_ADMOB")
            ADTracking.adReqTimeout("ADMOB", getAdPresenter().getBottomAdOrder(), getAdPresenter().isActivityVisible(), sspTimeout)
            mADState = ADState.IDLE
            destroyADMOB()
            nextAdLoad()
        }
    }

    private var adADPIETimeoutRunnable: Runnable? = Runnable {
        isTimeoutAdpie = true
        val sspTimeout = getAdPresenter().getSSPTimeout("ADPIE")
        mAdpieTimeoutTrace?.putAttribute("Result", "timeout")
        mAdpieTimeoutTrace?.stop()
        mAdpieTimeoutTrace = null
        if (mADState != ADState.ADPIE) {
            ADTracking.adReqTimeoutNotMatched("ADPIE", mADState.toString(), getAdPresenter().getBottomAdOrder(), getAdPresenter().isActivityVisible(), sspTimeout)
            addLog("ad_timeout_not_matched : $mADState/ADPIE")
        } else {
            addLog("ad_req_timeout_ADPIE")
            ADTracking.adReqTimeout("ADPIE", getAdPresenter().getBottomAdOrder(), getAdPresenter().isActivityVisible(), sspTimeout)
            mADState = ADState.IDLE
            destroyADPIE()
            nextAdLoad()
        }
    }

    private var adADPIE_LTimeoutRunnable: Runnable? = Runnable {
        isTimeoutAdpieLarge = true
        val sspTimeout = getAdPresenter().getSSPTimeout("ADPIE_L")
        mAdpieLargeTimeoutTrace?.putAttribute("Result", "timeout")
        mAdpieLargeTimeoutTrace?.stop()
        mAdpieLargeTimeoutTrace = null
        if (mADState != ADState.ADPIE_L) {
            ADTracking.adReqTimeoutNotMatched("ADPIE_L", mADState.toString(), getAdPresenter().getBottomAdOrder(), getAdPresenter().isActivityVisible(), sspTimeout)
            addLog("ad_timeout_not_matched : $mADState/ADPIE_L")
        } else {
            addLog("ad_req_timeout_ADPIE_L")
            ADTracking.adReqTimeout("ADPIE_L", getAdPresenter().getBottomAdOrder(), getAdPresenter().isActivityVisible(), sspTimeout)
            mADState = ADState.IDLE
            destroyADPIE_L()
            nextAdLoad()
        }
    }

    internal var adADPIE_NTimeoutRunnable: Runnable? = Runnable {
        isTimeoutAdpieN = true
        val sspTimeout = getAdPresenter().getSSPTimeout("ADPIE_N")
        mADPIE_NTimeoutTrace?.putAttribute("Result", "timeout")
        mADPIE_NTimeoutTrace?.stop()
        mADPIE_NTimeoutTrace = null
        if (mADState != ADState.ADPIE_N) {
            ADTracking.adReqTimeoutNotMatched("ADPIE_N", mADState.toString(), getAdPresenter().getBottomAdOrder(), getAdPresenter().isActivityVisible(), sspTimeout)
            addLog("ad_timeout_not_matched : $mADState/ADPIE_N")
        } else {
            addLog("ad_req_timeout_ADPIE_N")
            ADTracking.adReqTimeout("ADPIE_N", getAdPresenter().getBottomAdOrder(), getAdPresenter().isActivityVisible(), sspTimeout)
            mADState = ADState.IDLE
            // No destroy call is made for ADPIE_N, MOMENTO variants or ADMIXER variants. Only the
            // state is reset before the next load.
            nextAdLoad()
        }
    }

    private var adADLIBTimeoutRunnable: Runnable? = Runnable {
        isTimeoutAdlib = true
        val sspTimeout = getAdPresenter().getSSPTimeout("ADLIB")
        mAdlibTimeoutTrace?.putAttribute("Result", "timeout")
        mAdlibTimeoutTrace?.stop()
        mAdlibTimeoutTrace = null
        if (mADState != ADState.ADLIB) {
            ADTracking.adReqTimeoutNotMatched("ADLIB", mADState.toString(), getAdPresenter().getBottomAdOrder(), getAdPresenter().isActivityVisible(), sspTimeout)
            addLog("ad_timeout_not_matched : $mADState/ADLIB")
        } else {
            addLog("ad_req_timeout_ADLIB")
            ADTracking.adReqTimeout("ADLIB", getAdPresenter().getBottomAdOrder(), getAdPresenter().isActivityVisible(), sspTimeout)
            mADState = ADState.IDLE
            destroyADLIB()
            nextAdLoad()
        }
    }

    private var adEXELBIDTimeoutRunnable: Runnable? = Runnable {
        isTimeoutExelbid = true
        val sspTimeout = getAdPresenter().getSSPTimeout("EXELBID")
        mExelbidTimeoutTrace?.putAttribute("Result", "timeout")
        mExelbidTimeoutTrace?.stop()
        mExelbidTimeoutTrace = null
        if (mADState != ADState.EXELBID) {
            ADTracking.adReqTimeoutNotMatched("EXELBID", mADState.toString(), getAdPresenter().getBottomAdOrder(), getAdPresenter().isActivityVisible(), sspTimeout)
            addLog("ad_timeout_not_matched : $mADState/EXELBID")
        } else {
            addLog("ad_req_timeout_EXELBID")
            ADTracking.adReqTimeout("EXELBID", getAdPresenter().getBottomAdOrder(), getAdPresenter().isActivityVisible(), sspTimeout)
            mADState = ADState.IDLE
            destroyEXELBID()
            nextAdLoad()
        }
    }

    private var adEXELBIDOTimeoutRunnable: Runnable? = Runnable {
        isTimeoutExelbidO = true
        val sspTimeout = getAdPresenter().getSSPTimeout("EXELBID_O")
        mExelbidOTimeoutTrace?.putAttribute("Result", "timeout")
        mExelbidOTimeoutTrace?.stop()
        mExelbidOTimeoutTrace = null
        if (mADState != ADState.EXELBID_O) {
            ADTracking.adReqTimeoutNotMatched("EXELBID_O", mADState.toString(), getAdPresenter().getBottomAdOrder(), getAdPresenter().isActivityVisible(), sspTimeout)
            addLog("ad_timeout_not_matched : $mADState/EXELBID_O")
        } else {
            addLog("ad_req_timeout_EXELBID_O")
            ADTracking.adReqTimeout("EXELBID_O", getAdPresenter().getBottomAdOrder(), getAdPresenter().isActivityVisible(), sspTimeout)
            mADState = ADState.IDLE
            destroyEXELBID_O()
            nextAdLoad()
        }
    }

    private var adCOUPANGTimeoutRunnable: Runnable? = Runnable {
        isTimeoutCoupang = true
        val sspTimeout = getAdPresenter().getSSPTimeout("COUPANG")
        mCoupangTimeoutTrace?.putAttribute("Result", "timeout")
        mCoupangTimeoutTrace?.stop()
        mCoupangTimeoutTrace = null
        if (mADState != ADState.COUPANG) {
            ADTracking.adReqTimeoutNotMatched("COUPANG", mADState.toString(), getAdPresenter().getBottomAdOrder(), getAdPresenter().isActivityVisible(), sspTimeout)
            addLog("ad_timeout_not_matched : $mADState/COUPANG")
        } else {
            addLog("ad_req_timeout_COUPANG")
            ADTracking.adReqTimeout("COUPANG", getAdPresenter().getBottomAdOrder(), getAdPresenter().isActivityVisible(), sspTimeout)
            mADState = ADState.IDLE
            destroyCOUPANG()
            nextAdLoad()
        }
    }

    private var adCOUPANGAdsTimeoutRunnable: Runnable? = Runnable {
        isTimeoutCoupangADS = true
        val sspTimeout = getAdPresenter().getSSPTimeout("COUPANG_ADS")
        mCoupangAdsTimeoutTrace?.putAttribute("Result", "timeout")
        mCoupangAdsTimeoutTrace?.stop()
        mCoupangAdsTimeoutTrace = null
        if (mADState != ADState.COUPANG_ADS) {
            ADTracking.adReqTimeoutNotMatched("COUPANG_ADS", mADState.toString(), getAdPresenter().getBottomAdOrder(), getAdPresenter().isActivityVisible(), sspTimeout)
            addLog("ad_timeout_not_matched : $mADState/COUPANG_ADS")
        } else {
            addLog("ad_req_timeout_COUPANG_ADS")
            ADTracking.adReqTimeout("COUPANG_ADS", getAdPresenter().getBottomAdOrder(), getAdPresenter().isActivityVisible(), sspTimeout)
            mADState = ADState.IDLE
            destroyCOUPANG_ADS()
            nextAdLoad()
        }
    }

    private var adMOMENTOTimeoutRunnable: Runnable? = Runnable {
        isTimeoutMomento = true
        val sspTimeout = getAdPresenter().getSSPTimeout("MOMENTO")
        mMomentoTimeoutTrace?.putAttribute("Result", "timeout")
        mMomentoTimeoutTrace?.stop()
        mMomentoTimeoutTrace = null
        if (mADState != ADState.MOMENTO) {
            ADTracking.adReqTimeoutNotMatched("MOMENTO", mADState.toString(), getAdPresenter().getBottomAdOrder(), getAdPresenter().isActivityVisible(), sspTimeout)
            addLog("ad_timeout_not_matched : $mADState/MOMENTO")
        } else {
            addLog("ad_req_timeout_MOMENTO")
            ADTracking.adReqTimeout("MOMENTO", getAdPresenter().getBottomAdOrder(), getAdPresenter().isActivityVisible(), sspTimeout)
            mADState = ADState.IDLE
            nextAdLoad()
        }
    }

    private var adMOMENTO_LTimeoutRunnable: Runnable? = Runnable {
        isTimeoutMomentoL = true
        val sspTimeout = getAdPresenter().getSSPTimeout("MOMENTO_L")
        mMomento_LTimeoutTrace?.putAttribute("Result", "timeout")
        mMomento_LTimeoutTrace?.stop()
        mMomento_LTimeoutTrace = null
        if (mADState != ADState.MOMENTO_L) {
            ADTracking.adReqTimeoutNotMatched("MOMENTO_L", mADState.toString(), getAdPresenter().getBottomAdOrder(), getAdPresenter().isActivityVisible(), sspTimeout)
            addLog("ad_timeout_not_matched : $mADState/MOMENTO_L")
        } else {
            addLog("ad_req_timeout_MOMENTO_L")
            ADTracking.adReqTimeout("MOMENTO_L", getAdPresenter().getBottomAdOrder(), getAdPresenter().isActivityVisible(), sspTimeout)
            mADState = ADState.IDLE
            nextAdLoad()
        }
    }

    private var adMOMENTO_NTimeoutRunnable: Runnable? = Runnable {
        isTimeoutMomentoN = true
        val sspTimeout = getAdPresenter().getSSPTimeout("MOMENTO_N")
        mMomento_NTimeoutTrace?.putAttribute("Result", "timeout")
        mMomento_NTimeoutTrace?.stop()
        mMomento_NTimeoutTrace = null
        if (mADState != ADState.MOMENTO_N) {
            ADTracking.adReqTimeoutNotMatched("MOMENTO_N", mADState.toString(), getAdPresenter().getBottomAdOrder(), getAdPresenter().isActivityVisible(), sspTimeout)
            addLog("ad_timeout_not_matched : $mADState/MOMENTO_N")
        } else {
            addLog("ad_req_timeout_MOMENTO_N")
            ADTracking.adReqTimeout("MOMENTO_N", getAdPresenter().getBottomAdOrder(), getAdPresenter().isActivityVisible(), sspTimeout)
            mADState = ADState.IDLE
            nextAdLoad()
        }
    }

    private var adMOMENTO_N_LowTimeoutRunnable: Runnable? = Runnable {
        isTimeoutMomentoNLow = true
        val sspTimeout = getAdPresenter().getSSPTimeout("MOMENTO_N_LOW")
        mMomento_N_LowTimeoutTrace?.putAttribute("Result", "timeout")
        mMomento_N_LowTimeoutTrace?.stop()
        mMomento_N_LowTimeoutTrace = null
        if (mADState != ADState.MOMENTO_N_LOW) {
            ADTracking.adReqTimeoutNotMatched("MOMENTO_N_LOW", mADState.toString(), getAdPresenter().getBottomAdOrder(), getAdPresenter().isActivityVisible(), sspTimeout)
            addLog("ad_timeout_not_matched : $mADState/MOMENTO_N_LOW")
        } else {
            addLog("ad_req_timeout_MOMENTO_N_LOW")
            ADTracking.adReqTimeout("MOMENTO_N_LOW", getAdPresenter().getBottomAdOrder(), getAdPresenter().isActivityVisible(), sspTimeout)
            mADState = ADState.IDLE
            nextAdLoad()
        }
    }

    private var adMOMENTO_N_V2TimeoutRunnable: Runnable? = Runnable {
        isTimeoutMomentoNV2 = true
        mMOMENTO_N_V2TimeoutTrace?.putAttribute("Result", "timeout")
        mMOMENTO_N_V2TimeoutTrace?.stop()
        mMOMENTO_N_V2TimeoutTrace = null

        val sspTimeout = getAdPresenter().getSSPTimeout("MOMENTO_N_V2")
        // These values are read once and used by both branches, so both reports get the same
        // values.
        val bottomAdOrder = getAdPresenter().getBottomAdOrder()
        val isActivityVisible = getAdPresenter().isActivityVisible()

        if (mADState != ADState.MOMENTO_N_V2) {
            ADTracking.adReqTimeoutNotMatched("MOMENTO_N_V2", mADState.toString(), bottomAdOrder, isActivityVisible, sspTimeout)
            addLog("ad_timeout_not_matched : $mADState/MOMENTO_N_V2")
        } else {
            addLog("ad_req_timeout_MOMENTO_N_V2")
            ADTracking.adReqTimeout("MOMENTO_N_V2", bottomAdOrder, isActivityVisible, sspTimeout)
            mADState = ADState.IDLE
            nextAdLoad()
        }
    }

    internal var adApplovin_max_N_TimeoutRunnable: Runnable? = Runnable {
        isTimeoutApplovinMax = true
        val sspTimeout = getAdPresenter().getSSPTimeout("APPLOVIN_MAX_N")
        mApplovin_MAX_NTimeoutTrace?.putAttribute("Result", "timeout")
        mApplovin_MAX_NTimeoutTrace?.stop()
        mApplovin_MAX_NTimeoutTrace = null
        if (mADState != ADState.APPLOVIN_MAX_N) {
            ADTracking.adReqTimeoutNotMatched("APPLOVIN_MAX_N", mADState.toString(), getAdPresenter().getBottomAdOrder(), getAdPresenter().isActivityVisible(), sspTimeout)
            addLog("ad_timeout_not_matched : $mADState/APPLOVIN_MAX_N")
        } else {
            addLog("ad_req_timeout_APPLOVIN_MAX_N")
            ADTracking.adReqTimeout("APPLOVIN_MAX_N", getAdPresenter().getBottomAdOrder(), getAdPresenter().isActivityVisible(), sspTimeout)
            mADState = ADState.IDLE
            destroyAPPLOVINMaxNative()
            nextAdLoad()
        }
    }

    internal var adMezzoMediaTimeoutRunnable: Runnable? = Runnable {
        isTimeoutMezzoMedia = true
        val sspTimeout = getAdPresenter().getSSPTimeout("MEZZOMEDIA")
        mMezzoMediaTimeoutTrace?.putAttribute("Result", "timeout")
        mMezzoMediaTimeoutTrace?.stop()
        mMezzoMediaTimeoutTrace = null
        if (mADState != ADState.MEZZOMEDIA) {
            ADTracking.adReqTimeoutNotMatched("MEZZOMEDIA", mADState.toString(), getAdPresenter().getBottomAdOrder(), getAdPresenter().isActivityVisible(), sspTimeout)
            addLog("ad_timeout_not_matched : $mADState/MEZZOMEDIA")
        } else {
            addLog("ad_req_timeout_MEZZOMEDIA")
            ADTracking.adReqTimeout("MEZZOMEDIA", getAdPresenter().getBottomAdOrder(), getAdPresenter().isActivityVisible(), sspTimeout)
            mADState = ADState.IDLE
            destroyMEZZOMEDIA()
            nextAdLoad()
        }
    }

    internal var adNIMBUS_NTimeoutRunnable: Runnable? = Runnable {
        isTimeoutNimbusN = true
        val sspTimeout = getAdPresenter().getSSPTimeout("NIMBUS_N")
        nimbus_NTimeoutTrace?.putAttribute("Result", "timeout")
        nimbus_NTimeoutTrace?.stop()
        nimbus_NTimeoutTrace = null
        // Nimbus is the one network whose view is destroyed before the state check. Its ad is torn
        // down even when the timeout no longer matches the current state.
        destroyNIMBUS_N()
        if (mADState != ADState.NIMBUS_N) {
            ADTracking.adReqTimeoutNotMatched("NIMBUS_N", mADState.toString(), getAdPresenter().getBottomAdOrder(), getAdPresenter().isActivityVisible(), sspTimeout)
            addLog("ad_timeout_not_matched : $mADState/NIMBUS_N")
        } else {
            addLog("ad_req_timeout_NIMBUS_N")
            ADTracking.adReqTimeout("NIMBUS_N", getAdPresenter().getBottomAdOrder(), getAdPresenter().isActivityVisible(), sspTimeout)
            mADState = ADState.IDLE
            nextAdLoad()
        }
    }

    internal var adLiftoff50TimeoutRunnable: Runnable? = Runnable {
        isTimeoutLiftOff50 = true
        val sspTimeout = getAdPresenter().getSSPTimeout("LIFTOFF50")
        liftoff50TimeoutTrace?.putAttribute("Result", "timeout")
        liftoff50TimeoutTrace?.stop()
        liftoff50TimeoutTrace = null
        if (mADState != ADState.LIFTOFF50) {
            ADTracking.adReqTimeoutNotMatched("LIFTOFF50", mADState.toString(), getAdPresenter().getBottomAdOrder(), getAdPresenter().isActivityVisible(), sspTimeout)
            addLog("ad_timeout_not_matched : $mADState/LIFTOFF50")
        } else {
            addLog("ad_req_timeout_LIFTOFF50")
            ADTracking.adReqTimeout("LIFTOFF50", getAdPresenter().getBottomAdOrder(), getAdPresenter().isActivityVisible(), sspTimeout)
            mADState = ADState.IDLE
            destroyLiftoff50()
            nextAdLoad()
        }
    }

    internal var adADMIXERTimeoutRunnable: Runnable? = Runnable {
        isTimeoutAdMixer = true
        val sspTimeout = getAdPresenter().getSSPTimeout("ADMIXER")
        mAdMixerTimeoutTrace?.putAttribute("Result", "timeout")
        mAdMixerTimeoutTrace?.stop()
        mAdMixerTimeoutTrace = null
        if (mADState != ADState.ADMIXER) {
            ADTracking.adReqTimeoutNotMatched("ADMIXER", mADState.toString(), getAdPresenter().getBottomAdOrder(), getAdPresenter().isActivityVisible(), sspTimeout)
            addLog("ad_timeout_not_matched : $mADState/ADMIXER")
        } else {
            addLog("ad_req_timeout_ADMIXER")
            ADTracking.adReqTimeout("ADMIXER", getAdPresenter().getBottomAdOrder(), getAdPresenter().isActivityVisible(), sspTimeout)
            mADState = ADState.IDLE
            nextAdLoad()
        }
    }

    internal var adADMIXER50TimeoutRunnable: Runnable? = Runnable {
        isTimeoutAdMixer50 = true
        val sspTimeout = getAdPresenter().getSSPTimeout("ADMIXER50")
        mAdMixer50TimeoutTrace?.putAttribute("Result", "timeout")
        mAdMixer50TimeoutTrace?.stop()
        mAdMixer50TimeoutTrace = null
        if (mADState != ADState.ADMIXER50) {
            ADTracking.adReqTimeoutNotMatched("ADMIXER50", mADState.toString(), getAdPresenter().getBottomAdOrder(), getAdPresenter().isActivityVisible(), sspTimeout)
            addLog("ad_timeout_not_matched : $mADState/ADMIXER50")
        } else {
            addLog("ad_req_timeout_ADMIXER50")
            ADTracking.adReqTimeout("ADMIXER50", getAdPresenter().getBottomAdOrder(), getAdPresenter().isActivityVisible(), sspTimeout)
            mADState = ADState.IDLE
            nextAdLoad()
        }
    }

    internal var adADMIXER100TimeoutRunnable: Runnable? = Runnable {
        isTimeoutAdMixer100 = true
        val sspTimeout = getAdPresenter().getSSPTimeout("ADMIXER100")
        mAdMixer100TimeoutTrace?.putAttribute("Result", "timeout")
        mAdMixer100TimeoutTrace?.stop()
        mAdMixer100TimeoutTrace = null
        if (mADState != ADState.ADMIXER100) {
            ADTracking.adReqTimeoutNotMatched("ADMIXER100", mADState.toString(), getAdPresenter().getBottomAdOrder(), getAdPresenter().isActivityVisible(), sspTimeout)
            addLog("ad_timeout_not_matched : $mADState/ADMIXER100")
        } else {
            addLog("ad_req_timeout_ADMIXER100")
            ADTracking.adReqTimeout("ADMIXER100", getAdPresenter().getBottomAdOrder(), getAdPresenter().isActivityVisible(), sspTimeout)
            mADState = ADState.IDLE
            nextAdLoad()
        }
    }

    /**
     * Each trace is non-null only while its network's request is in flight. The timeout runnable
     * stops it with Result=timeout and then sets it to null, so it is never stopped twice.
     */
    private var mADPIE_NTimeoutTrace: Trace? = null
    private var mAdpieLargeTimeoutTrace: Trace? = null
    private var mAdpieTimeoutTrace: Trace? = null
    private var mAdlibTimeoutTrace: Trace? = null
    private var mAdmobTimeoutTrace: Trace? = null
    private var mCauly_LTimeoutTrace: Trace? = null
    private var mCauly_L_650TimeoutTrace: Trace? = null
    private var mCaulyTimeoutTrace: Trace? = null
    /**
     * Each timeout flag is set to true when that network's timeout fires. The flag stays set
     * whether or not the timeout matched the current state.
     */
    private var isTimeoutExelbid = false
    private var isTimeoutExelbidO = false
    private var isTimeoutLiftOff50 = false
    private var isTimeoutCoupangADS = false
    private var isTimeoutCoupang = false
    private var isTimeoutCauly = false
    private var isTimeoutCaulyL = false
    private var isTimeoutCaulyL650 = false
    private var isTimeoutAdmob = false
    private var isTimeoutAdpie = false
    private var isTimeoutAdpieLarge = false
    private var isTimeoutAdpieN = false
    private var isTimeoutAdlib = false
    private var isTimeoutMezzoMedia = false
    private var isTimeoutNimbusN = false
    private var isTimeoutMomento = false
    private var isTimeoutMomentoL = false
    private var isTimeoutMomentoN = false
    private var isTimeoutMomentoNLow = false
    private var isTimeoutMomentoNV2 = false
    private var isTimeoutApplovinMax = false
    private var isTimeoutAdMixer = false
    private var isTimeoutAdMixer50 = false
    private var isTimeoutAdMixer100 = false
    private var isMomentoClick = false
    private var isAdmin = false

    private var mExelbidOTimeoutTrace: Trace? = null
    private var mExelbidTimeoutTrace: Trace? = null
    private var liftoff50TimeoutTrace: Trace? = null
    private var mCoupangAdsTimeoutTrace: Trace? = null
    private var mCoupangTimeoutTrace: Trace? = null
    private var mMOMENTO_N_V2TimeoutTrace: Trace? = null
    private var mMomento_NTimeoutTrace: Trace? = null
    private var mMomento_N_LowTimeoutTrace: Trace? = null
    private var mMomento_LTimeoutTrace: Trace? = null
    private var mMomentoTimeoutTrace: Trace? = null
    private var mMezzoMediaTimeoutTrace: Trace? = null
    private var mApplovin_MAX_NTimeoutTrace: Trace? = null
    private var mAdMixerTimeoutTrace: Trace? = null
    private var mAdMixer50TimeoutTrace: Trace? = null
    private var mAdMixer100TimeoutTrace: Trace? = null
    private var nimbus_NTimeoutTrace: Trace? = null

    // Waits for the keyguard to go away, then reopens the lost Momento ad; retries up to 10 times.
    private var mMomentoClickHandler: Handler? = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                KEYGUARD_CHECK_MESSAGE -> {
                    var retry: Int = 0
                    // The retry count is carried in msg.obj. The first message carries none, so
                    // counting starts at 0.
                    if (msg.obj != null) {
                        // parseInt throws if obj is anything other than a decimal integer. This
                        // handler always posts an Int, whose toString parses back exactly.
                        retry = Integer.parseInt(msg.obj.toString())
                    }

                    // Once the keyguard is gone, the click flag is cleared before the ad is
                    // reopened. A click after this starts a new cycle.
                    if (!isKeyguardLock()) {
                        isMomentoClick = false
                        Momento.retryOpenLostAd(this@LockScreenActivityV2)
                    } else if (retry < 10) {
                        this.sendMessageDelayed(this.obtainMessage(KEYGUARD_CHECK_MESSAGE, retry + 1), KEYGUARD_CHECK_DELAY.toLong())
                    }
                }
            }
        }
    }
}
