/*
 * Builds the NativeAd.AdListener for the AdPie native banner from the activity and a holder for a
 * performance trace. Load and failure callbacks both follow the same order. First they drop a late
 * response while isTimeoutAdpieN is set. Then they stop the traces and cancel the pending timeout
 * runnable. Then they act only if mADState is still ADPIE_N, so a stale response leaves the
 * current ad alone. A matching load fills a reused view, sets IDLE and shows the banner, while a
 * matching failure sets IDLE and calls nextAdLoad.
 */
package com.dalrenex.timetable2.v2.lockscreen.v2.ui

import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.gomfactory.adpie.sdk.NativeAd
import com.gomfactory.adpie.sdk.nativeads.NativeAdView
import com.gomfactory.adpie.sdk.util.ReportUtil
import com.google.firebase.perf.metrics.Trace
import com.dalrenex.timetable2.R
import com.dalrenex.timetable2.tracking.AdInfoTracking
import com.dalrenex.timetable2.util.CommonUtils
import com.dalrenex.timetable2.v2.lockscreen.utils.AdsUtils
import com.dalrenex.timetable2.v2.lockscreen.v2.ADTracking
import com.dalrenex.timetable2.v2.lockscreen.v2.util.WebAppSelector
import com.dalrenex.timetable2.v2.utils.GlideUtil
import kotlin.jvm.internal.Ref

