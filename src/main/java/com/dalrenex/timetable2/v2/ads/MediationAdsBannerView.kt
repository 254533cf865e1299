/*
 * Shows one banner ad by trying ad networks one at a time in a configured order, and falls back to
 * a house image when an entry names no network. setMediationAdsBannerView stores the unit ids and
 * place type, builds the order list and per-network timeouts from shared preferences, and calls
 * loadMediationAdsBanner. That method dispatches on the name at currentAdNetworkIdx to a
 * per-network loader. Each loader sets adState, starts a timeout and a performance trace, and
 * requests an ad; its callbacks either place the ad in viewContent and call onLoadSuccess, or
 * advance the index and call loadMediationAdsBanner again. One main-thread Runnable handles
 * timeouts by flagging the network, tearing it down and moving on, and the flag lets that
 * network's late callback be absorbed. pause, resume, restartMediation and destroy are the
 * lifecycle entry points for the host.
 */
package com.dalrenex.timetable2.v2.ads

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.altelin.exelbid.common.ExelBidError
import com.altelin.exelbid.common.OnAdNativeListener as ExelBidOnAdNativeListener
import com.applovin.impl.sdk.nativeAd.AppLovinMediaView
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.nativeAds.MaxNativeAdListener
import com.applovin.mediation.nativeAds.MaxNativeAdLoader
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder
import com.bumptech.glide.request.RequestOptions
import com.dalrenex.timetable2.R
import com.dalrenex.timetable2.TSApplication
import com.dalrenex.timetable2.tracking.MediationAdsBannerTracking
import com.dalrenex.timetable2.util.CommonUtils
import com.dalrenex.timetable2.util.SharedPreferencesUtil
import com.dalrenex.timetable2.v2.debugmanager.DebugManagerUtils
import com.dalrenex.timetable2.v2.lockscreen.v2.adview.BizBoardBannerView
import com.dalrenex.timetable2.v2.lockscreen.v2.adview.CustomCaulyLargeView
import com.dalrenex.timetable2.v2.lockscreen.v2.adview.CustomCaulyView
import com.dalrenex.timetable2.v2.lockscreen.v2.adview.ExelbidBannerView
import com.dalrenex.timetable2.v2.lockscreen.v2.adview.MomentoNative50View
import com.dalrenex.timetable2.v2.lockscreen.v2.adview.MomentoNativeView
import com.dalrenex.timetable2.v2.lockscreen.v2.model.AdInfoSSPTimeout
import com.dalrenex.timetable2.v2.lockscreen.v2.util.WebAppSelector
import com.dalrenex.timetable2.v2.main.MainActivity
import com.dalrenex.timetable2.v2.utils.GlideUtil
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.AdSettings
import com.facebook.ads.AdView
import com.facebook.ads.AudienceNetworkAds
import com.fsn.cauly.CaulyAdBannerView
import com.fsn.cauly.CaulyAdBannerViewListener
import com.fsn.cauly.CaulyAdInfo
import com.fsn.cauly.CaulyAdInfoBuilder
import com.fsn.cauly.CaulyAdView
import com.fsn.cauly.CaulyAdViewListener
import com.gomfactory.adpie.sdk.AdView as AdPieBannerView
import com.gomfactory.adpie.sdk.NativeAd
import com.gomfactory.adpie.sdk.nativeads.NativeAdData
import com.gomfactory.adpie.sdk.nativeads.NativeAdView
import com.gomfactory.adpie.sdk.util.ReportUtil
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.LoadAdError
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.perf.FirebasePerformance
import com.google.firebase.perf.metrics.Trace
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.igaworks.ssp.SSPErrorCode
import com.igaworks.ssp.part.nativead.listener.INativeAdEventCallbackListener
import com.mocoplex.adlib.AdlibManager
import com.veldatra.services.banner.ads.view.BannerView
import com.veldatra.services.banner.common.BannerListener
import com.veldatra.services.banner.common.BannerSize
import com.veldatra.services.common.MomentoError
import com.veldatra.services.nativead.common.OnAdNativeListener
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.windowManager

/**
 * A FrameLayout that hosts the mediated banner. Both constructors run the same init, so the view
 * works the same whether it is built in code or inflated from XML.
 */
class MediationAdsBannerView : FrameLayout {

    /**
     * Parent for every ad view. init assigns it from the inflate result, and with attachToRoot
     * true LayoutInflater returns the root that was passed in. It therefore refers to this banner
     * view itself, and its children are the layout's own children plus any ad view added later.
     */
    private var viewContent: FrameLayout? = null

    // facebook
    private var viewFacebookBanner: AdView? = null
    /**
     * Rebuilt on each loadFacebookAds call so that the listener inside it captures that call's
     * unitId. It is passed to loadAd right after it is built.
     */
    private var facebookLoadAdsConfig: AdView.AdViewLoadConfig? = null

    // admob
    private var viewAdMobBanner: com.google.android.gms.ads.AdView? = null
    // 광고 네트워크 그룹
    private var adRequest: AdRequest? = null

    // momento
    private var viewMomentoBanner: BannerView? = null
    /**
     * Created fresh on every MOMENTO_L attempt with a 320x100 size. The AdPie banners, by
     * contrast, are reused while their field is non-null.
     */
    private var viewMomentoLargeBanner: BannerView? = null
    /**
     * MOMENTO_N view, built together with its listener in loadMomentoNativeAds and replaced on
     * each attempt. It is added to viewContent only after a matching success.
     */
    private var viewMomentoNativeBanner: MomentoNativeView? = null
    /**
     * MOMENTO_N_50 view, rebuilt with a new listener on each attempt and added to the container
     * only on success.
     */
    private var viewMomentoNative50Banner: MomentoNative50View? = null
    /**
     * MOMENTO_N_LOW uses the same MomentoNativeView class as MOMENTO_N but a different unit id, so
     * it needs its own field for the timeout teardown to target.
     */
    private var viewMomentoNativeLowBanner: MomentoNativeView? = null
    /**
     * MOMENTO_N_LOW_50 counterpart of viewMomentoNative50Banner, kept separate for the same
     * reason.
     */
    private var viewMomentoNativeLow50Banner: MomentoNative50View? = null

    // adpie
    private var mAdPieView: AdPieBannerView? = null
    /**
     * Inflated anew on every ADPIE_N load and filled from NativeAdData. This view, not the
     * NativeAd, is what goes into viewContent and what destroyAdPieNative detaches.
     */
    private var mAdPieNativeView: View? = null
    /**
     * Created once together with its listener and reused for later ADPIE_N requests until
     * destroyAdPieNative sets it back to null.
     */
    private var mAdPieNativeAd: NativeAd? = null
    /**
     * ADPIE_L banner, reused like mAdPieView, with its listener attached only when the view is
     * first created.
     */
    private var mAdPieLargeView: AdPieBannerView? = null
    /**
     * Like mAdPieNativeView, but inflated from the 50 dp native layout.
     */
    private var mAdPieNative50View: View? = null
    /**
     * NativeAd for ADPIE_N_50, kept across requests until destroyAdPieNative50 clears it.
     */
    private var mAdPieNative50Ad: NativeAd? = null

    // adlib
    private var mAdlibManager: AdlibManager? = null
    /**
     * View delivered in the obj of an Adlib handler message whose what is 1. Its height is set to
     * 50 dp before it is shown.
     */
    private var mAdlibView: View? = null

    // cauly
    private var viewCaulyBanner: CustomCaulyView? = null
    /**
     * Cauly 320x100 banner, recreated on each CAULY_L attempt.
     */
    private var viewCaulyLargeBanner: CustomCaulyLargeView? = null

    // exelbid
    private var viewExelbidBanner: ExelbidBannerView? = null
    /**
     * ExelbidBannerView for EXELBID_O, recreated on each attempt like the EXELBID view.
     */
    private var viewExelbidOBanner: ExelbidBannerView? = null
    /**
     * EXELBID_O_50 view, built with the constructor that also takes the state name.
     */
    private var viewExelbidO50Banner: ExelbidBannerView? = null

    // applovin max
    private var applovinMaxLoader: MaxNativeAdLoader? = null
    /**
     * Template view built once from a binder and reused. The loader renders each new ad into it.
     */
    private var applovinMaxNative: MaxNativeAdView? = null
    /**
     * Ad rendered into applovinMaxNative. It is released through the loader before the next ad
     * replaces it.
     */
    private var applovinMaxAd: MaxAd? = null
    /**
     * Loader for APPLOVIN_MAX_N_50. It is created once with its listener, so that listener keeps
     * the unitId of the attempt that built it.
     */
    private var applovinMaxLoader50: MaxNativeAdLoader? = null
    /**
     * Template view for the 50 dp AppLovin layout, reused across attempts.
     */
    private var applovinMaxNative50: MaxNativeAdView? = null
    /**
     * Ad rendered into applovinMaxNative50. It is released through applovinMaxLoader50 before a
     * new one is stored.
     */
    private var applovinMaxAd50: MaxAd? = null

    // bizboard
    private var bizBoardBannerView: BizBoardBannerView? = null
    /**
     * Wraps bizBoardBannerView and reports clicks, since the BizBoard callback's own onClicked is
     * empty. This wrapper, not the banner, is what gets added to viewContent and removed on
     * teardown.
     */
    private var bizBoardClickWrapperView: AdClickWrapperView? = null

    /**
     * Image view from the inflated layout that loadHouse fills with the bundled drawable or the
     * stored house image. Its click listener is replaced on each house load.
     */
    private var ivBannerDefault: ImageView? = null

    /**
     * Set in setMediationAdsBannerView. getDefaultUnitId uses it to pick lock-screen unit ids for
     * several networks, and initAdNetworkOrderList consults it only when placeType matches none of
     * its specific cases.
     */
    private var mIsLockScreen: Boolean = false
    // 광고 랜더링 관련
    // index of the ad network currently being tried
    /**
     * Index into adNetworkOrderList of the network being tried; it only grows during a run and is
     * reset to 0 by restartMediation().
     *
     * Only grows in the shown code, once per failed request, before loadMediationAdsBanner runs
     * again.
     *
     * Position in the network order. Only the failure path of the network that currently matches
     * adState increments it.
     *
     * 접근 가능한 광고 수순을 결정한다.
     * 원하는 광고가 로드 실패할 경우 index를 하나씩 증가시켜 다음 광고를 로드한다.
     */
    internal var currentAdNetworkIdx: Int = 0
    /**
     * Network checked by pause() and resume(); adState is the one the timeout handler acts on.
     *
     * Records which network last reported a load, including late ones that arrive after a timeout.
     *
     * Set at the top of every success callback, even a late or stale one, so it names the last
     * network that answered.
     *
     * Every load callback sets this, including ones that arrive after their timeout. It therefore
     * records the last network that answered, not necessarily the one on screen.
     *
     * currentAdNetwork is the last network that returned an ad. adState is the network whose
     * request is pending, or DEFAULT when none is pending.
     */
    private var currentAdNetwork: String = "DEFAULT" // "ADMOB", "FACEBOOK", "MOMENTO", ...
    // 광고 미디에이션 로직
    /**
     * Name of the network whose request is in flight, or "DEFAULT" when none is. Each callback
     * compares it with its own name, so a response that arrives after the mediation has moved on
     * is tracked but never shown.
     *
     * Holds the network whose request is in flight, or "DEFAULT" once a result has been accepted.
     * Callbacks from any other network are treated as stale.
     *
     * Holds the network whose request is still pending, and returns to MEDIATION_ADS_DEFAULT once
     * its callback is handled. A callback from any other network is tracked as a mismatch and then
     * dropped.
     */
    private var adState: String = "DEFAULT" // "ADMOB", "FACEBOOK", "MOMENTO", ...
    /**
     * Network names in the order they are tried. initAdNetworkOrderList fills it, and
     * restartMediation does not rebuild it. Names that no loader handles, such as DEFAULT, are
     * routed to loadHouse.
     */
    private var adNetworkOrderList = mutableListOf<String>()

    /**
     * What the mediation is currently doing. Keeps `restartMediation()` from starting
     * a second load while one is running.
     *
     * Becomes Loaded in onLoadSuccess.
     */
    private var mediationState: MediationState = MediationState.NotStarted

    // 애널리틱스 Params
    /**
     * Where this banner is shown, one of the `AD_TYPE_*` constants.
     *
     * Read when choosing the network order, house tab and trace name, so set it before loading.
     *
     * Together with mIsLockScreen, this picks the unit id in getDefaultUnitId.
     */
    var placeType: String = AD_TYPE_IN_APP_BOTTOM
    /**
     * Unit ids from the caller, keyed by network name. A key present here overrides the resource
     * id from getDefaultUnitId.
     */
    private var adKeyMap: Map<String, String> = mapOf()
    /**
     * Evaluated once, on first access in startTrace. It is put on each trace as the CODE
     * attribute, with an empty string when it is null.
     */
    private val userInviteCode by lazy(MediationAdsBannerViewUserInviteCode(this))
    /**
     * Evaluated once. When it is false, startTrace creates no trace, so stopTrace finds adTrace
     * null and does nothing.
     */
    private val isPerformer by lazy(MediationAdsBannerViewIsPerformer(this))
    /**
     * Both drawer place types share the order key, the house settings and several unit ids. Those
     * branches test this before any other place type.
     */
    private fun isPlaceTypeDrawer() =
        placeType in listOf(AD_TYPE_DRAWER_MIDDLE, AD_TYPE_DRAWER_MIDDLE_SECOND)

    /**
     * Each network gets a timeout, after which the mediation moves on to the next network.
     */
    private var timeoutMap = hashMapOf<String, Long>()
    /**
     * Networks whose timeout has fired and whose late callback has not yet arrived. The runnable
     * sets an entry to true, and the next callback from that network clears it and returns without
     * further work. restartMediation and setMediationAdsBannerView clear the whole map.
     */
    private var timeoutStatusMap = hashMapOf<String, Boolean>()
    /**
     * Bound to the main looper, so the timeout runnable runs on the UI thread whichever thread
     * posted it.
     */
    private val timeOutHandler = Handler(Looper.getMainLooper())
    /**
     * One Runnable is shared by every network, so removing it cancels whatever timeout is pending,
     * and it acts on adState at the moment it fires. Example: with order [BIZBOARD, MOMENTO_N_50]
     * and BizBoard silent for 2000 ms, it flags BIZBOARD, destroys the BizBoard views, moves the
     * index from 0 to 1 and requests MOMENTO_N_50. A BizBoard answer at 2500 ms then only clears
     * the flag.
     */
    private val timeOutRunnable = Runnable {
        // The flag is set first, so that a later callback from the same network is recognised as
        // late and ignored.
        setTimeoutStatus(adState, true)
        stopTrace("Timeout")
        MediationAdsBannerTracking.trackAboutTimeout(adState, placeType, getUnitId(adState))
        // Tears down only the network that timed out. Its destroy helper detaches the view and
        // nulls the field, so loaders that check for null build a fresh object on a later attempt.
        when (adState) {
            "ADMOB" -> destroyAdMob()
            "MOMENTO" -> destroyMomento()
            "MOMENTO_L" -> destroyMomentoLarge()
            "MOMENTO_N" -> destroyMomentoNative()
            "MOMENTO_N_LOW" -> destroyMomentoNativeLow()
            "MOMENTO_N_50" -> destroyMomentoNative50()
            "MOMENTO_N_LOW_50" -> destroyMomentoNativeLow50()
            "ADPIE" -> destroyAdPie()
            "ADPIE_L" -> destroyAdPieLarge()
            "ADPIE_N" -> destroyAdPieNative()
            "ADPIE_N_50" -> destroyAdPieNative50()
            "ADLIB" -> destroyAdlib()
            "CAULY" -> destroyCauly()
            "CAULY_L" -> destroyCaulyLarge()
            "EXELBID" -> destroyExelbid()
            "EXELBID_O" -> destroyExelbidO()
            "EXELBID_O_50" -> destroyExelbidO50()
            "FACEBOOK" -> destroyFacebook()
            "APPLOVIN_MAX_N" -> destroyApplovinMaxNative()
            "APPLOVIN_MAX_N_50" -> destroyApplovinMaxNative50()
            "BIZBOARD" -> destroyBizboard()
        }
        // adState still holds the timed-out name at this point. The next loader overwrites it, and
        // if the list is exhausted it keeps that name until a new run.
        currentAdNetworkIdx++
        loadMediationAdsBanner()
    }
    /**
     * Trace of the request in flight. stopTrace ends it and sets the field back to null.
     */
    private var adTrace: Trace? = null

