/*
 * Runs the lock screen activity: it shows the lock screen or minimal fragment, runs the screen,
 * locking and cash-refresh timers, and reacts to screen-on, phone-call and in/out broadcasts. It
 * also fills the bottom banner from a chain of ad networks. choiceBottomAd asks the ad presenter
 * which network sits at mBottomAdIndex. The matching initXXX sets mADState, starts perf traces and
 * posts a timeout on adReqTimeoutHandler. The SDK callback or the timeout then either shows the
 * view through destroyOtherAdView and addAdBannerView, or resets mADState to IDLE and calls
 * nextAdLoad. Presenters take the view in onCreate and are dropped in onDestroy.
 */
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
import kotlin.jvm.internal.Ref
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
import android.os.Bundle
import android.os.Looper
import android.os.Message
import android.os.PowerManager
import android.telephony.TelephonyManager
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import com.google.android.gms.ads.AdRequest
import com.veldatra.ads.Momento
import com.dalrenex.timetable2.TSApplication
import com.dalrenex.timetable2.tracking.LockScreenTracking
import com.dalrenex.timetable2.util.AlarmController
import com.dalrenex.timetable2.util.CommonUtils
import com.dalrenex.timetable2.util.DLog
import com.dalrenex.timetable2.util.tspreference.PrefLockscreen
import com.dalrenex.timetable2.v2.debugmanager.DebugManagerUtils
import com.dalrenex.timetable2.v2.lockscreen.utils.AdsUtils.ADState
import com.dalrenex.timetable2.v2.lockscreen.v2.ADTracking
import com.dalrenex.timetable2.v2.missionalarm.MissionAlarmController
import com.dalrenex.timetable2.v2.missionalarm.mission.MissionAlarmIngMissionActivity
import com.dalrenex.timetable2.v2.permission.PermissionAdapter
import com.dalrenex.timetable2.v2.utils.MinimalUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import android.Manifest
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.dalrenex.timetable2.util.SPreferenceUtil
import com.dalrenex.timetable2.util.SharedPreferencesUtil
import com.dalrenex.timetable2.v2.lockscreen.service.LockScreenService
import com.dalrenex.timetable2.v2.lockscreen.v2.LockScreenHelper
import com.dalrenex.timetable2.v2.lockscreen.v2.ui.minimal.MinimalFragment
import com.dalrenex.timetable2.v2.lockscreen.v2.util.ChangeMidnightRequestAPI
import com.dalrenex.timetable2.v2.lockscreen.v2.util.HomeKeyUtils
import com.dalrenex.timetable2.v2.permission.PermissionUtils
import com.dalrenex.timetable2.v2.permission.withPermissions
import com.dalrenex.timetable2.v2.roulette.RouletteTracking
import com.dalrenex.timetable2.v2.roulette.RouletteWinBottomSheet
import dagger.android.AndroidInjection
import java.util.Locale
import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.provider.Settings
import android.text.TextUtils
import android.view.Gravity
import android.widget.Toast
import com.bumptech.glide.request.RequestOptions
import com.google.zxing.integration.android.IntentIntegrator
import com.dalrenex.timetable2.databinding.DialogPermissionUsageBinding
import com.dalrenex.timetable2.tracking.WeatherNewsTracking
import com.dalrenex.timetable2.v2.lockscreen.news.NewsFragment
import com.dalrenex.timetable2.v2.lockscreen.utils.LockScreen
import com.dalrenex.timetable2.v2.utils.GlideUtil
import kotlinx.coroutines.CompletableJob
import android.view.ContextThemeWrapper
import android.view.View.GONE
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.gomfactory.adpie.sdk.AdView as AdpieAdView
import com.gomfactory.adpie.sdk.NativeAd as AdpieNativeAd
import com.veldatra.ads.MomentoInitializeOption
import com.mitetix.admixer.common.AdMixer
import com.dalrenex.timetable2.databinding.DialogUrgentNoticeBinding
import com.dalrenex.timetable2.v2.main.MainActivity
import java.util.ArrayList
import android.view.ViewGroup
import com.dalrenex.timetable2.v2.dialog.commondialog.gone
import com.dalrenex.timetable2.tracking.AdInfoTracking
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import com.google.firebase.perf.FirebasePerformance
import com.dalrenex.timetable2.v2.lockscreen.v2.util.WebAppSelector
import com.fsn.cauly.CaulyAdInfoBuilder
import com.fsn.cauly.CaulyAdView
import com.fsn.cauly.CaulyAdViewListener
import com.dalrenex.timetable2.v2.lockscreen.v2.ADCustomError
import com.fsn.cauly.CaulyAdBannerView
import com.fsn.cauly.CaulyAdBannerViewListener
import com.fsn.cauly.CaulyAdInfo
import com.altelin.exelbid.common.ExelBidError
import com.altelin.exelbid.common.OnAdNativeListener
import com.google.firebase.crashlytics.FirebaseCrashlytics
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebViewClient
import com.veldatra.services.banner.common.BannerListener
import com.veldatra.services.banner.common.BannerSize
import com.veldatra.services.common.MomentoError
import android.widget.RelativeLayout
import com.applovin.impl.sdk.nativeAd.AppLovinMediaView
import com.applovin.mediation.MaxError
import com.applovin.mediation.nativeAds.MaxNativeAdListener
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder
import com.dalrenex.timetable2.v2.dialog.commondialog.visible
import org.jetbrains.anko.backgroundColor
import androidx.core.os.bundleOf
import com.valtator.NimbusAdManager
import com.valtator.NimbusError
import com.valtator.openrtb.request.Format
import com.valtator.request.NimbusRequest
import com.valtator.request.NimbusResponse
import com.mmc.man.data.AdData
import com.mitetix.admixer.ads.AdEvent
import com.mitetix.admixer.ads.AdInfo
import com.mitetix.admixer.common.core.AXAdNativeView
import com.mitetix.admixer.common.nativeads.NativeAdViewBinder
import com.vungle.ads.BannerAdSize
import com.vungle.ads.BaseAd
import com.vungle.ads.BaseAdListener
import com.vungle.ads.VungleError
import androidx.core.view.GravityCompat
import com.dalrenex.timetable2.util.RequestSubscriber
import com.dalrenex.timetable2.v2.ads.TouchEventListener
import android.util.DisplayMetrics
import com.applovin.sdk.AppLovinSdk
import com.google.android.gms.ads.AdSize
import com.dalrenex.timetable2.databinding.DialogAdminKeysetBinding
import io.reactivex.disposables.Disposable

/**
 * Implements the main, cash and ad presenter View contracts, and DrawerLayout.DrawerListener for
 * the news drawer. Every Handler in this class is built on the main looper. Ad callbacks change
 * mADState and the isTimeout flags without locking, so the bottom-ad chain relies on its callbacks
 * arriving on the main thread. Only one instance is exposed at a time, through the companion's
 * lockScreenActivityV2Context, from onCreate until onDestroy.
 */
