package com.dalrenex.timetable2.v2.ads

/** The native interstitial slot: shows and finishes as InterstitialAdManager does. */
class InterstitialNativeAdManager private constructor() : InterstitialAdManager() {

    companion object {
        private val instance = InterstitialNativeAdManager()

        fun get(): InterstitialNativeAdManager? = instance
    }
}
