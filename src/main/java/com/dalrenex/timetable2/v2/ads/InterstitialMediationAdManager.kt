package com.dalrenex.timetable2.v2.ads

/** The mediation interstitial slot: shows and finishes as InterstitialAdManager does. */
class InterstitialMediationAdManager private constructor() : InterstitialAdManager() {

    companion object {
        private val instance = InterstitialMediationAdManager()

        fun get(): InterstitialMediationAdManager? = instance
    }
}
