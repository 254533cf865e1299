package com.dalrenex.timetable2.v2.lockscreen.v2.ui

import android.os.Handler
import android.view.View
import android.webkit.WebView
import androidx.drawerlayout.widget.DrawerLayout
import com.fsn.cauly.CaulyAdInfoBuilder
import com.fsn.cauly.CaulyAdView
import com.fsn.cauly.CaulyAdViewListener
import com.gomfactory.adpie.sdk.NativeAd
import com.google.firebase.perf.FirebasePerformance
import com.google.firebase.perf.metrics.Trace
import com.dalrenex.timetable2.R
import com.dalrenex.timetable2.tracking.AdInfoTracking
import com.dalrenex.timetable2.util.CommonUtils
import com.dalrenex.timetable2.util.SharedPreferencesUtil
import com.dalrenex.timetable2.v2.base.BaseActivity
import com.dalrenex.timetable2.v2.di.annotation.ActivityScoped
import com.dalrenex.timetable2.v2.lockscreen.utils.AdsUtils
import com.dalrenex.timetable2.v2.lockscreen.v2.ADCustomError
import com.dalrenex.timetable2.v2.lockscreen.v2.ADTracking
import com.dalrenex.timetable2.v2.lockscreen.v2.adview.CustomCaulyView

@ActivityScoped
class LockScreenActivityV2 : BaseActivity(), LockScreenActContract.View, LockScreenActCashContract.View, LockScreenActAdContract.View, DrawerLayout.DrawerListener {
    internal var mADState: AdsUtils.ADState? = null
    private var mAdPieNativeAd: NativeAd? = null
    private var mCaulyAdView: CustomCaulyView? = null
    private var mCaulyTimeoutTrace: Trace? = null
    internal var mADPIE_NTimeoutTrace: Trace? = null
    internal var adReqTimeoutHandler: Handler? = null
    internal var adADPIE_NTimeoutRunnable: Runnable? = null
    private var adCAULYTimeoutRunnable: Runnable? = null
    // Set when a CAULY request timed out, so its late callback is ignored once
    private var isTimeoutCauly = false

