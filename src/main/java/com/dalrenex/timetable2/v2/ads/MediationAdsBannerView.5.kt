package com.dalrenex.timetable2.v2.ads

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.gomfactory.adpie.sdk.AdView
import com.gomfactory.adpie.sdk.NativeAd
import com.gomfactory.adpie.sdk.nativeads.NativeAdView
import com.gomfactory.adpie.sdk.util.ReportUtil
import com.dalrenex.timetable2.R
import com.dalrenex.timetable2.tracking.MediationAdsBannerTracking
import com.dalrenex.timetable2.util.CommonUtils
import com.dalrenex.timetable2.v2.lockscreen.v2.util.WebAppSelector
import com.dalrenex.timetable2.v2.utils.GlideUtil

/**
 * This is a banner that tries ad networks one at a time, tracked by currentAdNetworkIdx. The first
 * network that loads fills viewContent, and each failure moves on to the next index.
 */
class MediationAdsBannerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var currentAdNetworkIdx = 0
    private var viewContent: FrameLayout? = null
    private var mAdPieView: AdView? = null
    private var mAdPieLargeView: AdView? = null
    private var mAdPieNativeAd: NativeAd? = null
    private var mAdPieNativeView: View? = null

    companion object {
        const val AD_STATE_DEFAULT = "DEFAULT"
        const val AD_STATE_ADPIE = "ADPIE"
        const val AD_STATE_ADPIE_L = "ADPIE_L"
        const val AD_STATE_ADPIE_N = "ADPIE_N"
    }

    /**
     * currentAdNetwork is the last network that returned an ad. adState is the network whose
     * request is pending, or DEFAULT when none is pending.
     */
    private var currentAdNetwork = AD_STATE_DEFAULT
    private var adState = AD_STATE_DEFAULT
    var placeType = "AD_TYPE_IN_APP_BOTTOM"


    private fun loadAdPieAds() {
        val unitId = getUnitId(AD_STATE_ADPIE)
        MediationAdsBannerTracking.trackAboutRequest(AD_STATE_ADPIE, placeType, unitId)
        // The AdView and its listener are built only once. Later calls reuse them and just reload,
        // so the listener keeps the unitId from the first call.
        if (mAdPieView == null) {
            mAdPieView = AdView(context).apply {
                setSlotId(unitId)
            }
            mAdPieView?.apply {
                setScaleUp(true)
            }
            mAdPieView?.setLandingEnabled(false)
            mAdPieView?.setAdListener(object : AdView.AdListener {
                override fun onAdLoaded() {
                    // This is recorded before the timeout and state checks, so it names the last
                    // network that loaded, even if that load is then dropped.
                    currentAdNetwork = AD_STATE_ADPIE
                    // A callback that arrives after this network's timeout has fired only clears
                    // the timeout flag. The banner is then neither shown nor counted as a failure.
                    if (isTimeoutStatus(AD_STATE_ADPIE)) {
                        setTimeoutStatus(AD_STATE_ADPIE, false)
                        return
                    }
                    stopTimeout()
                    stopTrace("Success")
                    // adState names the network whose request is current. A callback from any
                    // other network is tracked as a mismatch and changes nothing on screen.
                    if (adState != AD_STATE_ADPIE) {
                        MediationAdsBannerTracking.trackAboutNotMatchLoad(
                            AD_STATE_ADPIE, placeType, unitId
                        )
                        return
                    }
                    // adState is reset before the view is shown, so a second callback for the same
                    // request counts as a mismatch.
                    adState = AD_STATE_DEFAULT
                    MediationAdsBannerTracking.trackAboutImpression(
                        AD_STATE_ADPIE, placeType, unitId
                    )
                    // Only one ad view is kept in viewContent at any time.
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
                    // On failure this moves to the next network index and calls
                    // loadMediationAdsBanner again.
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
        // adState is set before load() so that any callback from this request, even one delivered
        // at once, matches the current state.
        adState = AD_STATE_ADPIE
        startTimeout(AD_STATE_ADPIE)
        startTrace(AD_STATE_ADPIE)
        mAdPieView?.load()
    }

    private fun loadAdPieLargeAds() {
        val unitId = getUnitId(AD_STATE_ADPIE_L)
        MediationAdsBannerTracking.trackAboutRequest(AD_STATE_ADPIE_L, placeType, unitId)
        if (mAdPieLargeView == null) {
            mAdPieLargeView = AdView(context).apply {
                setSlotId(unitId)
            }
            mAdPieLargeView?.apply {
                setScaleUp(true)
            }
            mAdPieLargeView?.setLandingEnabled(false)
            mAdPieLargeView?.setAdListener(object : AdView.AdListener {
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
                        // A load without a view goes through the normal failure path, so this
                        // network is still left and the next index is tried.
                        onAdFailedToLoad(99199)
                        return
                    }
                    val nativeAdData = nativeAdView.nativeAdData
                    mAdPieNativeView = LayoutInflater.from(context)
                        .inflate(R.layout.view_exelbid_nativebanner, null)
                    // The height is 100dp in pixels. For example, at a density of 2.0 it is 200px.
                    mAdPieNativeView?.layoutParams = FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        CommonUtils.dpToPx(context, 100f).toInt()
                    )
                    val ivMainImage = mAdPieNativeView!!.findViewById<ImageView>(R.id.ivMainImage)
                    val ivIcon = mAdPieNativeView!!.findViewById<ImageView>(R.id.ivIcon)
                    val tvButton = mAdPieNativeView!!.findViewById<TextView>(R.id.tvButton)
                    val tvTitle = mAdPieNativeView!!.findViewById<TextView>(R.id.tvTitle)
                    val tvDescription = mAdPieNativeView!!.findViewById<TextView>(R.id.tvDescription)

                    // Image loading into a destroyed or finishing Activity is not started.
                    // Returning here reports neither success nor failure, so this attempt ends
                    // only through the timeout.
                    if (context is Activity && (context as Activity).isDestroyed) return
                    if (context is Activity && (context as Activity).isFinishing) return

                    // If an image load throws, the attempt also ends only through the timeout,
                    // because stopTimeout is not reached.
                    try {
                        GlideUtil.loadImage(context, url = nativeAdData?.mainImageUrl, imageView = ivMainImage)
                        GlideUtil.loadImage(context, url = nativeAdData?.iconImageUrl, imageView = ivIcon)
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                        return
                    }

                    tvButton.text = nativeAdData?.callToAction.toString()
                    tvTitle.text = nativeAdData?.title.toString()
                    tvDescription.text = nativeAdData?.description.toString()
                    ReportUtil.sendReport(
                        "NATIVE_IMPRESSION_TAG",
                        nativeAdData?.trackingImpUrls
                    )

                    mAdPieNativeView?.setVisibility(VISIBLE);
                    // A tap opens the ad link through WebAppSelector, sends the click tracking
                    // URLs, and then records the click through onAdClicked.
                    mAdPieNativeView?.setOnClickListener { v ->
                        WebAppSelector.startWebApp(context, Uri.parse(nativeAdData?.link));
                        ReportUtil.sendReport(
                            "NATIVE_CLICK_TAG",
                            nativeAdData?.trackingClkUrls
                        );
                        onAdClicked()
                    };

                    // The native view has already been inflated and bound at this point. A dropped
                    // callback below still replaces mAdPieNativeView, but it is not added to
                    // viewContent.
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
        // The order is the same as for the banner networks: state, timeout, trace, then load.
        adState = AD_STATE_ADPIE_N
        startTimeout(AD_STATE_ADPIE_N)
        startTrace(AD_STATE_ADPIE_N)
        mAdPieNativeAd?.loadAd()
    }

}
