package com.dalrenex.timetable2.v2.ads

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.applovin.mediation.MaxAd
import com.applovin.mediation.nativeAds.MaxNativeAdLoader
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.facebook.ads.AdSettings
import com.facebook.ads.AdView
import com.facebook.ads.AudienceNetworkAds
import com.gomfactory.adpie.sdk.AdView as AdPieBannerView
import com.gomfactory.adpie.sdk.NativeAd
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.firebase.perf.metrics.Trace
import com.mocoplex.adlib.AdlibManager
import com.veldatra.services.banner.ads.view.BannerView
import com.dalrenex.timetable2.R
import com.dalrenex.timetable2.tracking.MediationAdsBannerTracking
import com.dalrenex.timetable2.v2.debugmanager.DebugManagerUtils
import com.dalrenex.timetable2.v2.lockscreen.v2.adview.BizBoardBannerView
import com.dalrenex.timetable2.v2.lockscreen.v2.adview.CustomCaulyLargeView
import com.dalrenex.timetable2.v2.lockscreen.v2.adview.CustomCaulyView
import com.dalrenex.timetable2.v2.lockscreen.v2.adview.ExelbidBannerView
import com.dalrenex.timetable2.v2.lockscreen.v2.adview.MomentoNative50View
import com.dalrenex.timetable2.v2.lockscreen.v2.adview.MomentoNativeView
import org.jetbrains.anko.windowManager

class MediationAdsBannerView : FrameLayout {

    private var viewContent: FrameLayout? = null

    // facebook
    private var viewFacebookBanner: AdView? = null
    private var facebookLoadAdsConfig: AdView.AdViewLoadConfig? = null

    // admob
    private var viewAdMobBanner: com.google.android.gms.ads.AdView? = null
    private var adRequest: AdRequest? = null

    // momento
    private var viewMomentoBanner: BannerView? = null
    private var viewMomentoLargeBanner: BannerView? = null
    private var viewMomentoNativeBanner: MomentoNativeView? = null
    private var viewMomentoNative50Banner: MomentoNative50View? = null
    private var viewMomentoNativeLowBanner: MomentoNativeView? = null
    private var viewMomentoNativeLow50Banner: MomentoNative50View? = null

    // adpie
    private var mAdPieView: AdPieBannerView? = null
    private var mAdPieNativeView: View? = null
    private var mAdPieNativeAd: NativeAd? = null
    private var mAdPieLargeView: AdPieBannerView? = null
    private var mAdPieNative50View: View? = null
    private var mAdPieNative50Ad: NativeAd? = null

    // adlib
    private var mAdlibManager: AdlibManager? = null
    private var mAdlibView: View? = null

    // cauly
    private var viewCaulyBanner: CustomCaulyView? = null
    private var viewCaulyLargeBanner: CustomCaulyLargeView? = null

    // exelbid
    private var viewExelbidBanner: ExelbidBannerView? = null
    private var viewExelbidOBanner: ExelbidBannerView? = null
    private var viewExelbidO50Banner: ExelbidBannerView? = null

    // applovin max
    private var applovinMaxLoader: MaxNativeAdLoader? = null
    private var applovinMaxNative: MaxNativeAdView? = null
    private var applovinMaxAd: MaxAd? = null
    private var applovinMaxLoader50: MaxNativeAdLoader? = null
    private var applovinMaxNative50: MaxNativeAdView? = null
    private var applovinMaxAd50: MaxAd? = null

    // bizboard
    private var bizBoardBannerView: BizBoardBannerView? = null
    private var bizBoardClickWrapperView: AdClickWrapperView? = null

    private var ivBannerDefault: ImageView? = null

    private var mIsLockScreen: Boolean = false
    /**
     * Index into adNetworkOrderList of the network being tried; it only grows during a run and is
     * reset to 0 by restartMediation().
     */
    private var currentAdNetworkIdx: Int = 0
    /**
     * Network checked by pause() and resume(); adState is the one the timeout handler acts on.
     */
    private var currentAdNetwork: String = "DEFAULT" // "ADMOB", "FACEBOOK", "MOMENTO", ...
    private var adState: String = "DEFAULT" // "ADMOB", "FACEBOOK", "MOMENTO", ...
    private var adNetworkOrderList: List<String> = ArrayList()

