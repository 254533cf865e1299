package com.dalrenex.timetable2.v2.lockscreen.v2.ui

import android.os.Handler
import android.view.View
import android.view.ViewGroup
import androidx.drawerlayout.widget.DrawerLayout
import com.valtator.NimbusError
import com.google.firebase.perf.FirebasePerformance
import com.google.firebase.perf.metrics.Trace
import com.mitetix.admixer.ads.AdEvent
import com.mitetix.admixer.ads.AdInfo
import com.mitetix.admixer.ads.AdListener
import com.mitetix.admixer.common.core.AXAdNativeView
import com.mitetix.admixer.common.nativeads.NativeAdViewBinder
import com.dalrenex.timetable2.R
import com.dalrenex.timetable2.TSApplication
import com.dalrenex.timetable2.tracking.AdInfoTracking
import com.dalrenex.timetable2.util.CommonUtils
import com.dalrenex.timetable2.v2.base.BaseActivity
import com.dalrenex.timetable2.v2.di.annotation.ActivityScoped
import com.dalrenex.timetable2.v2.lockscreen.utils.AdsUtils
import com.dalrenex.timetable2.v2.lockscreen.v2.ADTracking
import com.dalrenex.timetable2.v2.lockscreen.v2.adview.AdmixerNoTimeoutNativeAdView
import com.vungle.ads.BannerAd
import com.vungle.ads.BannerAdSize
import com.vungle.ads.BannerView
import com.vungle.ads.BaseAd
import com.vungle.ads.BaseAdListener
import com.vungle.ads.VungleError

