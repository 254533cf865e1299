package com.dalrenex.timetable2.v2.lockscreen.v2.ui

import android.os.Handler
import androidx.drawerlayout.widget.DrawerLayout
import com.google.firebase.perf.FirebasePerformance
import com.google.firebase.perf.metrics.Trace
import com.veldatra.ads.MomentoLogCallback
import com.veldatra.services.banner.ads.view.BannerView
import com.veldatra.services.banner.common.BannerListener
import com.veldatra.services.banner.common.BannerSize
import com.veldatra.services.common.MomentoError
import com.dalrenex.timetable2.R
import com.dalrenex.timetable2.tracking.AdInfoTracking
import com.dalrenex.timetable2.util.CommonUtils
import com.dalrenex.timetable2.v2.base.BaseActivity
import com.dalrenex.timetable2.v2.di.annotation.ActivityScoped
import com.dalrenex.timetable2.v2.lockscreen.utils.AdsUtils
import com.dalrenex.timetable2.v2.lockscreen.v2.ADTracking

// Momento banner ad setup and its load, failure and click callbacks,
// for the standard (320x50) and large (320x100) banners.
@ActivityScoped
class LockScreenActivityV2 : BaseActivity(),
    LockScreenActContract.View,
    LockScreenActCashContract.View,
    LockScreenActAdContract.View,
    DrawerLayout.DrawerListener {
    var adReqTimeoutHandler: Handler? = null
    var mADState: AdsUtils.ADState = AdsUtils.ADState.IDLE
    private var mMomentoTimeoutTrace: Trace? = null
    private var mMomentoView: BannerView? = null
    private var mMomentoLargeView: BannerView? = null
    private var mMomento_LTimeoutTrace: Trace? = null
    private var adMOMENTOTimeoutRunnable: Runnable? = null
    private var isTimeoutMomento: Boolean = false
    private var adMOMENTO_LTimeoutRunnable: Runnable? = null
    private var isTimeoutMomentoL: Boolean = false

    // momento callback
    private var mMomentoLogCallback: MomentoLogCallback? = null

    fun initMOMENTO() {
        // Creates the banner view once; the listener keeps the perf trace of that first call
        fun initBannerView(adId: String, trace: Trace?) {
            mMomentoView = BannerView(this).apply {
                setUnitId(adId)
            }

            mMomentoView?.setSize(BannerSize.BANNER_320_50)
            addAdBannerView(mMomentoView!!)

            mMomentoView?.setLogCallback(mMomentoLogCallback)

            mMomentoView?.setBannerListener(object : BannerListener{
                override fun onAdLoaded() {
                    // A response that arrives after the timeout fired is dropped, and the flag is
                    // cleared so the next response is handled. The flag is only cleared here and
                    // in onAdFailed, so a timeout that never gets a response leaves it set and the
                    // next real response is discarded.
                    if (isTimeoutMomento) {
                        isTimeoutMomento = false
                        return
                    }
                    // trace belongs to the first initMOMENTO call, because the listener is
                    // attached only when the view is created; on later requests its stop() acts on
                    // a trace that was already stopped, and that request's new morTrace is never
                    // stopped here.
                    trace?.stop()

                    mMomentoTimeoutTrace?.putAttribute("Result", "load")
                    mMomentoTimeoutTrace?.stop()
                    mMomentoTimeoutTrace = null
                    adReqTimeoutHandler?.removeCallbacks(adMOMENTOTimeoutRunnable)

                    // mADState tells whether this banner is still the one being waited for; a late
                    // load after the state moved on is only tracked as not matched and does not
                    // touch state or other views.
                    if (mADState != AdsUtils.ADState.MOMENTO) {
                        addLog("ad_not_match_MOMENTO_load")
                        ADTracking.adNotMatchedLoad("MOMENTO", getAdPresenter().getBottomAdOrder(), getAdPresenter().isActivityVisible())
                    } else {
                        mADState = AdsUtils.ADState.IDLE
                        // The other ad views are removed only once this banner has really loaded,
                        // so the bottom slot is never left empty while a request is pending.
                        destroyOtherAdView("MOMENTO")
                        ADTracking.adResLoad("MOMENTO", getAdPresenter().getBottomAdOrder(), getAdPresenter().isActivityVisible())
                        if (CommonUtils.isPieOrReleaseAdminUser(this@LockScreenActivityV2)) {
                            getAdPresenter().addResLoadCnt()
                        }
                        getAdPresenter().plusRefreshCount()
                    }
                }

                override fun onAdFailed(momentoError: MomentoError) {
                    if (isTimeoutMomento) {
                        isTimeoutMomento = false
                        return
                    }
                    trace?.stop()

                    mMomentoTimeoutTrace?.putAttribute("Result", "fail")
                    mMomentoTimeoutTrace?.stop()
                    mMomentoTimeoutTrace = null
                    adReqTimeoutHandler?.removeCallbacks(adMOMENTOTimeoutRunnable)

                    addLog("ad_failed_MOMENTO -> { " + momentoError.message)
                    // A failure while this banner is still current hands over to the next ad in
                    // the order; a stale failure must not call nextAdLoad, or two ad chains would
                    // run at once.
                    if (mADState != AdsUtils.ADState.MOMENTO) {
                        addLog("ad_not_match_MOMENTO_fail")
                        ADTracking.adNotMatchedFail("MOMENTO", getAdPresenter().getBottomAdOrder(), getAdPresenter().isActivityVisible())
                    } else {
                        mADState = AdsUtils.ADState.IDLE
                        ADTracking.adRequestFail("MOMENTO", getAdPresenter().getBottomAdOrder(), getAdPresenter().isActivityVisible())
                        nextAdLoad()
                    }
                }

                override fun onAdShowed() {

                }

                override fun onAdClicked() {
                    setOverlayStatus(true)
                    addLog("ad_click_MOMENTO")
                    AdInfoTracking.BottomBanner.click("MOMENTO")
                    // A click resets the refresh count, so the banner the user just tapped is not
                    // replaced right away.
                    getAdPresenter().resetRefreshCount("ad_click_MOMENTO")
                    setMomentoClick(true)
                }

            })
        }

        // The perf traces exist only for performer users; when they are null, every later
        // ?.start(), ?.stop() and ?.putAttribute() does nothing.
        val morTrace: Trace?
        if (isPerformer()) {
            morTrace = FirebasePerformance.getInstance()
                .newTrace("ad_perf_MOMENTO")
            mMomentoTimeoutTrace = FirebasePerformance.getInstance()
                .newTrace("ad_perf_timeout_MOMENTO")
        } else {
            morTrace = null
            mMomentoTimeoutTrace = null
        }
        // The view and its listener are built only on the first request; later calls reuse the
        // view and just call loadAd again.
        if (mMomentoView == null) {
            initBannerView(getString(R.string.momento_50height_unit_id), morTrace)
        }
        // The state is set before loadAd so that a callback fired during the request already sees
        // MOMENTO as current.
        mADState = AdsUtils.ADState.MOMENTO
        morTrace?.start()
        mMomentoTimeoutTrace?.start()
        val mortTimeout = getAdPresenter().getSSPTimeout("MOMENTO")
        addLog("ad_req_MOMENTO_Timer_Start $mortTimeout")
        // Any timeout still pending from an earlier request is removed first, so only one timeout
        // runnable is queued for this banner.
        adReqTimeoutHandler?.removeCallbacks(adMOMENTOTimeoutRunnable)
        // The delay is taken from getSSPTimeout for MOMENTO; nothing is posted while
        // adReqTimeoutHandler is null, so there is then no timeout at all.
        adReqTimeoutHandler?.postDelayed(adMOMENTOTimeoutRunnable, mortTimeout)
        mMomentoView?.loadAd()
        ADTracking.adRequestBegin("MOMENTO", getAdPresenter().getBottomAdOrder(), getAdPresenter().isActivityVisible())
        addLog("ad_request_MOMENTO")
    }

    private fun initMOMENTO_L() {
        // Creates the large banner view once; the listener keeps the perf trace of that first call
        fun initLargeView(adId: String, trace: Trace?) {
            mMomentoLargeView = BannerView(this).apply {
                setUnitId(adId)
            }
            mMomentoLargeView?.setSize(BannerSize.BANNER_320_100)
            addAdBannerView(mMomentoLargeView!!)
            mMomentoLargeView?.setLogCallback(mMomentoLogCallback)
            mMomentoLargeView?.setBannerListener(object : BannerListener {
                override fun onAdLoaded() {
                    // Same rule as the 320x50 banner: a response that arrives after its timeout is
                    // ignored once, and the flag is cleared.
                    if (isTimeoutMomentoL) {
                        isTimeoutMomentoL = false
                        return
                    }
                    // As with the 320x50 banner, this is the trace of the call that created the
                    // view, not of the current request.
                    trace?.stop()

                    mMomento_LTimeoutTrace?.putAttribute("Result", "load")
                    mMomento_LTimeoutTrace?.stop()
                    mMomento_LTimeoutTrace = null
                    adReqTimeoutHandler?.removeCallbacks(adMOMENTO_LTimeoutRunnable)

                    // Only a response while MOMENTO_L is still the current state counts as a real
                    // load; any other state means the ad chain has already moved on.
                    if (mADState != AdsUtils.ADState.MOMENTO_L) {
                        addLog("ad_not_match_MOMENTO_L_load")
                        ADTracking.adNotMatchedLoad("MOMENTO_L", getAdPresenter().getBottomAdOrder(), getAdPresenter().isActivityVisible())
                    } else {
                        mADState = AdsUtils.ADState.IDLE
                        destroyOtherAdView("MOMENTO_L")
                        ADTracking.adResLoad("MOMENTO_L", getAdPresenter().getBottomAdOrder(), getAdPresenter().isActivityVisible())
                        if (CommonUtils.isPieOrReleaseAdminUser(this@LockScreenActivityV2)) {
                            getAdPresenter().addResLoadCnt()
                        }
                        getAdPresenter().plusRefreshCount()
                    }
                }

                override fun onAdFailed(momentoError: MomentoError) {
                    if (isTimeoutMomentoL) {
                        isTimeoutMomentoL = false
                        return
                    }
                    trace?.stop()

                    mMomento_LTimeoutTrace?.putAttribute("Result", "fail")
                    mMomento_LTimeoutTrace?.stop()
                    mMomento_LTimeoutTrace = null
                    adReqTimeoutHandler?.removeCallbacks(adMOMENTO_LTimeoutRunnable)

                    addLog("ad_failed_MOMENTO_L -> {" + momentoError.message + ")")
                    if (mADState != AdsUtils.ADState.MOMENTO_L) {
                        addLog("ad_not_match_MOMENTO_L_fail")
                        ADTracking.adNotMatchedFail("MOMENTO_L", getAdPresenter().getBottomAdOrder(), getAdPresenter().isActivityVisible())
                    } else {
                        mADState = AdsUtils.ADState.IDLE
                        ADTracking.adRequestFail("MOMENTO_L", getAdPresenter().getBottomAdOrder(), getAdPresenter().isActivityVisible())
                        // The next ad is loaded only when this banner was still current, so the
                        // chain advances once for each request.
                        nextAdLoad()
                    }
                }

                override fun onAdShowed() {

                }

                override fun onAdClicked() {
                    setOverlayStatus(true)
                    addLog("ad_click_MOMENTO_L")
                    AdInfoTracking.BottomBanner.click("MOMENTO_L")
                    getAdPresenter().resetRefreshCount("ad_click_MOMENTO_L")
                    setMomentoClick(true)
                }

            })
        }

        val mortTrace: Trace?
        if (isPerformer()) {
            mortTrace = FirebasePerformance.getInstance()
                .newTrace("ad_perf_MOMENTO_L")
            mMomento_LTimeoutTrace = FirebasePerformance.getInstance()
                .newTrace("ad_perf_timeout_MOMENTO_L")
        } else {
            mortTrace = null
            mMomento_LTimeoutTrace = null
        }
        // The large banner is built only once with its own unit id and the 320x100 size; later
        // calls reuse it.
        if (mMomentoLargeView == null) {
            initLargeView(getString(R.string.momento_100gheight_unit_id), mortTrace)
        }

        // MOMENTO_L must be set before loadAd so that callbacks match it against this request.
        mADState = AdsUtils.ADState.MOMENTO_L
        mortTrace?.start()
        mMomento_LTimeoutTrace?.start()
        val mortTimeout = getAdPresenter().getSSPTimeout("MOMENTO_L")
        addLog("ad_req_MOMENTO_L_Timer_Start $mortTimeout")
        adReqTimeoutHandler?.removeCallbacks(adMOMENTO_LTimeoutRunnable)
        adReqTimeoutHandler?.postDelayed(adMOMENTO_LTimeoutRunnable, mortTimeout)
        mMomentoLargeView?.loadAd()
        ADTracking.adRequestBegin("MOMENTO_L", getAdPresenter().getBottomAdOrder(), getAdPresenter().isActivityVisible())
        addLog("ad_request_MOMENTO_L")
    }
}
