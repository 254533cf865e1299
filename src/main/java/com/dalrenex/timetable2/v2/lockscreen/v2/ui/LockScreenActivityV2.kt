package com.dalrenex.timetable2.v2.lockscreen.v2.ui

import android.annotation.SuppressLint
import android.app.KeyguardManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Handler
import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.valtator.render.AdController
import com.airbnb.lottie.LottieComposition
import com.applovin.mediation.MaxAd
import com.applovin.mediation.nativeAds.MaxNativeAdLoader
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.coupang.ads.view.banner.AdsBannerView
import com.gomfactory.adpie.sdk.AdView
import com.gomfactory.adpie.sdk.NativeAd
import com.google.firebase.perf.metrics.Trace
import com.mmc.man.view.AdManView
import com.mocoplex.adlib.AdlibManager
import com.veldatra.ads.MomentoLogCallback
import com.dalrenex.timetable2.BuildConfig
import com.dalrenex.timetable2.R
import com.dalrenex.timetable2.databinding.ActivityLockscreenV2Binding
import com.dalrenex.timetable2.v2.base.BaseActivity
import com.dalrenex.timetable2.v2.di.annotation.ActivityScoped
import com.dalrenex.timetable2.v2.lockscreen.utils.AdsUtils
import com.dalrenex.timetable2.v2.lockscreen.utils.UnlockBackgroundUtil
import com.dalrenex.timetable2.v2.lockscreen.v2.adview.AdmixerNoTimeoutBannerAdView
import com.dalrenex.timetable2.v2.lockscreen.v2.adview.AdmixerNoTimeoutNativeAdView
import com.dalrenex.timetable2.v2.lockscreen.v2.adview.CustomCaulyLargeView
import com.dalrenex.timetable2.v2.lockscreen.v2.adview.CustomCaulyView
import com.dalrenex.timetable2.v2.lockscreen.v2.adview.ExelbidBannerView
import com.dalrenex.timetable2.v2.lockscreen.v2.adview.MomentoNativeView
import com.vungle.ads.BannerAd
import com.vungle.ads.BannerView
import java.text.SimpleDateFormat
import javax.inject.Inject
import kotlinx.coroutines.Job

