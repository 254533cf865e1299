package com.dalrenex.timetable2.v2.lockscreen.v2.ui

import android.os.Handler
import androidx.drawerlayout.widget.DrawerLayout
import com.fsn.cauly.CaulyAdBannerView
import com.fsn.cauly.CaulyAdBannerViewListener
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
class LockScreenActivityV2 : BaseActivity(), LockScreenActContract.View, LockScreenActCashContract.View,
        LockScreenActAdContract.View, DrawerLayout.DrawerListener {

    private var isTimeoutCaulyL650 = false
    private var mCauly_L_650TimeoutTrace: Trace? = null
    private lateinit var adCAULY_L_650TimeoutRunnable: Runnable
    private var mCaulyLarge650AdView: CustomCaulyLargeView? = null
    private var mCaulyLargeAdView: CustomCaulyLargeView? = null
    var adReqTimeoutHandler: Handler? = null
    lateinit var mADState: AdsUtils.ADState

    private fun initCAULY_L_650() {
        // With the screen off no request is made; a begin and a fail are both tracked so the
        // request and failure counts stay paired, then the next ad is tried.
        if (!CommonUtils.isScreenOn(this)) {
            addLog("ad_failed_CAULY_L_650-> SCREEN_OFF(${ADCustomError.CAULY_SCREEN_OFF.code})")
            val order = adPresenter.getBottomAdOrder()
            val isVisible = adPresenter.isActivityVisible()
            ADTracking.adRequestBegin("CAULY_L_650", order, isVisible)
            ADTracking.adRequestFail("CAULY_L_650", order, isVisible, false,
                    ADCustomError.CAULY_SCREEN_OFF.code,
                    ADCustomError.CAULY_SCREEN_OFF.message)
            nextAdLoad()
            return
        }


        // Any previous view is torn down first so two instances never load into the bottom layout
        // at once.
        destroyCAULY_L_650()

        var adStartTrace: Trace? = null
        // Traces are created only for performer sessions; when null, every later start, stop and
        // attribute call is skipped.
        if (isPerformer()) {
            adStartTrace = FirebasePerformance.getInstance().newTrace("ad_perf_CAULY_L_650")
            mCauly_L_650TimeoutTrace = FirebasePerformance.getInstance().newTrace("ad_perf_timeout_CAULY_L_650")
        }
        // A request is built only while mCaulyLargeAdView is null; otherwise this method destroys
        // the old view and returns without loading.
        if (mCaulyLargeAdView == null) {
            val adInfo = CaulyAdInfoBuilder(getString(R.string.cauly_key_large_650))
                    .effect("None")
                    .enableLock(true)
                    .reloadInterval(SharedPreferencesUtil.getIntSharedPreference(this, SharedPreferencesUtil.SHARED_KEY_AD_REFRESH_TIME, 60))
                    .dynamicReloadInterval(false)
                    .bannerHeight("Fixed")
                    .setBannerSize(320, 100)
                    .build()

            val adView = CustomCaulyLargeView(this).setClickListener {
                setOverlayStatus(true)
                addLog("ad_click_CAULY_L_650")
                AdInfoTracking.BottomBanner.click("CAULY_L_650")
                adPresenter.resetRefreshCount("CLICK_CAULY_L_650")
                setMomentoClick()
            }
            adView.setAdInfo(adInfo)
            adView.setAdViewListener(object : CaulyAdBannerViewListener {
                override fun onShowLandingScreen(caulyAdBannerView: CaulyAdBannerView) {
                    addLog("CAULY_L_650 onShowLandingScreen")
                }

                override fun onFailedToReceiveAd(caulyAdBannerView: CaulyAdBannerView, errorCode: Int, errorMessage: String) {
                    // The timeout already handled this request; swallow the late callback once.
                    if (isTimeoutCaulyL650) {
                        isTimeoutCaulyL650 = false
                        return
                    }

                    adStartTrace?.stop()
                    mCauly_L_650TimeoutTrace?.putAttribute("Result", "fail")
                    mCauly_L_650TimeoutTrace?.stop()
                    // Cleared so a later timeout or callback cannot stop the same trace twice.
                    mCauly_L_650TimeoutTrace = null

                    // Cancelling the pending timeout here keeps the timeout runnable from also
                    // reporting this request.
                    adReqTimeoutHandler?.removeCallbacks(adCAULY_L_650TimeoutRunnable)

                    when (errorCode) {
                        200 ->
                            addLog("ad_failed_CAULY_L_650-> NO_AD($errorCode)")
                        100 ->
                            addLog("ad_failed_CAULY_L_650-> FREE_AD($errorCode)")
                        400 ->
                            addLog("ad_failed_CAULY_L_650-> INVALID_APP_ID($errorCode)")
                        500 ->
                            addLog("ad_failed_CAULY_L_650-> SERVER_ERROR($errorCode)")
                        -100 ->
                            addLog("ad_failed_CAULY_L_650-> SDK_ERROR($errorCode)")
                        -200 ->
                            addLog("ad_failed_CAULY_L_650-> REFRESH_TIME($errorCode)")
                        else ->
                            addLog("ad_failed_CAULY_L_650-> $errorCode")
                    }

                    // The state can be moved on to another network while this request is pending;
                    // a stale failure is only tracked and must not advance the chain a second
                    // time.
                    if (mADState != AdsUtils.ADState.CAULY_L_650) {
                        addLog("ad_not_match_CAULY_L_650_fail")
                        ADTracking.adNotMatchedFail("CAULY_L_650", adPresenter.getBottomAdOrder(), adPresenter.isActivityVisible())
                        return
                    }

                    ADTracking.adRequestFail("CAULY_L_650", adPresenter.getBottomAdOrder(), adPresenter.isActivityVisible(), false, errorCode, errorMessage)

                    // IDLE is set before moving on, so the guards above treat any further
                    // callbacks from this view as not matched.
                    mADState = AdsUtils.ADState.IDLE
                    destroyCAULY_L_650()
                    nextAdLoad()
                }

                override fun onReceiveAd(caulyAdBannerView: CaulyAdBannerView, isChargeableAd: Boolean) {
                    // A late load after the timeout already fired is dropped once and the flag is
                    // cleared, so the next request's callbacks are handled normally.
                    if (isTimeoutCaulyL650) {
                        isTimeoutCaulyL650 = false
                        return
                    }

                    adStartTrace?.stop()
                    mCauly_L_650TimeoutTrace?.putAttribute("Result", "load")
                    mCauly_L_650TimeoutTrace?.stop()
                    mCauly_L_650TimeoutTrace = null

                    adReqTimeoutHandler?.removeCallbacks(adCAULY_L_650TimeoutRunnable)

                    // A load arriving after the state moved on is tracked but not shown, so it
                    // cannot replace the banner of the network now in charge.
                    if (mADState != AdsUtils.ADState.CAULY_L_650) {
                        addLog("ad_not_match_CAULY_L_650_load")
                        ADTracking.adNotMatchedLoad("CAULY_L_650", adPresenter.getBottomAdOrder(), adPresenter.isActivityVisible())
                        return
                    }

                    mADState = AdsUtils.ADState.IDLE

                    mCaulyLarge650AdView?.show()
                    // The ad counts as loaded only if its view is still a child of the bottom
                    // layout; a detached view is reported as a failure and the chain moves to the
                    // next ad.
                    if (viewDataBinding.bottomAdViewLayout.indexOfChild(mCaulyLarge650AdView) != -1) {
                        ADTracking.adResLoad("CAULY_L_650", adPresenter.getBottomAdOrder(), adPresenter.isActivityVisible(), false)
                        if (CommonUtils.isPieOrReleaseAdminUser(this@LockScreenActivityV2))
                            adPresenter.addResLoadCnt()
                        adPresenter.plusRefreshCount()
                        destroyOtherAdView("CAULY_L_650")
                    } else {
                        ADTracking.adRequestFail("CAULY_L_650", adPresenter.getBottomAdOrder(), adPresenter.isActivityVisible(), false,
                                ADCustomError.CAULY_VIEW_NOT_ATTACHED.code,
                                ADCustomError.CAULY_VIEW_NOT_ATTACHED.message)
                        mADState = AdsUtils.ADState.IDLE
                        destroyCAULY_L_650()
                        nextAdLoad()
                    }
                }

                override fun onCloseLandingScreen(caulyAdBannerView: CaulyAdBannerView) {

                }

                override fun onTimeout(caulyAdBannerView: CaulyAdBannerView, errorMessage: String) {
                }
            })
            mCaulyLarge650AdView = adView

            // Traces start only after the listener is attached, so the measured span covers the
            // load itself.
            adStartTrace?.start()
            mCauly_L_650TimeoutTrace?.start()

            // The state is set before load so callbacks that arrive at once pass the state check.
            mADState = AdsUtils.ADState.CAULY_L_650
            mCaulyLarge650AdView?.load(this, viewDataBinding.bottomAdViewLayout)

            val sspTimeout = adPresenter.getSSPTimeout("CAULY_L_650")
            addLog("ad_req_CAULY_L_650_Timer_Start $sspTimeout")

            // An older pending timeout is removed before posting, so only one timer per request is
            // live; sspTimeout is a delay in milliseconds, e.g. 3000 fires the runnable three
            // seconds later.
            adReqTimeoutHandler?.removeCallbacks(adCAULY_L_650TimeoutRunnable)
            adReqTimeoutHandler?.postDelayed(adCAULY_L_650TimeoutRunnable, sspTimeout)
            ADTracking.adRequestBegin("CAULY_L_650", adPresenter.getBottomAdOrder(), adPresenter.isActivityVisible())
            addLog("ad_request_CAULY_L_650")
        }
    }
}
