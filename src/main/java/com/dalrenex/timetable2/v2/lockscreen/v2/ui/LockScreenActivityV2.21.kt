package com.dalrenex.timetable2.v2.lockscreen.v2.ui

import android.os.Build
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import com.google.firebase.perf.FirebasePerformance
import com.google.firebase.perf.metrics.Trace
import com.mitetix.admixer.ads.AdEvent
import com.mitetix.admixer.ads.AdInfo
import com.dalrenex.timetable2.R
import com.dalrenex.timetable2.tracking.AdInfoTracking
import com.dalrenex.timetable2.tracking.WeatherNewsTracking
import com.dalrenex.timetable2.util.CommonUtils
import com.dalrenex.timetable2.util.RequestSubscriber
import com.dalrenex.timetable2.util.SharedPreferencesUtil
import com.dalrenex.timetable2.v2.ads.TouchEventListener
import com.dalrenex.timetable2.v2.base.BaseActivity
import com.dalrenex.timetable2.v2.di.annotation.ActivityScoped
import com.dalrenex.timetable2.v2.lockscreen.utils.AdsUtils
import com.dalrenex.timetable2.v2.lockscreen.v2.ADTracking
import com.dalrenex.timetable2.v2.lockscreen.v2.adview.AdmixerNoTimeoutBannerAdView

@ActivityScoped
class LockScreenActivityV2 : BaseActivity(), LockScreenActContract.View, LockScreenActCashContract.View, LockScreenActAdContract.View, DrawerLayout.DrawerListener {

    internal var adReqTimeoutHandler: Handler? = null

    internal var mADState: AdsUtils.ADState? = null

    /**
     * region For ADMixer
     */
    private var mAdMixer50View: AdmixerNoTimeoutBannerAdView? = null

    private var mAdMixer100View: AdmixerNoTimeoutBannerAdView? = null

    private var isTimeoutAdMixer50 = false
    private var isTimeoutAdMixer100 = false

    private var adADMIXER50TimeoutRunnable: Runnable? = null
    private var adADMIXER100TimeoutRunnable: Runnable? = null

    private var mAdMixer50TimeoutTrace: Trace? = null
    private var mAdMixer100TimeoutTrace: Trace? = null