    /**
     * What the mediation is currently doing. Keeps `restartMediation()` from starting
     * a second load while one is running.
     */
    private var mediationState: MediationState = MediationState.NotStarted

    /**
     * Where this banner is shown, one of the `AD_TYPE_*` constants.
     */
    private var placeType: String = AD_TYPE_IN_APP_BOTTOM
    private var adKeyMap: Map<String, String> = mapOf()
    /**
     * Read once on first use; later changes to the invite code are not seen by this view.
     */
    private val userInviteCode by lazy { UserContext.userInviteCode }
    private val isPerformer by lazy { userInviteCode.isMomentoPerformer() }
    private fun isPlaceTypeDrawer() =
        placeType in listOf(AD_TYPE_DRAWER_MIDDLE, AD_TYPE_DRAWER_MIDDLE_SECOND)

    /**
     * Each network gets a timeout, after which the mediation moves on to the next network.
     */
    private var timeoutMap = hashMapOf<String, Long>()
    /**
     * Per-network flag, set to true when that network times out and cleared on each new run.
     */
    private var timeoutStatusMap = hashMapOf<String, Boolean>()
    private val timeOutHandler = Handler(Looper.getMainLooper())
    /**
     * Fires when the network in adState takes too long: records the timeout, tears down only that
     * network's view, then moves on to the next entry in the order list. An adState not listed
     * below has nothing torn down but still advances.
     */
    private val timeOutRunnable = Runnable {
        setTimeoutStatus(adState, true)
        stopTrace("Timeout")
        MediationAdsBannerTracking.trackAboutTimeout(adState, placeType, getUnitId(adState))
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
        // Advance before loading so the timed-out network is not retried in this run.
        currentAdNetworkIdx++
        loadMediationAdsBanner()
    }
    private var adTrace: Trace? = null

