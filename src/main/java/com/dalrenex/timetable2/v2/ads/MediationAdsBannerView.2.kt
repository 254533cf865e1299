package com.dalrenex.timetable2.v2.ads

import android.content.Context
import android.widget.FrameLayout
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.AdView
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.veldatra.services.banner.ads.view.BannerView
import com.veldatra.services.banner.common.BannerListener
import com.veldatra.services.banner.common.BannerSize
import com.veldatra.services.common.MomentoError
import com.veldatra.services.nativead.common.OnAdNativeListener
import com.dalrenex.timetable2.tracking.MediationAdsBannerTracking
import com.dalrenex.timetable2.v2.lockscreen.v2.adview.MomentoNativeView

/**
 * Banner slot that tries ad networks in turn. Each load method shares adState, so only the request
 * that is currently in flight can show an ad or move the chain on.
 */
class MediationAdsBannerView(context: Context) : FrameLayout(context) {

    /**
     * These keys serve as adState values, getUnitId lookups and tracking labels. DEFAULT means no
     * request is pending.
     */
    companion object {
        const val AD_NETWORK_DEFAULT = "DEFAULT" // 기본
        const val AD_NETWORK_ADMOB = "ADMOB" // 광고 네트워크 <- ADMOB
        const val AD_NETWORK_FACEBOOK = "FACEBOOK" // 광고 네트워크 <- FACEBOOK
        const val AD_NETWORK_MOMENTO = "MOMENTO" // 광고 네트워크 <- MOMENTO
        const val AD_NETWORK_MOMENTO_L = "MOMENTO_L" // 광고 네트워크 <- MOMENTO_L
        const val AD_NETWORK_MOMENTO_N = "MOMENTO_N" // 광고 네트워크 <- MOMENTO_N

        const val AD_TYPE_IN_APP_BOTTOM = "AD_TYPE_IN_APP_BOTTOM"
    }

    /**
     * Container for the ad that wins. The AdMob, Facebook and native views are swapped in only on
     * success; Momento banners go in before they load.
     */
    private var viewContent: FrameLayout? = null

    // 광고 네트워크 그룹
    private var adRequest: AdRequest? = null

    private var viewAdMobBanner: com.google.android.gms.ads.AdView? = null
    private var facebookLoadAdsConfig: AdView.AdViewLoadConfig? = null
    private var viewFacebookBanner: AdView? = null
    private var viewMomentoBanner: BannerView? = null
    private var viewMomentoLargeBanner: BannerView? = null
    private var viewMomentoNativeBanner: MomentoNativeView? = null

    // 광고 미디에이션 로직
    private var adState = AD_NETWORK_DEFAULT // 기본
    /**
     * Records which network last reported a load, including late ones that arrive after a timeout.
     */
    private var currentAdNetwork = AD_NETWORK_DEFAULT

    // 애널리틱스 Params
    private var placeType: String = AD_TYPE_IN_APP_BOTTOM

    // 광고 랜더링 관련
    private var currentAdNetworkIdx: Int = 0

    /**
     * The listener is replaced on every call so its callbacks capture this call's unitId.
     */
    private fun loadAdMob() {
        val unitId: String = getUnitId(AD_NETWORK_ADMOB)
        MediationAdsBannerTracking.trackAboutRequest(AD_NETWORK_ADMOB, placeType, unitId)
        viewAdMobBanner?.adListener = object: AdListener() {
            override fun onAdFailedToLoad(adError: LoadAdError) {
                super.onAdFailedToLoad(adError)
                // A callback that arrives after this network's timeout only clears the flag and
                // stops, so a late result never advances the chain a second time.
                if(isTimeoutStatus(AD_NETWORK_ADMOB)) {
                    setTimeoutStatus(AD_NETWORK_ADMOB, false)
                    return
                }
                stopTimeout()
                stopTrace("Fail")
                // adState has moved to another network, so this result is stale. It is tracked but
                // not shown.
                if(adState != AD_NETWORK_ADMOB) {
                    MediationAdsBannerTracking.trackAboutNotMatchFail(AD_NETWORK_ADMOB, placeType, unitId)
                    return
                }
                adState = AD_NETWORK_DEFAULT // 갑자기 애드몹이 실패하면, loadFacebookAds() 등이 호출될 수 있으므로 로직 직전에 초기화
                viewAdMobBanner?.destroy()
                MediationAdsBannerTracking.trackAboutFailure(AD_NETWORK_ADMOB, placeType, unitId)
                // The index is bumped before re-entering the chain so the next pass works from the
                // following position.
                currentAdNetworkIdx++
                loadMediationAdsBanner()
            }

            override fun onAdLoaded() {
                super.onAdLoaded()
                // Set before the timeout check, so even a discarded late load updates
                // currentAdNetwork.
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
                viewContent?.removeAllViews()
                viewContent?.addView(viewAdMobBanner)
                onLoadSuccess()
            }
        }

        // With no adRequest, adState is not set, no timeout starts and nothing is loaded. The
        // chain stays at this position.
        adRequest?.let {
            adState = AD_NETWORK_ADMOB
            startTimeout(AD_NETWORK_ADMOB)
            startTrace(AD_NETWORK_ADMOB)
            viewAdMobBanner?.loadAd(it)
        }
    }

