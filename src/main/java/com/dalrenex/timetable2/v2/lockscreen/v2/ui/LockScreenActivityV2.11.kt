package com.dalrenex.timetable2.v2.lockscreen.v2.ui

import android.os.Handler
import android.view.ViewGroup
import androidx.drawerlayout.widget.DrawerLayout
import com.fsn.cauly.CaulyAdBannerView
import com.fsn.cauly.CaulyAdBannerViewListener
import com.fsn.cauly.CaulyAdInfo
import com.fsn.cauly.CaulyAdInfoBuilder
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
import com.dalrenex.timetable2.v2.lockscreen.v2.adview.CustomCaulyLargeView

@ActivityScoped
class LockScreenActivityV2 : BaseActivity(), LockScreenActContract.View,
    LockScreenActCashContract.View,
    LockScreenActAdContract.View,
    DrawerLayout.DrawerListener {
/* ---------- MARK: CAULY Load ---------- */
    var adReqTimeoutHandler: Handler? = null
    private var isTimeoutCaulyL = false
    private var mCaulyLargeAdView: CustomCaulyLargeView? = null
    private var mCauly_LTimeoutTrace: Trace? = null
    var mADState: AdsUtils.ADState? = null
    private lateinit var adCAULY_LTimeoutRunnable: Runnable

    private fun initCAULY_L() {
        // With the screen off the request is skipped entirely, but begin and fail are both tracked
        // so request counts stay paired, then the next network in the order is tried.
        if (!CommonUtils.isScreenOn(this)) {
            addLog("ad_failed_CAULY_L-> SCREEN_OFF(${ADCustomError.CAULY_SCREEN_OFF.code})")
            val bottomAdOrder = adPresenter.bottomAdOrder
            val activityVisible = adPresenter.isActivityVisible
            ADTracking.adRequestBegin("CAULY_L", bottomAdOrder, activityVisible)
            ADTracking.adRequestFail("CAULY_L", bottomAdOrder, activityVisible,
                errorCode = ADCustomError.CAULY_SCREEN_OFF.code, errorMessage = ADCustomError.CAULY_SCREEN_OFF.message)
            nextAdLoad()
            return
        }

        // Any previous view is torn down first; since the listener is only attached when
        // mCaulyLargeAdView is null, this relies on destroyCAULY_L leaving the field null so a
        // fresh view and listener are built.
        destroyCAULY_L()

        var mCaulyLoadTrace: Trace? = null

        // Traces exist only for performer sessions; the timeout trace is reset otherwise so a
        // stale one from an earlier request is not stopped by these callbacks.
        if (isPerformer()) {
            mCaulyLoadTrace = FirebasePerformance.getInstance().newTrace("ad_perf_CAULY_L")
            mCauly_LTimeoutTrace = FirebasePerformance.getInstance().newTrace("ad_perf_timeout_CAULY_L")
        } else {
            mCauly_LTimeoutTrace = null
        }

        if (mCaulyLargeAdView == null) {
            // Reload interval comes from preferences in seconds, defaulting to 60 when unset;
            // dynamic reload is off so the SDK keeps that fixed period.
            val capability: CaulyAdInfo = CaulyAdInfoBuilder(getString(R.string.cauly_key_large)).effect("None")
                .enableLock(true).reloadInterval(
                    SharedPreferencesUtil.getIntSharedPreference(this,
                        SharedPreferencesUtil.SHARED_KEY_AD_REFRESH_TIME, 60)).dynamicReloadInterval(false)
                .bannerHeight("Fixed").setBannerSize(320, 100).build()
            mCaulyLargeAdView = CustomCaulyLargeView(this).setClickListener {
                setOverlayStatus(true)
                addLog("ad_click_CAULY_L")
                AdInfoTracking.BottomBanner.click("CAULY_L")
                // A click resets the refresh counter so the banner is not rotated away right after
                // the user interacted with it.
                adPresenter.resetRefreshCount("CLICK_CAULY_L")

                setMomentoClick()
            }
            mCaulyLargeAdView?.setAdInfo(capability)
            mCaulyLargeAdView?.setAdViewListener(object : CaulyAdBannerViewListener {
                override fun onCloseLandingScreen(adBannerView: CaulyAdBannerView?) {
                }

                override fun onShowLandingScreen(adBannerView: CaulyAdBannerView?) {
                    addLog("CAULY_L onShowLandingScreen")
                }

                override fun onFailedToReceiveAd(
                    adBannerView: CaulyAdBannerView?,
                    errorCode: Int,
                    errorMsg: String?
                ) {
                    // A late callback after the timeout has already fired is swallowed once; the
                    // flag is cleared so the next request's callbacks are handled normally.
                    if (isTimeoutCaulyL) {
                        isTimeoutCaulyL = false

                        return
                    }

                    mCaulyLoadTrace?.stop()

                    mCauly_LTimeoutTrace?.let {
                        it.putAttribute("Result", "fail")
                        it.stop()
                    }

                    // Cleared so a later callback for the same view cannot stop or tag this trace
                    // a second time.
                    mCauly_LTimeoutTrace = null

                    // The request has answered, so the pending timeout must not fire and advance
                    // the ad order again.
                    adReqTimeoutHandler?.removeCallbacks(adCAULY_LTimeoutRunnable)

                    when (errorCode) {
                        400 -> {
                            addLog("ad_failed_CAULY_L-> INVALID_APP_ID($errorCode)")
                        }
                        200 -> {
                            addLog("ad_failed_CAULY_L-> NO_AD($errorCode)")
                        }
                        -100 -> {
                            addLog("ad_failed_CAULY_L-> SDK_ERROR($errorCode)")
                        }
                        500 -> {
                            addLog("ad_failed_CAULY_L-> SERVER_ERROR($errorCode)")
                        }
                        100 -> {
                            addLog("ad_failed_CAULY_L-> FREE_AD($errorCode)")
                        }
                        -200 -> {
                            addLog("ad_failed_CAULY_L-> REFRESH_TIME($errorCode)")
                        }
                        else -> {
                            addLog("ad_failed_CAULY_L-> $errorCode")
                        }
                    }

                    // mADState is only CAULY_L while this request is current; if another network
                    // has taken over, the failure is only tracked and must not trigger nextAdLoad,
                    // or two fallback chains would run.
                    if (mADState != AdsUtils.ADState.CAULY_L) {
                        addLog("ad_not_match_CAULY_L_fail")
                        ADTracking.adNotMatchedFail("CAULY_L", adPresenter.bottomAdOrder, adPresenter.isActivityVisible)

                        return
                    }

                    ADTracking.adRequestFail("CAULY_L", adPresenter.bottomAdOrder, adPresenter.isActivityVisible,
                        errorCode = errorCode, errorMessage = errorMsg)
                    mADState = AdsUtils.ADState.IDLE
                    destroyCAULY_L()
                    nextAdLoad()
                }

                override fun onReceiveAd(adBannerView: CaulyAdBannerView?, isChargeableAd: Boolean) {
                    // Same one-shot guard as the failure path: a load arriving after the timeout
                    // is ignored and must not show the banner or change mADState.
                    if (isTimeoutCaulyL) {
                        isTimeoutCaulyL = false

                        return
                    }

                    mCaulyLoadTrace?.stop()

                    mCauly_LTimeoutTrace?.let {
                        it.putAttribute("Result", "load")
                        it.stop()
                    }

                    mCauly_LTimeoutTrace = null

                    adReqTimeoutHandler?.removeCallbacks(adCAULY_LTimeoutRunnable)

                    // A load for a request that is no longer current is tracked but not shown, so
                    // it cannot overwrite the banner of the network now active.
                    if (mADState != AdsUtils.ADState.CAULY_L) {
                        addLog("ad_not_match_CAULY_L_load")
                        ADTracking.adNotMatchedLoad("CAULY_L", adPresenter.bottomAdOrder, adPresenter.isActivityVisible)

                        return
                    }

                    mADState = AdsUtils.ADState.IDLE
                    mCaulyLargeAdView?.show()

                    // The view can be detached from bottomAdViewLayout by the time the ad arrives;
                    // counting it as a load then would credit an invisible banner, so it is
                    // reported as a failure and the next network is tried.
                    if (viewDataBinding.bottomAdViewLayout.indexOfChild(mCaulyLargeAdView) != -1) {
                        ADTracking.adResLoad("CAULY_L", adPresenter.bottomAdOrder, adPresenter.isActivityVisible)

                        if (CommonUtils.isPieOrReleaseAdminUser(this@LockScreenActivityV2)) {
                            adPresenter.addResLoadCnt()
                        }

                        adPresenter.plusRefreshCount()
                        destroyOtherAdView("CAULY_L")
                    } else {
                        ADTracking.adRequestFail("CAULY_L", adPresenter.bottomAdOrder, adPresenter.isActivityVisible,
                        errorCode = ADCustomError.CAULY_VIEW_NOT_ATTACHED.code,
                        errorMessage = ADCustomError.CAULY_VIEW_NOT_ATTACHED.message)
                        mADState = AdsUtils.ADState.IDLE
                        destroyCAULY_L()

                        nextAdLoad()
                    }
                }

                // Left empty: timeouts are enforced by adCAULY_LTimeoutRunnable on
                // adReqTimeoutHandler, not by the SDK callback.
                override fun onTimeout(p0: CaulyAdBannerView?, p1: String?) {
                }
            })
        }

        mCaulyLoadTrace?.start()
        mCauly_LTimeoutTrace?.start()

        // The state is set before load so callbacks arriving synchronously from load already see
        // this request as current.
        mADState = AdsUtils.ADState.CAULY_L
        mCaulyLargeAdView?.load(this, viewDataBinding.bottomAdViewLayout as ViewGroup)

        val timeout = adPresenter.getSSPTimeout("CAULY_L")
        addLog("ad_req_CAULY_L_Timer_Start $timeout")
        // Any timer from a previous request is removed before posting, so only one timeout is ever
        // pending for this network.
        adReqTimeoutHandler?.removeCallbacks(adCAULY_LTimeoutRunnable)
        // getSSPTimeout is in milliseconds here, since postDelayed takes milliseconds; e.g. 3000
        // gives three seconds before the timeout runnable runs.
        adReqTimeoutHandler?.postDelayed(adCAULY_LTimeoutRunnable, timeout.toLong())
        ADTracking.adRequestBegin("CAULY_L", adPresenter.bottomAdOrder, adPresenter.isActivityVisible)
        addLog("ad_request_CAULY_L")
    }

}
