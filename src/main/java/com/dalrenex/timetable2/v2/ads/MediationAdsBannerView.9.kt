package com.dalrenex.timetable2.v2.ads

import android.view.View
import android.widget.FrameLayout
import com.applovin.mediation.MaxAd
import com.applovin.mediation.nativeAds.MaxNativeAdLoader
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.facebook.ads.AdView
import com.gomfactory.adpie.sdk.NativeAd
import com.mocoplex.adlib.AdlibManager
import com.veldatra.services.banner.ads.view.BannerView
import com.dalrenex.timetable2.R
import com.dalrenex.timetable2.v2.debugmanager.DebugManagerUtils
import com.dalrenex.timetable2.v2.lockscreen.v2.adview.BizBoardBannerView
import com.dalrenex.timetable2.v2.lockscreen.v2.adview.CustomCaulyLargeView
import com.dalrenex.timetable2.v2.lockscreen.v2.adview.CustomCaulyView
import com.dalrenex.timetable2.v2.lockscreen.v2.adview.ExelbidBannerView
import com.dalrenex.timetable2.v2.lockscreen.v2.adview.MomentoNative50View
import com.dalrenex.timetable2.v2.lockscreen.v2.adview.MomentoNativeView

class MediationAdsBannerView : FrameLayout {
    private var viewContent: FrameLayout? = null
    
    private var viewAdMobBanner: com.google.android.gms.ads.AdView? = null
    private var viewCaulyBanner: CustomCaulyView? = null
    private var viewCaulyLargeBanner: CustomCaulyLargeView? = null
    private var viewMomentoBanner: BannerView? = null
    private var viewMomentoLargeBanner: BannerView? = null
    private var viewMomentoNativeBanner: MomentoNativeView? = null
    private var viewMomentoNativeLowBanner: MomentoNativeView? = null
    private var viewMomentoNativeLow50Banner: MomentoNative50View? = null
    private var viewMomentoNative50Banner: MomentoNative50View? = null
    private var viewExelbidBanner: ExelbidBannerView? = null
    private var viewExelbidOBanner: ExelbidBannerView? = null
    private var viewExelbidO50Banner: ExelbidBannerView? = null
    private var bizBoardBannerView: BizBoardBannerView? = null
    private var bizBoardClickWrapperView: AdClickWrapperView? = null

    private var viewFacebookBanner: AdView? = null
    private var mAdPieView: com.gomfactory.adpie.sdk.AdView? = null
    private var mAdPieNativeView: View? = null
    private var mAdPieNativeAd: NativeAd? = null
    private var mAdPieNative50View: View? = null
    private var mAdPieNative50Ad: NativeAd? = null
    private var mAdPieLargeView: com.gomfactory.adpie.sdk.AdView? = null

    private var mAdlibView: View? = null
    private var mAdlibManager: AdlibManager? = null

    private var applovinMaxNative: MaxNativeAdView? = null
    private var applovinMaxNative50: MaxNativeAdView? = null
    private var applovinMaxLoader: MaxNativeAdLoader? = null
    private var applovinMaxAd: MaxAd? = null
    private var applovinMaxLoader50: MaxNativeAdLoader? = null
    private var applovinMaxAd50: MaxAd? = null

    private var mIsLockScreen = false
    private var adNetworkOrderList: List<String> = arrayListOf()
    private var currentAdNetworkIdx = 0
    /**
     * Becomes Loaded in onLoadSuccess.
     */
    private var mediationState: MediationState = MediationState.NotStarted
    /**
     * Together with mIsLockScreen, this picks the unit id in getDefaultUnitId.
     */
    private var placeType: String = "AD_TYPE_IN_APP_BOTTOM"

