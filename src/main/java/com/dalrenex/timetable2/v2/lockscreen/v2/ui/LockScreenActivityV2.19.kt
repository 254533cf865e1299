package com.dalrenex.timetable2.v2.lockscreen.v2.ui

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.os.bundleOf
import androidx.drawerlayout.widget.DrawerLayout
import com.valtator.NimbusAdManager
import com.valtator.NimbusError
import com.valtator.openrtb.request.Format
import com.valtator.render.AdController
import com.valtator.render.AdEvent
import com.valtator.request.NimbusRequest
import com.valtator.request.NimbusResponse
import com.google.firebase.perf.FirebasePerformance
import com.google.firebase.perf.metrics.Trace
import com.mmc.man.AdListener
import com.mmc.man.data.AdData
import com.mmc.man.view.AdManView
import com.dalrenex.timetable2.R
import com.dalrenex.timetable2.TSApplication
import com.dalrenex.timetable2.tracking.AdInfoTracking
import com.dalrenex.timetable2.util.CommonUtils
import com.dalrenex.timetable2.v2.base.BaseActivity
import com.dalrenex.timetable2.v2.di.annotation.ActivityScoped
import com.dalrenex.timetable2.v2.lockscreen.utils.AdsUtils
import com.dalrenex.timetable2.v2.lockscreen.v2.ADTracking

