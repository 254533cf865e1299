/*
 * Public entry point whose calls delegate unchanged to FullScreenAdsManager.
 */
package com.veldatra.services.fullscreen.ads

import android.content.Context

/**
 * Singleton class that manages API for full screen ads (rewarded/interstitial ads).
 */
@SuppressWarnings("unused")
object MomentoFullScreenAds {
    @JvmStatic
    fun loadAd(context: Context, adUnitId: String) {
        FullScreenAdsManager.loadAd(context, adUnitId)
    }

    @JvmStatic
    fun showAd(adUnitId: String) {
        FullScreenAdsManager.showAd(adUnitId)
    }

    @JvmStatic
    fun hasAd(adUnitId: String): Boolean {
        return FullScreenAdsManager.hasAd(adUnitId)
    }

    @JvmStatic
    fun setFullScreenAdsListener(fullScreenAdsListener: FullScreenAdsListener?) {
        FullScreenAdsManager.setFullScreenAdsListener(fullScreenAdsListener)
    }
}
