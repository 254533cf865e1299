package com.dalrenex.timetable2.v2.lockscreen.v2.ui

import android.os.Handler
import android.view.View
import androidx.drawerlayout.widget.DrawerLayout
import com.google.firebase.perf.FirebasePerformance
import com.google.firebase.perf.metrics.Trace
import com.veldatra.ads.MomentoLogCallback
import com.veldatra.services.common.MomentoError
import com.veldatra.services.nativead.common.OnAdNativeListener
import com.dalrenex.timetable2.R
import com.dalrenex.timetable2.tracking.AdInfoTracking
import com.dalrenex.timetable2.util.CommonUtils
import com.dalrenex.timetable2.v2.base.BaseActivity
import com.dalrenex.timetable2.v2.di.annotation.ActivityScoped
import com.dalrenex.timetable2.v2.lockscreen.utils.AdsUtils
import com.dalrenex.timetable2.v2.lockscreen.v2.ADTracking
import com.dalrenex.timetable2.v2.lockscreen.v2.adview.MomentoNativeView

@ActivityScoped
class LockScreenActivityV2 : BaseActivity(), LockScreenActContract.View, LockScreenActCashContract.View,
    LockScreenActAdContract.View, DrawerLayout.DrawerListener {
    // 네이티브 Timeout 핸들러
    var adReqTimeoutHandler: Handler? = null

    // MOMENTO N AD
    private var mMomentoNativeView: MomentoNativeView? = null
    private var mMomento_NTimeoutTrace: Trace? = null        // 타임아웃 체크용 트레이스
    private var isTimeoutMomentoN = false

    // MOMENTO N LOW AD
    private var mMomentoNativeLowView: MomentoNativeView? = null
    private var mMomento_N_LowTimeoutTrace: Trace? = null        // 타임아웃 체크용 트레이스
    private var isTimeoutMomentoNLow = false

    // 현재 요청 중인 AD_TYPE
    var mADState: AdsUtils.ADState? = AdsUtils.ADState.IDLE

    // MOMENTO_N
    private var adMOMENTO_NTimeoutRunnable: Runnable? = null
    // MOMENTO_LOW
    private var adMOMENTO_N_LowTimeoutRunnable: Runnable? = null

    // MOMENTO log
    private var mMomentoLogCallback: MomentoLogCallback? = null
    private var mMomentoLowLogCallback: MomentoLogCallback? = null

    // ------------------------------------------------------------------
    //    MOMENTO SDK
    // ------------------------------------------------------------------
    private fun initMOMENTO_N() {
        // The trace is captured by the listener only when the view is first built, so on later
        // requests the listener stops the first call's trace, not the one started below.
        val mMomentoNativeTraceTemp =
            if (isPerformer) FirebasePerformance.getInstance()
                .newTrace("ad_perf_MOMENTO_N") else null
        mMomento_NTimeoutTrace = if (isPerformer) FirebasePerformance.getInstance()
            .newTrace("ad_perf_timeout_MOMENTO_N") else null

        if (mMomentoNativeView == null) {
            mMomentoNativeView = MomentoNativeView(
                this,
                getString(R.string.momento_native_unit_id),
                object : OnAdNativeListener {
                    override fun onLoaded() {
                        // A callback arriving after this request's timeout already fired is
                        // swallowed once and the flag reset, so a late result never advances the
                        // waterfall a second time.
                        if (isTimeoutMomentoN) {
                            isTimeoutMomentoN = false
                            return
                        }
                        mMomentoNativeTraceTemp?.stop()
                        mMomento_NTimeoutTrace?.putAttribute("Result", "load")
                        mMomento_NTimeoutTrace?.stop()
                        mMomento_NTimeoutTrace = null

                        // The pending timeout is cancelled before the state check, so even an
                        // unmatched load cannot later trigger the timeout path.
                        adReqTimeoutHandler?.removeCallbacks(adMOMENTO_NTimeoutRunnable)

                        // The view is reused across requests, so a load can arrive after the
                        // waterfall has moved on to another network; it is then only tracked, and
                        // the shared state is left alone.
                        if (mADState != AdsUtils.ADState.MOMENTO_N) {
                            addLog("ad_not_match_MOMENTO_N_load")
                            ADTracking.adNotMatchedLoad(
                                "MOMENTO_N",
                                adPresenter.getBottomAdOrder(),
                                adPresenter.isActivityVisible()
                            )
                            return
                        }

                        // State goes back to IDLE before other views are destroyed, so any
                        // callback they raise while being torn down fails the match check above.
                        mADState = AdsUtils.ADState.IDLE
                        destroyOtherAdView("MOMENTO_N")
                        ADTracking.adResLoad(
                            "MOMENTO_N",
                            adPresenter.getBottomAdOrder(),
                            adPresenter.isActivityVisible()
                        )
                        // The response-load counter is raised only when
                        // CommonUtils.isPieOrReleaseAdminUser holds; the refresh count is raised
                        // for every matched load.
                        if (CommonUtils.isPieOrReleaseAdminUser(this@LockScreenActivityV2))
                            adPresenter.addResLoadCnt()
                        adPresenter.plusRefreshCount()
                    }

                    override fun onShow() {}

                    override fun onFailed(momentoError: MomentoError?) {
                        // Same rule as in onLoaded: a failure reported after the timeout was
                        // handled is dropped once so nextAdLoad is not called twice.
                        if (isTimeoutMomentoN) {
                            isTimeoutMomentoN = false
                            return
                        }

                        mMomentoNativeTraceTemp?.stop()
                        mMomento_NTimeoutTrace?.putAttribute("Result", "fail")
                        mMomento_NTimeoutTrace?.stop()
                        mMomento_NTimeoutTrace = null

                        adReqTimeoutHandler?.removeCallbacks(adMOMENTO_NTimeoutRunnable)
                        addLog("ad_failed_MOMENTO_N -> { ${momentoError?.message}")

                        if (mADState != AdsUtils.ADState.MOMENTO_N) {
                            addLog("ad_not_match_MOMENTO_N_fail")
                            ADTracking.adNotMatchedFail(
                                "MOMENTO_N",
                                adPresenter.getBottomAdOrder(),
                                adPresenter.isActivityVisible()
                            )
                            return
                        }

                        // Only a failure that matches the current request resets the state and
                        // moves on to the next network; unmatched failures are just tracked.
                        mADState = AdsUtils.ADState.IDLE
                        ADTracking.adRequestFail(
                            "MOMENTO_N",
                            adPresenter.getBottomAdOrder(),
                            adPresenter.isActivityVisible()
                        )
                        nextAdLoad()

                    }

                    override fun onClick() {
                        // A click marks the overlay as active and resets the refresh count, so the
                        // banner is not rotated while the user follows the ad.
                        setOverlayStatus(true)
                        addLog("ad_click_MOMENTO_N")
                        AdInfoTracking.BottomBanner.click("MOMENTO_N")
                        adPresenter.resetRefreshCount("ad_click_MOMENTO_N")
                        setMomentoClick(true)
                    }
                }).apply {
                    setLogCallback(mMomentoLogCallback)
                }

            // The view is created and attached only once; later calls reuse it, and its listener
            // keeps using the traces captured on that first call.
            addAdBannerView(mMomentoNativeView as View)
        }
        // The state must be set before loadAd, since a synchronous callback from the view compares
        // against it.
        mADState = AdsUtils.ADState.MOMENTO_N

        mMomentoNativeTraceTemp?.start()
        mMomento_NTimeoutTrace?.start()

        val timeout = adPresenter.getSSPTimeout("MOMENTO_N")
        addLog("ad_req_MOMENTO_N_Timer_Start $timeout")
        // Any earlier timer for this network is removed first, so only one timeout is ever pending
        // for the current request.
        adReqTimeoutHandler?.removeCallbacks(adMOMENTO_NTimeoutRunnable)
        // The timeout runnable is posted before loadAd so a load that never calls back still ends
        // in the timeout path.
        adReqTimeoutHandler?.postDelayed(adMOMENTO_NTimeoutRunnable, timeout)

        mMomentoNativeView?.loadAd()

        ADTracking.adRequestBegin(
            "MOMENTO_N", adPresenter.getBottomAdOrder(),
            adPresenter.isActivityVisible()
        )
        addLog("ad_request_MOMENTO_N")
    }

    /**
     * Mirror of initMOMENTO_N for the LOW unit, with its own view, traces, timeout flag and
     * runnable so the two requests do not clear each other's state.
     */
    private fun initMOMENTO_N_LOW() {
        val mMomento_N_LowTraceTemp =
            if (isPerformer) FirebasePerformance.getInstance()
                .newTrace("ad_perf_MOMENTO_N_LOW") else null
        mMomento_N_LowTimeoutTrace = if (isPerformer) FirebasePerformance.getInstance()
            .newTrace("ad_perf_timeout_MOMENTO_N_LOW") else null

        if (mMomentoNativeLowView == null) {
            mMomentoNativeLowView = MomentoNativeView(
                this,
                getString(R.string.momento_native_low_unit_id),
                object : OnAdNativeListener {
                    override fun onLoaded() {
                        // A late callback after this unit's timeout is dropped once and the flag
                        // cleared.
                        if (isTimeoutMomentoNLow) {
                            isTimeoutMomentoNLow = false
                            return
                        }
                        mMomento_N_LowTraceTemp?.stop()
                        mMomento_N_LowTimeoutTrace?.putAttribute("Result", "load")
                        mMomento_N_LowTimeoutTrace?.stop()
                        mMomento_N_LowTimeoutTrace = null

                        adReqTimeoutHandler?.removeCallbacks(adMOMENTO_N_LowTimeoutRunnable)

                        // A load for a request the waterfall has already left is tracked but does
                        // not change the shared state.
                        if (mADState != AdsUtils.ADState.MOMENTO_N_LOW) {
                            addLog("ad_not_match_MOMENTO_N_LOW_load")
                            ADTracking.adNotMatchedLoad(
                                "MOMENTO_N_LOW",
                                adPresenter.getBottomAdOrder(), adPresenter.isActivityVisible()
                            )
                            return
                        }

                        // Reset to IDLE before tearing down the other views, so their teardown
                        // callbacks are treated as unmatched.
                        mADState = AdsUtils.ADState.IDLE
                        destroyOtherAdView("MOMENTO_N_LOW")
                        ADTracking.adResLoad(
                            "MOMENTO_N_LOW",
                            adPresenter.getBottomAdOrder(), adPresenter.isActivityVisible()
                        )
                        if (CommonUtils.isPieOrReleaseAdminUser(this@LockScreenActivityV2))
                            adPresenter.addResLoadCnt()
                        adPresenter.plusRefreshCount()
                    }

                    override fun onShow() {}

                    override fun onFailed(momentoError: MomentoError?) {
                        if (isTimeoutMomentoNLow) {
                            isTimeoutMomentoNLow = false
                            return
                        }

                        mMomento_N_LowTraceTemp?.stop()
                        mMomento_N_LowTimeoutTrace?.putAttribute("Result", "fail")
                        mMomento_N_LowTimeoutTrace?.stop()
                        mMomento_N_LowTimeoutTrace = null

                        adReqTimeoutHandler?.removeCallbacks(adMOMENTO_N_LowTimeoutRunnable)
                        addLog("ad_failed_MOMENTO_N_LOW -> { ${momentoError?.message}")

                        // An unmatched failure is only tracked; nextAdLoad runs solely for the
                        // request still in flight.
                        if (mADState != AdsUtils.ADState.MOMENTO_N_LOW) {
                            addLog("ad_not_match_MOMENTO_N_LOW_fail")
                            ADTracking.adNotMatchedFail(
                                "MOMENTO_N_LOW",
                                adPresenter.getBottomAdOrder(), adPresenter.isActivityVisible()
                            )
                            return
                        }

                        mADState = AdsUtils.ADState.IDLE
                        ADTracking.adRequestFail(
                            "MOMENTO_N_LOW",
                            adPresenter.getBottomAdOrder(), adPresenter.isActivityVisible()
                        )
                        nextAdLoad()
                    }

                    override fun onClick() {
                        setOverlayStatus(true)
                        addLog("ad_click_MOMENTO_N_LOW")
                        AdInfoTracking.BottomBanner.click("MOMENTO_N_LOW")
                        adPresenter.resetRefreshCount("ad_click_MOMENTO_N_LOW")
                        setMomentoClick(true)
                    }
                }).apply {
                    setLogCallback(mMomentoLowLogCallback)
                }

            addAdBannerView(mMomentoNativeLowView as View)
        }
        // Set before loadAd so a synchronous callback sees MOMENTO_N_LOW as the current request.
        mADState = AdsUtils.ADState.MOMENTO_N_LOW

        mMomento_N_LowTraceTemp?.start()
        mMomento_N_LowTimeoutTrace?.start()
        val timeout = adPresenter.getSSPTimeout("MOMENTO_N_LOW")
        addLog("ad_req_MOMENTO_N_LOW_Timer_Start $timeout")
        // The old timer is removed before the new one is posted, keeping at most one pending LOW
        // timeout.
        adReqTimeoutHandler?.removeCallbacks(adMOMENTO_N_LowTimeoutRunnable)
        adReqTimeoutHandler?.postDelayed(adMOMENTO_N_LowTimeoutRunnable, timeout)

        mMomentoNativeLowView?.loadAd()

        ADTracking.adRequestBegin(
            "MOMENTO_N_LOW", adPresenter.getBottomAdOrder(),
            adPresenter.isActivityVisible()
        )
        addLog("ad_request_MOMENTO_N_LOW")
    }

}
