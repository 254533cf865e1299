/*
 * An Admixer native AdView that overrides the load timeout timer with a no-op, so this view starts
 * no timeout.
 */
package com.dalrenex.timetable2.v2.lockscreen.v2.adview

import android.content.Context
import com.mitetix.admixer.ads.NativeAdView

class AdmixerNoTimeoutNativeAdView constructor(context: Context) : NativeAdView(context) {
    override fun startLoadTimeoutTimer() {
        // No load timeout
    }

    /**
     * Stops the current load before starting a new native ad load.
     */
    fun stopAndLoad() {
        super.stopLoad()
        super.loadNativeAd()
    }
}
