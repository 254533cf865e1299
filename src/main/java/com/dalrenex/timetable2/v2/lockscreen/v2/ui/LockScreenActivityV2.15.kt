package com.dalrenex.timetable2.v2.lockscreen.v2.ui

import android.net.Uri
import android.os.Handler
import android.view.ViewGroup
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import androidx.drawerlayout.widget.DrawerLayout
import com.coupang.ads.impl.AdListener
import com.coupang.ads.view.banner.AdsBannerView
import com.google.firebase.perf.FirebasePerformance
import com.google.firebase.perf.metrics.Trace
import com.dalrenex.timetable2.R
import com.dalrenex.timetable2.tracking.AdInfoTracking
import com.dalrenex.timetable2.util.CommonUtils
import com.dalrenex.timetable2.util.SharedPreferencesUtil
import com.dalrenex.timetable2.v2.base.BaseActivity
import com.dalrenex.timetable2.v2.di.annotation.ActivityScoped
import com.dalrenex.timetable2.v2.lockscreen.utils.AdsUtils
import com.dalrenex.timetable2.v2.lockscreen.v2.ADTracking
import com.dalrenex.timetable2.v2.lockscreen.v2.util.WebAppSelector

@ActivityScoped
class LockScreenActivityV2 : BaseActivity(), LockScreenActContract.View, LockScreenActCashContract.View,
    LockScreenActAdContract.View, DrawerLayout.DrawerListener {

    private var mCoupangView: WebView? = null
    private var mCoupangTimeoutTrace : Trace? = null

    private var mCoupangAdView: AdsBannerView? = null
    private var mCoupangAdsTimeoutTrace : Trace? = null
    private var isTimeoutCoupang = false
    private var isTimeoutCoupangADS = false

    private var adReqTimeoutHandler: Handler? = null
    private var mADState: AdsUtils.ADState? = null
    private var adCOUPANGAdsTimeoutRunnable : Runnable? = null
    private var adCOUPANGTimeoutRunnable : Runnable? = null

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
        // The WebView and its client are created once and reused. The client reads trace from the
        // first call only, so later requests start a new trace that these callbacks never stop.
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
                    // Every navigation out of the ad page counts as a click; returning true keeps
                    // the ad page in the banner and opens the target through WebAppSelector
                    // instead.
                    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                        setOverlayStatus(true)
                        addLog("ad_click_COUPANG")
                        AdInfoTracking.BottomBanner.click("COUPANG")
                        adPresenter.resetRefreshCount("ad_click_COUPANG")
                        setMomentoClick()

                        WebAppSelector.startWebApp(this@LockScreenActivityV2, Uri.parse(url))
                        return true
                    }

                    // This overload takes over from the String version on newer platform levels;
                    // both must stay in step or clicks are counted differently depending on the
                    // device.
                    override fun shouldOverrideUrlLoading(
                        view: WebView,
                        request: WebResourceRequest?
                    ): Boolean {
                        setOverlayStatus(true)
                        addLog("ad_click_COUPANG")
                        AdInfoTracking.BottomBanner.click("COUPANG")
                        adPresenter.resetRefreshCount("ad_click_COUPANG")
                        setMomentoClick()
                        // A null request or url still counts as a click but opens nothing.
                        request?.url?.let { WebAppSelector.startWebApp(this@LockScreenActivityV2, it) }
                        return true
                    }

                    override fun onPageFinished(view: WebView?, url: String?) {
                        super.onPageFinished(view, url)

                        // A callback that arrives after the timeout runnable fired is swallowed
                        // here and the flag is cleared, so the late result neither stops the
                        // traces nor touches mADState. Only the first late callback is swallowed;
                        // a second one would be handled as a normal result.
                        if (isTimeoutCoupang) {
                            isTimeoutCoupang = false
                            return
                        }
                        trace?.stop()
                        mCoupangTimeoutTrace?.putAttribute("Result", "load")
                        mCoupangTimeoutTrace?.stop()
                        // Nulling the timeout trace after stop keeps a later callback from
                        // stopping the same trace again or overwriting its Result attribute.
                        mCoupangTimeoutTrace = null
                        // Cancelling the pending timeout here keeps it from firing after a
                        // successful load and marking this request as timed out.
                        adReqTimeoutHandler?.removeCallbacks(adCOUPANGTimeoutRunnable)

                        // mADState is set to COUPANG just before the request starts, so a mismatch
                        // here means the waterfall already moved on to another network; the page
                        // is then only tracked, never shown.
                        if (mADState != AdsUtils.ADState.COUPANG) {
                            addLog("ad_not_match_COUPANG_load")
                            ADTracking.adNotMatchedLoad("COUPANG", adPresenter.getBottomAdOrder(), adPresenter.isActivityVisible())
                        } else {
                            // Resetting to IDLE before anything else means a second finish or
                            // error callback for the same request lands in the not-matched branch
                            // instead of adding the banner twice.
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
                            // The failed WebView is torn down before the next network is
                            // requested, so the next one starts with no COUPANG view left over.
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
        // The id is put into the script unquoted, so the string resource must hold a bare numeric
        // value or the script will not run.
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
        // The state must be set before the timeout is armed and the page loaded, because the
        // callbacks compare against it to decide whether the result still belongs to the current
        // request.
        mADState = AdsUtils.ADState.COUPANG
        trace?.start()
        mCoupangTimeoutTrace?.start()

        val adTimeout = adPresenter.getSSPTimeout("COUPANG")
        addLog("ad_req_COUPANG_Timer_Start " + adTimeout)
        // Removing before posting means a repeated init keeps only one pending timeout for this
        // network.
        adReqTimeoutHandler?.removeCallbacks(adCOUPANGTimeoutRunnable)
        adReqTimeoutHandler?.postDelayed(adCOUPANGTimeoutRunnable, adTimeout)

        // loadData is called with no base URL; the page depends on the external script tag loading
        // on its own.
        mCoupangView?.loadData(adCode, "text/html", "UTF8")
        ADTracking.adRequestBegin("COUPANG", adPresenter.getBottomAdOrder(), adPresenter.isActivityVisible())
        addLog("ad_request_COUPANG")
    }


    /**
     * The same flow as initCOUPANG, but using the SDK banner view. A new view is created and
     * attached on every call instead of being reused.
     */
    fun initCOUPANG_ADS() {
        // trace measures the load itself, mCoupangAdsTimeoutTrace records the load result
        val trace: Trace?
        if (isPerformer) {
            // This uses the same trace names as the WebView path, so both networks are reported
            // under one metric.
            trace = FirebasePerformance.getInstance().newTrace("ad_perf_COUPANG")
            mCoupangAdsTimeoutTrace = FirebasePerformance.getInstance().newTrace("ad_perf_timeout_COUPANG")
        } else {
            trace = null
            mCoupangAdsTimeoutTrace = null
        }
        mCoupangAdView = AdsBannerView(this, null, 2)
                .apply {
                    setAdSize(2)
                }
        // The view is attached before any ad has loaded, unlike the WebView path, which attaches
        // only in onPageFinished.
        addAdBannerView(mCoupangAdView)
        mCoupangAdView?.setAdListener(object : AdListener {
                        override fun onAdClicked() {
                            setOverlayStatus(true)
                            AdInfoTracking.BottomBanner.click("COUPANG_ADS")
                            addLog("ad_click_COUPANG_ADS")
                            adPresenter.resetRefreshCount("CLICK_COUPANG_ADS")
                            setMomentoClick()
                        }

                        override fun onAdFailedToLoad(errorMessage: String?) {
                            // Same late-callback guard as the WebView path, using its own flag, so
                            // a timeout on one network never swallows a result from the other.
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
                                // The view is already attached, so on success only the other
                                // networks' views are removed.
                                if (mCoupangAdView != null)  destroyOtherAdView("COUPANG_ADS")
                                ADTracking.adResLoad("COUPANG_ADS", adPresenter.getBottomAdOrder(), adPresenter.isActivityVisible())

                                if (CommonUtils.isPieOrReleaseAdminUser(this@LockScreenActivityV2)) {
                                    adPresenter.addResLoadCnt()
                                }
                                adPresenter.plusRefreshCount()
                            }
                        }
                    })
        // The listener is set before the state and timer, but loadAdData runs last, so no callback
        // can run before mADState matches.
        mADState = AdsUtils.ADState.COUPANG_ADS
        trace?.start()
        mCoupangAdsTimeoutTrace?.start()

        val adTimeout = adPresenter.getSSPTimeout("COUPANG_ADS")
        addLog("ad_req_COUPANG_ADS_Timer_Start " + adTimeout)
        adReqTimeoutHandler?.removeCallbacks(adCOUPANGAdsTimeoutRunnable)
        adReqTimeoutHandler?.postDelayed(adCOUPANGAdsTimeoutRunnable, adTimeout)

        val widgetId = resources.getString(R.string.coupang_widget_id)
        // toLong throws NumberFormatException if the resource is not a plain integer, which aborts
        // the request after the timeout has already been posted.
        val widgetIdLong = widgetId.toLong()
        mCoupangAdView?.loadAdData(widgetIdLong)
        ADTracking.adRequestBegin("COUPANG_ADS", adPresenter.getBottomAdOrder(), adPresenter.isActivityVisible())
        addLog("ad_request_COUPANG_ADS")
    }

}
