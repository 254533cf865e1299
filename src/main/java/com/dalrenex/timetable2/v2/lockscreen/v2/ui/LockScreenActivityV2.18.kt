package com.dalrenex.timetable2.v2.lockscreen.v2.ui

import android.os.Build
import android.os.Handler
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.drawerlayout.widget.DrawerLayout
import com.applovin.impl.sdk.nativeAd.AppLovinMediaView
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.nativeAds.MaxNativeAdListener
import com.applovin.mediation.nativeAds.MaxNativeAdLoader
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder
import com.google.firebase.perf.FirebasePerformance
import com.google.firebase.perf.metrics.Trace
import com.veldatra.ads.MomentoLogCallback
import com.veldatra.services.common.MomentoError
import com.dalrenex.timetable2.R
import com.dalrenex.timetable2.tracking.AdInfoTracking
import com.dalrenex.timetable2.util.CommonUtils
import com.dalrenex.timetable2.v2.base.BaseActivity
import com.dalrenex.timetable2.v2.di.annotation.ActivityScoped
import com.dalrenex.timetable2.v2.dialog.commondialog.gone
import com.dalrenex.timetable2.v2.dialog.commondialog.visible
import com.dalrenex.timetable2.v2.lockscreen.utils.AdsUtils
import com.dalrenex.timetable2.v2.lockscreen.v2.ADTracking
import com.dalrenex.timetable2.v2.lockscreen.v2.adview.MomentoNativeView
import org.jetbrains.anko.backgroundColor

