package com.dalrenex.timetable2.v2.lockscreen.v2.ui

import android.os.Handler
import android.os.Message
import android.view.View
import androidx.drawerlayout.widget.DrawerLayout
import com.google.firebase.perf.FirebasePerformance
import com.google.firebase.perf.metrics.Trace
import com.mocoplex.adlib.AdlibManager
import com.altelin.exelbid.common.ExelBidError
import com.altelin.exelbid.common.OnAdNativeListener
import com.dalrenex.timetable2.R
import com.dalrenex.timetable2.tracking.AdInfoTracking
import com.dalrenex.timetable2.util.CommonUtils
import com.dalrenex.timetable2.v2.base.BaseActivity
import com.dalrenex.timetable2.v2.di.annotation.ActivityScoped
import com.dalrenex.timetable2.v2.lockscreen.utils.AdsUtils
import com.dalrenex.timetable2.v2.lockscreen.v2.ADTracking
import com.dalrenex.timetable2.v2.lockscreen.v2.adview.ExelbidBannerView
import com.dalrenex.timetable2.v2.lockscreen.v2.util.WebAppSelector

/**
 * Bottom-banner host for the lock screen. Each network tracks its own timeout flag, trace and
 * timeout runnable, while mADState records which network currently owns the single in-flight
 * request.
 */