@ActivityScoped
class LockScreenActivityV2 : BaseActivity(),
    LockScreenActContract.View,
    LockScreenActCashContract.View,
    LockScreenActAdContract.View,
    DrawerLayout.DrawerListener {
    @Inject
    lateinit var cashPresenter: LockScreenActCashPresenter

    @Inject
    lateinit var presenter: LockScreenActPresenter

    @Inject
    lateinit var adPresenter: LockScreenActAdPresenter

    private var screenUnlockBackgroundUtil: UnlockBackgroundUtil? = null

    private var mKeyguardManager: KeyguardManager? = null  // 현재 키가드(락스크린) 매니져
    private var mMezzoMediaView: AdManView? = null
    private var mHouseView: ImageView? = null
    private var mCaulyAdView: CustomCaulyView? = null
    private var mCaulyLargeAdView: CustomCaulyLargeView? = null
    private var mCaulyLarge650AdView: CustomCaulyLargeView? = null
    private var mAdmobView: com.google.android.gms.ads.AdView? = null
    private var mApplovinMaxNativeView: MaxNativeAdView? = null
    private var mApplovinMaxAd: MaxAd? = null
    private var mApplovinMaxLoader: MaxNativeAdLoader? = null
    private var mAdlibManager: AdlibManager? = null
    private var mAdlibView: View? = null
    internal var mAdMixerView: AdmixerNoTimeoutNativeAdView? = null
    private var mAdMixer50View: AdmixerNoTimeoutBannerAdView? = null
    private var mAdMixer100View: AdmixerNoTimeoutBannerAdView? = null
    internal var mAdPieNativeView: View? = null
    private var mAdPieNativeAd: NativeAd? = null // current nativeAd object
    private var mAdPieView: AdView? = null
    private var mAdPieLargeView: AdView? = null
    private var mExelBidOView: ExelbidBannerView? = null
    private var mExelBidView: ExelbidBannerView? = null
    private var mCoupangAdView: AdsBannerView? = null
    private var mCoupangView: WebView? = null
    private var mMomentoView: com.veldatra.services.banner.ads.view.BannerView? = null
    private var mMomentoLargeView: com.veldatra.services.banner.ads.view.BannerView? = null
    private var mMomentoNativeView: MomentoNativeView? = null
    private var mMomentoNativeLowView: MomentoNativeView? = null
    private var mMomentoNativeV2View: MomentoNativeView? = null
    private var mMomentoLogCallback: MomentoLogCallback? = null
    private var mMomentoLowLogCallback: MomentoLogCallback? = null
    private var mMezzoMediaTimeoutTrace: Trace? = null
    private var mCaulyTimeoutTrace: Trace? = null
    private var mCauly_LTimeoutTrace: Trace? = null
    private var mCauly_L_650TimeoutTrace: Trace? = null

    private var mAdmobTimeoutTrace: Trace? = null
    private var mAdpieTimeoutTrace: Trace? = null
    private var mAdpieLargeTimeoutTrace: Trace? = null
    internal var mADPIE_NTimeoutTrace: Trace? = null
    private var mAdlibTimeoutTrace: Trace? = null
    internal var mAdMixerTimeoutTrace: Trace? = null
    private var mAdMixer50TimeoutTrace: Trace? = null
    private var mAdMixer100TimeoutTrace: Trace? = null
    private var mExelbidOTimeoutTrace: Trace? = null
    private var mExelbidTimeoutTrace: Trace? = null
    private var mCoupangTimeoutTrace: Trace? = null
    private var mCoupangAdsTimeoutTrace: Trace? = null
    private var mMomentoTimeoutTrace: Trace? = null
    private var mMomento_LTimeoutTrace: Trace? = null
    private var mMomento_NTimeoutTrace: Trace? = null
    private var mMomento_N_LowTimeoutTrace: Trace? = null
    private var mMOMENTO_N_V2TimeoutTrace: Trace? = null
    private var mApplovin_MAX_NTimeoutTrace: Trace? = null
    private var liftoff50Ad: BannerAd? = null
    private var liftoff50View: BannerView? = null
    private var liftoff50TimeoutTrace: Trace? = null

    private var overlayLockStatus: Boolean = false
    private var mOnDrawerOpen = false

    /**
     * Index into adRequestBottom; it must stay below that array's size, which is 15 or 8 depending
     * on compact mode.
     */
    private var mBottomAdIndex: Int = 0
    /**
     * Computed once on first access and then fixed for the life of the activity, so a later change
     * in compact mode does not rebuild the slot list.
     */
    private val adRequestBottom: IntArray by lazy {
        // On a compact display every bottom ad slot is kept; otherwise only the even-indexed
        // entries survive the filter below, so the 15 slots shrink to 8 (indices 0, 2, 4, ...,
        // 14). Reordering the lists therefore changes which slots are dropped, not just their
        // order.
        val div = if (isCompactMode(this)) 1 else 2
        // Both flavor branches currently list the same slot IDs in the same order; a change for
        // one flavor has to be made in its own branch, since the else branch covers every flavor
        // except "overseas".
        when (BuildConfig.FLAVOR) {
            "overseas" -> intArrayOf(
                R.id.layout_cauly,
                R.id.layout_chartboost,
                R.id.layout_custom_adpie,
                R.id.layout_adlib,
                R.id.layout_adMixer_50,
                R.id.layout_adMixer_100,
                R.id.layout_exelbid,
                R.id.layout_adpie,
                R.id.layout_momento,
                R.id.layout_lotus,
                R.id.layout_exelbid_order,
                R.id.layout_cauly_L,
                R.id.layout_admob,
                R.id.layout_liftoff50,
                R.id.layout_iron,
            )
            else -> intArrayOf(
                R.id.layout_cauly,
                R.id.layout_chartboost,
                R.id.layout_custom_adpie,
                R.id.layout_adlib,
                R.id.layout_adMixer_50,
                R.id.layout_adMixer_100,
                R.id.layout_exelbid,
                R.id.layout_adpie,
                R.id.layout_momento,
                R.id.layout_lotus,
                R.id.layout_exelbid_order,
                R.id.layout_cauly_L,
                R.id.layout_admob,
                R.id.layout_liftoff50,
                R.id.layout_iron,
            )
        }.toList().filterIndexed { index, _ -> index % div == 0}.toIntArray()
    }

    private var lockingHandler: Handler? = null
    private var lockingTimer: Runnable? = null

    private var recordHandler: Handler? = null
    private var recordTimer: Runnable? = null

    private var timerHandler: Handler? = null
    private var timer: Runnable? = null

    private var isTimeoutMezzoMedia : Boolean = false
    private var isTimeoutCauly : Boolean = false
    private var isTimeoutCaulyL : Boolean = false
    private var isTimeoutCaulyL650 : Boolean = false
    private var isTimeoutCoupang : Boolean = false
    private var isTimeoutCoupangADS : Boolean = false
    private var isTimeoutExelbid : Boolean = false
    private var isTimeoutExelbidO : Boolean = false
    internal var isTimeoutAdMixer : Boolean = false
    private var isTimeoutAdMixer50 : Boolean = false
    private var isTimeoutAdMixer100 : Boolean = false
    private var isTimeoutAdlib : Boolean = false
    private var isTimeoutAdmob : Boolean = false
    internal var isTimeoutAdpieN : Boolean = false
    private var isTimeoutAdpie: Boolean = false
    private var isTimeoutAdpieLarge : Boolean = false
    internal lateinit var mADState: AdsUtils.ADState

    /**
     * Requested banner size for the bottom MezzoMedia slot, 360 wide by 50 high.
     */
    private val MEZZO_MEDIA_BOTTOM_BANNER_WIDTH = 360
    private val MEZZO_MEDIA_BOTTOM_BANNER_HEIGHT = 50

    /**
     * One Job per activity instance, so cancelling it ends only the coroutines started from this
     * screen.
     */
    private val job = Job()

    internal var adReqTimeoutHandler: Handler? = null
    private var pieOrReleaseAdminCashRefreshHandler: Handler? = null
    private var pieOrReleaseAdminCashRefreshRunnable: Runnable? = null
    private var nimbusNController: AdController? = null
    private var nimbusState: String? = null
    private var nimbus_NTimeoutTrace: Trace? = null
    /**
     * Message code used to tell the Nimbus timeout apart on a shared Handler; it starts at 0, so
     * it may clash with other messages that also use 0 until it is set.
     */
    private var NIMBUS_TIMEOUT_WHAT: Int = 0
    private var nimbusResponseNetwork: String? = null

    private var isMomentoClick: Boolean = false

    private var mSimpleDateFormat : SimpleDateFormat? = null

    private var mNoticeDialog: AlertDialog? = null
    private var usageDialog: AlertDialog? = null

    // 각광고사별 타임아웃 핸들러 사용함
    private var adCAULYTimeoutRunnable: Runnable? = null
    private var adCAULY_LTimeoutRunnable: Runnable? = null
    /**
     * Unlike the other timeout runnables, this one is non-null and empty, so posting or removing
     * it has no effect.
     */
    private val adCAULY_L_650TimeoutRunnable = Runnable { }
    private var adADMOBTimeoutRunnable: Runnable? = null
    private var adADPIETimeoutRunnable: Runnable? = null
    private var adADPIE_LTimeoutRunnable: Runnable? = null
    internal var adADPIE_NTimeoutRunnable: Runnable? = null
    private var adADLIBTimeoutRunnable: Runnable? = null
    private var adEXELBIDTimeoutRunnable: Runnable? = null
    private var adEXELBIDOTimeoutRunnable: Runnable? = null
    private var adCOUPANGTimeoutRunnable: Runnable? = null
    private var adCOUPANGAdsTimeoutRunnable: Runnable? = null
    private var adMOMENTOTimeoutRunnable: Runnable? = null
    private var adMOMENTO_LTimeoutRunnable: Runnable? = null
    private var adMOMENTO_NTimeoutRunnable: Runnable? = null
    private var adMOMENTO_N_LowTimeoutRunnable: Runnable? = null
    private var adMOMENTO_N_V2TimeoutRunnable: Runnable? = null
    private var adApplovin_max_N_TimeoutRunnable: Runnable? = null
    private var adMezzoMediaTimeoutRunnable: Runnable? = null
    private var adNIMBUS_NTimeoutRunnable:Runnable? = null
    private var adLiftoff50TimeoutRunnable: Runnable? = null
    internal var adADMIXERTimeoutRunnable: Runnable? = null
    private var adADMIXER50TimeoutRunnable: Runnable? = null
    private var adADMIXER100TimeoutRunnable: Runnable? = null
    private var mMomentoClickHandler: Handler? = null
    private var isAdmin = false
    private var isAdminBottomVisible = false
    private var isAdminSquareVisible = false
    private var isTimeoutMomento: Boolean = false
    private var isTimeoutMomentoL: Boolean = false
    private var isTimeoutMomentoN: Boolean = false
    private var isTimeoutMomentoNLow: Boolean = false
    private var isTimeoutMomentoNV2 : Boolean = false
    private var isTimeoutLiftOff50 : Boolean = false
    private var isTimeoutApplovinMax : Boolean = false
    private var isTimeoutNimbusN : Boolean = false

         private var hourglassAnimationCache: LottieComposition? = null

    private var debugKeySettingDialog: AlertDialog? = null

    /**
     * Initializing the toolbar is a side effect of the first access to this fragment, so the
     * toolbar is set only once the fragment is first needed.
     */
    private val minimalFragment: MinimalFragment by lazy {
        initToolbar(binding.toolbar, getString(R.string.string_description_option), true)
        return@lazy MinimalFragment.newInstance()
    }

    private val permissionAdapter: PermissionAdapter by lazy {
                        // Built once on first use and passed to the adapter; the entries and their
                        // order decide which permission rows appear and in what order.
                        val permissionList: ArrayList<PERMISSION>
        if (isSupportOS(Build.VERSION_CODES.Q)) {
                        permissionList = ArrayList(listOf(
                    PERMISSION.AUTO_START,
                    PERMISSION.BATTERY_OPTIMIZATION,
                    PERMISSION.OVERLAY,
                    PERMISSION.NOTIFICATION,
                    PERMISSION.AD_ID
                ))
                        // Usage-stats access is only offered in debug builds, on every OS level.
                        if (BuildConfig.DEBUG) {
                permissionList.addAll(listOf(
                    PERMISSION.USAGE_STATS
                                )
                )
                    }
        } else {
                        permissionList = ArrayList(listOf(
                    PERMISSION.AUTO_START,
                    PERMISSION.BATTERY_OPTIMIZATION,
                    PERMISSION.OVERLAY,
                    PERMISSION.AD_ID
                    ))
            // In debug builds below Q, AD_ID is appended a second time after the base list already
            // holds it, so the adapter receives that entry twice.
            if (BuildConfig.DEBUG) {
                permissionList.addAll(listOf(
                    PERMISSION.USAGE_STATS,
                    PERMISSION.NOTIFICATION,
                    PERMISSION.AD_ID)
                )
                    }
        }
        return@lazy PermissionAdapter(permissionList, View.OnClickListener {
                                // The click target's tag is expected to hold its ViewHolder, and
                                // the item view type is compared against each PERMISSION value. A
                                // missing or non-ViewHolder tag yields null and matches no branch,
                                // so the click does nothing.
                                when ((it.tag as? ViewHolder)?.getItemViewType()) {
                                    PERMISSION.AUTO_START.value -> {
                                        DonoreRepo.trackV2Event("PermissionAutoStart")
                                        // Started without a new-task flag so the settings screen
                                        // stacks on this activity's task.
                                        goToAutoStart(createNewTaskFlag = false)
                                    }
                                    PERMISSION.BATTERY_OPTIMIZATION.value -> {
                                        DonoreRepo.trackV2Event("PermissionBackground")
                                        // The battery-optimization screen is opened only when the
                                        // check reports true; otherwise the click is tracked but
                                        // nothing else happens.
                                        if (unDozeWhitelistApps(this))
                                            goToBatteryOptimization(createNewTaskFlag = false)
                                    }
                                    PERMISSION.OVERLAY.value -> {
                                        DonoreRepo.trackV2Event("PermissionOverlay")
                                        // The overlay settings screen is skipped when the
                                        // wallpaper is visible or overlay permission is already
                                        // granted.
                                        if (!isWallpaperVisible() && !isOverlayEnabled())
                                            startOverlayManageActivity()
                                    }
                                    PERMISSION.AD_ID.value -> {
                                        DonoreRepo.trackV2Event("PermissionAdId")
                                        startAdIdActivity()
                                    }
                                    PERMISSION.USAGE_STATS.value -> {
                                        DonoreRepo.trackV2Event("PermissionUsage")
                                        startUsagePermissionActivity()
                                    }
                                    PERMISSION.NOTIFICATION.value -> {
                                        DonoreRepo.trackV2Event("PermissionNoti")
                                        // When the vendor supports a notification listener that is
                                        // not yet enabled, the permission screen is opened; in
                                        // every other case observeOnReStarted runs instead.
                                        if (isSupportedNotificationListenerByVendor() && !isNotificationServiceEnabled())
                                            startNotificationListenerPermissionActivity()
                                        else
                                            observeOnReStarted()
                                    }
                                }
                            }
        )
    }



    private var log: String? = null
    private var squareLog: String? = null

    lateinit var viewDataBinding: ActivityLockscreenV2Binding

    companion object {
        private const val KEYGUARD_CHECK_MESSAGE = 7122 // 키가드체크 Message
        private const val KEYGUARD_CHECK_DELAY = 1000L

        const val EXTRA_IS_START = "isStart"
        const val EXTRA_IS_LOCKING = "isLocking"

        /**
         * A static reference to the live activity; only this class can assign it, and it holds the
         * activity, so it must be cleared when the activity goes away.
         */
        @SuppressLint("StaticFieldLeak")
        @JvmStatic
        var lockScreenActivityV2Context: LockScreenActivityV2? = null
            private set

        /**
         * Process-wide flags shared through the companion object; every instance and any Java
         * caller reads and writes the same values.
         */
        @JvmStatic
        var IS_LOCKING = false

        /** 차감 시작 플래그 */
        @JvmStatic
        var IS_REMAINING_TIME_BEING_SUBTRACTED = false

        @JvmStatic
        var hasMyCash: Int? = null

        @JvmStatic
        var multipleDevicesLogin: Boolean? = null

        @JvmStatic
        var lockScreenMessageCallHour: Int? = null
        private var overTodayMax: Boolean? = null
        private var isInnerActivity = false
        private var isInnerOnResume = false

        @JvmStatic
        var isCallingStatus = false
            private set

                @JvmStatic
        var lockScreenMessage = "소중한 시간, 함께 지켜요"

        private var IS_HOURGLASS_ROTATING = false                         // 모래시계가 돌아가는 중인지 여부

        private var isOverTodayMax = false
        private var isPhoneTimeSending = false     // 기기 시간이 전송 중인지 여부

        private var isOriginResumed = false
    }

    /**
     * These receivers are empty, so registering them has no effect on the activity's state.
     */
    private val lockScreenStateReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
        }
    }

    private val lockScreenStateCreateReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
        }
    }

    private val lockScreenInOutReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
        }
    }

}
