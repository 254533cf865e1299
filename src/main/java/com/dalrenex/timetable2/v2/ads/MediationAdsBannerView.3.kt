package com.dalrenex.timetable2.v2.ads

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import com.fsn.cauly.CaulyAdInfo
import com.fsn.cauly.CaulyAdInfoBuilder
import com.fsn.cauly.CaulyAdView
import com.fsn.cauly.CaulyAdViewListener
import com.veldatra.services.common.MomentoError
import com.veldatra.services.nativead.common.OnAdNativeListener
import com.dalrenex.timetable2.tracking.MediationAdsBannerTracking
import com.dalrenex.timetable2.util.SharedPreferencesUtil
import com.dalrenex.timetable2.v2.lockscreen.v2.adview.CustomCaulyView
import com.dalrenex.timetable2.v2.lockscreen.v2.adview.MomentoNative50View
import com.dalrenex.timetable2.v2.lockscreen.v2.adview.MomentoNativeView

/**
 * Banner that tries ad networks one at a time. Each loader stores its network name in adState, and
 * only a callback whose name still equals adState shows the ad or moves on after a failure.
 */
class MediationAdsBannerView @JvmOverloads constructor(
    context: Context
) : FrameLayout(context) {
    /**
     * The 50 and Low50 requests keep separate fields, so each listener adds or destroys only the
     * view it created.
     */
    private var viewMomentoNative50Banner: com.dalrenex.timetable2.v2.lockscreen.v2.adview.MomentoNative50View? = null
    private var viewMomentoNativeLow50Banner: com.dalrenex.timetable2.v2.lockscreen.v2.adview.MomentoNative50View? = null
    private var viewMomentoNativeLowBanner: com.dalrenex.timetable2.v2.lockscreen.v2.adview.MomentoNativeView? = null
    private var viewCaulyBanner: CustomCaulyView? = null

    private var viewContent: FrameLayout? = null

    /**
     * Only grows in the shown code, once per failed request, before loadMediationAdsBanner runs
     * again.
     */
    private var currentAdNetworkIdx = 0

    /**
     * Set at the top of every success callback, even a late or stale one, so it names the last
     * network that answered.
     */
    private var currentAdNetwork = "DEFAULT"
    private var adState                 = "DEFAULT"
    private var placeType    = "AD_TYPE_IN_APP_BOTTOM"

    companion object

    private fun loadMomentoNative50Ads() {
        val key = getUnitId("MOMENTO_N_50")
        MediationAdsBannerTracking.trackAboutRequest("MOMENTO_N_50", placeType, key)

        viewMomentoNative50Banner = com.dalrenex.timetable2.v2.lockscreen.v2.adview.MomentoNative50View(context, key,
            object : OnAdNativeListener {
                override fun onShow() {}
                override fun onLoaded() {
                    // Recorded before the timeout check, so a response that arrives after the
                    // timeout still updates it.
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
                            // Resetting adState makes any second callback from this request take
                            // the not-match branch.
                            adState = "DEFAULT"//컨텐츠 로드 성공

                            MediationAdsBannerTracking.trackAboutImpression("MOMENTO_N_50", placeType, key)

                            // Clears the previous banner so only one ad stays in the container.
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

                    when(adState){
                        "MOMENTO_N_50" -> {
                            // adState goes back to DEFAULT before the retry. The next loader then
                            // sets its own name, and a late callback from this view is only
                            // tracked.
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
        // adState has to be set before loadAd. Otherwise a callback that fires right away would
        // miss the match and be tracked as not-match.
        adState = "MOMENTO_N_50"
        startTimeout(adState)
        startTrace(adState)
        viewMomentoNative50Banner?.loadAd()
    }

    private fun loadMomentoNativeLowAds() {
        val key = getUnitId("MOMENTO_N_LOW")
        MediationAdsBannerTracking.trackAboutRequest("MOMENTO_N_LOW", placeType, key)

        viewMomentoNativeLowBanner = com.dalrenex.timetable2.v2.lockscreen.v2.adview.MomentoNativeView(context, key,
            object : OnAdNativeListener {
                override fun onShow() {}
                override fun onLoaded() {
                    currentAdNetwork = "MOMENTO_N_LOW"

                    // A response after the timeout only clears the timeout flag and leaves adState
                    // and the view untouched.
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
                    // A failure after the timeout only clears the flag. Moving to the next network
                    // is left to the timeout path, so it never happens twice.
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
    private fun loadMomentoNativeLow50Ads() {
        val key = getUnitId("MOMENTO_N_LOW_50")
        MediationAdsBannerTracking.trackAboutRequest("MOMENTO_N_LOW_50", placeType, key)

        viewMomentoNativeLow50Banner = com.dalrenex.timetable2.v2.lockscreen.v2.adview.MomentoNative50View(context, key,
            object : OnAdNativeListener {
                override fun onShow() {}
                override fun onLoaded() {
                    currentAdNetwork = "MOMENTO_N_LOW_50"
                    // A response after the timeout only clears the timeout flag.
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
                    // A failure after the timeout only clears the flag and does not advance the
                    // index.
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

    private fun loadCaulyAds() {
        viewCaulyBanner = CustomCaulyView(context)
        val key = getUnitId("CAULY")
        MediationAdsBannerTracking.trackAboutRequest("CAULY", placeType, key)

        val adInfo = CaulyAdInfoBuilder(key).let {
            it.effect("None")
            it.enableLock(true)
            // Uses the stored refresh time, or 60 when none is saved.
            it.reloadInterval(SharedPreferencesUtil.getIntSharedPreference(context, SharedPreferencesUtil.SHARED_KEY_AD_REFRESH_TIME, 60))
            it.dynamicReloadInterval(false)
            it.bannerHeight("Fixed")
            // Matches the fixed banner height set above.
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

                // A response for a request that is no longer current is only tracked.
                when (adState) {
                    "CAULY" -> {
                        adState = "DEFAULT"//컨텐츠 로드 성공

                        MediationAdsBannerTracking.trackAboutImpression("CAULY", placeType, key)

                        // The Cauly view was already added when the request began, so success only
                        // records the result.
                        onLoadSuccess()
                    }
                    else -> {
                        MediationAdsBannerTracking.trackAboutNotMatchLoad("CAULY", placeType, key)
                    }
                }
            }

            override fun onFailedToReceiveAd(adView: CaulyAdView?, errorCode: Int, errorString: String?) {
                // Runs before the timeout check, so the view is destroyed even when the failure
                // arrives late.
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
                        // Moves past Cauly before reloading, so the retry does not pick the same
                        // entry.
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
        viewCaulyBanner?.setClickListener {
            MediationAdsBannerTracking.trackAboutClicked("CAULY", placeType, key)
        }

        // adState is set before the view is attached, so a callback that follows the attach
        // matches it.
        adState = "CAULY"
        startTimeout(adState)
        startTrace(adState)
        // Unlike the Momento views, this view is attached at request time and has no loadAd call.
        // It stays in the container even if the request fails.
        viewContent?.addView(viewCaulyBanner)
    }
}
