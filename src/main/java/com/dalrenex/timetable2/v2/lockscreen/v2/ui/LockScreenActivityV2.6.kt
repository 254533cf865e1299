package com.dalrenex.timetable2.v2.lockscreen.v2.ui

import android.os.Handler
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ImageView
import androidx.drawerlayout.widget.DrawerLayout
import com.valtator.render.AdController
import com.applovin.mediation.MaxAd
import com.applovin.mediation.nativeAds.MaxNativeAdLoader
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.coupang.ads.view.banner.AdsBannerView
import com.mmc.man.view.AdManView
import com.mocoplex.adlib.AdlibManager
import com.dalrenex.timetable2.v2.base.BaseActivity
import com.dalrenex.timetable2.v2.di.annotation.ActivityScoped
import com.dalrenex.timetable2.v2.dialog.commondialog.gone
import com.dalrenex.timetable2.v2.lockscreen.v2.adview.AdmixerNoTimeoutBannerAdView
import com.dalrenex.timetable2.v2.lockscreen.v2.adview.AdmixerNoTimeoutNativeAdView
import com.dalrenex.timetable2.v2.lockscreen.v2.adview.CustomCaulyLargeView
import com.dalrenex.timetable2.v2.lockscreen.v2.adview.ExelbidBannerView
import com.dalrenex.timetable2.v2.lockscreen.v2.adview.MomentoNativeView
import com.vungle.ads.BannerAd
import com.vungle.ads.BannerView