@ActivityScoped
class LockScreenActivityV2 : BaseActivity(), LockScreenActContract.View,
    LockScreenActCashContract.View, LockScreenActAdContract.View, DrawerLayout.DrawerListener {

    private var adLiftoff50TimeoutRunnable: Runnable? = null
    private var isTimeoutLiftOff50: Boolean = false
    var adADMIXERTimeoutRunnable: Runnable? = null
    var isTimeoutAdMixer: Boolean = false

    private var nimbus_NTimeoutTrace: Trace? = null
    private var isTimeoutNimbusN: Boolean = false
    private var nimbusState: String? = null
    var mADState: AdsUtils.ADState? = null
    var adReqTimeoutHandler: Handler? = null

    /**
     * Nimbus, LiftOff50, AdMixer.
     */

    private fun onFailedNimbusN(trace: Trace?, error: NimbusError?) {
        // A timeout already ran for this request, so this late failure is dropped once and the
        // flag is cleared; the waterfall has already moved on.
        if (isTimeoutNimbusN) {
            logFlowNimbus("${nimbusState}_onError_timeout")
            isTimeoutNimbusN = false
            return
        }

        trace?.stop()
        nimbus_NTimeoutTrace?.putAttribute("Result", "fail")
        nimbus_NTimeoutTrace?.stop()
        nimbus_NTimeoutTrace = null

        stopTimeoutNimbus()
        addLog("ad_failed_NIMBUS_N " + error?.message)

        // Only the source currently marked in mADState may advance the waterfall; stale failures
        // are tracked and ignored.
        if (mADState != AdsUtils.ADState.NIMBUS_N) {
            addLog("ad_not_match_NIMBUS_N_fail")
            logFlowNimbus("${nimbusState}_onError_not_match")
            ADTracking.adNotMatchedFail("NIMBUS_N", adPresenter.bottomAdOrder, adPresenter.isActivityVisible)
            return
        }

        mADState = AdsUtils.ADState.IDLE

        ADTracking.adRequestFail("NIMBUS_N", adPresenter.bottomAdOrder, adPresenter.isActivityVisible)

        destroyNIMBUS_N()
        nextAdLoad()
    }

    // LiftOff50
    private var liftoff50TimeoutTrace: Trace? = null
    private var liftoff50Ad: BannerAd? = null
    private var liftoff50View: BannerView? = null
    private fun initLiftoff50() {
        destroyLiftoff50()

        // Performance traces exist only when isPerformer() is true; every later use goes through
        // ?. so the null case is a no-op.
        val adTrace = if (isPerformer()) {
            FirebasePerformance.getInstance().newTrace("ad_pref_LIFTOFF50")
        } else {
            null
        }

        liftoff50TimeoutTrace = if (isPerformer()) {
            FirebasePerformance.getInstance().newTrace("ad_perf_timeout_LIFTOFF50")
        } else {
            null
        }

        val placementId: String = TSApplication.string(R.string.liftoff50_lockscreen_unit_id)

        // The BannerAd and its listener are built only once; destroyLiftoff50 above is expected to
        // null liftoff50Ad so a fresh one is created per request.
        if (liftoff50Ad == null) {
            liftoff50Ad = BannerAd(this, placementId, BannerAdSize.BANNER).apply {
                adListener = object : BaseAdListener {
                    override fun onAdClicked(baseAd: BaseAd) {
                        setOverlayStatus(true)

                        AdInfoTracking.BottomBanner.click("LIFTOFF50")

                        addLog("ad_click_LIFTOFF50")

                        adPresenter.resetRefreshCount("CLICK_LIFTOFF50")
                        setMomentoClick()
                    }

                    override fun onAdEnd(baseAd: BaseAd) {
                    }

                    override fun onAdFailedToLoad(baseAd: BaseAd, adError: VungleError) {
                        onFailedLiftoff(adTrace, adError)
                    }

                    override fun onAdFailedToPlay(baseAd: BaseAd, adError: VungleError) {
                        onFailedLiftoff(adTrace, adError)
                    }

                    override fun onAdImpression(baseAd: BaseAd) {
                    }

                    override fun onAdLeftApplication(baseAd: BaseAd) {
                    }

                    override fun onAdLoaded(baseAd: BaseAd) {
                        // The timeout fired first and the next source was already requested;
                        // showing this late banner would overlap it, so the flag is consumed and
                        // the load ignored.
                        if (isTimeoutLiftOff50) {
                            isTimeoutLiftOff50 = false
                            return
                        }

                        adTrace?.stop()
                        // The timeout trace records whether the request ended in "load" or "fail"
                        // and is nulled so it cannot be stopped twice.
                        liftoff50TimeoutTrace?.putAttribute("Result", "load")
                        liftoff50TimeoutTrace?.stop()
                        liftoff50TimeoutTrace = null

                        adReqTimeoutHandler?.removeCallbacks(adLiftoff50TimeoutRunnable)

                        // Another source is now active (state changed after this request began),
                        // so this load is only tracked and never shown.
                        if (mADState != AdsUtils.ADState.LIFTOFF50) {
                            addLog("ad_not_match_LIFTOFF50_load")
                            ADTracking.adNotMatchedLoad("LIFTOFF50", adPresenter.bottomAdOrder, adPresenter.isActivityVisible)
                            return
                        }

                        mADState = AdsUtils.ADState.IDLE

                        ADTracking.adResLoad("LIFTOFF50", adPresenter.bottomAdOrder, adPresenter.isActivityVisible, true)

                        // The response load count is only incremented for users for whom
                        // isPieOrReleaseAdminUser returns true.
                        if (CommonUtils.isPieOrReleaseAdminUser(this@LockScreenActivityV2)) {
                            adPresenter.addResLoadCnt()
                        }

                        adPresenter.plusRefreshCount()
                        // bannerView is read from the loaded BannerAd and kept so it can be
                        // removed when another source takes over.
                        liftoff50View = bannerView

                        // Other sources' views are removed before this banner is added, keeping a
                        // single banner in the slot.
                        destroyOtherAdView("LIFTOFF50")
                        addAdBannerView(liftoff50View)
                    }

                    override fun onAdStart(baseAd: BaseAd) {
                    }
                }
            }
        }

        liftoff50Ad?.run {
            load()
        }

        // State is set right after load() is called; callbacks compare against it to decide
        // whether their result still belongs to the active request.
        mADState = AdsUtils.ADState.LIFTOFF50
        adTrace?.start()
        liftoff50TimeoutTrace?.start()
        val timeout = adPresenter.getSSPTimeout("LIFTOFF50")

        addLog("ad_req_LIFTOFF50_Timer_Start $timeout")
        // Any pending timeout from an earlier request is removed first so only one timer per
        // source is ever queued.
        adReqTimeoutHandler?.removeCallbacks(adLiftoff50TimeoutRunnable)
        adReqTimeoutHandler?.postDelayed(adLiftoff50TimeoutRunnable, timeout)

        ADTracking.adRequestBegin("LIFTOFF50", adPresenter.bottomAdOrder, adPresenter.isActivityVisible)
        addLog("ad_request_LIFTOFF50")
    }

    private fun onFailedLiftoff(trace: Trace?, adError: VungleError) {
        // Same late-callback guard as the load path: the flag is cleared so only one stale
        // callback is swallowed per timeout.
        if (isTimeoutLiftOff50) {
            isTimeoutLiftOff50 = false
            return
        }

        trace?.stop()
        liftoff50TimeoutTrace?.putAttribute("Result", "fail")
        liftoff50TimeoutTrace?.stop()
        liftoff50TimeoutTrace = null

        adReqTimeoutHandler?.removeCallbacks(adLiftoff50TimeoutRunnable)

        addLog("ad_failed_LIFTOFF50 " + adError.message)

        // A failure arriving after the state moved to another source must not call nextAdLoad, or
        // two requests would run down the order at once.
        if (mADState != AdsUtils.ADState.LIFTOFF50) {
            addLog("ad_not_match_LIFTOFF50_fail")
            ADTracking.adNotMatchedFail("LIFTOFF50", adPresenter.bottomAdOrder, adPresenter.isActivityVisible)
            return
        }

        ADTracking.adRequestFail("LIFTOFF50", adPresenter.bottomAdOrder, adPresenter.isActivityVisible)

        mADState = AdsUtils.ADState.IDLE

        destroyLiftoff50()
        nextAdLoad()
    }

    // AdMixer
    var mAdMixerView: AdmixerNoTimeoutNativeAdView? = null
    var mAdMixerTimeoutTrace: Trace? = null
    private fun initADMIXER() {
        val adTrace = if (isPerformer()) {
            FirebasePerformance.getInstance().newTrace("ad_perf_ADMIXER")
        } else {
            null
        }

        mAdMixerTimeoutTrace = if (isPerformer()) {
            FirebasePerformance.getInstance().newTrace("ad_perf_timeout_ADMIXER")
        } else {
            null
        }

        // The AdMixer view and its listeners are created once and reused; later calls only restart
        // the timer and call stopAndLoad.
        if (mAdMixerView == null) {
            val mAdInfo = AdInfo.Builder(getString(R.string.admixer_adunit_id_native))
                .isRetry(false)
                .build()

            val binders = NativeAdViewBinder.Builder(R.layout.view_admixer_nativebanner)
                .setIconImageId(R.id.ivLogo)
                .setTitleId(R.id.tvTitle)
                .setDescriptionId(R.id.tvDescription)
                .setMainViewId(R.id.ivMainImage)
                .setCtaId(R.id.tvButton)
                .build()

            mAdMixerView = AdmixerNoTimeoutNativeAdView(this)
            mAdMixerView?.setAdInfo(mAdInfo)
            mAdMixerView?.setViewBinder(binders)

            // Load results for AdMixer are detected from the child AXAdNativeView being added,
            // since onReceivedAd is empty here.
            mAdMixerView?.setOnHierarchyChangeListener(object : ViewGroup.OnHierarchyChangeListener {
                override fun onChildViewAdded(parent: View?, child: View?) {
                    val ax = child as? AXAdNativeView

                    // The adTrace captured here belongs to the first request that built the view;
                    // later requests create new traces that this listener never sees.
                    ax?.setOnHierarchyChangeListener(AdmixerChildViewListener(this@LockScreenActivityV2, adTrace, ax))
                }

                override fun onChildViewRemoved(parent: View?, child: View?) {
                }
            })

            mAdMixerView?.setAdViewListener(object : AdListener {
                override fun onEventAd(adObject: Any?, adEvent: AdEvent) {
                    if (adEvent == AdEvent.CLICK) {
                        setOverlayStatus(true)

                        addLog("ad_click_ADMIXER")

                        AdInfoTracking.BottomBanner.click("ADMIXER")

                        adPresenter.resetRefreshCount("ad_click_ADMIXER")

                        setMomentoClick()
                    } else if (adEvent == AdEvent.DISPLAYED) {
                        addLog("ad_displayed_ADMIXER")

                        AdInfoTracking.BottomBanner.display("ADMIXER")
                    }
                }

                override fun onFailedToReceiveAd(adObject: Any?, errorCode: Int, errorMessage: String?) {
                    // Late failure after the timeout already advanced the order; clear the flag
                    // and ignore it.
                    if (isTimeoutAdMixer) {
                        isTimeoutAdMixer = false
                        return
                    }

                    // adTrace from the first build is stopped here even on later requests, while
                    // mAdMixerTimeoutTrace is the per-request field.
                    adTrace?.stop()
                    mAdMixerTimeoutTrace?.putAttribute("Result", "fail")
                    mAdMixerTimeoutTrace?.stop()
                    mAdMixerTimeoutTrace = null

                    adReqTimeoutHandler?.removeCallbacks(adADMIXERTimeoutRunnable)

                    // The state check comes after the timer is cancelled, so a stale failure still
                    // stops its own timeout but never triggers nextAdLoad.
                    if (mADState != AdsUtils.ADState.ADMIXER) {
                        addLog("ad_not_match_ADMIXER_fail")
                        ADTracking.adNotMatchedFail("ADMIXER", adPresenter.bottomAdOrder, adPresenter.isActivityVisible)
                        return
                    }

                    addLog("ad_failed_ADMIXER: $adObject, $errorCode, $errorMessage")

                    ADTracking.adRequestFail("ADMIXER", adPresenter.bottomAdOrder, adPresenter.isActivityVisible)

                    mADState = AdsUtils.ADState.IDLE
                    nextAdLoad()
                }

                override fun onReceivedAd(adObject: Any?) {
                }
            })
        }

        // State and timer are set before stopAndLoad so a synchronous callback from the load
        // already sees ADMIXER as active.
        mADState = AdsUtils.ADState.ADMIXER
        adTrace?.start()
        mAdMixerTimeoutTrace?.start()
        val timeout = adPresenter.getSSPTimeout("ADMIXER")

        addLog("ad_req_ADMIXER_Timer_Start $timeout")
        adReqTimeoutHandler?.removeCallbacks(adADMIXERTimeoutRunnable)
        adReqTimeoutHandler?.postDelayed(adADMIXERTimeoutRunnable, timeout)

        ADTracking.adRequestBegin("ADMIXER", adPresenter.bottomAdOrder, adPresenter.isActivityVisible)
        addLog("ad_req_ADMIXER")

        // stopAndLoad runs last, after the timeout is posted, so even an immediate failure finds
        // the timer to cancel.
        mAdMixerView?.stopAndLoad()
    }
}