    /**
     * Both constructors run init, so the layout and the shared AdRequest exist before
     * setMediationAdsBannerView is called.
     */
    constructor(context: Context): super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?): super(context, attrs) {
        init(context)
    }

    /**
     * Builds an anchored adaptive AdMob size for the current orientation from the view's width
     * converted to dp.
     */
    private fun getAdMobBannerSize(): AdSize {
        val display = context.windowManager.defaultDisplay
        val outMetrics = DisplayMetrics()
        display.getMetrics(outMetrics)
        val density = outMetrics.density
        // width is 0 before the first layout pass, and the full screen width is used in that case.
        var adWidthPixels = width.toFloat()
        if (adWidthPixels == 0f) {
            adWidthPixels = outMetrics.widthPixels.toFloat()
        }
        // Converts pixels to dp by dividing by density and truncating. For example, 1080 px at
        // density 2.625 gives 411 dp.
        val adWidth = (adWidthPixels / density).toInt()
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, adWidth)
    }

    /**
     * Inflates the layout into this view, keeps the default image view, and builds one AdRequest
     * that every AdMob attempt reuses.
     */
    private fun init(context: Context) {
        val view = LayoutInflater.from(context).inflate(R.layout.layout_mediation_ads_banner, this, true)
        viewContent = view as FrameLayout
        ivBannerDefault = viewContent!!.findViewById(R.id.ivBannerDefault)
        adRequest = AdRequest.Builder().build()
    }

    /**
     * 잠금 화면 여부에 따라 광고 플랫폼의 순서를 정하고 광고를 불러옵니다.
     *
     * @param unitIds unit ids for mediation ads
     * @param isLockScreen is place type lockscreen?
     */
    fun setMediationAdsBannerView(
            unitIds: Map<String, String>,
            isLockScreen: Boolean = false,
            adType: String = AD_TYPE_IN_APP_BOTTOM
    ) {
        // The state becomes InProgress at once, so a restartMediation call during this first run
        // returns early.
        mediationState = MediationState.InProgress
        // The lock-screen flag and placeType must be stored before the order list and timeouts are
        // built, because both branch on them.
        mIsLockScreen = isLockScreen
        this.adKeyMap = unitIds
        this.placeType = adType

        initAdNetworkOrderList(isLockScreen)

        // Timeouts are read for this place type. Place types without a stored key fall back to
        // 2000 ms for every network.
        initTimeoutMap(placeType)
        // Clearing the flags means that callbacks from an earlier run are no longer treated as
        // late.
        initTimeoutStatusMap()

        // The Facebook and AdMob views are built only when the caller supplies their unit ids.
        // loadMediationAdsBanner skips those two names when their view is null.
        unitIds["FACEBOOK"]?.let {
            // 페이스북 광고 SDK 초기화
            if (!AudienceNetworkAds.isInitialized(context)) {
                // In debug builds, SDK debugging and test mode with a fixed test device are
                // switched on before initialization.
                if (DebugManagerUtils.isDebug()) {
                    AdSettings.turnOnSDKDebugger(context)
                    AdSettings.addTestDevice("ad4150e5-4bac-4c78-9e8a-a6703a5fc3b5")
                    AdSettings.setTestMode(true)
                }
                // Skipped when the SDK already reports itself initialized, so later banners do not
                // initialize it again.
                AudienceNetworkAds
                        .buildInitSettings(context)
                        .initialize()
            }
            // The Facebook banner has a fixed 50 dp height, unlike the adaptive AdMob size below.
            viewFacebookBanner = AdView(context, it, com.facebook.ads.AdSize.BANNER_HEIGHT_50) // 페이스북 광고뷰 초기화
        }

        unitIds["ADMOB"]?.let {
            viewAdMobBanner = com.google.android.gms.ads.AdView(context) // AdMob 광고뷰 초기화
            // The size is fixed now, from the width measured at this moment. See
            // getAdMobBannerSize for the fallback when the view is not yet laid out.
            viewAdMobBanner?.setAdSize(getAdMobBannerSize())
            viewAdMobBanner?.setAdUnitId(it)
        }

        // Starts trying networks from the current index.
        loadMediationAdsBanner()
    }

    /**
     * Only the AdMob banner is paused, and only when AdMob was the last network to answer. Other
     * networks get no pause call from here.
     */
    fun pause() {
        if (currentAdNetwork == "ADMOB") {
            viewAdMobBanner?.pause()
        }
    }

    /**
     * Runs a new pass over the same order list, unit ids and timeouts. Objects that the loaders
     * recreate on demand are rebuilt. AdMob and Facebook entries stay skipped once a timeout has
     * nulled their views, because only setMediationAdsBannerView creates those views.
     */
    fun restartMediation() {
        // Nothing to restart before the first start or while a load is still running
        if (mediationState in listOf(MediationState.NotStarted, MediationState.InProgress)) {
            return
        }
        // Late flags from the previous run are cleared so that those networks are handled normally
        // if they answer again.
        initTimeoutStatusMap()
        // Resetting the index also makes the next attempt count as a first look in tracking.
        currentAdNetworkIdx = 0
        // Cleared so that pause and resume do not act on AdMob until AdMob answers again.
        currentAdNetwork = "DEFAULT"
        mediationState = MediationState.InProgress
        loadMediationAdsBanner()
    }

    /**
     * Resumes the AdMob banner only when AdMob was the last network to answer, the counterpart of
     * pause.
     */
    fun resume() {
        if (currentAdNetwork == "ADMOB") {
            viewAdMobBanner?.resume()
        }
    }

    /**
     * Host teardown. The pending timeout is cancelled first, so the runnable cannot fire later and
     * act on released objects. SDK objects are released, but the fields keep their references,
     * except BizBoard, whose fields destroyBizboard also nulls.
     */
    fun destroy() {
        stopTimeout()
        viewAdMobBanner?.destroy()
        viewFacebookBanner?.destroy()
        viewMomentoBanner?.destroy()
        viewMomentoLargeBanner?.destroy()
        viewMomentoNativeBanner?.destroy()
        viewMomentoNative50Banner?.destroy()
        viewMomentoNativeLowBanner?.destroy()
        viewMomentoNativeLow50Banner?.destroy()
        // Adlib needs both its ads container torn down and its own onDestroy called with the
        // context.
        mAdlibManager?.destroyAdsContainer()
        mAdlibManager?.onDestroy(context)
        mAdPieView?.destroy()
        mAdPieLargeView?.destroy()
        mAdPieNativeAd?.destroy()
        mAdPieNative50Ad?.destroy()
        viewCaulyBanner?.destroy()
        viewCaulyLargeBanner?.destroy()
        // The Exelbid and AppLovin views get no destroy call here; their children are removed
        // instead.
        viewExelbidBanner?.removeAllViews()
        viewExelbidOBanner?.removeAllViews()
        viewExelbidO50Banner?.removeAllViews()
        applovinMaxNative?.removeAllViews()
        applovinMaxNative50?.removeAllViews()
        destroyBizboard()
    }

    /**
     * Called for every attempt. Failure and timeout paths increment currentAdNetworkIdx and call
     * it again. Synchronous skips, such as a missing AdMob or Facebook view or a house entry
     * without URLs, recurse directly.
     */
    internal fun loadMediationAdsBanner() {
        // Handles an index past the end of the list. For example, a three-entry list ends here at
        // index 3. The run is then Failed, which lets restartMediation start over.
        if (currentAdNetworkIdx >= adNetworkOrderList.size) {
            DebugManagerUtils.showAdNetworkView(context, this, "DEFAULT, All Failed")
            MediationAdsBannerTracking.trackAboutAllFail(placeType)
            mediationState = MediationState.Failed
            return
        }

        // The name at the current index picks the loader, and unknown names fall through the when
        // to the house path below.
        val selectedAdState = adNetworkOrderList[currentAdNetworkIdx]
        // 첫 번째 광고 요청(요청 성공 실패 여부 상관없이) 추적
        if (currentAdNetworkIdx == 0) {
            MediationAdsBannerTracking.trackAboutFirstLook(
                selectedAdState,
                placeType,
                getUnitId(selectedAdState)
            )
        }

        when (selectedAdState) {
            "ADMOB" -> {
                // 에드몹 광고 불러오기
                if (viewAdMobBanner == null) {
                    // This view exists only if the caller passed an ADMOB unit id and no timeout
                    // has nulled it since. Without it the entry is skipped at once.
                    currentAdNetworkIdx++
                    loadMediationAdsBanner()
                    return
                }

                loadAdMob()
                return
            }
            "FACEBOOK" -> {
                // 페이스북 광고 불러오기
                if (viewFacebookBanner == null) {
                    // Same skip rule as ADMOB. The Facebook view comes only from
                    // setMediationAdsBannerView.
                    currentAdNetworkIdx++
                    loadMediationAdsBanner()
                    return
                }

                loadFacebookAds()
                return
            }
            "CAULY" -> {
                // Loaders from here on build or reuse their own SDK objects, so none needs a skip
                // check before it is called.
                loadCaulyAds()
                return
            }
            "CAULY_L" -> {
                loadCaulyLargeAds()
                return
            }
            "MOMENTO" -> {
                loadMomentoAds()
                return
            }
            "MOMENTO_N" -> {
                loadMomentoNativeAds()
                return
            }
            "MOMENTO_N_50" -> {
                loadMomentoNative50Ads()
                return
            }
            "MOMENTO_N_LOW" -> {
                loadMomentoNativeLowAds()
                return
            }
            "MOMENTO_N_LOW_50" -> {
                loadMomentoNativeLow50Ads()
                return
            }
            "MOMENTO_L" -> {
                loadMomentoLargeAds()
                return
            }
            "EXELBID" -> {
                loadExelbidAds()
                return
            }
            "EXELBID_O" -> {
                loadExelbidOAds()
                return
            }
            "EXELBID_O_50" -> {
                loadExelbidO50Ads()
                return
            }
            "ADPIE" -> {
                loadAdPieAds()
                return
            }
            "ADPIE_L" -> {
                loadAdPieLargeAds()
                return
            }
            "ADPIE_N" -> {
                loadAdPieNativeAds()
                return
            }
            "ADPIE_N_50" -> {
                loadAdPieNative50Ads()
                return
            }
            "ADLIB" -> {
                loadAdlibAds()
                return
            }
            "APPLOVIN_MAX_N" -> {
                loadApplovinMaxNative()
                return
            }
            "APPLOVIN_MAX_N_50" -> {
                loadApplovinMaxNative50()
                return
            }
            "BIZBOARD" -> {
                loadBizboard()
                return
            }

        }
        // Reached only for names that no branch handles, such as DEFAULT. If this is the last
        // entry, the run is reported as all-failed before the house banner is tried. For example,
        // in [MOMENTO_N_50, EXELBID_O_50, ADPIE_N_50, MOMENTO_N_LOW_50, APPLOVIN_MAX_N_50,
        // DEFAULT] that happens at index 5.
        if (currentAdNetworkIdx == adNetworkOrderList.lastIndex) MediationAdsBannerTracking.trackAboutAllFail(
            placeType
        )
        // The name itself is passed on. loadHouse shows the bundled drawable for DEFAULT and
        // stored house URLs for any other name.
        loadHouse(selectedAdState)
    }


    /**
     * AdMob attempt. It reuses the view built in setMediationAdsBannerView and the AdRequest built
     * in init.
     */
    private fun loadAdMob() {
        val unitId: String = getUnitId(AD_NETWORK_ADMOB)
        MediationAdsBannerTracking.trackAboutRequest(AD_NETWORK_ADMOB, placeType, unitId)
        // A new listener replaces the previous one on each attempt and captures this attempt's
        // unitId for tracking.
        viewAdMobBanner?.adListener = object: AdListener() {
            override fun onAdFailedToLoad(adError: LoadAdError) {
                super.onAdFailedToLoad(adError)
                // This result belongs to a request whose timeout already fired. The runnable has
                // moved on, so only the flag is cleared.
                if(isTimeoutStatus(AD_NETWORK_ADMOB)) {
                    setTimeoutStatus(AD_NETWORK_ADMOB, false)
                    return
                }
                stopTimeout()
                stopTrace("Fail")
                // adState names something else, for example DEFAULT after an ad was accepted. The
                // result is only tracked, and nothing in the container changes.
                if(adState != AD_NETWORK_ADMOB) {
                    MediationAdsBannerTracking.trackAboutNotMatchFail(AD_NETWORK_ADMOB, placeType, unitId)
                    return
                }
                adState = AD_NETWORK_DEFAULT // 갑자기 애드몹이 실패하면, loadFacebookAds() 등이 호출될 수 있으므로 로직 직전에 초기화
                viewAdMobBanner?.destroy()
                MediationAdsBannerTracking.trackAboutFailure(AD_NETWORK_ADMOB, placeType, unitId)
                // Advances past AdMob and tries the next entry in the list.
                currentAdNetworkIdx++
                loadMediationAdsBanner()
            }

            override fun onAdLoaded() {
                super.onAdLoaded()
                currentAdNetwork = AD_NETWORK_ADMOB
                if(isTimeoutStatus(AD_NETWORK_ADMOB)) {
                    setTimeoutStatus(AD_NETWORK_ADMOB, false)
                    return
                }
                stopTimeout()
                stopTrace("Success")
                if(adState != AD_NETWORK_ADMOB) {
                    MediationAdsBannerTracking.trackAboutNotMatchLoad(AD_NETWORK_ADMOB, placeType, unitId)
                    return
                }
                adState = AD_NETWORK_DEFAULT
                MediationAdsBannerTracking.trackAboutImpression(AD_NETWORK_ADMOB, placeType, unitId)
                // The container is emptied first, so only the newly accepted ad is shown.
                viewContent?.removeAllViews()
                viewContent?.addView(viewAdMobBanner)
                onLoadSuccess()
            }
        }

        // adState, the timeout and the trace are set before loadAd, so a callback that arrives
        // straight away already matches this network.
        adRequest?.let {
            adState = AD_NETWORK_ADMOB
            startTimeout(AD_NETWORK_ADMOB)
            startTrace(AD_NETWORK_ADMOB)
            viewAdMobBanner?.loadAd(it)
        }
    }

    /**
     * Facebook attempt. It builds a fresh load config with a listener around the existing banner
     * view.
     */
    private fun loadFacebookAds() {
        val unitId: String = getUnitId(AD_NETWORK_FACEBOOK)
        MediationAdsBannerTracking.trackAboutRequest(AD_NETWORK_FACEBOOK, placeType, unitId)
        // run does nothing when the view is null, but loadMediationAdsBanner calls this only when
        // the view exists.
        viewFacebookBanner?.run {
            facebookLoadAdsConfig = buildLoadAdConfig()
                .withAdListener(object : com.facebook.ads.AdListener {
                    override fun onAdLoaded(p0: Ad?) {
                        currentAdNetwork = AD_NETWORK_FACEBOOK
                        if(isTimeoutStatus(AD_NETWORK_FACEBOOK)) {
                            setTimeoutStatus(AD_NETWORK_FACEBOOK, false)
                            return
                        }
                        stopTimeout()
                        stopTrace("Success")
                        if(adState != AD_NETWORK_FACEBOOK) {
                            MediationAdsBannerTracking.trackAboutNotMatchLoad(AD_NETWORK_FACEBOOK, placeType, unitId)
                            return
                        }
                        adState = AD_NETWORK_DEFAULT
                        MediationAdsBannerTracking.trackAboutImpression(AD_NETWORK_FACEBOOK, placeType, unitId)
                        viewContent?.removeAllViews()
                        viewContent?.addView(viewFacebookBanner)
                        onLoadSuccess()
                    }

                    override fun onError(p0: Ad?, p1: AdError?) {
                        if(isTimeoutStatus(AD_NETWORK_FACEBOOK)) {
                            setTimeoutStatus(AD_NETWORK_FACEBOOK, false)
                            return
                        }
                        stopTimeout()
                        stopTrace("Fail")
                        if(adState != AD_NETWORK_FACEBOOK) {
                            MediationAdsBannerTracking.trackAboutNotMatchFail(AD_NETWORK_FACEBOOK, placeType, unitId)
                            return
                        }
                        adState = AD_NETWORK_DEFAULT // 갑자기 페북이 실패하면, loadFacebookAds() 등이 호출될 수 있으므로 로직 직전에 초기화
                        viewFacebookBanner?.destroy()
                        MediationAdsBannerTracking.trackAboutFailure(AD_NETWORK_FACEBOOK, placeType, unitId)
                        currentAdNetworkIdx++
                        loadMediationAdsBanner()
                    }

                    // Clicks are tracked through the SDK callback. onLoggingImpression is left
                    // empty because the impression is tracked on a matching load.
                    override fun onAdClicked(p0: Ad?) {
                        MediationAdsBannerTracking.trackAboutClicked(AD_NETWORK_FACEBOOK, placeType, unitId)
                    }

                    override fun onLoggingImpression(p0: Ad?) {}
                })
                .build()
        }
        // State and timeout are set before loadAd, in the same order as the AdMob path.
        adState = AD_NETWORK_FACEBOOK
        startTimeout(AD_NETWORK_FACEBOOK)
        startTrace(AD_NETWORK_FACEBOOK)
        viewFacebookBanner?.loadAd(facebookLoadAdsConfig)
    }

    private fun loadMomentoAds() {
        // A fresh BannerView is created on each attempt, and the listener below captures this
        // attempt's unitId.
        viewMomentoBanner = BannerView(context)
        val unitId = getUnitId(AD_NETWORK_MOMENTO)
        viewMomentoBanner?.setUnitId(unitId)
        // Uses the 320x50 size, the counterpart of MOMENTO_L's 320x100.
        viewMomentoBanner?.setSize(BannerSize.BANNER_320_50)
        MediationAdsBannerTracking.trackAboutRequest(AD_NETWORK_MOMENTO, placeType, unitId)
        viewMomentoBanner?.setBannerListener(object : BannerListener() {
            override fun onAdFailed(momentoError: MomentoError) {
                if(isTimeoutStatus(AD_NETWORK_MOMENTO)) {
                    setTimeoutStatus(AD_NETWORK_MOMENTO, false)
                    return
                }
                stopTimeout()
                stopTrace("Fail")
                if(adState != AD_NETWORK_MOMENTO) {
                    MediationAdsBannerTracking.trackAboutNotMatchFail(AD_NETWORK_MOMENTO, placeType, unitId)
                    return
                }
                adState = AD_NETWORK_DEFAULT // 갑자기 모멘텀이 실패하면, loadFacebookAds() 등이 호출될 수 있으므로 로직 직전에 초기화
                viewMomentoBanner?.destroy()
                MediationAdsBannerTracking.trackAboutFailure(AD_NETWORK_MOMENTO, placeType, unitId)
                currentAdNetworkIdx++
                loadMediationAdsBanner()
            }

            override fun onAdClicked() {
                MediationAdsBannerTracking.trackAboutClicked(AD_NETWORK_MOMENTO, placeType, unitId)
            }

            override fun onAdLoaded() {
                currentAdNetwork = AD_NETWORK_MOMENTO
                if(isTimeoutStatus(AD_NETWORK_MOMENTO)) {
                    setTimeoutStatus(AD_NETWORK_MOMENTO, false)
                    return
                }
                stopTimeout()
                stopTrace("Success")
                if(adState != AD_NETWORK_MOMENTO) {
                    MediationAdsBannerTracking.trackAboutNotMatchLoad(AD_NETWORK_MOMENTO, placeType, unitId)
                    return
                }
                adState = AD_NETWORK_DEFAULT
                MediationAdsBannerTracking.trackAboutImpression(AD_NETWORK_MOMENTO, placeType, unitId)
                // No addView here, because the view was placed in viewContent before loadAd.
                onLoadSuccess()
            }

            override fun onAdShowed() {}
        })
        // The view is attached before loading, so it occupies the container while the request is
        // pending.
        viewMomentoBanner?.let {
            adState = AD_NETWORK_MOMENTO
            startTimeout(AD_NETWORK_MOMENTO)
            startTrace(AD_NETWORK_MOMENTO)
            viewContent?.removeAllViews()
            viewContent?.addView(it)
            it.loadAd()
        }
    }

    /**
     * Same flow as loadMomentoAds, with a 320x100 banner and its own state name and field.
     */
    private fun loadMomentoLargeAds() {
        viewMomentoLargeBanner = BannerView(context)
        val unitId = getUnitId(AD_NETWORK_MOMENTO_L)
        viewMomentoLargeBanner?.setUnitId(unitId)
        viewMomentoLargeBanner?.setSize(BannerSize.BANNER_320_100)
        MediationAdsBannerTracking.trackAboutRequest(AD_NETWORK_MOMENTO_L, placeType, unitId)
        viewMomentoLargeBanner?.setBannerListener(object : BannerListener() {
            override fun onAdFailed(momentoError: MomentoError) {
                if(isTimeoutStatus(AD_NETWORK_MOMENTO_L)) {
                    setTimeoutStatus(AD_NETWORK_MOMENTO_L, false)
                    return
                }
                stopTimeout()
                stopTrace("Fail")
                if(adState != AD_NETWORK_MOMENTO_L) {
                    MediationAdsBannerTracking.trackAboutNotMatchFail(AD_NETWORK_MOMENTO_L, placeType, unitId)
                    return
                }
                adState = AD_NETWORK_DEFAULT // 갑자기 모멘텀이 실패하면, loadFacebookAds() 등이 호출될 수 있으므로 로직 직전에 초기화
                viewMomentoLargeBanner?.destroy()
                MediationAdsBannerTracking.trackAboutFailure(AD_NETWORK_MOMENTO_L, placeType, unitId)
                currentAdNetworkIdx++
                loadMediationAdsBanner()
            }

            override fun onAdClicked() {
                MediationAdsBannerTracking.trackAboutClicked(AD_NETWORK_MOMENTO_L, placeType, unitId)
            }

            override fun onAdLoaded() {
                currentAdNetwork = AD_NETWORK_MOMENTO_L
                if(isTimeoutStatus(AD_NETWORK_MOMENTO_L)) {
                    setTimeoutStatus(AD_NETWORK_MOMENTO_L, false)
                    return
                }
                stopTimeout()
                stopTrace("Success")
                if(adState != AD_NETWORK_MOMENTO_L) {
                    MediationAdsBannerTracking.trackAboutNotMatchLoad(AD_NETWORK_MOMENTO_L, placeType, unitId)
                    return
                }
                adState = AD_NETWORK_DEFAULT
                MediationAdsBannerTracking.trackAboutImpression(AD_NETWORK_MOMENTO_L, placeType, unitId)
                onLoadSuccess()
            }

            override fun onAdShowed() {}
        })
        viewMomentoLargeBanner?.let {
            adState = AD_NETWORK_MOMENTO_L
            startTimeout(AD_NETWORK_MOMENTO_L)
            startTrace(AD_NETWORK_MOMENTO_L)
            viewContent?.removeAllViews()
            viewContent?.addView(it)
            it.loadAd()
        }
    }

    /**
     * MOMENTO_N attempt. Unlike the MOMENTO banner, the native view is added to the container only
     * when a matching load arrives.
     */
    private fun loadMomentoNativeAds() {
        val unitId = getUnitId(AD_NETWORK_MOMENTO_N)
        MediationAdsBannerTracking.trackAboutRequest(AD_NETWORK_MOMENTO_N, placeType, unitId)
        viewMomentoNativeBanner = MomentoNativeView(context, unitId, object : OnAdNativeListener {
            override fun onClick() {
                MediationAdsBannerTracking.trackAboutClicked(AD_NETWORK_MOMENTO_N, placeType, unitId)
            }

            override fun onFailed(momentoError: MomentoError?) {
                if(isTimeoutStatus(AD_NETWORK_MOMENTO_N)) {
                    setTimeoutStatus(AD_NETWORK_MOMENTO_N, false)
                    return
                }
                stopTimeout()
                stopTrace("Fail")
                if(adState != AD_NETWORK_MOMENTO_N) {
                    MediationAdsBannerTracking.trackAboutNotMatchFail(AD_NETWORK_MOMENTO_N, placeType, unitId)
                    return
                }
                adState = AD_NETWORK_DEFAULT // 갑자기 모멘텀이 실패하면, loadFacebookAds() 등이 호출될 수 있으므로 로직 직전에 초기화
                viewMomentoNativeBanner?.destroy()
                MediationAdsBannerTracking.trackAboutFailure(AD_NETWORK_MOMENTO_N, placeType, unitId)
                currentAdNetworkIdx++
                loadMediationAdsBanner()
            }

            override fun onLoaded() {
                currentAdNetwork = AD_NETWORK_MOMENTO_N
                if(isTimeoutStatus(AD_NETWORK_MOMENTO_N)) {
                    setTimeoutStatus(AD_NETWORK_MOMENTO_N, false)
                    return
                }
                stopTimeout()
                stopTrace("Success")
                if(adState != AD_NETWORK_MOMENTO_N) {
                    MediationAdsBannerTracking.trackAboutNotMatchLoad(AD_NETWORK_MOMENTO_N, placeType, unitId)
                    return
                }
                adState = AD_NETWORK_DEFAULT
                MediationAdsBannerTracking.trackAboutImpression(AD_NETWORK_MOMENTO_N, placeType, unitId)
                viewContent?.removeAllViews()
                viewContent?.addView(viewMomentoNativeBanner)
                onLoadSuccess()
            }

            override fun onShow() {}
        })
        // State, timeout and trace are set before loadAd so that an early callback sees MOMENTO_N
        // as pending.
        adState = AD_NETWORK_MOMENTO_N
        startTimeout(AD_NETWORK_MOMENTO_N)
        startTrace(AD_NETWORK_MOMENTO_N)
        viewMomentoNativeBanner?.loadAd()
    }


    /**
     * Same flow as MOMENTO_N with the 50 dp native view, written as a when on adState in which the
     * else branches are the stale results.
     */
    private fun loadMomentoNative50Ads() {
        val key = getUnitId("MOMENTO_N_50")
        MediationAdsBannerTracking.trackAboutRequest("MOMENTO_N_50", placeType, key)

        viewMomentoNative50Banner = com.dalrenex.timetable2.v2.lockscreen.v2.adview.MomentoNative50View(context, key,
            object : OnAdNativeListener {
                override fun onShow() {}
                override fun onLoaded() {
                    currentAdNetwork = "MOMENTO_N_50"
                    // A response after the timeout only clears the timeout flag
                    if (isTimeoutStatus("MOMENTO_N_50")) {
                        setTimeoutStatus("MOMENTO_N_50", false)
                        return
                    }

                    stopTimeout()
                    stopTrace("Success")

                    when (adState) {
                        "MOMENTO_N_50" -> {
                            adState = "DEFAULT"//컨텐츠 로드 성공

                            MediationAdsBannerTracking.trackAboutImpression("MOMENTO_N_50", placeType, key)

                            viewContent?.removeAllViews()
                            viewContent?.addView(viewMomentoNative50Banner)

                            onLoadSuccess()
                        }
                        else -> {
                            MediationAdsBannerTracking.trackAboutNotMatchLoad("MOMENTO_N_50", placeType, key)
                        }
                    }
                }

                override fun onFailed(momentoError: MomentoError) {
                    if (isTimeoutStatus("MOMENTO_N_50")) {
                        setTimeoutStatus("MOMENTO_N_50", false)
                        return
                    }

                    stopTimeout()
                    stopTrace("Fail")

                    // The failure path for the pending network releases the view, records the
                    // failure and moves to the next index.
                    when(adState){
                        "MOMENTO_N_50" -> {
                            adState = "DEFAULT"
                            viewMomentoNative50Banner?.destroy()

                            MediationAdsBannerTracking.trackAboutFailure("MOMENTO_N_50", placeType, key)
                            currentAdNetworkIdx++
                            loadMediationAdsBanner()
                        }else -> {
                        MediationAdsBannerTracking.trackAboutNotMatchFail("MOMENTO_N_50", placeType, key)
                    }
                    }
                }

                override fun onClick() {
                    MediationAdsBannerTracking.trackAboutClicked("MOMENTO_N_50", placeType, key)
                }
            })
        // startTimeout and startTrace read adState, which was just set, so they use the
        // MOMENTO_N_50 key.
        adState = "MOMENTO_N_50"
        startTimeout(adState)
        startTrace(adState)
        viewMomentoNative50Banner?.loadAd()
    }

    /**
     * MOMENTO_N_LOW attempt. It uses MomentoNativeView with the low unit id, which
     * getDefaultUnitId varies by drawer and lock screen.
     */
    private fun loadMomentoNativeLowAds() {
        val key = getUnitId("MOMENTO_N_LOW")
        MediationAdsBannerTracking.trackAboutRequest("MOMENTO_N_LOW", placeType, key)

        viewMomentoNativeLowBanner = com.dalrenex.timetable2.v2.lockscreen.v2.adview.MomentoNativeView(context, key,
            object : OnAdNativeListener {
                override fun onShow() {}
                override fun onLoaded() {
                    currentAdNetwork = "MOMENTO_N_LOW"

                    if (isTimeoutStatus("MOMENTO_N_LOW")) {
                        setTimeoutStatus("MOMENTO_N_LOW", false)
                        return
                    }

                    stopTimeout()
                    stopTrace("Success")

                    when (adState) {
                        "MOMENTO_N_LOW" -> {
                            adState = "DEFAULT"//컨텐츠 로드 성공

                            MediationAdsBannerTracking.trackAboutImpression("MOMENTO_N_LOW", placeType, key)

                            viewContent?.removeAllViews()
                            viewContent?.addView(viewMomentoNativeLowBanner)

                            onLoadSuccess()
                        }
                        else -> {
                            MediationAdsBannerTracking.trackAboutNotMatchLoad("MOMENTO_N_LOW", placeType, key)
                        }
                    }
                }

                override fun onFailed(momentoError: MomentoError) {
                    if (isTimeoutStatus("MOMENTO_N_LOW")) {
                        setTimeoutStatus("MOMENTO_N_LOW", false)
                        return
                    }

                    stopTimeout()
                    stopTrace("Fail")

                    when(adState){
                        "MOMENTO_N_LOW" -> {
                            adState = "DEFAULT"
                            viewMomentoNativeLowBanner?.destroy()

                            MediationAdsBannerTracking.trackAboutFailure("MOMENTO_N_LOW", placeType, key)
                            currentAdNetworkIdx++
                            loadMediationAdsBanner()
                        }else -> {
                        MediationAdsBannerTracking.trackAboutNotMatchFail("MOMENTO_N_LOW", placeType, key)
                    }
                    }
                }

                override fun onClick() {
                    MediationAdsBannerTracking.trackAboutClicked("MOMENTO_N_LOW", placeType, key)
                }
            }
        )
        adState = "MOMENTO_N_LOW"
        startTimeout(adState)
        startTrace(adState)
        viewMomentoNativeLowBanner?.loadAd()
    }
    /**
     * MOMENTO_N_LOW_50 attempt. It uses MomentoNative50View with a fixed low-50 unit id unless
     * adKeyMap overrides it.
     */
    private fun loadMomentoNativeLow50Ads() {
        val key = getUnitId("MOMENTO_N_LOW_50")
        MediationAdsBannerTracking.trackAboutRequest("MOMENTO_N_LOW_50", placeType, key)

        viewMomentoNativeLow50Banner = com.dalrenex.timetable2.v2.lockscreen.v2.adview.MomentoNative50View(context, key,
            object : OnAdNativeListener {
                override fun onShow() {}
                override fun onLoaded() {
                    currentAdNetwork = "MOMENTO_N_LOW_50"
                    if (isTimeoutStatus("MOMENTO_N_LOW_50")) {
                        setTimeoutStatus("MOMENTO_N_LOW_50", false)
                        return
                    }

                    stopTimeout()
                    stopTrace("Success")

                    when (adState) {
                        "MOMENTO_N_LOW_50" -> {
                            adState = "DEFAULT"//컨텐츠 로드 성공

                            MediationAdsBannerTracking.trackAboutImpression("MOMENTO_N_LOW_50", placeType, key)

                            viewContent?.removeAllViews()
                            viewContent?.addView(viewMomentoNativeLow50Banner)

                            onLoadSuccess()
                        }
                        else -> {
                            MediationAdsBannerTracking.trackAboutNotMatchLoad("MOMENTO_N_LOW_50", placeType, key)
                        }
                    }
                }

                override fun onFailed(momentoError: MomentoError) {
                    if (isTimeoutStatus("MOMENTO_N_LOW_50")) {
                        setTimeoutStatus("MOMENTO_N_LOW_50", false)
                        return
                    }

                    stopTimeout()
                    stopTrace("Fail")

                    when(adState){
                        "MOMENTO_N_LOW_50" -> {
                            adState = "DEFAULT"
                            viewMomentoNativeLow50Banner?.destroy()

                            MediationAdsBannerTracking.trackAboutFailure("MOMENTO_N_LOW_50", placeType, key)
                            currentAdNetworkIdx++
                            loadMediationAdsBanner()
                        }else -> {
                        MediationAdsBannerTracking.trackAboutNotMatchFail("MOMENTO_N_LOW_50", placeType, key)
                    }
                    }
                }

                override fun onClick() {
                    MediationAdsBannerTracking.trackAboutClicked("MOMENTO_N_LOW_50", placeType, key)
                }
            })
        adState = "MOMENTO_N_LOW_50"
        startTimeout(adState)
        startTrace(adState)
        viewMomentoNativeLow50Banner?.loadAd()
    }

    /**
     * CAULY attempt. The view is recreated each time and configured through CaulyAdInfoBuilder.
     */
    private fun loadCaulyAds() {
        viewCaulyBanner = CustomCaulyView(context)
        val key = getUnitId("CAULY")
        MediationAdsBannerTracking.trackAboutRequest("CAULY", placeType, key)

        // The builder sets no transition effect, a fixed 320x50 height, and a reload interval read
        // from preferences that defaults to 60 when unset.
        val adInfo = CaulyAdInfoBuilder(key).let {
            it.effect("None")
            it.enableLock(true)
            it.reloadInterval(SharedPreferencesUtil.getIntSharedPreference(context, SharedPreferencesUtil.SHARED_KEY_AD_REFRESH_TIME, 60))
            it.dynamicReloadInterval(false)
            it.bannerHeight("Fixed")
            it.setBannerSize(320, 50)
            it.build()
        }
        viewCaulyBanner?.setAdInfo(adInfo)
        viewCaulyBanner?.setAdViewListener(object : CaulyAdViewListener {
            override fun onReceiveAd(adView: CaulyAdView?, isChargeableAd: Boolean) {
                currentAdNetwork = "CAULY"

                if (isTimeoutStatus("CAULY")) {
                    setTimeoutStatus("CAULY", false)
                    return
                }

                stopTimeout()
                stopTrace("Success")

                // Once an ad is accepted, adState is DEFAULT, so any further onReceiveAd from this
                // view lands in the else branch and is only tracked.
                when (adState) {
                    "CAULY" -> {
                        adState = "DEFAULT"//컨텐츠 로드 성공

                        MediationAdsBannerTracking.trackAboutImpression("CAULY", placeType, key)

                        // No addView here, because the view was added to the container when the
                        // request started.
                        onLoadSuccess()
                    }
                    else -> {
                        MediationAdsBannerTracking.trackAboutNotMatchLoad("CAULY", placeType, key)
                    }
                }
            }

            override fun onFailedToReceiveAd(adView: CaulyAdView?, errorCode: Int, errorString: String?) {
                viewCaulyBanner?.destroy()

                if (isTimeoutStatus("CAULY")) {
                    setTimeoutStatus("CAULY", false)
                    return
                }

                stopTimeout()
                stopTrace("Fail")

                when(adState){
                    "CAULY" -> {
                        adState = "DEFAULT"

                        MediationAdsBannerTracking.trackAboutFailure("CAULY", placeType, key)
                        currentAdNetworkIdx++
                        loadMediationAdsBanner()
                    }else -> {
                    MediationAdsBannerTracking.trackAboutNotMatchFail("CAULY", placeType, key)
                }
                }
            }

            override fun onShowLandingScreen(adView: CaulyAdView?) {}
            override fun onCloseLandingScreen(adView: CaulyAdView?) {}
        })
        // Clicks come from CustomCaulyView's click listener, since CaulyAdViewListener has no
        // click callback.
        viewCaulyBanner?.setClickListener {
            MediationAdsBannerTracking.trackAboutClicked("CAULY", placeType, key)
        }

        adState = "CAULY"
        startTimeout(adState)
        startTrace(adState)
        // The view is added once state, timeout and trace are set, and before any result arrives.
        viewContent?.addView(viewCaulyBanner)
    }

    // Mediation banner: loads Cauly, Exelbid (three unit types) and Adlib ads, moving on to the
    // next ad network whenever the current one fails.

    private fun loadCaulyLargeAds(){
        // Recreated on each attempt like CAULY, but with a 320x100 banner and
        // CaulyAdBannerViewListener.
        viewCaulyLargeBanner = CustomCaulyLargeView(context)
        val ADS_UNIT_ID_CAULY = getUnitId("CAULY_L")

        MediationAdsBannerTracking.trackAboutRequest("CAULY_L", placeType, ADS_UNIT_ID_CAULY)
        
        // Same builder settings as CAULY apart from the 320x100 size, including the stored reload
        // interval with its fallback of 60.
        val caulyAdInfo = CaulyAdInfoBuilder(ADS_UNIT_ID_CAULY)
            .effect("None")
            .enableLock(true)
            .reloadInterval(SharedPreferencesUtil.getIntSharedPreference(context, SharedPreferencesUtil.SHARED_KEY_AD_REFRESH_TIME, 60))
            .dynamicReloadInterval(false)
            .bannerHeight("Fixed")
            .setBannerSize(320, 100)
            .build()
        
        viewCaulyLargeBanner?.setAdInfo(caulyAdInfo)
        viewCaulyLargeBanner?.setAdViewListener(object : CaulyAdBannerViewListener{
            override fun onReceiveAd(bannerView: CaulyAdBannerView?, isChargeable: Boolean) {
                currentAdNetwork = "CAULY_L"

                // the timeout already fired for this network; only reset the flag
                if(isTimeoutStatus("CAULY_L")){
                    setTimeoutStatus("CAULY_L",false)
                    return
                }
                stopTimeout()
                stopTrace("Success")

                //다른 광고가 먼저 노출된 경우
                if(adState != "CAULY_L"){
                    MediationAdsBannerTracking.trackAboutNotMatchLoad("CAULY_L", placeType, ADS_UNIT_ID_CAULY)
                    return
                }

                adState = "DEFAULT"
                MediationAdsBannerTracking.trackAboutImpression("CAULY_L", placeType, ADS_UNIT_ID_CAULY)
                viewContent?.removeAllViews()
                viewContent?.addView(viewCaulyLargeBanner)
                onLoadSuccess()
            }
            override fun onFailedToReceiveAd(bannerView: CaulyAdBannerView?, errorCode: Int, errorMessage: String?) {
                if(isTimeoutStatus("CAULY_L")){
                    setTimeoutStatus("CAULY_L",false)
                    return
                }
                stopTimeout()
                stopTrace("Fail")

                //다른 광고가 먼저 노출된 경우
                if(adState != "CAULY_L"){
                    MediationAdsBannerTracking.trackAboutNotMatchFail("CAULY_L", placeType, ADS_UNIT_ID_CAULY)
                    return
                }

                adState = "DEFAULT"
                viewCaulyLargeBanner?.destroy()

                MediationAdsBannerTracking.trackAboutFailure("CAULY_L", placeType, ADS_UNIT_ID_CAULY)
                currentAdNetworkIdx++
                loadMediationAdsBanner()
            }
            // The SDK's own timeout callback is left empty. The mediation timeout from
            // startTimeout decides when to move on.
            override fun onTimeout(bannerView: CaulyAdBannerView?, message: String?) {
            }
            override fun onShowLandingScreen(bannerView: CaulyAdBannerView?) {
            }
            override fun onCloseLandingScreen(bannerView: CaulyAdBannerView?) {
            }
        })
        viewCaulyLargeBanner?.setClickListener {
            MediationAdsBannerTracking.trackAboutClicked("CAULY_L", placeType, ADS_UNIT_ID_CAULY)
        }

        adState = "CAULY_L"
        startTimeout("CAULY_L")
        startTrace("CAULY_L")
        // load receives viewContent as well as the context. On a matching success, the container
        // is cleared and this view is added.
        viewCaulyLargeBanner?.load(context, viewContent)
    }

    /**
     * EXELBID attempt. The view is recreated each time, and its listener captures this attempt's
     * unit id.
     */
    private fun loadExelbidAds(){
        val ADS_UNIT_ID_EXELBID = getUnitId("EXELBID")
        MediationAdsBannerTracking.trackAboutRequest("EXELBID", placeType, ADS_UNIT_ID_EXELBID)

        viewExelbidBanner = ExelbidBannerView(context, ADS_UNIT_ID_EXELBID, object: ExelBidOnAdNativeListener{
            override fun onLoaded() {
                currentAdNetwork = "EXELBID"

                if(isTimeoutStatus("EXELBID")){
                    setTimeoutStatus("EXELBID",false)
                    return
                }
                stopTimeout()
                stopTrace("Success")

                //다른 광고가 먼저 노출된 경우
                if(adState != "EXELBID"){
                    MediationAdsBannerTracking.trackAboutNotMatchLoad("EXELBID", placeType, ADS_UNIT_ID_EXELBID)
                    return
                }

                adState = "DEFAULT"
                MediationAdsBannerTracking.trackAboutImpression("EXELBID", placeType, ADS_UNIT_ID_EXELBID)
                viewContent?.removeAllViews()
                viewContent?.addView(viewExelbidBanner)
                onLoadSuccess()

                // show is called only after the view is in the container and onLoadSuccess has
                // run.
                viewExelbidBanner?.mExelView?.show()
            }
            override fun onFailed(error: ExelBidError?, statusCOde: Int) {
                if(isTimeoutStatus("EXELBID")){
                    setTimeoutStatus("EXELBID",false)
                    return
                }
                stopTimeout()
                stopTrace("Fail")

                //다른 광고가 먼저 노출된 경우
                if(adState != "EXELBID"){
                    MediationAdsBannerTracking.trackAboutNotMatchFail("EXELBID", placeType, ADS_UNIT_ID_EXELBID)
                    return
                }

                adState = "DEFAULT"
                MediationAdsBannerTracking.trackAboutFailure("EXELBID", placeType, ADS_UNIT_ID_EXELBID)
                currentAdNetworkIdx++
                loadMediationAdsBanner()
            }
            override fun onShow() {}
            override fun onClick() { MediationAdsBannerTracking.trackAboutClicked("EXELBID", placeType, ADS_UNIT_ID_EXELBID) }
        })
        adState = "EXELBID"
        startTimeout("EXELBID")
        startTrace("EXELBID")
        viewExelbidBanner?.loadAd()
    }

    /**
     * Same as EXELBID with its own state name. getDefaultUnitId gives the drawer a separate key
     * and otherwise reuses EXELBID's lock-screen and in-app keys.
     */
    private fun loadExelbidOAds(){
        val ADS_UNIT_ID_EXELBID_O = getUnitId("EXELBID_O")
        MediationAdsBannerTracking.trackAboutRequest("EXELBID_O", placeType, ADS_UNIT_ID_EXELBID_O)

        viewExelbidOBanner = ExelbidBannerView(context, ADS_UNIT_ID_EXELBID_O, object: ExelBidOnAdNativeListener{
            override fun onLoaded() {
                currentAdNetwork = "EXELBID_O"

                if(isTimeoutStatus("EXELBID_O")){
                    setTimeoutStatus("EXELBID_O",false)
                    return
                }
                stopTimeout()
                stopTrace("Success")

                //다른 광고가 먼저 노출된 경우
                if(adState != "EXELBID_O"){
                    MediationAdsBannerTracking.trackAboutNotMatchLoad("EXELBID_O", placeType, ADS_UNIT_ID_EXELBID_O)
                    return
                }

                adState = "DEFAULT"
                MediationAdsBannerTracking.trackAboutImpression("EXELBID_O", placeType, ADS_UNIT_ID_EXELBID_O)
                viewContent?.removeAllViews()
                viewContent?.addView(viewExelbidOBanner)
                onLoadSuccess()

                viewExelbidOBanner?.mExelView?.show()
            }
            override fun onFailed(error: ExelBidError?, statusCOde: Int) {
                if(isTimeoutStatus("EXELBID_O")){
                    setTimeoutStatus("EXELBID_O",false)
                    return
                }
                stopTimeout()
                stopTrace("Fail")

                //다른 광고가 먼저 노출된 경우
                if(adState != "EXELBID_O"){
                    MediationAdsBannerTracking.trackAboutNotMatchFail("EXELBID_O", placeType, ADS_UNIT_ID_EXELBID_O)
                    return
                }

                adState = "DEFAULT"
                MediationAdsBannerTracking.trackAboutFailure("EXELBID_O", placeType, ADS_UNIT_ID_EXELBID_O)
                currentAdNetworkIdx++
                loadMediationAdsBanner()
            }
            override fun onShow() {}
            override fun onClick() { MediationAdsBannerTracking.trackAboutClicked("EXELBID_O", placeType, ADS_UNIT_ID_EXELBID_O) }
        })
        adState = "EXELBID_O"
        startTimeout("EXELBID_O")
        startTrace("EXELBID_O")
        viewExelbidOBanner?.loadAd()
    }

    /**
     * Same as EXELBID, but built with the constructor that also takes the state name and with a
     * fixed default unit id.
     */
    private fun loadExelbidO50Ads(){
        val ADS_UNIT_ID_EXELBID_O_50 = getUnitId("EXELBID_O_50")
        MediationAdsBannerTracking.trackAboutRequest("EXELBID_O_50", placeType, ADS_UNIT_ID_EXELBID_O_50)

        viewExelbidO50Banner = ExelbidBannerView(context, ADS_UNIT_ID_EXELBID_O_50,"EXELBID_O_50", object: ExelBidOnAdNativeListener{
            override fun onLoaded() {
                currentAdNetwork = "EXELBID_O_50"

                if(isTimeoutStatus("EXELBID_O_50")){
                    setTimeoutStatus("EXELBID_O_50",false)
                    return
                }
                stopTimeout()
                stopTrace("Success")

                //다른 광고가 먼저 노출된 경우
                if(adState != "EXELBID_O_50"){
                    MediationAdsBannerTracking.trackAboutNotMatchLoad("EXELBID_O_50", placeType, ADS_UNIT_ID_EXELBID_O_50)
                    return
                }

                adState = "DEFAULT"
                MediationAdsBannerTracking.trackAboutImpression("EXELBID_O_50", placeType, ADS_UNIT_ID_EXELBID_O_50)
                viewContent?.removeAllViews()
                viewContent?.addView(viewExelbidO50Banner)
                onLoadSuccess()

                viewExelbidO50Banner?.mExelView?.show()
            }
            override fun onFailed(error: ExelBidError?, statusCOde: Int) {
                if(isTimeoutStatus("EXELBID_O_50")){
                    setTimeoutStatus("EXELBID_O_50",false)
                    return
                }
                stopTimeout()
                stopTrace("Fail")

                //다른 광고가 먼저 노출된 경우
                if(adState != "EXELBID_O_50"){
                    MediationAdsBannerTracking.trackAboutNotMatchFail("EXELBID_O_50", placeType, ADS_UNIT_ID_EXELBID_O_50)
                    return
                }

                adState = "DEFAULT"
                MediationAdsBannerTracking.trackAboutFailure("EXELBID_O_50", placeType, ADS_UNIT_ID_EXELBID_O_50)
                currentAdNetworkIdx++
                loadMediationAdsBanner()
            }
            override fun onShow() {}
            override fun onClick() { MediationAdsBannerTracking.trackAboutClicked("EXELBID_O_50", placeType, ADS_UNIT_ID_EXELBID_O_50) }
        })
        adState = "EXELBID_O_50"
        startTimeout("EXELBID_O_50")
        startTrace("EXELBID_O_50")
        viewExelbidO50Banner?.loadAd()
    }

    private fun loadAdlibAds(){
        // ADLIB attempt. Results arrive as messages to the handler built below rather than through
        // a listener interface.
        val ADS_UNIT_ID_ADLIB = getUnitId("ADLIB")

        // The manager is created once and kept across attempts. destroyAdlib, run on a timeout,
        // nulls it so that the next attempt creates and registers a new one.
        if(mAdlibManager == null){
            mAdlibManager = AdlibManager(ADS_UNIT_ID_ADLIB).also { it.onCreate(context) }
            WebAppSelector.setBrowserAdlib(context, mAdlibManager!!)
        }

        MediationAdsBannerTracking.trackAboutRequest("ADLIB", placeType, ADS_UNIT_ID_ADLIB)

        // State, timeout and trace are set before the request, because its results come back
        // asynchronously through the handler.
        adState = "ADLIB"
        startTimeout("ADLIB")
        startTrace("ADLIB")
        // Handler() binds to the calling thread's looper. A message with what -1 is handled as a
        // failure, 1 as a loaded view in obj, and 2 as a click; other codes are ignored.
        val handler: Handler = object : Handler() {
            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)
                // Any exception while handling a message is caught and dropped.
                try {
                    when (msg.what) {
                        -1 -> {
                            if(isTimeoutStatus("ADLIB")){
                                setTimeoutStatus("ADLIB",false)
                                return
                            }
                            stopTimeout()
                            stopTrace("Fail")

                            //다른 광고가 먼저 노출된 경우
                            if(adState != "ADLIB"){
                                MediationAdsBannerTracking.trackAboutNotMatchFail("ADLIB", placeType, ADS_UNIT_ID_ADLIB)
                                return
                            }

                            adState = "DEFAULT"
                            MediationAdsBannerTracking.trackAboutFailure("ADLIB", placeType, ADS_UNIT_ID_ADLIB)
                            currentAdNetworkIdx++
                            loadMediationAdsBanner()
                        }
                        1 -> {
                            mAdlibView = msg.obj as View?
                            
                            MediationAdsBannerTracking.trackAboutImpression("ADLIB", placeType, ADS_UNIT_ID_ADLIB)

                            // The view's existing layoutParams object is kept, and only its height
                            // is set, to 50 dp converted to pixels.
                            mAdlibView?.let { it.layoutParams = it.layoutParams.apply { height = CommonUtils.dpToPx(context, 50f).toInt() } }

                            currentAdNetwork = "ADLIB"

                            if(isTimeoutStatus("ADLIB")){
                                setTimeoutStatus("ADLIB",false)
                                return
                            }
                            stopTimeout()
                            stopTrace("Success")

                            //다른 광고가 먼저 노출된 경우
                            if(adState != "ADLIB"){
                                MediationAdsBannerTracking.trackAboutNotMatchLoad("ADLIB", placeType, ADS_UNIT_ID_ADLIB)
                                return
                            }

                            adState = "DEFAULT"
                            viewContent?.removeAllViews()
                            // The container is cleared and the Adlib view added only after the
                            // timeout and state checks pass.
                            viewContent?.addView(mAdlibView)
                            onLoadSuccess()
                        }
                        2 -> {
                            MediationAdsBannerTracking.trackAboutClicked("ADLIB", placeType, ADS_UNIT_ID_ADLIB)
                        }
                    }
                } catch (e: Exception) {
                }

            }
        }
        // Requests a 320x50 dynamic banner, and the result reaches the handler above.
        mAdlibManager?.requestDynamicBannerView(320, 50, handler)
    }


    /**
     * ADPIE banner attempt. The view is created once and then reused.
     */
    private fun loadAdPieAds() {
        val unitId = getUnitId(AD_STATE_ADPIE)
        MediationAdsBannerTracking.trackAboutRequest(AD_STATE_ADPIE, placeType, unitId)
        // The view and listener are created only while the field is null. Later attempts reuse the
        // view and just call load again, with the listener keeping the unitId of the attempt that
        // created it.
        if (mAdPieView == null) {
            mAdPieView = AdPieBannerView(context).apply {
                setSlotId(unitId)
            }
            mAdPieView?.apply {
                setScaleUp(true)
            }
            mAdPieView?.setLandingEnabled(false)
            mAdPieView?.setAdListener(object : AdPieBannerView.AdListener {
                override fun onAdLoaded() {
                    currentAdNetwork = AD_STATE_ADPIE
                    if (isTimeoutStatus(AD_STATE_ADPIE)) {
                        setTimeoutStatus(AD_STATE_ADPIE, false)
                        return
                    }
                    stopTimeout()
                    stopTrace("Success")
                    if (adState != AD_STATE_ADPIE) {
                        MediationAdsBannerTracking.trackAboutNotMatchLoad(
                            AD_STATE_ADPIE, placeType, unitId
                        )
                        return
                    }
                    adState = AD_STATE_DEFAULT
                    MediationAdsBannerTracking.trackAboutImpression(
                        AD_STATE_ADPIE, placeType, unitId
                    )
                    viewContent?.removeAllViews()
                    viewContent?.addView(mAdPieView)
                    onLoadSuccess()
                }

                override fun onAdFailedToLoad(errorCode: Int) {
                    if (isTimeoutStatus(AD_STATE_ADPIE)) {
                        setTimeoutStatus(AD_STATE_ADPIE, false)
                        return
                    }
                    stopTimeout()
                    stopTrace("Fail")
                    if (adState != AD_STATE_ADPIE) {
                        MediationAdsBannerTracking.trackAboutNotMatchFail(
                            AD_STATE_ADPIE, placeType, unitId
                        )
                        return
                    }
                    adState = AD_STATE_DEFAULT
                    MediationAdsBannerTracking.trackAboutFailure(
                        AD_STATE_ADPIE, placeType, unitId
                    )
                    currentAdNetworkIdx++
                    loadMediationAdsBanner()
                }

                override fun onAdClicked() {
                    MediationAdsBannerTracking.trackAboutClicked(
                        AD_STATE_ADPIE, placeType, unitId
                    )
                }
            })
        }
        // State, timeout and trace are set before load, as in the other loaders.
        adState = AD_STATE_ADPIE
        startTimeout(AD_STATE_ADPIE)
        startTrace(AD_STATE_ADPIE)
        mAdPieView?.load()
    }

    /**
     * Same as ADPIE, with the large unit id that getDefaultUnitId picks for weather or, for every
     * other place, usage time.
     */
    private fun loadAdPieLargeAds() {
        val unitId = getUnitId(AD_STATE_ADPIE_L)
        MediationAdsBannerTracking.trackAboutRequest(AD_STATE_ADPIE_L, placeType, unitId)
        if (mAdPieLargeView == null) {
            mAdPieLargeView = AdPieBannerView(context).apply {
                setSlotId(unitId)
            }
            mAdPieLargeView?.apply {
                setScaleUp(true)
            }
            mAdPieLargeView?.setLandingEnabled(false)
            mAdPieLargeView?.setAdListener(object : AdPieBannerView.AdListener {
                override fun onAdLoaded() {
                    currentAdNetwork = AD_STATE_ADPIE_L
                    if (isTimeoutStatus(AD_STATE_ADPIE_L)) {
                        setTimeoutStatus(AD_STATE_ADPIE_L, false)
                        return
                    }
                    stopTimeout()
                    stopTrace("Success")
                    if (adState != AD_STATE_ADPIE_L) {
                        MediationAdsBannerTracking.trackAboutNotMatchLoad(
                            AD_STATE_ADPIE_L, placeType, unitId
                        )
                        return
                    }
                    adState = AD_STATE_DEFAULT
                    MediationAdsBannerTracking.trackAboutImpression(
                        AD_STATE_ADPIE_L, placeType, unitId
                    )
                    viewContent?.removeAllViews()
                    viewContent?.addView(mAdPieLargeView)
                    onLoadSuccess()
                }

                override fun onAdFailedToLoad(errorCode: Int) {
                    if (isTimeoutStatus(AD_STATE_ADPIE_L)) {
                        setTimeoutStatus(AD_STATE_ADPIE_L, false)
                        return
                    }
                    stopTimeout()
                    stopTrace("Fail")
                    if (adState != AD_STATE_ADPIE_L) {
                        MediationAdsBannerTracking.trackAboutNotMatchFail(
                            AD_STATE_ADPIE_L, placeType, unitId
                        )
                        return
                    }
                    adState = AD_STATE_DEFAULT
                    MediationAdsBannerTracking.trackAboutFailure(
                        AD_STATE_ADPIE_L, placeType, unitId
                    )
                    currentAdNetworkIdx++
                    loadMediationAdsBanner()
                }

                override fun onAdClicked() {
                    MediationAdsBannerTracking.trackAboutClicked(
                        AD_STATE_ADPIE_L, placeType, unitId
                    )
                }
            })
        }
        adState = AD_STATE_ADPIE_L
        startTimeout(AD_STATE_ADPIE_L)
        startTrace(AD_STATE_ADPIE_L)
        mAdPieLargeView?.load()
    }

    /**
     * ADPIE_N attempt. The NativeAd and its listener are built once, and every load inflates and
     * fills a new view.
     */
    private fun loadAdPieNativeAds() {
        val unitId = getUnitId(AD_STATE_ADPIE_N)
        MediationAdsBannerTracking.trackAboutRequest(AD_STATE_ADPIE_N, placeType, unitId)
        if (mAdPieNativeAd == null) {
            mAdPieNativeAd = NativeAd(context, unitId, null).apply {
                setSkipDownload(true)
            }
            mAdPieNativeAd?.setAdListener(object : NativeAd.AdListener {
                override fun onAdLoaded(nativeAdView: NativeAdView?) {
                    // A load without a view is reported as a failure
                    if (nativeAdView == null) {
                        // A load without a view is routed through this listener's own failure
                        // path, so timeout and state handling stay in one place.
                        onAdFailedToLoad(99199)
                        return
                    }
                    val nativeAdData = nativeAdView.nativeAdData
                    // Reuses the Exelbid native layout, sized to full width and 100 dp.
                    mAdPieNativeView = LayoutInflater.from(context)
                        .inflate(R.layout.view_exelbid_nativebanner, null)
                    mAdPieNativeView?.layoutParams = FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        CommonUtils.dpToPx(context, 100f).toInt()
                    )
                    val ivMainImage = mAdPieNativeView!!.findViewById<ImageView>(R.id.ivMainImage)
                    val ivIcon = mAdPieNativeView!!.findViewById<ImageView>(R.id.ivIcon)
                    val tvButton = mAdPieNativeView!!.findViewById<TextView>(R.id.tvButton)
                    val tvTitle = mAdPieNativeView!!.findViewById<TextView>(R.id.tvTitle)
                    val tvDescription = mAdPieNativeView!!.findViewById<TextView>(R.id.tvDescription)

                    // A destroyed or finishing Activity ends the callback here, before any timeout
                    // or state handling.
                    if (context is Activity && (context as Activity).isDestroyed) return
                    if (context is Activity && (context as Activity).isFinishing) return

                    // An exception from image loading ends the callback the same way.
                    try {
                        GlideUtil.loadImage(context, image = nativeAdData?.mainImageUrl, imageView = ivMainImage)
                        GlideUtil.loadImage(context, image = nativeAdData?.iconImageUrl, imageView = ivIcon)
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                        return
                    }

                    tvButton.text = nativeAdData?.callToAction.toString()
                    tvTitle.text = nativeAdData?.title.toString()
                    tvDescription.text = nativeAdData?.description.toString()
                    // The impression URLs are reported here at load time, before the timeout and
                    // state checks.
                    ReportUtil.sendReport(
                        "NATIVE_IMPRESSION_TAG",
                        nativeAdData?.trackingImpUrls
                    )

                    mAdPieNativeView?.setVisibility(VISIBLE);
                    // A click opens the ad link through WebAppSelector when there is one, reports
                    // the click URLs, and calls onAdClicked for tracking.
                    mAdPieNativeView?.setOnClickListener { v ->
                        nativeAdData?.link?.let { WebAppSelector.startWebApp(context, Uri.parse(it)) };
                        ReportUtil.sendReport(
                            "NATIVE_CLICK_TAG",
                            nativeAdData?.trackingClkUrls
                        );
                        onAdClicked()
                    };

                    currentAdNetwork = AD_STATE_ADPIE_N
                    if (isTimeoutStatus(AD_STATE_ADPIE_N)) {
                        setTimeoutStatus(AD_STATE_ADPIE_N, false)
                        return
                    }
                    stopTimeout()
                    stopTrace("Success")
                    if (adState != AD_STATE_ADPIE_N) {
                        MediationAdsBannerTracking.trackAboutNotMatchLoad(
                            AD_STATE_ADPIE_N, placeType, unitId
                        )
                        return
                    }

                    adState = AD_STATE_DEFAULT
                    MediationAdsBannerTracking.trackAboutImpression(
                        AD_STATE_ADPIE_N, placeType, unitId
                    )
                    // Only a matching, timely load replaces the container contents with the filled
                    // view.
                    viewContent?.removeAllViews()
                    viewContent?.addView(mAdPieNativeView)
                    onLoadSuccess()
                }

                override fun onAdShown() {}
                override fun onAdClicked() {
                    MediationAdsBannerTracking.trackAboutClicked(
                        AD_STATE_ADPIE_N, placeType, unitId
                    )
                }

                override fun onAdFailedToLoad(errorCode: Int) {
                    if (isTimeoutStatus(AD_STATE_ADPIE_N)) {
                        setTimeoutStatus(AD_STATE_ADPIE_N, false)
                        return
                    }
                    stopTimeout()
                    stopTrace("Fail")
                    if (adState != AD_STATE_ADPIE_N) {
                        MediationAdsBannerTracking.trackAboutNotMatchFail(
                            AD_STATE_ADPIE_N, placeType, unitId
                        )
                        return
                    }
                    adState = AD_STATE_DEFAULT
                    MediationAdsBannerTracking.trackAboutFailure(
                        AD_STATE_ADPIE_N, placeType, unitId
                    )
                    currentAdNetworkIdx++
                    loadMediationAdsBanner()
                }
            })
        }
        adState = AD_STATE_ADPIE_N
        startTimeout(AD_STATE_ADPIE_N)
        startTrace(AD_STATE_ADPIE_N)
        mAdPieNativeAd?.loadAd()
    }


    private fun loadAdPieNative50Ads() {
        // Same flow as ADPIE_N, with the 50 dp native layout and a fixed default unit id.
        val unitId = getUnitId("ADPIE_N_50")
        MediationAdsBannerTracking.trackAboutRequest("ADPIE_N_50", placeType, unitId)

        if (mAdPieNative50Ad == null) {
            mAdPieNative50Ad = NativeAd(context, unitId, null).apply {
                setSkipDownload(true)
            }
            mAdPieNative50Ad?.setAdListener(object : NativeAd.AdListener {
                override fun onAdLoaded(ad: NativeAdView?) {
                    if (ad == null) {
                        onAdFailedToLoad(99199); return
                    }

                    // Inflated fresh on every load and given full width and 50 dp height.
                    mAdPieNative50View = LayoutInflater.from(context)
                        .inflate(R.layout.view_native_50_banner, null)
                    mAdPieNative50View?.layoutParams =
                        LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            CommonUtils.dpToPx(context, 50f).toInt()
                        )

                    //메인이미지(직사각), 아이콘이미지(정사각), 버튼(CTA), 타이틀, 내용
                    val mImage = mAdPieNative50View!!
                        .findViewById<ImageView>(R.id.ivMainImage) //메인이미지(직사각)
                    val mIcon = mAdPieNative50View!!
                        .findViewById<ImageView>(R.id.ivIcon) //아이콘이미지(정사각형)
                    val mCallToAction = mAdPieNative50View!!.findViewById<TextView>(R.id.tvButton) //버튼
                    val mTitle = mAdPieNative50View!!.findViewById<TextView>(R.id.tvTitle) //타이틀
                    val mDescription = mAdPieNative50View!!
                        .findViewById<TextView>(R.id.tvDescription) //내용

                    val nativeAdData: NativeAdData? = ad.nativeAdData
                    // Either Activity state ends the callback before the images are loaded or any
                    // timeout or state handling runs.
                    if (context is Activity && ((context as Activity).isDestroyed || (context as Activity).isFinishing)) { return }

                    try {
                        GlideUtil.loadImage(context, image = nativeAdData?.mainImageUrl, imageView = mImage)
                        GlideUtil.loadImage(context, image = nativeAdData?.iconImageUrl, imageView = mIcon)
                    }
                    catch (e: Exception) {
                        e.printStackTrace()
                        return
                    }

                    mCallToAction.text = nativeAdData?.callToAction.toString()
                    mTitle.text = nativeAdData?.title.toString()
                    mDescription.text = nativeAdData?.description.toString()

                    ReportUtil.sendReport(
                        "NATIVE_IMPRESSION_TAG",
                        nativeAdData?.trackingImpUrls
                    )

                    mAdPieNative50View?.visibility = View.VISIBLE
                    mAdPieNative50View?.setOnClickListener {
                        nativeAdData?.link?.let { WebAppSelector.startWebApp(context, Uri.parse(it)) }
                        ReportUtil.sendReport(
                            "NATIVE_CLICK_TAG",
                            nativeAdData?.trackingClkUrls
                        )
                        onAdClicked()
                    }

                    currentAdNetwork = "ADPIE_N_50"

                    if (isTimeoutStatus("ADPIE_N_50")) {
                        setTimeoutStatus("ADPIE_N_50", false)
                        return
                    }

                    stopTimeout()
                    stopTrace("Success")

                    if (adState != "ADPIE_N_50") {
                        MediationAdsBannerTracking.trackAboutNotMatchLoad("ADPIE_N_50", placeType, unitId)
                        return
                    }
                    adState = "DEFAULT"

                    MediationAdsBannerTracking.trackAboutImpression("ADPIE_N_50", placeType, unitId)

                    viewContent?.removeAllViews()
                    viewContent?.addView(mAdPieNative50View)

                    onLoadSuccess()
                }

                override fun onAdFailedToLoad(errorCode: Int) {
                    if (isTimeoutStatus("ADPIE_N_50")) {
                        setTimeoutStatus("ADPIE_N_50", false)
                        return
                    }

                    stopTimeout()
                    stopTrace("Fail")

                    if (adState != "ADPIE_N_50") {
                        MediationAdsBannerTracking.trackAboutNotMatchFail("ADPIE_N_50", placeType, unitId)
                        return
                    }
                    adState = "DEFAULT"

                    MediationAdsBannerTracking.trackAboutFailure("ADPIE_N_50", placeType, unitId)

                    //ADPIE_N_50 적재 실패 시 다음 네트워크 적재 시도
                    currentAdNetworkIdx++
                    loadMediationAdsBanner()
                }

                override fun onAdClicked() {
                    MediationAdsBannerTracking.trackAboutClicked("ADPIE_N_50", placeType, unitId)
                }

                override fun onAdShown() { }
            })
        }

        adState = "ADPIE_N_50"

        startTimeout("ADPIE_N_50")
        startTrace("ADPIE_N_50")

        mAdPieNative50Ad?.loadAd()
    }

    private fun loadApplovinMaxNative() {
        // APPLOVIN_MAX_N attempt. A template view and a loader are built once, and each load
        // renders into the same view.
        val unitId = getUnitId("APPLOVIN_MAX_N")
        MediationAdsBannerTracking.trackAboutRequest("APPLOVIN_MAX_N", placeType, unitId)

        // The binder maps layout ids to the title, body, icon, media, options and call-to-action
        // slots, and the template view is built from it once.
        if (applovinMaxNative == null) {
            val binder = MaxNativeAdViewBinder.Builder(R.layout.view_applovin_nativebanner)
                .setTitleTextViewId(R.id.tvTitle)
                .setBodyTextViewId(R.id.tvDescription)
                .setIconImageViewId(R.id.ivLogo)
                .setMediaContentViewGroupId(R.id.flMainImage)
                .setOptionsContentViewGroupId(R.id.flInfo)
                .setCallToActionButtonId(R.id.btnCta)
                .build()

            applovinMaxNative = MaxNativeAdView(binder, context)
        }
        // The loader and its listener are created once, so the listener keeps the unitId of the
        // attempt that built it.
        if (applovinMaxLoader == null) {
            applovinMaxLoader = MaxNativeAdLoader(unitId, context).apply {
                setNativeAdListener(object : MaxNativeAdListener() {
                    override fun onNativeAdLoaded(adView: MaxNativeAdView?, ad: MaxAd) {
                        // The previous ad is released before the new one is stored, even when this
                        // load later proves late or stale.
                        applovinMaxAd?.let {
                            applovinMaxLoader?.destroy(it)
                        }
                        applovinMaxAd = ad

                        currentAdNetwork = "APPLOVIN_MAX_N"

                        if (isTimeoutStatus("APPLOVIN_MAX_N")) {
                            setTimeoutStatus("APPLOVIN_MAX_N", false)
                            return
                        }

                        stopTimeout()
                        stopTrace("Success")

                        if (adState != "APPLOVIN_MAX_N") {
                            MediationAdsBannerTracking.trackAboutNotMatchLoad("APPLOVIN_MAX_N", placeType, unitId)
                            return
                        }
                        adState = "DEFAULT"

                        // Walks media container, then AppLovinMediaView, then RelativeLayout, then
                        // ImageView to make the image wrap its content on a white background. An
                        // unexpected child type throws a ClassCastException, which is caught and
                        // printed, leaving the ad as rendered.
                        adView?.mediaContentViewGroup?.let {
                            if (it.childCount > 0) {
                                try {
                                    (it.getChildAt(0) as AppLovinMediaView)
                                        .getChildAt(0).let {
                                            (it as RelativeLayout)
                                                .getChildAt(0).let {
                                                    (it as ImageView).apply {
                                                        layoutParams = layoutParams.apply {
                                                            width = LayoutParams.WRAP_CONTENT
                                                        }
                                                        // getColor(int, Theme) needs API 23, so older
                                                        // devices keep the default background.
                                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                                            backgroundColor = this@MediationAdsBannerView.resources.getColor(R.color.whiteColor, null)
                                                        }
                                                    }
                                                }
                                        }
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }
                        }

                        MediationAdsBannerTracking.trackAboutImpression("APPLOVIN_MAX_N", placeType, unitId)

                        viewContent?.removeAllViews()
                        // onLoadSuccess runs only if the template view still exists.
                        applovinMaxNative?.let {
                            viewContent?.addView(it)
                            onLoadSuccess()
                        }
                    }

                    override fun onNativeAdLoadFailed(adUnitId: String, error: MaxError) {
                        if (isTimeoutStatus("APPLOVIN_MAX_N")) {
                            setTimeoutStatus("APPLOVIN_MAX_N", false)
                            return
                        }

                        stopTimeout()
                        stopTrace("Fail")

                        if (adState != "APPLOVIN_MAX_N") {
                            MediationAdsBannerTracking.trackAboutNotMatchFail("APPLOVIN_MAX_N", placeType, unitId)
                            return
                        }
                        adState = "DEFAULT"

                        MediationAdsBannerTracking.trackAboutFailure("APPLOVIN_MAX_N", placeType, unitId)

                        currentAdNetworkIdx++
                        loadMediationAdsBanner()
                    }

                    override fun onNativeAdClicked(ad: MaxAd) {
                        MediationAdsBannerTracking.trackAboutClicked("APPLOVIN_MAX_N", placeType, unitId)
                    }
                })
            }
        }

        // The request is made only when both the template view and the loader exist. loadAd
        // renders the next ad into the given view.
        applovinMaxNative?.let {
            applovinMaxLoader?.let { loader ->
                adState = "APPLOVIN_MAX_N"

                startTimeout("APPLOVIN_MAX_N")
                startTrace("APPLOVIN_MAX_N")

                loader.loadAd(it)
            }
        }
    }


    private fun loadApplovinMaxNative50() {
        // Same as APPLOVIN_MAX_N, but with the 50 dp template and its own loader, ad and view
        // fields.
        val unitId = getUnitId(MEDIATION_ADS_APPLOVIN_MAX_N_50)

        MediationAdsBannerTracking.trackAboutRequest(MEDIATION_ADS_APPLOVIN_MAX_N_50, placeType, unitId)

        if (applovinMaxNative50 == null) {
            val binder = MaxNativeAdViewBinder.Builder(R.layout.view_applovin_native_50_banner)
                .setTitleTextViewId(R.id.tvTitle)
                .setBodyTextViewId(R.id.tvDescription)
                .setIconImageViewId(R.id.ivLogo)
                .setMediaContentViewGroupId(R.id.flMainImage)
                .setOptionsContentViewGroupId(R.id.flInfo)
                .setCallToActionButtonId(R.id.btnCta)
                .build()

            applovinMaxNative50 = MaxNativeAdView(binder, context)
        }

        if (applovinMaxLoader50 == null) {
            applovinMaxLoader50 = MaxNativeAdLoader(unitId, context)
            applovinMaxLoader50?.setNativeAdListener(object : MaxNativeAdListener() {
                override fun onNativeAdLoaded(nativeAdView: MaxNativeAdView?, ad: MaxAd) {
                    // Releases the previously shown ad before storing the new one, as in the
                    // APPLOVIN_MAX_N listener.
                    if (applovinMaxAd50 != null && applovinMaxLoader50 != null) {
                        applovinMaxLoader50?.destroy(applovinMaxAd50)
                    }
                    applovinMaxAd50 = ad
                    currentAdNetwork = MEDIATION_ADS_APPLOVIN_MAX_N_50

                    if (isTimeoutStatus(MEDIATION_ADS_APPLOVIN_MAX_N_50)) {
                        setTimeoutStatus(MEDIATION_ADS_APPLOVIN_MAX_N_50, false)
                        return
                    } else {
                        stopTimeout()
                        stopTrace("Success")
                    }

                    if (adState == MEDIATION_ADS_APPLOVIN_MAX_N_50) {
                        adState = MEDIATION_ADS_DEFAULT
                    } else {
                        MediationAdsBannerTracking.trackAboutNotMatchLoad(
                            MEDIATION_ADS_APPLOVIN_MAX_N_50,
                            placeType,
                            unitId
                        )
                        return
                    }

                    // The same image adjustment as APPLOVIN_MAX_N, written step by step, with
                    // failures caught and printed.
                    if (nativeAdView?.mediaContentViewGroup != null
                        && nativeAdView.mediaContentViewGroup.childCount > 0
                    ) {
                        try {
                            val fillWidthImage = nativeAdView.mediaContentViewGroup
                                .getChildAt(0) as AppLovinMediaView
                            val fillWidthImageRoot = fillWidthImage.getChildAt(0) as RelativeLayout
                            val fillWidthImageResult = fillWidthImageRoot.getChildAt(0) as ImageView
                            val fillWidthImageParam = fillWidthImageResult.layoutParams
                            fillWidthImageParam.width = ViewGroup.LayoutParams.WRAP_CONTENT
                            fillWidthImageResult.layoutParams = fillWidthImageParam
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                fillWidthImageResult.backgroundColor =
                                    resources.getColor(
                                        R.color.whiteColor,
                                        null
                                    )
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    MediationAdsBannerTracking.trackAboutImpression(
                        MEDIATION_ADS_APPLOVIN_MAX_N_50,
                        placeType,
                        unitId
                    )
                    viewContent?.removeAllViews()
                    applovinMaxNative50?.let {
                        viewContent?.addView(it)
                        onLoadSuccess()
                    }
                }

                override fun onNativeAdLoadFailed(adUnitId: String, error: MaxError) {
                    if (isTimeoutStatus(MEDIATION_ADS_APPLOVIN_MAX_N_50)) {
                        setTimeoutStatus(MEDIATION_ADS_APPLOVIN_MAX_N_50, false)
                        return
                    } else {
                        stopTimeout()
                        stopTrace("Fail")
                    }

                    if (adState == MEDIATION_ADS_APPLOVIN_MAX_N_50) {
                        adState = MEDIATION_ADS_DEFAULT
                    } else {
                        MediationAdsBannerTracking.trackAboutNotMatchFail(
                            MEDIATION_ADS_APPLOVIN_MAX_N_50,
                            placeType,
                            unitId
                        )
                        return
                    }

                    MediationAdsBannerTracking.trackAboutFailure(
                        MEDIATION_ADS_APPLOVIN_MAX_N_50,
                        placeType,
                        unitId
                    )
                    currentAdNetworkIdx += 1
                    loadMediationAdsBanner()
                }

                override fun onNativeAdClicked(ad: MaxAd) {
                    MediationAdsBannerTracking.trackAboutClicked(
                        MEDIATION_ADS_APPLOVIN_MAX_N_50,
                        placeType,
                        unitId
                    )
                }
            })
        }

        // Requests only when both objects exist, after setting state, timeout and trace.
        if (applovinMaxNative50 != null && applovinMaxLoader50 != null) {
            adState = MEDIATION_ADS_APPLOVIN_MAX_N_50
            startTimeout(MEDIATION_ADS_APPLOVIN_MAX_N_50)
            startTrace(MEDIATION_ADS_APPLOVIN_MAX_N_50)
            applovinMaxLoader50?.loadAd(applovinMaxNative50)
        }
    }

    private fun loadBizboard() {
        // getDefaultUnitId has no BIZBOARD case, so this id comes from adKeyMap or is empty.
        val unitId = getUnitId(MEDIATION_ADS_BIZBOARD)
        // The banner, callback and click wrapper are built once and reused until destroyBizboard
        // clears them.
        if (bizBoardBannerView == null) {
            val bizBoardCallback = object : INativeAdEventCallbackListener {
                override fun onNativeAdLoadSuccess() {
                    currentAdNetwork = MEDIATION_ADS_BIZBOARD

                    if (isTimeoutStatus(MEDIATION_ADS_BIZBOARD)) {
                        setTimeoutStatus(MEDIATION_ADS_BIZBOARD, false)
                        return
                    } else {
                        stopTimeout()
                        stopTrace("Success")
                    }

                    if (adState == MEDIATION_ADS_BIZBOARD) {
                        adState = MEDIATION_ADS_DEFAULT
                    } else {
                        MediationAdsBannerTracking.trackAboutNotMatchLoad(
                            MEDIATION_ADS_BIZBOARD,
                            placeType,
                            unitId
                        )
                        return
                    }

                    MediationAdsBannerTracking.trackAboutImpression(
                        MEDIATION_ADS_BIZBOARD,
                        placeType,
                        unitId
                    )
                    onLoadSuccess()
                }

                override fun onNativeAdLoadFailed(errorCode: SSPErrorCode?) {
                    if (isTimeoutStatus(MEDIATION_ADS_BIZBOARD)) {
                        setTimeoutStatus(MEDIATION_ADS_BIZBOARD, false)
                        return
                    } else {
                        stopTimeout()
                        stopTrace("Fail")
                    }

                    if (adState == MEDIATION_ADS_BIZBOARD) {
                        adState = MEDIATION_ADS_DEFAULT
                    } else {
                        MediationAdsBannerTracking.trackAboutNotMatchFail(
                            MEDIATION_ADS_BIZBOARD,
                            placeType,
                            unitId
                        )
                        return
                    }

                    // On a matching failure the views are released, so the next BizBoard attempt
                    // builds new ones.
                    destroyBizboard()
                    MediationAdsBannerTracking.trackAboutFailure(
                        MEDIATION_ADS_BIZBOARD,
                        placeType,
                        unitId
                    )
                    currentAdNetworkIdx += 1
                    loadMediationAdsBanner()
                }

                // Both callbacks are left empty. The impression is tracked on load success, and
                // clicks are tracked through the wrapper listener.
                override fun onImpression() {
                }

                override fun onClicked() {
                }
            }
            val adWrapperListener = object : AdClickWrapperListener {
                override fun onClick() {
                    MediationAdsBannerTracking.trackAboutClicked(
                        MEDIATION_ADS_BIZBOARD,
                        placeType,
                        unitId
                    )
                }
            }
            bizBoardBannerView = BizBoardBannerView(context, unitId, bizBoardCallback)
            bizBoardClickWrapperView = AdClickWrapperView(context)
            bizBoardClickWrapperView?.addView(bizBoardBannerView)
            bizBoardClickWrapperView?.setAdClickWrapperListener(adWrapperListener)
        }

        // The block runs only when both the wrapper and the banner exist, which the creation step
        // above ensures after a teardown.
        bizBoardClickWrapperView?.let { wrapperView ->
            if (bizBoardBannerView != null) {
                adState = MEDIATION_ADS_BIZBOARD
                startTimeout(MEDIATION_ADS_BIZBOARD)
                startTrace(MEDIATION_ADS_BIZBOARD)
                // The wrapper is added before loadAd, so the BizBoard view is in the container
                // while it loads.
                viewContent?.removeAllViews()
                viewContent?.addView(wrapperView)
                bizBoardBannerView?.loadAd()
                // Here the request is tracked after loadAd, whereas the other loaders track it
                // before their request.
                MediationAdsBannerTracking.trackAboutRequest(
                    MEDIATION_ADS_BIZBOARD,
                    placeType,
                    unitId
                )
            }
        }
    }

    private fun loadHouse(adNetwork: String) {
        // DEFAULT shows the bundled drawable, and any other name needs a stored house image URL
        // and link for this place type.
        val isDefaultNetwork = adNetwork == MEDIATION_ADS_DEFAULT
        // House settings are chosen by place: drawer first, then weather and usage time, and the
        // in-app bottom keys for every other place, the lock screen included. A missing preference
        // becomes an empty string.
        val (imageUrl, clickUrl) = if (isPlaceTypeDrawer()) {
            Pair(
                SharedPreferencesUtil.getSharedPreference(
                    context,
                    SharedPreferencesUtil.SHARED_KEY_AD_DRAWER_HOUSE_URL
                ).orEmpty(),
                SharedPreferencesUtil.getSharedPreference(
                    context,
                    SharedPreferencesUtil.SHARED_KEY_AD_DRAWER_HOUSE_LINK
                ).orEmpty()
            )
        } else if (placeType == AD_TYPE_WEATHER) {
            Pair(
                SharedPreferencesUtil.getSharedPreference(
                    context,
                    SharedPreferencesUtil.SHARED_KEY_AD_WEATHER_BOTTOM_HOUSE_URL
                ).orEmpty(),
                SharedPreferencesUtil.getSharedPreference(
                    context,
                    SharedPreferencesUtil.SHARED_KEY_AD_WEATHER_BOTTOM_HOUSE_LINK
                ).orEmpty()
            )
        } else if (placeType == AD_TYPE_USAGE_TIME) {
            Pair(
                SharedPreferencesUtil.getSharedPreference(
                    context,
                    SharedPreferencesUtil.SHARED_KEY_AD_USAGE_TIME_BOTTOM_HOUSE_URL
                ).orEmpty(),
                SharedPreferencesUtil.getSharedPreference(
                    context,
                    SharedPreferencesUtil.SHARED_KEY_AD_USAGE_TIME_BOTTOM_HOUSE_LINK
                ).orEmpty()
            )
        } else {
            Pair(
                SharedPreferencesUtil.getSharedPreference(
                    context,
                    SharedPreferencesUtil.SHARED_KEY_AD_IN_APP_BOTTOM_HOUSE_URL
                ).orEmpty(),
                SharedPreferencesUtil.getSharedPreference(
                    context,
                    SharedPreferencesUtil.SHARED_KEY_AD_IN_APP_BOTTOM_HOUSE_LINK
                ).orEmpty()
            )
        }

        // A non-default entry with either value empty is skipped. For example, an empty link moves
        // to the next index even when the image URL is set.
        if (!isDefaultNetwork && (TextUtils.isEmpty(imageUrl) || TextUtils.isEmpty(clickUrl))) {
            currentAdNetworkIdx += 1
            loadMediationAdsBanner()
        } else {
            // The network name is passed in the unit id position for tracking, here and in the
            // impression and click calls.
            MediationAdsBannerTracking.trackAboutRequest(adNetwork, placeType, adNetwork)
            // The click listener is set before the image loads, so a click during loading already
            // goes to loadHouseClicked.
            ivBannerDefault?.setOnClickListener {
                loadHouseClicked(adNetwork, isDefaultNetwork, clickUrl, it)
            }
            // The bundled drawable is used for DEFAULT, so this path needs no stored URL.
            if (isDefaultNetwork) {
                GlideUtil.loadImage(context,
                    RequestOptions().fitCenter(),
                    R.drawable.banner_default,
                    onResourceReady = { resource ->
                        ivBannerDefault?.let {
                            it.setImageDrawable(resource)
                            MediationAdsBannerTracking.trackAboutImpression(adNetwork, placeType, adNetwork)
                            // Success is reported only when ivBannerDefault is non-null.
                            onLoadSuccess()
                        }
                    },
                    onLoadFailed = {
                        MediationAdsBannerViewLoadHouseFailure(adNetwork, this)()
                    }
                )
            } else {
                // A remote house image has its own failure handler, separate from the one used for
                // the bundled drawable.
                GlideUtil.loadImage(context,
                    RequestOptions().fitCenter(),
                    imageUrl,
                    onResourceReady = { resource ->
                        ivBannerDefault?.let {
                            it.setImageDrawable(resource)
                            MediationAdsBannerTracking.trackAboutImpression(adNetwork, placeType, adNetwork)
                            onLoadSuccess()
                        }
                    },
                    onLoadFailed = {
                        MediationAdsBannerViewLoadHouseFailureRetry(adNetwork, this)()
                    })
            }
        }
    }

    /**
     * Handles a house banner click. isVote is true for the DEFAULT banner, which opens the
     * vote_detail tab. Otherwise a link starting with http in any letter case, https included,
     * opens in a browser, and any other link value leads to the tab stored for this place type.
     */
    private fun loadHouseClicked(type: String, isVote: Boolean, houseLink: String, view: View) {
        MediationAdsBannerTracking.trackAboutClicked(type, placeType, type)
        if (isVote) {
            moveTabActivity("vote_detail")
        } else if (houseLink.startsWith("http", true)) {
            try {
                // Opens the link with ACTION_VIEW, leaving the choice of app to the system.
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(houseLink))
                context.startActivity(intent)
            } catch (e: Exception) {
                // If starting the activity throws, whether common browsers are installed is logged
                // to Crashlytics together with the exception.
                FirebaseCrashlytics.getInstance()
                    .log("Device has Default Browser: ${CommonUtils.hasDefaultBrowser(context)}")
                FirebaseCrashlytics.getInstance()
                    .log("Device has Samsung Browser: ${CommonUtils.isInstalledApp(context, "com.sec.android.app.sbrowser")}")
                FirebaseCrashlytics.getInstance()
                    .log("Device has Chrome Browser: ${CommonUtils.isInstalledApp(context, "com.android.chrome")}")
                FirebaseCrashlytics.getInstance()
                    .log("Device has Naver Browser: ${CommonUtils.isInstalledApp(context, "com.nhn.android.search")}")
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        } else {
            // The tab and tab id come from the same place-type branches as the house image, so
            // each place can point at its own screen.
            val moveTabInfo = if (isPlaceTypeDrawer()) {
                SharedPreferencesUtil.getSharedPreference(
                    context,
                    SharedPreferencesUtil.SHARED_KEY_AD_DRAWER_HOUSE_TAB
                ) to SharedPreferencesUtil.getSharedPreference(
                    context,
                    SharedPreferencesUtil.SHARED_KEY_AD_DRAWER_HOUSE_TAB_ID
                )
            } else if (placeType == AD_TYPE_WEATHER) {
                SharedPreferencesUtil.getSharedPreference(
                    context,
                    SharedPreferencesUtil.SHARED_KEY_AD_WEATHER_BOTTOM_HOUSE_TAB
                ) to SharedPreferencesUtil.getSharedPreference(
                    context,
                    SharedPreferencesUtil.SHARED_KEY_AD_WEATHER_BOTTOM_HOUSE_TAB_ID
                )
            } else if (placeType == AD_TYPE_USAGE_TIME) {
                SharedPreferencesUtil.getSharedPreference(
                    context,
                    SharedPreferencesUtil.SHARED_KEY_AD_USAGE_TIME_BOTTOM_HOUSE_TAB
                ) to SharedPreferencesUtil.getSharedPreference(
                    context,
                    SharedPreferencesUtil.SHARED_KEY_AD_USAGE_TIME_BOTTOM_HOUSE_TAB_ID
                )
            } else {
                SharedPreferencesUtil.getSharedPreference(
                    context,
                    SharedPreferencesUtil.SHARED_KEY_AD_IN_APP_BOTTOM_HOUSE_TAB
                ) to SharedPreferencesUtil.getSharedPreference(
                    context,
                    SharedPreferencesUtil.SHARED_KEY_AD_IN_APP_BOTTOM_HOUSE_TAB_ID
                )
            }
            // A null stored tab means moveTabActivity does nothing, so the click is only tracked.
            moveTabActivity(moveTabInfo.first, moveTabInfo.second)
        }
    }

    /**
     * Opens MainActivity on the given tab with a launcher-style intent. A null tab does nothing,
     * and a null tabId leaves out the tab_id extra.
     */
    private fun moveTabActivity(tab: String?, tabId: String? = null) {
        if (tab != null) {
            val intent =
                Intent(TSApplication.getGlobalApplicationContext(), MainActivity::class.java)
            intent.putExtra("tab", tab)
            if (tabId != null) {
                intent.putExtra("tab_id", tabId)
            }
            intent.action = Intent.ACTION_MAIN
            intent.addCategory(Intent.CATEGORY_LAUNCHER)
            context.startActivity(intent)
        }
    }

    /**
     * Reads the order string for the place type. The first matching branch wins, so a drawer place
     * on the lock screen still uses the drawer key. A stored string replaces the list contents,
     * and without one a built-in list is assigned.
     */
    private fun initAdNetworkOrderList(isLockScreen: Boolean) {
        val str = if (isPlaceTypeDrawer()) {
            SharedPreferencesUtil.getSharedPreference(
                TSApplication.getGlobalApplicationContext(),
                SharedPreferencesUtil.SHARED_KEY_ADLIST_DRAWER_ORDER
            )
        } else if (placeType == AD_TYPE_WEATHER) {
            SharedPreferencesUtil.getSharedPreference(
                TSApplication.getGlobalApplicationContext(),
                SharedPreferencesUtil.SHARED_KEY_WEATHER_BOTTOM_BANNER_ADLIST_ORDER
            )
        } else if (placeType == AD_TYPE_USAGE_TIME) {
            SharedPreferencesUtil.getSharedPreference(
                TSApplication.getGlobalApplicationContext(),
                SharedPreferencesUtil.SHARED_KEY_USAGE_TIME_BOTTOM_BANNER_ADLIST_ORDER
            )
        } else if (placeType == AD_TYPE_QUIZ_BOTTOM) {
            SharedPreferencesUtil.getSharedPreference(
                TSApplication.getGlobalApplicationContext(),
                SharedPreferencesUtil.SHARED_KEY_ADLIST_QUIZ_BOTTOM_ORDER
            )
        } else if (placeType == AD_TYPE_LUCKYBOX_BOTTOM) {
            SharedPreferencesUtil.getSharedPreference(
                TSApplication.getGlobalApplicationContext(),
                SharedPreferencesUtil.SHARED_KEY_ADLIST_LUCKEYBOX_BOTTOM_ORDER
            )
        } else if (placeType == AD_TYPE_HOME_BOTTOM) {
            SharedPreferencesUtil.getSharedPreference(
                TSApplication.getGlobalApplicationContext(),
                SharedPreferencesUtil.SHARED_KEY_ADLIST_HOME_BOTTOM_ORDER
            )
        } else if (placeType == AD_TYPE_NEWS_DETAIL_BOTTOM) {
            SharedPreferencesUtil.getSharedPreference(
                TSApplication.getGlobalApplicationContext(),
                SharedPreferencesUtil.SHARED_KEY_ADLIST_NEWS_DETAIL_BOTTOM_ORDER
            )
        } else if (isLockScreen) {
            SharedPreferencesUtil.getSharedPreference(
                TSApplication.getGlobalApplicationContext(),
                SharedPreferencesUtil.SHARED_KEY_ADLIST_BOTTOM_ORDER
            )
        } else {
            SharedPreferencesUtil.getSharedPreference(
                TSApplication.getGlobalApplicationContext(),
                SharedPreferencesUtil.SHARED_KEY_INAPP_BOTTOM_BANNER_ADLIST_ORDER
            )
        }

        // Entries are split on a comma followed by a space. 'EXELBID, CAULY_L' gives two entries,
        // while 'EXELBID,CAULY_L' gives one name that matches no loader and is handed to
        // loadHouse.
        if (!str.isNullOrEmpty()) {
            if (adNetworkOrderList != null) {
                adNetworkOrderList.clear()
            }
            adNetworkOrderList.addAll(str.split(", "))
        } else {
            // The built-in lists do not check isLockScreen, so the lock screen gets the final
            // list. Only the home and lucky box lists and the final list end in DEFAULT; for the
            // others, when every network fails the run ends as Failed with no house banner.
            adNetworkOrderList = if (isPlaceTypeDrawer()) {
                mutableListOf(
                    "EXELBID",
                    "CAULY_L",
                    "MOMENTO_N",
                    "ADPIE_N",
                    "CAULY", "ADPIE", "MOMENTO",
                    "ADLIB", "ADMOB",
                    "MOMENTO_N_LOW"
                )
            } else if (placeType == AD_TYPE_WEATHER) {
                mutableListOf("ADPIE_N", "MOMENTO_N", "CAULY_L", "ADPIE_L", "MOMENTO_L")
            } else if (placeType == AD_TYPE_USAGE_TIME) {
                mutableListOf("ADPIE_N", "MOMENTO_N", "CAULY_L", "ADPIE_L", "MOMENTO_L")
            } else if (placeType == AD_TYPE_QUIZ_BOTTOM) {
                mutableListOf("BIZBOARD")
            } else if (placeType == AD_TYPE_LUCKYBOX_BOTTOM || placeType == AD_TYPE_HOME_BOTTOM) {
                mutableListOf("BIZBOARD",
                    "MOMENTO_N_50", "EXELBID_O_50",
                    "ADPIE_N_50", "MOMENTO_N_LOW_50",
                    "APPLOVIN_MAX_N_50", "DEFAULT")
            } else if (placeType == AD_TYPE_NEWS_DETAIL_BOTTOM) {
                mutableListOf("BIZBOARD")
            } else {
                mutableListOf("MOMENTO_N_50", "EXELBID_O_50",
                    "ADPIE_N_50", "MOMENTO_N_LOW_50",
                    "APPLOVIN_MAX_N_50", "DEFAULT")
            }
        }
    }

    /**
     * Builds timeoutMap from a stored JSON list of AdInfoSSPTimeout for five place types. Other
     * places, including drawer, weather and usage time, get an empty map, so every network uses
     * the 2000 ms fallback in startTimeout.
     */
    private fun initTimeoutMap(placeType: String) {
        val jsonString = when (placeType) {
            AD_TYPE_IN_APP_BOTTOM -> SharedPreferencesUtil.getSharedPreference(
                context, SharedPreferencesUtil.SHARED_KEY_AD_IN_APP_REQ_SSP_TIMEOUT
            )
            AD_TYPE_NEWS_DETAIL_BOTTOM -> SharedPreferencesUtil.getSharedPreference(
                context, SharedPreferencesUtil.SHARED_KEY_AD_NEWS_DETAIL_REQ_SSP_TIMEOUT
            )
            AD_TYPE_LUCKYBOX_BOTTOM -> SharedPreferencesUtil.getSharedPreference(
                context, SharedPreferencesUtil.SHARED_KEY_AD_LUCKYBOX_REQ_SSP_TIMEOUT
            )
            AD_TYPE_HOME_BOTTOM -> SharedPreferencesUtil.getSharedPreference(
                context, SharedPreferencesUtil.SHARED_KEY_AD_HOME_REQ_SSP_TIMEOUT
            )
            AD_TYPE_QUIZ_BOTTOM -> SharedPreferencesUtil.getSharedPreference(
                context, SharedPreferencesUtil.SHARED_KEY_AD_QUIZ_REQ_SSP_TIMEOUT
            )
            else -> null
        }

        if (jsonString == null) {
            timeoutMap = HashMap()
        } else {
            val type = object : TypeToken<ArrayList<AdInfoSSPTimeout>>() {}.type
            val gson = Gson()
            // Any exception during parsing, including a null list from Gson, yields an empty map
            // rather than a partly filled one.
            timeoutMap = runCatching {
                val map = HashMap<String, Long>()
                // An entry without a code is skipped, and an entry without a value gets 2000. For
                // example, code BIZBOARD with value 3000 makes BizBoard wait 3000 ms while other
                // networks keep 2000 ms.
                gson.fromJson<ArrayList<AdInfoSSPTimeout>>(jsonString, type).forEach { ssp ->
                    ssp.code?.let {
                        map[it] = ssp.value ?: 2000
                    }
                }
                map
            }.getOrElse { HashMap() }
        }
    }

    /**
     * Starts a Firebase Performance trace named from the place and the network, for example
     * ad_perf_AD_TYPE_HOME_BOTTOM_BIZBOARD. It does so only when isPerformer is true.
     */
    private fun startTrace(type: String) {
        if (isPerformer) {
            adTrace =
                FirebasePerformance.getInstance().newTrace("ad_perf_${placeType}_$type").also {
                    it?.putAttribute("CODE", userInviteCode ?: "")
                    it?.start()
                }
        }

    }

    /**
     * Records Success, Fail or Timeout as the Result attribute and stops the trace. Setting
     * adTrace to null makes a second call do nothing.
     */
    private fun stopTrace(status: String) {
        adTrace?.let {
            it.putAttribute("Result", status)
            it.stop()
            adTrace = null
        }
    }

    /**
     * Posts the shared runnable after this key's configured delay, or after 2000 ms when the key
     * is absent.
     */
    private fun startTimeout(adNetworkKey: String) {
        val timeout = timeoutMap[adNetworkKey] ?: 2000L
        timeOutHandler.postDelayed(timeOutRunnable, timeout)
    }

    /**
     * Removes every pending post of the shared runnable, whichever network it was meant for.
     */
    private fun stopTimeout() {
        timeOutHandler.removeCallbacks(timeOutRunnable)
    }

    /**
     * Marks a network as timed out (true) or clears the mark once its late callback has been
     * absorbed (false).
     */
    private fun setTimeoutStatus(adNetworkKey: String, isTimeout: Boolean) {
        timeoutStatusMap[adNetworkKey] = isTimeout
    }

    /**
     * Absent keys read as false, so a network that has not timed out in this run is handled
     * normally.
     */
    private fun isTimeoutStatus(adNetworkKey: String): Boolean {
        return timeoutStatusMap[adNetworkKey] ?: false
    }

    /**
     * Called when a run starts, so late flags from earlier runs are dropped.
     */
    private fun initTimeoutStatusMap() {
        timeoutStatusMap.clear()
    }

    /**
     * A caller-supplied id wins. The default is still computed first, and for ADMOB and FACEBOOK
     * that default reads the id the view was built with.
     */
    private fun getUnitId(type: String): String {
        val defaultUnitId = getDefaultUnitId(type)
        return adKeyMap[type] ?: defaultUnitId
    }

    /**
     * Maps a network name to a string resource chosen by place type and lock screen. Names without
     * a case, such as BIZBOARD and DEFAULT, give an empty string.
     */
    private fun getDefaultUnitId(adState: String): String {
        var unitId = ""
        when (adState) {
            "ADMOB" -> {
                // The AdMob and Facebook ids come from their views, which
                // setMediationAdsBannerView builds from adKeyMap. With no view, the result is
                // empty.
                unitId = viewAdMobBanner?.adUnitId ?: return unitId
            }
            "CAULY" -> {
                val resId = if (mIsLockScreen) {
                    R.string.cauly_key_bottom
                } else {
                    R.string.cauly_50height_unit_id_new
                }
                unitId = context.getString(resId)
            }
            "CAULY_L" -> {
                // The first match wins: drawer, weather, usage time, lock screen, then the in-app
                // id. For example, a weather banner with the lock-screen flag set gets the weather
                // id.
                val resId = when {
                    isPlaceTypeDrawer() -> R.string.cauly_100_drawer_unit_id
                    placeType == "AD_TYPE_WEATHER" -> R.string.cauly_large_weather_unit_id
                    placeType == "AD_TYPE_USAGE_TIME" -> R.string.cauly_large_usage_time_unit_id
                    mIsLockScreen -> R.string.cauly_key_large
                    else -> R.string.cauly_100height_unit_id_new
                }
                unitId = context.getString(resId)
            }
            "MOMENTO" -> {
                val resId = if (mIsLockScreen) {
                    R.string.momento_50height_unit_id
                } else {
                    R.string.momento_50height_unit_id_new
                }
                unitId = context.getString(resId)
            }
            "MOMENTO_L" -> {
                // Every place other than weather gets the usage-time id here.
                val resId = if (placeType == "AD_TYPE_WEATHER") {
                    R.string.momento_large_weather_unit_id
                } else {
                    R.string.momento_large_usage_time_unit_id
                }
                unitId = context.getString(resId)
            }
            "MOMENTO_N" -> {
                // Same order of checks as CAULY_L, with the MOMENTO_N resources.
                val resId = when {
                    isPlaceTypeDrawer() -> R.string.momento_native_drawer_unit_id
                    placeType == "AD_TYPE_WEATHER" -> R.string.momento_native_weather_unit_id
                    placeType == "AD_TYPE_USAGE_TIME" -> R.string.momento_native_usage_time_unit_id
                    mIsLockScreen -> R.string.momento_native_unit_id
                    else -> R.string.momento_native_unit_id_new
                }
                unitId = context.getString(resId)
            }
            "MOMENTO_N_LOW" -> {
                val resId = when {
                    isPlaceTypeDrawer() -> R.string.momento_native_low_drawer_unit_id
                    mIsLockScreen -> R.string.momento_native_low_unit_id
                    else -> R.string.momento_native_low_app_unit_id
                }
                unitId = context.getString(resId)
            }
            "MOMENTO_N_50" -> {
                val resId = R.string.momento_native_50_unit_id
                unitId = context.getString(resId)
            }
            "MOMENTO_N_LOW_50" -> {
                val resId = R.string.momento_native_low_50_unit_id
                unitId = context.getString(resId)
            }
            "ADPIE" -> {
                // The drawer reuses the ADPIE_N drawer key for the plain ADPIE banner.
                val resId = if (isPlaceTypeDrawer()) {
                    R.string.adpie_native_drawer_key
                } else {
                    R.string.adpie_key
                }
                unitId = context.getString(resId)
            }
            "ADPIE_L" -> {
                val resId = if (placeType == "AD_TYPE_WEATHER") {
                    R.string.adpie_large_weather_key
                } else {
                    R.string.adpie_large_usage_time_key
                }
                unitId = context.getString(resId)
            }
            "ADPIE_N" -> {
                val resId = when {
                    isPlaceTypeDrawer() -> R.string.adpie_native_drawer_key
                    placeType == "AD_TYPE_WEATHER" -> R.string.adpie_native_weather_key
                    placeType == "AD_TYPE_USAGE_TIME" -> R.string.adpie_native_usage_time_key
                    else -> R.string.adpie_native_key
                }
                unitId = context.getString(resId)
            }
            "ADPIE_N_50" -> {
                val resId = R.string.adpie_native_50_key
                unitId = context.getString(resId)
            }
            "ADLIB" -> {
                val resId = R.string.adlib_key_bottom
                unitId = context.getString(resId)
            }
            "FACEBOOK" -> {
                unitId = viewFacebookBanner?.placementId ?: return unitId
            }
            "EXELBID" -> {
                // Drawer first, then lock screen, then the in-app id.
                val resId = when {
                    isPlaceTypeDrawer() -> R.string.exelbid_drawer_key_top
                    mIsLockScreen -> R.string.exelbid_key_bottom
                    else -> R.string.exelbid_unit_id_new
                }
                unitId = context.getString(resId)
            }
            "EXELBID_O" -> {
                val resId = when {
                    isPlaceTypeDrawer() -> R.string.exelbid_o_drawer_key_top
                    mIsLockScreen -> R.string.exelbid_key_bottom
                    else -> R.string.exelbid_unit_id_new
                }
                unitId = context.getString(resId)
            }
            "EXELBID_O_50" -> {
                val resId = R.string.exelbid_o_50_key_bottom
                unitId = context.getString(resId)
            }
            "APPLOVIN_MAX_N" -> {
                val resId = R.string.applovin_draw_native
                unitId = context.getString(resId)
            }
            "APPLOVIN_MAX_N_50" -> {
                val resId = R.string.applovin_inapp_bottom_native_50
                unitId = context.getString(resId)
            }
        }
        return unitId
    }

    /**
     * Marks the run Loaded, which lets restartMediation run again. In debug or admin mode it first
     * shows an overlay naming the entry at currentAdNetworkIdx.
     */
    private fun onLoadSuccess() {
        if (DebugManagerUtils.isDebugOrAdmin(context)) {
            var curAdNetwork = adNetworkOrderList.get(currentAdNetworkIdx)
            DebugManagerUtils.showAdNetworkView(context, this, curAdNetwork)
        }

        mediationState = MediationState.Loaded
    }

    /**
     * Timeout teardown helper. Like the helpers below, it detaches the view from viewContent,
     * releases the SDK object and nulls the field, so that loaders testing for null build new
     * objects next time.
     */
    private fun destroyAdPie() {
        removeAdView(mAdPieView)
        mAdPieView?.destroy()
        mAdPieView = null
    }

    private fun destroyAdPieLarge() {
        removeAdView(mAdPieLargeView)
        mAdPieLargeView?.destroy()
        mAdPieLargeView = null
    }

    /**
     * For natives, the inflated view is detached and the NativeAd is destroyed, and both fields
     * are cleared.
     */
    private fun destroyAdPieNative() {
        removeAdView(mAdPieNativeView)
        mAdPieNativeAd?.destroy()
        mAdPieNativeView = null
        mAdPieNativeAd = null
    }

    private fun destroyAdPieNative50() {
        removeAdView(mAdPieNative50View)
        mAdPieNative50Ad?.destroy()
        mAdPieNative50View = null
        mAdPieNative50Ad = null
    }

    /**
     * Adlib's container is torn down before the manager's onDestroy. Nulling the manager makes
     * loadAdlibAds create and register a new one.
     */
    private fun destroyAdlib() {
        mAdlibManager?.destroyAdsContainer()
        mAdlibManager?.onDestroy(context)
        removeAdView(mAdlibView)
        mAdlibManager = null
        mAdlibView = null
    }

    /**
     * After this, ADMOB entries are skipped until setMediationAdsBannerView builds a new view.
     */
    private fun destroyAdMob() {
        removeAdView(viewAdMobBanner)
        viewAdMobBanner?.destroy()
        viewAdMobBanner = null
    }

    /**
     * Clearing the loader, view and ad makes the next APPLOVIN_MAX_N attempt rebuild the binder
     * view and the listener.
     */
    private fun destroyApplovinMaxNative() {
        removeAdView(applovinMaxNative)
        applovinMaxLoader?.destroy()
        applovinMaxNative?.removeAllViews()
        applovinMaxAd = null
        applovinMaxLoader = null
        applovinMaxNative = null
    }

    private fun destroyApplovinMaxNative50() {
        removeAdView(applovinMaxNative50)
        applovinMaxLoader50?.destroy()
        applovinMaxNative50?.removeAllViews()
        applovinMaxAd50 = null
        applovinMaxLoader50 = null
        applovinMaxNative50 = null
    }

    /**
     * Used on timeout, on a matching BizBoard failure and by destroy. The wrapper is what gets
     * detached, because it is the child of viewContent.
     */
    private fun destroyBizboard() {
        removeAdView(bizBoardClickWrapperView)
        bizBoardBannerView?.destroy()
        bizBoardBannerView = null
        bizBoardClickWrapperView = null
    }

    private fun destroyCauly() {
        removeAdView(viewCaulyBanner)
        viewCaulyBanner?.destroy()
        viewCaulyBanner = null
    }

    private fun destroyCaulyLarge() {
        removeAdView(viewCaulyLargeBanner)
        viewCaulyLargeBanner?.destroy()
        viewCaulyLargeBanner = null
    }

    /**
     * Exelbid views get no destroy call. Their children are removed before the field is cleared.
     */
    private fun destroyExelbid() {
        removeAdView(viewExelbidBanner)
        viewExelbidBanner?.removeAllViews()
        viewExelbidBanner = null
    }

    private fun destroyExelbidO() {
        removeAdView(viewExelbidOBanner)
        viewExelbidOBanner?.removeAllViews()
        viewExelbidOBanner = null
    }

    private fun destroyExelbidO50() {
        removeAdView(viewExelbidO50Banner)
        viewExelbidO50Banner?.removeAllViews()
        viewExelbidO50Banner = null
    }

    /**
     * After this, FACEBOOK entries are skipped until setMediationAdsBannerView builds a new view.
     */
    private fun destroyFacebook() {
        removeAdView(viewFacebookBanner)
        viewFacebookBanner?.destroy()
        viewFacebookBanner = null
    }

    private fun destroyMomento() {
        removeAdView(viewMomentoBanner)
        viewMomentoBanner?.destroy()
        viewMomentoBanner = null
    }

    private fun destroyMomentoLarge() {
        removeAdView(viewMomentoLargeBanner)
        viewMomentoLargeBanner?.destroy()
        viewMomentoLargeBanner = null
    }

    private fun destroyMomentoNative() {
        removeAdView(viewMomentoNativeBanner)
        viewMomentoNativeBanner?.destroy()
        viewMomentoNativeBanner = null
    }

    private fun destroyMomentoNative50() {
        removeAdView(viewMomentoNative50Banner)
        viewMomentoNative50Banner?.destroy()
        viewMomentoNative50Banner = null
    }

    private fun destroyMomentoNativeLow() {
        removeAdView(viewMomentoNativeLowBanner)
        viewMomentoNativeLowBanner?.destroy()
        viewMomentoNativeLowBanner = null
    }

    private fun destroyMomentoNativeLow50() {
        removeAdView(viewMomentoNativeLow50Banner)
        viewMomentoNativeLow50Banner?.destroy()
        viewMomentoNativeLow50Banner = null
    }

    // Failures while detaching the view are ignored.
    private fun removeAdView(view: View?) {
        kotlin.runCatching {
            // A null view is ignored, so helpers can call this even when their field was never
            // set.
            if (view != null) {
                viewContent?.removeView(view)
            }
        }
    }

    /**
     * The three DEFAULT constants share one value, so adState comparisons give the same result
     * with any of them.
     */
    companion object {
        const val AD_NETWORK_DEFAULT = "DEFAULT" // 기본
        const val AD_NETWORK_ADMOB = "ADMOB" // 광고 네트워크 <- ADMOB
        const val AD_NETWORK_FACEBOOK = "FACEBOOK" // 광고 네트워크 <- FACEBOOK
        const val AD_NETWORK_MOMENTO = "MOMENTO" // 광고 네트워크 <- MOMENTO
        const val AD_NETWORK_MOMENTO_L = "MOMENTO_L" // 광고 네트워크 <- MOMENTO_L
        const val AD_NETWORK_MOMENTO_N = "MOMENTO_N" // 광고 네트워크 <- MOMENTO_N

        const val AD_STATE_DEFAULT = "DEFAULT"
        const val AD_STATE_ADPIE = "ADPIE"
        const val AD_STATE_ADPIE_L = "ADPIE_L"
        const val AD_STATE_ADPIE_N = "ADPIE_N"

        const val MEDIATION_ADS_DEFAULT = "DEFAULT"

        /**
         * State name and adKeyMap key for the 50 dp AppLovin native.
         */
        const val MEDIATION_ADS_APPLOVIN_MAX_N_50 = "APPLOVIN_MAX_N_50"

        /**
         * State name and adKeyMap key for BizBoard, which has no default unit id.
         */
        const val MEDIATION_ADS_BIZBOARD = "BIZBOARD"

        // 홈 하단
        const val AD_TYPE_HOME_BOTTOM = "AD_TYPE_HOME_BOTTOM"
        /**
         * Place types passed as adType. getDefaultUnitId compares placeType with the literal
         * strings for weather and usage time, so those values must stay as they are.
         */
        const val AD_TYPE_LUCKYBOX_BOTTOM = "AD_TYPE_LUCKYBOX_BOTTOM"
        const val AD_TYPE_NEWS_DETAIL_BOTTOM = "AD_TYPE_NEWS_DETAIL_BOTTOM"
        const val AD_TYPE_QUIZ_BOTTOM = "AD_TYPE_QUIZ_BOTTOM"
        const val AD_TYPE_USAGE_TIME = "AD_TYPE_USAGE_TIME"
        const val AD_TYPE_IN_APP_BOTTOM = "AD_TYPE_IN_APP_BOTTOM"
        const val AD_TYPE_DRAWER_MIDDLE = "AD_TYPE_DRAWER_MIDDLE"
        const val AD_TYPE_DRAWER_MIDDLE_SECOND = "AD_TYPE_DRAWER_MIDDLE_SECOND"
        const val AD_TYPE_WEATHER = "AD_TYPE_WEATHER"
    }
}