    /**
     * Maps a network key from adNetworkOrderList to its unit id. Unknown keys return the initial
     * empty unitId.
     */
    private fun getDefaultUnitId(adState: String): String {
        var unitId = ""
        when (adState) {
            "ADMOB" -> {
                // AdMob and Facebook read the id from their live view, so the id is empty until
                // that view exists.
                unitId = viewAdMobBanner?.adUnitId ?: return unitId
            }
            "CAULY" -> {
                // Only the lock-screen flag picks the id here; placeType is ignored.
                val resId = if (mIsLockScreen) {
                    R.string.cauly_key_bottom
                } else {
                    R.string.cauly_50height_unit_id_new
                }
                unitId = context.getString(resId)
            }
            "CAULY_L" -> {
                // Branch order matters: a drawer placement wins over weather, usage time and lock
                // screen. For example, a drawer shown on the lock screen still gets the drawer id.
                val resId = when {
                    isPlaceTypeDrawer() -> R.string.cauly_100_drawer_unit_id
                    placeType == "AD_TYPE_WEATHER" -> R.string.cauly_large_weather_unit_id
                    placeType == "AD_TYPE_USAGE_TIME" -> R.string.cauly_large_usage_time_unit_id
                    mIsLockScreen -> R.string.cauly_key_large
                    else -> R.string.cauly_100height_unit_id_new
                }
                unitId = context.getString(resId)
            }
            "MOMENTO" -> {
                val resId = if (mIsLockScreen) {
                    R.string.momento_50height_unit_id
                } else {
                    R.string.momento_50height_unit_id_new
                }
                unitId = context.getString(resId)
            }
            "MOMENTO_L" -> {
                // Every placement other than weather, including drawer and lock screen, gets the
                // usage-time id.
                val resId = if (placeType == "AD_TYPE_WEATHER") {
                    R.string.momento_large_weather_unit_id
                } else {
                    R.string.momento_large_usage_time_unit_id
                }
                unitId = context.getString(resId)
            }
            "MOMENTO_N" -> {
                val resId = when {
                    isPlaceTypeDrawer() -> R.string.momento_native_drawer_unit_id
                    placeType == "AD_TYPE_WEATHER" -> R.string.momento_native_weather_unit_id
                    placeType == "AD_TYPE_USAGE_TIME" -> R.string.momento_native_usage_time_unit_id
                    mIsLockScreen -> R.string.momento_native_unit_id
                    else -> R.string.momento_native_unit_id_new
                }
                unitId = context.getString(resId)
            }
            "MOMENTO_N_LOW" -> {
                val resId = when {
                    isPlaceTypeDrawer() -> R.string.momento_native_low_drawer_unit_id
                    mIsLockScreen -> R.string.momento_native_low_unit_id
                    else -> R.string.momento_native_low_app_unit_id
                }
                unitId = context.getString(resId)
            }
            "MOMENTO_N_50" -> {
                // The 50-height variants use one id whatever the placement.
                val resId = R.string.momento_native_50_unit_id
                unitId = context.getString(resId)
            }
            "MOMENTO_N_LOW_50" -> {
                val resId = R.string.momento_native_low_50_unit_id
                unitId = context.getString(resId)
            }
            "ADPIE" -> {
                // A drawer placement uses the same key as ADPIE_N in a drawer.
                val resId = if (isPlaceTypeDrawer()) {
                    R.string.adpie_native_drawer_key
                } else {
                    R.string.adpie_key
                }
                unitId = context.getString(resId)
            }
            "ADPIE_L" -> {
                val resId = if (placeType == "AD_TYPE_WEATHER") {
                    R.string.adpie_large_weather_key
                } else {
                    R.string.adpie_large_usage_time_key
                }
                unitId = context.getString(resId)
            }
            "ADPIE_N" -> {
                val resId = when {
                    isPlaceTypeDrawer() -> R.string.adpie_native_drawer_key
                    placeType == "AD_TYPE_WEATHER" -> R.string.adpie_native_weather_key
                    placeType == "AD_TYPE_USAGE_TIME" -> R.string.adpie_native_usage_time_key
                    else -> R.string.adpie_native_key
                }
                unitId = context.getString(resId)
            }
            "ADPIE_N_50" -> {
                val resId = R.string.adpie_native_50_key
                unitId = context.getString(resId)
            }
            "ADLIB" -> {
                val resId = R.string.adlib_key_bottom
                unitId = context.getString(resId)
            }
            "FACEBOOK" -> {
                unitId = viewFacebookBanner?.placementId ?: return unitId
            }
            "EXELBID" -> {
                val resId = when {
                    isPlaceTypeDrawer() -> R.string.exelbid_drawer_key_top
                    mIsLockScreen -> R.string.exelbid_key_bottom
                    else -> R.string.exelbid_unit_id_new
                }
                unitId = context.getString(resId)
            }
            "EXELBID_O" -> {
                val resId = when {
                    isPlaceTypeDrawer() -> R.string.exelbid_o_drawer_key_top
                    // Only the drawer id differs from EXELBID; the lock-screen and default ids are
                    // shared.
                    mIsLockScreen -> R.string.exelbid_key_bottom
                    else -> R.string.exelbid_unit_id_new
                }
                unitId = context.getString(resId)
            }
            "EXELBID_O_50" -> {
                val resId = R.string.exelbid_o_50_key_bottom
                unitId = context.getString(resId)
            }
            "APPLOVIN_MAX_N" -> {
                val resId = R.string.applovin_draw_native
                unitId = context.getString(resId)
            }
            "APPLOVIN_MAX_N_50" -> {
                val resId = R.string.applovin_inapp_bottom_native_50
                unitId = context.getString(resId)
            }
        }
        return unitId
    }

    private fun onLoadSuccess() {
        if (DebugManagerUtils.isDebugOrAdmin(context)) {
            // This throws if currentAdNetworkIdx is outside adNetworkOrderList, so the index must
            // point at the network that just loaded. The check only runs for debug or admin users.
            var curAdNetwork = adNetworkOrderList.get(currentAdNetworkIdx)
            DebugManagerUtils.showAdNetworkView(context, this, curAdNetwork)
        }

        // The state changes only after the optional debug overlay is shown.
        mediationState = MediationState.Loaded
    }