    /**
     * Requests a banner from the ADMIXER50 unit. The view and its listener are built only once and
     * reused; every call claims the slot, arms the timeout and reloads.
     */
    private fun initADMIXER50() {
        // Local to this call, yet captured by a listener that is built only on the first call;
        // later calls' traces never reach that listener, so only the first request's trace is
        // stopped.
        var adMixer50Trace: Trace? = null
        mAdMixer50TimeoutTrace = null
        // Performance traces are created only when isPerformer is set; otherwise every trace call
        // below does nothing because of the null checks.
        if (isPerformer) {
            adMixer50Trace = FirebasePerformance.getInstance().newTrace("ad_perf_ADMIXER50")
            mAdMixer50TimeoutTrace = FirebasePerformance.getInstance().newTrace("ad_perf_timeout_ADMIXER50")
        }

        if (mAdMixer50View == null) {
            // Retry is off because the timeout and the fallback to the next network are handled
            // here, not by the SDK.
            val info = AdInfo.Builder(getString(R.string.admixer_adunit_id_banner_50)).isRetry(false).build()

            mAdMixer50View = AdmixerNoTimeoutBannerAdView(this).apply {
                setAdInfo(info)
            }

            mAdMixer50View?.setAdViewListener(object : com.mitetix.admixer.ads.AdListener {
                override fun onReceivedAd(ad: Any?) {
                    // A response arriving after its timeout has fired is swallowed here, and the
                    // flag is cleared so the next response for this view is handled normally.
                    if (isTimeoutAdMixer50) {
                        isTimeoutAdMixer50 = false
                        return
                    }

                    adMixer50Trace?.stop()

                    mAdMixer50TimeoutTrace?.putAttribute("Result", "load")
                    mAdMixer50TimeoutTrace?.stop()
                    mAdMixer50TimeoutTrace = null

                    adReqTimeoutHandler?.removeCallbacks(adADMIXER50TimeoutRunnable)

                    // A response can arrive after another network has taken over the slot; it is
                    // then only tracked, never shown, so it cannot replace the banner that is
                    // current.
                    if (mADState != AdsUtils.ADState.ADMIXER50) {
                        addLog("ad_not_match_ADMIXER50")
                        ADTracking.adNotMatchedLoad("ADMIXER50", adPresenter.bottomAdOrder, adPresenter.isActivityVisible)
                        return
                    }

                    ADTracking.adResLoad("ADMIXER50", adPresenter.bottomAdOrder, adPresenter.isActivityVisible)
                    if (CommonUtils.isPieOrReleaseAdminUser(this@LockScreenActivityV2)) {
                        adPresenter.addResLoadCnt()
                    }

                    // The slot goes back to IDLE before the banner is attached, so a later
                    // response from this view is treated as not matching.
                    mADState = AdsUtils.ADState.IDLE

                    adPresenter.plusRefreshCount()

                    // Enabled by default when the preference is missing. Only the last child of
                    // the first child container is kept, so reloads do not stack older creatives;
                    // with a single child or no container nothing is removed.
                    if (SharedPreferencesUtil.getBooleanSharedPreference(this@LockScreenActivityV2, "RC_ADMIXER_BANNER_REMOVE_CHILD", true)) {
                        // keep only the last child view of the banner container
                        val adViewChild = (mAdMixer50View?.getChildAt(0) as? ViewGroup)
                        adViewChild?.let {
                            val childCount = adViewChild.childCount
                            if (childCount > 1) {
                                adViewChild.removeViews(0, childCount - 1)
                            }
                        }
                    }

                    // Other networks' views are destroyed before this one is attached, so only one
                    // bottom banner is live at a time.
                    destroyOtherAdView("ADMIXER50")
                    addAdBannerView(mAdMixer50View as View)
                    mAdMixer50View?.showAd()
                }

                override fun onFailedToReceiveAd(ad: Any?, errorCode: Int, errorMessage: String?) {
                    // Same late-response guard as in onReceivedAd: a failure reported after the
                    // timeout has already moved on must not start a second waterfall step.
                    if (isTimeoutAdMixer50) {
                        isTimeoutAdMixer50 = false
                        return
                    }

                    adMixer50Trace?.stop()

                    mAdMixer50TimeoutTrace?.putAttribute("Result", "fail")
                    mAdMixer50TimeoutTrace?.stop()
                    mAdMixer50TimeoutTrace = null

                    adReqTimeoutHandler?.removeCallbacks(adADMIXER50TimeoutRunnable)

                    // A failure for a request that is no longer current is only tracked; calling
                    // nextAdLoad here would advance the waterfall twice.
                    if (mADState != AdsUtils.ADState.ADMIXER50) {
                        addLog("ad_not_match_ADMIXER50_fail")
                        ADTracking.adNotMatchedFail("ADMIXER50", adPresenter.bottomAdOrder, adPresenter.isActivityVisible)
                        return
                    }
                    addLog("ad_failed_ADMIXER50: $ad, $errorCode, $errorMessage")
                    ADTracking.adRequestFail("ADMIXER50", adPresenter.bottomAdOrder, adPresenter.isActivityVisible)

                    // Back to IDLE before nextAdLoad, so the next network can claim the slot.
                    mADState = AdsUtils.ADState.IDLE
                    nextAdLoad()
                }

                override fun onEventAd(ad: Any?, adEvent: AdEvent?) {
                    when (adEvent) {
                        AdEvent.CLICK -> {
                            addLog("ad_click_ADMIXER50")
                            AdInfoTracking.BottomBanner.click("ADMIXER50")
                            // A click opens content outside the lock screen, so the overlay state
                            // is set and the refresh count is reset; the click does not count
                            // toward a refresh.
                            setOverlayStatus(true)

                            adPresenter.resetRefreshCount("ad_click_ADMIXER50")
                            setMomentoClick()
                        }
                        AdEvent.DISPLAYED -> {
                            addLog("ad_displayed_ADMIXER50")
                            AdInfoTracking.BottomBanner.display("ADMIXER50")
                        }
                        else -> {
                        }
                    }
                }
            })
        }

        // The slot must be claimed before loading, because the callbacks compare mADState with
        // ADMIXER50 to decide whether the response is still wanted.
        mADState = AdsUtils.ADState.ADMIXER50
        adMixer50Trace?.start()

        mAdMixer50TimeoutTrace?.start()
        adPresenter.getSSPTimeout("ADMIXER50").run {
            addLog("ad_req_ADMIXER50_Timer_Start $this")
            adReqTimeoutHandler?.apply {
                // A timeout left over from an earlier request is cancelled first, so only one is
                // pending per view.
                removeCallbacks(adADMIXER50TimeoutRunnable)
                // getSSPTimeout returns the delay for this network; the runnable fires only if
                // neither callback removes it first.
                postDelayed(adADMIXER50TimeoutRunnable, this@run)
            }
        }

        ADTracking.adRequestBegin("ADMIXER50", adPresenter.bottomAdOrder, adPresenter.isActivityVisible)
        addLog("ad_req_ADMIXER50")

        // Called last, after state, traces and timer are ready, so a callback that comes back at
        // once still finds them set.
        mAdMixer50View?.stopAndLoad()
    }