@ActivityScoped
class LockScreenActivityV2 : BaseActivity(), LockScreenActContract.View,
    LockScreenActCashContract.View, LockScreenActAdContract.View,
    DrawerLayout.DrawerListener {

    // region field
    private var isTimeoutMezzoMedia = false
    private var isTimeoutNimbusN = false
    private var mMomentoTimeoutTrace: Trace? = null
    private var mMezzoMediaTimeoutTrace: Trace? = null
    private var mMezzoMediaView: AdManView? = null
    private var nimbus_NTimeoutTrace: Trace? = null
    internal var adReqTimeoutHandler: Handler? = null
    internal var mADState: AdsUtils.ADState = AdsUtils.ADState.IDLE
    private val MEZZO_MEDIA_BOTTOM_BANNER_WIDTH = 320
    private val MEZZO_MEDIA_BOTTOM_BANNER_HEIGHT = 50
    private var nimbusResponseNetwork: String? = null
    private var nimbusNController: AdController? = null
    private lateinit var nimbusState: String
    private var NIMBUS_TIMEOUT_WHAT = 1
    private lateinit var adMOMENTO_LTimeoutRunnable: Runnable
    private lateinit var adMezzoMediaTimeoutRunnable: Runnable
    private lateinit var adNIMBUS_NTimeoutRunnable: Runnable

    private fun initMEZZOMEDIA() {
        val timeoutTraceLabel: String
        val traceLabel: String
        var trace: Trace? = null
        var timeoutTrace: Trace? = null

        // Performance traces are created only for performers; for everyone else both stay null and
        // every trace call below is skipped through the safe calls.
        if (isPerformer) {
            traceLabel = "ad_perf_MEZZOMEDIA"
            trace = FirebasePerformance.getInstance().newTrace(traceLabel)
            timeoutTraceLabel = "ad_perf_timeout_MEZZOMEDIA"
            timeoutTrace = FirebasePerformance.getInstance().newTrace(timeoutTraceLabel)
        }

        mMezzoMediaTimeoutTrace = timeoutTrace

            // The AdManView and its listener are built once and reused on later requests; trace
            // and timeout trace captured by the listener come from the first call, while
            // mMezzoMediaTimeoutTrace is replaced on every call.
            if (mMezzoMediaView == null) {
                val adData = AdData()
                val rewardKey =
                    getString(R.string.mezzo_media_lockscreen_bottom_banner_id)
                val unitType: String = getString(R.string.dalrenex)
                val storeUrl: String = getString(R.string.mezzo_media_store_url)
                val PC: String = getString(R.string.mezzo_media_publisher_code)
                val MC: String = getString(R.string.mezzo_media_media_code)
                val SC: String = getString(R.string.mezzo_media_section_code)
                adData.major(
                    rewardKey,
                    "1",
                    PC.toInt(),
                    MC.toInt(),
                    SC.toInt(),
                    storeUrl,
                    packageName,
                    unitType,
                    MEZZO_MEDIA_BOTTOM_BANNER_WIDTH,
                    MEZZO_MEDIA_BOTTOM_BANNER_HEIGHT
                )
                adData.setUserAgeLevel(-1)
                adData.isPermission("0", "0")
                adData.setApiModule("0", "0")

                mMezzoMediaView = AdManView(this).apply {
                    setData(adData, object : AdListener {
                        override fun onAdSuccessCode(
                            v: Any?,
                            s: String?,
                            type: String?,
                            status: String?,
                            jsonDataString: String?
                        ) {
                            // Once the timeout runnable has handled MezzoMedia, the next callback
                            // only clears the flag and returns, because the fallback chain has
                            // already moved on to another network.
                            if (isTimeoutMezzoMedia) {
                                isTimeoutMezzoMedia = false
                                return
                            }
                            trace?.stop()
                            mMezzoMediaTimeoutTrace?.putAttribute("Result", "load")
                            mMezzoMediaTimeoutTrace?.stop()
                            mMezzoMediaTimeoutTrace = null

                            adReqTimeoutHandler?.removeCallbacks(adMezzoMediaTimeoutRunnable)
                            // The timeout trace and timer are stopped before this state check, so
                            // a stale load is still measured and cannot fire a timeout later.
                            if (mADState !== AdsUtils.ADState.MEZZOMEDIA) {
                                addLog("ad_not_match_MEZZOMEDIA_load")
                                ADTracking.adNotMatchedLoad("MEZZOMEDIA", adPresenter.bottomAdOrder, adPresenter.isActivityVisible)
                                return
                            }
                            mADState = AdsUtils.ADState.IDLE
                            destroyOtherAdView("MEZZOMEDIA")
                            ADTracking.adResLoad("MEZZOMEDIA", adPresenter.bottomAdOrder, adPresenter.isActivityVisible)
                            if (CommonUtils.isPieOrReleaseAdminUser(this@LockScreenActivityV2)) {
                                adPresenter.addResLoadCnt()
                            }
                            adPresenter.plusRefreshCount()

                            // A success callback with any status other than "200" is treated as a
                            // failure: the view is destroyed and the next network in order is
                            // tried.
                            if ("200" == status) {
                                addAdBannerView(mMezzoMediaView!!)
                            } else {
                                destroyMEZZOMEDIA()
                                nextAdLoad()
                            }
                        }

                        override fun onAdFailCode(
                            v: Any?,
                            s: String?,
                            type: String?,
                            status: String?,
                            jsonDataString: String?
                        ) {
                            onFailedMezzoMedia(trace, status)
                        }

                        override fun onAdErrorCode(
                            v: Any?,
                            s: String?,
                            type: String?,
                            status: String?,
                            failingUrl: String?
                        ) {
                            onFailedMezzoMedia(trace, status)
                        }

                        override fun onAdEvent(
                            v: Any?,
                            s: String?,
                            type: String?,
                            status: String?,
                            jsonDataString: String?
                        ) {
                            if ("click" == type) {
                                setOverlayStatus(true)
                                AdInfoTracking.BottomBanner.click("MEZZOMEDIA")
                                addLog("ad_click_MEZZOMEDIA")
                                // A click resets the refresh count, so the banner the user
                                // interacted with is not rotated away right away.
                                adPresenter.resetRefreshCount("CLICK_MEZZOMEDIA")
                                setMomentoClick()
                            }
                        }

                        override fun onPermissionSetting(v: Any?, s: String?) {}
                    })
                }
            }

        // The state is set to MEZZOMEDIA only after request is issued; callbacks are delivered on
        // the main looper handler, so they cannot run before this method returns.
        mMezzoMediaView?.request(Handler(Looper.getMainLooper()))
        mADState = AdsUtils.ADState.MEZZOMEDIA
        trace?.start()
        mMezzoMediaTimeoutTrace?.start()

        val timeout = adPresenter.getSSPTimeout("MEZZOMEDIA")
        addLog("ad_req_MEZZOMEDIA_Timer_Start $timeout")
        // Any earlier pending MezzoMedia timeout is cleared before arming a new one, so only one
        // timer per request exists.
        adReqTimeoutHandler?.removeCallbacks(adMezzoMediaTimeoutRunnable)
        adReqTimeoutHandler?.postDelayed(adMezzoMediaTimeoutRunnable, timeout)
        ADTracking.adRequestBegin("MEZZOMEDIA", adPresenter.bottomAdOrder, adPresenter.isActivityVisible)
        addLog("ad_request_MEZZOMEDIA")
    }

    private fun onFailedMezzoMedia(trace: Trace?, cause: String?) {
        // Same late-callback guard as on success: a failure after the timeout must not call
        // nextAdLoad a second time.
        if (isTimeoutMezzoMedia) {
            isTimeoutMezzoMedia = false
            return
        }
        trace?.stop()
        mMezzoMediaTimeoutTrace?.putAttribute("Result", "fail")
        mMezzoMediaTimeoutTrace?.stop()
        mMezzoMediaTimeoutTrace = null
        adReqTimeoutHandler?.removeCallbacks(adMezzoMediaTimeoutRunnable)

        addLog("ad_failed_MEZZOMEDIA => ($cause)")
        if (mADState !== AdsUtils.ADState.MEZZOMEDIA) {
            addLog("ad_not_match_MEZZOMEDIA_fail")
            ADTracking.adNotMatchedFail("MEZZOMEDIA", adPresenter.bottomAdOrder, adPresenter.isActivityVisible)
            return
        }

        mADState = AdsUtils.ADState.IDLE
        ADTracking.adRequestFail("MEZZOMEDIA", adPresenter.bottomAdOrder, adPresenter.isActivityVisible)
        destroyMEZZOMEDIA()
        nextAdLoad()
    }

    private fun logFlowNimbus(state: String) {
        // The current state is the bundle key and the responding network is the value, which is
        // null before onAdResponse.
        TSApplication.sendFirebaseLogEvent("ad_nimbus_flow", bundleOf(state to nimbusResponseNetwork))
    }

    private fun startTimeoutNimbus(timeOut: Long) {
        // The runnable is wrapped in a Message with a "what" code so initNIMBUS_N can detect a
        // pending timeout through hasMessages; postDelayed alone would give no such check.
        val msg = Message.obtain(adReqTimeoutHandler, adNIMBUS_NTimeoutRunnable)
        msg.what = NIMBUS_TIMEOUT_WHAT
        adReqTimeoutHandler?.sendMessageDelayed(msg, timeOut)
    }

    private fun stopTimeoutNimbus() {
        // removeCallbacks matches on the runnable, so it also clears the message queued by
        // startTimeoutNimbus, and hasMessages turns false afterwards.
        adReqTimeoutHandler?.removeCallbacks(adNIMBUS_NTimeoutRunnable)
    }

    private fun initNIMBUS_N() {
        // A pending message with NIMBUS_TIMEOUT_WHAT means a Nimbus request is still in flight;
        // starting another would run two requests against the same view, so this one is counted as
        // a duplicate and dropped.
        if (adReqTimeoutHandler != null && adReqTimeoutHandler!!.hasMessages(NIMBUS_TIMEOUT_WHAT)) {
            ADTracking.adNimbusDuplicateTracking("NIMBUS_N", adPresenter.bottomAdOrder)
            return
        }
        addLog("🍀 initNIMBUS_N 🍀")
        // Any previous Nimbus controller is released and per-request state is reset before
        // building a new request, so logs and flow events describe this request only.
        destroyNIMBUS_N()
        nimbusResponseNetwork = null
        nimbusState = ""

        var nimbusTrace: Trace? = null
        if (isPerformer) {
            nimbusTrace = FirebasePerformance.getInstance().newTrace("ad_perf_NIMBUS_N")
            nimbus_NTimeoutTrace =
                FirebasePerformance.getInstance().newTrace("ad_perf_timeout_NIMBUS_N")
        } else {
            nimbus_NTimeoutTrace = null
        }

        val adListener = object : NimbusAdManager.Listener, AdController.Listener {
            override fun onAdResponse(response: NimbusResponse) {
                // The explicit super call keeps the default NimbusAdManager.Listener handling,
                // which would be skipped by overriding onAdResponse.
                super<NimbusAdManager.Listener>.onAdResponse(response)
                addLog("🍀 NIMBUS onAdResponse 🍀")
                nimbusState = "onAdResponse"
                nimbusResponseNetwork = response.network()
                logFlowNimbus(nimbusState)
                if (isTimeoutNimbusN) {
                    logFlowNimbus(nimbusState + "_timeout")
                }
                addLog("NIMBUS_N_NEWTWORK_" + response.network())
            }

            override fun onAdRendered(controller: AdController) {
                addLog("🍀 NIMBUS onAdRendered 🍀")
                nimbusState = "onAdRendered"
                logFlowNimbus(nimbusState)
                nimbusNController = controller
                // A render after the timeout has fired belongs to an abandoned request: the flag
                // is reset once and the late ad is torn down instead of shown.
                if (isTimeoutNimbusN) {
                    isTimeoutNimbusN = false
                    addLog("🍀 onAdRendered destroyNIMBUS_N 🍀")
                    logFlowNimbus(nimbusState + "_timeout")
                    destroyNIMBUS_N()
                    return
                }
                // The listener is added to the controller only after the timeout check, so a
                // discarded ad never reports LOADED or CLICKED events.
                controller.listeners.add(this)
                controller.view?.let {
                    // The cast assumes the ad view sits in a FrameLayout; it is centred and its
                    // height wraps the 320x50 creative.
                    val parent = it.layoutParams as FrameLayout.LayoutParams
                    parent.gravity = Gravity.CENTER_HORIZONTAL
                    parent.height = ViewGroup.LayoutParams.WRAP_CONTENT
                    it.layoutParams = parent
                }

            }


            override fun onAdEvent(event: AdEvent) {
                addLog("🍀 NIMBUS onAdEvent: $event 🍀")
                // The timeout is cancelled only on LOADED, not on onAdResponse or onAdRendered, so
                // a response that never finishes loading still falls through to the timeout path.
                if (event == AdEvent.LOADED) {
                    stopTimeoutNimbus()
                    nimbusState = "onAdEvent_LOADED"
                    logFlowNimbus(nimbusState)

                    nimbusTrace?.stop()
                    nimbus_NTimeoutTrace?.putAttribute("Result", "load")
                    nimbus_NTimeoutTrace?.stop()
                    nimbus_NTimeoutTrace = null

                    // mADState records which network the lock screen is currently waiting on; a
                    // load arriving after the state moved on is stale and is discarded so it
                    // cannot replace the active ad.
                    if (mADState !== AdsUtils.ADState.NIMBUS_N) {
                        addLog("ad_not_match_NIMBUS_N_load")
                        logFlowNimbus(nimbusState + "_not_match")
                        ADTracking.adNotMatchedLoad("NIMBUS_N", adPresenter.bottomAdOrder, adPresenter.isActivityVisible)
                        destroyNIMBUS_N()
                        return
                    }

                    mADState = AdsUtils.ADState.IDLE
                    ADTracking.adResLoad("NIMBUS_N", adPresenter.bottomAdOrder, adPresenter.isActivityVisible)
                    if (CommonUtils.isPieOrReleaseAdminUser(this@LockScreenActivityV2)) {
                        adPresenter.addResLoadCnt()
                    }
                    adPresenter.plusRefreshCount()

                    destroyOtherAdView("NIMBUS_N")
                } else if (event == AdEvent.CLICKED) {
                    AdInfoTracking.BottomBanner.click("NIMBUS_N")
                    addLog("ad_click_NIMBUS_N")
                    adPresenter.resetRefreshCount("CLICK_NIMBUS_N")
                    setMomentoClick()
                }
            }

            override fun onError(error: NimbusError) {
                super<NimbusAdManager.Listener>.onError(error)

                addLog("🍀 NIMBUS onError: " + error.errorType + " 🍀")
                logFlowNimbus(nimbusState + "_onError")
                onFailedNimbusN(nimbusTrace, error)
            }
        }

        nimbusState = "request"
        logFlowNimbus(nimbusState)
        val adManager = NimbusAdManager()
        val adRequest = NimbusRequest.forBannerAd(
            "lockscreen",
            Format.BANNER_320_50
        )
        viewDataBinding.bottomAdViewLayout.let { adManager.showAd(adRequest, it, adListener) }

        // The state is set after showAd returns, so the match check in onAdEvent assumes LOADED
        // arrives asynchronously, not during showAd.
        mADState = AdsUtils.ADState.NIMBUS_N
        nimbusTrace?.start()
        nimbus_NTimeoutTrace?.start()

        val timeout = adPresenter.getSSPTimeout("NIMBUS_N")
        addLog("ad_req_NIMBUS_N_Timer_Start $timeout")
        startTimeoutNimbus(timeout)
        ADTracking.adRequestBegin("NIMBUS_N", adPresenter.bottomAdOrder, adPresenter.isActivityVisible)
        addLog("ad_request_NIMBUS_N")
    }
}
