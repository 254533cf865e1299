package com.dalrenex.timetable2.v2.ads

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.applovin.impl.sdk.nativeAd.AppLovinMediaView
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.nativeAds.MaxNativeAdListener
import com.applovin.mediation.nativeAds.MaxNativeAdLoader
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder
import com.gomfactory.adpie.sdk.NativeAd
import com.gomfactory.adpie.sdk.nativeads.NativeAdData
import com.gomfactory.adpie.sdk.nativeads.NativeAdView
import com.gomfactory.adpie.sdk.util.ReportUtil
import com.dalrenex.timetable2.R
import com.dalrenex.timetable2.tracking.MediationAdsBannerTracking
import com.dalrenex.timetable2.util.CommonUtils
import com.dalrenex.timetable2.v2.lockscreen.v2.util.WebAppSelector
import com.dalrenex.timetable2.v2.utils.GlideUtil

import org.jetbrains.anko.backgroundColor

/**
 * Banner container that tries ad networks one at a time, moving to the next one whenever the
 * current one fails.
 */
class MediationAdsBannerView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    private var viewContent: FrameLayout? = null

    private var applovinMaxNative: MaxNativeAdView? = null
    private var applovinMaxLoader: MaxNativeAdLoader? = null

    private var mAdPieNative50Ad: NativeAd? = null
    private var mAdPieNative50View: View? = null

    private var applovinMaxAd: MaxAd? = null

    /**
     * Holds the network whose request is in flight, or "DEFAULT" once a result has been accepted.
     * Callbacks from any other network are treated as stale.
     */
    private var adState = "DEFAULT"
    private var currentAdNetwork = "DEFAULT"

    // index of the ad network currently being tried
    private var currentAdNetworkIdx = 0

    private var placeType = "AD_TYPE_IN_APP_BOTTOM"

    private fun loadAdPieNative50Ads() {
        val unitId = getUnitId("ADPIE_N_50")
        MediationAdsBannerTracking.trackAboutRequest("ADPIE_N_50", placeType, unitId)

        // The NativeAd and its listener are built only once, so the unitId captured by the
        // listener is the one from the first call.
        if (mAdPieNative50Ad == null) {
            mAdPieNative50Ad = NativeAd(context, unitId, null).apply {
                setSkipDownload(true)
            }
            mAdPieNative50Ad?.setAdListener(object : NativeAd.AdListener {
                override fun onAdLoaded(ad: NativeAdView?) {
                    if (ad == null) {
                        // A null ad goes through the failure path, so the next network is still
                        // tried.
                        onAdFailedToLoad(99199); return
                    }

                    mAdPieNative50View = LayoutInflater.from(context)
                        .inflate(R.layout.view_native_50_banner, null)
                    // The height is fixed at 50dp, so at a density of 3.0 the banner is 150 px
                    // tall.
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
                    // Nothing is bound once the hosting Activity is destroyed or finishing, and
                    // the image loads never start.
                    if (context is Activity && ((context as Activity).isDestroyed || (context as Activity).isFinishing)) { return }

                    try {
                        GlideUtil.loadImage(context, url = nativeAdData?.mainImageUrl, imageView = mImage)
                        GlideUtil.loadImage(context, url = nativeAdData?.iconImageUrl, imageView = mIcon)
                    }
                    catch (e: Exception) {
                        e.printStackTrace()
                        // An image load error drops this result without moving on to the next
                        // network.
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
                        WebAppSelector.startWebApp(context, Uri.parse(nativeAdData?.link))
                        ReportUtil.sendReport(
                            "NATIVE_CLICK_TAG",
                            nativeAdData?.trackingClkUrls
                        )
                        onAdClicked()
                    }

                    // This is recorded before the timeout and state checks, so it changes even for
                    // a result that is then dropped.
                    currentAdNetwork = "ADPIE_N_50"

                    // If this network's timeout is already marked, the late result only clears the
                    // mark and is ignored.
                    if (isTimeoutStatus("ADPIE_N_50")) {
                        setTimeoutStatus("ADPIE_N_50", false)
                        return
                    }

                    // The timer and trace stop before the state check, so a stale result still
                    // ends them.
                    stopTimeout()
                    stopTrace("Success")

                    // This request is no longer the active one, so its view is never attached.
                    if (adState != "ADPIE_N_50") {
                        MediationAdsBannerTracking.trackAboutNotMatchLoad("ADPIE_N_50", placeType, unitId)
                        return
                    }
                    adState = "DEFAULT"

                    MediationAdsBannerTracking.trackAboutImpression("ADPIE_N_50", placeType, unitId)

                    // The previous network's view is removed first, so only one ad shows at a
                    // time.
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

        // adState is set before startTimeout and loadAd, so a callback that arrives at once still
        // matches.
        adState = "ADPIE_N_50"

        startTimeout("ADPIE_N_50")
        startTrace("ADPIE_N_50")

        mAdPieNative50Ad?.loadAd()
    }

    private fun loadApplovinMaxNative() {
        val unitId = getUnitId("APPLOVIN_MAX_N")
        MediationAdsBannerTracking.trackAboutRequest("APPLOVIN_MAX_N", placeType, unitId)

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
        if (applovinMaxLoader == null) {
            // The loader keeps the unitId from its first creation, and its listener is attached
            // only once.
            applovinMaxLoader = MaxNativeAdLoader(unitId, context).apply {
                setNativeAdListener(object : MaxNativeAdListener() {
                    override fun onNativeAdLoaded(adView: MaxNativeAdView?, ad: MaxAd) {
                        // The previously kept MaxAd is destroyed before the new one replaces it,
                        // so only the latest ad is held.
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

                        // This walks a fixed child layout inside the media view. Any mismatch is
                        // caught and ignored, and the ad is still shown.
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
                                                        // Resources.getColor with a theme argument exists
                                                        // only from API 23.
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
                        // onLoadSuccess runs only when the bound ad view exists.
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

        // A request is made only when both the view and the loader exist. Otherwise adState and
        // the timeout are left untouched.
        applovinMaxNative?.let {
            applovinMaxLoader?.let { loader ->
                adState = "APPLOVIN_MAX_N"

                startTimeout("APPLOVIN_MAX_N")
                startTrace("APPLOVIN_MAX_N")

                loader.loadAd(it)
            }
        }
    }

    companion object

}