    /**
     * Same flow as initADMIXER50 for the ADMIXER100 unit, with its own view, timeout flag, traces
     * and timeout runnable.
     */
    private fun initADMIXER100() {
        var adMixer100Trace: Trace? = null
        mAdMixer100TimeoutTrace = null
        if (isPerformer) {
            adMixer100Trace = FirebasePerformance.getInstance().newTrace("ad_perf_ADMIXER100")
            mAdMixer100TimeoutTrace = FirebasePerformance.getInstance().newTrace("ad_perf_timeout_ADMIXER100")
        }

        if (mAdMixer100View == null) {
            val info = AdInfo.Builder(getString(R.string.admixer_adunit_id_banner_100)).isRetry(false).build()

            mAdMixer100View = AdmixerNoTimeoutBannerAdView(this).apply {
                setAdInfo(info)
            }

            mAdMixer100View?.setAdViewListener(object : com.mitetix.admixer.ads.AdListener {
                override fun onReceivedAd(ad: Any?) {
                    // A response after the timeout is dropped and the flag cleared, so the next
                    // request is handled normally.
                    if (isTimeoutAdMixer100) {
                        isTimeoutAdMixer100 = false
                        return
                    }

                    adMixer100Trace?.stop()

                    mAdMixer100TimeoutTrace?.putAttribute("Result", "load")
                    mAdMixer100TimeoutTrace?.stop()
                    mAdMixer100TimeoutTrace = null

                    adReqTimeoutHandler?.removeCallbacks(adADMIXER100TimeoutRunnable)

                    // Only a response for the network that still owns the slot is shown; others
                    // are only tracked.
                    if (mADState != AdsUtils.ADState.ADMIXER100) {
                        addLog("ad_not_match_ADMIXER100")
                        ADTracking.adNotMatchedLoad("ADMIXER100", adPresenter.bottomAdOrder, adPresenter.isActivityVisible)
                        return
                    }

                    ADTracking.adResLoad("ADMIXER100", adPresenter.bottomAdOrder, adPresenter.isActivityVisible)
                    if (CommonUtils.isPieOrReleaseAdminUser(this@LockScreenActivityV2)) {
                        adPresenter.addResLoadCnt()
                    }

                    mADState = AdsUtils.ADState.IDLE

                    adPresenter.plusRefreshCount()

                    // On by default; only the last child of the inner container is kept, so older
                    // creatives do not pile up.
                    if (SharedPreferencesUtil.getBooleanSharedPreference(this@LockScreenActivityV2, "RC_ADMIXER_BANNER_REMOVE_CHILD", true)) {
                        // keep only the last child view of the banner container
                        val adViewChild = (mAdMixer100View?.getChildAt(0) as? ViewGroup)
                        adViewChild?.let {
                            val childCount = adViewChild.childCount
                            if (childCount > 1) {
                                adViewChild.removeViews(0, childCount - 1)
                            }
                        }
                    }

                    destroyOtherAdView("ADMIXER100")
                    addAdBannerView(mAdMixer100View as View)
                    mAdMixer100View?.showAd()
                }

                override fun onFailedToReceiveAd(ad: Any?, errorCode: Int, errorMessage: String?) {
                    if (isTimeoutAdMixer100) {
                        isTimeoutAdMixer100 = false
                        return
                    }

                    adMixer100Trace?.stop()

                    mAdMixer100TimeoutTrace?.putAttribute("Result", "fail")
                    mAdMixer100TimeoutTrace?.stop()
                    mAdMixer100TimeoutTrace = null

                    adReqTimeoutHandler?.removeCallbacks(adADMIXER100TimeoutRunnable)

                    // A stale failure must not call nextAdLoad, or the waterfall would advance
                    // twice.
                    if (mADState != AdsUtils.ADState.ADMIXER100) {
                        addLog("ad_not_match_ADMIXER100_fail")
                        ADTracking.adNotMatchedFail("ADMIXER100", adPresenter.bottomAdOrder, adPresenter.isActivityVisible)
                        return
                    }
                    addLog("ad_failed_ADMIXER100: $ad, $errorCode, $errorMessage")
                    ADTracking.adRequestFail("ADMIXER100", adPresenter.bottomAdOrder, adPresenter.isActivityVisible)

                    mADState = AdsUtils.ADState.IDLE
                    nextAdLoad()
                }

                override fun onEventAd(ad: Any?, adEvent: AdEvent?) {
                    when (adEvent) {
                        AdEvent.CLICK -> {
                            addLog("ad_click_ADMIXER100")
                            AdInfoTracking.BottomBanner.click("ADMIXER100")
                            setOverlayStatus(true)

                            adPresenter.resetRefreshCount("ad_click_ADMIXER100")
                            setMomentoClick()
                        }
                        AdEvent.DISPLAYED -> {
                            addLog("ad_displayed_ADMIXER100")
                            AdInfoTracking.BottomBanner.display("ADMIXER100")
                        }
                        else -> {
                        }
                    }
                }
            })
        }

        // Claimed before loading so the callbacks can tell a current response from a stale one.
        mADState = AdsUtils.ADState.ADMIXER100
        adMixer100Trace?.start()

        mAdMixer100TimeoutTrace?.start()
        adPresenter.getSSPTimeout("ADMIXER100").run {
            addLog("ad_req_ADMIXER100_Timer_Start $this")
            adReqTimeoutHandler?.apply {
                removeCallbacks(adADMIXER100TimeoutRunnable)
                postDelayed(adADMIXER100TimeoutRunnable, this@run)
            }
        }

        ADTracking.adRequestBegin("ADMIXER100", adPresenter.bottomAdOrder, adPresenter.isActivityVisible)
        addLog("ad_req_ADMIXER100")

        mAdMixer100View?.stopAndLoad()
    }