    /**
     * Same flow as AdMob: the banner view is added to viewContent only once onAdLoaded passes both
     * checks.
     */
    private fun loadFacebookAds() {
        val unitId: String = getUnitId(AD_NETWORK_FACEBOOK)
        MediationAdsBannerTracking.trackAboutRequest(AD_NETWORK_FACEBOOK, placeType, unitId)
        viewFacebookBanner?.run {
            // The load config is rebuilt per call so its listener holds this call's unitId.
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

                    // Clicks are tracked whatever adState is. Only load and error results are
                    // gated.
                    override fun onAdClicked(p0: Ad?) {
                        MediationAdsBannerTracking.trackAboutClicked(AD_NETWORK_FACEBOOK, placeType, unitId)
                    }

                    override fun onLoggingImpression(p0: Ad?) {}
                })
                .build()
        }
        // Unlike AdMob, adState and the timeout start whether or not viewFacebookBanner exists.
        adState = AD_NETWORK_FACEBOOK
        startTimeout(AD_NETWORK_FACEBOOK)
        startTrace(AD_NETWORK_FACEBOOK)
        viewFacebookBanner?.loadAd(facebookLoadAdsConfig)
    }

    /**
     * A new BannerView is created on every attempt, so listeners from an earlier attempt stay tied
     * to the old instance.
     */
    private fun loadMomentoAds() {
        viewMomentoBanner = BannerView(context)
        val unitId = getUnitId(AD_NETWORK_MOMENTO)
        viewMomentoBanner?.setUnitId(unitId)
        // 320x50. The large variant uses 320x100 and otherwise follows the same flow.
        viewMomentoBanner?.setSize(BannerSize.BANNER_320_50)
        MediationAdsBannerTracking.trackAboutRequest(AD_NETWORK_MOMENTO, placeType, unitId)
        viewMomentoBanner?.setBannerListener(object : BannerListener {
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
                // No addView here, because the view was attached before loadAd.
                onLoadSuccess()
            }

            override fun onAdShowed() {}
        })
        viewMomentoBanner?.let {
            adState = AD_NETWORK_MOMENTO
            startTimeout(AD_NETWORK_MOMENTO)
            startTrace(AD_NETWORK_MOMENTO)
            // The Momento banner must be in the container before loadAd is called. A success
            // callback therefore only tracks the impression and reports success.
            viewContent?.removeAllViews()
            viewContent?.addView(it)
            it.loadAd()
        }
    }

    /**
     * Copy of loadMomentoAds with its own key, view field and size. Keep both in step when
     * changing the flow.
     */
    private fun loadMomentoLargeAds() {
        viewMomentoLargeBanner = BannerView(context)
        val unitId = getUnitId(AD_NETWORK_MOMENTO_L)
        viewMomentoLargeBanner?.setUnitId(unitId)
        viewMomentoLargeBanner?.setSize(BannerSize.BANNER_320_100)
        MediationAdsBannerTracking.trackAboutRequest(AD_NETWORK_MOMENTO_L, placeType, unitId)
        viewMomentoLargeBanner?.setBannerListener(object : BannerListener {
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
            // Attached before loading, as with the small Momento banner.
            viewContent?.removeAllViews()
            viewContent?.addView(it)
            it.loadAd()
        }
    }

    /**
     * The native view takes the unitId and listener in its constructor. It is added to viewContent
     * only in onLoaded.
     */
    private fun loadMomentoNativeAds() {
        val unitId = getUnitId(AD_NETWORK_MOMENTO_N)
        MediationAdsBannerTracking.trackAboutRequest(AD_NETWORK_MOMENTO_N, placeType, unitId)
        // The view is recreated on every attempt. onFailed destroys the instance current at that
        // moment, which is the one this listener belongs to unless a newer attempt has replaced
        // it.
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
        // adState must be set before loadAd. Otherwise a synchronous callback would see a mismatch
        // and be dropped as stale.
        adState = AD_NETWORK_MOMENTO_N
        startTimeout(AD_NETWORK_MOMENTO_N)
        startTrace(AD_NETWORK_MOMENTO_N)
        viewMomentoNativeBanner?.loadAd()
    }
}