    /**
     * Each destroy helper first detaches the view, then releases it, then nulls the field, so a
     * second call does nothing.
     */
    private fun destroyAdPie() {
        removeAdView(mAdPieView)
        mAdPieView?.destroy()
        mAdPieView = null
    }

    private fun destroyAdPieLarge() {
        removeAdView(mAdPieLargeView)
        mAdPieLargeView?.destroy()
        mAdPieLargeView = null
    }

    private fun destroyAdPieNative() {
        // The native ad object is destroyed here; its view is only detached and dropped.
        removeAdView(mAdPieNativeView)
        mAdPieNativeAd?.destroy()
        mAdPieNativeView = null
        mAdPieNativeAd = null
    }

    private fun destroyAdPieNative50() {
        removeAdView(mAdPieNative50View)
        mAdPieNative50Ad?.destroy()
        mAdPieNative50View = null
        mAdPieNative50Ad = null
    }

    private fun destroyAdlib() {
        // The Adlib manager is torn down before its view is detached, and both references are
        // cleared afterwards.
        mAdlibManager?.destroyAdsContainer()
        mAdlibManager?.onDestroy(context)
        removeAdView(mAdlibView)
        mAdlibManager = null
        mAdlibView = null
    }

    private fun destroyAdMob() {
        removeAdView(viewAdMobBanner)
        viewAdMobBanner?.destroy()
        viewAdMobBanner = null
    }

    private fun destroyApplovinMaxNative() {
        // The loader is destroyed before the native view's children are cleared; the ad reference
        // is just dropped.
        removeAdView(applovinMaxNative)
        applovinMaxLoader?.destroy()
        applovinMaxNative?.removeAllViews()
        applovinMaxAd = null
        applovinMaxLoader = null
        applovinMaxNative = null
    }

    private fun destroyApplovinMaxNative50() {
        removeAdView(applovinMaxNative50)
        applovinMaxLoader50?.destroy()
        applovinMaxNative50?.removeAllViews()
        applovinMaxAd50 = null
        applovinMaxLoader50 = null
        applovinMaxNative50 = null
    }

    private fun destroyBizboard() {
        // The click wrapper is the view attached to viewContent, so it is the one removed. The
        // banner inside it is destroyed separately.
        removeAdView(bizBoardClickWrapperView)
        bizBoardBannerView?.destroy()
        bizBoardBannerView = null
        bizBoardClickWrapperView = null
    }

    private fun destroyCauly() {
        removeAdView(viewCaulyBanner)
        viewCaulyBanner?.destroy()
        viewCaulyBanner = null
    }

    private fun destroyCaulyLarge() {
        removeAdView(viewCaulyLargeBanner)
        viewCaulyLargeBanner?.destroy()
        viewCaulyLargeBanner = null
    }

    private fun destroyExelbid() {
        // Exelbid views get no destroy call; only their children are cleared.
        removeAdView(viewExelbidBanner)
        viewExelbidBanner?.removeAllViews()
        viewExelbidBanner = null
    }

    private fun destroyExelbidO() {
        removeAdView(viewExelbidOBanner)
        viewExelbidOBanner?.removeAllViews()
        viewExelbidOBanner = null
    }

    private fun destroyExelbidO50() {
        removeAdView(viewExelbidO50Banner)
        viewExelbidO50Banner?.removeAllViews()
        viewExelbidO50Banner = null
    }

    private fun destroyFacebook() {
        removeAdView(viewFacebookBanner)
        viewFacebookBanner?.destroy()
        viewFacebookBanner = null
    }

    private fun destroyMomento() {
        removeAdView(viewMomentoBanner)
        viewMomentoBanner?.destroy()
        viewMomentoBanner = null
    }

    private fun destroyMomentoLarge() {
        removeAdView(viewMomentoLargeBanner)
        viewMomentoLargeBanner?.destroy()
        viewMomentoLargeBanner = null
    }

    private fun destroyMomentoNative() {
        removeAdView(viewMomentoNativeBanner)
        viewMomentoNativeBanner?.destroy()
        viewMomentoNativeBanner = null
    }

    private fun destroyMomentoNative50() {
        removeAdView(viewMomentoNative50Banner)
        viewMomentoNative50Banner?.destroy()
        viewMomentoNative50Banner = null
    }

    private fun destroyMomentoNativeLow() {
        removeAdView(viewMomentoNativeLowBanner)
        viewMomentoNativeLowBanner?.destroy()
        viewMomentoNativeLowBanner = null
    }

    private fun destroyMomentoNativeLow50() {
        removeAdView(viewMomentoNativeLow50Banner)
        viewMomentoNativeLow50Banner?.destroy()
        viewMomentoNativeLow50Banner = null
    }

    // Failures while detaching the view are ignored.
    private fun removeAdView(view: View?) {
        kotlin.runCatching {
            // If viewContent is null, nothing is removed.
            if (view != null) {
                viewContent?.removeView(view)
            }
        }
    }

    companion object
}