val adPieNativeListener: (LockScreenActivityV2, Ref.ObjectRef<Trace?>) -> NativeAd.AdListener = { activity: LockScreenActivityV2, traceRef: Ref.ObjectRef<Trace?> ->
    object : NativeAd.AdListener {
        override fun onAdLoaded(nativeAdView: NativeAdView?) {
            // A response that arrives after the timeout already fired is ignored once; clearing
            // the flag lets the next request's callbacks run normally.
            if (activity.isTimeoutAdpieN) {
                activity.isTimeoutAdpieN = false
                return
            }

            // A null view is sent down the failure path with the local code 99199, so the same
            // mismatch check and nextAdLoad apply.
            if(nativeAdView == null) {
                onAdFailedToLoad(99199)
                return
            }

            // Stopping both traces and removing the timeout runnable keeps the timeout from firing
            // later for a request that has already answered.
            traceRef.element?.stop()
            activity.mADPIE_NTimeoutTrace?.putAttribute("Result", "load")
            activity.mADPIE_NTimeoutTrace?.stop()
            activity.mADPIE_NTimeoutTrace = null
            activity.adReqTimeoutHandler?.removeCallbacks(activity.adADPIE_NTimeoutRunnable)

            //ad not match check
            if(activity.mADState != AdsUtils.ADState.ADPIE_N) {
                // When the activity is waiting on another platform, the load is only logged and
                // tracked, and the view stays hidden with the state unchanged.
                activity.addLog("ad_not_match_ADPIE_N_load")
                ADTracking.adNotMatchedLoad("ADPIE_N", activity.adPresenter.bottomAdOrder, activity.adPresenter.isActivityVisible)
                return
            }

            // The banner view is inflated once at a 100dp height and reused on later loads; only
            // its images and texts are replaced.
            if (activity.mAdPieNativeView == null) {
                activity.mAdPieNativeView = LayoutInflater.from(activity).inflate(R.layout.view_exelbid_nativebanner, null)
                activity.mAdPieNativeView?.layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                        CommonUtils.dpToPx(activity, 100f).toInt())
            }

            val ivMainImage = activity.mAdPieNativeView!!.findViewById<ImageView>(R.id.ivMainImage)
            val ivIconImage = activity.mAdPieNativeView!!.findViewById<ImageView>(R.id.ivIcon)
            val tvButton = activity.mAdPieNativeView!!.findViewById<TextView>(R.id.tvButton)
            val tvTitle = activity.mAdPieNativeView!!.findViewById<TextView>(R.id.tvTitle)
            val tvDescription = activity.mAdPieNativeView!!.findViewById<TextView>(R.id.tvDescription)
            val nativeAdData = nativeAdView.nativeAdData
            GlideUtil.loadImage(activity, image = nativeAdData?.mainImageUrl, imageView = ivMainImage)
            GlideUtil.loadImage(activity, image = nativeAdData?.iconImageUrl, imageView = ivIconImage)
            tvButton.text = nativeAdData?.callToAction.toString()
            tvTitle.text = nativeAdData?.title.toString()
            tvDescription.text = nativeAdData?.description.toString()

            // Setting IDLE closes this request, so any later AdPie callback fails the mismatch
            // check instead of touching the shown banner.
            activity.mADState = AdsUtils.ADState.IDLE

            ADTracking.adResLoad("ADPIE_N", activity.adPresenter.bottomAdOrder, activity.adPresenter.isActivityVisible)

            //배너 로드시 내부아이디 or파이유저와 일반유저 구분하여 배너로드 카운트 올려줌
            if (CommonUtils.isPieOrReleaseAdminUser(activity)) {
                activity.adPresenter.addResLoadCnt()
            }

            // Before the view becomes visible, the refresh count is raised, other platforms'
            // banner views are destroyed and the impression URLs are reported.
            activity.adPresenter.plusRefreshCount()
            activity.destroyOtherAdView("ADPIE_N")
            ReportUtil.sendReport("NATIVE_IMPRESSION_TAG", nativeAdData?.trackingImpUrls)
            activity.mAdPieNativeView?.visibility = View.VISIBLE
            // The click handler opens the link through WebAppSelector only when one exists,
            // reports the click URLs, then runs onAdClicked for the shared click bookkeeping.
            activity.mAdPieNativeView?.setOnClickListener(View.OnClickListener {
                activity.addLog("adpie set onclicklistener ")
                nativeAdData?.link?.let { WebAppSelector.startWebApp(activity, Uri.parse(it)) }
                ReportUtil.sendReport("NATIVE_CLICK_TAG", nativeAdData?.trackingClkUrls)
                onAdClicked()
            })

            activity.addAdBannerView(activity.mAdPieNativeView)
        }

        override fun onAdFailedToLoad(errorCode: Int) {
            /**
             * 타임아웃 실패 이후 요청이 들어오는 경우가 발생
             */
            if (activity.isTimeoutAdpieN) {
                activity.isTimeoutAdpieN = false
                return
            }

            traceRef.element?.stop()
            activity.mADPIE_NTimeoutTrace?.putAttribute("Result", "fail")
            activity.mADPIE_NTimeoutTrace?.stop()
            activity.mADPIE_NTimeoutTrace = null
            activity.adReqTimeoutHandler?.removeCallbacks(activity.adADPIE_NTimeoutRunnable)
            activity.addLog("ad_failed_ADPIE_N->  " + errorCode)
            //ad not match check
            if (activity.mADState != AdsUtils.ADState.ADPIE_N) {
                activity.addLog("ad_not_match_ADPIE_N_fail")
                ADTracking.adNotMatchedFail("ADPIE_N", activity.adPresenter.bottomAdOrder, activity.adPresenter.isActivityVisible)
                //다음 플랫폼 동작 로직 없음
                return
            }
            // Only a failure that matches the current state resets to IDLE and starts the next ad
            // load.
            ADTracking.adRequestFail("ADPIE_N", activity.adPresenter.bottomAdOrder, activity.adPresenter.isActivityVisible)
            activity.mADState = AdsUtils.ADState.IDLE
            activity.nextAdLoad()
        }

        // The impression is already reported when the ad loads, so nothing runs here.
        override fun onAdShown() {
        }

        // Called from the banner's click handler; it sets the overlay status, tracks the click and
        // resets the refresh count with a click reason.
        override fun onAdClicked() {
            activity.setOverlayStatus(true)
            activity.addLog("ad_click_ADPIE_N")
            AdInfoTracking.BottomBanner.click("ADPIE_N")
            activity.adPresenter.resetRefreshCount("CLICK_ADPIE_N")
            activity.setMomentoClick()
        }
    }
}
