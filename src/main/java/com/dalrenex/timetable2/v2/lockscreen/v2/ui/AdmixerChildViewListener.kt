package com.dalrenex.timetable2.v2.lockscreen.v2.ui

import android.view.View
import android.view.ViewGroup
import com.google.firebase.perf.metrics.Trace
import com.mitetix.admixer.common.core.AXAdNativeView
import com.dalrenex.timetable2.R
import com.dalrenex.timetable2.util.CommonUtils
import com.dalrenex.timetable2.util.SharedPreferencesUtil
import com.dalrenex.timetable2.v2.lockscreen.utils.AdsUtils
import com.dalrenex.timetable2.v2.lockscreen.v2.ADTracking
import kotlin.jvm.internal.Ref

/**
 * Builds a hierarchy listener for the Admixer container; the ad counts as loaded only once the
 * banner child view is attached.
 */
val admixerChildViewListener: (LockScreenActivityV2, Ref.ObjectRef<Trace?>, AXAdNativeView) -> ViewGroup.OnHierarchyChangeListener = { activity: LockScreenActivityV2, traceRef: Ref.ObjectRef<Trace?>, axAdNativeView: AXAdNativeView ->
    object : ViewGroup.OnHierarchyChangeListener {
        /**
         * When a child view is added to this view group..
         *
         * @param parent The group to which the child was added.
         * @param child  The child which was added.
         */
        override fun onChildViewAdded(parent: View?, child: View?) {
            if (R.id.cl_admixer_native_banner_100 == child?.id) {
                // A load arriving after the timeout already fired is dropped once and the flag is
                // cleared, so the next load is handled normally.
                if (activity.isTimeoutAdMixer) {
                    activity.isTimeoutAdMixer = false
                    return
                }

                // Stop both traces and cancel the pending timeout before the state check, so a
                // late or mismatched load cannot later trip the timeout runnable.
                traceRef.element?.stop()
                activity.mAdMixerTimeoutTrace?.putAttribute("Result", "load")
                activity.mAdMixerTimeoutTrace?.stop()
                activity.mAdMixerTimeoutTrace = null
                activity.adReqTimeoutHandler?.removeCallbacks(activity.adADMIXERTimeoutRunnable)

                //ad not match check
                if (activity.mADState != AdsUtils.ADState.ADMIXER) {
                    activity.addLog("ad_not_match_ADMIXER")
                    ADTracking.adNotMatchedLoad(
                        "ADMIXER",
                        activity.adPresenter.bottomAdOrder,
                        activity.adPresenter.isActivityVisible
                    )
                    // Another platform is now active; the load is tracked but its view is not
                    // shown.
                    return
                }

                ADTracking.adResLoad(
                    "ADMIXER",
                    activity.adPresenter.bottomAdOrder,
                    activity.adPresenter.isActivityVisible
                )

                //배너 로드시 내부아이디 or파이유저와 일반유저 구분하여 배너로드 카운트 올려줌
                if (CommonUtils.isPieOrReleaseAdminUser(activity)) {
                    activity.adPresenter.addResLoadCnt()
                }

                // Back to IDLE so the next refresh can pick a platform.
                activity.mADState = AdsUtils.ADState.IDLE
                activity.adPresenter.plusRefreshCount()
                // Remote flag, on by default: drop every other child so only this native ad view
                // stays in the container.
                if (SharedPreferencesUtil.getBooleanSharedPreference(activity, "RC_ADMIXER_REMOVE_CHILD", true)) {
                    // keep only the loaded native ad view inside the container
                    val adMixerNoTimeoutNativeAdView = activity.mAdMixerView
                    if (adMixerNoTimeoutNativeAdView != null) {
                        // Walks backwards so removeViewAt does not shift the indices still to be
                        // visited.
                        for (i in adMixerNoTimeoutNativeAdView.childCount - 1 downTo 0) {
                            if (adMixerNoTimeoutNativeAdView.getChildAt(i) != axAdNativeView) {
                                adMixerNoTimeoutNativeAdView.removeViewAt(i)
                            }
                        }
                    }
                }

                // Other platforms' views go first so only the Admixer banner is added below.
                activity.destroyOtherAdView("ADMIXER")

                activity.addAdBannerView(activity.mAdMixerView)
            }
        }

        /**
         * When a child view is removed from this view group..
         *
         * @param parent The group from which the child was removed.
         * @param child  The child which was removed.
         */
        override fun onChildViewRemoved(parent: View?, child: View?) {
        }
    }
}