@ActivityScoped
class LockScreenActivityV2 : BaseActivity(), LockScreenActContract.View,
    LockScreenActCashContract.View, LockScreenActAdContract.View, DrawerLayout.DrawerListener {

    /////////////////////////////////////////////////////////////////////////////////////////////////////
    // 광고 : 공통
    /////////////////////////////////////////////////////////////////////////////////////////////////////
    private var mADState: AdsUtils.ADState? = null
    /**
     * Shared by every network. Each network removes only its own runnable, so a stale timer from
     * one network cannot be cancelled by another.
     */
    private var adReqTimeoutHandler: Handler? = null

    /////////////////////////////////////////////////////////////////////////////////////////////////////
    // 광고 : ADLIB
    /////////////////////////////////////////////////////////////////////////////////////////////////////
    private var mAdlibManager: AdlibManager? = null
    /**
     * Set by the timeout path elsewhere. The next ADLIB callback is then swallowed and the flag is
     * cleared, so exactly one late callback is dropped per timeout.
     */
    private var isTimeoutAdlib = false
    private var mAdlibTimeoutTrace: Trace? = null
    private var mAdlibView: View? = null
    private var adADLIBTimeoutRunnable: Runnable? = null

    /**
     * Reuses one AdlibManager for the activity, but the traces, the callback Handler and the
     * timeout are rebuilt on every call.
     */
    private fun initADLIB() {
        if (mAdlibManager == null) {
            mAdlibManager = AdlibManager(getString(R.string.adlib_key_bottom)).apply {
                onCreate(this@LockScreenActivityV2)
                WebAppSelector.setBrowserAdlib(this@LockScreenActivityV2, this)
            }
        }

        // Local, so each request's Handler captures its own trace. The timeout trace is a field,
        // so the timeout path can stop it too.
        val adlibTrace: Trace?
        if (isPerformer) {
            adlibTrace = FirebasePerformance.getInstance().newTrace("ad_perf_ADLIB")
            mAdlibTimeoutTrace = FirebasePerformance.getInstance().newTrace("ad_perf_timeout_ADLIB")
        } else {
            adlibTrace = null
            mAdlibTimeoutTrace = null
        }

        // 광고 요청
        mAdlibManager?.requestDynamicBannerView(
            320, 50,
            object : Handler() {
                // Message codes: 1 means a view was loaded, with msg.obj as the View. 2 means a
                // click. Anything else is a failure, where -1 carries a String in msg.obj.
                override fun handleMessage(msg: Message) { // 광고 콜백
                    super.handleMessage(msg)
                    try {
                        when (msg.what) {
                            1 -> { // 광고 정상 로드
                                // 타임아웃 이후 도착한 콜백은 무시
                                if (isTimeoutAdlib) { isTimeoutAdlib = false; return }

                                // 트레이스 종료
                                adlibTrace?.stop()
                                mAdlibTimeoutTrace?.putAttribute("Result", "load")
                                // Nulled after stopping, so a later path cannot stop or annotate
                                // the same trace twice.
                                mAdlibTimeoutTrace?.stop(); mAdlibTimeoutTrace = null

                                // 광고 로드 타이머 종료
                                adReqTimeoutHandler?.removeCallbacks(adADLIBTimeoutRunnable!!)

                                // 광고 Load : 유효하지 않은 광고 로드
                                if (mADState !== AdsUtils.ADState.ADLIB) {
                                    // A load that arrives after the state moved on, for example to
                                    // another network, is not shown. The trace and timer are still
                                    // closed above.
                                    addLog("ad_not_match_ADLIB_load")
                                    ADTracking.adNotMatchedLoad(
                                        "ADLIB",
                                        adPresenter.getBottomAdOrder(),
                                        adPresenter.isActivityVisible()
                                    )
                                    return
                                }

                                // 광고 로드 되었음을 설정
                                mADState = AdsUtils.ADState.IDLE

                                // 광고 Refresh 카운트 증가
                                adPresenter.plusRefreshCount()

                                // 다른 광고 destroy
                                destroyOtherAdView("ADLIB")

                                // A throw here, for example a ClassCastException or a null, is
                                // caught below and handled as a load failure.
                                val adView = msg.obj as View
                                mAdlibView = adView
                                if (mAdlibView != null) {
                                    // LayoutParams 가져오기
                                    val layoutParams = mAdlibView!!.layoutParams

                                    // 높이를 픽셀로 변환
                                    val heightInDp = 50f
                                    // The view is forced to 50dp high, matching the 320x50
                                    // request. For example, at density 3.0 this gives 150 px.
                                    val heightInPixels =
                                        CommonUtils.dpToPx(this@LockScreenActivityV2, heightInDp).toInt()

                                    // LayoutParams 수정
                                    layoutParams.height = heightInPixels

                                    // 수정된 LayoutParams를 적용
                                    mAdlibView!!.layoutParams = layoutParams
                                }

                                // 광고 Load 추적
                                ADTracking.adResLoad(
                                    "ADLIB",
                                    adPresenter.getBottomAdOrder(),
                                    adPresenter.isActivityVisible()
                                )

                                // isPieOrReleaseAdminUser 인 경우 광고 로드 Count
                                if (CommonUtils.isPieOrReleaseAdminUser(this@LockScreenActivityV2)) {
                                    // This counter is only raised for users who pass
                                    // isPieOrReleaseAdminUser.
                                    adPresenter.addResLoadCnt()
                                }

                                // 뷰 추가
                                addAdBannerView(mAdlibView!!)
                            }
                            // Clicks bypass the timeout and state checks, so they are counted even
                            // when the state has moved on.
                            2 -> { // 광고 클릭 콜백
                                // The overlay flag is set before tracking, so the click-through is
                                // treated as an overlay launch.
                                setOverlayStatus(true)
                                AdInfoTracking.BottomBanner.click("ADLIB")
                                addLog("ad_click_ADLIB")

                                // 광고 클릭 체크
                                adPresenter.resetRefreshCount("CLICK_ADLIB")

                                // 모멘토 클릭 처리
                                setMomentoClick()
                            }
                            else -> { // 광고 로드 실패 콜백
                                // 타임아웃 이후 도착한 콜백은 무시
                                if (isTimeoutAdlib) { isTimeoutAdlib = false; return }

                                // 트레이스 종료
                                adlibTrace?.stop()
                                mAdlibTimeoutTrace?.putAttribute("Result", "fail")
                                mAdlibTimeoutTrace?.stop()
                                mAdlibTimeoutTrace = null

                                // 광고 로드 타이머 종료
                                adReqTimeoutHandler?.removeCallbacks(adADLIBTimeoutRunnable!!)

                                // The -1 branch and the other-code branch do the same work. Only
                                // the log text differs, because only -1 is known to carry a String
                                // message.
                                when (msg.what) {
                                    -1 -> {
                                        // msg.obj is cast to String, so a non-String payload
                                        // throws here and falls into the catch path.
                                        addLog("ad_failed_ADLIB = ${msg.obj as String}")

                                        // 광고 에러 : 유효하지 않은 광고 에러
                                        if (mADState !== AdsUtils.ADState.ADLIB) {
                                            addLog("ad_not_match_ADLIB_fail")
                                            ADTracking.adNotMatchedFail(
                                                "ADLIB",
                                                adPresenter.getBottomAdOrder(),
                                                adPresenter.isActivityVisible()
                                            )
                                            // A stale failure must not reset the state or start
                                            // nextAdLoad, because another network's request may
                                            // still be running.
                                            return
                                        }

                                        // 광고 로드 에러 추적
                                        ADTracking.adRequestFail(
                                            "ADLIB",
                                            adPresenter.getBottomAdOrder(),
                                            adPresenter.isActivityVisible()
                                        )

                                        // 광고 로드 중 상태 되돌리기
                                        mADState = AdsUtils.ADState.IDLE

                                        // 광고 destroy
                                        destroyADLIB()

                                        // 다음 광고 로드
                                        nextAdLoad()
                                    }
                                    else -> {
                                        // Covers every non-1, non-2, non--1 code. The code value
                                        // is logged for diagnosis.
                                        addLog("ad_failed_ADLIB msg.what other" + msg.what)

                                        // 광고 에러 : 유효하지 않은 광고 에러
                                        if (mADState !== AdsUtils.ADState.ADLIB) {
                                            addLog("ad_not_match_ADLIB_fail")
                                            ADTracking.adNotMatchedFail(
                                                "ADLIB",
                                                adPresenter.getBottomAdOrder(),
                                                adPresenter.isActivityVisible()
                                            )
                                            return
                                        }

                                        // 광고 로드 에러 추적
                                        ADTracking.adRequestFail(
                                            "ADLIB",
                                            adPresenter.getBottomAdOrder(),
                                            adPresenter.isActivityVisible()
                                        )

                                        // 광고 로드 중 상태 되돌리기
                                        mADState = AdsUtils.ADState.IDLE

                                        // 광고 destroy
                                        destroyADLIB()

                                        // 다음 광고 로드
                                        nextAdLoad()
                                    }
                                }
                            }
                        }
                    } catch (e: Exception) { // 콜백 처리 중 예외는 로드 실패로 처리
                        // 타임아웃 이후 도착한 콜백은 무시
                        if (isTimeoutAdlib) { isTimeoutAdlib = false; return }

                        // 트레이스 종료
                        adlibTrace?.stop()
                        // The catch repeats the failure path, so any exception inside the Handler
                        // still closes traces and timers and moves on to the next network.
                        mAdlibTimeoutTrace?.putAttribute("Result", "fail")
                        mAdlibTimeoutTrace?.stop()
                        mAdlibTimeoutTrace = null

                        // 광고 로드 타이머 종료
                        adReqTimeoutHandler?.removeCallbacks(adADLIBTimeoutRunnable!!)

                        // e.message may be null, in which case the log reads "null".
                        addLog("ad_failed_ADLIB exception " + e.message)

                        // 광고 에러 : 유효하지 않은 광고 에러
                        if (mADState !== AdsUtils.ADState.ADLIB) {
                            addLog("ad_not_match_ADLIB_fail")
                            ADTracking.adNotMatchedFail(
                                "ADLIB",
                                adPresenter.getBottomAdOrder(),
                                adPresenter.isActivityVisible()
                            )
                            return
                        }

                        // 광고 로드 에러 추적
                        ADTracking.adRequestFail(
                            "ADLIB",
                            adPresenter.getBottomAdOrder(),
                            adPresenter.isActivityVisible()
                        )

                        // 광고 로드 중 상태 되돌리기
                        mADState = AdsUtils.ADState.IDLE

                        // 광고 destroy
                        destroyADLIB()

                        // 다음 광고 로드
                        nextAdLoad()
                    }
                }
            }
        )

        // 광고 로드 중
        mADState = AdsUtils.ADState.ADLIB

        // 트레이스 시작
        adlibTrace?.start()
        // The state and traces are set after requestDynamicBannerView. This relies on the callback
        // arriving later through the Handler's message queue, not synchronously during the call.
        mAdlibTimeoutTrace?.start()

        // Timeout
        val ssp_timeout = adPresenter.getSSPTimeout("ADLIB")
        addLog("ad_req_ADLIB_Timer_Start $ssp_timeout")
        // The `!!` throws if the runnable was never created before this point. Any pending timer
        // is removed first, so only one ADLIB timeout is ever queued.
        adReqTimeoutHandler?.removeCallbacks(adADLIBTimeoutRunnable!!)
        // ssp_timeout is in milliseconds, as postDelayed expects. When it fires, the timeout
        // runnable takes over the failure handling.
        adReqTimeoutHandler?.postDelayed(adADLIBTimeoutRunnable!!, ssp_timeout)

        // 광고 요청 추적
        ADTracking.adRequestBegin(
            "ADLIB",
            adPresenter.getBottomAdOrder(),
            adPresenter.isActivityVisible()
        )

        // 광고 요청 추적
        addLog("ad_request_ADLIB")
    }




    /////////////////////////////////////////////////////////////////////////////////////////////////////
    // 광고 : EXELBID
    /////////////////////////////////////////////////////////////////////////////////////////////////////
    private var mExelBidView: ExelbidBannerView? = null
    /**
     * Same role as isTimeoutAdlib: one late EXELBID callback is ignored after a timeout, then the
     * flag clears.
     */
    private var isTimeoutExelbid = false
    private var mExelbidTimeoutTrace: Trace? = null
    private var adEXELBIDTimeoutRunnable: Runnable? = null

    /**
     * Unlike ADLIB, the request is sent at the end of this method by loadAd(), after the state and
     * timer are set, so even a fast callback sees mADState == EXELBID.
     */
    private fun initEXELBID() {
        val exelbidTrace: Trace?
        if (isPerformer) {
            exelbidTrace = FirebasePerformance.getInstance().newTrace("ad_perf_EXELBID")
            mExelbidTimeoutTrace = FirebasePerformance.getInstance().newTrace("ad_perf_timeout_EXELBID")
        } else {
            exelbidTrace = null
            mExelbidTimeoutTrace = null
        }
        // The listener is created only once, but it reads the exelbidTrace captured from the first
        // call. Later calls' local traces are therefore never stopped by the callbacks.
        if (mExelBidView == null) {
            mExelBidView = ExelbidBannerView(this, getString(R.string.exelbid_key_bottom), object :
                OnAdNativeListener {
                override fun onLoaded() { // 광고 정상 로드
                    // 타임아웃 이후 도착한 콜백은 무시
                    if (isTimeoutExelbid) { isTimeoutExelbid = false; return }

                    // 트레이스 종료
                    exelbidTrace?.stop()
                    // The timeout trace is a field, so the current request's trace is stopped even
                    // when the view is reused.
                    mExelbidTimeoutTrace?.putAttribute("Result", "load")
                    mExelbidTimeoutTrace?.stop()
                    mExelbidTimeoutTrace = null

                    // 광고 로드 타이머 종료
                    adReqTimeoutHandler?.removeCallbacks(adEXELBIDTimeoutRunnable!!)

                    // 광고 Load : 유효하지 않은 광고 로드
                    if (mADState !== AdsUtils.ADState.EXELBID) {
                        // A late load after the state has changed is tracked as not-matched and
                        // not displayed.
                        addLog("ad_not_match_EXELBID_load")
                        ADTracking.adNotMatchedLoad(
                            "EXELBID",
                            adPresenter.getBottomAdOrder(),
                            adPresenter.isActivityVisible()
                        )
                        // An early return leaves the loaded view unattached and undestroyed.
                        return
                    }

                    // 광고 로드 되었음을 설정
                    mADState = AdsUtils.ADState.IDLE

                    // 광고 Load 추적
                    ADTracking.adResLoad(
                        "EXELBID",
                        adPresenter.getBottomAdOrder(),
                        adPresenter.isActivityVisible(),
                        true
                    )

                    // isPieOrReleaseAdminUser 인 경우 광고 로드 Count
                    if (CommonUtils.isPieOrReleaseAdminUser(this@LockScreenActivityV2)) {
                        // Counted only for users who pass isPieOrReleaseAdminUser.
                        adPresenter.addResLoadCnt()
                    }

                    // 광고 Refresh 카운트 증가
                    adPresenter.plusRefreshCount()

                    // 뷰 추가
                    mExelBidView?.let { exelBidView ->
                        addAdBannerView(exelBidView)

                        // 다른 광고 destroy
                        destroyOtherAdView("EXELBID")


                        // Order matters here: the view is attached, the other network's views are
                        // destroyed, and only then is show() called.
                        exelBidView.mExelView.show()
                    }
                }

                // statusCode is not used. Only the error message is logged, and it may be null.
                override fun onFailed(exelBidError: ExelBidError?, statusCode: Int) { // 광고 로드 실패 콜백
                    // 타임아웃 이후 도착한 콜백은 무시
                    if (isTimeoutExelbid) { isTimeoutExelbid = false; return }

                    // 트레이스 종료
                    exelbidTrace?.stop()
                    mExelbidTimeoutTrace?.putAttribute("Result", "fail")
                    mExelbidTimeoutTrace?.stop()
                    mExelbidTimeoutTrace = null

                    // 광고 로드 타이머 종료
                    adReqTimeoutHandler?.removeCallbacks(adEXELBIDTimeoutRunnable!!)

                    // Logs "null" when exelBidError is null.
                    addLog("ad_failed_EXELBID ${exelBidError?.errorMessage}")

                    // 광고 에러 : 유효하지 않은 광고 에러
                    if (mADState !== AdsUtils.ADState.EXELBID) {
                        // A stale failure leaves the current state, view and next-load flow
                        // untouched.
                        addLog("ad_not_match_EXELBID_fail")
                        ADTracking.adNotMatchedFail(
                            "EXELBID",
                            adPresenter.getBottomAdOrder(),
                            adPresenter.isActivityVisible()
                        )
                        // Returning here skips destroyEXELBID, so the view stays in place for a
                        // possible later request.
                        return
                    }

                    // 광고 로드 에러 추적
                    ADTracking.adRequestFail(
                        "EXELBID",
                        adPresenter.getBottomAdOrder(),
                        adPresenter.isActivityVisible()
                    )

                    // 광고 로드 중 상태 되돌리기
                    mADState = AdsUtils.ADState.IDLE

                    // 광고 destroy
                    destroyEXELBID()

                    // 다음 광고 로드
                    nextAdLoad()
                }

                // Impressions are tracked here, not in onLoaded, and without a state check.
                override fun onShow() { // 광고 노출
                    // 광고 노출 추적
                    ADTracking.adImpression(
                        "EXELBID",
                        adPresenter.getBottomAdOrder(),
                        adPresenter.isActivityVisible()
                    )
                }

                // A click sets overlay status, tracks it, resets the refresh count and records the
                // click.
                override fun onClick() { // 광고 클릭 콜백
                    setOverlayStatus(true)
                    AdInfoTracking.BottomBanner.click("EXELBID")
                    addLog("ad_click_EXELBID")

                    // 광고 클릭 시 Refresh 카운트 reset
                    adPresenter.resetRefreshCount("CLICK_EXELBID")

                    // 모멘토 클릭 처리
                    setMomentoClick()
                }
            })
        }

        // 광고 호출
        mADState = AdsUtils.ADState.EXELBID

        // 트레이스 시작
        exelbidTrace?.start()
        // Both traces start before the request is sent.
        mExelbidTimeoutTrace?.start()

        // Timeout
        val ssp_timeout = adPresenter.getSSPTimeout("EXELBID")
        addLog("ad_req_EXELBID_Timer_Start $ssp_timeout")
        // Any earlier EXELBID timer is replaced, so only one is ever pending. The `!!` requires
        // the runnable to exist already.
        adReqTimeoutHandler?.removeCallbacks(adEXELBIDTimeoutRunnable!!)
        adReqTimeoutHandler?.postDelayed(adEXELBIDTimeoutRunnable!!, ssp_timeout)

        // 광고 요청 추적
        ADTracking.adRequestBegin(
            "EXELBID",
            adPresenter.getBottomAdOrder(),
            adPresenter.isActivityVisible()
        )
        // The request is sent last, after the state, traces and timer are ready.
        mExelBidView?.loadAd()

        // 광고 요청 추적
        addLog("ad_request_EXELBID")
    }

}
