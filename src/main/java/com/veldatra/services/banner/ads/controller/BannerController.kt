/*
 * Runs one banner ad request and reports its outcome to OnLoadBannerData. Callers first set the
 * unit id, size, log callback and location, then call loadBanner, which checks its prerequisites
 * and passes the request to RequestAd with its own listener. That listener turns a JSON response
 * into BannerData, stores it, sends debug and main-app log events, and reports success, or maps
 * any failure to an error code. The stored bannerData supplies the request id, dsp and markup for
 * later log events, and stop() sets a flag that silences new loads and late responses.
 */
package com.veldatra.services.banner.ads.controller

import android.os.Bundle

import com.google.gson.JsonObject
import com.veldatra.ads.MomentoAdLocation
import com.veldatra.ads.MomentoLogCallback
import com.veldatra.services.banner.ads.model.BannerData
import com.veldatra.services.banner.common.BannerSize
import com.veldatra.services.common.AdResultListener
import com.veldatra.services.common.MomentoError
import com.veldatra.services.common.RequestAd
import com.veldatra.services.log.ADLog
import com.veldatra.services.properties.BrowserProperties
import com.veldatra.services.properties.ClientProperties

/**
 * Every outcome goes to onLoadBannerData: a missing ad id, unit id or size, a null or unparsable
 * response, or a network failure each produce one loadAdFailed call.
 */
internal class BannerController(private val onLoadBannerData: OnLoadBannerData) {
    private var bannerData: BannerData? = null
    private var bannerSize: BannerSize? = null
    private var unitId: String? = null
    private var logCallback: MomentoLogCallback? = null
    private var location: MomentoAdLocation = MomentoAdLocation.NONE
    /**
     * Set by stop and never cleared, so once true this controller ignores both new loads and
     * responses still in flight.
     */
    private var isStop = false

    private val adResultListener: AdResultListener = object : AdResultListener {
        override fun getResponse(response: JsonObject) {
            try {
                networkResponse(response)
            } catch (e: NullPointerException) {
                e.printStackTrace()
                onLoadBannerData.loadAdFailed(MomentoError.INTERNAL_CODE_RESPONSE_NONE)
            }
        }

        override fun getFailure(error: MomentoError?) {
            // A null error from the request layer is mapped to a network failure code, so the
            // listener always receives a non-null MomentoError.
            if (error != null) {
                onLoadBannerData.loadAdFailed(error)
            } else {
                onLoadBannerData.loadAdFailed(MomentoError.INTERNAL_CODE_NETWORK_FAILED)
            }
        }
    }

    fun setAdSize(adSize: BannerSize?) {
        this.bannerSize = adSize
    }

    fun setUnitId(unitId: String?) {
        this.unitId = unitId
    }

    fun setLogCallback(logCallback: MomentoLogCallback?) {
        this.logCallback = logCallback
    }

    fun setAdLocation(location: MomentoAdLocation) {
        this.location = location
    }

    @Throws(NullPointerException::class)
    private fun networkResponse(response: JsonObject?) {
        ADLog.entered()
        // Checked before parsing, so a response that arrives after stop neither replaces
        // bannerData nor reaches the listener.
        if (isStop) {
            return
        }

        if (response == null) {
            onLoadBannerData.loadAdFailed(MomentoError.INTERNAL_CODE_RESPONSE_NONE)
            return
        }

        val bannerData = BannerData(response, location)
        // Stored before the log calls below, so reportMainApp and any later event read this
        // response's request id and dsp.
        this.bannerData = bannerData

        onDebugEvent("mmt_ad_response", bannerData.toBundle())
        reportMainApp(eventName = "mmt_ad_response", msg = null, uri = null)

        onLoadBannerData.loadAdSuccess(bannerData)
    }

    fun onDebugEvent(eventName: String?, bundle: Bundle?) {
        ADLog.entered()

        // Suffix that tells RTB and mediation banners apart in debug events
        val locationName = when (location) {
            MomentoAdLocation.BANNER -> "_rtb"
            MomentoAdLocation.BANNER_MEDIATION -> "_med"
            else -> null
        }

        // Only timeout events get dsp and request_id added, taken from the last parsed response;
        // both are null if no response has been parsed yet.
        if (eventName == "mmt_ad_timeout") {
            if (bundle != null) {
                bundle.putString("dsp", bannerData?.dsp)
                bundle.putString("request_id", bannerData?.requestId ?: null)
            }
        }

        // Nothing is logged when no log callback has been set.
        logCallback?.onDebugEvent(eventName, bundle, locationName)
    }

    fun reportMainApp(eventName: String, msg: String?, uri: String?) {
        ADLog.entered()

        // A new bundle is built on each call; msg and uri become the error and click_url entries
        // and may be null.
        val bundle = Bundle()
        bundle.putString("request_id", bannerData?.requestId)
        bundle.putString("event_name", eventName)

        // The markup is attached only for impressions, so reportMainApp("mmt_ad_impression", null,
        // null) adds adm while "mmt_ad_response" does not.
        if (eventName == "mmt_ad_impression") {
            bundle.putString("adm", bannerData?.resource)
        }

        bundle.putLong("timestamp", System.currentTimeMillis())

        bundle.putString("browser", BrowserProperties.getTargetBrowser())
        bundle.putString("browser_version", BrowserProperties.getTargetBrowserVersionName())
        bundle.putString("click_url", uri)
        bundle.putString("error", msg)
        bundle.putString("dsp", bannerData?.dsp ?: null)
        bundle.putString("ifa", ClientProperties.getAdId())

        logCallback?.onAdLogging(bundle, "banner")
    }

    fun loadBanner() {
        ADLog.entered()

        if (isStop) {
            return
        }

        // The checks run in a fixed order (ad id, unit id, size) and the first missing value
        // decides the single failure sent; with no ad id and no unit id, only
        // INTERNAL_CODE_NO_GOOGLE_AD_ID is reported.
        if (ClientProperties.getAdId() == null) {
            onLoadBannerData.loadAdFailed(MomentoError.INTERNAL_CODE_NO_GOOGLE_AD_ID)
            return
        }

        if (unitId == null) {
            ADLog.e("can't load because you don't put adUnitId.")
            onLoadBannerData.loadAdFailed(MomentoError.INTERNAL_CODE_NO_INPUT_UNIT_ID)
            return
        }

        if (bannerSize == null) {
            ADLog.e("can't load because you don't put bannerSize.")
            onLoadBannerData.loadAdFailed(MomentoError.INTERNAL_CODE_NO_INPUT_AD_SIZE)
            return
        }

        // The request carries only the unit id and location, and its result returns asynchronously
        // through adResultListener.
        RequestAd.getInstance()
                .execute(
                        unitId,
                        location,
                        adResultListener
                )
    }

    /**
     * There is no way to resume; a stopped controller must be replaced to load again.
     */
    fun stop() {
        isStop = true
    }

    interface OnLoadBannerData {
        fun loadAdSuccess(bannerData: BannerData?)
        fun loadAdFailed(bannerError: MomentoError)
    }
}
