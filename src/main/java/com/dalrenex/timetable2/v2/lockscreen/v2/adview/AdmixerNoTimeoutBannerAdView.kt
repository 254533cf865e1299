/*
 * An Admixer banner AdView that overrides the load timeout timer with a no-op, so this view starts
 * no timeout.
 */
package com.dalrenex.timetable2.v2.lockscreen.v2.adview

import android.content.Context
import com.mitetix.admixer.ads.AdView

class AdmixerNoTimeoutBannerAdView constructor(context: Context) : AdView(context) {
    override fun startLoadTimeoutTimer() {
        // No load timeout
    }

    /**
     * Stops the current load before starting a new one.
     */
    fun stopAndLoad() {
        super.stopLoad()
        super.loadAd()
    }
}
