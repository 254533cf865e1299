package com.dalrenex.timetable2.v2.ads

import com.dalrenex.timetable2.v2.main.MainActivity

/**
 * Shows a mediation interstitial ad where one is loaded. The ad services are stand-ins that fill no ads, so
 * showIfAvailable ends at once and hands the finish listener "no reward", letting the flow go on.
 */
class InterstitialMediationAdManager private constructor() {

    var finishListener: ((isEarnedReward: Boolean) -> Unit)? = null

    fun showIfAvailable(location: MainActivity.AdsLocation) {
        finishListener?.invoke(false)
    }

    companion object {
        private val instance = InterstitialMediationAdManager()

        fun get(): InterstitialMediationAdManager? = instance
    }
}