    private inner class AdPieNativeListener internal constructor(private val adPieTrace: Trace?) : NativeAd.AdListener {
        override fun onParseWebView(webView: WebView?, baseUrl: String?) {
            webView?.let {
                it.settings.apply {
                    loadWithOverviewMode = true
                    displayZoomControls = false
                    setSupportZoom(true)
                }
            }
        }

        override fun onRendered() {
            adPieTrace?.putAttribute("Result", "Load")
            adPieTrace?.stop()
            // The timeout trace is stopped and nulled on the first result so a later callback or
            // the timeout path cannot stop it a second time.
            mADPIE_NTimeoutTrace?.putAttribute("Result", "load")
            mADPIE_NTimeoutTrace?.stop()
            mADPIE_NTimeoutTrace = null
            // Cancels the pending timeout so it cannot advance the waterfall after this result has
            // already been handled.
            adReqTimeoutHandler?.removeCallbacks(adADPIE_NTimeoutRunnable)
            // A render that arrives after the state left ADPIE_N is tracked as a mismatch and
            // dropped, so it cannot replace whatever ad is now being requested.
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
            // Only a failure that still owns the ADPIE_N state advances to the next ad source;
            // stale failures stop at the mismatch log.
            nextAdLoad()
        }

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

    private fun initADPIE_N() {
        var adpieTrace: Trace? = null
        if (isPerformer) adpieTrace = FirebasePerformance.getInstance().newTrace("ad_perf_ADPIE_N")
        mADPIE_NTimeoutTrace = if (isPerformer) FirebasePerformance.getInstance().newTrace("ad_perf_timeout_ADPIE_N") else null

        // The native ad object and its listener are created once and reused; the listener keeps
        // the trace from the first call, so later requests start a new trace the listener never
        // stops.
        if (mAdPieNativeAd == null) {
            mAdPieNativeAd = NativeAd(this, getString(R.string.adpie_native_key), null).apply {
                setSkipDownload(true)
                setAdListener(AdPieNativeListener(adpieTrace))
            }
        }

        // State is set before loadAd so that a synchronous callback already sees ADPIE_N and is
        // not treated as a mismatch.
        mADState = AdsUtils.ADState.ADPIE_N
        adpieTrace?.start()
        mADPIE_NTimeoutTrace?.start()
        val adTimeout = adPresenter.getSSPTimeout("ADPIE_N")
        addLog("ad_req_ADPIE_N_Timer_Start $adTimeout")
        // Any earlier ADPIE_N timer is removed first so only one timeout is ever pending for this
        // source.
        adReqTimeoutHandler?.removeCallbacks(adADPIE_NTimeoutRunnable)
        adReqTimeoutHandler?.postDelayed(adADPIE_NTimeoutRunnable, adTimeout.toLong())
        ADTracking.adRequestBegin("ADPIE_N", adPresenter.bottomAdOrder, adPresenter.isActivityVisible)
        mAdPieNativeAd?.loadAd()
        addLog("ad_request_ADPIE_N")
    }

    private fun initCAULY() {
        // With the screen off no CAULY request is made; the begin and fail events are still
        // recorded as a pair so the funnel stays balanced, and the waterfall moves on.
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
        // The previous CAULY view is torn down before a new request, which leaves mCaulyAdView
        // null so the block below rebuilds the view.
        destroyCAULY()
        var caulyTrace: Trace? = null
        if (isPerformer) caulyTrace = FirebasePerformance.getInstance().newTrace("ad_perf_CAULY")
        mCaulyTimeoutTrace = if (isPerformer) FirebasePerformance.getInstance().newTrace("ad_perf_timeout_CAULY") else null

        if (mCaulyAdView == null) {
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
                    // A flagged timeout swallows exactly one late callback (load or fail) and
                    // clears the flag, so the next real response is handled normally.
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
                    // The state may have moved on to another SDK (e.g. after a timeout advanced
                    // the waterfall); a late load is then only tracked and never shown or counted.
                    if (mADState != AdsUtils.ADState.CAULY) {
                        addLog("ad_not_match_CAULY_load")
                        ADTracking.adNotMatchedLoad("CAULY", adPresenter.bottomAdOrder, adPresenter.isActivityVisible)
                        return
                    }
                    mADState = AdsUtils.ADState.IDLE
                    ADTracking.adResLoad("CAULY", adPresenter.bottomAdOrder, adPresenter.isActivityVisible)
                    // Only this admin/Pie check gates the counter here, unlike ADPIE_N which uses
                    // isPerformer.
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
                    // The numeric code is only mapped to a readable label for the log; unknown
                    // codes are logged raw.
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
                    // A failed CAULY view is destroyed before moving on so it cannot keep
                    // auto-reloading behind the next source.
                    destroyCAULY()
                    nextAdLoad()
                }
            })
            // CAULY state is only set when a new view is built; the listener closes over this
            // call's caulyTrace.
            mADState = AdsUtils.ADState.CAULY
            // Adding the view to the layout is what triggers the CAULY request; no explicit load
            // call follows.
            addAdBannerView(mCaulyAdView as View)
        }

        caulyTrace?.start()
        mCaulyTimeoutTrace?.start()
        val adTimeout = adPresenter.getSSPTimeout("CAULY")
        addLog("ad_req_CAULY_Timer_Start $adTimeout")
        // Replaces any pending CAULY timer so a single timeout covers this request.
        adReqTimeoutHandler?.removeCallbacks(adCAULYTimeoutRunnable)
        adReqTimeoutHandler?.postDelayed(adCAULYTimeoutRunnable, adTimeout.toLong())
        ADTracking.adRequestBegin("CAULY", adPresenter.bottomAdOrder, adPresenter.isActivityVisible)
        addLog("ad_request_CAULY")
    }

}