    constructor(context: Context): super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?): super(context, attrs) {
        init(context)
    }

    /**
     * Adaptive anchored banner width in dp, for the current orientation. Example: 1080 px at
     * density 2.75 gives 392 dp (392.7 truncated).
     */
    private fun getAdMobBannerSize(): AdSize {
        val display = context.windowManager.defaultDisplay
        val outMetrics = DisplayMetrics()
        display.getMetrics(outMetrics)
        val density = outMetrics.density
        var adWidthPixels = width.toFloat()
        // width is 0 until this view has been laid out, so fall back to the full screen width.
        if (adWidthPixels == 0f) {
            adWidthPixels = outMetrics.widthPixels.toFloat()
        }
        val adWidth = (adWidthPixels / density).toInt()
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, adWidth)
    }

    private fun init(context: Context) {
        // With attachToRoot true, inflate returns the root, so viewContent is this view itself and
        // the cast always holds.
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
            placeType: String = AD_TYPE_IN_APP_BOTTOM
    ) {
        // Set before anything loads so restartMediation() ignores calls made during this run.
        mediationState = MediationState.InProgress
        mIsLockScreen = isLockScreen
        this.adKeyMap = unitIds
        this.placeType = placeType

        // The order list and both timeout maps must be ready before loadMediationAdsBanner() below
        // reads them.
        initAdNetworkOrderList(isLockScreen)

        initTimeoutMap(placeType)
        initTimeoutStatusMap()

        // The Facebook view is created only when a unit id is given; without one it stays null and
        // the mediation skips FACEBOOK.
        unitIds["FACEBOOK"]?.let {
            // 페이스북 광고 SDK 초기화
            if (!AudienceNetworkAds.isInitialized(context)) {
                if (DebugManagerUtils.isDebug()) {
                    AdSettings.turnOnSDKDebugger(context)
                    AdSettings.addTestDevice("ad4150e5-4bac-4c78-9e8a-a6703a5fc3b5")
                    AdSettings.setTestMode(true)
                }
                AudienceNetworkAds
                        .buildInitSettings(context)
                        .initialize()
            }
            viewFacebookBanner = AdView(context, it, com.facebook.ads.AdSize.BANNER_HEIGHT_50) // 페이스북 광고뷰 초기화
        }

        // Like Facebook, the AdMob view exists only when a unit id is given. Its size is fixed
        // here, so a banner not yet laid out gets the screen width.
        unitIds["ADMOB"]?.let {
            viewAdMobBanner = com.google.android.gms.ads.AdView(context) // AdMob 광고뷰 초기화
            viewAdMobBanner?.setAdSize(getAdMobBannerSize())
            viewAdMobBanner?.setAdUnitId(it)
        }

        // Starts the chain; each failure or timeout calls back into loadMediationAdsBanner() with
        // the next index.
        loadMediationAdsBanner()
    }

    fun pause() {
        // Forwarded only while AdMob is the network shown; other networks get no pause or resume.
        if (currentAdNetwork == "ADMOB") {
            viewAdMobBanner?.pause()
        }
    }

    fun restartMediation() {
        // Nothing to restart before the first start or while a load is still running
        if (mediationState in listOf(MediationState.NotStarted, MediationState.InProgress)) {
            return
        }
        // Timeout flags and the index are reset so the whole order list is tried again from the
        // top. The order list, unit ids and timeouts from the last setMediationAdsBannerView()
        // call are reused.
        initTimeoutStatusMap()
        currentAdNetworkIdx = 0
        currentAdNetwork = "DEFAULT"
        mediationState = MediationState.InProgress
        loadMediationAdsBanner()
    }

    fun resume() {
        if (currentAdNetwork == "ADMOB") {
            viewAdMobBanner?.resume()
        }
    }

    /**
     * Tears down every network's view, whether or not it was used. Exelbid and AppLovin views only
     * have their children removed.
     */
    fun destroy() {
        viewAdMobBanner?.destroy()
        viewFacebookBanner?.destroy()
        viewMomentoBanner?.destroy()
        viewMomentoLargeBanner?.destroy()
        viewMomentoNativeBanner?.destroy()
        viewMomentoNative50Banner?.destroy()
        viewMomentoNativeLowBanner?.destroy()
        viewMomentoNativeLow50Banner?.destroy()
        mAdlibManager?.destroyAdsContainer()
        mAdlibManager?.onDestroy(context)
        mAdPieView?.destroy()
        mAdPieLargeView?.destroy()
        mAdPieNativeAd?.destroy()
        mAdPieNative50Ad?.destroy()
        viewCaulyBanner?.destroy()
        viewCaulyLargeBanner?.destroy()
        viewExelbidBanner?.removeAllViews()
        viewExelbidOBanner?.removeAllViews()
        viewExelbidO50Banner?.removeAllViews()
        applovinMaxNative?.removeAllViews()
        applovinMaxNative50?.removeAllViews()
        destroyBizboard()
    }

    private fun loadMediationAdsBanner() {
        // Every entry has been tried, or the order list is empty. The Failed state lets
        // restartMediation() run again.
        if (currentAdNetworkIdx >= adNetworkOrderList.size) {
            DebugManagerUtils.showAdNetworkView(context, this, "DEFAULT, All Failed")
            MediationAdsBannerTracking.trackAboutAllFail(placeType)
            mediationState = MediationState.Failed
            return
        }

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
                    currentAdNetworkIdx++
                    loadMediationAdsBanner()
                    return
                }

                loadFacebookAds()
                return
            }
            "CAULY" -> {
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
        // Only names not handled above reach this point and fall back to a house ad. When such a
        // name is the last entry, the run is also tracked as all failed.
        if (currentAdNetworkIdx == adNetworkOrderList.lastIndex) MediationAdsBannerTracking.trackAboutAllFail(
            placeType
        )
        loadHouse(selectedAdState)
    }

    companion object {
        const val AD_TYPE_HOME_BOTTOM = "AD_TYPE_HOME_BOTTOM"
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