// This file is one excerpt of the LockScreenActivityV2 class. It holds the
// fields and the teardown routines that detach, hide and destroy each ad
// view and its timeout callback. The members below are declared in other
// excerpts and are used here:
//   val viewDataBinding: ActivityLockscreenV2Binding
//   fun addLog(text: String)
//   fun setBottomAdViewWidthParam(width: Int, height: Int) (height has a default value)
//   private fun removeAdView(view: View, adState: String)
//   private fun stopTimeoutNimbus()
@ActivityScoped
class LockScreenActivityV2 : BaseActivity(),
    LockScreenActContract.View,
    LockScreenActCashContract.View,
    LockScreenActAdContract.View,
    DrawerLayout.DrawerListener {

    private var mAdMixerView: AdmixerNoTimeoutNativeAdView? = null

    // Ad Timeout
    private var adReqTimeoutHandler: Handler? = null

    private val adCAULY_L_650TimeoutRunnable: Runnable
    private var adADLIBTimeoutRunnable: Runnable? = null
    private var adEXELBIDTimeoutRunnable: Runnable? = null
    private var adEXELBIDOTimeoutRunnable: Runnable? = null
    private var adCOUPANGTimeoutRunnable: Runnable? = null
    private var adCOUPANGAdsTimeoutRunnable: Runnable? = null
    private var adMOMENTOTimeoutRunnable: Runnable? = null
    private var adMOMENTO_LTimeoutRunnable: Runnable? = null
    private var adMOMENTO_NTimeoutRunnable: Runnable? = null
    private var adMOMENTO_N_LowTimeoutRunnable: Runnable? = null
    private var adMOMENTO_N_V2TimeoutRunnable: Runnable? = null
    private var adApplovin_max_N_TimeoutRunnable: Runnable? = null
    private var adMezzoMediaTimeoutRunnable: Runnable? = null
    private var adADMIXERTimeoutRunnable: Runnable? = null
    private var adADMIXER50TimeoutRunnable: Runnable? = null
    private var adADMIXER100TimeoutRunnable: Runnable? = null

    // Ads view
    private var mHouseView: ImageView? = null
    private var mCaulyLarge650AdView: CustomCaulyLargeView? = null
    private var mAdlibView: View? = null
    private var mExelBidView: ExelbidBannerView? = null
    private var mExelBidOView: ExelbidBannerView? = null

    private var mMezzoMediaView: AdManView? = null
    private var mCoupangView: WebView? = null
    private var mCoupangAdView: AdsBannerView? = null
    private var mAdMixer100View: AdmixerNoTimeoutBannerAdView? = null
    private var mAdMixer50View: AdmixerNoTimeoutBannerAdView? = null
    private var mMomentoView: com.veldatra.services.banner.ads.view.BannerView? = null
    private var mMomentoLargeView: com.veldatra.services.banner.ads.view.BannerView? = null
    private var mMomentoNativeView: MomentoNativeView? = null
    private var mMomentoNativeLowView: MomentoNativeView? = null
    private var mMomentoNativeV2View: MomentoNativeView? = null
    private var mApplovinMaxLoader: MaxNativeAdLoader? = null
    private var mApplovinMaxAd: MaxAd? = null
    private var mApplovinMaxNativeView: MaxNativeAdView? = null
    private var nimbusNController: AdController? = null

    private var liftoff50Ad: BannerAd? = null
    private var liftoff50View: BannerView? = null

    private var mAdlibManager: AdlibManager? = null

    /**
     * Detaches the Cauly large view in a fixed order: the pending timeout goes first so it cannot
     * fire against a view being torn down, the listener is cleared so no late callback reaches the
     * activity, and the view is removed from the layout before destroy() releases it.
     */
    private fun destroyCAULY_L_650() {
        adReqTimeoutHandler?.removeCallbacks(adCAULY_L_650TimeoutRunnable)
        mCaulyLarge650AdView?.let { view ->
            view.setAdViewListener(null)
            view.visibility = View.GONE
            removeAdView(view, "CAULY_L_650")
            view.destroy()
        }
        mCaulyLarge650AdView = null
    }


    fun destroyADLIB() {
        // Handler.removeCallbacks accepts a null runnable, so this is a no-op when no ADLIB
        // request was ever timed.
        adReqTimeoutHandler?.removeCallbacks(adADLIBTimeoutRunnable)

        // The manager is released before its view is detached, and both fields are nulled only
        // after both steps, so a second call finds nothing left to release.
        mAdlibManager?.let { m ->
            m.destroyAdsContainer()
            m.onDestroy(this)
        }

        mAdlibView?.let { v ->
            v.visibility = View.GONE
            removeAdView(v, "ADLIB")
        }

        mAdlibManager = null
        mAdlibView = null
    }

    fun destroyEXELBID() {
        adReqTimeoutHandler?.removeCallbacks(adEXELBIDTimeoutRunnable)
        mExelBidView?.let { v ->
            v.visibility = View.GONE
            removeAdView(v, "EXELBID")
        }
        mExelBidView = null
    }

    fun destroyEXELBID_O() {
        adReqTimeoutHandler?.removeCallbacks(adEXELBIDOTimeoutRunnable)
        mExelBidOView?.let { v ->
            v.visibility = View.GONE
            removeAdView(v, "EXELBID_O")
        }
        mExelBidOView = null
    }

    /**
     * The house view has no timeout runnable, so only the view is hidden and removed; it is logged
     * under "DEFAULT" rather than "HOUSE".
     */
    fun destroyHOUSE() {
        mHouseView?.let { v ->
            v.visibility = View.GONE
            removeAdView(v, "DEFAULT")
        }
        mHouseView = null
    }

    fun destroyCOUPANG() {
        adReqTimeoutHandler?.removeCallbacks(adCOUPANGTimeoutRunnable)
        // WebView.destroy() is called only after removeAdView, because a WebView must be detached
        // from its parent before it is destroyed.
        mCoupangView?.let { v ->
            v.visibility = View.GONE
            removeAdView(v, "COUPANG")
            v.destroy()
        }
        mCoupangView = null
    }

    fun destroyCOUPANG_ADS() {
        adReqTimeoutHandler?.removeCallbacks(adCOUPANGAdsTimeoutRunnable)
        mCoupangAdView?.let { v ->
            v.visibility = View.GONE
            removeAdView(v, "COUPANG_ADS")
        }
        mCoupangAdView = null
        // The Coupang ads view narrows the bottom ad container, so its width is restored to
        // MATCH_PARENT for whichever ad is shown next. This runs even when no view was present.
        setBottomAdViewWidthParam(ViewGroup.LayoutParams.MATCH_PARENT)
    }

    fun destroyMOMENTO() {
        adReqTimeoutHandler?.removeCallbacks(adMOMENTOTimeoutRunnable)
        mMomentoView?.let { v ->
            v.visibility = View.GONE
            removeAdView(v, "MOMENTO")
            v.destroy()
        }
        mMomentoView = null
    }

    fun destroyMOMENTO_L() {
        adReqTimeoutHandler?.removeCallbacks(adMOMENTO_LTimeoutRunnable)
        mMomentoLargeView?.let { v ->
            v.visibility = View.GONE
            removeAdView(v, "MOMENTO_L")
            v.destroy()
        }
        mMomentoLargeView = null
    }

    fun destroyMOMENTO_N() {
        adReqTimeoutHandler?.removeCallbacks(adMOMENTO_NTimeoutRunnable)
        mMomentoNativeView?.let { v ->
            v.visibility = View.GONE
            removeAdView(v, "MOMENTO_N")
            v.destroy()
        }
        mMomentoNativeView = null
    }

    fun destroyMOMENTO_N_LOW() {
        adReqTimeoutHandler?.removeCallbacks(adMOMENTO_N_LowTimeoutRunnable)
        mMomentoNativeLowView?.let { v ->
            v.visibility = View.GONE
            removeAdView(v, "MOMENTO_N_LOW")
            v.destroy()
        }
        mMomentoNativeLowView = null
    }

    fun destroyMOMENTO_N_V2() {
        adReqTimeoutHandler?.removeCallbacks(adMOMENTO_N_V2TimeoutRunnable)
        mMomentoNativeV2View?.let { v ->
            v.visibility = View.GONE
            removeAdView(v, "MOMENTO_N_V2")
            v.destroy()
        }
        mMomentoNativeV2View = null
    }

    /**
     * The timeout is always cancelled, but when there is no native view the method returns early,
     * leaving mApplovinMaxAd and mApplovinMaxLoader untouched.
     */
    fun destroyAPPLOVINMaxNative() {
        adReqTimeoutHandler?.removeCallbacks(adApplovin_max_N_TimeoutRunnable)
        if (mApplovinMaxNativeView == null) {
            return
        }

        mApplovinMaxNativeView?.let { v ->
            v.visibility = View.GONE
            removeAdView(v, "APPLOVIN_MAX_N")
        }

        // The loader can only destroy an ad it loaded, so destroy is called only when both the ad
        // and its loader are still held.
        if (mApplovinMaxAd != null && mApplovinMaxLoader != null) {
            mApplovinMaxLoader!!.destroy(mApplovinMaxAd)
        }

        mApplovinMaxAd = null
        mApplovinMaxNativeView = null
        mApplovinMaxLoader = null
    }

    /**
     * Unlike the other teardowns, mMezzoMediaView is not nulled here, so a later call finds the
     * same view and runs the hide, remove and onDestroy steps on it again.
     */
    fun destroyMEZZOMEDIA() {
        adReqTimeoutHandler?.removeCallbacks(adMezzoMediaTimeoutRunnable)
        mMezzoMediaView?.let {
            it.visibility = View.GONE
            removeAdView(it, "MEZZOMEDIA")
            it.onDestroy()
        }
    }

    /**
     * Nimbus uses its own timeout routine instead of adReqTimeoutHandler. The controller is
     * stopped before its view is removed and destroyed last; a controller with no view is still
     * stopped and destroyed.
     */
    private fun destroyNIMBUS_N() {
        stopTimeoutNimbus()
        nimbusNController?.let { nimbus ->
            nimbus.stop()
            nimbus.view?.let { view ->
                addLog("🍀 destroyNIMBUS_N, removeAdView, ${viewDataBinding.bottomAdViewLayout.childCount} 🍀")
                removeAdView(view, "NIMBUS_N")
            }
            nimbus.destroy()
        }
        nimbusNController = null
    }

    /**
     * Liftoff cancels no timeout here. The ad is finished and its listener cleared before the
     * banner view is removed, so no callback arrives for a detached view.
     */
    private fun destroyLiftoff50() {
        if (liftoff50Ad != null) {
            liftoff50Ad!!.finishAd()
            liftoff50Ad!!.setAdListener(null)
            liftoff50Ad = null
        }

        if (liftoff50View != null) {
            liftoff50View!!.gone()
            removeAdView(liftoff50View!!, "LIFTOFF50")
            liftoff50View = null
        }
    }

    private fun destroyADMIXER() {
        adReqTimeoutHandler?.removeCallbacks(adADMIXERTimeoutRunnable)
        // The field is nulled inside let, so it is cleared only when a view existed; when it is
        // already null there is nothing to clear.
        mAdMixerView?.let {
            it.visibility = View.GONE
            removeAdView(it, "ADMIXER")
            it.onDestroy()
            mAdMixerView = null
        }
    }

    private fun destroyADMIXER50() {
        adReqTimeoutHandler?.removeCallbacks(adADMIXER50TimeoutRunnable)
        mAdMixer50View?.let {
            it.visibility = View.GONE
            removeAdView(it, "ADMIXER50")
            // The view is paused before it is destroyed, matching the order of a normal lifecycle;
            // the plain ADMIXER view above skips the pause.
            it.onPause()
            it.onDestroy()
            mAdMixer50View = null
        }
    }

    private fun destroyADMIXER100() {
        adReqTimeoutHandler?.removeCallbacks(adADMIXER100TimeoutRunnable)
        mAdMixer100View?.let {
            it.visibility = View.GONE
            removeAdView(it, "ADMIXER100")
            it.onPause()
            it.onDestroy()
            mAdMixer100View = null
        }
    }

}