@ActivityScoped
class LockScreenActivityV2 : BaseActivity(),
    LockScreenActContract.View,
    LockScreenActCashContract.View,
    LockScreenActAdContract.View,
    DrawerLayout.DrawerListener {
    /**
     * Injected by AndroidInjection.inject at the start of onCreate. It takes this view in onCreate
     * only on Android P. For admin users the cash refresh runnable may also call takeView.
     * onDestroy calls dropView only when isPieOrReleaseAdminUser is true.
     */
    @Inject
    lateinit var cashPresenter: LockScreenActCashPresenter

    /**
     * Owns the lock-screen timers, the fever-time reset, badge updates and the top-fragment
     * lookup. It takes this view in onCreate and drops it in onDestroy, so receivers and runnables
     * that call it expect to run between those two points.
     */
    @Inject
    lateinit var presenter: LockScreenActPresenter

    /**
     * Supplies the bottom ad order (getChoiceAdType, getBottomAdOrder) and the per-network timeout
     * that getSSPTimeout hands to postDelayed in milliseconds. It also keeps the refresh and load
     * counters and the visibility flag passed to every ADTracking call.
     */
    @Inject
    lateinit var adPresenter: LockScreenActAdPresenter

    /**
     * Created on the first startUnlockAnimation and reused as the touch listener of
     * lockScreenView. When its finish callback fires, it asks the system to dismiss the keyguard
     * on Android O and later, then calls userUnLocking.
     */
    private var screenUnlockBackgroundUtil: UnlockBackgroundUtil? = null

    /**
     * Only read in this class, through isKeyguardLock, requestCheckKeyguardDismiss and the
     * onDestroy check. While it is null, isKeyguardLock reports false, so a momento click clears
     * its flag at once instead of waiting for the keyguard.
     */
    private var mKeyguardManager: KeyguardManager? = null  // 현재 키가드(락스크린) 매니져
    /**
     * MEZZOMEDIA banner. It is built once in initMEZZOMEDIA from an AdData sized 360x50, and each
     * later request calls request on the same object.
     */
    private var mMezzoMediaView: AdManView? = null
    // Ads view
    private var mHouseView: ImageView? = null
    /**
     * CAULY 320x50 view. initCAULY calls destroyCAULY before its null check, so every CAULY
     * request builds a new view with a new listener and a new ad info.
     */
    private var mCaulyAdView: CustomCaulyView? = null
    /**
     * CAULY_L 320x100 view. It loads itself into bottomAdViewLayout, and its receive callback
     * checks that it is really attached before reporting a load.
     */
    private var mCaulyLargeAdView: CustomCaulyLargeView? = null
    /**
     * CAULY_L_650 view. It has its own field, timeout runnable, trace and timeout flag, so
     * destroyCAULY_L_650 clears only this one and leaves CAULY_L alone.
     */
    private var mCaulyLarge650AdView: CustomCaulyLargeView? = null
    // bottom banner
    private var mAdmobView: com.google.android.gms.ads.AdView? = null
    /**
     * AppLovin MAX native state: the view built from the binder, the last MaxAd that loaded, and
     * the loader. destroyAPPLOVINMaxNative releases the MaxAd through the loader and nulls all
     * three, so the next request rebuilds the binder, view and loader.
     */
    private var mApplovinMaxNativeView: MaxNativeAdView? = null
    private var mApplovinMaxAd: MaxAd? = null
    private var mApplovinMaxLoader: MaxNativeAdLoader? = null
    // 광고 : ADLIB
    private var mAdlibManager: AdlibManager? = null
    /**
     * The ADLIB banner view arrives as msg.obj of the loaded message. It is kept here so
     * destroyADLIB can hide and detach it after tearing down the AdlibManager container.
     */
    private var mAdlibView: View? = null
    // AdMixer
    internal var mAdMixerView: AdmixerNoTimeoutNativeAdView? = null
    /**
     * region For ADMixer
     */
    private var mAdMixer50View: AdmixerNoTimeoutBannerAdView? = null
    /**
     * Like the 50-height AdMixer view above it, this view is built once in its init method, reused
     * by stopAndLoad on each request, and nulled only by its destroy method.
     */
    private var mAdMixer100View: AdmixerNoTimeoutBannerAdView? = null
    /**
     * destroyADPIE_N hides and detaches this view, then nulls it together with the native ad
     * object below.
     */
    internal var mAdPieNativeView: View? = null
    private var mAdPieNativeAd: NativeAd? = null // current nativeAd object
    /**
     * ADPIE banner with landing disabled. Its landing listener opens the clicked URL itself
     * through WebAppSelector. initADPIE calls destroyADPIE first, so the view is rebuilt on every
     * request.
     */
    private var mAdPieView: AdView? = null
    /**
     * ADPIE_L large banner. It has the same setup as mAdPieView but its own slot id, timeout
     * runnable and timeout flag.
     */
    private var mAdPieLargeView: AdView? = null
    /**
     * EXELBID_O banner. initEXELBID_O does not destroy it first, so it is built once and reused
     * until destroyEXELBID_O nulls it.
     */
    private var mExelBidOView: ExelbidBannerView? = null
    // 광고 : EXELBID
    private var mExelBidView: ExelbidBannerView? = null
    /**
     * COUPANG_ADS banner, created anew on every initCOUPANG_ADS call. addAdBannerView gives the
     * slot WRAP_CONTENT width for it, and destroyCOUPANG_ADS puts MATCH_PARENT back.
     */
    private var mCoupangAdView: AdsBannerView? = null
    /**
     * WebView for COUPANG that renders the script snippet built in initCOUPANG. A finished page
     * counts as a load; either onReceivedError overload counts as a failure.
     */
    private var mCoupangView: WebView? = null
    /**
     * MOMENTO 320x50 banner; the next field is the 320x100 one. Each is created once, attached to
     * the layout at creation and given mMomentoLogCallback. A later load only calls loadAd on the
     * same view.
     */
    private var mMomentoView: com.veldatra.services.banner.ads.view.BannerView? = null
    /**
     * Large Momento banner. destroyMOMENTO_L destroys and nulls it, so the next MOMENTO_L request
     * builds it again with a fresh listener.
     */
    private var mMomentoLargeView: com.veldatra.services.banner.ads.view.BannerView? = null
    // MOMENTO N AD
    private var mMomentoNativeView: MomentoNativeView? = null
    // MOMENTO N LOW AD
    private var mMomentoNativeLowView: MomentoNativeView? = null
    /**
     * Third Momento native view. Like the other MomentoNativeView fields, it is attached when
     * created and loaded in place, and it shares mMomentoLogCallback.
     */
    private var mMomentoNativeV2View: MomentoNativeView? = null

    // momento callback
    // MOMENTO log
    private var mMomentoLogCallback: MomentoLogCallback = object : MomentoLogCallback() {
        // Each SDK debug event is written to the admin log and sent to ADTracking with the current
        // bottom ad order, so the event can be matched to the slot position that made the request.
        override fun onDebugEvent(eventName: String?, bundle: Bundle?, prefix: String?) {
            addLog("Momento EventName : $eventName")
            ADTracking.adMomentoDebugTracking(eventName, bundle, prefix, getAdPresenter().getBottomAdOrder())
        }

        // Only the dsp entry of the bundle is logged. A null bundle is skipped, and a missing
        // entry logs null.
        override fun onAdLogging(bundle: Bundle?, adLocation: String?) {
            bundle?.let {
                addLog("Momento DSP : ${it.getString("dsp", null)}")
            }
        }
    }

    /**
     * Same as mMomentoLogCallback, but labels events as Native Low. It is installed only on
     * mMomentoNativeLowView; the other Momento views share the first callback.
     */
    private var mMomentoLowLogCallback: MomentoLogCallback = object : MomentoLogCallback() {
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
     * One Firebase Performance timeout trace per network. Each is created only when isPerformer is
     * true and started with the request. The first path to finish (load, fail or timeout) tags
     * Result, stops the trace and nulls the field, so no later path can stop it a second time.
     */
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
    /**
     * LIFTOFF50 ad object and the banner view it produces. The view exists only after onAdLoaded.
     * destroyLiftoff50 finishes the ad, clears its listener and removes the view.
     */
    private var liftoff50Ad: BannerAd? = null
    private var liftoff50View: BannerView? = null
    // LiftOff50
    private var liftoff50TimeoutTrace: Trace? = null

    /**
     * Set true before the user leaves for another screen (ad click, settings, notice) and by
     * userUnLocking, and reset to false at the end of onResume. Only setOverlayStatus,
     * userUnLocking and onResume write it here.
     */
    private var overlayLockStatus: Boolean = false
    /**
     * Set by onActivityResult for the request codes after which the news drawer should come back.
     * onResume reads it once: it reopens the drawer and clears the flag.
     */
    private var mOnDrawerOpen = false

    /**
     * Position in the ad presenter's order. nextAdLoad increments it, choiceBottomAd reads it, and
     * setBottomAdIndex lets the presenter restart the chain. Index 0 is also tracked as the first
     * look of a cycle.
     */
    private var mBottomAdIndex: Int = 0
    /**
     * Computed once on first access and then fixed for the life of the activity, so a later change
     * in compact mode does not rebuild the slot list.
     */
    // Compact is the small screen mode of CommonUtils.getScreenSizeMode.
    private fun isCompactMode(context: Context): Boolean = CommonUtils.getScreenSizeMode(context) == "small"

    /**
     * Bottom-slot layout ids. In compact mode div is 1, so all 15 ids are kept. Otherwise div is 2
     * and filterIndexed keeps indices 0, 2, … 14: 8 ids, starting with layout_cauly,
     * layout_custom_adpie and layout_adMixer_50 and ending with layout_iron.
     */
    private val adRequestBottom: IntArray by lazy {
        // Small screen mode gives 1; every other mode gives 2, which drops the odd positions.
        val div = if (isCompactMode(this)) 1 else 2
        // Both flavor branches list the same ids in the same order, so the filtered result does
        // not depend on the flavor.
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

    /**
     * Three main-looper handlers with their runnables. lockingTimer checks whether the user left
     * the lock screen without unlocking. recordTimer clears the phone-time upload throttle. timer
     * resets fever time after the screen timer. The runnables are assigned in init and the
     * handlers in onCreate, so any post before onCreate goes through a null handler and does
     * nothing.
     */
    private var lockingHandler: Handler? = null
    private var lockingTimer: Runnable

    private var recordHandler: Handler? = null
    private var recordTimer: Runnable

    private var timerHandler: Handler? = null
    private var timer: Runnable

    // region field
    private var isTimeoutMezzoMedia : Boolean = false
    // Set when a CAULY request timed out, so its late callback is ignored once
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
    // 광고 : 공통
    // 현재 요청 중인 AD_TYPE
    internal lateinit var mADState: AdsUtils.ADState

    /*MezzoMedia*/
    private val MEZZO_MEDIA_BOTTOM_BANNER_WIDTH = 360
    /**
     * Banner size in dp, passed to AdData.major. addAdBannerView also turns the height into pixels
     * for the AdManView layout params.
     */
    private val MEZZO_MEDIA_BOTTOM_BANNER_HEIGHT = 50

    /**
     * Parent job of the Android P cash-refresh coroutine. onDestroy cancels it, which also cancels
     * any launch still running on Dispatchers.Main + job.
     */
    private val job = Job()

    // Ad Timeout
    /* ---------- MARK: CAULY Load ---------- */
    /**
     * Shared by every network. Each network removes only its own runnable, so a stale timer from
     * one network cannot be cancelled by another.
     */
    // 네이티브 Timeout 핸들러
    internal var adReqTimeoutHandler: Handler? = null
    /**
     * Posts pieOrReleaseAdminCashRefreshRunnable 500 ms after each onResume; onPause removes it. A
     * pause that comes within 500 ms of the resume therefore skips that refresh.
     */
    private var pieOrReleaseAdminCashRefreshHandler: Handler? = null
    private var pieOrReleaseAdminCashRefreshRunnable: Runnable
    /**
     * Nimbus render controller, kept after onAdRendered. onResume starts it and onPause stops it.
     * destroyNIMBUS_N stops it, detaches its view and destroys it.
     */
    private var nimbusNController: AdController? = null
    /**
     * Last step reached in the Nimbus flow: request, onAdResponse, onAdRendered, then
     * onAdEvent_LOADED. It is the key of each flow log event and the prefix of the error and
     * timeout events.
     */
    private var nimbusState = ""
    private var nimbus_NTimeoutTrace: Trace? = null
    /**
     * Message what used for the Nimbus timeout. initNIMBUS_N asks hasMessages with this value to
     * find a Nimbus timeout that is still pending before it sends another request.
     */
    private var NIMBUS_TIMEOUT_WHAT: Int = 0
    /**
     * Network name from the last Nimbus response. It is sent as the value of every flow log and
     * reset to null at each new request.
     */
    private var nimbusResponseNetwork: String? = null

    /**
     * True from a Momento-variant click until the keyguard is found unlocked.
     * requestCheckKeyguardDismiss or the keyguard check handler clears it.
     */
    private var isMomentoClick: Boolean = false

    /**
     * Created in onCreate with a Korean locale. addLog prefixes each entry with the time in
     * HH:mm:ss.SSS.
     */
    private var mSimpleDateFormat : SimpleDateFormat? = null

    /**
     * Both dialogs are kept so onPause and the next showUsagePopup or showUrgentNotice can dismiss
     * the open one first, which keeps two copies from stacking.
     */
    private var mNoticeDialog: AlertDialog? = null
    private var usageDialog: AlertDialog? = null

    // 각광고사별 타임아웃 핸들러 사용함
    // 광고 요청 타임아웃 처리
    internal var adCAULYTimeoutRunnable: Runnable = Runnable {
        isTimeoutCauly = true
        val sspTimeout = getAdPresenter().getSSPTimeout("CAULY")
        mCaulyTimeoutTrace?.putAttribute("Result", "timeout")
        mCaulyTimeoutTrace?.stop()
        mCaulyTimeoutTrace = null
        if (mADState != ADState.CAULY) {
            ADTracking.adReqTimeoutNotMatched("CAULY", mADState.toString(), getAdPresenter().getBottomAdOrder(), getAdPresenter().isActivityVisible(), sspTimeout)
            addLog("ad_timeout_not_matched : $mADState/CAULY")
        } else {
            addLog("ad_req_timeout_CAULY")
            ADTracking.adReqTimeout("CAULY", getAdPresenter().getBottomAdOrder(), getAdPresenter().isActivityVisible(), sspTimeout)
            mADState = ADState.IDLE
            destroyCAULY()
            nextAdLoad()
        }
    }

    /**
     * CAULY_L timeout. destroyCAULY_L also removes this runnable from the handler; since the
     * runnable is already running, that removal has no effect here.
     */
    internal var adCAULY_LTimeoutRunnable: Runnable = Runnable {
        isTimeoutCaulyL = true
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

    /**
     * CAULY_L_650 timeout. The trace is closed before the timeout value is read; the other
     * runnables do these two steps in the opposite order, and neither step depends on the other.
     */
    private val adCAULY_L_650TimeoutRunnable: Runnable = Runnable {
        isTimeoutCaulyL650 = true
        mCauly_L_650TimeoutTrace?.putAttribute("Result", "timeout")
        mCauly_L_650TimeoutTrace?.stop()
        mCauly_L_650TimeoutTrace = null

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

    /**
     * ADMOB timeout. destroyADMOB detaches and destroys the AdView and nulls the field, so the
     * next ADMOB request builds a new view with a fresh listener.
     */
    private var adADMOBTimeoutRunnable: Runnable = Runnable {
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

    /**
     * ADPIE timeout. destroyADPIE hides, detaches and destroys the banner before nextAdLoad picks
     * the next network.
     */
    private var adADPIETimeoutRunnable: Runnable = Runnable {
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

    /**
     * ADPIE_L timeout. It follows the same steps as ADPIE, with the large banner's flag, trace and
     * destroy method.
     */
    private var adADPIE_LTimeoutRunnable: Runnable = Runnable {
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

    /**
     * ADPIE_N timeout. It leaves the native ad in place; destroyADPIE_N removes it later, when
     * destroyOtherAdView or destroyAllAdView runs.
     */
    internal var adADPIE_NTimeoutRunnable: Runnable = Runnable {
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
            nextAdLoad()
        }
    }

    /**
     * ADLIB timeout. destroyADLIB also destroys the AdlibManager container and nulls the manager,
     * so the next ADLIB request creates a new manager.
     */
    private var adADLIBTimeoutRunnable: Runnable = Runnable {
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

    /**
     * EXELBID timeout. destroyEXELBID only hides and detaches the view and nulls the field; the
     * next request builds a new ExelbidBannerView.
     */
    private var adEXELBIDTimeoutRunnable: Runnable = Runnable {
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

    /**
     * EXELBID_O timeout. It follows the same steps as EXELBID with its own flag and destroy
     * method.
     */
    private var adEXELBIDOTimeoutRunnable: Runnable = Runnable {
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

    /**
     * COUPANG timeout. destroyCOUPANG also calls WebView.destroy, so the next request creates a
     * new WebView and WebViewClient.
     */
    private var adCOUPANGTimeoutRunnable: Runnable = Runnable {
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

    /**
     * COUPANG_ADS timeout. Besides removing the view, destroyCOUPANG_ADS sets the bottom slot
     * width back to MATCH_PARENT.
     */
    private var adCOUPANGAdsTimeoutRunnable: Runnable = Runnable {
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

    /**
     * The four Momento timeouts leave their views attached. The views come off when another
     * network's load calls destroyOtherAdView or when destroyAllAdView runs.
     */
    private var adMOMENTOTimeoutRunnable: Runnable = Runnable {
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

    /**
     * MOMENTO_L timeout. It follows the same steps as MOMENTO with the large banner's flag, trace
     * and state.
     */
    private var adMOMENTO_LTimeoutRunnable: Runnable = Runnable {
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

    // MOMENTO_N
    private var adMOMENTO_NTimeoutRunnable: Runnable = Runnable {
        // The flag is set first, so an onLoaded or onFailed that arrives after this point is
        // dropped once by the listener.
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

    // MOMENTO_LOW
    private var adMOMENTO_N_LowTimeoutRunnable: Runnable = Runnable {
        // The low-tier native timeout. It follows the same steps as MOMENTO_N under its own state
        // value.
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

    /**
     * Reads the timeout, order and visibility into locals once before branching. They are the same
     * values the other runnables read inline.
     */
    private var adMOMENTO_N_V2TimeoutRunnable: Runnable = Runnable {
        isTimeoutMomentoNV2 = true
        mMOMENTO_N_V2TimeoutTrace?.putAttribute("Result", "timeout")
        mMOMENTO_N_V2TimeoutTrace?.stop()
        mMOMENTO_N_V2TimeoutTrace = null

        val sspTimeout = getAdPresenter().getSSPTimeout("MOMENTO_N_V2")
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

    /**
     * AppLovin MAX timeout. destroyAPPLOVINMaxNative releases the MaxAd through the loader and
     * nulls the loader, so the next request starts from a new loader.
     */
    internal var adApplovin_max_N_TimeoutRunnable: Runnable = Runnable {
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

    /**
     * MEZZOMEDIA timeout. destroyMEZZOMEDIA hides and detaches the AdManView and calls its
     * onDestroy.
     */
    internal var adMezzoMediaTimeoutRunnable: Runnable = Runnable {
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

    /**
     * Nimbus timeout. Unlike the others, it destroys the controller before checking mADState, so a
     * timed-out Nimbus ad is torn down even when another network already owns the slot.
     * destroyNIMBUS_N also removes this runnable through stopTimeoutNimbus.
     */
    internal var adNIMBUS_NTimeoutRunnable: Runnable = Runnable {
        isTimeoutNimbusN = true
        val sspTimeout = getAdPresenter().getSSPTimeout("NIMBUS_N")
        nimbus_NTimeoutTrace?.putAttribute("Result", "timeout")
        nimbus_NTimeoutTrace?.stop()
        nimbus_NTimeoutTrace = null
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

    /**
     * LIFTOFF50 timeout. destroyLiftoff50 finishes the ad and clears its listener before
     * nextAdLoad moves on.
     */
    internal var adLiftoff50TimeoutRunnable: Runnable = Runnable {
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

    /**
     * The three ADMIXER timeouts do not destroy their views. The same view is reused, and
     * stopAndLoad restarts it on the next request.
     */
    internal var adADMIXERTimeoutRunnable: Runnable = Runnable {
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

    /**
     * ADMIXER50 timeout. It follows the same steps as ADMIXER with the 50-height banner's flag and
     * trace.
     */
    internal var adADMIXER50TimeoutRunnable: Runnable = Runnable {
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

    /**
     * ADMIXER100 timeout. It follows the same steps as ADMIXER50 with the 100-height banner's flag
     * and trace.
     */
    internal var adADMIXER100TimeoutRunnable: Runnable = Runnable {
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

    // Waits for the keyguard to go away, then reopens the lost Momento ad; retries up to 10 times.
    private var mMomentoClickHandler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                KEYGUARD_CHECK_MESSAGE -> {
                    // The retry count travels in msg.obj: 0 on the first message, one more on each
                    // resend. Example: a keyguard that stays locked is checked at retries 0
                    // through 10, 1000 ms apart, and polling then stops without reopening the ad.
                    var retry: Int = 0
                    if (msg.obj != null) {
                        retry = Integer.parseInt(msg.obj.toString())
                    }

                    if (!isKeyguardLock()) {
                        isMomentoClick = false
                        // Once the keyguard is unlocked, clears the click flag and asks Momento to
                        // reopen the ad that was lost behind the keyguard.
                        Momento.retryOpenLostAd(this@LockScreenActivityV2)
                    } else if (retry < 10) {
                        this.sendMessageDelayed(this.obtainMessage(KEYGUARD_CHECK_MESSAGE, retry + 1), KEYGUARD_CHECK_DELAY.toLong())
                    }
                }
            }
        }
    }
    /**
     * isAdmin is refreshed by setDebugView in onCreate and in every onResume. addLog, addSquareLog
     * and clearing the debug ad text only act while it is true.
     */
    private var isAdmin = false
    /**
     * Visibility of the bottom and square debug panels. The debug buttons toggle them, and the
     * values are kept in preferences so they survive restarts.
     */
    private var isAdminBottomVisible = false
    private var isAdminSquareVisible = false
    /**
     * Timeout flags for the Momento, LiftOff50, AppLovin and Nimbus requests. They follow the same
     * rule as the flags above, set by the timeout and cleared by the next callback, and
     * initAdTimeoutFlag resets them all.
     */
    private var isTimeoutMomento: Boolean = false
    private var isTimeoutMomentoL: Boolean = false
    private var isTimeoutMomentoN: Boolean = false
    private var isTimeoutMomentoNLow: Boolean = false
    private var isTimeoutMomentoNV2 : Boolean = false
    private var isTimeoutLiftOff50 : Boolean = false
    private var isTimeoutApplovinMax : Boolean = false
    private var isTimeoutNimbusN : Boolean = false

         var hourglassAnimationCache: LottieComposition? = null

    private var debugKeySettingDialog: AlertDialog? = null

    /**
     * One MinimalFragment instance, reused whenever the minimal lock screen is selected.
     */
    private val minimalFragment: MinimalFragment by lazy { MinimalFragment() }

    /**
     * Built lazily. It runs the exact-alarm and overlay permission prompts and the app-ops watcher
     * that requestOverlayPermission stops.
     */
    private val permissionAdapter: PermissionAdapter by lazy { PermissionAdapter(this) }



    /**
     * Newest-first admin logs for the bottom and square ad slots. addLog and addSquareLog restart
     * each one once it passes 10000 characters.
     */
    private var log: String? = null
    private var squareLog: String? = null

    /**
     * Set by DataBindingUtil.setContentView in onCreate. Reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewDataBinding: ActivityLockscreenV2Binding

    /**
     * Function forms of the injected presenters and of the performance flag, for the callers that
     * use them as functions or as a property.
     */
    @JvmName("adPresenterInstance")
    fun getAdPresenter(): LockScreenActAdPresenter = adPresenter

    @JvmName("cashPresenterInstance")
    fun getCashPresenter(): LockScreenActCashPresenter = cashPresenter

    /**
     * Property form of isPerformer(). Ad requests read it to decide whether to create perf traces.
     */
    private val isPerformer: Boolean
        @JvmName("isPerformerFlag") get() = isPerformer()

    companion object {
        // Fixed message id. Only mMomentoClickHandler uses it, with KEYGUARD_CHECK_DELAY between
        // keyguard checks.
        private const val KEYGUARD_CHECK_MESSAGE = 7122 // 키가드체크 Message
        private const val KEYGUARD_CHECK_DELAY = 1000L

        // Intent extra keys read in onResume. isStart triggers adPresenter.userActionStart once
        // and is then reset to false; isLocking shows the release toast.
        const val EXTRA_IS_START = "isStart"
        const val EXTRA_IS_LOCKING = "isLocking"

        // Static reference to the live activity, set in onCreate and cleared in onDestroy. The
        // lint suppression is there because a static field holds an Activity.
        @SuppressLint("StaticFieldLeak")
        @JvmStatic
        var lockScreenActivityV2Context: LockScreenActivityV2? = null
            private set

        @JvmStatic
        var IS_LOCKING = false

        /** 차감 시작 플래그 */
        @JvmStatic
        var IS_REMAINING_TIME_BEING_SUBTRACTED = false

        // Companion fields are process-wide and outlive one activity. onDestroy resets hasMyCash,
        // lockScreenMessageCallHour, multipleDevicesLogin, overTodayMax, isOverTodayMax and
        // isPhoneTimeSending.
        @JvmStatic
        var hasMyCash: Int? = null

        @JvmStatic
        var multipleDevicesLogin: Boolean? = null

        @JvmStatic
        var lockScreenMessageCallHour: Int? = null
        var overTodayMax: Boolean? = null
        // Marks that an inner screen was opened from the lock screen. The in/out receiver ignores
        // broadcasts unless it is set. onResume clears it, and onPause and onDestroy use it to
        // decide whether to pause the timer.
        var isInnerActivity = false
        // True while this activity or an inner screen is resumed. The screen timer skips the fever
        // reset while it is true.
        private var isInnerOnResume = false

        // Written by the phone-state receiver: true on ringing or off-hook, false on idle. The
        // locking timer skips the not-unlocked alarm during a call.
        @JvmStatic
        var isCallingStatus = false
            private set

                @JvmStatic
        var lockScreenMessage = "소중한 시간, 함께 지켜요"

        var IS_HOURGLASS_ROTATING = false                         // 모래시계가 돌아가는 중인지 여부

        private var isOverTodayMax = false
        private var isPhoneTimeSending = false     // 기기 시간이 전송 중인지 여부

        // True after resume and when the news drawer closes; false after pause and when the drawer
        // opens.
        private var isOriginResumed = false

        // NEW_TASK lets a non-activity context such as a service start this activity, and
        // EXCLUDE_FROM_RECENTS keeps it out of the recents list. Screen Status is added only when
        // it is not null, so the hasExtra check in onNewIntent can tell a missing status from a
        // real one.
        @JvmStatic
        fun newIntent(context: Context, offTime: Long, feverTimeFinished: Boolean, screenStatus: Int?): Intent {
            return Intent(context, LockScreenActivityV2::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
                .putExtra("Screen Off Time", offTime)
                .putExtra("feverTime finished", feverTimeFinished)
                .apply {
                    screenStatus?.let{ putExtra("Screen Status", it) }
                }
        }

        /**
         * Function forms of companion properties, for the callers that use them as functions.
         */
        @JvmName("lockScreenActivityV2ContextOf")
        fun getLockScreenActivityV2Context(): LockScreenActivityV2? = lockScreenActivityV2Context

        @JvmName("changeHasMyCash")
        fun setHasMyCash(hasMyCash: Int?) {
            this.hasMyCash = hasMyCash
        }

        @JvmName("callingStatus")
        fun isCallingStatus(): Boolean = isCallingStatus

        fun setInnerActivity(){
            isInnerActivity = true
        }

        fun setInnerResumeOn(){
            isInnerOnResume = true
        }

        fun setInnerResumeOff(){
            isInnerOnResume = false
        }

        // Marks an inner screen as resumed and broadcasts the in-lock-screen action to this
        // package only. The activity's not-exported receiver then stops the screen timer, if
        // isInnerActivity is set.
        fun setInnerResumeOnWithSendBroadcast(context: Context) {
            setInnerResumeOn()
            val settingIntent = Intent("com.dalrenex.Timetable2.InOfLockScreen")
            settingIntent.`package` = context.packageName
            context.sendBroadcast(settingIntent)
        }

        // Counterpart for leaving: the same receiver stops the timer and asks the presenter to run
        // its pause-timer check.
        fun setInnerResumeOffWithSendBroadcast(context: Context){
            setInnerResumeOff()
            val settingIntent = Intent("com.dalrenex.Timetable2.OutOfLockScreen")
            settingIntent.`package` = context.packageName
            context.sendBroadcast(settingIntent)
        }
    }

    /**
     * The phone-state and screen-on receiver is registered in onResume, guarded by
     * isStateReceiverRegistered. The create receiver and the in/out receiver are registered in
     * onCreate.
     */
    private val lockScreenStateReceiver: BroadcastReceiver
    private val lockScreenStateCreateReceiver: LockScreenStateCreateReceiver
    private val lockScreenInOutReceiver: BroadcastReceiver
    private var isStateReceiverRegistered = false

    /**
     * Both contexts are the activity itself. Presenters use them for resources and SDK calls.
     */
    override fun getContext(): Context = this

    override fun getAdContext(): Context = this

    /**
     * Runnables and receivers are built in init, so the non-null fields are set before onCreate.
     * None of them touches views or presenters until it runs, and they are only posted or
     * registered from onCreate or later.
     */
    init {
        // Fires showTime ms after showTimer. The fever time is reset only when the screen is still
        // interactive, the lock screen is enabled, no inner screen is resumed and no mission alarm
        // or mission is running.
        timer = Runnable {
            DLog.e("timer finished")
            LockScreenTracking.setLockScreenTracking("LockScreenOFF")
            val powerManager = getSystemService(Context.POWER_SERVICE) as PowerManager
            if (powerManager.isInteractive && PrefLockscreen.getHasLockscreen()) {
                if (!isInnerOnResume && !MissionAlarmController.isIngAlarmOrMission()) {
                    presenter.updateFeverTimeReset(true)
                }
            }
        }

        // Fires 3 s, or 5 min, after lockingTimerStart. It raises the not-unlocked alarm only when
        // the top fragment is LockScreenFragment, no app activity is live, a focus end time is
        // set, no call is active and the user did not unlock by swiping.
        lockingTimer = Runnable {
            DLog.e("start lockingTimer!!!!")
            val fragment: Fragment? = presenter.getTopFragment(supportFragmentManager, R.id.lockScreenContainer)
            if (fragment != null) {
                if (fragment is LockScreenFragment) {
                    // TSApplication.isActivityLive is set true in onResume and false in onPause of
                    // this activity, so the check passes only once the lock screen has been
                    // paused.
                    val isCheckContainer = !TSApplication.isActivityLive()
                    if (isCheckContainer && fragment.getFocusEndTime_2() > 0) {
                        if (!isCallingStatus) {
                            if (PrefLockscreen.getUserUnLocking() == false) {
                                DLog.e("start 알람!!!!")

                                // The alarm is held back while the mission screen is playing a
                                // rewarded video or is on top.
                                var isAdsIng = false
                                val missionAlarmIngMissionActivity = MissionAlarmController.instanceMissionActivity
                                if (missionAlarmIngMissionActivity != null) {
                                    isAdsIng = missionAlarmIngMissionActivity.isStartRewardedVideoAd
                                }

                                val isMissionActivityOnTop = MissionAlarmIngMissionActivity.isOnTop
                                if (!isAdsIng && !isMissionActivityOnTop) {
                                    val alarmController = AlarmController(this)
                                    alarmController.startUserNotUnlockAlarm()
                                }
                            }
                        }
                    }
                }
            }

            // Runs on every pass, whatever the checks above decided, so the mark set by
            // userUnLocking lasts only until the next locking-timer run.
            PrefLockscreen.setUserUnLocking(false)
        }

        // Posted 500 ms after each resume. It does nothing in minimal mode. For pie-or-release
        // admin users it refreshes cash data, first binding the cash presenter when the user is an
        // admin in a non-debug build. On Android P it also runs the presenter's cash refresh.
        pieOrReleaseAdminCashRefreshRunnable = Runnable {
            if (MinimalUtil.isUseMinimalLockScreen()) {
                return@Runnable
            }

            if (CommonUtils.isPieOrReleaseAdminUser(this)) {
                if (!DebugManagerUtils.isDebug() && DebugManagerUtils.isAdmin(this)) {
                    getCashPresenter().takeView(this)
                }
                getCashPresenter().pieOrReleaseAdminUserCashDataRefresh()
            }

            // The coroutine runs on the main dispatcher under job, so job.cancel in onDestroy
            // stops it.
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.P) {
                CoroutineScope(Dispatchers.Main + job).launch {
                    presenter.pieOrReleaseAdminCashRefresh(this@LockScreenActivityV2)
                }
            }
        }

        // Ends the 3000 ms throttle that onResume starts around uploadPhoneTimeRecord.
        recordTimer = Runnable {
            isPhoneTimeSending = false
        }

        // Screen-on refreshes permissions, remote config and the roulette reward. Phone-state
        // changes update the call flag and pause or resume the lock-screen timer.
        lockScreenStateReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent) {
                when (intent.action) {
                    Intent.ACTION_SCREEN_ON -> {
                        TSApplication.sendFirebaseLogEvent("screen_on_activity", null as Bundle?)
                        checkPermission()
                        setRemoteConfigValue()
                        checkRouletteReward()
                    }

                    TelephonyManager.ACTION_PHONE_STATE_CHANGED -> {
                        val phoneState = intent.getStringExtra(TelephonyManager.EXTRA_STATE)

                        when (phoneState) {
                            // On idle the call is over. When resumed, the timer check runs now;
                            // otherwise the presenter is told a call happened so it can react on
                            // the next resume.
                            TelephonyManager.EXTRA_STATE_IDLE -> {
                                isCallingStatus = false
                                if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                                    presenter.checkOnResumeTimer()
                                } else {
                                    presenter.setCallStatus(true)
                                }
                            }
                            TelephonyManager.EXTRA_STATE_OFFHOOK -> isCallingStatus = true

                            // Ringing forces screen status 1, stops the screen timer and runs the
                            // presenter's pause-timer check, so the fever reset does not fire
                            // during the call.
                            TelephonyManager.EXTRA_STATE_RINGING -> {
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

        // Handles the in/out broadcasts sent by the companion helpers: both stop the screen timer,
        // and the out action also runs the pause-timer check.
        lockScreenInOutReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                val action = intent?.action ?: return
                // Broadcasts are ignored unless an inner screen was opened. onResume resets the
                // flag, so broadcasts while the lock screen itself is in front do nothing.
                if (!isInnerActivity) return
                when (action) {
                    "com.dalrenex.Timetable2.InOfLockScreen" -> stopTimer()
                    "com.dalrenex.Timetable2.OutOfLockScreen" -> {
                        stopTimer()
                        presenter.checkOnPauseTimer()
                    }
                }
            }
        }
    }

    /**
     * 룰렛 당첨 보상이 있으면 당첨 바텀시트 표시
     */
    private fun checkRouletteReward() {
        // A stored reward of 0 means none is pending. The sheet shows only when a reward is stored
        // and the kakaoClick preference is true. The stored reward is then zeroed, so each reward
        // is shown once, even if the sheet is closed without pressing its button.
        val reward = SharedPreferencesUtil.getIntSharedPreference(this@LockScreenActivityV2, SharedPreferencesUtil.SHARED_KEY_NAVER_PAY_ROULETTE_REWARD)
        val isEventKakaoTalk = SPreferenceUtil(this).getBool("kakaoClick", false) == true
        if (reward != 0 && isEventKakaoTalk) {
            val bottomSheet = RouletteWinBottomSheet.getInstance(reward)
            bottomSheet.onClickBottomButtonListener = { rouletteRewardAction(reward, bottomSheet, this) }
            bottomSheet.show(supportFragmentManager, "NaverPayRoulette")
            RouletteTracking.viewRouletteWin(reward)

            // 보상을 보여주는 것까지 완료
            SharedPreferencesUtil.putSharedPreference(this@LockScreenActivityV2, SharedPreferencesUtil.SHARED_KEY_NAVER_PAY_ROULETTE_REWARD, 0)
        }
    }

    override fun startUnlockAnimation() {
        // The util is built once per activity and reused; only the touch listener is set again on
        // each call.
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
        // Set on every call. setLockingMode calls endUnLockAnimation, which clears it again.
        viewDataBinding.lockScreenView.setOnTouchListener(screenUnlockBackgroundUtil)
    }

    override fun checkPermission() {
        // Nothing is requested before the tutorial is finished.
        if(!MinimalUtil.isFinishedTutorial()) {
            return
        }
        // Phone-state, phone-number and storage permissions are always asked for; the notification
        // permission is added only on Android 13 (TIRAMISU) and later.
        val permissions = arrayListOf(Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_PHONE_NUMBERS).apply{
            addAll(PermissionUtils.EXTERNAL_STORAGE_PERMISSIONS)

            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                add(Manifest.permission.POST_NOTIFICATIONS)
            }
        }

        // Only the granted path continues, to exact alarm and then overlay. A denial ends the
        // chain after the reason dialog configured below.
        withPermissions(this, *permissions.toTypedArray()) { result ->
            when {
                result.isGranted -> {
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
        // fetch(3600) accepts a cached config up to an hour old. activate then makes the fetched
        // values readable. The three booleans are copied into preferences; initADMIXER50 and
        // initADMIXER100 read RC_ADMIXER_BANNER_REMOVE_CHILD from there.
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
        // The overlay step runs only after the exact-alarm permission is granted.
        permissionAdapter.checkExactAlarm(supportFragmentManager, object : PermissionAdapter.OnPermissionListener {
            override fun isGranted() {
                requestOverlayPermission()
            }
        })
    }

    private fun requestOverlayPermission() {
        // The overlay prompt appears only when PermissionUtils says it is due. The time is
        // recorded first, and the granted callback does nothing.
        if (PermissionUtils.isCheckOverlayPermission(this)) {
            PermissionUtils.setOverlayPermissionTime(this)

            permissionAdapter.checkOverlay(supportFragmentManager, object : PermissionAdapter.OnPermissionListener {
                override fun isGranted() {
                }
            })
        }

        // stopAppOpsManager runs whether or not the overlay prompt was shown.
        permissionAdapter.stopAppOpsManager()
    }

    private fun endUnLockAnimation() {
        viewDataBinding.lockScreenView.setOnTouchListener(null)
    }

    override fun setOverlayStatus(result: Boolean) {
        overlayLockStatus = result
    }

    /**
     * Ends a swipe unlock. It sets overlayLockStatus, marks the user as unlocking so the locking
     * timer skips its alarm, and sends the task to the back with no transition animation.
     */
    override fun userUnLocking() {
        overlayLockStatus = true
        DLog.e("스와이프로 화면 해제")
        PrefLockscreen.setUserUnLocking(true)
        // moveTaskToBack keeps the activity alive instead of finishing it; the next show comes
        // through onNewIntent and onResume.
        moveTaskToBack(true)
        overridePendingTransition(0, 0)
    }

    /**
     * Dagger injection has to run before super.onCreate so the presenters exist when the base
     * class and the lifecycle observers below use them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        LockScreenTracking.reportLockScreen(LockScreenTracking.LOCKSCREEN_REPORT_ON_CREATE)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        HomeKeyUtils.samsung(this)

        // 잠금화면 위에 표시하고 키가드 해제
        val window = this@LockScreenActivityV2.window
        // Shows the activity over the keyguard and asks for the keyguard to be dismissed.
        window.addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD or
                WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED)

        // The binding has to exist before the presenters take the view, because their takeView and
        // later calls reach into the bound views.
        viewDataBinding = DataBindingUtil.setContentView(this, R.layout.activity_lockscreen_v2)
        presenter.takeView(this)
        adPresenter.takeView(this)
        ChangeMidnightRequestAPI.getAdmobCall(this)

        // The cash presenter takes the view here only on Android P; other versions rely on the
        // cash refresh runnable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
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

        // All handlers use the main looper, so timer and ad-timeout runnables run on the UI thread
        // whichever thread posts them.
        timerHandler = Handler(Looper.getMainLooper())
        lockingHandler = Handler(Looper.getMainLooper())
        recordHandler = Handler(Looper.getMainLooper())
        pieOrReleaseAdminCashRefreshHandler = Handler(Looper.getMainLooper())
        adReqTimeoutHandler = Handler(Looper.getMainLooper())

        // Exposes this instance through the companion until onDestroy clears it.
        Companion.lockScreenActivityV2Context = this

        // Views, SDK browser settings, background and debug panels are set up before
        // adPresenter.initView starts the ad flow.
        initView()
        initMomentoSDK()
        initAdmixerBrowser()
        setBackground()
        setDebugView()


        mSimpleDateFormat = SimpleDateFormat("HH:mm:ss.SSS", Locale.KOREA)

        adPresenter.initView()

        setDrawerNews()

        //잠금화면 진입/이탈, ScreenOn 수신을 위한 리시버 등록
        var intentFilter = IntentFilter()
        // The in/out actions are app-internal, so this receiver is registered not exported; the
        // companion senders set the package to match.
        intentFilter.addAction("com.dalrenex.Timetable2.InOfLockScreen")
        intentFilter.addAction("com.dalrenex.Timetable2.OutOfLockScreen")
        ContextCompat.registerReceiver(this, lockScreenInOutReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED)

        intentFilter = IntentFilter()
        intentFilter.addAction(Intent.ACTION_SCREEN_ON)
        // Screen-on broadcasts for LockScreenStateCreateReceiver. The phone-state receiver is
        // registered separately, in onResume.
        registerReceiver(lockScreenStateCreateReceiver, intentFilter)

        // AdManView is initialised with a main-looper handler before any MEZZOMEDIA request.
        AdManView.init(this, Handler(Looper.getMainLooper()))

        // Picks the fragment for the current screen-off time; onNewIntent repeats the call.
        resetScreenOffTimeWithReplaceFragment()
    }

    private fun setDrawerNews() {
        // Removing before adding keeps a single registration of this listener if setDrawerNews
        // runs again.
        viewDataBinding.dlNews.removeDrawerListener(this@LockScreenActivityV2)
        viewDataBinding.dlNews.addDrawerListener(this@LockScreenActivityV2)
    }

    override fun finishLockScreenAct() {
        finish()
    }

    /**
     * Maps the presenter's screen value to 0, 1 or 2. Example: null gives 2, 1 gives 1, 5 gives 2.
     */
    override fun getScreenStatus(): Int {
        val screenOnValue = presenter.screenOnValue ?: return 2
        return if (screenOnValue == 0 || screenOnValue == 1) {
            screenOnValue
        } else {
            2
        }
    }

    /**
     * Reads the Screen Off Time extra kept in the intent, 0 when it is absent.
     * updateIntentScreenOffTime overwrites it, and showLockScreenFragment reads it when called
     * with null.
     */
    override fun getScreenOffTime(): Long? {
        return intent?.getLongExtra("Screen Off Time", 0)
    }

    override fun updateIntentScreenOffTime(screenOffTime: Long) {
        intent.putExtra("Screen Off Time", screenOffTime)
    }

    /**
     * Reads the Screen On Time extra, 0 when it is absent.
     */
    override fun getScreenOnTime(): Long? {
        return intent?.getLongExtra("Screen On Time", 0)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // setIntent makes later getIntent calls, including onResume's isStart and isLocking
        // checks, see the new extras.
        setIntent(intent)

        intent?.apply {
            // A new intent without feverTime finished set to true resets fever time with false.
            if (!getBooleanExtra("feverTime finished", false))
                presenter.updateFeverTimeReset(false)

            // Screen Status is present only when the sender put it; newIntent leaves it out for a
            // null status.
            if (hasExtra("Screen Status")) {
                presenter.updateScreenStatus(getIntExtra("Screen Status", 2))
            }

            // 상태바 잠금화면 아이콘 클릭 트래킹
            val statusBarClickedIcon = getStringExtra(LockScreenService.EXTRA_STATUSBAR_ICON_CLICKED) ?: LockScreenService.Companion.StatusBarClickedIcon.None.toString()
            // A missing status-bar extra falls back to None, which is ignored. Only LockScreenOn
            // is tracked.
            when (LockScreenService.Companion.StatusBarClickedIcon.valueOf(statusBarClickedIcon)) {
                LockScreenService.Companion.StatusBarClickedIcon.LockScreenOn -> {
                    LockScreenTracking.statusBarLockscreenOnClick()
                }
                else -> {
                    // do nothing
                }
            }

            // Starts the ad user action once for this intent and resets the extra, so onResume
            // does not start it again.
            if (getBooleanExtra("isStart", false)) {
                addLog("onResume newIntent Start")
                adPresenter.userActionStart(LockScreenTracking.LOCKSCREEN_REPORT_ON_NEW_INTENT)
                putExtra("isStart", false)
            }
        }


        // The fragment is refreshed on every new intent as well as in onCreate.
        resetScreenOffTimeWithReplaceFragment()
    }


    override fun lockingTimerStart() {
        // 300000 ms (5 min) while the mission activity is sharing to SNS, otherwise 3000 ms.
        val timerDuration = if (MissionAlarmController.instanceMissionActivity?.isIngShareSNS == true) 300000L else 3000L

        lockingHandler?.postDelayed(lockingTimer, timerDuration)

    }

    override fun lockingTimerEnd() {
        lockingHandler?.removeCallbacks(lockingTimer)
    }

    override fun showTimer() {
        DLog.e("checkTimerOtherActivity LockAct 타이머 시작")
        val lockScreenTimer = LockScreenHelper.getLockScreenTimer()
        // Seconds from LockScreenHelper are turned into ms with a 20000 ms floor. Example: 15
        // gives 15000, raised to 20000; 30 gives 30000; null gives 20000.
        val showTime: Int = (lockScreenTimer?.let { it * 1000 } ?: 20000).takeIf { it >= 20000 } ?: 20000

        DLog.e("TIMER IS : $showTime")

        presenter.trackingTimerStart()
        timerHandler?.postDelayed(timer, showTime.toLong())
    }

    /**
     * Stops tracking and removes the pending fever-reset runnable; a runnable that is not pending
     * is ignored.
     */
    override fun stopTimer() {
        DLog.e("checkTimerOtherActivity LockAct 타이머 중지")

        presenter.trackingTimerEnd()
        timerHandler?.removeCallbacks(timer)
    }

    /**
     * True only when the lifecycle is at least RESUMED; the phone-state receiver uses the same
     * check.
     */
    override fun isActivityResume(): Boolean {
        return lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)
    }

    override fun onResume() {
        super.onResume()
        // Marks the activity resumed and clears isInnerActivity, so in/out broadcasts are ignored
        // until an inner screen is opened again.
        isInnerOnResume = true
        isOriginResumed = true
        isInnerActivity = false
        DLog.d(" LockScreenActivity onResume Called")

        setDebugView()
        // Reopens the news drawer after an activity result that set mOnDrawerOpen, then clears the
        // flag; otherwise makes sure the drawer is closed.
        if (mOnDrawerOpen) {
            mOnDrawerOpen = false
            openNewsDrawer()
        } else {
            closeNewsDrawer()
        }
        TSApplication.setActivityLive(true)

        adPresenter.isActivityResume()

        // Resumes the ADLIB manager and the Nimbus controller if present; onPause pauses and stops
        // them.
        mAdlibManager?.onResume(this)
        nimbusNController?.start()

        presenter.requestUrgentNotice()

        // The cash refresh waits 500 ms and is cancelled by onPause.
        pieOrReleaseAdminCashRefreshHandler?.postDelayed(
            pieOrReleaseAdminCashRefreshRunnable, 500L
        )

        val isLocking = intent.getBooleanExtra("isLocking", false)
        val isStart = intent.getBooleanExtra("isStart", false)
        // A locking intent shows the release toast on every resume while the extra stays true.
        if (isLocking) {
            Toast.makeText(this, ""+
                    getString(R.string.txt_locking_unlock_relsease), Toast.LENGTH_LONG)
                .show()
        }

        // Same one-shot start as in onNewIntent, for intents that arrive through onCreate.
        if (isStart) {
           addLog("onResume action Start")
            adPresenter.userActionStart(LockScreenTracking.LOCKSCREEN_REPORT_ON_RESUME)
            intent.putExtra("isStart", false)
        }
        // Puts lockScreenView back at x = 0 on each resume.
        viewDataBinding.lockScreenView.x = 0f

        // Registers the phone-state and screen-on receiver once per activity; the flag stops
        // repeat registration on later resumes.
        if (!isStateReceiverRegistered) {
            val intentFilter = IntentFilter()
            intentFilter.addAction(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
            intentFilter.addAction(Intent.ACTION_SCREEN_ON)
            registerReceiver(lockScreenStateReceiver, intentFilter)
            isStateReceiverRegistered = true
        }

        checkRouletteReward()

        LockScreenTracking.setLockScreenTracking("LockScreenON")
        // isPhoneTimeSending is a companion flag, so uploads are throttled across instances.
        // Example: resumes 1 s apart upload once, and the next upload can happen only after
        // recordTimer clears the flag 3000 ms later.
        if (!isPhoneTimeSending) {
            isPhoneTimeSending = true
            presenter.uploadPhoneTimeRecord()
            recordHandler?.postDelayed(
                recordTimer, 3000
            )
        }
        // Syncs alarm data, then runs the resume-timer check, then clears overlayLockStatus.
        presenter.setAlarmDataToTimetableData()
        presenter.checkOnResumeTimer()
        overlayLockStatus = false
    }


    /**
     * Works only while the lock screen service is active. After fever time finished, a new
     * screen-off time is stored and shown only if the badge update returns a value; otherwise the
     * fragment uses the time already saved.
     */
    private fun resetScreenOffTimeWithReplaceFragment() {
        LockScreen.lockScreenServiceIsActive {
            if (it) {
                if (LockScreenService.isFeverTimeFinish()) {
                    val screenOffTime =
                        PrefLockscreen.setScreenOffTime()

                    if (screenOffTime != null) {
                        LockScreenHelper.updateAlreadyEarnBadge(0)?.let {
                            LockScreenService.changeFeverTimeFinish(false)
                            updateIntentScreenOffTime(screenOffTime)
                            showLockScreenFragment(screenOffTime)
                        }
                    }
                } else {
                    showLockScreenFragment(null)
                }
            }
        }
    }

    /**
     * Clears the resume flags before super.onPause, marks no activity live and pauses the ad
     * presenter, ADLIB and Nimbus.
     */
    override fun onPause() {
        isInnerOnResume = false
        isOriginResumed = false
        super.onPause()
        TSApplication.setActivityLive(false)

        adPresenter.isActivityPause()

        mAdlibManager?.onPause(this)
        nimbusNController?.stop()

        pieOrReleaseAdminCashRefreshHandler?.removeCallbacks(pieOrReleaseAdminCashRefreshRunnable)

        // The timer pause is skipped while an inner screen is open; the out broadcast or onDestroy
        // handles it then.
        if (!isInnerActivity) {
            presenter.checkOnPauseTimer()
        }

        // Dismisses and drops every dialog so none stays attached to a paused window.
        usageDialog?.dismiss()
        usageDialog = null
        mNoticeDialog?.dismiss()
        mNoticeDialog = null

        debugKeySettingDialog?.dismiss()
        debugKeySettingDialog = null

        // On Android P the cash presenter runs its normal-user pause check.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.P) {
            cashPresenter.checkPauseNormalUser()
        }

        // Closes the news drawer so the next resume starts with it closed unless mOnDrawerOpen
        // reopens it.
        if (viewDataBinding.dlNews.isDrawerOpen(Gravity.END)) {
            viewDataBinding.dlNews.closeDrawers()
        }
    }

    /**
     * Minimal mode always shows the minimal fragment. Otherwise a LockScreenFragment is shown only
     * when isNormalUser is known and the off time is above 0. A given time of 0 or less shows
     * nothing.
     */
    override fun showLockScreenFragment(screenOffTime : Long?) {
        if (MinimalUtil.isUseMinimalLockScreen()) {
            replaceFragment(minimalFragment)
        } else {
            if (screenOffTime != null) {
                if (screenOffTime > 0) {
                    LockScreenHelper.isNormalUser?.let { isNormalUser ->
                        replaceFragment(
                            LockScreenFragment.newInstance(screenOffTime, isNormalUser)
                        )
                    }
                }
            } else {
                // With no time given, uses the time kept in the intent through getScreenOffTime; a
                // missing extra reads as 0 and shows nothing.
                LockScreenHelper.isNormalUser?.let { isNormalUser ->
                    this.screenOffTime?.let { savedScreenOffTime ->
                        if (savedScreenOffTime > 0) {
                            replaceFragment(
                                LockScreenFragment.newInstance(
                                    savedScreenOffTime,
                                    isNormalUser
                                )
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Replaces whatever is in lockScreenContainer, tagged with the fragment's class name.
     */
    private fun replaceFragment(fragment: Fragment) {
        val fragmentList = supportFragmentManager.fragments
        for (addedFragment in fragmentList) {
            if (fragment.tag == LockScreenFragment::class.java.name) {
                if (addedFragment != null) {
                    DLog.e("이전 LockScreenFragment Instance 제거")
                    addedFragment.arguments?.clear()
                    addedFragment.onDestroy()
                }
            }
        }

        // commitAllowingStateLoss lets the replace go through even after the activity state has
        // been saved, and nothing is added to the back stack.
        supportFragmentManager.beginTransaction()
            .replace(R.id.lockScreenContainer, fragment, fragment::class.java.name)
            .disallowAddToBackStack()
            .commitAllowingStateLoss()
    }

    override fun showToast(msg: String) {
        CommonUtils.showToast(this, msg)
    }

    override fun onDestroy() {
        // Unregisters the in/out receiver first, then runs the pause-timer check if an inner
        // screen is still open, updates the badge and drops the presenters.
        unregisterReceiver(lockScreenInOutReceiver)
        if (isInnerActivity) {
            presenter.checkOnPauseTimer()
        }
        presenter.updateOnPauseBadge()
        presenter.trackingTimerEnd()
        presenter.dropView()
        adPresenter.dropView()
        // Cancels the cash-refresh coroutine. The cash presenter is dropped only for
        // pie-or-release admin users.
        job.cancel()
        if (CommonUtils.isPieOrReleaseAdminUser(this)) {
            cashPresenter.dropView()
        }

        super.onDestroy()
        // Every ad view and its pending timeout is destroyed after super.onDestroy.
        destroyAllAdView()

        unregisterReceiver(lockScreenStateReceiver)
        unregisterReceiver(lockScreenStateCreateReceiver)

        // Clears the static reference and the companion values tied to this session.
        lockScreenActivityV2Context = null
        hasMyCash = null
        isOverTodayMax = false
        lockScreenMessageCallHour = null
        multipleDevicesLogin = null
        overTodayMax = null
        isPhoneTimeSending = false

        // Removes the pending throttle reset; isPhoneTimeSending was already cleared above.
        recordHandler?.removeCallbacks(recordTimer)
        if (mKeyguardManager != null) {
            mMomentoClickHandler?.removeCallbacksAndMessages(null)
        }
        DLog.e("지호 !!! LockScreenActivity V2 Destroyed!!")
    }

    override fun onBackPressed() {
        // Back only closes the news drawer. super is never called, so back never finishes the lock
        // screen.
        if (viewDataBinding.dlNews.isDrawerOpen(Gravity.END)) {
            viewDataBinding.dlNews.closeDrawers()
        }
    }

    fun setLockingMode() {
        // Loads the locking background, falling back to the same drawable on error, then disables
        // the swipe unlock.
        GlideUtil.loadImage(
            this, RequestOptions()
                .error(R.drawable.background_locking),
            R.drawable.background_locking,

            null,
            { resource: Drawable ->
                viewDataBinding.backgroundImage?.setImageDrawable(resource)
            },
            null
        )

        endUnLockAnimation()
    }

    fun setBackground() {
        // Delegates to LockScreen, which sets the user's background on backgroundImage.
        LockScreen.setBackgroundImage(viewDataBinding.backgroundImage)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        super.onActivityResult(requestCode, resultCode, data)
        // First treats the result as a barcode scan. Scanned text containing http (which also
        // covers https) is opened with ACTION_VIEW.
        val result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data)
        if (result != null) {
            val getUrl = result.contents
            if (!TextUtils.isEmpty(getUrl)) {
                if (getUrl.contains("http") || getUrl.contains("https")) {
                    startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse(getUrl)
                        )
                    )
                }
            }
        }
        // These request codes set mOnDrawerOpen so onResume returns to the news drawer. For 1421
        // and 1521 this happens only on RESULT_OK; for 8089 and 66957 it happens always.
        when (requestCode) {
            1421 -> {
                if (resultCode == Activity.RESULT_OK) {
                    mOnDrawerOpen = true
                }
            }

            1521 -> {
                if (resultCode == Activity.RESULT_OK) {
                    mOnDrawerOpen = true
                }
            }

            // On return from the battery settings, a granted exemption resets the popup data. The
            // popup visibility is refreshed either way.
            7777 -> {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    val powerManager = getSystemService(POWER_SERVICE) as PowerManager
                    if(powerManager.isIgnoringBatteryOptimizations(getPackageName())) {
                        presenter.resetBatteryOptimizationPopupData(true)
                    }
                }
                presenter.refreshBatteryOptimizationPopupVisibility()
            }

            8089 -> {
                mOnDrawerOpen = true

                if (resultCode == Activity.RESULT_OK) {
                    // A successful 8089 result reloads the background image.
                    setBackground()
                }
            }

            66957 -> {
                mOnDrawerOpen = true
            }
        }
    }

    private fun openNewsDrawer() {
        // Tracks the view and opens the drawer from the end edge.
        WeatherNewsTracking.sendWeatherNewsInfo(WeatherNewsTracking.LS_Draw_View)
        viewDataBinding.dlNews.openDrawer(Gravity.END)
    }

    fun closeNewsDrawer() {
        viewDataBinding.dlNews.closeDrawers()
    }

    /**
     * Tells the news fragment the drawer closed and unlocks drawer swiping.
     */
    override fun onDrawerClosed(drawerView: View) {
        val newsFragment =
            supportFragmentManager.findFragmentById(R.id.fmNews) as? NewsFragment

        newsFragment?.closeDrawer()
        viewDataBinding.dlNews.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)
        isOriginResumed = true
    }

    /**
     * Locks the drawer open while the news fragment is shown, so swipes do not close it; nothing
     * changes if the fragment is missing.
     */
    override fun onDrawerOpened(drawerView: View) {
        val newsFragment = supportFragmentManager.findFragmentById(R.id.fmNews) as? NewsFragment
        if (newsFragment != null) {
            newsFragment.openDrawer()
            viewDataBinding.dlNews.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_OPEN)
            isOriginResumed = false
        }
    }

    override fun showUsagePopup() {
        // Dismisses an earlier copy first, so at most one usage dialog is open.
        usageDialog?.let { dialog ->
            dialog.dismiss()
            usageDialog = null
        }
        val builder = AlertDialog.Builder(ContextThemeWrapper(this, R.style.NoTitleDialog))
        val popupBinding = DataBindingUtil.inflate<DialogPermissionUsageBinding>(
            layoutInflater,
            R.layout.dialog_permission_usage,
            null,
            false
        )
        builder.setView(popupBinding.root)
        usageDialog = builder.create()
        // Transparent window so only the inflated layout shows; the dialog cannot be cancelled by
        // back or by an outside touch.
        usageDialog?.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        usageDialog?.setCanceledOnTouchOutside(false)
        usageDialog?.setCancelable(false)
        GlideUtil.loadImage(
            this, null,
            R.raw.gif_usage_permission,
            null,
            popupBinding.dialogUsageGif
        )

        // Marks the overlay status before leaving for usage-access settings; settings are opened
        // only if some activity resolves the intent.
        popupBinding.dialogUsageSetting.setOnClickListener{ v ->
            LockScreenTracking.lsPopOSUageSet()
            setOverlayStatus(true)
            val intent = Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS)
            if (intent.resolveActivity(packageManager) != null) {
                startActivity(intent)
            }
            usageDialog?.dismiss()
        }
        LockScreenTracking.lsPopOSUageShow()
        usageDialog?.show()
    }

  override fun showUrgentNotice(noticeId: Int, title: String, word: String?) {
    mNoticeDialog?.dismiss()
    mNoticeDialog = null
    // A notice is skipped when its per-id preference was set by the remind button earlier.
    if (SharedPreferencesUtil.getBooleanSharedPreference(this, SharedPreferencesUtil.SHARED_KEY_URGENT_NOTICE + noticeId, false)) {
      return
    }
    val builder = AlertDialog.Builder(ContextThemeWrapper(this, R.style.NoTitleDialog))

    val binding = DataBindingUtil.inflate<DialogUrgentNoticeBinding>(layoutInflater, R.layout.dialog_urgent_notice, null, false)
    builder.setView(binding.root)
    mNoticeDialog = builder.create()
    mNoticeDialog?.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    mNoticeDialog?.setCanceledOnTouchOutside(false)

    binding.noticeTitle.text = title
    // An empty or null message falls back to the default urgent-notice text.
    if (TextUtils.isEmpty(word)) {
      binding.noticeWord.text = ""+ getString(R.string.notice_default_urgent)
    } else {
      binding.noticeWord.text = ""+word
    }

    binding.noticeClose.setOnClickListener { mNoticeDialog?.dismiss() }

    // The remind button stores the id's preference, so this notice is never shown again.
    binding.noticeRemindLayout.setOnClickListener {
      SharedPreferencesUtil.putSharedPreference(this@LockScreenActivityV2, SharedPreferencesUtil.SHARED_KEY_URGENT_NOTICE + noticeId, true)
      mNoticeDialog?.dismiss()
    }

    // Opens the notice detail tab in MainActivity for this id.
    binding.noticeOk.setOnClickListener {
      mNoticeDialog?.dismiss()
      setOverlayStatus(true)
      val mIntent = Intent(this@LockScreenActivityV2, MainActivity::class.java)
      mIntent.putExtra("tab", "notice_detail")
      mIntent.putExtra("tab_id", "" + noticeId)
      mIntent.action = Intent.ACTION_MAIN
      mIntent.addCategory(Intent.CATEGORY_LAUNCHER)
      this@LockScreenActivityV2.startActivity(mIntent)
    }

    mNoticeDialog?.show()
  }

  override fun setBatteryOptimizationPopupVisibility(visibility: Int) {
    // Tracks the popup view only when it is to be shown.
    if (visibility == View.VISIBLE) {
      //배터리 팝업 show 트래킹
      LockScreenTracking.lsBtryView()
    }
    //배터리 최적화 팝업 - 원스토어 버전
    initBatteryOptimizationPopupOneStore(visibility)
  }

  /**
   * Builds a new non-cancelable dialog on each call. Confirm records the open time, opens the
   * system request to ignore battery optimization for this package, then dismisses.
   */
  private fun initBatteryOptimizationPopupOneStore(visibility: Int) {
    // 다이얼로그 생성
    val builder = AlertDialog.Builder(this)
    val inflater = layoutInflater
    val dialogView = inflater.inflate(R.layout.dialog_battery_optimization, null)
    builder.setView(dialogView)
    val tv_confirm = dialogView.findViewById<TextView>(R.id.tv_confirm)
    val dialog = builder.create()
    dialog.setCancelable(false)
    tv_confirm.setOnClickListener { // 요 앞에 시간기록하고
      SharedPreferencesUtil.setBatteryPopupOpenTimeAfterOneDay(this@LockScreenActivityV2)
      val intent = Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS)
      intent.data = Uri.parse("package:$packageName") //배터리 최적화 기능이 사용되지 않는 화이트리스트에 추가할 앱의 패키지명
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
      startActivity(intent)
      dialog.dismiss()

      //배터리 설정 버튼 클릭 트래킹
      LockScreenTracking.lsBtrySetClick()
    }
    // Shows the dialog for VISIBLE; any other value dismisses the dialog just built.
    if (visibility == View.VISIBLE) {
      dialog.show()
    } else {
      dialog.dismiss()
    }
  }

  /**
   * Only for admins. Entries go newest first, with the time and the presenter's visibility. Once
   * the log passes 10000 characters it is replaced by a reset marker before the new entry is
   * added. The screen shows the newest entry above a separator line.
   */
  override fun addLog(text: String) {
    if (isAdmin) {
      DLog.e("test bottom ad = $text")
      if (this.log.orEmpty().length > 10000) {
        this.log = "로그 초기화"
      }
      val displayLog = mSimpleDateFormat?.format(System.currentTimeMillis()) + " " + text + " " + adPresenter.isActivityVisible + "\n==========\n" + this.log

      this.log = mSimpleDateFormat?.format(System.currentTimeMillis()) + " " + text + " " + adPresenter.isActivityVisible + "\n" + this.log
      viewDataBinding?.debugBottomText?.text = displayLog
    }
  }

  /**
   * Same scheme as addLog for the square slot, without the timestamp.
   */
  override fun addSquareLog(text: String) {
    if (isAdmin) {
      DLog.e("test square ad = $text")
      if (squareLog.orEmpty().length > 10000) {
        squareLog = "로그 초기화"
      }
      val displayLog = "$text\n==========\n$squareLog"
      squareLog = "$text\n$squareLog"
      viewDataBinding?.debugSquareText?.text = displayLog
    }
  }

  override fun setBottomAdIndex(index: Int) {
    // Lets the presenter restart the chain at a chosen position; nextAdLoad continues from here.
    mBottomAdIndex = index
  }

  /**
   * Picks the slot's layout params by banner type. COUPANG_ADS gets WRAP_CONTENT width. AdManView
   * gets a fixed height of 50 dp in pixels. LIFTOFF50 is centred at wrap size. AdMixer banners are
   * 320 dp wide and centred.
   */
  fun addAdBannerView(bannerView: View?) {
    if (bannerView == null) {
      return
    }
    try {
      if (bannerView == mCoupangAdView) {
        setBottomAdViewWidthParam(WRAP_CONTENT)
      } else if (bannerView is AdManView) {
        setBottomAdViewWidthParam(MATCH_PARENT, CommonUtils.dpToPx(MEZZO_MEDIA_BOTTOM_BANNER_HEIGHT))
      } else if (bannerView == liftoff50View) {
        bannerView.layoutParams = FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT, Gravity.CENTER_HORIZONTAL)
      } else if (bannerView is AdmixerNoTimeoutBannerAdView) {
        setBottomAdViewWidthParam(MATCH_PARENT)
        val adLayoutParam = FrameLayout.LayoutParams(CommonUtils.dpToPx(320), WRAP_CONTENT)
        adLayoutParam.gravity = Gravity.CENTER_HORIZONTAL
        bannerView.layoutParams = adLayoutParam
      } else {
        setBottomAdViewWidthParam(MATCH_PARENT)
      }

      // A view is added only if it is not already a child. AdMob gets 8 px of vertical padding.
      // AdManView attaches itself through addBannerView. Any exception is swallowed.
      if (viewDataBinding!!.bottomAdViewLayout.indexOfChild(bannerView) == -1) {
        if (bannerView is com.google.android.gms.ads.AdView) {
          viewDataBinding!!.bottomAdViewLayout.setPadding(0, 8, 0, 8)
        }
        if (bannerView is AdManView) {
          bannerView.addBannerView(viewDataBinding!!.bottomAdViewLayout)
        } else {
          viewDataBinding!!.bottomAdViewLayout.addView(bannerView)
        }
      }
    } catch (e: Exception) {
      //ignore
    }
  }

  /**
   * Pins the slot to the parent's bottom and centres it horizontally with the given size.
   */
  private fun setBottomAdViewWidthParam(width: Int, height: Int = WRAP_CONTENT) {
    val adLayoutParam =
        ConstraintLayout.LayoutParams(width, height).apply {
          leftToLeft = ConstraintSet.PARENT_ID
          rightToRight = ConstraintSet.PARENT_ID
          bottomToBottom = ConstraintSet.PARENT_ID
        }

    viewDataBinding!!.bottomAdViewLayout.layoutParams = adLayoutParam
  }

  /**
   * Clears the impression name if it belongs to this ad, resets the padding AdMob added, and
   * removes the view. Exceptions are swallowed.
   */
  private fun removeAdView(adView: View?, adState: String) {
    if (adView != null) {
      try {
        resetImpressionAdName(adState)
        viewDataBinding!!.bottomAdViewLayout.setPadding(0, 0, 0, 0)
        viewDataBinding!!.bottomAdViewLayout.removeView(adView)
      } catch (e: Exception) {
        //ignore
      }
    }
  }

  /**
   * Resets the name only when it matches, so removing a stale view does not clear the name of the
   * ad showing now.
   */
  private fun resetImpressionAdName(adState: String) {
    if (viewDataBinding?.bottomAdViewLayout?.getImpressionAdName() == adState) {
      viewDataBinding?.bottomAdViewLayout?.setDefaultImpressionAdName()
    }
  }

  /**
   * Initialises Momento once per process, in debug mode for debug builds, with preferred and
   * ignored browsers for landings.
   */
  private fun initMomentoSDK() {
    if (!Momento.isInitialized()) {
      //테스트 모드
      Momento.setDebugMode(DebugManagerUtils.isDebug())
      //초기화
      Momento.initialize(this, MomentoInitializeOption.Builder()
          .setTargetBrowser("com.android.chrome", "com.sec.android.app.sbrowser")
          .setIgnoredBrowser("com.nhn.android.search")
          .build())
    }
  }

  private fun initAdmixerBrowser() {
    //브라우저 설정
    val browserList: ArrayList<String> = ArrayList()
    browserList.add("com.android.chrome")
    browserList.add("com.sec.android.app.sbrowser")
    AdMixer.setBrowser(browserList)
  }

  /**
   * Resets every late-callback flag; the presenter calls it before a new round.
   */
  override fun initAdTimeoutFlag() {
    isTimeoutAdmob = false
    isTimeoutAdpie = false
    isTimeoutAdpieLarge = false
    isTimeoutAdpieN = false
    isTimeoutCauly = false
    isTimeoutCaulyL = false
    isTimeoutCaulyL650 = false
    isTimeoutAdlib = false
    isTimeoutExelbid = false
    isTimeoutExelbidO = false
    isTimeoutCoupang = false
    isTimeoutCoupangADS = false
    isTimeoutMomento = false
    isTimeoutMomentoL = false
    isTimeoutMomentoN = false
    isTimeoutMomentoNV2 = false
    isTimeoutMomentoNLow = false
    isTimeoutApplovinMax = false
    isTimeoutMezzoMedia = false
    isTimeoutNimbusN = false
    isTimeoutLiftOff50 = false
    isTimeoutAdMixer = false
    isTimeoutAdMixer50 = false
    isTimeoutAdMixer100 = false
  }

  override fun destroyAllAdViews() {
    destroyAllAdView()
  }

  fun destroyAllAdView() {
    // Clears the debug ad-name text for admins, then destroys every network's view and cancels its
    // pending timeout.
    if (isAdmin) {
      viewDataBinding?.adViewText?.text = ""
    }

    destroyADMOB()
    destroyADPIE()
    destroyADPIE_L()
    destroyADPIE_N()
    destroyCAULY()
    destroyCAULY_L()
    destroyCAULY_L_650()
    destroyADLIB()
    destroyHOUSE()
    destroyEXELBID()
    destroyEXELBID_O()
    destroyCOUPANG()
    destroyCOUPANG_ADS()
    destroyMOMENTO()
    destroyMOMENTO_L()
    destroyMOMENTO_N()
    destroyMOMENTO_N_LOW()
    destroyMOMENTO_N_V2()
    destroyAPPLOVINMaxNative()
    destroyMEZZOMEDIA()
    destroyNIMBUS_N()
    destroyLiftoff50()
    destroyADMIXER()
    destroyADMIXER50()
    destroyADMIXER100()
  }

  fun destroyADMOB() {
    // Each destroy method removes its own timeout runnable first, so a pending timeout cannot fire
    // after the view is gone.
    adReqTimeoutHandler?.removeCallbacks(adADMOBTimeoutRunnable)

    mAdmobView?.let {
      it.visibility = GONE
      removeAdView(it, "ADMOB")
      it.destroy()
    }
    mAdmobView = null
  }

  /**
   * Hides, detaches and destroys the ADPIE banner and nulls the field.
   */
  fun destroyADPIE() {
    adReqTimeoutHandler?.removeCallbacks(adADPIETimeoutRunnable)

    mAdPieView?.let{
      it.visibility = GONE
      removeAdView(it, "ADPIE")
      it.destroy()
    }
    mAdPieView = null
  }

  /**
   * Hides, detaches and destroys the ADPIE_L banner and nulls the field.
   */
  fun destroyADPIE_L() {
    adReqTimeoutHandler?.removeCallbacks(adADPIE_LTimeoutRunnable)

    mAdPieLargeView?.let {
      it.visibility = GONE
      removeAdView(it, "ADPIE_L")
      it.destroy()
    }
    mAdPieLargeView = null
  }

  /**
   * The view is detached and the native ad object is destroyed separately; both fields end up
   * null.
   */
  fun destroyADPIE_N() {
    adReqTimeoutHandler?.removeCallbacks(adADPIE_NTimeoutRunnable)

    mAdPieNativeView?.let {
      it.visibility = GONE
      removeAdView(it, "ADPIE_N")
    }
    mAdPieNativeAd?.destroy()
    mAdPieNativeView = null
    mAdPieNativeAd = null
  }

  fun destroyCAULY() {
    // The listener is cleared before destroy, so the torn-down view no longer calls back into this
    // activity.
    adReqTimeoutHandler?.removeCallbacks(adCAULYTimeoutRunnable)

    mCaulyAdView?.let{
      it.setAdViewListener(null)
      it.visibility = GONE
      removeAdView(it, "CAULY")
      it.destroy()
    }
    mCaulyAdView = null
  }

  fun destroyCAULY_L() {
    // Same as destroyCAULY for the large view.
    adReqTimeoutHandler?.removeCallbacks(adCAULY_LTimeoutRunnable)

    mCaulyLargeAdView?.let {
      it.setAdViewListener(null)
      it.visibility = GONE
      removeAdView(it, "CAULY_L")
      it.destroy()
    }
    mCaulyLargeAdView = null
  }

    private fun destroyCAULY_L_650() {
        // Same as destroyCAULY_L for the 650 view.
        adReqTimeoutHandler?.removeCallbacks(adCAULY_L_650TimeoutRunnable)
        mCaulyLarge650AdView?.let { view ->
            view.setAdViewListener(null)
            view.visibility = View.GONE
            removeAdView(view, "CAULY_L_650")
            view.destroy()
        }
        mCaulyLarge650AdView = null
    }


    fun destroyADLIB() {
        // Destroys the ADLIB container and the manager, then detaches the view; both fields are
        // nulled.
        adReqTimeoutHandler?.removeCallbacks(adADLIBTimeoutRunnable)

        mAdlibManager?.let { m ->
            m.destroyAdsContainer()
            m.onDestroy(this)
        }

        mAdlibView?.let { v ->
            v.visibility = View.GONE
            removeAdView(v, "ADLIB")
        }

        mAdlibManager = null
        mAdlibView = null
    }

    fun destroyEXELBID() {
        // The ExelBid view is only hidden and detached; no SDK destroy is called.
        adReqTimeoutHandler?.removeCallbacks(adEXELBIDTimeoutRunnable)
        mExelBidView?.let { v ->
            v.visibility = View.GONE
            removeAdView(v, "EXELBID")
        }
        mExelBidView = null
    }

    fun destroyEXELBID_O() {
        // Same as destroyEXELBID for the EXELBID_O view.
        adReqTimeoutHandler?.removeCallbacks(adEXELBIDOTimeoutRunnable)
        mExelBidOView?.let { v ->
            v.visibility = View.GONE
            removeAdView(v, "EXELBID_O")
        }
        mExelBidOView = null
    }

    fun destroyHOUSE() {
        // The house view has no timeout runnable; it is only hidden and detached under the name
        // DEFAULT.
        mHouseView?.let { v ->
            v.visibility = View.GONE
            removeAdView(v, "DEFAULT")
        }
        mHouseView = null
    }

    fun destroyCOUPANG() {
        // WebView.destroy is called after detaching, so the next COUPANG request builds a new
        // WebView.
        adReqTimeoutHandler?.removeCallbacks(adCOUPANGTimeoutRunnable)
        mCoupangView?.let { v ->
            v.visibility = View.GONE
            removeAdView(v, "COUPANG")
            v.destroy()
        }
        mCoupangView = null
    }

    fun destroyCOUPANG_ADS() {
        // After removal the slot width goes back to MATCH_PARENT, undoing the WRAP_CONTENT set for
        // this view.
        adReqTimeoutHandler?.removeCallbacks(adCOUPANGAdsTimeoutRunnable)
        mCoupangAdView?.let { v ->
            v.visibility = View.GONE
            removeAdView(v, "COUPANG_ADS")
        }
        mCoupangAdView = null
        setBottomAdViewWidthParam(ViewGroup.LayoutParams.MATCH_PARENT)
    }

    fun destroyMOMENTO() {
        // Hides, detaches and destroys the MOMENTO banner.
        adReqTimeoutHandler?.removeCallbacks(adMOMENTOTimeoutRunnable)
        mMomentoView?.let { v ->
            v.visibility = View.GONE
            removeAdView(v, "MOMENTO")
            v.destroy()
        }
        mMomentoView = null
    }

    fun destroyMOMENTO_L() {
        // Hides, detaches and destroys the MOMENTO_L banner.
        adReqTimeoutHandler?.removeCallbacks(adMOMENTO_LTimeoutRunnable)
        mMomentoLargeView?.let { v ->
            v.visibility = View.GONE
            removeAdView(v, "MOMENTO_L")
            v.destroy()
        }
        mMomentoLargeView = null
    }

    fun destroyMOMENTO_N() {
        // Hides, detaches and destroys the MOMENTO_N native view.
        adReqTimeoutHandler?.removeCallbacks(adMOMENTO_NTimeoutRunnable)
        mMomentoNativeView?.let { v ->
            v.visibility = View.GONE
            removeAdView(v, "MOMENTO_N")
            v.destroy()
        }
        mMomentoNativeView = null
    }

    fun destroyMOMENTO_N_LOW() {
        // Hides, detaches and destroys the low-tier native view.
        adReqTimeoutHandler?.removeCallbacks(adMOMENTO_N_LowTimeoutRunnable)
        mMomentoNativeLowView?.let { v ->
            v.visibility = View.GONE
            removeAdView(v, "MOMENTO_N_LOW")
            v.destroy()
        }
        mMomentoNativeLowView = null
    }

    fun destroyMOMENTO_N_V2() {
        // Hides, detaches and destroys the MOMENTO_N_V2 native view.
        adReqTimeoutHandler?.removeCallbacks(adMOMENTO_N_V2TimeoutRunnable)
        mMomentoNativeV2View?.let { v ->
            v.visibility = View.GONE
            removeAdView(v, "MOMENTO_N_V2")
            v.destroy()
        }
        mMomentoNativeV2View = null
    }

    fun destroyAPPLOVINMaxNative() {
        // Returns early when no native view exists, leaving the loader and the ad as they are.
        adReqTimeoutHandler?.removeCallbacks(adApplovin_max_N_TimeoutRunnable)
        if (mApplovinMaxNativeView == null) {
            return
        }

        mApplovinMaxNativeView?.let { v ->
            v.visibility = View.GONE
            removeAdView(v, "APPLOVIN_MAX_N")
        }

        // The MaxAd is released through the loader that loaded it, before both references are
        // dropped.
        if (mApplovinMaxAd != null && mApplovinMaxLoader != null) {
            mApplovinMaxLoader!!.destroy(mApplovinMaxAd)
        }

        mApplovinMaxAd = null
        mApplovinMaxNativeView = null
        mApplovinMaxLoader = null
    }

    fun destroyMEZZOMEDIA() {
        // Hides, detaches and destroys the AdManView; the field keeps its reference.
        adReqTimeoutHandler?.removeCallbacks(adMezzoMediaTimeoutRunnable)
        mMezzoMediaView?.let {
            it.visibility = View.GONE
            removeAdView(it, "MEZZOMEDIA")
            it.onDestroy()
        }
    }

    private fun destroyNIMBUS_N() {
        // Cancels the Nimbus timeout, then stops the controller, detaches its view, destroys it
        // and clears the field.
        stopTimeoutNimbus()
        nimbusNController?.let { nimbus ->
            nimbus.stop()
            nimbus.view?.let { view ->
                addLog("🍀 destroyNIMBUS_N, removeAdView, ${viewDataBinding.bottomAdViewLayout.childCount} 🍀")
                removeAdView(view, "NIMBUS_N")
            }
            nimbus.destroy()
        }
        nimbusNController = null
    }

    private fun destroyLiftoff50() {
        // Finishes the ad and clears its listener before dropping it, then hides and detaches the
        // banner view.
        if (liftoff50Ad != null) {
            liftoff50Ad!!.finishAd()
            liftoff50Ad!!.setAdListener(null)
            liftoff50Ad = null
        }

        if (liftoff50View != null) {
            liftoff50View!!.gone()
            removeAdView(liftoff50View!!, "LIFTOFF50")
            liftoff50View = null
        }
    }

    private fun destroyADMIXER() {
        // Hides, detaches and destroys the native AdMixer view, then nulls it.
        adReqTimeoutHandler?.removeCallbacks(adADMIXERTimeoutRunnable)
        mAdMixerView?.let {
            it.visibility = View.GONE
            removeAdView(it, "ADMIXER")
            it.onDestroy()
            mAdMixerView = null
        }
    }

    private fun destroyADMIXER50() {
        // The banner is paused before it is destroyed.
        adReqTimeoutHandler?.removeCallbacks(adADMIXER50TimeoutRunnable)
        mAdMixer50View?.let {
            it.visibility = View.GONE
            removeAdView(it, "ADMIXER50")
            it.onPause()
            it.onDestroy()
            mAdMixer50View = null
        }
    }

    private fun destroyADMIXER100() {
        // Same as destroyADMIXER50 for the 100-height banner.
        adReqTimeoutHandler?.removeCallbacks(adADMIXER100TimeoutRunnable)
        mAdMixer100View?.let {
            it.visibility = View.GONE
            removeAdView(it, "ADMIXER100")
            it.onPause()
            it.onDestroy()
            mAdMixer100View = null
        }
    }

    // Records the impression of the given bottom ad and tears down every other ad view.
    fun destroyOtherAdView(adType: String) {
        // Records the impression: debug text, admin log, tracking, the layout's impression name
        // and a timestamp in preferences. It then destroys every other network.
        viewDataBinding.adViewText.text = "$adType"
        addLog("ad_impression_$adType")

        AdInfoTracking.BottomBanner.impression(adType)

        viewDataBinding.bottomAdViewLayout.setCurrentImpressionAdName(adType)
        SharedPreferencesUtil.putSharedPreference(this, SharedPreferencesUtil.SHARED_KEY_AD_BOTTOM_IMPRESSION, System.currentTimeMillis())

        // Each named branch calls the destroy method of every network except the one it names,
        // house view included. The else branch covers house names and skips only destroyHOUSE.
        when (adType) {
            "ADMIXER50" -> {
                // Keeps ADMIXER50; both other AdMixer views are destroyed.
                destroyADMOB()
                destroyADPIE()
                destroyADPIE_L()
                destroyADPIE_N()
                destroyCAULY()
                destroyCAULY_L()
                destroyCAULY_L_650()
                destroyADLIB()
                destroyEXELBID()
                destroyEXELBID_O()
                destroyHOUSE()
                destroyCOUPANG()
                destroyCOUPANG_ADS()
                destroyMOMENTO()
                destroyMOMENTO_L()
                destroyMOMENTO_N()
                destroyMOMENTO_N_LOW()
                destroyMOMENTO_N_V2()
                destroyAPPLOVINMaxNative()
                destroyMEZZOMEDIA()
                destroyNIMBUS_N()
                destroyLiftoff50()
                destroyADMIXER()
                destroyADMIXER100()
            }
            "ADMIXER100" -> {
                // Keeps ADMIXER100.
                destroyADMOB()
                destroyADPIE()
                destroyADPIE_L()
                destroyADPIE_N()
                destroyCAULY()
                destroyCAULY_L()
                destroyCAULY_L_650()
                destroyADLIB()
                destroyEXELBID()
                destroyEXELBID_O()
                destroyHOUSE()
                destroyCOUPANG()
                destroyCOUPANG_ADS()
                destroyMOMENTO()
                destroyMOMENTO_L()
                destroyMOMENTO_N()
                destroyMOMENTO_N_LOW()
                destroyMOMENTO_N_V2()
                destroyAPPLOVINMaxNative()
                destroyMEZZOMEDIA()
                destroyNIMBUS_N()
                destroyLiftoff50()
                destroyADMIXER()
                destroyADMIXER50()
            }
            "LIFTOFF50" -> {
                // Keeps LIFTOFF50; all three AdMixer views go.
                destroyADMOB()
                destroyADPIE()
                destroyADPIE_L()
                destroyADPIE_N()
                destroyCAULY()
                destroyCAULY_L()
                destroyCAULY_L_650()
                destroyADLIB()
                destroyHOUSE()
                destroyEXELBID()
                destroyEXELBID_O()
                destroyCOUPANG()
                destroyCOUPANG_ADS()
                destroyMOMENTO()
                destroyMOMENTO_L()
                destroyMOMENTO_N()
                destroyMOMENTO_N_LOW()
                destroyMOMENTO_N_V2()
                destroyAPPLOVINMaxNative()
                destroyMEZZOMEDIA()
                destroyNIMBUS_N()
                destroyADMIXER()
                destroyADMIXER50()
                destroyADMIXER100()
            }
            "EXELBID" -> {
                // Keeps EXELBID; EXELBID_O is still destroyed.
                destroyADMOB()
                destroyADPIE()
                destroyADPIE_L()
                destroyADPIE_N()
                destroyCAULY()
                destroyCAULY_L()
                destroyCAULY_L_650()
                destroyADLIB()
                destroyEXELBID_O()
                destroyHOUSE()
                destroyCOUPANG()
                destroyCOUPANG_ADS()
                destroyMOMENTO()
                destroyMOMENTO_L()
                destroyMOMENTO_N()
                destroyMOMENTO_N_LOW()
                destroyMOMENTO_N_V2()
                destroyAPPLOVINMaxNative()
                destroyMEZZOMEDIA()
                destroyNIMBUS_N()
                destroyLiftoff50()
                destroyADMIXER()
                destroyADMIXER50()
                destroyADMIXER100()
            }
            "ADMIXER" -> {
                // Keeps the native ADMIXER view; the 50 and 100 banners go.
                destroyADMOB()
                destroyADPIE()
                destroyADPIE_L()
                destroyADPIE_N()
                destroyCAULY()
                destroyCAULY_L()
                destroyCAULY_L_650()
                destroyADLIB()
                destroyEXELBID()
                destroyEXELBID_O()
                destroyHOUSE()
                destroyCOUPANG()
                destroyCOUPANG_ADS()
                destroyMOMENTO()
                destroyMOMENTO_L()
                destroyMOMENTO_N()
                destroyMOMENTO_N_LOW()
                destroyMOMENTO_N_V2()
                destroyAPPLOVINMaxNative()
                destroyMEZZOMEDIA()
                destroyNIMBUS_N()
                destroyLiftoff50()
                destroyADMIXER50()
                destroyADMIXER100()
            }
            "ADPIE_L" -> {
                // Keeps ADPIE_L; the regular and native ADPIE go.
                destroyADMOB()
                destroyADPIE_N()
                destroyCAULY()
                destroyCAULY_L()
                destroyCAULY_L_650()
                destroyADLIB()
                destroyEXELBID()
                destroyEXELBID_O()
                destroyHOUSE()
                destroyADPIE()
                destroyCOUPANG()
                destroyCOUPANG_ADS()
                destroyMOMENTO()
                destroyMOMENTO_L()
                destroyMOMENTO_N()
                destroyMOMENTO_N_LOW()
                destroyMOMENTO_N_V2()
                destroyAPPLOVINMaxNative()
                destroyMEZZOMEDIA()
                destroyNIMBUS_N()
                destroyLiftoff50()
                destroyADMIXER()
                destroyADMIXER50()
                destroyADMIXER100()
            }
            "ADPIE_N" -> {
                // Keeps the ADPIE native ad.
                destroyADMOB()
                destroyCAULY()
                destroyCAULY_L()
                destroyCAULY_L_650()
                destroyADLIB()
                destroyEXELBID()
                destroyEXELBID_O()
                destroyHOUSE()
                destroyADPIE()
                destroyADPIE_L()
                destroyCOUPANG()
                destroyCOUPANG_ADS()
                destroyMOMENTO()
                destroyMOMENTO_L()
                destroyMOMENTO_N()
                destroyMOMENTO_N_LOW()
                destroyMOMENTO_N_V2()
                destroyAPPLOVINMaxNative()
                destroyMEZZOMEDIA()
                destroyNIMBUS_N()
                destroyLiftoff50()
                destroyADMIXER()
                destroyADMIXER50()
                destroyADMIXER100()
            }
            "MOMENTO_N_LOW" -> {
                // Keeps the low-tier Momento native; the other four Momento views go.
                destroyADMOB()
                destroyADPIE()
                destroyADPIE_L()
                destroyADPIE_N()
                destroyCAULY()
                destroyCAULY_L()
                destroyCAULY_L_650()
                destroyADLIB()
                destroyEXELBID()
                destroyEXELBID_O()
                destroyHOUSE()
                destroyCOUPANG()
                destroyCOUPANG_ADS()
                destroyMOMENTO()
                destroyMOMENTO_L()
                destroyMOMENTO_N()
                destroyMOMENTO_N_V2()
                destroyAPPLOVINMaxNative()
                destroyMEZZOMEDIA()
                destroyNIMBUS_N()
                destroyLiftoff50()
                destroyADMIXER()
                destroyADMIXER50()
                destroyADMIXER100()
            }
            "COUPANG_ADS" -> {
                // Keeps COUPANG_ADS; the COUPANG WebView goes.
                destroyADMOB()
                destroyADPIE()
                destroyADPIE_L()
                destroyADPIE_N()
                destroyCAULY()
                destroyCAULY_L()
                destroyCAULY_L_650()
                destroyADLIB()
                destroyEXELBID()
                destroyEXELBID_O()
                destroyHOUSE()
                destroyCOUPANG()
                destroyMOMENTO()
                destroyMOMENTO_L()
                destroyMOMENTO_N()
                destroyMOMENTO_N_LOW()
                destroyMOMENTO_N_V2()
                destroyAPPLOVINMaxNative()
                destroyMEZZOMEDIA()
                destroyNIMBUS_N()
                destroyLiftoff50()
                destroyADMIXER()
                destroyADMIXER50()
                destroyADMIXER100()
            }
            "ADLIB" -> {
                // Keeps the ADLIB banner and manager.
                destroyADMOB()
                destroyADPIE()
                destroyADPIE_L()
                destroyADPIE_N()
                destroyCAULY()
                destroyCAULY_L()
                destroyCAULY_L_650()
                destroyEXELBID()
                destroyEXELBID_O()
                destroyHOUSE()
                destroyCOUPANG()
                destroyCOUPANG_ADS()
                destroyMOMENTO()
                destroyMOMENTO_L()
                destroyMOMENTO_N()
                destroyMOMENTO_N_LOW()
                destroyMOMENTO_N_V2()
                destroyAPPLOVINMaxNative()
                destroyMEZZOMEDIA()
                destroyNIMBUS_N()
                destroyLiftoff50()
                destroyADMIXER()
                destroyADMIXER50()
                destroyADMIXER100()
            }
            "ADMOB" -> {
                // Keeps the AdMob view.
                destroyADPIE()
                destroyADPIE_L()
                destroyADPIE_N()
                destroyCAULY()
                destroyCAULY_L()
                destroyCAULY_L_650()
                destroyADLIB()
                destroyEXELBID()
                destroyEXELBID_O()
                destroyHOUSE()
                destroyCOUPANG()
                destroyCOUPANG_ADS()
                destroyMOMENTO()
                destroyMOMENTO_L()
                destroyMOMENTO_N()
                destroyMOMENTO_N_LOW()
                destroyMOMENTO_N_V2()
                destroyAPPLOVINMaxNative()
                destroyMEZZOMEDIA()
                destroyNIMBUS_N()
                destroyLiftoff50()
                destroyADMIXER()
                destroyADMIXER50()
                destroyADMIXER100()
            }
            "ADPIE" -> {
                // Keeps the ADPIE banner.
                destroyADMOB()
                destroyADPIE_L()
                destroyADPIE_N()
                destroyCAULY()
                destroyCAULY_L()
                destroyCAULY_L_650()
                destroyADLIB()
                destroyEXELBID()
                destroyEXELBID_O()
                destroyHOUSE()
                destroyCOUPANG()
                destroyCOUPANG_ADS()
                destroyMOMENTO()
                destroyMOMENTO_L()
                destroyMOMENTO_N()
                destroyMOMENTO_N_LOW()
                destroyMOMENTO_N_V2()
                destroyAPPLOVINMaxNative()
                destroyMEZZOMEDIA()
                destroyNIMBUS_N()
                destroyLiftoff50()
                destroyADMIXER()
                destroyADMIXER50()
                destroyADMIXER100()
            }
            "CAULY" -> {
                // Keeps CAULY; both large CAULY views go.
                destroyADMOB()
                destroyADPIE()
                destroyADPIE_L()
                destroyADPIE_N()
                destroyCAULY_L()
                destroyCAULY_L_650()
                destroyADLIB()
                destroyEXELBID()
                destroyEXELBID_O()
                destroyHOUSE()
                destroyCOUPANG()
                destroyCOUPANG_ADS()
                destroyMOMENTO()
                destroyMOMENTO_L()
                destroyMOMENTO_N()
                destroyMOMENTO_N_LOW()
                destroyMOMENTO_N_V2()
                destroyAPPLOVINMaxNative()
                destroyMEZZOMEDIA()
                destroyNIMBUS_N()
                destroyLiftoff50()
                destroyADMIXER()
                destroyADMIXER50()
                destroyADMIXER100()
            }
            "MOMENTO_L" -> {
                // Keeps MOMENTO_L.
                destroyADMOB()
                destroyADPIE()
                destroyADPIE_L()
                destroyADPIE_N()
                destroyCAULY()
                destroyCAULY_L()
                destroyCAULY_L_650()
                destroyADLIB()
                destroyEXELBID()
                destroyEXELBID_O()
                destroyHOUSE()
                destroyCOUPANG()
                destroyCOUPANG_ADS()
                destroyMOMENTO()
                destroyMOMENTO_N()
                destroyMOMENTO_N_LOW()
                destroyMOMENTO_N_V2()
                destroyAPPLOVINMaxNative()
                destroyMEZZOMEDIA()
                destroyNIMBUS_N()
                destroyLiftoff50()
                destroyADMIXER()
                destroyADMIXER50()
                destroyADMIXER100()
            }
            "MOMENTO_N" -> {
                // Keeps MOMENTO_N.
                destroyADMOB()
                destroyADPIE()
                destroyADPIE_L()
                destroyADPIE_N()
                destroyCAULY()
                destroyCAULY_L()
                destroyCAULY_L_650()
                destroyADLIB()
                destroyEXELBID()
                destroyEXELBID_O()
                destroyHOUSE()
                destroyCOUPANG()
                destroyCOUPANG_ADS()
                destroyMOMENTO()
                destroyMOMENTO_L()
                destroyMOMENTO_N_LOW()
                destroyMOMENTO_N_V2()
                destroyAPPLOVINMaxNative()
                destroyMEZZOMEDIA()
                destroyNIMBUS_N()
                destroyLiftoff50()
                destroyADMIXER()
                destroyADMIXER50()
                destroyADMIXER100()
            }
            "APPLOVIN_MAX_N" -> {
                // Keeps the AppLovin MAX native view.
                destroyADMOB()
                destroyADPIE()
                destroyADPIE_L()
                destroyADPIE_N()
                destroyCAULY()
                destroyCAULY_L()
                destroyCAULY_L_650()
                destroyADLIB()
                destroyEXELBID()
                destroyEXELBID_O()
                destroyHOUSE()
                destroyCOUPANG()
                destroyCOUPANG_ADS()
                destroyMOMENTO()
                destroyMOMENTO_L()
                destroyMOMENTO_N()
                destroyMOMENTO_N_LOW()
                destroyMOMENTO_N_V2()
                destroyMEZZOMEDIA()
                destroyNIMBUS_N()
                destroyLiftoff50()
                destroyADMIXER()
                destroyADMIXER50()
                destroyADMIXER100()
            }
            "MEZZOMEDIA" -> {
                // Keeps MEZZOMEDIA.
                destroyADMOB()
                destroyADPIE()
                destroyADPIE_L()
                destroyADPIE_N()
                destroyCAULY()
                destroyCAULY_L()
                destroyCAULY_L_650()
                destroyADLIB()
                destroyEXELBID()
                destroyEXELBID_O()
                destroyHOUSE()
                destroyCOUPANG()
                destroyCOUPANG_ADS()
                destroyMOMENTO()
                destroyMOMENTO_L()
                destroyMOMENTO_N()
                destroyMOMENTO_N_LOW()
                destroyMOMENTO_N_V2()
                destroyAPPLOVINMaxNative()
                destroyNIMBUS_N()
                destroyLiftoff50()
                destroyADMIXER()
                destroyADMIXER50()
                destroyADMIXER100()
            }
            "CAULY_L_650" -> {
                // Keeps CAULY_L_650; CAULY and CAULY_L go.
                destroyADMOB()
                destroyADPIE()
                destroyADPIE_L()
                destroyADPIE_N()
                destroyCAULY()
                destroyCAULY_L()
                destroyADLIB()
                destroyEXELBID()
                destroyEXELBID_O()
                destroyHOUSE()
                destroyCOUPANG()
                destroyCOUPANG_ADS()
                destroyMOMENTO()
                destroyMOMENTO_L()
                destroyMOMENTO_N()
                destroyMOMENTO_N_LOW()
                destroyMOMENTO_N_V2()
                destroyAPPLOVINMaxNative()
                destroyMEZZOMEDIA()
                destroyNIMBUS_N()
                destroyLiftoff50()
                destroyADMIXER()
                destroyADMIXER50()
                destroyADMIXER100()
            }
            "MOMENTO_N_V2" -> {
                // Keeps MOMENTO_N_V2.
                destroyADMOB()
                destroyADPIE()
                destroyADPIE_L()
                destroyADPIE_N()
                destroyCAULY()
                destroyCAULY_L()
                destroyCAULY_L_650()
                destroyADLIB()
                destroyEXELBID()
                destroyEXELBID_O()
                destroyHOUSE()
                destroyCOUPANG()
                destroyCOUPANG_ADS()
                destroyMOMENTO()
                destroyMOMENTO_L()
                destroyMOMENTO_N()
                destroyMOMENTO_N_LOW()
                destroyAPPLOVINMaxNative()
                destroyMEZZOMEDIA()
                destroyNIMBUS_N()
                destroyLiftoff50()
                destroyADMIXER()
                destroyADMIXER50()
                destroyADMIXER100()
            }
            "NIMBUS_N" -> {
                // Keeps the Nimbus controller.
                destroyADMOB()
                destroyADPIE()
                destroyADPIE_L()
                destroyADPIE_N()
                destroyCAULY()
                destroyCAULY_L()
                destroyCAULY_L_650()
                destroyADLIB()
                destroyEXELBID()
                destroyEXELBID_O()
                destroyHOUSE()
                destroyCOUPANG()
                destroyCOUPANG_ADS()
                destroyMOMENTO()
                destroyMOMENTO_L()
                destroyMOMENTO_N()
                destroyMOMENTO_N_LOW()
                destroyMOMENTO_N_V2()
                destroyAPPLOVINMaxNative()
                destroyMEZZOMEDIA()
                destroyLiftoff50()
                destroyADMIXER()
                destroyADMIXER50()
                destroyADMIXER100()
            }
            "CAULY_L" -> {
                // Keeps CAULY_L.
                destroyADMOB()
                destroyADPIE()
                destroyADPIE_L()
                destroyADPIE_N()
                destroyCAULY()
                destroyCAULY_L_650()
                destroyADLIB()
                destroyEXELBID()
                destroyEXELBID_O()
                destroyHOUSE()
                destroyCOUPANG()
                destroyCOUPANG_ADS()
                destroyMOMENTO()
                destroyMOMENTO_L()
                destroyMOMENTO_N()
                destroyMOMENTO_N_LOW()
                destroyMOMENTO_N_V2()
                destroyAPPLOVINMaxNative()
                destroyMEZZOMEDIA()
                destroyNIMBUS_N()
                destroyLiftoff50()
                destroyADMIXER()
                destroyADMIXER50()
                destroyADMIXER100()
            }
            "COUPANG" -> {
                // Keeps the COUPANG WebView; COUPANG_ADS goes.
                destroyADMOB()
                destroyADPIE()
                destroyADPIE_L()
                destroyADPIE_N()
                destroyCAULY()
                destroyCAULY_L()
                destroyCAULY_L_650()
                destroyADLIB()
                destroyEXELBID()
                destroyEXELBID_O()
                destroyHOUSE()
                destroyCOUPANG_ADS()
                destroyMOMENTO()
                destroyMOMENTO_L()
                destroyMOMENTO_N()
                destroyMOMENTO_N_LOW()
                destroyMOMENTO_N_V2()
                destroyAPPLOVINMaxNative()
                destroyMEZZOMEDIA()
                destroyNIMBUS_N()
                destroyLiftoff50()
                destroyADMIXER()
                destroyADMIXER50()
                destroyADMIXER100()
            }
            "EXELBID_O" -> {
                // Keeps EXELBID_O.
                destroyADMOB()
                destroyADPIE()
                destroyADPIE_L()
                destroyADPIE_N()
                destroyCAULY()
                destroyCAULY_L()
                destroyCAULY_L_650()
                destroyADLIB()
                destroyEXELBID()
                destroyHOUSE()
                destroyCOUPANG()
                destroyCOUPANG_ADS()
                destroyMOMENTO()
                destroyMOMENTO_L()
                destroyMOMENTO_N()
                destroyMOMENTO_N_LOW()
                destroyMOMENTO_N_V2()
                destroyAPPLOVINMaxNative()
                destroyMEZZOMEDIA()
                destroyNIMBUS_N()
                destroyLiftoff50()
                destroyADMIXER()
                destroyADMIXER50()
                destroyADMIXER100()
            }
            "MOMENTO" -> {
                // Keeps the MOMENTO banner.
                destroyADMOB()
                destroyADPIE()
                destroyADPIE_L()
                destroyADPIE_N()
                destroyCAULY()
                destroyCAULY_L()
                destroyCAULY_L_650()
                destroyADLIB()
                destroyEXELBID()
                destroyEXELBID_O()
                destroyHOUSE()
                destroyCOUPANG()
                destroyCOUPANG_ADS()
                destroyMOMENTO_L()
                destroyMOMENTO_N()
                destroyMOMENTO_N_LOW()
                destroyMOMENTO_N_V2()
                destroyAPPLOVINMaxNative()
                destroyMEZZOMEDIA()
                destroyNIMBUS_N()
                destroyLiftoff50()
                destroyADMIXER()
                destroyADMIXER50()
                destroyADMIXER100()
            }
            else -> {
                // House names such as DEFAULT or TS_ names land here. The house view is kept and
                // all network views are destroyed.
                destroyADMOB()
                destroyADPIE()
                destroyADPIE_L()
                destroyADPIE_N()
                destroyCAULY()
                destroyCAULY_L()
                destroyCAULY_L_650()
                destroyADLIB()
                destroyEXELBID()
                destroyEXELBID_O()
                destroyCOUPANG()
                destroyCOUPANG_ADS()
                destroyMOMENTO()
                destroyMOMENTO_L()
                destroyMOMENTO_N()
                destroyMOMENTO_N_LOW()
                destroyMOMENTO_N_V2()
                destroyAPPLOVINMaxNative()
                destroyMEZZOMEDIA()
                destroyNIMBUS_N()
                destroyLiftoff50()
                destroyADMIXER()
                destroyADMIXER50()
                destroyADMIXER100()
            }
        }
    }

    /**
     * Asks the presenter for the network at mBottomAdIndex and starts it. A null type stops the
     * chain. Any exception on the way is swallowed, so a throwing init ends this round quietly.
     */
    override fun choiceBottomAd() {
        try {
            adPresenter.getChoiceAdType(mBottomAdIndex)?.let { adType ->
                if (mBottomAdIndex == 0) {
                    addLog("ad_first_look_$adType")
                    AdInfoTracking.BottomBanner.firstLook(adType)
                }

                // OVER means every entry, house ads included, has failed. Refresh counting is
                // reset and the default house banner is shown as the last resort.
                if (adType == "OVER") {
                    addLog("# 우리광고를 포함한 모든광고실패 #")
                    AdInfoTracking.BottomBanner.fail("ALL")
                    adPresenter.resetRefreshCount("OVER")

                    destroyAllAdView()
                    initHOUSE("DEFAULT", true)
                    return
                }

                addLog("광고는 = $adType")
                when (adType) {
                    "ADMIXER50" -> initADMIXER50()

                    "LIFTOFF50" -> initLiftoff50()

                    "EXELBID" -> initEXELBID()

                    "ADMIXER" -> initADMIXER()

                    "ADPIE_L" -> initADPIE_L()

                    "ADPIE_N" -> initADPIE_N()

                    "MOMENTO_N_LOW" -> initMOMENTO_N_LOW()

                    "COUPANG_ADS" -> initCOUPANG_ADS()

                    "ADLIB" -> initADLIB()

                    "ADMOB" -> initADMOB()

                    "ADPIE" -> initADPIE()

                    "CAULY" -> initCAULY()

                    "MOMENTO_L" -> initMOMENTO_L()

                    "MOMENTO_N" -> initMOMENTO_N()

                    "APPLOVIN_MAX_N" -> initAPPLOVIN_MAX_N()

                    "MEZZOMEDIA" -> initMEZZOMEDIA()

                    "CAULY_L_650" -> initCAULY_L_650()

                    "MOMENTO_N_V2" -> initMOMENTO_N_V2()

                    "NIMBUS_N" -> initNIMBUS_N()

                    "CAULY_L" -> initCAULY_L()

                    "ADMIXER100" -> initADMIXER100()

                    "COUPANG" -> initCOUPANG()

                    "EXELBID_O" -> initEXELBID_O()

                    "MOMENTO" -> initMOMENTO()

                    else -> {
                        // Names containing TS_ are house ads loaded from preferences; any other
                        // unknown name is skipped by moving to the next index.
                        if (adType.contains("TS_")) initHOUSE(adType, false)
                        else nextAdLoad()
                    }
                }
            }
        } catch (e: Exception) {

        }
    }

    /**
     * Advances one position and chooses again. Each failure callback calls it, so the chain walks
     * the order until one network loads or OVER is reached.
     */
    fun nextAdLoad() {
        mBottomAdIndex += 1
        choiceBottomAd()
    }

    private fun initADMOB() {
        // The load trace is a local captured by the listener below. Since the listener is built
        // only with the view, it keeps the trace of the call that created the view.
        var perfTraceLoad: Trace? = null
        var perfTraceTimeout: Trace? = null
        if (isPerformer) {
            perfTraceLoad = FirebasePerformance.getInstance().newTrace("ad_perf_ADMOB")
            perfTraceTimeout = FirebasePerformance.getInstance().newTrace("ad_perf_timeout_ADMOB")
        }
        mAdmobTimeoutTrace = perfTraceTimeout
        if (mAdmobView == null) {
            // The adaptive banner size is computed when the view is created, from the slot width
            // or the screen width.
            mAdmobView = com.google.android.gms.ads.AdView(this@LockScreenActivityV2).apply { adSize = getAdmobAdSize() }.also {
                it.adUnitId = getString(R.string.admob_key)
            }.also {
                it.adListener = object : AdListener() {
                    override fun onAdClicked() {
                        setOverlayStatus(true)

                        super.onAdClicked()
                        addLog("ad_click_ADMOB")
                        AdInfoTracking.BottomBanner.click("ADMOB")
                        adPresenter.resetRefreshCount("CLICK_ADMOB")
                        setMomentoClick()
                    }

                    override fun onAdImpression() {
                        super.onAdImpression()
                    }

                    override fun onAdFailedToLoad(adError: LoadAdError) {
                        super.onAdFailedToLoad(adError)
                        // A callback arriving after the timeout already moved on is dropped once,
                        // and the flag is cleared.
                        if(isTimeoutAdmob){
                            isTimeoutAdmob = false
                            return
                        }

                        perfTraceLoad?.stop()
                        mAdmobTimeoutTrace?.putAttribute("Result", "fail")
                        mAdmobTimeoutTrace?.stop()
                        mAdmobTimeoutTrace = null

                        adReqTimeoutHandler?.removeCallbacks(adADMOBTimeoutRunnable)
                        when (adError.code) {
                            AdRequest.ERROR_CODE_INTERNAL_ERROR -> addLog("ad_failed_ADMOB-> { 내부오류($adError)")
                            AdRequest.ERROR_CODE_INVALID_REQUEST -> addLog("ad_failed_ADMOB-> { 잘못된 광고 ID($adError)")
                            AdRequest.ERROR_CODE_NETWORK_ERROR -> addLog("ad_failed_ADMOB-> { 네트워크오류($adError)")
                            AdRequest.ERROR_CODE_NO_FILL -> addLog("ad_failed_ADMOB-> { 광고없음($adError)")
                            else -> addLog("ad_failed_ADMOB-> { $adError")
                        }
                        // A failure for a network that no longer owns the slot is only tracked.
                        if (mADState != AdsUtils.ADState.ADMOB) {
                            addLog("ad_not_match_ADMOB_fail")
                            ADTracking.adNotMatchedFail("ADMOB", adPresenter.getBottomAdOrder(), adPresenter.isActivityVisible)
                            return
                        }

                        ADTracking.adRequestFail("ADMOB", adPresenter.getBottomAdOrder(), adPresenter.isActivityVisible)
                        mADState = AdsUtils.ADState.IDLE
                        destroyADMOB()
                        nextAdLoad()
                    }

                    override fun onAdLoaded() {
                        super.onAdLoaded()
                        if(isTimeoutAdmob){
                            isTimeoutAdmob = false
                            return
                        }

                        perfTraceLoad?.stop()
                        mAdmobTimeoutTrace?.putAttribute("Result", "load")
                        mAdmobTimeoutTrace?.stop()
                        mAdmobTimeoutTrace = null

                        adReqTimeoutHandler?.removeCallbacks(adADMOBTimeoutRunnable)

                        if (mADState != AdsUtils.ADState.ADMOB) {
                            addLog("ad_not_match_ADMOB_load")
                            ADTracking.adNotMatchedLoad("ADMOB",adPresenter.getBottomAdOrder(), adPresenter.isActivityVisible)
                            return
                        }

                        mADState = AdsUtils.ADState.IDLE
                        // Other views are destroyed before this one is added. removeAdView resets
                        // the slot padding to 0, so adding afterwards keeps AdMob's 8 px padding.
                        destroyOtherAdView("ADMOB")
                        addAdBannerView(mAdmobView as View)
                        ADTracking.adResLoad("ADMOB", adPresenter.getBottomAdOrder(), adPresenter.isActivityVisible)

                        // Admin users also count the load; every user's refresh count rises.
                        if (CommonUtils.isPieOrReleaseAdminUser(this@LockScreenActivityV2)) adPresenter.addResLoadCnt()
                        adPresenter.plusRefreshCount()
                    }
                }
            }
        }
        // State is set and the timeout posted before loadAd, so an early callback already finds
        // ADMOB in mADState.
        mADState = AdsUtils.ADState.ADMOB
        perfTraceLoad?.start()
        mAdmobTimeoutTrace?.start()

        val adTimeout: Long = adPresenter.getSSPTimeout("ADMOB")
        addLog("ad_req_ADMOB_Timer_Start $adTimeout")
        adReqTimeoutHandler?.removeCallbacks(adADMOBTimeoutRunnable)
        adReqTimeoutHandler?.postDelayed(adADMOBTimeoutRunnable, adTimeout)

        mAdmobView?.loadAd(adRequestBottomFactory())
        ADTracking.adRequestBegin("ADMOB", adPresenter.getBottomAdOrder(), adPresenter.isActivityVisible)
        addLog("ad_request_ADMOB")
    }





    private fun initADPIE() {
        // destroyADPIE nulls mAdPieView, so the block below runs on every call and builds a fresh
        // banner, listener and request.
        destroyADPIE()

        var adpieCurrentTrace : Trace? = null

        // Traces exist only for performers; otherwise both stay null and every trace call below is
        // skipped.
        if (!isPerformer()) {
            adpieCurrentTrace = null
            mAdpieTimeoutTrace = null
        } else {
            adpieCurrentTrace = FirebasePerformance.getInstance().newTrace("ad_perf_ADPIE")
            mAdpieTimeoutTrace = FirebasePerformance.getInstance().newTrace("ad_perf_timeout_ADPIE")
        }

        if (mAdPieView == null) {
            mAdPieView = AdView(this)

            mAdPieView?.setSlotId(getString(R.string.adpie_key)) //adPie 에서 받은 slot id 넣어주세요
            mAdPieView?.setScaleUp(true) //left, right 광고의 경우 scaleUp을 true
            mAdPieView?.setLandingEnabled(false) //랜딩 비허용

            // Landing is disabled in the SDK, so this listener opens the URL through
            // WebAppSelector and does the same click bookkeeping as onAdClicked.
            mAdPieView?.setAdLandingListener {
                setOverlayStatus(true)
                addLog("ad_click_ADPIE")
                AdInfoTracking.BottomBanner.click("ADPIE")
                getAdPresenter().resetRefreshCount("CLICK_ADPIE")
                setMomentoClick()
                addLog("adpie setAdLandingListener onAdClicked $it")
                WebAppSelector.startWebApp(this@LockScreenActivityV2, Uri.parse(it))
            }
            mAdPieView?.setAdListener(
                object : AdView.AdListener {
                override fun onAdClicked() {
                    setOverlayStatus(true)
                    addLog("ad_click_ADPIE")
                    AdInfoTracking.BottomBanner.click("ADPIE")
                    getAdPresenter().resetRefreshCount("CLICK_ADPIE")
                    setMomentoClick()
                }

                override fun onAdFailedToLoad(errorCode: Int) {
                    if (isTimeoutAdpie) { // 타임아웃되서 넘어온 콜백이면 function 이탈
                        isTimeoutAdpie = false
                        return
                    }

                    adpieCurrentTrace?.stop()
                    mAdpieTimeoutTrace?.putAttribute("Result", "fail")
                    mAdpieTimeoutTrace?.stop()

                    mAdpieTimeoutTrace = null

                    adReqTimeoutHandler?.removeCallbacks(adADPIETimeoutRunnable)
                    // Error codes from 100 to 110 are logged with the labels listed; any other
                    // code is logged raw.
                    when(errorCode){
                        100->addLog("ad_failed_ADPIE->  광고없음($errorCode)")
                        102->addLog("ad_failed_ADPIE->  네트워크오류($errorCode)")
                        103->addLog("ad_failed_ADPIE->  인터넷 연결 X($errorCode)")
                        104->addLog("ad_failed_ADPIE->  내부오류($errorCode)")
                        105->addLog("ad_failed_ADPIE->  SDK초기화오류($errorCode)")
                        106->addLog("ad_failed_ADPIE->  중복요청($errorCode)")
                        107->addLog("ad_failed_ADPIE->  컨텐츠로딩오류($errorCode)")
                        108->addLog("ad_failed_ADPIE->  서버데이터오류($errorCode)")
                        109->addLog("ad_failed_ADPIE->  레이아웃설정오류($errorCode)")
                        110->addLog("ad_failed_ADPIE->  타임아웃($errorCode)")
                        else->addLog("ad_failed_ADPIE->  $errorCode")
                    }
                    if(mADState != AdsUtils.ADState.ADPIE){
                        addLog("ad_not_match_ADPIE_fail")
                        ADTracking.adNotMatchedFail("ADPIE",getAdPresenter().bottomAdOrder,getAdPresenter().isActivityVisible())
                        return
                    }
                    ADTracking.adRequestFail("ADPIE",getAdPresenter().bottomAdOrder,getAdPresenter().isActivityVisible())
                    mADState = AdsUtils.ADState.IDLE
                    destroyADPIE()
                    nextAdLoad()
                }

                override fun onAdLoaded() {
                    if (isTimeoutAdpie) { // 타임아웃되서 넘어온 콜백이면 function 이탈
                        isTimeoutAdpie = false
                        return
                    }

                    adpieCurrentTrace?.stop()
                    mAdpieTimeoutTrace?.putAttribute("Result", "load")
                    mAdpieTimeoutTrace?.stop()
                    mAdpieTimeoutTrace = null

                    adReqTimeoutHandler?.removeCallbacks(adADPIETimeoutRunnable)

                    if(mADState != AdsUtils.ADState.ADPIE){
                        addLog("ad_not_match_ADPIE_load")
                        ADTracking.adNotMatchedLoad("ADPIE",getAdPresenter().bottomAdOrder,getAdPresenter().isActivityVisible())
                        return
                    }
                    // The load is accepted: state goes back to IDLE, the counters rise, other
                    // views go and this banner is added.
                    mADState = AdsUtils.ADState.IDLE

                    ADTracking.adResLoad("ADPIE",getAdPresenter().bottomAdOrder,getAdPresenter().isActivityVisible())
                    if (CommonUtils.isPieOrReleaseAdminUser(this@LockScreenActivityV2)) {
                        getAdPresenter().addResLoadCnt() // AD 송출 카운트 증가
                    }
                    getAdPresenter().plusRefreshCount() // 광고 갱신 카운트 증가

                    destroyOtherAdView("ADPIE")
                    addAdBannerView(mAdPieView)
                }
            })

            // State, traces, timeout and load all sit inside the creation block, which runs on
            // every call.
            mADState = AdsUtils.ADState.ADPIE
            adpieCurrentTrace?.start()
            mAdpieTimeoutTrace?.start() // 시간 계산
            val adReqTimeout = getAdPresenter().getSSPTimeout("ADPIE")

            addLog("ad_req_ADPIE_Timer_Start $adReqTimeout")
            adReqTimeoutHandler?.removeCallbacks(adADPIETimeoutRunnable)
            adReqTimeoutHandler?.postDelayed(adADPIETimeoutRunnable, adReqTimeout)

            ADTracking.adRequestBegin("ADPIE",getAdPresenter().bottomAdOrder,getAdPresenter().isActivityVisible())
            mAdPieView?.load()
            addLog("ad_request_ADPIE")
        }
    }
    // ====================== -------ADPIE------- ======================


    // ====================== -------ADPIE_L------- ======================
    private fun initADPIE_L() {
        // Same rebuild-per-call scheme as initADPIE; the request start below sits outside the
        // creation block.
        destroyADPIE_L()

        var adpieLargeCurrentTrace : Trace? = null

        if (!isPerformer()) {
            adpieLargeCurrentTrace = null
            mAdpieLargeTimeoutTrace = null
        } else {
            adpieLargeCurrentTrace = FirebasePerformance.getInstance().newTrace("ad_perf_ADPIE_L")
            mAdpieLargeTimeoutTrace = FirebasePerformance.getInstance().newTrace("ad_perf_timeout_ADPIE_L")
        }

        if (mAdPieLargeView == null) {
            mAdPieLargeView = AdView(this)

            mAdPieLargeView?.setSlotId(getString(R.string.adpie_large_key)) //adPie 에서 받은 slot id 넣어주세요
            mAdPieLargeView?.setScaleUp(true) //left, right 광고의 경우 scaleUp을 true
            mAdPieLargeView?.setLandingEnabled(false) //랜딩 비허용

            // Landing is handled here by opening the URL through WebAppSelector, as for ADPIE.
            mAdPieLargeView?.setAdLandingListener {
                setOverlayStatus(true)
                addLog("ad_click_ADPIE_L")
                AdInfoTracking.BottomBanner.click("ADPIE_L")
                getAdPresenter().resetRefreshCount("CLICK_ADPIE_L")
                setMomentoClick()
                addLog("adpie large setAdLandingListener onAdClicked $it")
                WebAppSelector.startWebApp(this@LockScreenActivityV2, Uri.parse(it))
            }
            mAdPieLargeView?.setAdListener(
                object : AdView.AdListener {
                override fun onAdClicked() {
                    setOverlayStatus(true)
                    addLog("ad_click_ADPIE_L")
                    AdInfoTracking.BottomBanner.click("ADPIE_L")
                    getAdPresenter().resetRefreshCount("CLICK_ADPIE_L")
                    setMomentoClick()
                }

                override fun onAdFailedToLoad(errorCode: Int) {
                    if (isTimeoutAdpieLarge) { // 타임아웃되서 넘어온 콜백이면 function 이탈
                        isTimeoutAdpieLarge = false
                        return
                    }

                    adpieLargeCurrentTrace?.stop()
                    mAdpieLargeTimeoutTrace?.putAttribute("Result", "fail")
                    mAdpieLargeTimeoutTrace?.stop()

                    mAdpieLargeTimeoutTrace = null

                    adReqTimeoutHandler?.removeCallbacks(adADPIE_LTimeoutRunnable)
                    when(errorCode){
                        100->addLog("ad_failed_ADPIE_L->  광고없음($errorCode)")
                        102->addLog("ad_failed_ADPIE_L->  네트워크오류($errorCode)")
                        103->addLog("ad_failed_ADPIE_L->  인터넷 연결 X($errorCode)")
                        104->addLog("ad_failed_ADPIE_L->  내부오류($errorCode)")
                        105->addLog("ad_failed_ADPIE_L->  SDK초기화오류($errorCode)")
                        106->addLog("ad_failed_ADPIE_L->  중복요청($errorCode)")
                        107->addLog("ad_failed_ADPIE_L->  컨텐츠로딩오류($errorCode)")
                        108->addLog("ad_failed_ADPIE_L->  서버데이터오류($errorCode)")
                        109->addLog("ad_failed_ADPIE_L->  레이아웃설정오류($errorCode)")
                        110->addLog("ad_failed_ADPIE_L->  타임아웃($errorCode)")
                        else->addLog("ad_failed_ADPIE_L->  $errorCode")
                    }
                    if(mADState != AdsUtils.ADState.ADPIE_L){
                        addLog("ad_not_match_ADPIE_L_fail")
                        ADTracking.adNotMatchedFail("ADPIE_L",getAdPresenter().bottomAdOrder,getAdPresenter().isActivityVisible())
                        return
                    }
                    ADTracking.adRequestFail("ADPIE_L",getAdPresenter().bottomAdOrder,getAdPresenter().isActivityVisible())
                    mADState = AdsUtils.ADState.IDLE
                    destroyADPIE_L()
                    nextAdLoad()
                }

                override fun onAdLoaded() {
                    if (isTimeoutAdpieLarge) { // 타임아웃되서 넘어온 콜백이면 function 이탈
                        isTimeoutAdpieLarge = false
                        return
                    }

                    adpieLargeCurrentTrace?.stop()
                    mAdpieLargeTimeoutTrace?.putAttribute("Result", "load")
                    mAdpieLargeTimeoutTrace?.stop()
                    mAdpieLargeTimeoutTrace = null

                    adReqTimeoutHandler?.removeCallbacks(adADPIE_LTimeoutRunnable)

                    if(mADState != AdsUtils.ADState.ADPIE_L){
                        addLog("ad_not_match_ADPIE_L_Load")
                        ADTracking.adNotMatchedLoad("ADPIE_L",getAdPresenter().bottomAdOrder,getAdPresenter().isActivityVisible())
                        return
                    }
                    mADState = AdsUtils.ADState.IDLE

                    ADTracking.adResLoad("ADPIE_L",getAdPresenter().bottomAdOrder,getAdPresenter().isActivityVisible())
                    if (CommonUtils.isPieOrReleaseAdminUser(this@LockScreenActivityV2)) {
                        getAdPresenter().addResLoadCnt() // AD 송출 카운트 증가
                    }
                    getAdPresenter().plusRefreshCount() // 광고 갱신 카운트 증가

                    destroyOtherAdView("ADPIE_L")
                    addAdBannerView(mAdPieLargeView)
                }
            })
        }
        // Marks ADPIE_L as requested, starts traces and the timeout, then loads.
        mADState = AdsUtils.ADState.ADPIE_L
        adpieLargeCurrentTrace?.start()
        mAdpieLargeTimeoutTrace?.start() // 시간 계산
        val adReqTimeout = getAdPresenter().getSSPTimeout("ADPIE_L")
        addLog("ad_req_ADPIE_L_Timer_Start $adReqTimeout")
        adReqTimeoutHandler?.removeCallbacks(adADPIE_LTimeoutRunnable)
        adReqTimeoutHandler?.postDelayed(adADPIE_LTimeoutRunnable, adReqTimeout)


        ADTracking.adRequestBegin("ADPIE_L",getAdPresenter().bottomAdOrder,getAdPresenter().isActivityVisible())

        mAdPieLargeView?.load() // ad large banner request
        addLog("ad_request_ADPIE_L")
    }

    /**
     * Listener for the ADPIE native ad. Rendering counts as a load and onFailed as a failure; the
     * slot bookkeeping follows the same pattern as the banners.
     */
    private inner class AdPieNativeListener internal constructor(private val adPieTrace: Trace?) : NativeAd.AdListener {
        /**
         * Shrinks the native WebView's content to fit, with zoom allowed and the zoom controls
         * hidden.
         */
        override fun onParseWebView(webView: WebView?, baseUrl: String?) {
            webView?.let {
                it.settings.apply {
                    loadWithOverviewMode = true
                    displayZoomControls = false
                    setSupportZoom(true)
                }
            }
        }

        /**
         * Rendering is treated as the load. Other views are destroyed; this one is not added to
         * the slot here.
         */
        override fun onRendered() {
            adPieTrace?.putAttribute("Result", "Load")
            adPieTrace?.stop()
            mADPIE_NTimeoutTrace?.putAttribute("Result", "load")
            mADPIE_NTimeoutTrace?.stop()
            mADPIE_NTimeoutTrace = null
            adReqTimeoutHandler?.removeCallbacks(adADPIE_NTimeoutRunnable)
            if (mADState != AdsUtils.ADState.ADPIE_N) {
                addLog("ad_not_match_ADPIE_N_onRendered")
                ADTracking.adNotMatchedLoad("ADPIE_N", adPresenter.bottomAdOrder, adPresenter.isActivityVisible)
                return
            }
            mADState = AdsUtils.ADState.IDLE
            ADTracking.adResLoad("ADPIE_N", adPresenter.bottomAdOrder, adPresenter.isActivityVisible)
            if (isPerformer) {
                adPresenter.addResLoadCnt()
            }
            adPresenter.plusRefreshCount()
            destroyOtherAdView("ADPIE_N")
        }

        /**
         * Stops both traces, cancels the timeout and moves on if ADPIE_N still owns the slot; the
         * native ad is not destroyed here.
         */
        override fun onFailed(errorCode: Int, message: String) {
            adPieTrace?.putAttribute("Result", "Fail")
            adPieTrace?.stop()
            mADPIE_NTimeoutTrace?.putAttribute("Result", "fail")
            mADPIE_NTimeoutTrace?.stop()
            mADPIE_NTimeoutTrace = null
            adReqTimeoutHandler?.removeCallbacks(adADPIE_NTimeoutRunnable)
            addLog("ad_failed_ADPIE_N-> $message")
            if (mADState != AdsUtils.ADState.ADPIE_N) {
                addLog("ad_not_match_ADPIE_N_fail")
                ADTracking.adNotMatchedFail("ADPIE_N", adPresenter.bottomAdOrder, adPresenter.isActivityVisible)
                return
            }
            ADTracking.adRequestFail("ADPIE_N", adPresenter.bottomAdOrder, adPresenter.isActivityVisible)
            mADState = AdsUtils.ADState.IDLE
            nextAdLoad()
        }

        /**
         * Closing the ad resets overlayLockStatus.
         */
        override fun onClose() {
            addLog("ad_close_ADPIE_N")
            setOverlayStatus(false)
        }

        override fun onClicked() {
            addLog("ad_click_ADPIE_N")
            AdInfoTracking.BottomBanner.click("ADPIE_N")
            adPresenter.resetRefreshCount("CLICK_ADPIE_N")
            setMomentoClick()
        }
    }

    /**
     * The native ad is built once and keeps the trace of its first call; a later call reuses it
     * with a new timeout trace only.
     */
    private fun initADPIE_N() {
        var adpieTrace: Trace? = null
        if (isPerformer) adpieTrace = FirebasePerformance.getInstance().newTrace("ad_perf_ADPIE_N")
        mADPIE_NTimeoutTrace = if (isPerformer) FirebasePerformance.getInstance().newTrace("ad_perf_timeout_ADPIE_N") else null

        if (mAdPieNativeAd == null) {
            mAdPieNativeAd = NativeAd(this, getString(R.string.adpie_native_key), null).apply {
                setSkipDownload(true)
                setAdListener(AdPieNativeListener(adpieTrace))
            }
        }

        mADState = AdsUtils.ADState.ADPIE_N
        adpieTrace?.start()
        mADPIE_NTimeoutTrace?.start()
        val adTimeout = adPresenter.getSSPTimeout("ADPIE_N")
        addLog("ad_req_ADPIE_N_Timer_Start $adTimeout")
        adReqTimeoutHandler?.removeCallbacks(adADPIE_NTimeoutRunnable)
        adReqTimeoutHandler?.postDelayed(adADPIE_NTimeoutRunnable, adTimeout.toLong())
        ADTracking.adRequestBegin("ADPIE_N", adPresenter.bottomAdOrder, adPresenter.isActivityVisible)
        mAdPieNativeAd?.loadAd()
        addLog("ad_request_ADPIE_N")
    }

    private fun initCAULY() {
        // With the screen off, the request is tracked as begun and failed with CAULY_SCREEN_OFF
        // and skipped without building a view.
        if (!CommonUtils.isScreenOn(this)) {
            addLog("ad_failed_CAULY-> SCREEN_OFF(" + ADCustomError.CAULY_SCREEN_OFF.code + ")")
            ADTracking.adRequestBegin("CAULY", adPresenter.bottomAdOrder, adPresenter.isActivityVisible)
            ADTracking.adRequestFail(
                "CAULY",
                adPresenter.bottomAdOrder,
                adPresenter.isActivityVisible,
                false,
                ADCustomError.CAULY_SCREEN_OFF.code,
                ADCustomError.CAULY_SCREEN_OFF.message
            )
            nextAdLoad()
            return
        }
        // destroyCAULY nulls the view, so the block below runs on every call with a fresh view,
        // listener and ad info.
        destroyCAULY()
        var caulyTrace: Trace? = null
        if (isPerformer) caulyTrace = FirebasePerformance.getInstance().newTrace("ad_perf_CAULY")
        mCaulyTimeoutTrace = if (isPerformer) FirebasePerformance.getInstance().newTrace("ad_perf_timeout_CAULY") else null

        if (mCaulyAdView == null) {
            // Banner of 320x50 with fixed height and no effect. The reload interval comes from the
            // preference, 60 when unset, and dynamic reload is off.
            val adInfo = CaulyAdInfoBuilder(getString(R.string.cauly_key_bottom))
                .effect("None")
                .enableLock(true)
                .reloadInterval(SharedPreferencesUtil.getIntSharedPreference(this, SharedPreferencesUtil.SHARED_KEY_AD_REFRESH_TIME, 60))
                .dynamicReloadInterval(false)
                .bannerHeight("Fixed")
                .setBannerSize(320, 50).build()

            mCaulyAdView = CustomCaulyView(this).setClickListener {
                setOverlayStatus(true)
                addLog("ad_click_CAULY")
                AdInfoTracking.BottomBanner.click("CAULY")
                adPresenter.resetRefreshCount("CLICK_CAULY")
                setMomentoClick()
            }.apply { setAdInfo(adInfo) }

            mCaulyAdView?.setAdViewListener(object : CaulyAdViewListener {
                override fun onShowLandingScreen(advertisementView: CaulyAdView) {}
                override fun onCloseLandingScreen(advertisementView: CaulyAdView) {}
                override fun onReceiveAd(advertisementView: CaulyAdView, istest: Boolean) {
                    if (isTimeoutCauly) {
                        isTimeoutCauly = false
                        return
                    }
                    caulyTrace?.putAttribute("Result", "Load")
                    caulyTrace?.stop()
                    mCaulyTimeoutTrace?.putAttribute("Result", "load")
                    mCaulyTimeoutTrace?.stop()
                    mCaulyTimeoutTrace = null
                    adReqTimeoutHandler?.removeCallbacks(adCAULYTimeoutRunnable)
                    if (mADState != AdsUtils.ADState.CAULY) {
                        addLog("ad_not_match_CAULY_load")
                        ADTracking.adNotMatchedLoad("CAULY", adPresenter.bottomAdOrder, adPresenter.isActivityVisible)
                        return
                    }
                    mADState = AdsUtils.ADState.IDLE
                    ADTracking.adResLoad("CAULY", adPresenter.bottomAdOrder, adPresenter.isActivityVisible)
                    if (CommonUtils.isPieOrReleaseAdminUser(this@LockScreenActivityV2)) adPresenter.addResLoadCnt()
                    adPresenter.plusRefreshCount()
                    destroyOtherAdView("CAULY")
                }

                override fun onFailedToReceiveAd(advertisementView: CaulyAdView, i: Int, str: String) {
                    if (isTimeoutCauly) {
                        isTimeoutCauly = false
                        return
                    }
                    caulyTrace?.putAttribute("Result", "Fail")
                    caulyTrace?.stop()
                    mCaulyTimeoutTrace?.putAttribute("Result", "fail")
                    mCaulyTimeoutTrace?.stop()
                    mCaulyTimeoutTrace = null
                    adReqTimeoutHandler?.removeCallbacks(adCAULYTimeoutRunnable)
                    // Logs the code with its label; any other code is logged raw.
                    when (i) {
                        400 -> addLog("ad_failed_CAULY-> INVALID_APP_ID($i)")
                        200 -> addLog("ad_failed_CAULY-> NO_AD($i)")
                        -200 -> addLog("ad_failed_CAULY-> REFRESH_TIME($i)")
                        -100 -> addLog("ad_failed_CAULY-> SDK_ERROR($i)")
                        500 -> addLog("ad_failed_CAULY-> SERVER_ERROR($i)")
                        100 -> addLog("ad_failed_CAULY-> FREE_AD($i)")
                        else -> addLog("ad_failed_CAULY-> $i")
                    }
                    if (mADState != AdsUtils.ADState.CAULY) {
                        addLog("ad_not_match_CAULY_fail")
                        ADTracking.adNotMatchedFail("CAULY", adPresenter.bottomAdOrder, adPresenter.isActivityVisible)
                        return
                    }
                    ADTracking.adRequestFail("CAULY", adPresenter.bottomAdOrder, adPresenter.isActivityVisible)
                    mADState = AdsUtils.ADState.IDLE
                    destroyCAULY()
                    nextAdLoad()
                }
            })
            // The view is added to the slot as soon as it is built, before any ad arrives.
            mADState = AdsUtils.ADState.CAULY
            addAdBannerView(mCaulyAdView as View)
        }

        caulyTrace?.start()
        mCaulyTimeoutTrace?.start()
        val adTimeout = adPresenter.getSSPTimeout("CAULY")
        addLog("ad_req_CAULY_Timer_Start $adTimeout")
        // The timeout is posted after the view is attached.
        adReqTimeoutHandler?.removeCallbacks(adCAULYTimeoutRunnable)
        adReqTimeoutHandler?.postDelayed(adCAULYTimeoutRunnable, adTimeout.toLong())
        ADTracking.adRequestBegin("CAULY", adPresenter.bottomAdOrder, adPresenter.isActivityVisible)
        addLog("ad_request_CAULY")
    }

    private fun initCAULY_L() {
        // Screen-off skip, as in initCAULY, reported with named error arguments.
        if (!CommonUtils.isScreenOn(this)) {
            addLog("ad_failed_CAULY_L-> SCREEN_OFF(${ADCustomError.CAULY_SCREEN_OFF.code})")
            val bottomAdOrder = adPresenter.bottomAdOrder
            val activityVisible = adPresenter.isActivityVisible
            ADTracking.adRequestBegin("CAULY_L", bottomAdOrder, activityVisible)
            ADTracking.adRequestFail("CAULY_L", bottomAdOrder, activityVisible,
                errorCode = ADCustomError.CAULY_SCREEN_OFF.code, errorMessage = ADCustomError.CAULY_SCREEN_OFF.message)
            nextAdLoad()
            return
        }

        // destroyCAULY_L nulls the view, so the block below runs on every call.
        destroyCAULY_L()

        var mCaulyLoadTrace: Trace? = null

        if (isPerformer()) {
            mCaulyLoadTrace = FirebasePerformance.getInstance().newTrace("ad_perf_CAULY_L")
            mCauly_LTimeoutTrace = FirebasePerformance.getInstance().newTrace("ad_perf_timeout_CAULY_L")
        } else {
            mCauly_LTimeoutTrace = null
        }

        if (mCaulyLargeAdView == null) {
            // 320x100 fixed-height banner with the large key and the preference-driven reload
            // interval.
            val capability: CaulyAdInfo = CaulyAdInfoBuilder(getString(R.string.cauly_key_large)).effect("None")
                .enableLock(true).reloadInterval(
                    SharedPreferencesUtil.getIntSharedPreference(this,
                        SharedPreferencesUtil.SHARED_KEY_AD_REFRESH_TIME, 60)).dynamicReloadInterval(false)
                .bannerHeight("Fixed").setBannerSize(320, 100).build()
            mCaulyLargeAdView = CustomCaulyLargeView(this).setClickListener {
                setOverlayStatus(true)
                addLog("ad_click_CAULY_L")
                AdInfoTracking.BottomBanner.click("CAULY_L")
                adPresenter.resetRefreshCount("CLICK_CAULY_L")

                setMomentoClick()
            }
            mCaulyLargeAdView?.setAdInfo(capability)
            mCaulyLargeAdView?.setAdViewListener(object : CaulyAdBannerViewListener {
                override fun onCloseLandingScreen(adBannerView: CaulyAdBannerView?) {
                }

                override fun onShowLandingScreen(adBannerView: CaulyAdBannerView?) {
                    addLog("CAULY_L onShowLandingScreen")
                }

                override fun onFailedToReceiveAd(
                    adBannerView: CaulyAdBannerView?,
                    errorCode: Int,
                    errorMsg: String?
                ) {
                    if (isTimeoutCaulyL) {
                        isTimeoutCaulyL = false

                        return
                    }

                    mCaulyLoadTrace?.stop()

                    mCauly_LTimeoutTrace?.let {
                        it.putAttribute("Result", "fail")
                        it.stop()
                    }

                    mCauly_LTimeoutTrace = null

                    adReqTimeoutHandler?.removeCallbacks(adCAULY_LTimeoutRunnable)

                    when (errorCode) {
                        400 -> {
                            addLog("ad_failed_CAULY_L-> INVALID_APP_ID($errorCode)")
                        }
                        200 -> {
                            addLog("ad_failed_CAULY_L-> NO_AD($errorCode)")
                        }
                        -100 -> {
                            addLog("ad_failed_CAULY_L-> SDK_ERROR($errorCode)")
                        }
                        500 -> {
                            addLog("ad_failed_CAULY_L-> SERVER_ERROR($errorCode)")
                        }
                        100 -> {
                            addLog("ad_failed_CAULY_L-> FREE_AD($errorCode)")
                        }
                        -200 -> {
                            addLog("ad_failed_CAULY_L-> REFRESH_TIME($errorCode)")
                        }
                        else -> {
                            addLog("ad_failed_CAULY_L-> $errorCode")
                        }
                    }

                    if (mADState != AdsUtils.ADState.CAULY_L) {
                        addLog("ad_not_match_CAULY_L_fail")
                        ADTracking.adNotMatchedFail("CAULY_L", adPresenter.bottomAdOrder, adPresenter.isActivityVisible)

                        return
                    }

                    ADTracking.adRequestFail("CAULY_L", adPresenter.bottomAdOrder, adPresenter.isActivityVisible,
                        errorCode = errorCode, errorMessage = errorMsg)
                    mADState = AdsUtils.ADState.IDLE
                    destroyCAULY_L()
                    nextAdLoad()
                }

                override fun onReceiveAd(adBannerView: CaulyAdBannerView?, isChargeableAd: Boolean) {
                    if (isTimeoutCaulyL) {
                        isTimeoutCaulyL = false

                        return
                    }

                    mCaulyLoadTrace?.stop()

                    mCauly_LTimeoutTrace?.let {
                        it.putAttribute("Result", "load")
                        it.stop()
                    }

                    mCauly_LTimeoutTrace = null

                    adReqTimeoutHandler?.removeCallbacks(adCAULY_LTimeoutRunnable)

                    if (mADState != AdsUtils.ADState.CAULY_L) {
                        addLog("ad_not_match_CAULY_L_load")
                        ADTracking.adNotMatchedLoad("CAULY_L", adPresenter.bottomAdOrder, adPresenter.isActivityVisible)

                        return
                    }

                    mADState = AdsUtils.ADState.IDLE
                    // After show, the load counts only if the view is really a child of the slot;
                    // otherwise it is reported as CAULY_VIEW_NOT_ATTACHED and the chain moves on.
                    mCaulyLargeAdView?.show()

                    if (viewDataBinding.bottomAdViewLayout.indexOfChild(mCaulyLargeAdView) != -1) {
                        ADTracking.adResLoad("CAULY_L", adPresenter.bottomAdOrder, adPresenter.isActivityVisible)

                        if (CommonUtils.isPieOrReleaseAdminUser(this@LockScreenActivityV2)) {
                            adPresenter.addResLoadCnt()
                        }

                        adPresenter.plusRefreshCount()
                        destroyOtherAdView("CAULY_L")
                    } else {
                        ADTracking.adRequestFail("CAULY_L", adPresenter.bottomAdOrder, adPresenter.isActivityVisible,
                        errorCode = ADCustomError.CAULY_VIEW_NOT_ATTACHED.code,
                        errorMessage = ADCustomError.CAULY_VIEW_NOT_ATTACHED.message)
                        mADState = AdsUtils.ADState.IDLE
                        destroyCAULY_L()

                        nextAdLoad()
                    }
                }

                // The SDK timeout callback is ignored; adCAULY_LTimeoutRunnable handles timeouts.
                override fun onTimeout(p0: CaulyAdBannerView?, p1: String?) {
                }
            })
        }

        mCaulyLoadTrace?.start()
        mCauly_LTimeoutTrace?.start()

        // State is set before load, which attaches the view into bottomAdViewLayout itself.
        mADState = AdsUtils.ADState.CAULY_L
        mCaulyLargeAdView?.load(this, viewDataBinding.bottomAdViewLayout as ViewGroup)

        val timeout = adPresenter.getSSPTimeout("CAULY_L")
        addLog("ad_req_CAULY_L_Timer_Start $timeout")
        adReqTimeoutHandler?.removeCallbacks(adCAULY_LTimeoutRunnable)
        adReqTimeoutHandler?.postDelayed(adCAULY_LTimeoutRunnable, timeout.toLong())
        ADTracking.adRequestBegin("CAULY_L", adPresenter.bottomAdOrder, adPresenter.isActivityVisible)
        addLog("ad_request_CAULY_L")
    }

    private fun initCAULY_L_650() {
        // Screen-off skip, as in initCAULY, reported with positional arguments.
        if (!CommonUtils.isScreenOn(this)) {
            addLog("ad_failed_CAULY_L_650-> SCREEN_OFF(${ADCustomError.CAULY_SCREEN_OFF.code})")
            val order = adPresenter.getBottomAdOrder()
            val isVisible = adPresenter.isActivityVisible()
            ADTracking.adRequestBegin("CAULY_L_650", order, isVisible)
            ADTracking.adRequestFail("CAULY_L_650", order, isVisible, false,
                    ADCustomError.CAULY_SCREEN_OFF.code,
                    ADCustomError.CAULY_SCREEN_OFF.message)
            nextAdLoad()
            return
        }


        // Clears the previous 650 view and its pending timeout before a new request.
        destroyCAULY_L_650()

        var adStartTrace: Trace? = null
        // Only performers get traces; non-performers keep whatever timeout trace the field already
        // holds.
        if (isPerformer()) {
            adStartTrace = FirebasePerformance.getInstance().newTrace("ad_perf_CAULY_L_650")
            mCauly_L_650TimeoutTrace = FirebasePerformance.getInstance().newTrace("ad_perf_timeout_CAULY_L_650")
        }
        if (mCaulyLargeAdView == null) {
            val adInfo = CaulyAdInfoBuilder(getString(R.string.cauly_key_large_650))
                    .effect("None")
                    .enableLock(true)
                    .reloadInterval(SharedPreferencesUtil.getIntSharedPreference(this, SharedPreferencesUtil.SHARED_KEY_AD_REFRESH_TIME, 60))
                    .dynamicReloadInterval(false)
                    .bannerHeight("Fixed")
                    .setBannerSize(320, 100)
                    .build()

            // The view is built in a local and stored in mCaulyLarge650AdView only after its
            // listener is set.
            val adView = CustomCaulyLargeView(this).setClickListener {
                setOverlayStatus(true)
                addLog("ad_click_CAULY_L_650")
                AdInfoTracking.BottomBanner.click("CAULY_L_650")
                adPresenter.resetRefreshCount("CLICK_CAULY_L_650")
                setMomentoClick()
            }
            adView.setAdInfo(adInfo)
            adView.setAdViewListener(object : CaulyAdBannerViewListener {
                override fun onShowLandingScreen(caulyAdBannerView: CaulyAdBannerView) {
                    addLog("CAULY_L_650 onShowLandingScreen")
                }

                override fun onFailedToReceiveAd(caulyAdBannerView: CaulyAdBannerView, errorCode: Int, errorMessage: String) {
                    // The timeout already handled this request; swallow the late callback once.
                    if (isTimeoutCaulyL650) {
                        isTimeoutCaulyL650 = false
                        return
                    }

                    adStartTrace?.stop()
                    mCauly_L_650TimeoutTrace?.putAttribute("Result", "fail")
                    mCauly_L_650TimeoutTrace?.stop()
                    mCauly_L_650TimeoutTrace = null

                    adReqTimeoutHandler?.removeCallbacks(adCAULY_L_650TimeoutRunnable)

                    // Logs the code with its label; any other code is logged raw.
                    when (errorCode) {
                        200 ->
                            addLog("ad_failed_CAULY_L_650-> NO_AD($errorCode)")
                        100 ->
                            addLog("ad_failed_CAULY_L_650-> FREE_AD($errorCode)")
                        400 ->
                            addLog("ad_failed_CAULY_L_650-> INVALID_APP_ID($errorCode)")
                        500 ->
                            addLog("ad_failed_CAULY_L_650-> SERVER_ERROR($errorCode)")
                        -100 ->
                            addLog("ad_failed_CAULY_L_650-> SDK_ERROR($errorCode)")
                        -200 ->
                            addLog("ad_failed_CAULY_L_650-> REFRESH_TIME($errorCode)")
                        else ->
                            addLog("ad_failed_CAULY_L_650-> $errorCode")
                    }

                    if (mADState != AdsUtils.ADState.CAULY_L_650) {
                        addLog("ad_not_match_CAULY_L_650_fail")
                        ADTracking.adNotMatchedFail("CAULY_L_650", adPresenter.getBottomAdOrder(), adPresenter.isActivityVisible())
                        return
                    }

                    ADTracking.adRequestFail("CAULY_L_650", adPresenter.getBottomAdOrder(), adPresenter.isActivityVisible(), false, errorCode, errorMessage)

                    mADState = AdsUtils.ADState.IDLE
                    destroyCAULY_L_650()
                    nextAdLoad()
                }

                override fun onReceiveAd(caulyAdBannerView: CaulyAdBannerView, isChargeableAd: Boolean) {
                    if (isTimeoutCaulyL650) {
                        isTimeoutCaulyL650 = false
                        return
                    }

                    adStartTrace?.stop()
                    mCauly_L_650TimeoutTrace?.putAttribute("Result", "load")
                    mCauly_L_650TimeoutTrace?.stop()
                    mCauly_L_650TimeoutTrace = null

                    adReqTimeoutHandler?.removeCallbacks(adCAULY_L_650TimeoutRunnable)

                    if (mADState != AdsUtils.ADState.CAULY_L_650) {
                        addLog("ad_not_match_CAULY_L_650_load")
                        ADTracking.adNotMatchedLoad("CAULY_L_650", adPresenter.getBottomAdOrder(), adPresenter.isActivityVisible())
                        return
                    }

                    mADState = AdsUtils.ADState.IDLE

                    // Same attachment check as CAULY_L: a loaded but unattached view counts as a
                    // failure.
                    mCaulyLarge650AdView?.show()
                    if (viewDataBinding.bottomAdViewLayout.indexOfChild(mCaulyLarge650AdView) != -1) {
                        ADTracking.adResLoad("CAULY_L_650", adPresenter.getBottomAdOrder(), adPresenter.isActivityVisible(), false)
                        if (CommonUtils.isPieOrReleaseAdminUser(this@LockScreenActivityV2))
                            adPresenter.addResLoadCnt()
                        adPresenter.plusRefreshCount()
                        destroyOtherAdView("CAULY_L_650")
                    } else {
                        ADTracking.adRequestFail("CAULY_L_650", adPresenter.getBottomAdOrder(), adPresenter.isActivityVisible(), false,
                                ADCustomError.CAULY_VIEW_NOT_ATTACHED.code,
                                ADCustomError.CAULY_VIEW_NOT_ATTACHED.message)
                        mADState = AdsUtils.ADState.IDLE
                        destroyCAULY_L_650()
                        nextAdLoad()
                    }
                }

                override fun onCloseLandingScreen(caulyAdBannerView: CaulyAdBannerView) {

                }

                override fun onTimeout(caulyAdBannerView: CaulyAdBannerView, errorMessage: String) {
                }
            })
            // State, traces, load and timeout all sit inside the creation block, as in ADPIE.
            mCaulyLarge650AdView = adView

            adStartTrace?.start()
            mCauly_L_650TimeoutTrace?.start()

            mADState = AdsUtils.ADState.CAULY_L_650
            // The view loads itself into bottomAdViewLayout, so no addAdBannerView call is needed.
            mCaulyLarge650AdView?.load(this, viewDataBinding.bottomAdViewLayout)

            val sspTimeout = adPresenter.getSSPTimeout("CAULY_L_650")
            addLog("ad_req_CAULY_L_650_Timer_Start $sspTimeout")

            adReqTimeoutHandler?.removeCallbacks(adCAULY_L_650TimeoutRunnable)
            adReqTimeoutHandler?.postDelayed(adCAULY_L_650TimeoutRunnable, sspTimeout)
            ADTracking.adRequestBegin("CAULY_L_650", adPresenter.getBottomAdOrder(), adPresenter.isActivityVisible())
            addLog("ad_request_CAULY_L_650")
        }
    }

    private fun initADLIB() {
        // The manager is created once per ADLIB lifetime and nulled by destroyADLIB.
        // WebAppSelector sets its landing browser.
        if (mAdlibManager == null) {
            mAdlibManager = AdlibManager(getString(R.string.adlib_key_bottom)).apply {
                onCreate(this@LockScreenActivityV2)
                WebAppSelector.setBrowserAdlib(this@LockScreenActivityV2, this)
            }
        }

        val adlibTrace: Trace?
        if (isPerformer) {
            adlibTrace = FirebasePerformance.getInstance().newTrace("ad_perf_ADLIB")
            mAdlibTimeoutTrace = FirebasePerformance.getInstance().newTrace("ad_perf_timeout_ADLIB")
        } else {
            adlibTrace = null
            mAdlibTimeoutTrace = null
        }

        // 광고 요청
        mAdlibManager?.requestDynamicBannerView(
            320, 50,
            object : Handler() {
                override fun handleMessage(msg: Message) { // 광고 콜백
                    super.handleMessage(msg)
                    try {
                        when (msg.what) {
                            1 -> { // 광고 정상 로드
                                // 타임아웃 이후 도착한 콜백은 무시
                                if (isTimeoutAdlib) { isTimeoutAdlib = false; return }

                                // 트레이스 종료
                                adlibTrace?.stop()
                                mAdlibTimeoutTrace?.putAttribute("Result", "load")
                                mAdlibTimeoutTrace?.stop(); mAdlibTimeoutTrace = null

                                // 광고 로드 타이머 종료
                                adReqTimeoutHandler?.removeCallbacks(adADLIBTimeoutRunnable!!)

                                // 광고 Load : 유효하지 않은 광고 로드
                                if (mADState !== AdsUtils.ADState.ADLIB) {
                                    addLog("ad_not_match_ADLIB_load")
                                    ADTracking.adNotMatchedLoad(
                                        "ADLIB",
                                        adPresenter.getBottomAdOrder(),
                                        adPresenter.isActivityVisible()
                                    )
                                    return
                                }

                                // 광고 로드 되었음을 설정
                                mADState = AdsUtils.ADState.IDLE

                                // 광고 Refresh 카운트 증가
                                adPresenter.plusRefreshCount()

                                // 다른 광고 destroy
                                destroyOtherAdView("ADLIB")

                                // The loaded view is kept and given a fixed height of 50 dp in
                                // pixels, for example 150 px at density 3.0, before it is added to
                                // the slot.
                                val adView = msg.obj as View
                                mAdlibView = adView
                                if (mAdlibView != null) {
                                    // LayoutParams 가져오기
                                    val layoutParams = mAdlibView!!.layoutParams

                                    // 높이를 픽셀로 변환
                                    val heightInDp = 50f
                                    val heightInPixels =
                                        CommonUtils.dpToPx(this@LockScreenActivityV2, heightInDp).toInt()

                                    // LayoutParams 수정
                                    layoutParams.height = heightInPixels

                                    // 수정된 LayoutParams를 적용
                                    mAdlibView!!.layoutParams = layoutParams
                                }

                                // 광고 Load 추적
                                ADTracking.adResLoad(
                                    "ADLIB",
                                    adPresenter.getBottomAdOrder(),
                                    adPresenter.isActivityVisible()
                                )

                                // isPieOrReleaseAdminUser 인 경우 광고 로드 Count
                                if (CommonUtils.isPieOrReleaseAdminUser(this@LockScreenActivityV2)) {
                                    adPresenter.addResLoadCnt()
                                }

                                // 뷰 추가
                                addAdBannerView(mAdlibView!!)
                            }
                            2 -> { // 광고 클릭 콜백
                                setOverlayStatus(true)
                                AdInfoTracking.BottomBanner.click("ADLIB")
                                addLog("ad_click_ADLIB")

                                // 광고 클릭 체크
                                adPresenter.resetRefreshCount("CLICK_ADLIB")

                                // 모멘토 클릭 처리
                                setMomentoClick()
                            }
                            else -> { // 광고 로드 실패 콜백
                                // 타임아웃 이후 도착한 콜백은 무시
                                if (isTimeoutAdlib) { isTimeoutAdlib = false; return }

                                // 트레이스 종료
                                adlibTrace?.stop()
                                mAdlibTimeoutTrace?.putAttribute("Result", "fail")
                                mAdlibTimeoutTrace?.stop()
                                mAdlibTimeoutTrace = null

                                // 광고 로드 타이머 종료
                                adReqTimeoutHandler?.removeCallbacks(adADLIBTimeoutRunnable!!)

                                // A what of -1 carries a String message in obj; other failure
                                // codes only log the code. Both take the same failure path.
                                when (msg.what) {
                                    -1 -> {
                                        addLog("ad_failed_ADLIB = ${msg.obj as String}")

                                        // 광고 에러 : 유효하지 않은 광고 에러
                                        if (mADState !== AdsUtils.ADState.ADLIB) {
                                            addLog("ad_not_match_ADLIB_fail")
                                            ADTracking.adNotMatchedFail(
                                                "ADLIB",
                                                adPresenter.getBottomAdOrder(),
                                                adPresenter.isActivityVisible()
                                            )
                                            return
                                        }

                                        // 광고 로드 에러 추적
                                        ADTracking.adRequestFail(
                                            "ADLIB",
                                            adPresenter.getBottomAdOrder(),
                                            adPresenter.isActivityVisible()
                                        )

                                        // 광고 로드 중 상태 되돌리기
                                        mADState = AdsUtils.ADState.IDLE

                                        // 광고 destroy
                                        destroyADLIB()

                                        // 다음 광고 로드
                                        nextAdLoad()
                                    }
                                    else -> {
                                        addLog("ad_failed_ADLIB msg.what other" + msg.what)

                                        // 광고 에러 : 유효하지 않은 광고 에러
                                        if (mADState !== AdsUtils.ADState.ADLIB) {
                                            addLog("ad_not_match_ADLIB_fail")
                                            ADTracking.adNotMatchedFail(
                                                "ADLIB",
                                                adPresenter.getBottomAdOrder(),
                                                adPresenter.isActivityVisible()
                                            )
                                            return
                                        }

                                        // 광고 로드 에러 추적
                                        ADTracking.adRequestFail(
                                            "ADLIB",
                                            adPresenter.getBottomAdOrder(),
                                            adPresenter.isActivityVisible()
                                        )

                                        // 광고 로드 중 상태 되돌리기
                                        mADState = AdsUtils.ADState.IDLE

                                        // 광고 destroy
                                        destroyADLIB()

                                        // 다음 광고 로드
                                        nextAdLoad()
                                    }
                                }
                            }
                        }
                    } catch (e: Exception) { // 콜백 처리 중 예외는 로드 실패로 처리
                        // 타임아웃 이후 도착한 콜백은 무시
                        if (isTimeoutAdlib) { isTimeoutAdlib = false; return }

                        // 트레이스 종료
                        adlibTrace?.stop()
                        mAdlibTimeoutTrace?.putAttribute("Result", "fail")
                        mAdlibTimeoutTrace?.stop()
                        mAdlibTimeoutTrace = null

                        // 광고 로드 타이머 종료
                        adReqTimeoutHandler?.removeCallbacks(adADLIBTimeoutRunnable!!)

                        addLog("ad_failed_ADLIB exception " + e.message)

                        // 광고 에러 : 유효하지 않은 광고 에러
                        if (mADState !== AdsUtils.ADState.ADLIB) {
                            addLog("ad_not_match_ADLIB_fail")
                            ADTracking.adNotMatchedFail(
                                "ADLIB",
                                adPresenter.getBottomAdOrder(),
                                adPresenter.isActivityVisible()
                            )
                            return
                        }

                        // 광고 로드 에러 추적
                        ADTracking.adRequestFail(
                            "ADLIB",
                            adPresenter.getBottomAdOrder(),
                            adPresenter.isActivityVisible()
                        )

                        // 광고 로드 중 상태 되돌리기
                        mADState = AdsUtils.ADState.IDLE

                        // 광고 destroy
                        destroyADLIB()

                        // 다음 광고 로드
                        nextAdLoad()
                    }
                }
            }
        )

        // 광고 로드 중
        mADState = AdsUtils.ADState.ADLIB

        // 트레이스 시작
        adlibTrace?.start()
        mAdlibTimeoutTrace?.start()

        // Timeout
        val ssp_timeout = adPresenter.getSSPTimeout("ADLIB")
        addLog("ad_req_ADLIB_Timer_Start $ssp_timeout")
        adReqTimeoutHandler?.removeCallbacks(adADLIBTimeoutRunnable!!)
        adReqTimeoutHandler?.postDelayed(adADLIBTimeoutRunnable!!, ssp_timeout)

        // 광고 요청 추적
        ADTracking.adRequestBegin(
            "ADLIB",
            adPresenter.getBottomAdOrder(),
            adPresenter.isActivityVisible()
        )

        // 광고 요청 추적
        addLog("ad_request_ADLIB")
    }

    private fun initEXELBID() {
        val exelbidTrace: Trace?
        if (isPerformer) {
            exelbidTrace = FirebasePerformance.getInstance().newTrace("ad_perf_EXELBID")
            mExelbidTimeoutTrace = FirebasePerformance.getInstance().newTrace("ad_perf_timeout_EXELBID")
        } else {
            exelbidTrace = null
            mExelbidTimeoutTrace = null
        }
        // The view is built once, with a listener holding the first call's trace, and is reused
        // until destroyEXELBID nulls it.
        if (mExelBidView == null) {
            mExelBidView = ExelbidBannerView(this, getString(R.string.exelbid_key_bottom), object :
                OnAdNativeListener {
                override fun onLoaded() { // 광고 정상 로드
                    // 타임아웃 이후 도착한 콜백은 무시
                    if (isTimeoutExelbid) { isTimeoutExelbid = false; return }

                    // 트레이스 종료
                    exelbidTrace?.stop()
                    mExelbidTimeoutTrace?.putAttribute("Result", "load")
                    mExelbidTimeoutTrace?.stop()
                    mExelbidTimeoutTrace = null

                    // 광고 로드 타이머 종료
                    adReqTimeoutHandler?.removeCallbacks(adEXELBIDTimeoutRunnable!!)

                    // 광고 Load : 유효하지 않은 광고 로드
                    if (mADState !== AdsUtils.ADState.EXELBID) {
                        addLog("ad_not_match_EXELBID_load")
                        ADTracking.adNotMatchedLoad(
                            "EXELBID",
                            adPresenter.getBottomAdOrder(),
                            adPresenter.isActivityVisible()
                        )
                        return
                    }

                    // 광고 로드 되었음을 설정
                    mADState = AdsUtils.ADState.IDLE

                    // 광고 Load 추적
                    ADTracking.adResLoad(
                        "EXELBID",
                        adPresenter.getBottomAdOrder(),
                        adPresenter.isActivityVisible(),
                        true
                    )

                    // isPieOrReleaseAdminUser 인 경우 광고 로드 Count
                    if (CommonUtils.isPieOrReleaseAdminUser(this@LockScreenActivityV2)) {
                        adPresenter.addResLoadCnt()
                    }

                    // 광고 Refresh 카운트 증가
                    adPresenter.plusRefreshCount()

                    // 뷰 추가
                    mExelBidView?.let { exelBidView ->
                        addAdBannerView(exelBidView)

                        // 다른 광고 destroy
                        destroyOtherAdView("EXELBID")


                        // The banner is attached and the others destroyed before the inner ExelBid
                        // view is told to show.
                        exelBidView.mExelView.show()
                    }
                }

                override fun onFailed(exelBidError: ExelBidError?, statusCode: Int) { // 광고 로드 실패 콜백
                    // 타임아웃 이후 도착한 콜백은 무시
                    if (isTimeoutExelbid) { isTimeoutExelbid = false; return }

                    // 트레이스 종료
                    exelbidTrace?.stop()
                    mExelbidTimeoutTrace?.putAttribute("Result", "fail")
                    mExelbidTimeoutTrace?.stop()
                    mExelbidTimeoutTrace = null

                    // 광고 로드 타이머 종료
                    adReqTimeoutHandler?.removeCallbacks(adEXELBIDTimeoutRunnable!!)

                    addLog("ad_failed_EXELBID ${exelBidError?.errorMessage}")

                    // 광고 에러 : 유효하지 않은 광고 에러
                    if (mADState !== AdsUtils.ADState.EXELBID) {
                        addLog("ad_not_match_EXELBID_fail")
                        ADTracking.adNotMatchedFail(
                            "EXELBID",
                            adPresenter.getBottomAdOrder(),
                            adPresenter.isActivityVisible()
                        )
                        return
                    }

                    // 광고 로드 에러 추적
                    ADTracking.adRequestFail(
                        "EXELBID",
                        adPresenter.getBottomAdOrder(),
                        adPresenter.isActivityVisible()
                    )

                    // 광고 로드 중 상태 되돌리기
                    mADState = AdsUtils.ADState.IDLE

                    // 광고 destroy
                    destroyEXELBID()

                    // 다음 광고 로드
                    nextAdLoad()
                }

                // Impressions are tracked separately from loads when the ad is actually shown.
                override fun onShow() { // 광고 노출
                    // 광고 노출 추적
                    ADTracking.adImpression(
                        "EXELBID",
                        adPresenter.getBottomAdOrder(),
                        adPresenter.isActivityVisible()
                    )
                }

                override fun onClick() { // 광고 클릭 콜백
                    setOverlayStatus(true)
                    AdInfoTracking.BottomBanner.click("EXELBID")
                    addLog("ad_click_EXELBID")

                    // 광고 클릭 시 Refresh 카운트 reset
                    adPresenter.resetRefreshCount("CLICK_EXELBID")

                    // 모멘토 클릭 처리
                    setMomentoClick()
                }
            })
        }

        // 광고 호출
        mADState = AdsUtils.ADState.EXELBID

        // 트레이스 시작
        exelbidTrace?.start()
        mExelbidTimeoutTrace?.start()

        // Timeout
        val ssp_timeout = adPresenter.getSSPTimeout("EXELBID")
        addLog("ad_req_EXELBID_Timer_Start $ssp_timeout")
        adReqTimeoutHandler?.removeCallbacks(adEXELBIDTimeoutRunnable!!)
        adReqTimeoutHandler?.postDelayed(adEXELBIDTimeoutRunnable!!, ssp_timeout)

        // 광고 요청 추적
        ADTracking.adRequestBegin(
            "EXELBID",
            adPresenter.getBottomAdOrder(),
            adPresenter.isActivityVisible()
        )
        mExelBidView?.loadAd()

        // 광고 요청 추적
        addLog("ad_request_EXELBID")
    }

    /**
     * EXELBID_O 광고
     */
    private fun initEXELBID_O() {
        // Traces only for performers; the load trace stays null otherwise.
        var adEXELBIDO: Trace? = null
        if (isPerformer) {
            adEXELBIDO = FirebasePerformance.getInstance().newTrace("ad_perf_EXELBID_O")
            mExelbidOTimeoutTrace = FirebasePerformance.getInstance().newTrace("ad_perf_timeout_EXELBID_O")
        } else {
            mExelbidOTimeoutTrace = null
        }
        if (mExelBidOView == null) {
            mExelBidOView = ExelbidBannerView(
                this,
                getString(R.string.exelbid_o_key_bottom),
                object : OnAdNativeListener {
                     override fun onClick() {
                        setOverlayStatus(true)
                        AdInfoTracking.BottomBanner.click("EXELBID_O")
                        addLog("ad_click_EXELBID_O")
                        getAdPresenter().resetRefreshCount("CLICK_EXELBID_O")
                        setMomentoClick()
                    }

                     override fun onFailed(error: ExelBidError?, statusCode: Int) {
                        if (isTimeoutExelbidO) {
                            isTimeoutExelbidO = false
                            return
                        }
                        // A null error logs null as the message.
                        var errorMsg: String? = null
                        if (error != null) {
                            errorMsg = error.errorMessage
                        }
                        if (adEXELBIDO != null) {
                            adEXELBIDO.stop()
                        }
                        mExelbidOTimeoutTrace?.putAttribute("Result", "fail")
                        mExelbidOTimeoutTrace?.stop()
                        mExelbidOTimeoutTrace = null
                        adReqTimeoutHandler?.removeCallbacks(adEXELBIDOTimeoutRunnable)
                        addLog("ad_failed_EXELBID_O $errorMsg")
                        if (mADState != ADState.EXELBID_O) {
                            addLog("ad_not_match_EXELBID_O_fail")
                            ADTracking.adNotMatchedFail(
                                "EXELBID_O", getAdPresenter().getBottomAdOrder(), getAdPresenter().isActivityVisible
                            )
                            return
                        }
                        ADTracking.adRequestFail(
                            "EXELBID_O",
                            getAdPresenter().getBottomAdOrder(),
                            getAdPresenter().isActivityVisible
                        )
                        mADState = ADState.IDLE
                        destroyEXELBID_O()
                        nextAdLoad()
                    }

                     override fun onLoaded() {
                        if (isTimeoutExelbidO) {
                            isTimeoutExelbidO = false
                            return
                        }
                        if (adEXELBIDO != null) {
                            adEXELBIDO.stop()
                        }
                        mExelbidOTimeoutTrace?.putAttribute("Result", "load")
                        mExelbidOTimeoutTrace?.stop()
                        mExelbidOTimeoutTrace = null
                        adReqTimeoutHandler?.removeCallbacks(adEXELBIDOTimeoutRunnable)
                        if (mADState != ADState.EXELBID_O) {
                            addLog("ad_not_match_EXELBID_O_load")
                            ADTracking.adNotMatchedLoad(
                                "EXELBID_O", getAdPresenter().getBottomAdOrder(), getAdPresenter().isActivityVisible
                            )
                            return
                        }
                        mADState = ADState.IDLE
                        ADTracking.adResLoad(
                            "EXELBID_O", getAdPresenter().getBottomAdOrder(), getAdPresenter().isActivityVisible, true
                        )
                        if (CommonUtils.isPieOrReleaseAdminUser(this@LockScreenActivityV2)) {
                            getAdPresenter().addResLoadCnt()
                        }
                        getAdPresenter().plusRefreshCount()
                        // Reads the field into a local once, so the add, destroy and show below
                        // all act on the same view.
                        val exelbidOView = mExelBidOView
                        if (exelbidOView != null) {
                            addAdBannerView(exelbidOView)
                            destroyOtherAdView("EXELBID_O")
                            exelbidOView.mExelView.show()
                        }
                    }

                     override fun onShow() {
                        ADTracking.adImpression(
                            "EXELBID_O",
                            getAdPresenter().getBottomAdOrder(),
                            getAdPresenter().isActivityVisible
                        )
                    }
                })
        }
        // Marks EXELBID_O as requested, starts traces and the timeout, then loads.
        mADState = ADState.EXELBID_O
        if (adEXELBIDO != null) {
            adEXELBIDO.start()
        }
        mExelbidOTimeoutTrace?.start()
        val timeout = getAdPresenter().getSSPTimeout("EXELBID_O")
        addLog("ad_req_EXELBID_O_Timer_Start $timeout")
        adReqTimeoutHandler?.removeCallbacks(adEXELBIDOTimeoutRunnable)
        adReqTimeoutHandler?.postDelayed(adEXELBIDOTimeoutRunnable, timeout)
        ADTracking.adRequestBegin("EXELBID_O", getAdPresenter().getBottomAdOrder(), getAdPresenter().isActivityVisible)
        mExelBidOView?.loadAd()
        addLog("ad_request_EXELBID_O")
    }

    /**
     * 하우스 광고
     */
    fun initHOUSE(houseName: String, last: Boolean) {
        // destroyHOUSE nulls mHouseView, so the block below runs on every call.
        destroyHOUSE()
        if (mHouseView == null) {
            val isDefault = houseName == "DEFAULT"
            val url = SharedPreferencesUtil.getSharedPreference(
                this,
                SharedPreferencesUtil.SHARED_KEY_AD_BOTTOM_HOUSE_URL
            )
            val link = SharedPreferencesUtil.getSharedPreference(
                this,
                SharedPreferencesUtil.SHARED_KEY_AD_BOTTOM_HOUSE_LINK
            )
            // A non-default house ad needs both the image url and the link from preferences. If
            // either is empty, it fails over to the next index when the house request still owns
            // the slot.
            if (!isDefault && (TextUtils.isEmpty(url) || TextUtils.isEmpty(link))) {
                addLog("ad_failed_HOUSE : empty url")
                if (mADState != ADState.HOUSE) {
                    addLog("ad_not_match_" + houseName + "_fail")
                    ADTracking.adNotMatchedFail(houseName, getAdPresenter().getBottomAdOrder(), getAdPresenter().isActivityVisible)
                    return
                }
                mADState = ADState.IDLE
                destroyHOUSE()
                nextAdLoad()
                return
            }
            mHouseView = ImageView(this)
            // The house image is 320x80 dp in pixels, centred horizontally.
            val params = FrameLayout.LayoutParams(
                CommonUtils.dpToPx(
                    this,
                    320f
                ).toInt(),
                CommonUtils.dpToPx(this, 80f).toInt()
            )
            params.gravity = Gravity.CENTER_HORIZONTAL
            mHouseView!!.layoutParams = params
            mHouseView?.setOnClickListener { v: View? ->
                setOverlayStatus(true)
                setMomentoClick()
                AdInfoTracking.BottomBanner.click(houseName)
                addLog("ad_click_$houseName")
                getAdPresenter().resetRefreshCount("CLICK_$houseName")
                // The default banner opens MainActivity on the vote detail tab.
                if (isDefault) {
                    val intent = Intent(this@LockScreenActivityV2, MainActivity::class.java)
                    intent.putExtra("tab", "vote_detail")
                    intent.action = Intent.ACTION_MAIN
                    intent.addCategory(Intent.CATEGORY_LAUNCHER)
                    startActivity(intent)
                } else {
                    // Links starting with http open in a browser. If no activity can take them,
                    // the browser setup of the device is logged to Crashlytics along with the
                    // exception.
                    if (link!!.startsWith("http", ignoreCase = true)) {
                        try {
                            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
                        } catch (e: Exception) {
                            val infoB =
                                FirebaseCrashlytics.getInstance()
                            infoB.log("Device has Default Browser: " + CommonUtils.hasDefaultBrowser(this@LockScreenActivityV2))
                            infoB.log("Device has Samsung Browser: " + CommonUtils.isInstalledApp(this@LockScreenActivityV2,
                                "com.sec.android.app.sbrowser"
                            ))
                            infoB.log("Device has Chrome Browser: " + CommonUtils.isInstalledApp(this@LockScreenActivityV2,
                                "com.android.chrome")
                            )
                            infoB.log("Device has Naver Browser: " + CommonUtils.isInstalledApp(this@LockScreenActivityV2,
                                "com.nhn.android.search"
                            ))
                            infoB.recordException(e)
                        }
                    } else {
                        // Other links open a MainActivity tab from preferences; nothing happens if
                        // no tab is stored.
                        val tab = SharedPreferencesUtil.getSharedPreference(this, SharedPreferencesUtil.SHARED_KEY_AD_BOTTOM_HOUSE_TAB)
                        val tabID = SharedPreferencesUtil.getSharedPreference(this, SharedPreferencesUtil.SHARED_KEY_AD_BOTTOM_HOUSE_TAB_ID)
                        if (tab != null) {
                            val intent = Intent(this@LockScreenActivityV2, MainActivity::class.java)
                            intent.putExtra("tab", tab)
                            if (tabID != null) {
                                intent.putExtra("tab_id", tabID.toString() + "")
                            }
                            intent.action = Intent.ACTION_MAIN
                            intent.addCategory(Intent.CATEGORY_LAUNCHER)
                            startActivity(intent)
                        }
                    }
                }
            }
            // The house request owns the slot from here; the image callbacks check this state
            // before accepting a load.
            mADState = ADState.HOUSE
            ADTracking.adRequestBegin(houseName, getAdPresenter().getBottomAdOrder(), getAdPresenter().isActivityVisible)
            addLog("ad_request_$houseName")
            // The default banner loads the bundled drawable. Its failure path does not call
            // nextAdLoad, since the default is the last resort.
            if (isDefault) {
                GlideUtil.loadImage(this,
                    RequestOptions().fitCenter(),
                    R.drawable.default_bottom_banner,
                    null,
                    { resource: Drawable ->
                        val view = mHouseView ?: return@loadImage
                        if (mADState != ADState.HOUSE) {
                            addLog("ad_not_match_" + houseName + "_load")
                            ADTracking.adNotMatchedLoad(
                                houseName, getAdPresenter().getBottomAdOrder(), getAdPresenter().isActivityVisible
                            )
                            return@loadImage
                        }
                        mADState = ADState.IDLE
                        ADTracking.adResLoad(houseName, getAdPresenter().getBottomAdOrder(), getAdPresenter().isActivityVisible)
                        if (CommonUtils.isPieOrReleaseAdminUser(this)) {
                            getAdPresenter().addResLoadCnt()
                        }
                        view.setImageDrawable(resource)
                        getAdPresenter().plusRefreshCount()
                        destroyOtherAdView(houseName)
                        addAdBannerView(view)
                    }) {
                    addLog("ad_failed_" + houseName + ": ")
                    if (mADState != ADState.HOUSE) {
                        addLog("ad_not_match_" + houseName + "_fail")
                        ADTracking.adNotMatchedFail(
                            houseName, getAdPresenter().getBottomAdOrder(), getAdPresenter().isActivityVisible
                        )
                        return@loadImage
                    }
                    mADState = ADState.IDLE
                    ADTracking.adRequestFail(
                        houseName,
                        getAdPresenter().getBottomAdOrder(),
                        getAdPresenter().isActivityVisible,
                        last
                    )
                }
            } else {
                // Non-default banners load the url from preferences; a failed load destroys the
                // view and moves on.
                GlideUtil.loadImage(this,
                    RequestOptions().fitCenter(),
                    url,
                    null,
                    { resource: Drawable ->
                        val view = mHouseView ?: return@loadImage
                        if (mADState != ADState.HOUSE) {
                            addLog("ad_not_match_" + houseName + "_load")
                            ADTracking.adNotMatchedLoad(
                                houseName, getAdPresenter().getBottomAdOrder(), getAdPresenter().isActivityVisible
                            )
                            return@loadImage
                        }
                        mADState = ADState.IDLE
                        ADTracking.adResLoad(houseName, getAdPresenter().getBottomAdOrder(), getAdPresenter().isActivityVisible)
                        if (CommonUtils.isPieOrReleaseAdminUser(this)) {
                            getAdPresenter().addResLoadCnt()
                        }
                        view.setImageDrawable(resource)
                        getAdPresenter().plusRefreshCount()
                        destroyOtherAdView(houseName)
                        addAdBannerView(view)
                    }) {
                    addLog("ad_failed_" + houseName + ": ")
                    if (mADState != ADState.HOUSE) {
                        addLog("ad_not_match_" + houseName + "_fail")
                        ADTracking.adNotMatchedFail(
                            houseName, getAdPresenter().getBottomAdOrder(), getAdPresenter().isActivityVisible
                        )
                        return@loadImage
                    }
                    mADState = ADState.IDLE
                    ADTracking.adRequestFail(
                        houseName,
                        getAdPresenter().getBottomAdOrder(),
                        getAdPresenter().isActivityVisible,
                        last
                    )
                    destroyHOUSE()
                    nextAdLoad()
                }
            }
        }
    }

    fun initCOUPANG() {
        // trace measures the load itself, mCoupangTimeoutTrace records the load result
        val trace: Trace?
        if (isPerformer) {
            trace = FirebasePerformance.getInstance().newTrace("ad_perf_COUPANG")
            mCoupangTimeoutTrace = FirebasePerformance.getInstance().newTrace("ad_perf_timeout_COUPANG")
        } else {
            trace = null
            mCoupangTimeoutTrace = null
        }
        // The WebView is built once with JavaScript on and scroll bars off. Its client turns page
        // events into the ad callbacks.
        if (mCoupangView == null) {
            mCoupangView = WebView(this).apply {
                layoutParams = FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    CommonUtils.dpToPx(context, 100f).toInt()
                )

                this.settings.javaScriptEnabled = true
                this.isVerticalScrollBarEnabled = false
                this.isHorizontalScrollBarEnabled = false
                this.webViewClient = object : WebViewClient() {
                    // Any navigation counts as a click. The URL opens outside through
                    // WebAppSelector and true keeps the WebView from following it.
                    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                        setOverlayStatus(true)
                        addLog("ad_click_COUPANG")
                        AdInfoTracking.BottomBanner.click("COUPANG")
                        adPresenter.resetRefreshCount("ad_click_COUPANG")
                        setMomentoClick()

                        WebAppSelector.startWebApp(this@LockScreenActivityV2, Uri.parse(url))
                        return true
                    }

                    override fun shouldOverrideUrlLoading(
                        view: WebView,
                        request: WebResourceRequest?
                    ): Boolean {
                        setOverlayStatus(true)
                        addLog("ad_click_COUPANG")
                        AdInfoTracking.BottomBanner.click("COUPANG")
                        adPresenter.resetRefreshCount("ad_click_COUPANG")
                        setMomentoClick()
                        request?.url?.let { WebAppSelector.startWebApp(this@LockScreenActivityV2, it) }
                        return true
                    }

                    // Page finish counts as the load, even though the snippet's script may still
                    // be running.
                    override fun onPageFinished(view: WebView?, url: String?) {
                        super.onPageFinished(view, url)

                        if (isTimeoutCoupang) {
                            isTimeoutCoupang = false
                            return
                        }
                        trace?.stop()
                        mCoupangTimeoutTrace?.putAttribute("Result", "load")
                        mCoupangTimeoutTrace?.stop()
                        mCoupangTimeoutTrace = null
                        adReqTimeoutHandler?.removeCallbacks(adCOUPANGTimeoutRunnable)

                        if (mADState != AdsUtils.ADState.COUPANG) {
                            addLog("ad_not_match_COUPANG_load")
                            ADTracking.adNotMatchedLoad("COUPANG", adPresenter.getBottomAdOrder(), adPresenter.isActivityVisible())
                        } else {
                            mADState = AdsUtils.ADState.IDLE
                            destroyOtherAdView("COUPANG")
                            addAdBannerView(mCoupangView)

                            ADTracking.adResLoad("COUPANG", adPresenter.getBottomAdOrder(), adPresenter.isActivityVisible())

                            if (CommonUtils.isPieOrReleaseAdminUser(this@LockScreenActivityV2)) {
                                adPresenter.addResLoadCnt()
                            }
                            adPresenter.plusRefreshCount()
                        }
                    }

                    override fun onReceivedError(
                        view: WebView?,
                        errorCode: Int,
                        description: String?,
                        failingUrl: String?
                    ) {
                        super.onReceivedError(view, errorCode, description, failingUrl)
                        if (isTimeoutCoupang) {
                            isTimeoutCoupang = false
                            return
                        }
                        trace?.stop()
                        mCoupangTimeoutTrace?.putAttribute("Result", "fail")
                        mCoupangTimeoutTrace?.stop()
                        mCoupangTimeoutTrace = null
                        adReqTimeoutHandler?.removeCallbacks(adCOUPANGTimeoutRunnable)
                        addLog("ad_failed_COUPANG -> " + errorCode)

                        if (mADState != AdsUtils.ADState.COUPANG) {
                            addLog("ad_not_match_COUPANG_fail")
                            ADTracking.adNotMatchedFail("COUPANG", adPresenter.getBottomAdOrder(), adPresenter.isActivityVisible())
                        } else {
                            mADState = AdsUtils.ADState.IDLE
                            ADTracking.adRequestFail("COUPANG", adPresenter.getBottomAdOrder(), adPresenter.isActivityVisible())
                            destroyCOUPANG()
                            nextAdLoad()
                        }
                    }

                    override fun onReceivedError(
                        view: WebView?,
                        request: WebResourceRequest?,
                        error: WebResourceError?
                    ) {
                        super.onReceivedError(view, request, error)
                        if (isTimeoutCoupang) {
                            isTimeoutCoupang = false
                            return
                        }
                        trace?.stop()
                        mCoupangTimeoutTrace?.putAttribute("Result", "fail")
                        mCoupangTimeoutTrace?.stop()
                        mCoupangTimeoutTrace = null
                        adReqTimeoutHandler?.removeCallbacks(adCOUPANGTimeoutRunnable)
                        addLog("ad_failed_COUPANG -> " + error?.errorCode)

                        if (mADState != AdsUtils.ADState.COUPANG) {
                            addLog("ad_not_match_COUPANG_fail")
                            ADTracking.adNotMatchedFail("COUPANG", adPresenter.getBottomAdOrder(), adPresenter.isActivityVisible())
                        } else {
                            mADState = AdsUtils.ADState.IDLE
                            ADTracking.adRequestFail("COUPANG", adPresenter.getBottomAdOrder(), adPresenter.isActivityVisible())
                            destroyCOUPANG()
                            nextAdLoad()
                        }
                    }
                }
            }
        }
        // The snippet places the partner script in a 100 px tall div, with the banner id from
        // resources and the advertising id kept in preferences.
        val coupangAdCode = getString(R.string.coupnag_lockscreen_banner_id)
        val adCode =
            "<div style=\"height: 100px\">\n" +
                    "\t\t\t\t<script src=\"https://ads-partners.coupang.com/g.js\"></script>\n" +
                    "\t\t\t\t<script>\n" +
                    "\t\t\t\t\tnew PartnersCoupang.G({\n" +
                    "\t\t\t\t\t\t\"id\": $coupangAdCode, \n" +
                    "\t\t\t\t\t\t\"width\": '100%', \n" +
                    "\t\t\t\t\t\t\"deviceId\": '" + SharedPreferencesUtil.getSharedPreference(this, SharedPreferencesUtil.SHARED_KEY_DEVICE_ADID) + "'\n" +
                    "\t\t\t\t\t});\n" +
                    "\t\t\t\t</script>\t\t\n" +
                    "\t\t</div>"
        mADState = AdsUtils.ADState.COUPANG
        trace?.start()
        mCoupangTimeoutTrace?.start()

        val adTimeout = adPresenter.getSSPTimeout("COUPANG")
        addLog("ad_req_COUPANG_Timer_Start " + adTimeout)
        adReqTimeoutHandler?.removeCallbacks(adCOUPANGTimeoutRunnable)
        adReqTimeoutHandler?.postDelayed(adCOUPANGTimeoutRunnable, adTimeout)

        // The snippet is loaded as text/html.
        mCoupangView?.loadData(adCode, "text/html", "UTF8")
        ADTracking.adRequestBegin("COUPANG", adPresenter.getBottomAdOrder(), adPresenter.isActivityVisible())
        addLog("ad_request_COUPANG")
    }


    fun initCOUPANG_ADS() {
        // trace measures the load itself, mCoupangAdsTimeoutTrace records the load result
        val trace: Trace?
        if (isPerformer) {
            trace = FirebasePerformance.getInstance().newTrace("ad_perf_COUPANG")
            mCoupangAdsTimeoutTrace = FirebasePerformance.getInstance().newTrace("ad_perf_timeout_COUPANG")
        } else {
            trace = null
            mCoupangAdsTimeoutTrace = null
        }
        // A new banner is built and attached on every call, before the request; there is no null
        // check.
        mCoupangAdView = AdsBannerView(this, null, 2)
                .apply {
                    setAdSize(2)
                }
        addAdBannerView(mCoupangAdView)
        mCoupangAdView?.setAdListener(object : com.coupang.ads.impl.AdListener {
                        override fun onAdClicked() {
                            setOverlayStatus(true)
                            AdInfoTracking.BottomBanner.click("COUPANG_ADS")
                            addLog("ad_click_COUPANG_ADS")
                            adPresenter.resetRefreshCount("CLICK_COUPANG_ADS")
                            setMomentoClick()
                        }

                        override fun onAdFailedToLoad(errorMessage: String?) {
                            if (isTimeoutCoupangADS) {
                                isTimeoutCoupangADS = false
                                return
                            }
                            trace?.stop()
                            mCoupangAdsTimeoutTrace?.putAttribute("Result", "fail")
                            mCoupangAdsTimeoutTrace?.stop()
                            mCoupangAdsTimeoutTrace = null
                            adReqTimeoutHandler?.removeCallbacks(adCOUPANGAdsTimeoutRunnable)
                            addLog("ad_failed_COUPANG_ADS -> { " + errorMessage + "}")

                            if (mADState != AdsUtils.ADState.COUPANG_ADS) {
                                addLog("ad_not_match_COUPANG_ADS_fail")
                                ADTracking.adNotMatchedFail("COUPANG_ADS", adPresenter.getBottomAdOrder(), adPresenter.isActivityVisible())
                            } else {
                                mADState = AdsUtils.ADState.IDLE
                                ADTracking.adRequestFail("COUPANG_ADS", adPresenter.getBottomAdOrder(), adPresenter.isActivityVisible())
                                destroyCOUPANG_ADS()
                                nextAdLoad()
                            }
                        }

                        override fun onAdLoaded() {
                            if (isTimeoutCoupangADS) {
                                isTimeoutCoupangADS = false
                                return
                            }
                            trace?.stop()
                            mCoupangAdsTimeoutTrace?.putAttribute("Result", "load")
                            mCoupangAdsTimeoutTrace?.stop()
                            mCoupangAdsTimeoutTrace = null
                            adReqTimeoutHandler?.removeCallbacks(adCOUPANGAdsTimeoutRunnable)

                            if (mADState != AdsUtils.ADState.COUPANG_ADS) {
                                addLog("ad_not_match_COUPANG_ADS_load")
                                ADTracking.adNotMatchedLoad("COUPANG_ADS", adPresenter.getBottomAdOrder(), adPresenter.isActivityVisible())
                            } else {
                                mADState = AdsUtils.ADState.IDLE
                                // The null check guards destroyOtherAdView; the view was already
                                // attached when it was built.
                                if (mCoupangAdView != null)  destroyOtherAdView("COUPANG_ADS")
                                ADTracking.adResLoad("COUPANG_ADS", adPresenter.getBottomAdOrder(), adPresenter.isActivityVisible())

                                if (CommonUtils.isPieOrReleaseAdminUser(this@LockScreenActivityV2)) {
                                    adPresenter.addResLoadCnt()
                                }
                                adPresenter.plusRefreshCount()
                            }
                        }
                    })
        mADState = AdsUtils.ADState.COUPANG_ADS
        trace?.start()
        mCoupangAdsTimeoutTrace?.start()

        val adTimeout = adPresenter.getSSPTimeout("COUPANG_ADS")
        addLog("ad_req_COUPANG_ADS_Timer_Start " + adTimeout)
        adReqTimeoutHandler?.removeCallbacks(adCOUPANGAdsTimeoutRunnable)
        adReqTimeoutHandler?.postDelayed(adCOUPANGAdsTimeoutRunnable, adTimeout)

        val widgetId = resources.getString(R.string.coupang_widget_id)
        // toLong throws on a non-numeric id, and choiceBottomAd's catch swallows the exception.
        val widgetIdLong = widgetId.toLong()
        mCoupangAdView?.loadAdData(widgetIdLong)
        ADTracking.adRequestBegin("COUPANG_ADS", adPresenter.getBottomAdOrder(), adPresenter.isActivityVisible())
        addLog("ad_request_COUPANG_ADS")
    }

    // Momento banner ad setup and its load, failure and click callbacks,
    // for the standard (320x50) and large (320x100) banners.
    fun initMOMENTO() {
        // Creates the banner view once; the listener keeps the perf trace of that first call
        fun initBannerView(adId: String, trace: Trace?) {
            // The banner is attached to the slot as soon as it exists, so a later load only has to
            // call loadAd on it.
            mMomentoView = com.veldatra.services.banner.ads.view.BannerView(this).apply {
                setUnitId(adId)
            }

            mMomentoView?.setSize(BannerSize.BANNER_320_50)
            addAdBannerView(mMomentoView!!)

            mMomentoView?.setLogCallback(mMomentoLogCallback)

            mMomentoView?.setBannerListener(object : BannerListener() {
                override fun onAdLoaded() {
                    if (isTimeoutMomento) {
                        isTimeoutMomento = false
                        return
                    }
                    trace?.stop()

                    mMomentoTimeoutTrace?.putAttribute("Result", "load")
                    mMomentoTimeoutTrace?.stop()
                    mMomentoTimeoutTrace = null
                    adReqTimeoutHandler?.removeCallbacks(adMOMENTOTimeoutRunnable)

                    if (mADState != AdsUtils.ADState.MOMENTO) {
                        addLog("ad_not_match_MOMENTO_load")
                        ADTracking.adNotMatchedLoad("MOMENTO", getAdPresenter().getBottomAdOrder(), getAdPresenter().isActivityVisible())
                    } else {
                        mADState = AdsUtils.ADState.IDLE
                        destroyOtherAdView("MOMENTO")
                        ADTracking.adResLoad("MOMENTO", getAdPresenter().getBottomAdOrder(), getAdPresenter().isActivityVisible())
                        if (CommonUtils.isPieOrReleaseAdminUser(this@LockScreenActivityV2)) {
                            getAdPresenter().addResLoadCnt()
                        }
                        getAdPresenter().plusRefreshCount()
                    }
                }

                override fun onAdFailed(momentoError: MomentoError) {
                    if (isTimeoutMomento) {
                        isTimeoutMomento = false
                        return
                    }
                    trace?.stop()

                    mMomentoTimeoutTrace?.putAttribute("Result", "fail")
                    mMomentoTimeoutTrace?.stop()
                    mMomentoTimeoutTrace = null
                    adReqTimeoutHandler?.removeCallbacks(adMOMENTOTimeoutRunnable)

                    addLog("ad_failed_MOMENTO -> { " + momentoError.message)
                    if (mADState != AdsUtils.ADState.MOMENTO) {
                        addLog("ad_not_match_MOMENTO_fail")
                        ADTracking.adNotMatchedFail("MOMENTO", getAdPresenter().getBottomAdOrder(), getAdPresenter().isActivityVisible())
                    } else {
                        mADState = AdsUtils.ADState.IDLE
                        // On failure the banner stays attached; it comes off when another network
                        // loads or everything is destroyed.
                        ADTracking.adRequestFail("MOMENTO", getAdPresenter().getBottomAdOrder(), getAdPresenter().isActivityVisible())
                        nextAdLoad()
                    }
                }

                override fun onAdShowed() {

                }

                override fun onAdClicked() {
                    setOverlayStatus(true)
                    addLog("ad_click_MOMENTO")
                    AdInfoTracking.BottomBanner.click("MOMENTO")
                    getAdPresenter().resetRefreshCount("ad_click_MOMENTO")
                    // true starts the keyguard check, so the landing can be reopened after unlock.
                    setMomentoClick(true)
                }

            })
        }

        val morTrace: Trace?
        if (isPerformer()) {
            morTrace = FirebasePerformance.getInstance()
                .newTrace("ad_perf_MOMENTO")
            mMomentoTimeoutTrace = FirebasePerformance.getInstance()
                .newTrace("ad_perf_timeout_MOMENTO")
        } else {
            morTrace = null
            mMomentoTimeoutTrace = null
        }
        // The view and its listener are built only on the first request; later requests reuse them
        // with a fresh timeout trace.
        if (mMomentoView == null) {
            initBannerView(getString(R.string.momento_50height_unit_id), morTrace)
        }
        mADState = AdsUtils.ADState.MOMENTO
        morTrace?.start()
        mMomentoTimeoutTrace?.start()
        val mortTimeout = getAdPresenter().getSSPTimeout("MOMENTO")
        addLog("ad_req_MOMENTO_Timer_Start $mortTimeout")
        adReqTimeoutHandler?.removeCallbacks(adMOMENTOTimeoutRunnable)
        adReqTimeoutHandler?.postDelayed(adMOMENTOTimeoutRunnable, mortTimeout)
        mMomentoView?.loadAd()
        ADTracking.adRequestBegin("MOMENTO", getAdPresenter().getBottomAdOrder(), getAdPresenter().isActivityVisible())
        addLog("ad_request_MOMENTO")
    }

    private fun initMOMENTO_L() {
        // Creates the large banner view once; the listener keeps the perf trace of that first call
        fun initLargeView(adId: String, trace: Trace?) {
            // 320x100 banner, attached and given the shared log callback when created.
            mMomentoLargeView = com.veldatra.services.banner.ads.view.BannerView(this).apply {
                setUnitId(adId)
            }
            mMomentoLargeView?.setSize(BannerSize.BANNER_320_100)
            addAdBannerView(mMomentoLargeView!!)
            mMomentoLargeView?.setLogCallback(mMomentoLogCallback)
            mMomentoLargeView?.setBannerListener(object : BannerListener() {
                override fun onAdLoaded() {
                    if (isTimeoutMomentoL) {
                        isTimeoutMomentoL = false
                        return
                    }
                    trace?.stop()

                    mMomento_LTimeoutTrace?.putAttribute("Result", "load")
                    mMomento_LTimeoutTrace?.stop()
                    mMomento_LTimeoutTrace = null
                    adReqTimeoutHandler?.removeCallbacks(adMOMENTO_LTimeoutRunnable)

                    if (mADState != AdsUtils.ADState.MOMENTO_L) {
                        addLog("ad_not_match_MOMENTO_L_load")
                        ADTracking.adNotMatchedLoad("MOMENTO_L", getAdPresenter().getBottomAdOrder(), getAdPresenter().isActivityVisible())
                    } else {
                        mADState = AdsUtils.ADState.IDLE
                        destroyOtherAdView("MOMENTO_L")
                        ADTracking.adResLoad("MOMENTO_L", getAdPresenter().getBottomAdOrder(), getAdPresenter().isActivityVisible())
                        if (CommonUtils.isPieOrReleaseAdminUser(this@LockScreenActivityV2)) {
                            getAdPresenter().addResLoadCnt()
                        }
                        getAdPresenter().plusRefreshCount()
                    }
                }

                override fun onAdFailed(momentoError: MomentoError) {
                    if (isTimeoutMomentoL) {
                        isTimeoutMomentoL = false
                        return
                    }
                    trace?.stop()

                    mMomento_LTimeoutTrace?.putAttribute("Result", "fail")
                    mMomento_LTimeoutTrace?.stop()
                    mMomento_LTimeoutTrace = null
                    adReqTimeoutHandler?.removeCallbacks(adMOMENTO_LTimeoutRunnable)

                    addLog("ad_failed_MOMENTO_L -> {" + momentoError.message + ")")
                    if (mADState != AdsUtils.ADState.MOMENTO_L) {
                        addLog("ad_not_match_MOMENTO_L_fail")
                        ADTracking.adNotMatchedFail("MOMENTO_L", getAdPresenter().getBottomAdOrder(), getAdPresenter().isActivityVisible())
                    } else {
                        mADState = AdsUtils.ADState.IDLE
                        ADTracking.adRequestFail("MOMENTO_L", getAdPresenter().getBottomAdOrder(), getAdPresenter().isActivityVisible())
                        nextAdLoad()
                    }
                }

                override fun onAdShowed() {

                }

                override fun onAdClicked() {
                    setOverlayStatus(true)
                    addLog("ad_click_MOMENTO_L")
                    AdInfoTracking.BottomBanner.click("MOMENTO_L")
                    getAdPresenter().resetRefreshCount("ad_click_MOMENTO_L")
                    setMomentoClick(true)
                }

            })
        }

        val mortTrace: Trace?
        if (isPerformer()) {
            mortTrace = FirebasePerformance.getInstance()
                .newTrace("ad_perf_MOMENTO_L")
            mMomento_LTimeoutTrace = FirebasePerformance.getInstance()
                .newTrace("ad_perf_timeout_MOMENTO_L")
        } else {
            mortTrace = null
            mMomento_LTimeoutTrace = null
        }
        // Built only on the first request, with the trace of that call.
        if (mMomentoLargeView == null) {
            initLargeView(getString(R.string.momento_100gheight_unit_id), mortTrace)
        }

        mADState = AdsUtils.ADState.MOMENTO_L
        mortTrace?.start()
        mMomento_LTimeoutTrace?.start()
        val mortTimeout = getAdPresenter().getSSPTimeout("MOMENTO_L")
        addLog("ad_req_MOMENTO_L_Timer_Start $mortTimeout")
        adReqTimeoutHandler?.removeCallbacks(adMOMENTO_LTimeoutRunnable)
        adReqTimeoutHandler?.postDelayed(adMOMENTO_LTimeoutRunnable, mortTimeout)
        mMomentoLargeView?.loadAd()
        ADTracking.adRequestBegin("MOMENTO_L", getAdPresenter().getBottomAdOrder(), getAdPresenter().isActivityVisible())
        addLog("ad_request_MOMENTO_L")
    }

    // ------------------------------------------------------------------
    //    MOMENTO SDK
    // ------------------------------------------------------------------
    private fun initMOMENTO_N() {
        // The load trace is a local captured by the listener built below, so only the creating
        // call's trace is stopped by callbacks.
        val mMomentoNativeTraceTemp =
            if (isPerformer) FirebasePerformance.getInstance()
                .newTrace("ad_perf_MOMENTO_N") else null
        mMomento_NTimeoutTrace = if (isPerformer) FirebasePerformance.getInstance()
            .newTrace("ad_perf_timeout_MOMENTO_N") else null

        // The native view is built once, attached at creation and reloaded in place on later
        // calls.
        if (mMomentoNativeView == null) {
            mMomentoNativeView = MomentoNativeView(
                this,
                getString(R.string.momento_native_unit_id),
                object : com.veldatra.services.nativead.common.OnAdNativeListener {
                    override fun onLoaded() {
                        if (isTimeoutMomentoN) {
                            isTimeoutMomentoN = false
                            return
                        }
                        mMomentoNativeTraceTemp?.stop()
                        mMomento_NTimeoutTrace?.putAttribute("Result", "load")
                        mMomento_NTimeoutTrace?.stop()
                        mMomento_NTimeoutTrace = null

                        adReqTimeoutHandler?.removeCallbacks(adMOMENTO_NTimeoutRunnable)

                        if (mADState != AdsUtils.ADState.MOMENTO_N) {
                            addLog("ad_not_match_MOMENTO_N_load")
                            ADTracking.adNotMatchedLoad(
                                "MOMENTO_N",
                                adPresenter.getBottomAdOrder(),
                                adPresenter.isActivityVisible()
                            )
                            return
                        }

                        mADState = AdsUtils.ADState.IDLE
                        destroyOtherAdView("MOMENTO_N")
                        ADTracking.adResLoad(
                            "MOMENTO_N",
                            adPresenter.getBottomAdOrder(),
                            adPresenter.isActivityVisible()
                        )
                        if (CommonUtils.isPieOrReleaseAdminUser(this@LockScreenActivityV2))
                            adPresenter.addResLoadCnt()
                        adPresenter.plusRefreshCount()
                    }

                    override fun onShow() {}

                    override fun onFailed(momentoError: MomentoError?) {
                        if (isTimeoutMomentoN) {
                            isTimeoutMomentoN = false
                            return
                        }

                        mMomentoNativeTraceTemp?.stop()
                        mMomento_NTimeoutTrace?.putAttribute("Result", "fail")
                        mMomento_NTimeoutTrace?.stop()
                        mMomento_NTimeoutTrace = null

                        adReqTimeoutHandler?.removeCallbacks(adMOMENTO_NTimeoutRunnable)
                        addLog("ad_failed_MOMENTO_N -> { ${momentoError?.message}")

                        if (mADState != AdsUtils.ADState.MOMENTO_N) {
                            addLog("ad_not_match_MOMENTO_N_fail")
                            ADTracking.adNotMatchedFail(
                                "MOMENTO_N",
                                adPresenter.getBottomAdOrder(),
                                adPresenter.isActivityVisible()
                            )
                            return
                        }

                        mADState = AdsUtils.ADState.IDLE
                        ADTracking.adRequestFail(
                            "MOMENTO_N",
                            adPresenter.getBottomAdOrder(),
                            adPresenter.isActivityVisible()
                        )
                        nextAdLoad()

                    }

                    override fun onClick() {
                        setOverlayStatus(true)
                        addLog("ad_click_MOMENTO_N")
                        AdInfoTracking.BottomBanner.click("MOMENTO_N")
                        adPresenter.resetRefreshCount("ad_click_MOMENTO_N")
                        setMomentoClick(true)
                    }
                }).apply {
                    setLogCallback(mMomentoLogCallback)
                }

            addAdBannerView(mMomentoNativeView as View)
        }
        mADState = AdsUtils.ADState.MOMENTO_N

        mMomentoNativeTraceTemp?.start()
        mMomento_NTimeoutTrace?.start()

        val timeout = adPresenter.getSSPTimeout("MOMENTO_N")
        addLog("ad_req_MOMENTO_N_Timer_Start $timeout")
        adReqTimeoutHandler?.removeCallbacks(adMOMENTO_NTimeoutRunnable)
        adReqTimeoutHandler?.postDelayed(adMOMENTO_NTimeoutRunnable, timeout)

        mMomentoNativeView?.loadAd()

        ADTracking.adRequestBegin(
            "MOMENTO_N", adPresenter.getBottomAdOrder(),
            adPresenter.isActivityVisible()
        )
        addLog("ad_request_MOMENTO_N")
    }

    private fun initMOMENTO_N_LOW() {
        // Same scheme as initMOMENTO_N, using the low-tier unit and mMomentoLowLogCallback.
        val mMomento_N_LowTraceTemp =
            if (isPerformer) FirebasePerformance.getInstance()
                .newTrace("ad_perf_MOMENTO_N_LOW") else null
        mMomento_N_LowTimeoutTrace = if (isPerformer) FirebasePerformance.getInstance()
            .newTrace("ad_perf_timeout_MOMENTO_N_LOW") else null

        if (mMomentoNativeLowView == null) {
            mMomentoNativeLowView = MomentoNativeView(
                this,
                getString(R.string.momento_native_low_unit_id),
                object : com.veldatra.services.nativead.common.OnAdNativeListener {
                    override fun onLoaded() {
                        if (isTimeoutMomentoNLow) {
                            isTimeoutMomentoNLow = false
                            return
                        }
                        mMomento_N_LowTraceTemp?.stop()
                        mMomento_N_LowTimeoutTrace?.putAttribute("Result", "load")
                        mMomento_N_LowTimeoutTrace?.stop()
                        mMomento_N_LowTimeoutTrace = null

                        adReqTimeoutHandler?.removeCallbacks(adMOMENTO_N_LowTimeoutRunnable)

                        if (mADState != AdsUtils.ADState.MOMENTO_N_LOW) {
                            addLog("ad_not_match_MOMENTO_N_LOW_load")
                            ADTracking.adNotMatchedLoad(
                                "MOMENTO_N_LOW",
                                adPresenter.getBottomAdOrder(), adPresenter.isActivityVisible()
                            )
                            return
                        }

                        mADState = AdsUtils.ADState.IDLE
                        destroyOtherAdView("MOMENTO_N_LOW")
                        ADTracking.adResLoad(
                            "MOMENTO_N_LOW",
                            adPresenter.getBottomAdOrder(), adPresenter.isActivityVisible()
                        )
                        if (CommonUtils.isPieOrReleaseAdminUser(this@LockScreenActivityV2))
                            adPresenter.addResLoadCnt()
                        adPresenter.plusRefreshCount()
                    }

                    override fun onShow() {}

                    override fun onFailed(momentoError: MomentoError?) {
                        if (isTimeoutMomentoNLow) {
                            isTimeoutMomentoNLow = false
                            return
                        }

                        mMomento_N_LowTraceTemp?.stop()
                        mMomento_N_LowTimeoutTrace?.putAttribute("Result", "fail")
                        mMomento_N_LowTimeoutTrace?.stop()
                        mMomento_N_LowTimeoutTrace = null

                        adReqTimeoutHandler?.removeCallbacks(adMOMENTO_N_LowTimeoutRunnable)
                        addLog("ad_failed_MOMENTO_N_LOW -> { ${momentoError?.message}")

                        if (mADState != AdsUtils.ADState.MOMENTO_N_LOW) {
                            addLog("ad_not_match_MOMENTO_N_LOW_fail")
                            ADTracking.adNotMatchedFail(
                                "MOMENTO_N_LOW",
                                adPresenter.getBottomAdOrder(), adPresenter.isActivityVisible()
                            )
                            return
                        }

                        mADState = AdsUtils.ADState.IDLE
                        ADTracking.adRequestFail(
                            "MOMENTO_N_LOW",
                            adPresenter.getBottomAdOrder(), adPresenter.isActivityVisible()
                        )
                        nextAdLoad()
                    }

                    override fun onClick() {
                        setOverlayStatus(true)
                        addLog("ad_click_MOMENTO_N_LOW")
                        AdInfoTracking.BottomBanner.click("MOMENTO_N_LOW")
                        adPresenter.resetRefreshCount("ad_click_MOMENTO_N_LOW")
                        setMomentoClick(true)
                    }
                }).apply {
                    setLogCallback(mMomentoLowLogCallback)
                }

            addAdBannerView(mMomentoNativeLowView as View)
        }
        mADState = AdsUtils.ADState.MOMENTO_N_LOW

        mMomento_N_LowTraceTemp?.start()
        mMomento_N_LowTimeoutTrace?.start()
        val timeout = adPresenter.getSSPTimeout("MOMENTO_N_LOW")
        addLog("ad_req_MOMENTO_N_LOW_Timer_Start $timeout")
        adReqTimeoutHandler?.removeCallbacks(adMOMENTO_N_LowTimeoutRunnable)
        adReqTimeoutHandler?.postDelayed(adMOMENTO_N_LowTimeoutRunnable, timeout)

        mMomentoNativeLowView?.loadAd()

        ADTracking.adRequestBegin(
            "MOMENTO_N_LOW", adPresenter.getBottomAdOrder(),
            adPresenter.isActivityVisible()
        )
        addLog("ad_request_MOMENTO_N_LOW")
    }
    /**
     * Same scheme as the other Momento natives, using the V2 unit and the shared log callback.
     */
    private fun initMOMENTO_N_V2() {
        val mMOMENTO_N_V2Trace: Trace?
        if (isPerformer) {
            mMOMENTO_N_V2Trace = FirebasePerformance.getInstance().newTrace("ad_perf_MOMENTO_N_V2")
            mMOMENTO_N_V2TimeoutTrace = FirebasePerformance.getInstance().newTrace("ad_perf_timeout_MOMENTO_N_V2")
        } else {
            mMOMENTO_N_V2Trace = null
            mMOMENTO_N_V2TimeoutTrace = null
        }
        if(mMomentoNativeV2View == null) {
            mMomentoNativeV2View = MomentoNativeView(this@LockScreenActivityV2,
                getString(R.string.momento_native_v2_unit_id), object : com.veldatra.services.nativead.common.OnAdNativeListener {
                override fun onClick() {
                    setOverlayStatus(true)
                    addLog("ad_click_MOMENTO_N_V2")
                    AdInfoTracking.BottomBanner.click("MOMENTO_N_V2")
                    adPresenter.resetRefreshCount("ad_click_MOMENTO_N_V2")
                    setMomentoClick(true)
                }

                override fun onFailed(momentoError: MomentoError?) {
                    // A callback arriving after the timeout fired is ignored once
                    if (isTimeoutMomentoNV2) {
                        isTimeoutMomentoNV2 = false
                        return
                    }
                    mMOMENTO_N_V2Trace?.stop()
                    mMOMENTO_N_V2TimeoutTrace?.putAttribute("Result", "fail")
                    mMOMENTO_N_V2TimeoutTrace?.stop()
                    mMOMENTO_N_V2TimeoutTrace = null
                    adReqTimeoutHandler?.removeCallbacks(adMOMENTO_N_V2TimeoutRunnable)
                    addLog("ad_failed_MOMENTO_N_V2 -> { ${momentoError?.message}")
                    if(mADState == AdsUtils.ADState.MOMENTO_N_V2) {
                        mADState = AdsUtils.ADState.IDLE
                        ADTracking.adRequestFail("MOMENTO_N_V2", adPresenter.getBottomAdOrder(), adPresenter.isActivityVisible())
                        nextAdLoad()
                    } else {
                        addLog("ad_not_match_MOMENTO_N_V2_fail")
                        ADTracking.adNotMatchedFail("MOMENTO_N_V2", adPresenter.getBottomAdOrder(), adPresenter.isActivityVisible())
                    }
                }

                override fun onLoaded() {
                    if (isTimeoutMomentoNV2) {
                        isTimeoutMomentoNV2 = false
                        return
                    }
                    mMOMENTO_N_V2Trace?.stop()
                    mMOMENTO_N_V2TimeoutTrace?.putAttribute("Result", "load")
                    mMOMENTO_N_V2TimeoutTrace?.stop()
                    mMOMENTO_N_V2TimeoutTrace = null
                    adReqTimeoutHandler?.removeCallbacks(adMOMENTO_N_V2TimeoutRunnable)
                    if(mADState == AdsUtils.ADState.MOMENTO_N_V2) {
                        mADState = AdsUtils.ADState.IDLE
                        destroyOtherAdView("MOMENTO_N_V2")
                        ADTracking.adResLoad("MOMENTO_N_V2", adPresenter.getBottomAdOrder(), adPresenter.isActivityVisible())
                        if(CommonUtils.isPieOrReleaseAdminUser(this@LockScreenActivityV2)) {
                            adPresenter.addResLoadCnt()
                        }
                        adPresenter.plusRefreshCount()
                    } else {
                        addLog("ad_not_match_MOMENTO_N_V2_load")
                        ADTracking.adNotMatchedLoad("MOMENTO_N_V2", adPresenter.getBottomAdOrder(), adPresenter.isActivityVisible())
                    }
                }

                override fun onShow() {
                }

            }).apply {
                setLogCallback(this@LockScreenActivityV2.mMomentoLogCallback)
            }
            addAdBannerView(mMomentoNativeV2View as MomentoNativeView)
        }
        mADState = AdsUtils.ADState.MOMENTO_N_V2
        mMOMENTO_N_V2Trace?.start()
        mMOMENTO_N_V2TimeoutTrace?.start()
        val sspTimeout = adPresenter.getSSPTimeout("MOMENTO_N_V2")
        addLog("ad_req_MOMENTO_N_V2_Timer_Start $sspTimeout")
        adReqTimeoutHandler?.removeCallbacks(adMOMENTO_N_V2TimeoutRunnable)
        adReqTimeoutHandler?.postDelayed(adMOMENTO_N_V2TimeoutRunnable, sspTimeout)
        mMomentoNativeV2View?.loadAd()
        ADTracking.adRequestBegin("MOMENTO_N_V2", adPresenter.getBottomAdOrder(), adPresenter.isActivityVisible())
        addLog("ad_request_MOMENTO_N_V2")
    }

    /**
     * Builds the binder, native view and loader once. Every call then loads into the same view.
     */
    private fun initAPPLOVIN_MAX_N() {
        val mApplovin_MAX_NTrace: Trace?
        if (isPerformer) {
            mApplovin_MAX_NTrace = FirebasePerformance.getInstance().newTrace("ad_perf_APPLOVIN_MAX_N")
            mApplovin_MAX_NTimeoutTrace = FirebasePerformance.getInstance().newTrace("ad_perf_timeout_APPLOVIN_MAX_N")
        } else {
            mApplovin_MAX_NTrace = null
            mApplovin_MAX_NTimeoutTrace = null
        }
        if(mApplovinMaxLoader == null) {
            val bindder = MaxNativeAdViewBinder.Builder(R.layout.view_applovin_nativebanner).apply {
                setTitleTextViewId(R.id.tvTitle)
                setBodyTextViewId(R.id.tvDescription)
                setIconImageViewId(R.id.ivLogo)
                setMediaContentViewGroupId(R.id.flMainImage)
                setOptionsContentViewGroupId(R.id.flInfo)
                setCallToActionButtonId(R.id.btnCta)
                setAdvertiserTextViewId(R.id.tvAdvertiser)
            }.build()
            mApplovinMaxNativeView = MaxNativeAdView(bindder, this@LockScreenActivityV2)
            mApplovinMaxLoader = MaxNativeAdLoader(getString(R.string.applovin_lockscreen_bottom_native), this@LockScreenActivityV2).apply {
                setNativeAdListener(object : MaxNativeAdListener() {
                    override fun onNativeAdLoaded(nativeAdView: MaxNativeAdView?, ad: MaxAd) {
                        // A callback arriving after the timeout fired is ignored once
                        if(isTimeoutApplovinMax) {
                            isTimeoutApplovinMax = false
                            return
                        }
                        mApplovin_MAX_NTrace?.stop()
                        mApplovin_MAX_NTimeoutTrace?.putAttribute("Result", "load")
                        mApplovin_MAX_NTimeoutTrace?.stop()
                        mApplovin_MAX_NTimeoutTrace = null
                        adReqTimeoutHandler?.removeCallbacks(adApplovin_max_N_TimeoutRunnable)
                        // The previous MaxAd is released through the loader before the new one is
                        // kept.
                        mApplovinMaxAd?.let {
                            mApplovinMaxLoader?.destroy(it)
                        }
                        mApplovinMaxAd = ad
                        // The advertiser label is only shown for Meta / Facebook ads
                        if((ad.networkName ?: "").lowercase().contains("meta") || (ad.networkName ?: "").lowercase().contains("facebook")) {
                            nativeAdView?.advertiserTextView?.visible()
                        } else {
                            nativeAdView?.advertiserTextView?.gone()
                        }
                        // Walks the media view down to its first image, assuming the layout
                        // AppLovinMediaView > RelativeLayout > ImageView. It sets that image to
                        // wrap width and a white background on Android M and later; a different
                        // layout throws and is only printed.
                        nativeAdView?.mediaContentViewGroup?.let {
                            if (it.childCount > 0) {
                                try {
                                    (((it.getChildAt(0) as AppLovinMediaView).getChildAt(0) as RelativeLayout)
                                            .getChildAt(0) as ImageView).let { view ->
                                        view.layoutParams.apply {
                                            width = ViewGroup.LayoutParams.WRAP_CONTENT
                                            view.layoutParams = this
                                        }
                                        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                            view.backgroundColor = resources.getColor(R.color.whiteColor, null)
                                        }
                                    }
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }
                        }
                        if(mADState == AdsUtils.ADState.APPLOVIN_MAX_N) {
                            mADState = AdsUtils.ADState.IDLE
                            ADTracking.adResLoad("APPLOVIN_MAX_N", adPresenter.getBottomAdOrder(), adPresenter.isActivityVisible(), true)
                            if(CommonUtils.isPieOrReleaseAdminUser(this@LockScreenActivityV2)) {
                                adPresenter.addResLoadCnt()
                            }
                            adPresenter.plusRefreshCount()
                            destroyOtherAdView("APPLOVIN_MAX_N")
                            addLog("APPLOVIN_MAX_N_NEWTWORK_ ${ad.networkName}")
                            // The loaded view is added only when APPLOVIN_MAX_N still owns the
                            // slot.
                            addAdBannerView(nativeAdView!!)
                        } else {
                            addLog("ad_not_match_APPLOVIN_MAX_N_load")
                            ADTracking.adNotMatchedLoad("APPLOVIN_MAX_N", adPresenter.getBottomAdOrder(), adPresenter.isActivityVisible())
                        }
                    }

                    override fun onNativeAdLoadFailed(adUnitId: String, error: MaxError) {
                        if(isTimeoutApplovinMax) {
                            isTimeoutApplovinMax = false
                            return
                        }
                        mApplovin_MAX_NTrace?.stop()
                        mApplovin_MAX_NTimeoutTrace?.putAttribute("Result", "fail")
                        mApplovin_MAX_NTimeoutTrace?.stop()
                        mApplovin_MAX_NTimeoutTrace = null
                        adReqTimeoutHandler?.removeCallbacks(adApplovin_max_N_TimeoutRunnable)
                        addLog("ad_failed_APPLOVIN_MAX_N ${error.message}")
                        if(mADState == AdsUtils.ADState.APPLOVIN_MAX_N) {
                            ADTracking.adRequestFail("APPLOVIN_MAX_N", adPresenter.getBottomAdOrder(), adPresenter.isActivityVisible())
                            mADState = AdsUtils.ADState.IDLE
                            destroyAPPLOVINMaxNative()
                            nextAdLoad()
                        } else {
                            addLog("ad_not_match_APPLOVIN_MAX_N_fail")
                            ADTracking.adNotMatchedFail("APPLOVIN_MAX_N", adPresenter.getBottomAdOrder(), adPresenter.isActivityVisible())
                        }
                    }

                    override fun onNativeAdClicked(ad: MaxAd) {
                        setOverlayStatus(true)
                        AdInfoTracking.BottomBanner.click("APPLOVIN_MAX_N")
                        addLog("ad_click_APPLOVIN_MAX_N")
                        adPresenter.resetRefreshCount("CLICK_APPLOVIN_MAX_N")
                        setMomentoClick()
                    }

                })
            }
        }
        // loadAd is called before the state and timeout are set below.
        mApplovinMaxLoader?.loadAd(mApplovinMaxNativeView)
        mADState = AdsUtils.ADState.APPLOVIN_MAX_N
        mApplovin_MAX_NTrace?.start()
        mApplovin_MAX_NTimeoutTrace?.start()
        val sspTimeout = adPresenter.getSSPTimeout("APPLOVIN_MAX_N")
        addLog("ad_req_APPLOVIN_MAX_N_Timer_Start $sspTimeout")
        adReqTimeoutHandler?.removeCallbacks(adApplovin_max_N_TimeoutRunnable)
        adReqTimeoutHandler?.postDelayed(adApplovin_max_N_TimeoutRunnable, sspTimeout)
        ADTracking.adRequestBegin("APPLOVIN_MAX_N", adPresenter.getBottomAdOrder(), adPresenter.isActivityVisible())
        addLog("ad_request_APPLOVIN_MAX_N")
    }

    /**
     * Trace labels and traces exist only for performers; otherwise both traces stay null.
     */
    private fun initMEZZOMEDIA() {
        val timeoutTraceLabel: String
        val traceLabel: String
        var trace: Trace? = null
        var timeoutTrace: Trace? = null

        if (isPerformer) {
            traceLabel = "ad_perf_MEZZOMEDIA"
            trace = FirebasePerformance.getInstance().newTrace(traceLabel)
            timeoutTraceLabel = "ad_perf_timeout_MEZZOMEDIA"
            timeoutTrace = FirebasePerformance.getInstance().newTrace(timeoutTraceLabel)
        }

        mMezzoMediaTimeoutTrace = timeoutTrace

            if (mMezzoMediaView == null) {
                // The AdData values come from string resources. The publisher, media and section
                // codes go through toInt, which throws on a non-numeric value; choiceBottomAd
                // catches that.
                val adData = AdData()
                val rewardKey =
                    getString(R.string.mezzo_media_lockscreen_bottom_banner_id)
                val unitType: String = getString(R.string.dalrenex)
                val storeUrl: String = getString(R.string.mezzo_media_store_url)
                val PC: String = getString(R.string.mezzo_media_publisher_code)
                val MC: String = getString(R.string.mezzo_media_media_code)
                val SC: String = getString(R.string.mezzo_media_section_code)
                adData.major(
                    rewardKey,
                    "1",
                    PC.toInt(),
                    MC.toInt(),
                    SC.toInt(),
                    storeUrl,
                    packageName,
                    unitType,
                    MEZZO_MEDIA_BOTTOM_BANNER_WIDTH,
                    MEZZO_MEDIA_BOTTOM_BANNER_HEIGHT
                )
                adData.setUserAgeLevel(-1)
                adData.isPermission("0", "0")
                adData.setApiModule("0", "0")

                mMezzoMediaView = AdManView(this).apply {
                    setData(adData, object : com.mmc.man.AdListener {
                        override fun onAdSuccessCode(
                            v: Any?,
                            s: String?,
                            type: String?,
                            status: String?,
                            jsonDataString: String?
                        ) {
                            if (isTimeoutMezzoMedia) {
                                isTimeoutMezzoMedia = false
                                return
                            }
                            trace?.stop()
                            mMezzoMediaTimeoutTrace?.putAttribute("Result", "load")
                            mMezzoMediaTimeoutTrace?.stop()
                            mMezzoMediaTimeoutTrace = null

                            adReqTimeoutHandler?.removeCallbacks(adMezzoMediaTimeoutRunnable)
                            if (mADState !== AdsUtils.ADState.MEZZOMEDIA) {
                                addLog("ad_not_match_MEZZOMEDIA_load")
                                ADTracking.adNotMatchedLoad("MEZZOMEDIA", adPresenter.bottomAdOrder, adPresenter.isActivityVisible)
                                return
                            }
                            mADState = AdsUtils.ADState.IDLE
                            destroyOtherAdView("MEZZOMEDIA")
                            ADTracking.adResLoad("MEZZOMEDIA", adPresenter.bottomAdOrder, adPresenter.isActivityVisible)
                            if (CommonUtils.isPieOrReleaseAdminUser(this@LockScreenActivityV2)) {
                                adPresenter.addResLoadCnt()
                            }
                            adPresenter.plusRefreshCount()

                            // A success callback counts as a load first. Only status 200 attaches
                            // the banner; any other status destroys it and moves to the next
                            // network.
                            if ("200" == status) {
                                addAdBannerView(mMezzoMediaView!!)
                            } else {
                                destroyMEZZOMEDIA()
                                nextAdLoad()
                            }
                        }

                        override fun onAdFailCode(
                            v: Any?,
                            s: String?,
                            type: String?,
                            status: String?,
                            jsonDataString: String?
                        ) {
                            // The fail and error callbacks both take the shared failure path.
                            onFailedMezzoMedia(trace, status)
                        }

                        override fun onAdErrorCode(
                            v: Any?,
                            s: String?,
                            type: String?,
                            status: String?,
                            failingUrl: String?
                        ) {
                            onFailedMezzoMedia(trace, status)
                        }

                        override fun onAdEvent(
                            v: Any?,
                            s: String?,
                            type: String?,
                            status: String?,
                            jsonDataString: String?
                        ) {
                            // Only click events matter here; other event types are ignored.
                            if ("click" == type) {
                                setOverlayStatus(true)
                                AdInfoTracking.BottomBanner.click("MEZZOMEDIA")
                                addLog("ad_click_MEZZOMEDIA")
                                adPresenter.resetRefreshCount("CLICK_MEZZOMEDIA")
                                setMomentoClick()
                            }
                        }

                        override fun onPermissionSetting(v: Any?, s: String?) {}
                    })
                }
            }

        // Each request passes a new main-looper handler to the AdManView.
        mMezzoMediaView?.request(Handler(Looper.getMainLooper()))
        mADState = AdsUtils.ADState.MEZZOMEDIA
        trace?.start()
        mMezzoMediaTimeoutTrace?.start()

        val timeout = adPresenter.getSSPTimeout("MEZZOMEDIA")
        addLog("ad_req_MEZZOMEDIA_Timer_Start $timeout")
        adReqTimeoutHandler?.removeCallbacks(adMezzoMediaTimeoutRunnable)
        adReqTimeoutHandler?.postDelayed(adMezzoMediaTimeoutRunnable, timeout)
        ADTracking.adRequestBegin("MEZZOMEDIA", adPresenter.bottomAdOrder, adPresenter.isActivityVisible)
        addLog("ad_request_MEZZOMEDIA")
    }

    /**
     * Shared failure path for both MEZZOMEDIA failure callbacks, with the same late-callback,
     * trace and state checks as the other networks.
     */
    private fun onFailedMezzoMedia(trace: Trace?, cause: String?) {
        if (isTimeoutMezzoMedia) {
            isTimeoutMezzoMedia = false
            return
        }
        trace?.stop()
        mMezzoMediaTimeoutTrace?.putAttribute("Result", "fail")
        mMezzoMediaTimeoutTrace?.stop()
        mMezzoMediaTimeoutTrace = null
        adReqTimeoutHandler?.removeCallbacks(adMezzoMediaTimeoutRunnable)

        addLog("ad_failed_MEZZOMEDIA => ($cause)")
        if (mADState !== AdsUtils.ADState.MEZZOMEDIA) {
            addLog("ad_not_match_MEZZOMEDIA_fail")
            ADTracking.adNotMatchedFail("MEZZOMEDIA", adPresenter.bottomAdOrder, adPresenter.isActivityVisible)
            return
        }

        mADState = AdsUtils.ADState.IDLE
        ADTracking.adRequestFail("MEZZOMEDIA", adPresenter.bottomAdOrder, adPresenter.isActivityVisible)
        destroyMEZZOMEDIA()
        nextAdLoad()
    }

    private fun logFlowNimbus(state: String) {
        // Sends one flow event whose key is the stage and whose value is the network name, null
        // before a response.
        TSApplication.sendFirebaseLogEvent("ad_nimbus_flow", bundleOf(state to nimbusResponseNetwork))
    }

    private fun startTimeoutNimbus(timeOut: Long) {
        // The timeout is sent as a Message with NIMBUS_TIMEOUT_WHAT, so hasMessages can see it,
        // and with the runnable as callback, so removeCallbacks can cancel it.
        val msg = Message.obtain(adReqTimeoutHandler, adNIMBUS_NTimeoutRunnable)
        msg.what = NIMBUS_TIMEOUT_WHAT
        adReqTimeoutHandler?.sendMessageDelayed(msg, timeOut)
    }

    private fun stopTimeoutNimbus() {
        adReqTimeoutHandler?.removeCallbacks(adNIMBUS_NTimeoutRunnable)
    }

    private fun initNIMBUS_N() {
        // A Nimbus timeout still pending means a request is in flight. The duplicate is tracked
        // and dropped.
        if (adReqTimeoutHandler != null && adReqTimeoutHandler!!.hasMessages(NIMBUS_TIMEOUT_WHAT)) {
            ADTracking.adNimbusDuplicateTracking("NIMBUS_N", adPresenter.bottomAdOrder)
            return
        }
        addLog("🍀 initNIMBUS_N 🍀")
        // Clears any old controller and the flow fields before a new request.
        destroyNIMBUS_N()
        nimbusResponseNetwork = null
        nimbusState = ""

        var nimbusTrace: Trace? = null
        if (isPerformer) {
            nimbusTrace = FirebasePerformance.getInstance().newTrace("ad_perf_NIMBUS_N")
            nimbus_NTimeoutTrace =
                FirebasePerformance.getInstance().newTrace("ad_perf_timeout_NIMBUS_N")
        } else {
            nimbus_NTimeoutTrace = null
        }

        // One object serves both as the ad-manager listener for the response and render, and as
        // the controller listener for the load and click events.
        val adListener = object : NimbusAdManager.Listener, AdController.Listener {
            override fun onAdResponse(response: NimbusResponse) {
                super<NimbusAdManager.Listener>.onAdResponse(response)
                addLog("🍀 NIMBUS onAdResponse 🍀")
                nimbusState = "onAdResponse"
                nimbusResponseNetwork = response.network()
                logFlowNimbus(nimbusState)
                if (isTimeoutNimbusN) {
                    logFlowNimbus(nimbusState + "_timeout")
                }
                addLog("NIMBUS_N_NEWTWORK_" + response.network())
            }

            override fun onAdRendered(controller: AdController) {
                addLog("🍀 NIMBUS onAdRendered 🍀")
                nimbusState = "onAdRendered"
                logFlowNimbus(nimbusState)
                // The controller is kept even when the timeout already fired, so destroyNIMBUS_N
                // can tear it down.
                nimbusNController = controller
                if (isTimeoutNimbusN) {
                    isTimeoutNimbusN = false
                    addLog("🍀 onAdRendered destroyNIMBUS_N 🍀")
                    logFlowNimbus(nimbusState + "_timeout")
                    destroyNIMBUS_N()
                    return
                }
                // Registers for controller events, then centres the view and sets its height to
                // wrap content.
                controller.listeners.add(this)
                controller.view?.let {
                    val parent = it.layoutParams as FrameLayout.LayoutParams
                    parent.gravity = Gravity.CENTER_HORIZONTAL
                    parent.height = ViewGroup.LayoutParams.WRAP_CONTENT
                    it.layoutParams = parent
                }

            }


            override fun onAdEvent(event: com.valtator.render.AdEvent) {
                addLog("🍀 NIMBUS onAdEvent: $event 🍀")
                // LOADED is the success signal. It cancels the timeout first. A load the slot no
                // longer wants is destroyed at once.
                if (event == com.valtator.render.AdEvent.LOADED) {
                    stopTimeoutNimbus()
                    nimbusState = "onAdEvent_LOADED"
                    logFlowNimbus(nimbusState)

                    nimbusTrace?.stop()
                    nimbus_NTimeoutTrace?.putAttribute("Result", "load")
                    nimbus_NTimeoutTrace?.stop()
                    nimbus_NTimeoutTrace = null

                    if (mADState !== AdsUtils.ADState.NIMBUS_N) {
                        addLog("ad_not_match_NIMBUS_N_load")
                        logFlowNimbus(nimbusState + "_not_match")
                        ADTracking.adNotMatchedLoad("NIMBUS_N", adPresenter.bottomAdOrder, adPresenter.isActivityVisible)
                        destroyNIMBUS_N()
                        return
                    }

                    mADState = AdsUtils.ADState.IDLE
                    ADTracking.adResLoad("NIMBUS_N", adPresenter.bottomAdOrder, adPresenter.isActivityVisible)
                    if (CommonUtils.isPieOrReleaseAdminUser(this@LockScreenActivityV2)) {
                        adPresenter.addResLoadCnt()
                    }
                    adPresenter.plusRefreshCount()

                    destroyOtherAdView("NIMBUS_N")
                } else if (event == com.valtator.render.AdEvent.CLICKED) {
                    AdInfoTracking.BottomBanner.click("NIMBUS_N")
                    addLog("ad_click_NIMBUS_N")
                    adPresenter.resetRefreshCount("CLICK_NIMBUS_N")
                    setMomentoClick()
                }
            }

            override fun onError(error: NimbusError) {
                super<NimbusAdManager.Listener>.onError(error)

                addLog("🍀 NIMBUS onError: " + error.errorType + " 🍀")
                logFlowNimbus(nimbusState + "_onError")
                onFailedNimbusN(nimbusTrace, error)
            }
        }

        nimbusState = "request"
        logFlowNimbus(nimbusState)
        val adManager = NimbusAdManager()
        val adRequest = NimbusRequest.forBannerAd(
            "lockscreen",
            Format.BANNER_320_50
        )
        // The ad manager renders into bottomAdViewLayout itself, so no addAdBannerView call is
        // needed.
        viewDataBinding.bottomAdViewLayout.let { adManager.showAd(adRequest, it, adListener) }

        mADState = AdsUtils.ADState.NIMBUS_N
        nimbusTrace?.start()
        nimbus_NTimeoutTrace?.start()

        val timeout = adPresenter.getSSPTimeout("NIMBUS_N")
        addLog("ad_req_NIMBUS_N_Timer_Start $timeout")
        startTimeoutNimbus(timeout)
        ADTracking.adRequestBegin("NIMBUS_N", adPresenter.bottomAdOrder, adPresenter.isActivityVisible)
        addLog("ad_request_NIMBUS_N")
    }

    /**
     * Nimbus, LiftOff50, AdMixer.
     */

    private fun onFailedNimbusN(trace: Trace?, error: NimbusError?) {
        // An error after a timeout is logged as a flow event and then dropped.
        if (isTimeoutNimbusN) {
            logFlowNimbus("${nimbusState}_onError_timeout")
            isTimeoutNimbusN = false
            return
        }

        trace?.stop()
        nimbus_NTimeoutTrace?.putAttribute("Result", "fail")
        nimbus_NTimeoutTrace?.stop()
        nimbus_NTimeoutTrace = null

        stopTimeoutNimbus()
        addLog("ad_failed_NIMBUS_N " + error?.message)

        if (mADState != AdsUtils.ADState.NIMBUS_N) {
            addLog("ad_not_match_NIMBUS_N_fail")
            logFlowNimbus("${nimbusState}_onError_not_match")
            ADTracking.adNotMatchedFail("NIMBUS_N", adPresenter.bottomAdOrder, adPresenter.isActivityVisible)
            return
        }

        mADState = AdsUtils.ADState.IDLE

        ADTracking.adRequestFail("NIMBUS_N", adPresenter.bottomAdOrder, adPresenter.isActivityVisible)

        destroyNIMBUS_N()
        nextAdLoad()
    }
    private fun initLiftoff50() {
        // destroyLiftoff50 nulls liftoff50Ad, so a new BannerAd and listener are built on every
        // call.
        destroyLiftoff50()

        val adTrace = if (isPerformer()) {
            FirebasePerformance.getInstance().newTrace("ad_pref_LIFTOFF50")
        } else {
            null
        }

        liftoff50TimeoutTrace = if (isPerformer()) {
            FirebasePerformance.getInstance().newTrace("ad_perf_timeout_LIFTOFF50")
        } else {
            null
        }

        val placementId: String = TSApplication.string(R.string.liftoff50_lockscreen_unit_id)

        if (liftoff50Ad == null) {
            liftoff50Ad = BannerAd(this, placementId, BannerAdSize.BANNER).apply {
                adListener = object : BaseAdListener {
                    override fun onAdClicked(baseAd: BaseAd) {
                        setOverlayStatus(true)

                        AdInfoTracking.BottomBanner.click("LIFTOFF50")

                        addLog("ad_click_LIFTOFF50")

                        adPresenter.resetRefreshCount("CLICK_LIFTOFF50")
                        setMomentoClick()
                    }

                    override fun onAdEnd(baseAd: BaseAd) {
                    }

                    // Failures to load and to play take the same path.
                    override fun onAdFailedToLoad(baseAd: BaseAd, adError: VungleError) {
                        onFailedLiftoff(adTrace, adError)
                    }

                    override fun onAdFailedToPlay(baseAd: BaseAd, adError: VungleError) {
                        onFailedLiftoff(adTrace, adError)
                    }

                    override fun onAdImpression(baseAd: BaseAd) {
                    }

                    override fun onAdLeftApplication(baseAd: BaseAd) {
                    }

                    override fun onAdLoaded(baseAd: BaseAd) {
                        if (isTimeoutLiftOff50) {
                            isTimeoutLiftOff50 = false
                            return
                        }

                        adTrace?.stop()
                        liftoff50TimeoutTrace?.putAttribute("Result", "load")
                        liftoff50TimeoutTrace?.stop()
                        liftoff50TimeoutTrace = null

                        adReqTimeoutHandler?.removeCallbacks(adLiftoff50TimeoutRunnable)

                        if (mADState != AdsUtils.ADState.LIFTOFF50) {
                            addLog("ad_not_match_LIFTOFF50_load")
                            ADTracking.adNotMatchedLoad("LIFTOFF50", adPresenter.bottomAdOrder, adPresenter.isActivityVisible)
                            return
                        }

                        mADState = AdsUtils.ADState.IDLE

                        ADTracking.adResLoad("LIFTOFF50", adPresenter.bottomAdOrder, adPresenter.isActivityVisible, true)

                        if (CommonUtils.isPieOrReleaseAdminUser(this@LockScreenActivityV2)) {
                            adPresenter.addResLoadCnt()
                        }

                        adPresenter.plusRefreshCount()
                        // The banner view exists only after load. It is taken from the ad, then
                        // attached after the other views are destroyed.
                        liftoff50View = bannerView

                        destroyOtherAdView("LIFTOFF50")
                        addAdBannerView(liftoff50View)
                    }

                    override fun onAdStart(baseAd: BaseAd) {
                    }
                }
            }
        }

        liftoff50Ad?.run {
            load()
        }

        mADState = AdsUtils.ADState.LIFTOFF50
        adTrace?.start()
        liftoff50TimeoutTrace?.start()
        val timeout = adPresenter.getSSPTimeout("LIFTOFF50")

        addLog("ad_req_LIFTOFF50_Timer_Start $timeout")
        adReqTimeoutHandler?.removeCallbacks(adLiftoff50TimeoutRunnable)
        adReqTimeoutHandler?.postDelayed(adLiftoff50TimeoutRunnable, timeout)

        ADTracking.adRequestBegin("LIFTOFF50", adPresenter.bottomAdOrder, adPresenter.isActivityVisible)
        addLog("ad_request_LIFTOFF50")
    }

    /**
     * Shared failure path for both LIFTOFF50 failure callbacks, with the same late-callback, trace
     * and state checks as the other networks.
     */
    private fun onFailedLiftoff(trace: Trace?, adError: VungleError) {
        if (isTimeoutLiftOff50) {
            isTimeoutLiftOff50 = false
            return
        }

        trace?.stop()
        liftoff50TimeoutTrace?.putAttribute("Result", "fail")
        liftoff50TimeoutTrace?.stop()
        liftoff50TimeoutTrace = null

        adReqTimeoutHandler?.removeCallbacks(adLiftoff50TimeoutRunnable)

        addLog("ad_failed_LIFTOFF50 " + adError.message)

        if (mADState != AdsUtils.ADState.LIFTOFF50) {
            addLog("ad_not_match_LIFTOFF50_fail")
            ADTracking.adNotMatchedFail("LIFTOFF50", adPresenter.bottomAdOrder, adPresenter.isActivityVisible)
            return
        }

        ADTracking.adRequestFail("LIFTOFF50", adPresenter.bottomAdOrder, adPresenter.isActivityVisible)

        mADState = AdsUtils.ADState.IDLE

        destroyLiftoff50()
        nextAdLoad()
    }
    private fun initADMIXER() {
        val adTrace = if (isPerformer()) {
            FirebasePerformance.getInstance().newTrace("ad_perf_ADMIXER")
        } else {
            null
        }

        mAdMixerTimeoutTrace = if (isPerformer()) {
            FirebasePerformance.getInstance().newTrace("ad_perf_timeout_ADMIXER")
        } else {
            null
        }

        // The native view is built once without SDK retry and reused on later requests.
        if (mAdMixerView == null) {
            val mAdInfo = AdInfo.Builder(getString(R.string.admixer_adunit_id_native))
                .isRetry(false)
                .build()

            val binders = NativeAdViewBinder.Builder(R.layout.view_admixer_nativebanner)
                .setIconImageId(R.id.ivLogo)
                .setTitleId(R.id.tvTitle)
                .setDescriptionId(R.id.tvDescription)
                .setMainViewId(R.id.ivMainImage)
                .setCtaId(R.id.tvButton)
                .build()

            mAdMixerView = AdmixerNoTimeoutNativeAdView(this)
            mAdMixerView?.setAdInfo(mAdInfo)
            mAdMixerView?.setViewBinder(binders)

            mAdMixerView?.setOnHierarchyChangeListener(object : ViewGroup.OnHierarchyChangeListener {
                override fun onChildViewAdded(parent: View?, child: View?) {
                    val ax = child as? AXAdNativeView

                    // Each added AXAdNativeView gets admixerChildViewListener, with the creating
                    // call's trace wrapped in a Ref.ObjectRef.
                    ax?.setOnHierarchyChangeListener(admixerChildViewListener(this@LockScreenActivityV2, Ref.ObjectRef<Trace?>().also { it.element = adTrace }, ax))
                }

                override fun onChildViewRemoved(parent: View?, child: View?) {
                }
            })

            // This listener handles clicks, display events and failures; onReceivedAd does nothing
            // here.
            mAdMixerView?.setAdViewListener(object : com.mitetix.admixer.ads.AdListener {
                override fun onEventAd(adObject: Any?, adEvent: AdEvent) {
                    if (adEvent == AdEvent.CLICK) {
                        setOverlayStatus(true)

                        addLog("ad_click_ADMIXER")

                        AdInfoTracking.BottomBanner.click("ADMIXER")

                        adPresenter.resetRefreshCount("ad_click_ADMIXER")

                        setMomentoClick()
                    } else if (adEvent == AdEvent.DISPLAYED) {
                        addLog("ad_displayed_ADMIXER")

                        AdInfoTracking.BottomBanner.display("ADMIXER")
                    }
                }

                override fun onFailedToReceiveAd(adObject: Any?, errorCode: Int, errorMessage: String?) {
                    if (isTimeoutAdMixer) {
                        isTimeoutAdMixer = false
                        return
                    }

                    adTrace?.stop()
                    mAdMixerTimeoutTrace?.putAttribute("Result", "fail")
                    mAdMixerTimeoutTrace?.stop()
                    mAdMixerTimeoutTrace = null

                    adReqTimeoutHandler?.removeCallbacks(adADMIXERTimeoutRunnable)

                    if (mADState != AdsUtils.ADState.ADMIXER) {
                        addLog("ad_not_match_ADMIXER_fail")
                        ADTracking.adNotMatchedFail("ADMIXER", adPresenter.bottomAdOrder, adPresenter.isActivityVisible)
                        return
                    }

                    addLog("ad_failed_ADMIXER: $adObject, $errorCode, $errorMessage")

                    ADTracking.adRequestFail("ADMIXER", adPresenter.bottomAdOrder, adPresenter.isActivityVisible)

                    mADState = AdsUtils.ADState.IDLE
                    nextAdLoad()
                }

                override fun onReceivedAd(adObject: Any?) {
                }
            })
        }

        mADState = AdsUtils.ADState.ADMIXER
        adTrace?.start()
        mAdMixerTimeoutTrace?.start()
        val timeout = adPresenter.getSSPTimeout("ADMIXER")

        addLog("ad_req_ADMIXER_Timer_Start $timeout")
        adReqTimeoutHandler?.removeCallbacks(adADMIXERTimeoutRunnable)
        adReqTimeoutHandler?.postDelayed(adADMIXERTimeoutRunnable, timeout)

        ADTracking.adRequestBegin("ADMIXER", adPresenter.bottomAdOrder, adPresenter.isActivityVisible)
        addLog("ad_req_ADMIXER")

        // The load starts only after the state and timeout are in place.
        mAdMixerView?.stopAndLoad()
    }

    private fun initADMIXER50() {
        var adMixer50Trace: Trace? = null
        mAdMixer50TimeoutTrace = null
        if (isPerformer) {
            adMixer50Trace = FirebasePerformance.getInstance().newTrace("ad_perf_ADMIXER50")
            mAdMixer50TimeoutTrace = FirebasePerformance.getInstance().newTrace("ad_perf_timeout_ADMIXER50")
        }

        // The banner is built once without SDK retry and reused by stopAndLoad.
        if (mAdMixer50View == null) {
            val info = AdInfo.Builder(getString(R.string.admixer_adunit_id_banner_50)).isRetry(false).build()

            mAdMixer50View = AdmixerNoTimeoutBannerAdView(this).apply {
                setAdInfo(info)
            }

            mAdMixer50View?.setAdViewListener(object : com.mitetix.admixer.ads.AdListener {
                override fun onReceivedAd(ad: Any?) {
                    if (isTimeoutAdMixer50) {
                        isTimeoutAdMixer50 = false
                        return
                    }

                    adMixer50Trace?.stop()

                    mAdMixer50TimeoutTrace?.putAttribute("Result", "load")
                    mAdMixer50TimeoutTrace?.stop()
                    mAdMixer50TimeoutTrace = null

                    adReqTimeoutHandler?.removeCallbacks(adADMIXER50TimeoutRunnable)

                    if (mADState != AdsUtils.ADState.ADMIXER50) {
                        addLog("ad_not_match_ADMIXER50")
                        ADTracking.adNotMatchedLoad("ADMIXER50", adPresenter.bottomAdOrder, adPresenter.isActivityVisible)
                        return
                    }

                    ADTracking.adResLoad("ADMIXER50", adPresenter.bottomAdOrder, adPresenter.isActivityVisible)
                    if (CommonUtils.isPieOrReleaseAdminUser(this@LockScreenActivityV2)) {
                        adPresenter.addResLoadCnt()
                    }

                    mADState = AdsUtils.ADState.IDLE

                    adPresenter.plusRefreshCount()

                    // Keeps only the last child of the banner's inner container unless remote
                    // config turned this off; it is on when the preference is unset. Example: 3
                    // children gives removeViews(0, 2), leaving the one at index 2.
                    if (SharedPreferencesUtil.getBooleanSharedPreference(this@LockScreenActivityV2, "RC_ADMIXER_BANNER_REMOVE_CHILD", true)) {
                        // keep only the last child view of the banner container
                        val adViewChild = (mAdMixer50View?.getChildAt(0) as? ViewGroup)
                        adViewChild?.let {
                            val childCount = adViewChild.childCount
                            if (childCount > 1) {
                                adViewChild.removeViews(0, childCount - 1)
                            }
                        }
                    }

                    // The others are destroyed, this banner is attached, then showAd runs.
                    destroyOtherAdView("ADMIXER50")
                    addAdBannerView(mAdMixer50View as View)
                    mAdMixer50View?.showAd()
                }

                override fun onFailedToReceiveAd(ad: Any?, errorCode: Int, errorMessage: String?) {
                    if (isTimeoutAdMixer50) {
                        isTimeoutAdMixer50 = false
                        return
                    }

                    adMixer50Trace?.stop()

                    mAdMixer50TimeoutTrace?.putAttribute("Result", "fail")
                    mAdMixer50TimeoutTrace?.stop()
                    mAdMixer50TimeoutTrace = null

                    adReqTimeoutHandler?.removeCallbacks(adADMIXER50TimeoutRunnable)

                    if (mADState != AdsUtils.ADState.ADMIXER50) {
                        addLog("ad_not_match_ADMIXER50_fail")
                        ADTracking.adNotMatchedFail("ADMIXER50", adPresenter.bottomAdOrder, adPresenter.isActivityVisible)
                        return
                    }
                    addLog("ad_failed_ADMIXER50: $ad, $errorCode, $errorMessage")
                    ADTracking.adRequestFail("ADMIXER50", adPresenter.bottomAdOrder, adPresenter.isActivityVisible)

                    mADState = AdsUtils.ADState.IDLE
                    nextAdLoad()
                }

                override fun onEventAd(ad: Any?, adEvent: AdEvent?) {
                    when (adEvent) {
                        AdEvent.CLICK -> {
                            addLog("ad_click_ADMIXER50")
                            AdInfoTracking.BottomBanner.click("ADMIXER50")
                            setOverlayStatus(true)

                            adPresenter.resetRefreshCount("ad_click_ADMIXER50")
                            setMomentoClick()
                        }
                        AdEvent.DISPLAYED -> {
                            addLog("ad_displayed_ADMIXER50")
                            AdInfoTracking.BottomBanner.display("ADMIXER50")
                        }
                        else -> {
                        }
                    }
                }
            })
        }

        mADState = AdsUtils.ADState.ADMIXER50
        adMixer50Trace?.start()

        mAdMixer50TimeoutTrace?.start()
        // The timeout value is this inside run, and this@run inside apply.
        adPresenter.getSSPTimeout("ADMIXER50").run {
            addLog("ad_req_ADMIXER50_Timer_Start $this")
            adReqTimeoutHandler?.apply {
                removeCallbacks(adADMIXER50TimeoutRunnable)
                postDelayed(adADMIXER50TimeoutRunnable, this@run)
            }
        }

        ADTracking.adRequestBegin("ADMIXER50", adPresenter.bottomAdOrder, adPresenter.isActivityVisible)
        addLog("ad_req_ADMIXER50")

        mAdMixer50View?.stopAndLoad()
    }

    private fun initADMIXER100() {
        var adMixer100Trace: Trace? = null
        mAdMixer100TimeoutTrace = null
        if (isPerformer) {
            adMixer100Trace = FirebasePerformance.getInstance().newTrace("ad_perf_ADMIXER100")
            mAdMixer100TimeoutTrace = FirebasePerformance.getInstance().newTrace("ad_perf_timeout_ADMIXER100")
        }

        // Same build-once scheme as the 50-height banner.
        if (mAdMixer100View == null) {
            val info = AdInfo.Builder(getString(R.string.admixer_adunit_id_banner_100)).isRetry(false).build()

            mAdMixer100View = AdmixerNoTimeoutBannerAdView(this).apply {
                setAdInfo(info)
            }

            mAdMixer100View?.setAdViewListener(object : com.mitetix.admixer.ads.AdListener {
                override fun onReceivedAd(ad: Any?) {
                    if (isTimeoutAdMixer100) {
                        isTimeoutAdMixer100 = false
                        return
                    }

                    adMixer100Trace?.stop()

                    mAdMixer100TimeoutTrace?.putAttribute("Result", "load")
                    mAdMixer100TimeoutTrace?.stop()
                    mAdMixer100TimeoutTrace = null

                    adReqTimeoutHandler?.removeCallbacks(adADMIXER100TimeoutRunnable)

                    if (mADState != AdsUtils.ADState.ADMIXER100) {
                        addLog("ad_not_match_ADMIXER100")
                        ADTracking.adNotMatchedLoad("ADMIXER100", adPresenter.bottomAdOrder, adPresenter.isActivityVisible)
                        return
                    }

                    ADTracking.adResLoad("ADMIXER100", adPresenter.bottomAdOrder, adPresenter.isActivityVisible)
                    if (CommonUtils.isPieOrReleaseAdminUser(this@LockScreenActivityV2)) {
                        adPresenter.addResLoadCnt()
                    }

                    mADState = AdsUtils.ADState.IDLE

                    adPresenter.plusRefreshCount()

                    // Same child trimming as ADMIXER50, under the same remote-config preference.
                    if (SharedPreferencesUtil.getBooleanSharedPreference(this@LockScreenActivityV2, "RC_ADMIXER_BANNER_REMOVE_CHILD", true)) {
                        // keep only the last child view of the banner container
                        val adViewChild = (mAdMixer100View?.getChildAt(0) as? ViewGroup)
                        adViewChild?.let {
                            val childCount = adViewChild.childCount
                            if (childCount > 1) {
                                adViewChild.removeViews(0, childCount - 1)
                            }
                        }
                    }

                    destroyOtherAdView("ADMIXER100")
                    addAdBannerView(mAdMixer100View as View)
                    mAdMixer100View?.showAd()
                }

                override fun onFailedToReceiveAd(ad: Any?, errorCode: Int, errorMessage: String?) {
                    if (isTimeoutAdMixer100) {
                        isTimeoutAdMixer100 = false
                        return
                    }

                    adMixer100Trace?.stop()

                    mAdMixer100TimeoutTrace?.putAttribute("Result", "fail")
                    mAdMixer100TimeoutTrace?.stop()
                    mAdMixer100TimeoutTrace = null

                    adReqTimeoutHandler?.removeCallbacks(adADMIXER100TimeoutRunnable)

                    if (mADState != AdsUtils.ADState.ADMIXER100) {
                        addLog("ad_not_match_ADMIXER100_fail")
                        ADTracking.adNotMatchedFail("ADMIXER100", adPresenter.bottomAdOrder, adPresenter.isActivityVisible)
                        return
                    }
                    addLog("ad_failed_ADMIXER100: $ad, $errorCode, $errorMessage")
                    ADTracking.adRequestFail("ADMIXER100", adPresenter.bottomAdOrder, adPresenter.isActivityVisible)

                    mADState = AdsUtils.ADState.IDLE
                    nextAdLoad()
                }

                override fun onEventAd(ad: Any?, adEvent: AdEvent?) {
                    when (adEvent) {
                        AdEvent.CLICK -> {
                            addLog("ad_click_ADMIXER100")
                            AdInfoTracking.BottomBanner.click("ADMIXER100")
                            setOverlayStatus(true)

                            adPresenter.resetRefreshCount("ad_click_ADMIXER100")
                            setMomentoClick()
                        }
                        AdEvent.DISPLAYED -> {
                            addLog("ad_displayed_ADMIXER100")
                            AdInfoTracking.BottomBanner.display("ADMIXER100")
                        }
                        else -> {
                        }
                    }
                }
            })
        }

        mADState = AdsUtils.ADState.ADMIXER100
        adMixer100Trace?.start()

        mAdMixer100TimeoutTrace?.start()
        adPresenter.getSSPTimeout("ADMIXER100").run {
            addLog("ad_req_ADMIXER100_Timer_Start $this")
            adReqTimeoutHandler?.apply {
                removeCallbacks(adADMIXER100TimeoutRunnable)
                postDelayed(adADMIXER100TimeoutRunnable, this@run)
            }
        }

        ADTracking.adRequestBegin("ADMIXER100", adPresenter.bottomAdOrder, adPresenter.isActivityVisible)
        addLog("ad_req_ADMIXER100")

        mAdMixer100View?.stopAndLoad()
    }

    /**
     * On API 26 the orientation request is dropped, so the portrait request in onCreate has no
     * effect there.
     */
    override fun setRequestedOrientation(requestedOrientation: Int) {
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            super.setRequestedOrientation(requestedOrientation)
        }
    }

    fun initView() {
        // The drawer button opens the news drawer from the end edge.
        viewDataBinding.ivDrawer.setOnClickListener {
            WeatherNewsTracking.sendWeatherNewsInfo(WeatherNewsTracking.LS_Draw_Click)
            viewDataBinding.dlNews.openDrawer(GravityCompat.END)
        }

        // The slot reports clicks with the ad name it holds; touch down and up are ignored.
        viewDataBinding.bottomAdViewLayout.setOnTouchEventListener(object : TouchEventListener {
            override fun onClick(adName: String) {
                addLog("ad_click_v2_$adName")
                AdInfoTracking.BottomBanner.clickV2(adName)
            }

            override fun onTouchDown(adName: String) {

            }

            override fun onTouchUp(adName: String) {

            }
        })
    }

    /**
     * Both forms return a plain subscriber; useLoading is ignored.
     */
    override fun <T : Any?> buildSubscriber(): RequestSubscriber<T> {
        return buildSubscriber(true)
    }

    override fun <T : Any?> buildSubscriber(useLoading: Boolean): RequestSubscriber<T> = object : RequestSubscriber<T>() {}

    private fun setDebugView() {
        // isAdmin and the panel toggles are read again on every call, from onCreate and each
        // onResume.
        isAdmin = DebugManagerUtils.isDebugOrAdmin(this)
        isAdminBottomVisible = SharedPreferencesUtil.getBooleanSharedPreference(
            this,
            SharedPreferencesUtil.SHARED_IS_ADMIN_BOTTOM_VIEWS,
            false
        )
        isAdminSquareVisible = SharedPreferencesUtil.getBooleanSharedPreference(
            this,
            SharedPreferencesUtil.SHARED_IS_ADMIN_SQUARE_VIEWS,
            false
        )

        // Each toggle flips its panel, stores the new value and shows or hides the panel.
        viewDataBinding.debugAd.setOnClickListener {
            isAdminBottomVisible = !isAdminBottomVisible
            SharedPreferencesUtil.putSharedPreference(
                this,
                SharedPreferencesUtil.SHARED_IS_ADMIN_BOTTOM_VIEWS,
                isAdminBottomVisible
            )
            if (isAdminBottomVisible) viewDataBinding.debugBottomLayout.visibility = View.VISIBLE
            else viewDataBinding.debugBottomLayout.visibility = View.GONE
        }
        viewDataBinding.debugSquareAd.setOnClickListener {
            isAdminSquareVisible = !isAdminSquareVisible
            SharedPreferencesUtil.putSharedPreference(
                this,
                SharedPreferencesUtil.SHARED_IS_ADMIN_SQUARE_VIEWS,
                isAdminSquareVisible
            )
            if (isAdminSquareVisible) viewDataBinding.debugSquareLayout.visibility = View.VISIBLE
            else viewDataBinding.debugSquareLayout.visibility = View.GONE
        }
        // Forces the square ad dialog on the lock screen fragment for testing.
        viewDataBinding.debugSquareAdCoupang.setOnClickListener {
            val frag = presenter.getTopFragment(supportFragmentManager, R.id.lockScreenContainer)
            if (frag is LockScreenFragment) {
                frag.squareLoaded = false
                frag.initAndShowSquareAdDialog()
            }
        }
        viewDataBinding.debugApplovinMax.setOnClickListener {
            AppLovinSdk.getInstance(this).showMediationDebugger()
        }
        viewDataBinding.debugAdKey.setOnClickListener {
            showDebugKeyDialog()
        }

        // Admins see the debug buttons and ad-name text, plus each panel whose toggle is on;
        // everyone else sees none of them.
        if (isAdmin) {
            viewDataBinding.debugButtonLayout.visibility = View.VISIBLE
            viewDataBinding.debugAdViewLayout.visibility = View.VISIBLE
            if (isAdminSquareVisible) viewDataBinding.debugSquareLayout.visibility = View.VISIBLE
            else viewDataBinding.debugSquareLayout.visibility = View.GONE
            if (isAdminBottomVisible) viewDataBinding.debugBottomLayout.visibility = View.VISIBLE
            else viewDataBinding.debugBottomLayout.visibility = View.GONE
        } else {
            viewDataBinding.debugButtonLayout.visibility = View.GONE
            viewDataBinding.debugAdViewLayout.visibility = View.GONE
            viewDataBinding.debugBottomLayout.visibility = View.GONE
            viewDataBinding.debugSquareLayout.visibility = View.GONE
        }
    }
    /**
     * Lets admins pick ad group 30, 80 or a typed number; the field is prefilled with the stored
     * key.
     */
    private fun showDebugKeyDialog() {
        debugKeySettingDialog?.dismiss()
        debugKeySettingDialog = null
        val prevCount = SharedPreferencesUtil.getIntSharedPreference(
            applicationContext,SharedPreferencesUtil.SHARED_KEY_AD_USER_KEY,0)
        val builder = AlertDialog.Builder(ContextThemeWrapper(this, R.style.NoTitleDialog))
        val viewDialog = DataBindingUtil.inflate<DialogAdminKeysetBinding>(layoutInflater, R.layout.dialog_admin_keyset, null, false)
        builder.setView(viewDialog.root)
        debugKeySettingDialog = builder.create()

        debugKeySettingDialog?.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        viewDialog.debugKeynumberBtn1.setOnClickListener{
            getAdPresenter().setAdminAdGroup(30)
            debugKeySettingDialog?.dismiss()
        }
        viewDialog.debugKeynumberBtn3.setOnClickListener{
            getAdPresenter().setAdminAdGroup(80)
            debugKeySettingDialog?.dismiss()
        }
        viewDialog.debugKeynumberText4.setText(prevCount.toString())
        viewDialog.debugKeynumberBtn4.setOnClickListener{
            var inputKey = 0
            try {
                inputKey= Integer.parseInt(viewDialog.debugKeynumberText4.text.toString())
            } catch (e: Exception) {
            }
            // A field that does not parse stays 0 and, like any value of 0 or less, only shows the
            // range toast.
            if ( inputKey > 0 ) {
                getAdPresenter().setAdminAdGroup(inputKey)
            } else {
                Toast.makeText(this, "키범위 초과", Toast.LENGTH_LONG).show()
            }
            debugKeySettingDialog?.dismiss()
        }
        debugKeySettingDialog?.show()
    }

    /**
     * Performer when the stored key modulo 10 is 0; an unset key reads as 10. Example: 30, 80 and
     * unset give true; 25 gives false.
     */
    fun isPerformer(): Boolean {
        val iKey = SharedPreferencesUtil.getIntSharedPreference(
        applicationContext,
        SharedPreferencesUtil.SHARED_KEY_AD_USER_KEY,
        10)%10
        return iKey == 0 //10%10=0
    }

    /**
     * Converts the slot width to dp for the adaptive banner, using the screen width while the slot
     * has not been laid out. Example: 1080 px at density 3.0 gives 360 dp.
     */
    private fun getAdmobAdSize(): AdSize {
        val display = windowManager.defaultDisplay
        val outMetrics = DisplayMetrics()
        display.getMetrics(outMetrics)

        val density = outMetrics.density

        var adWidthPixels = viewDataBinding.bottomAdViewLayout.width.toFloat()
        if (adWidthPixels == 0f) {
            adWidthPixels = outMetrics.widthPixels.toFloat()
        }

        val adWidth = (adWidthPixels / density).toInt()
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth)
    }

    /**
     * Only Momento-variant clicks pass true and start the keyguard wait; every other click just
     * clears the flag.
     */
    fun setMomentoClick(isMomento: Boolean = false) {
        this.isMomentoClick = isMomento
        if (isMomento) {
            requestCheckKeyguardDismiss()
        }
    }

    /**
     * With no keyguard locked there is nothing to wait for. On Android O and later the keyguard is
     * asked to dismiss and polling starts after success; on older versions polling starts at once.
     */
    private fun requestCheckKeyguardDismiss() {
        if (!isKeyguardLock()) {
            this.isMomentoClick = false
            return
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mKeyguardManager?.requestDismissKeyguard(this, object : KeyguardManager.KeyguardDismissCallback() {
                override fun onDismissSucceeded() {
                    super.onDismissSucceeded()
                    mMomentoClickHandler.removeCallbacksAndMessages(null)
                    mMomentoClickHandler.sendMessageDelayed(mMomentoClickHandler.obtainMessage(KEYGUARD_CHECK_MESSAGE, 0), KEYGUARD_CHECK_DELAY)
                }
            })
        } else {
            mMomentoClickHandler.removeCallbacksAndMessages(null)
            mMomentoClickHandler.sendMessageDelayed(
                mMomentoClickHandler.obtainMessage(
                    KEYGUARD_CHECK_MESSAGE,
                    0
                ), KEYGUARD_CHECK_DELAY
            )
        }
    }

    /**
     * False when no KeyguardManager is held.
     */
    fun isKeyguardLock(): Boolean {
        return mKeyguardManager?.isKeyguardLocked ?: false
    }

    /**
     * Disposables are not tracked here; both calls do nothing.
     */
    override fun addDisposable(disposable: Disposable) {

    }

    override fun clearDisposable() {

    }

    /**
     * Slide and state changes of the drawer are ignored; only open and close matter.
     */
    override fun onDrawerSlide(drawerView: View, slideOffset: Float) {
    }

    override fun onDrawerStateChanged(newState: Int) {
    }

    /**
     * No fallback runs when initialisation fails.
     */
    override fun initFailedBlock() {
    }
}