    /**
     * On API 26 a requested orientation is ignored and never passed to the framework; every other
     * version behaves normally.
     */
    override fun setRequestedOrientation(requestedOrientation: Int) {
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            super.setRequestedOrientation(requestedOrientation)
        }
    }

    fun initView() {
        viewDataBinding.ivDrawer.setOnClickListener {
            WeatherNewsTracking.sendWeatherNewsInfo(WeatherNewsTracking.LS_Draw_Click)
            viewDataBinding.dlNews.openDrawer(GravityCompat.END)
        }

        // Touch-down and touch-up are deliberately left empty; only clicks on the bottom banner
        // area are logged and tracked.
        viewDataBinding.bottomAdViewLayout.setOnTouchEventListener(object : TouchEventListener {
            override fun onClick(adName: String) {
                addLog("ad_click_v2_$adName")
                AdInfoTracking.BottomBanner.clickV2(adName)
            }

            override fun onTouchDown(adName: String) {

            }

            override fun onTouchUp(adName: String) {

            }
        })
    }

    /**
     * Without an argument the loading indicator is requested, as in buildSubscriber(true).
     */
    override fun <T : Any?> buildSubscriber(): RequestSubscriber<T> {
        return buildSubscriber(true)
    }

    /**
     * useLoading has no effect here; every subscriber is a plain RequestSubscriber.
     */
    override fun <T : Any?> buildSubscriber(useLoading: Boolean): RequestSubscriber<T> = object : RequestSubscriber<T>() {}
}
