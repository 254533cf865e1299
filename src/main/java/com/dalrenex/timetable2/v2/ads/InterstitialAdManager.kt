package com.dalrenex.timetable2.v2.ads

import com.dalrenex.timetable2.v2.main.MainActivity

/**
 * Shows an interstitial ad where one is loaded; the native and mediation managers work the same
 * way. The ad services are stand-ins that fill no ads, so showIfAvailable ends at once and hands the
 * finish listener "no reward", letting the flow go on.
 */
open class InterstitialAdManager protected constructor() {

    var finishListener: ((isEarnedReward: Boolean) -> Unit)? = null

    fun showIfAvailable(location: MainActivity.AdsLocation) {
        finishListener?.invoke(false)
    }

    companion object {
        private val instance = InterstitialAdManager()

        fun get(): InterstitialAdManager? = instance
    }
}
