package com.dalrenex.timetable2.v2.lockscreen.v2.ui

import android.net.Uri
import android.os.Handler
import androidx.drawerlayout.widget.DrawerLayout
import com.gomfactory.adpie.sdk.AdView
import com.google.firebase.perf.FirebasePerformance
import com.google.firebase.perf.metrics.Trace
import com.dalrenex.timetable2.R
import com.dalrenex.timetable2.tracking.AdInfoTracking
import com.dalrenex.timetable2.util.CommonUtils
import com.dalrenex.timetable2.v2.base.BaseActivity
import com.dalrenex.timetable2.v2.di.annotation.ActivityScoped
import com.dalrenex.timetable2.v2.lockscreen.utils.AdsUtils
import com.dalrenex.timetable2.v2.lockscreen.v2.ADTracking
import com.dalrenex.timetable2.v2.lockscreen.v2.util.WebAppSelector

@ActivityScoped
class LockScreenActivityV2 : BaseActivity(),
    LockScreenActContract.View,
    LockScreenActCashContract.View,
    LockScreenActAdContract.View,
    DrawerLayout.DrawerListener {

    private var mAdPieView: AdView? = null
    private var mAdPieLargeView: AdView? = null

    private var isTimeoutAdpie = false
    private var isTimeoutAdpieLarge = false

    private var mAdpieTimeoutTrace: Trace? = null
    private var mAdpieLargeTimeoutTrace: Trace? = null

    var mADState : AdsUtils.ADState? = null

    var adReqTimeoutHandler: Handler? = null // 광고 타임아웃 카운트를 위한 타이머 핸들러
    private var adADPIETimeoutRunnable: Runnable? = null // 광고 타임아웃 함수
    private var adADPIE_LTimeoutRunnable: Runnable? = null // 광고 타임아웃 함수





    private fun initADPIE() {
        // Any previous ADPIE view is torn down first; the rest of this method only builds and
        // requests when mAdPieView is null, so a request happens only when this teardown leaves
        // the field null.
        destroyADPIE()

        var adpieCurrentTrace : Trace? = null

        // Traces are created only for performer users; otherwise both stay null and every later
        // start, stop or putAttribute is skipped through the safe calls.
        if (!isPerformer()) {
            adpieCurrentTrace = null
            mAdpieTimeoutTrace = null
        } else {
            adpieCurrentTrace = FirebasePerformance.getInstance().newTrace("ad_perf_ADPIE")
            mAdpieTimeoutTrace = FirebasePerformance.getInstance().newTrace("ad_perf_timeout_ADPIE")
        }

        if (mAdPieView == null) {
            mAdPieView = AdView(this)

            mAdPieView?.setSlotId(getString(R.string.adpie_key)) //adPie 에서 받은 slot id 넣어주세요
            mAdPieView?.setScaleUp(true) //left, right 광고의 경우 scaleUp을 true
            // Landing is disabled in the SDK, so clicks reach the landing listener below, which
            // opens the URL itself through WebAppSelector.
            mAdPieView?.setLandingEnabled(false) //랜딩 비허용

            // The landing and onAdClicked paths both do the same overlay, logging, tracking and
            // refresh-count reset; any change to one should be made to the other too.
            mAdPieView?.setAdLandingListener {
                setOverlayStatus(true)
                addLog("ad_click_ADPIE")
                AdInfoTracking.BottomBanner.click("ADPIE")
                getAdPresenter().resetRefreshCount("CLICK_ADPIE")
                setMomentoClick()
                addLog("adpie setAdLandingListener onAdClicked $it")
                WebAppSelector.startWebApp(this@LockScreenActivityV2, Uri.parse(it))
            }
            mAdPieView?.setAdListener(
                object : AdView.AdListener {
                override fun onAdClicked() {
                    setOverlayStatus(true)
                    addLog("ad_click_ADPIE")
                    AdInfoTracking.BottomBanner.click("ADPIE")
                    getAdPresenter().resetRefreshCount("CLICK_ADPIE")
                    setMomentoClick()
                }

                override fun onAdFailedToLoad(errorCode: Int) {
                    // Once the timeout has fired for this request, the first late callback is
                    // swallowed and the flag is cleared, so traces, tracking and nextAdLoad() are
                    // not run a second time for an already-abandoned request.
                    if (isTimeoutAdpie) { // 타임아웃되서 넘어온 콜백이면 function 이탈
                        isTimeoutAdpie = false
                        return
                    }

                    adpieCurrentTrace?.stop()
                    mAdpieTimeoutTrace?.putAttribute("Result", "fail")
                    mAdpieTimeoutTrace?.stop()

                    // The timeout trace is cleared after stopping, so a later timeout path finds
                    // null and cannot stop it a second time.
                    mAdpieTimeoutTrace = null

                    // Cancelling the pending timeout stops it from marking this finished request
                    // as timed out and suppressing the next real callback.
                    adReqTimeoutHandler?.removeCallbacks(adADPIETimeoutRunnable)
                    when(errorCode){
                        100->addLog("ad_failed_ADPIE->  광고없음($errorCode)")
                        102->addLog("ad_failed_ADPIE->  네트워크오류($errorCode)")
                        103->addLog("ad_failed_ADPIE->  인터넷 연결 X($errorCode)")
                        104->addLog("ad_failed_ADPIE->  내부오류($errorCode)")
                        105->addLog("ad_failed_ADPIE->  SDK초기화오류($errorCode)")
                        106->addLog("ad_failed_ADPIE->  중복요청($errorCode)")
                        107->addLog("ad_failed_ADPIE->  컨텐츠로딩오류($errorCode)")
                        108->addLog("ad_failed_ADPIE->  서버데이터오류($errorCode)")
                        109->addLog("ad_failed_ADPIE->  레이아웃설정오류($errorCode)")
                        110->addLog("ad_failed_ADPIE->  타임아웃($errorCode)")
                        else->addLog("ad_failed_ADPIE->  $errorCode")
                    }
                    // A failure that arrives after mADState has moved to another network is only
                    // tracked as unmatched; returning here keeps it from resetting the state or
                    // starting another load over the active request.
                    if(mADState != AdsUtils.ADState.ADPIE){
                        addLog("ad_not_match_ADPIE_fail")
                        ADTracking.adNotMatchedFail("ADPIE",getAdPresenter().bottomAdOrder,getAdPresenter().isActivityVisible())
                        return
                    }
                    ADTracking.adRequestFail("ADPIE",getAdPresenter().bottomAdOrder,getAdPresenter().isActivityVisible())
                    // The state returns to IDLE and the view is destroyed before nextAdLoad(), so
                    // the next network starts from a clean slot.
                    mADState = AdsUtils.ADState.IDLE
                    destroyADPIE()
                    nextAdLoad()
                }

                override fun onAdLoaded() {
                    if (isTimeoutAdpie) { // 타임아웃되서 넘어온 콜백이면 function 이탈
                        isTimeoutAdpie = false
                        return
                    }

                    adpieCurrentTrace?.stop()
                    mAdpieTimeoutTrace?.putAttribute("Result", "load")
                    mAdpieTimeoutTrace?.stop()
                    mAdpieTimeoutTrace = null

                    adReqTimeoutHandler?.removeCallbacks(adADPIETimeoutRunnable)

                    // A load that arrives after mADState has moved on is only tracked as
                    // unmatched; returning here keeps a stale banner from replacing the one now
                    // being requested.
                    if(mADState != AdsUtils.ADState.ADPIE){
                        addLog("ad_not_match_ADPIE_load")
                        ADTracking.adNotMatchedLoad("ADPIE",getAdPresenter().bottomAdOrder,getAdPresenter().isActivityVisible())
                        return
                    }
                    // The state is set back to IDLE as soon as the matching load is accepted, so
                    // any later callback for this request is treated as unmatched.
                    mADState = AdsUtils.ADState.IDLE

                    ADTracking.adResLoad("ADPIE",getAdPresenter().bottomAdOrder,getAdPresenter().isActivityVisible())
                    // The send count grows only for users who pass this check, while the refresh
                    // count below grows on every accepted load.
                    if (CommonUtils.isPieOrReleaseAdminUser(this@LockScreenActivityV2)) {
                        getAdPresenter().addResLoadCnt() // AD 송출 카운트 증가
                    }
                    getAdPresenter().plusRefreshCount() // 광고 갱신 카운트 증가

                    // Other networks' banner views are removed before this one is added, so only
                    // one bottom banner is shown at a time.
                    destroyOtherAdView("ADPIE")
                    addAdBannerView(mAdPieView)
                }
            })

            // mADState is set before the timer and load start, so callbacks from this request
            // match the ADPIE state checks.
            mADState = AdsUtils.ADState.ADPIE
            adpieCurrentTrace?.start()
            mAdpieTimeoutTrace?.start() // 시간 계산
            // The value from getSSPTimeout is used as the postDelayed delay, so it is in
            // milliseconds; for example, 3000 fires the timeout runnable three seconds after the
            // request.
            val adReqTimeout = getAdPresenter().getSSPTimeout("ADPIE")

            addLog("ad_req_ADPIE_Timer_Start $adReqTimeout")
            // Removing the pending runnable first means a repeated request never leaves two
            // timeouts queued for the same slot.
            adReqTimeoutHandler?.removeCallbacks(adADPIETimeoutRunnable)
            adReqTimeoutHandler?.postDelayed(adADPIETimeoutRunnable, adReqTimeout)

            ADTracking.adRequestBegin("ADPIE",getAdPresenter().bottomAdOrder,getAdPresenter().isActivityVisible())
            mAdPieView?.load()
            addLog("ad_request_ADPIE")
        }
    }
    // ====================== -------ADPIE------- ======================


    // ====================== -------ADPIE_L------- ======================
    private fun initADPIE_L() {
        // The previous large view is torn down first, but unlike initADPIE the state, timer and
        // load below run even if mAdPieLargeView survives, reusing the existing view and listener.
        destroyADPIE_L()

        var adpieLargeCurrentTrace : Trace? = null

        if (!isPerformer()) {
            adpieLargeCurrentTrace = null
            mAdpieLargeTimeoutTrace = null
        } else {
            adpieLargeCurrentTrace = FirebasePerformance.getInstance().newTrace("ad_perf_ADPIE_L")
            mAdpieLargeTimeoutTrace = FirebasePerformance.getInstance().newTrace("ad_perf_timeout_ADPIE_L")
        }

        if (mAdPieLargeView == null) {
            mAdPieLargeView = AdView(this)

            mAdPieLargeView?.setSlotId(getString(R.string.adpie_large_key)) //adPie 에서 받은 slot id 넣어주세요
            mAdPieLargeView?.setScaleUp(true) //left, right 광고의 경우 scaleUp을 true
            mAdPieLargeView?.setLandingEnabled(false) //랜딩 비허용

            mAdPieLargeView?.setAdLandingListener {
                setOverlayStatus(true)
                addLog("ad_click_ADPIE_L")
                AdInfoTracking.BottomBanner.click("ADPIE_L")
                getAdPresenter().resetRefreshCount("CLICK_ADPIE_L")
                setMomentoClick()
                addLog("adpie large setAdLandingListener onAdClicked $it")
                WebAppSelector.startWebApp(this@LockScreenActivityV2, Uri.parse(it))
            }
            mAdPieLargeView?.setAdListener(
                object : AdView.AdListener {
                override fun onAdClicked() {
                    setOverlayStatus(true)
                    addLog("ad_click_ADPIE_L")
                    AdInfoTracking.BottomBanner.click("ADPIE_L")
                    getAdPresenter().resetRefreshCount("CLICK_ADPIE_L")
                    setMomentoClick()
                }

                override fun onAdFailedToLoad(errorCode: Int) {
                    // Once the timeout has fired for this request, the first late callback is
                    // swallowed and the flag is cleared, so a late failure does not trigger a
                    // second nextAdLoad().
                    if (isTimeoutAdpieLarge) { // 타임아웃되서 넘어온 콜백이면 function 이탈
                        isTimeoutAdpieLarge = false
                        return
                    }

                    adpieLargeCurrentTrace?.stop()
                    mAdpieLargeTimeoutTrace?.putAttribute("Result", "fail")
                    mAdpieLargeTimeoutTrace?.stop()

                    mAdpieLargeTimeoutTrace = null

                    adReqTimeoutHandler?.removeCallbacks(adADPIE_LTimeoutRunnable)
                    when(errorCode){
                        100->addLog("ad_failed_ADPIE_L->  광고없음($errorCode)")
                        102->addLog("ad_failed_ADPIE_L->  네트워크오류($errorCode)")
                        103->addLog("ad_failed_ADPIE_L->  인터넷 연결 X($errorCode)")
                        104->addLog("ad_failed_ADPIE_L->  내부오류($errorCode)")
                        105->addLog("ad_failed_ADPIE_L->  SDK초기화오류($errorCode)")
                        106->addLog("ad_failed_ADPIE_L->  중복요청($errorCode)")
                        107->addLog("ad_failed_ADPIE_L->  컨텐츠로딩오류($errorCode)")
                        108->addLog("ad_failed_ADPIE_L->  서버데이터오류($errorCode)")
                        109->addLog("ad_failed_ADPIE_L->  레이아웃설정오류($errorCode)")
                        110->addLog("ad_failed_ADPIE_L->  타임아웃($errorCode)")
                        else->addLog("ad_failed_ADPIE_L->  $errorCode")
                    }
                    // A stale large-banner failure is only tracked; returning here keeps it from
                    // clearing the state or chaining a load that the active request will drive.
                    if(mADState != AdsUtils.ADState.ADPIE_L){
                        addLog("ad_not_match_ADPIE_L_fail")
                        ADTracking.adNotMatchedFail("ADPIE_L",getAdPresenter().bottomAdOrder,getAdPresenter().isActivityVisible())
                        return
                    }
                    ADTracking.adRequestFail("ADPIE_L",getAdPresenter().bottomAdOrder,getAdPresenter().isActivityVisible())
                    mADState = AdsUtils.ADState.IDLE
                    destroyADPIE_L()
                    nextAdLoad()
                }

                override fun onAdLoaded() {
                    if (isTimeoutAdpieLarge) { // 타임아웃되서 넘어온 콜백이면 function 이탈
                        isTimeoutAdpieLarge = false
                        return
                    }

                    adpieLargeCurrentTrace?.stop()
                    mAdpieLargeTimeoutTrace?.putAttribute("Result", "load")
                    mAdpieLargeTimeoutTrace?.stop()
                    mAdpieLargeTimeoutTrace = null

                    adReqTimeoutHandler?.removeCallbacks(adADPIE_LTimeoutRunnable)

                    // A stale large-banner load is tracked but never shown, so it cannot displace
                    // the network that currently owns mADState.
                    if(mADState != AdsUtils.ADState.ADPIE_L){
                        addLog("ad_not_match_ADPIE_L_Load")
                        ADTracking.adNotMatchedLoad("ADPIE_L",getAdPresenter().bottomAdOrder,getAdPresenter().isActivityVisible())
                        return
                    }
                    mADState = AdsUtils.ADState.IDLE

                    ADTracking.adResLoad("ADPIE_L",getAdPresenter().bottomAdOrder,getAdPresenter().isActivityVisible())
                    if (CommonUtils.isPieOrReleaseAdminUser(this@LockScreenActivityV2)) {
                        getAdPresenter().addResLoadCnt() // AD 송출 카운트 증가
                    }
                    getAdPresenter().plusRefreshCount() // 광고 갱신 카운트 증가

                    destroyOtherAdView("ADPIE_L")
                    addAdBannerView(mAdPieLargeView)
                }
            })
        }
        // The state is set before the load request so that callbacks from this request pass the
        // ADPIE_L checks.
        mADState = AdsUtils.ADState.ADPIE_L
        adpieLargeCurrentTrace?.start()
        mAdpieLargeTimeoutTrace?.start() // 시간 계산
        val adReqTimeout = getAdPresenter().getSSPTimeout("ADPIE_L")
        addLog("ad_req_ADPIE_L_Timer_Start $adReqTimeout")
        adReqTimeoutHandler?.removeCallbacks(adADPIE_LTimeoutRunnable)
        // The large-banner timeout is re-armed on every call: any pending runnable is removed
        // first, so only one timeout per request is ever queued on this handler.
        adReqTimeoutHandler?.postDelayed(adADPIE_LTimeoutRunnable, adReqTimeout)


        ADTracking.adRequestBegin("ADPIE_L",getAdPresenter().bottomAdOrder,getAdPresenter().isActivityVisible())

        mAdPieLargeView?.load() // ad large banner request
        addLog("ad_request_ADPIE_L")
    }
}