@ActivityScoped
class LockScreenActivityV2 : BaseActivity(), LockScreenActContract.View, LockScreenActCashContract.View,
    LockScreenActAdContract.View,
    DrawerLayout.DrawerListener {
    @JvmField
    var adReqTimeoutHandler: Handler? = null
    @JvmField
    var mADState: AdsUtils.ADState? = null
    private var momentoNativeV2View: MomentoNativeView ?= null
    private var mMOMENTO_N_V2TimeoutTrace: Trace? = null
    private var adMOMENTO_N_V2TimeoutRunnable: Runnable? = null
    private var isTimeoutMomentoNV2 = false
    private var applovinMaxNativeView: MaxNativeAdView?= null
    private var applovinMaxLoader: MaxNativeAdLoader? = null
    private var applovinMaxAd: MaxAd? = null
    private var adApplovin_max_N_TimeoutRunnable: Runnable? = null
    private var isTimeoutApplovinMax = false
    private var applovin_MAX_NTimeoutTrace: Trace? = null
    private var momentoLogCallback: MomentoLogCallback? = null
    private fun initMOMENTO_N_V2() {
        // Traces are created only when isPerformer is true. Otherwise both stay null, and every
        // later use goes through ?. and does nothing.
        val mMOMENTO_N_V2Trace: Trace?
        if (isPerformer) {
            mMOMENTO_N_V2Trace = FirebasePerformance.getInstance().newTrace("ad_perf_MOMENTO_N_V2")
            mMOMENTO_N_V2TimeoutTrace = FirebasePerformance.getInstance().newTrace("ad_perf_timeout_MOMENTO_N_V2")
        } else {
            mMOMENTO_N_V2Trace = null
            mMOMENTO_N_V2TimeoutTrace = null
        }
        // The view is built once and reused. Later calls only issue a new loadAd() on the same
        // view and listener.
        if(momentoNativeV2View == null) {
            momentoNativeV2View = MomentoNativeView(this@LockScreenActivityV2,
                getString(R.string.momento_native_v2_unit_id), object : com.veldatra.services.nativead.common.OnAdNativeListener {
                override fun onClick() {
                    setOverlayStatus(true)
                    addLog("ad_click_MOMENTO_N_V2")
                    AdInfoTracking.BottomBanner.click("MOMENTO_N_V2")
                    adPresenter.resetRefreshCount("ad_click_MOMENTO_N_V2")
                    setMomentoClick(true)
                }

                override fun onFailed(momentoError: MomentoError?) {
                    // A callback arriving after the timeout fired is ignored once
                    if (isTimeoutMomentoNV2) {
                        isTimeoutMomentoNV2 = false
                        return
                    }
                    // Both traces stop on every real result. Nulling the timeout trace keeps a
                    // later stop() or putAttribute() from reaching a trace that has already ended.
                    mMOMENTO_N_V2Trace?.stop()
                    mMOMENTO_N_V2TimeoutTrace?.putAttribute("Result", "fail")
                    mMOMENTO_N_V2TimeoutTrace?.stop()
                    mMOMENTO_N_V2TimeoutTrace = null
                    // Cancelling the timeout here keeps it from firing after a real result and
                    // setting the "ignore next callback" flag by mistake.
                    adReqTimeoutHandler?.removeCallbacks(adMOMENTO_N_V2TimeoutRunnable)
                    addLog("ad_failed_MOMENTO_N_V2 -> { ${momentoError?.message}")
                    // Only a failure for the request currently in flight advances the waterfall;
                    // if the state has moved on, the failure is only tracked as not matched, so
                    // nextAdLoad() never runs twice.
                    if(mADState == AdsUtils.ADState.MOMENTO_N_V2) {
                        mADState = AdsUtils.ADState.IDLE
                        ADTracking.adRequestFail("MOMENTO_N_V2", adPresenter.getBottomAdOrder(), adPresenter.isActivityVisible())
                        nextAdLoad()
                    } else {
                        addLog("ad_not_match_MOMENTO_N_V2_fail")
                        ADTracking.adNotMatchedFail("MOMENTO_N_V2", adPresenter.getBottomAdOrder(), adPresenter.isActivityVisible())
                    }
                }

                override fun onLoaded() {
                    if (isTimeoutMomentoNV2) {
                        isTimeoutMomentoNV2 = false
                        return
                    }
                    mMOMENTO_N_V2Trace?.stop()
                    mMOMENTO_N_V2TimeoutTrace?.putAttribute("Result", "load")
                    mMOMENTO_N_V2TimeoutTrace?.stop()
                    mMOMENTO_N_V2TimeoutTrace = null
                    adReqTimeoutHandler?.removeCallbacks(adMOMENTO_N_V2TimeoutRunnable)
                    // A load counts only while this network is the active request; otherwise the
                    // view stays as it is and the result is tracked as not matched.
                    if(mADState == AdsUtils.ADState.MOMENTO_N_V2) {
                        mADState = AdsUtils.ADState.IDLE
                        // Other networks' views are removed so that only this ad stays in the
                        // banner area.
                        destroyOtherAdView("MOMENTO_N_V2")
                        ADTracking.adResLoad("MOMENTO_N_V2", adPresenter.getBottomAdOrder(), adPresenter.isActivityVisible())
                        if(CommonUtils.isPieOrReleaseAdminUser(this@LockScreenActivityV2)) {
                            adPresenter.addResLoadCnt()
                        }
                        adPresenter.plusRefreshCount()
                    } else {
                        addLog("ad_not_match_MOMENTO_N_V2_load")
                        ADTracking.adNotMatchedLoad("MOMENTO_N_V2", adPresenter.getBottomAdOrder(), adPresenter.isActivityVisible())
                    }
                }

                override fun onShow() {
                }

            }).apply {
                setLogCallback(this@LockScreenActivityV2.momentoLogCallback)
            }
            addAdBannerView(momentoNativeV2View as MomentoNativeView)
        }
        // The state is set before loadAd() so that a callback arriving during the call still
        // matches MOMENTO_N_V2 and is handled as the current request.
        mADState = AdsUtils.ADState.MOMENTO_N_V2
        mMOMENTO_N_V2Trace?.start()
        mMOMENTO_N_V2TimeoutTrace?.start()
        // Each request gets its own timeout, read from the presenter per network, so slower
        // networks can be given more time before the waterfall moves on.
        val sspTimeout = adPresenter.getSSPTimeout("MOMENTO_N_V2")
        addLog("ad_req_MOMENTO_N_V2_Timer_Start $sspTimeout")
        // Any pending timeout from an earlier request is cancelled first, so only one timeout
        // runnable for this network is ever queued.
        adReqTimeoutHandler?.removeCallbacks(adMOMENTO_N_V2TimeoutRunnable)
        adReqTimeoutHandler?.postDelayed(adMOMENTO_N_V2TimeoutRunnable, sspTimeout)
        momentoNativeV2View?.loadAd()
        ADTracking.adRequestBegin("MOMENTO_N_V2", adPresenter.getBottomAdOrder(), adPresenter.isActivityVisible())
        addLog("ad_request_MOMENTO_N_V2")
    }

    private fun initAPPLOVIN_MAX_N() {
        val mApplovin_MAX_NTrace: Trace?
        if (isPerformer) {
            mApplovin_MAX_NTrace = FirebasePerformance.getInstance().newTrace("ad_perf_APPLOVIN_MAX_N")
            applovin_MAX_NTimeoutTrace = FirebasePerformance.getInstance().newTrace("ad_perf_timeout_APPLOVIN_MAX_N")
        } else {
            mApplovin_MAX_NTrace = null
            applovin_MAX_NTimeoutTrace = null
        }
        if(applovinMaxLoader == null) {
            // The binder maps the layout's view ids to the SDK's native ad fields. The loader and
            // view are created once, and each later call reuses them.
            val bindder = MaxNativeAdViewBinder.Builder(R.layout.view_applovin_nativebanner).apply {
                setTitleTextViewId(R.id.tvTitle)
                setBodyTextViewId(R.id.tvDescription)
                setIconImageViewId(R.id.ivLogo)
                setMediaContentViewGroupId(R.id.flMainImage)
                setOptionsContentViewGroupId(R.id.flInfo)
                setCallToActionButtonId(R.id.btnCta)
                setAdvertiserTextViewId(R.id.tvAdvertiser)
            }.build()
            applovinMaxNativeView = MaxNativeAdView(bindder, this@LockScreenActivityV2)
            applovinMaxLoader = MaxNativeAdLoader(getString(R.string.applovin_lockscreen_bottom_native), this@LockScreenActivityV2).apply {
                // Each network's callbacks first check their own timeout flag. A timed-out request
                // consumes exactly one later callback, so that late result neither changes state
                // nor loads another ad.
                setNativeAdListener(object : MaxNativeAdListener() {
                    override fun onNativeAdLoaded(nativeAdView: MaxNativeAdView?, ad: MaxAd) {
                        // A callback arriving after the timeout fired is ignored once
                        if(isTimeoutApplovinMax) {
                            isTimeoutApplovinMax = false
                            return
                        }
                        mApplovin_MAX_NTrace?.stop()
                        applovin_MAX_NTimeoutTrace?.putAttribute("Result", "load")
                        applovin_MAX_NTimeoutTrace?.stop()
                        applovin_MAX_NTimeoutTrace = null
                        adReqTimeoutHandler?.removeCallbacks(adApplovin_max_N_TimeoutRunnable)
                        // The previous MaxAd is destroyed before the new one is kept, so only one
                        // loaded ad is held at a time.
                        applovinMaxAd?.let {
                            applovinMaxLoader?.destroy(it)
                        }
                        applovinMaxAd = ad
                        // The advertiser label is only shown for Meta / Facebook ads
                        if((ad.networkName ?: "").lowercase().contains("meta") || (ad.networkName ?: "").lowercase().contains("facebook")) {
                            nativeAdView?.advertiserTextView?.visible()
                        } else {
                            nativeAdView?.advertiserTextView?.gone()
                        }
                        // The media view's inner image is reached by position: child 0 of the
                        // AppLovinMediaView, then child 0 of its RelativeLayout. The image is
                        // given wrap-content width and a white background.
                        nativeAdView?.mediaContentViewGroup?.let {
                            if (it.childCount > 0) {
                                // If that nesting differs, the cast throws and is caught here, so
                                // the layout change is skipped and the ad still shows.
                                try {
                                    (((it.getChildAt(0) as AppLovinMediaView).getChildAt(0) as RelativeLayout)
                                            .getChildAt(0) as ImageView).let { view ->
                                        view.layoutParams.apply {
                                            width = ViewGroup.LayoutParams.WRAP_CONTENT
                                            view.layoutParams = this
                                        }
                                        // The getColor(id, theme) overload exists from API 23 (M),
                                        // so on older devices the background is left unchanged.
                                        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                            view.backgroundColor = resources.getColor(R.color.whiteColor, null)
                                        }
                                    }
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }
                        }
                        if(mADState == AdsUtils.ADState.APPLOVIN_MAX_N) {
                            mADState = AdsUtils.ADState.IDLE
                            ADTracking.adResLoad("APPLOVIN_MAX_N", adPresenter.getBottomAdOrder(), adPresenter.isActivityVisible(), true)
                            if(CommonUtils.isPieOrReleaseAdminUser(this@LockScreenActivityV2)) {
                                adPresenter.addResLoadCnt()
                            }
                            adPresenter.plusRefreshCount()
                            destroyOtherAdView("APPLOVIN_MAX_N")
                            addLog("APPLOVIN_MAX_N_NEWTWORK_ ${ad.networkName}")
                            // nativeAdView is null-checked everywhere above but asserted here, so
                            // a null view throws at this point.
                            addAdBannerView(nativeAdView!!)
                        } else {
                            addLog("ad_not_match_APPLOVIN_MAX_N_load")
                            ADTracking.adNotMatchedLoad("APPLOVIN_MAX_N", adPresenter.getBottomAdOrder(), adPresenter.isActivityVisible())
                        }
                    }

                    override fun onNativeAdLoadFailed(adUnitId: String, error: MaxError) {
                        if(isTimeoutApplovinMax) {
                            isTimeoutApplovinMax = false
                            return
                        }
                        mApplovin_MAX_NTrace?.stop()
                        applovin_MAX_NTimeoutTrace?.putAttribute("Result", "fail")
                        applovin_MAX_NTimeoutTrace?.stop()
                        applovin_MAX_NTimeoutTrace = null
                        adReqTimeoutHandler?.removeCallbacks(adApplovin_max_N_TimeoutRunnable)
                        addLog("ad_failed_APPLOVIN_MAX_N ${error.message}")
                        if(mADState == AdsUtils.ADState.APPLOVIN_MAX_N) {
                            ADTracking.adRequestFail("APPLOVIN_MAX_N", adPresenter.getBottomAdOrder(), adPresenter.isActivityVisible())
                            mADState = AdsUtils.ADState.IDLE
                            // Before trying the next network, the failed native view is torn down
                            // so it is not left attached.
                            destroyAPPLOVINMaxNative()
                            nextAdLoad()
                        } else {
                            addLog("ad_not_match_APPLOVIN_MAX_N_fail")
                            ADTracking.adNotMatchedFail("APPLOVIN_MAX_N", adPresenter.getBottomAdOrder(), adPresenter.isActivityVisible())
                        }
                    }

                    // Clicks are not checked against mADState, so a click on any shown ad resets
                    // the refresh count.
                    override fun onNativeAdClicked(ad: MaxAd) {
                        setOverlayStatus(true)
                        AdInfoTracking.BottomBanner.click("APPLOVIN_MAX_N")
                        addLog("ad_click_APPLOVIN_MAX_N")
                        adPresenter.resetRefreshCount("CLICK_APPLOVIN_MAX_N")
                        setMomentoClick()
                    }

                })
            }
        }
        // Here loadAd() is called before the state, traces and timeout are set. A callback that
        // runs before the next line would see a different mADState and be tracked as not matched.
        applovinMaxLoader?.loadAd(applovinMaxNativeView)
        mADState = AdsUtils.ADState.APPLOVIN_MAX_N
        mApplovin_MAX_NTrace?.start()
        applovin_MAX_NTimeoutTrace?.start()
        val sspTimeout = adPresenter.getSSPTimeout("APPLOVIN_MAX_N")
        addLog("ad_req_APPLOVIN_MAX_N_Timer_Start $sspTimeout")
        adReqTimeoutHandler?.removeCallbacks(adApplovin_max_N_TimeoutRunnable)
        adReqTimeoutHandler?.postDelayed(adApplovin_max_N_TimeoutRunnable, sspTimeout)
        ADTracking.adRequestBegin("APPLOVIN_MAX_N", adPresenter.getBottomAdOrder(), adPresenter.isActivityVisible())
        addLog("ad_request_APPLOVIN_MAX_N")
    }

}
