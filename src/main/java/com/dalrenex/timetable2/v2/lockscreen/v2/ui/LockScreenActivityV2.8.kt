package com.dalrenex.timetable2.v2.lockscreen.v2.ui

import android.os.Handler
import android.view.View
import androidx.drawerlayout.widget.DrawerLayout
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.firebase.perf.FirebasePerformance
import com.google.firebase.perf.metrics.Trace
import com.dalrenex.timetable2.R
import com.dalrenex.timetable2.tracking.AdInfoTracking
import com.dalrenex.timetable2.util.CommonUtils
import com.dalrenex.timetable2.v2.base.BaseActivity
import com.dalrenex.timetable2.v2.di.annotation.ActivityScoped
import com.dalrenex.timetable2.v2.lockscreen.utils.AdsUtils
import com.dalrenex.timetable2.v2.lockscreen.v2.ADTracking

@ActivityScoped
class LockScreenActivityV2 : BaseActivity(), LockScreenActContract.View,
    LockScreenActCashContract.View, LockScreenActAdContract.View, DrawerLayout.DrawerListener {

    private var mADState: AdsUtils.ADState? = null
    private var mAdmobView: com.google.android.gms.ads.AdView? = null
    private var isTimeoutAdmob = false

    private var mBottomAdIndex = 0   //하단 광고 순서(인덱스) 저장하기 위함
    private var adReqTimeoutHandler: Handler? = null

    private var mAdmobTimeoutTrace: Trace? = null

    private lateinit var adADMOBTimeoutRunnable: Runnable

    override fun choiceBottomAd() {
        try {
            // A null type ends the chain with nothing loaded.
            adPresenter.getChoiceAdType(mBottomAdIndex)?.let { adType ->
                if (mBottomAdIndex == 0) {
                    addLog("ad_first_look_$adType")
                    AdInfoTracking.BottomBanner.firstLook(adType)
                }

                // OVER means every source in the order failed: the refresh count is reset and the
                // house ad is shown in place of the views torn down first.
                if (adType == "OVER") {
                    addLog("# 우리광고를 포함한 모든광고실패 #")
                    AdInfoTracking.BottomBanner.fail("ALL")
                    adPresenter.resetRefreshCount("OVER")

                    destroyAllAdView()
                    initHOUSE("DEFAULT", true)
                    return
                }

                addLog("광고는 = $adType")
                when (adType) {
                    "ADMIXER50" -> initADMIXER50()

                    "LIFTOFF50" -> initLiftoff50()

                    "EXELBID" -> initEXELBID()

                    "ADMIXER" -> initADMIXER()

                    "ADPIE_L" -> initADPIE_L()

                    "ADPIE_N" -> initADPIE_N()

                    "MOMENTO_N_LOW" -> initMOMENTO_N_LOW()

                    "COUPANG_ADS" -> initCOUPANG_ADS()

                    "ADLIB" -> initADLIB()

                    "ADMOB" -> initADMOB()

                    "ADPIE" -> initADPIE()

                    "CAULY" -> initCAULY()

                    "MOMENTO_L" -> initMOMENTO_L()

                    "MOMENTO_N" -> initMOMENTO_N()

                    "APPLOVIN_MAX_N" -> initAPPLOVIN_MAX_N()

                    "MEZZOMEDIA" -> initMEZZOMEDIA()

                    "CAULY_L_650" -> initCAULY_L_650()

                    "MOMENTO_N_V2" -> initMOMENTO_N_V2()

                    "NIMBUS_N" -> initNIMBUS_N()

                    "CAULY_L" -> initCAULY_L()

                    "ADMIXER100" -> initADMIXER100()

                    "COUPANG" -> initCOUPANG()

                    "EXELBID_O" -> initEXELBID_O()

                    "MOMENTO" -> initMOMENTO()

                    else -> {
                        // Unknown types starting with TS_ are house ads; any other unknown type is
                        // skipped by moving to the next index.
                        if (adType.contains("TS_")) initHOUSE(adType, false)
                        else nextAdLoad()
                    }
                }
            }
        } catch (e: Exception) {

        }
    }

    /**
     * Advances the bottom ad order by one and retries, so each failed source falls through to the
     * next entry until OVER or a load.
     */
    private fun nextAdLoad() {
        mBottomAdIndex += 1
        choiceBottomAd()
    }

    private fun initADMOB() {
        var perfTraceLoad: Trace? = null
        var perfTraceTimeout: Trace? = null
        if (isPerformer) {
            perfTraceLoad = FirebasePerformance.getInstance().newTrace("ad_perf_ADMOB")
            perfTraceTimeout = FirebasePerformance.getInstance().newTrace("ad_perf_timeout_ADMOB")
        }
        // Null when not a performer, so every trace call below is skipped.
        mAdmobTimeoutTrace = perfTraceTimeout
        // The view and its listener are built once and reused; the traces captured here stay those
        // of the first call, while the timeout trace goes through mAdmobTimeoutTrace so each
        // request stops its own.
        if (mAdmobView == null) {
            mAdmobView = com.google.android.gms.ads.AdView(this@LockScreenActivityV2).apply { adSize = admobAdSize }.also {
                it.adUnitId = getString(R.string.admob_key)
            }.also {
                it.adListener = object : AdListener() {
                    override fun onAdClicked() {
                        // Overlay status is set before the click is tracked and the refresh count
                        // reset.
                        setOverlayStatus(true)

                        super.onAdClicked()
                        addLog("ad_click_ADMOB")
                        AdInfoTracking.BottomBanner.click("ADMOB")
                        adPresenter.resetRefreshCount("CLICK_ADMOB")
                        setMomentoClick()
                    }

                    override fun onAdImpression() {
                        super.onAdImpression()
                    }

                    override fun onAdFailedToLoad(adError: LoadAdError) {
                        super.onAdFailedToLoad(adError)
                        // A timeout already moved on to the next source, so a late failure only
                        // clears the flag and is not counted again.
                        if(isTimeoutAdmob){
                            isTimeoutAdmob = false
                            return
                        }

                        perfTraceLoad?.stop()
                        mAdmobTimeoutTrace?.putAttribute("Result", "fail")
                        mAdmobTimeoutTrace?.stop()
                        mAdmobTimeoutTrace = null

                        // Cancels the pending timeout so it cannot fire after this result and skip
                        // a source.
                        adReqTimeoutHandler?.removeCallbacks(adADMOBTimeoutRunnable)
                        when (adError.code) {
                            AdRequest.ERROR_CODE_INTERNAL_ERROR -> addLog("ad_failed_ADMOB-> { 내부오류($adError)")
                            AdRequest.ERROR_CODE_INVALID_REQUEST -> addLog("ad_failed_ADMOB-> { 잘못된 광고 ID($adError)")
                            AdRequest.ERROR_CODE_NETWORK_ERROR -> addLog("ad_failed_ADMOB-> { 네트워크오류($adError)")
                            AdRequest.ERROR_CODE_NO_FILL -> addLog("ad_failed_ADMOB-> { 광고없음($adError)")
                            else -> addLog("ad_failed_ADMOB-> { $adError")
                        }
                        // The state is no longer ADMOB when another source was chosen in the
                        // meantime; the failure is logged as unmatched and must not advance the
                        // waterfall a second time.
                        if (mADState != AdsUtils.ADState.ADMOB) {
                            addLog("ad_not_match_ADMOB_fail")
                            ADTracking.adNotMatchedFail("ADMOB", adPresenter.getBottomAdOrder(), adPresenter.isActivityVisible)
                            return
                        }

                        ADTracking.adRequestFail("ADMOB", adPresenter.getBottomAdOrder(), adPresenter.isActivityVisible)
                        // Back to IDLE before destroying the view and asking for the next source.
                        mADState = AdsUtils.ADState.IDLE
                        destroyADMOB()
                        nextAdLoad()
                    }

                    override fun onAdLoaded() {
                        super.onAdLoaded()
                        // A load arriving after the timeout fired is dropped: the flag is cleared
                        // and the banner is not attached, since the waterfall has already moved
                        // on.
                        if(isTimeoutAdmob){
                            isTimeoutAdmob = false
                            return
                        }

                        perfTraceLoad?.stop()
                        mAdmobTimeoutTrace?.putAttribute("Result", "load")
                        mAdmobTimeoutTrace?.stop()
                        mAdmobTimeoutTrace = null

                        adReqTimeoutHandler?.removeCallbacks(adADMOBTimeoutRunnable)

                        // Same guard for a late success: attaching this banner would replace the
                        // source that is now active.
                        if (mADState != AdsUtils.ADState.ADMOB) {
                            addLog("ad_not_match_ADMOB_load")
                            ADTracking.adNotMatchedLoad("ADMOB",adPresenter.getBottomAdOrder(), adPresenter.isActivityVisible)
                            return
                        }

                        mADState = AdsUtils.ADState.IDLE
                        // Other sources' views are removed first so only the ADMOB banner stays
                        // attached.
                        destroyOtherAdView("ADMOB")
                        addAdBannerView(mAdmobView as View)
                        ADTracking.adResLoad("ADMOB", adPresenter.getBottomAdOrder(), adPresenter.isActivityVisible)

                        if (CommonUtils.isPieOrReleaseAdminUser(this@LockScreenActivityV2)) adPresenter.addResLoadCnt()
                        adPresenter.plusRefreshCount()
                    }
                }
            }
        }
        // Set before loadAd so the listener's state check sees this request as the current one.
        mADState = AdsUtils.ADState.ADMOB
        perfTraceLoad?.start()
        mAdmobTimeoutTrace?.start()

        val adTimeout: Long = adPresenter.getSSPTimeout("ADMOB")
        addLog("ad_req_ADMOB_Timer_Start $adTimeout")
        // Removing before posting keeps at most one timeout pending when the view is reused for a
        // new request.
        adReqTimeoutHandler?.removeCallbacks(adADMOBTimeoutRunnable)
        adReqTimeoutHandler?.postDelayed(adADMOBTimeoutRunnable, adTimeout)

        mAdmobView?.loadAd(adRequestBottom)
        ADTracking.adRequestBegin("ADMOB", adPresenter.getBottomAdOrder(), adPresenter.isActivityVisible)
        addLog("ad_request_ADMOB")
    }

}
