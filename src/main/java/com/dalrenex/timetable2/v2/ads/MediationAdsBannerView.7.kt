package com.dalrenex.timetable2.v2.ads

import android.content.Context
import android.os.Build
import android.text.TextUtils
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import com.applovin.impl.sdk.nativeAd.AppLovinMediaView
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.nativeAds.MaxNativeAdListener
import com.applovin.mediation.nativeAds.MaxNativeAdLoader
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder
import com.bumptech.glide.request.RequestOptions
import com.igaworks.ssp.SSPErrorCode
import com.igaworks.ssp.part.nativead.listener.INativeAdEventCallbackListener
import com.dalrenex.timetable2.R
import com.dalrenex.timetable2.tracking.MediationAdsBannerTracking
import com.dalrenex.timetable2.util.SharedPreferencesUtil
import com.dalrenex.timetable2.v2.lockscreen.v2.adview.BizBoardBannerView
import com.dalrenex.timetable2.v2.utils.GlideUtil
import org.jetbrains.anko.backgroundColor

/**
 * Shows one banner by trying ad networks in turn. When a network fails or has nothing to show,
 * currentAdNetworkIdx advances by one and loadMediationAdsBanner() tries the next network.
 */
class MediationAdsBannerView @JvmOverloads constructor(
    private val myContext: Context,
    attrs: AttributeSet? = null
) : FrameLayout(myContext, attrs) {

    private var viewContent: FrameLayout? = null
    private var ivBannerDefault: ImageView? = null

    private var applovinMaxNative50: MaxNativeAdView? = null
    private var applovinMaxAd50: MaxAd? = null
    private var applovinMaxLoader50: MaxNativeAdLoader? = null

    private var bizBoardClickWrapperView: AdClickWrapperView? = null
    private var bizBoardBannerView: BizBoardBannerView? = null

    /** 접근 가능한 광고 수순을 결정한다.
     * 원하는 광고가 로드 실패할 경우 index를 하나씩 증가시켜 다음 광고를 로드한다. */
    private var currentAdNetworkIdx = 0

    private var currentAdNetwork = MEDIATION_ADS_DEFAULT
    /**
     * Holds the network whose request is still pending, and returns to MEDIATION_ADS_DEFAULT once
     * its callback is handled. A callback from any other network is tracked as a mismatch and then
     * dropped.
     */
    private var adState = MEDIATION_ADS_DEFAULT
    private var placeType = AD_TYPE_IN_APP_BOTTOM

    private fun loadApplovinMaxNative50() {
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
            // The loader and its listener are created only once. Later calls reuse them, so the
            // tracking here always uses the unitId captured on the first call.
            applovinMaxLoader50?.setNativeAdListener(object : MaxNativeAdListener() {
                override fun onNativeAdLoaded(nativeAdView: MaxNativeAdView?, ad: MaxAd) {
                    // Destroys the previously held ad before keeping the new one, so only one
                    // MaxAd stays alive per loader.
                    if (applovinMaxAd50 != null && applovinMaxLoader50 != null) {
                        applovinMaxLoader50?.destroy(applovinMaxAd50)
                    }
                    applovinMaxAd50 = ad
                    // Set before the timeout check, so a load that arrives after its timeout still
                    // updates currentAdNetwork even though it is not shown.
                    currentAdNetwork = MEDIATION_ADS_APPLOVIN_MAX_N_50

                    // If the timeout for this network has already fired, the late result only
                    // clears that flag. It does not stop the trace, does not track anything, and
                    // does not display.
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

                    // Assumes a fixed hierarchy inside the media view: AppLovinMediaView, then
                    // RelativeLayout, then ImageView. It sets the image to WRAP_CONTENT width with
                    // a white background. If a cast fails or a child is missing, the exception is
                    // caught and logged, and the ad is still shown without the adjustment.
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
                            // getColor(int, Theme) exists only from API 23 (M). Below that, the
                            // image background is left unchanged.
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
                    // Moves on to the next network only after a matched, non-timed-out failure.
                    // Late or mismatched failures never advance the index.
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

        // adState must be set before loadAd so that the callback recognises its own request.
        if (applovinMaxNative50 != null && applovinMaxLoader50 != null) {
            adState = MEDIATION_ADS_APPLOVIN_MAX_N_50
            startTimeout(MEDIATION_ADS_APPLOVIN_MAX_N_50)
            startTrace(MEDIATION_ADS_APPLOVIN_MAX_N_50)
            applovinMaxLoader50?.loadAd(applovinMaxNative50)
        }
    }

    private fun loadBizboard() {
        val unitId = getUnitId(MEDIATION_ADS_BIZBOARD)
        // The BizBoard view, its wrapper and their callbacks are built once and reused. Their
        // tracking keeps the unitId from the first call.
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

                    // Tears down the failed BizBoard view before advancing, so the next attempt
                    // starts from a fresh state.
                    destroyBizboard()
                    MediationAdsBannerTracking.trackAboutFailure(
                        MEDIATION_ADS_BIZBOARD,
                        placeType,
                        unitId
                    )
                    currentAdNetworkIdx += 1
                    loadMediationAdsBanner()
                }

                // Left empty: impressions are tracked on load success, and clicks are tracked
                // through AdClickWrapperView.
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

        bizBoardClickWrapperView?.let { wrapperView ->
            if (bizBoardBannerView != null) {
                adState = MEDIATION_ADS_BIZBOARD
                startTimeout(MEDIATION_ADS_BIZBOARD)
                startTrace(MEDIATION_ADS_BIZBOARD)
                // The wrapper replaces the current content before loadAd, so the BizBoard view is
                // already attached when its result arrives. The request is tracked after loadAd,
                // whereas AppLovin tracks it before loading.
                viewContent?.removeAllViews()
                viewContent?.addView(wrapperView)
                bizBoardBannerView?.loadAd()
                MediationAdsBannerTracking.trackAboutRequest(
                    MEDIATION_ADS_BIZBOARD,
                    placeType,
                    unitId
                )
            }
        }
    }

    /**
     * MEDIATION_ADS_DEFAULT shows the bundled R.drawable.banner_default and is never skipped. Any
     * other house network uses the image URL and click link stored for the current placement.
     * Tracking passes adNetwork in place of a unit id.
     */
    private fun loadHouse(adNetwork: String) {
        val isDefaultNetwork = adNetwork == MEDIATION_ADS_DEFAULT
        // The drawer placement is checked first. Any placement that is not drawer, weather or
        // usage time falls back to the in-app bottom keys. Missing preferences become empty
        // strings.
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

        // Either value being empty skips a non-default house network. For example, a stored image
        // URL with no link moves currentAdNetworkIdx from 2 to 3 and loads the next network
        // without tracking a request.
        if (!isDefaultNetwork && (TextUtils.isEmpty(imageUrl) || TextUtils.isEmpty(clickUrl))) {
            currentAdNetworkIdx += 1
            loadMediationAdsBanner()
        } else {
            MediationAdsBannerTracking.trackAboutRequest(adNetwork, placeType, adNetwork)
            // The click listener is set before the image loads, so the banner is clickable even if
            // loading fails.
            ivBannerDefault?.setOnClickListener {
                loadHouseClick(adNetwork, this, isDefaultNetwork, clickUrl, it)
            }
            if (isDefaultNetwork) {
                GlideUtil.loadImage(context,
                    RequestOptions().fitCenter(),
                    R.drawable.banner_default,
                    onResourceReady = { resource ->
                        ivBannerDefault?.let {
                            it.setImageDrawable(resource)
                            MediationAdsBannerTracking.trackAboutImpression(adNetwork, placeType, adNetwork)
                            onLoadSuccess()
                        }
                    },
                    onLoadFailed = {
                        loadHouseDefaultError(adNetwork, this)
                    }
                )
            } else {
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
                        loadHouseFallbackError(adNetwork, this)
                    })
            }
        }
    }

    companion object {
        private const val AD_TYPE_USAGE_TIME = "AD_TYPE_USAGE_TIME"
        private const val AD_TYPE_IN_APP_BOTTOM = "AD_TYPE_IN_APP_BOTTOM"
        private const val AD_TYPE_WEATHER = "AD_TYPE_WEATHER"

        /**
         * Also the idle value of adState and currentAdNetwork.
         */
        const val MEDIATION_ADS_DEFAULT = "DEFAULT"

        const val MEDIATION_ADS_APPLOVIN_MAX_N_50 = "APPLOVIN_MAX_N_50"

        const val MEDIATION_ADS_BIZBOARD = "BIZBOARD"
    }
}
