/*
 * Callback set for interstitial video ads covering init, load and playback; when playback ends it
 * reports whether the ad completed.
 */
package com.dalrenex.timetable2.v2.ads.listener

interface OnInterstitialVideoAdsMediationListener {
    fun onInitInterstitialVideoAdsSuccess()

    fun onInitInterstitialVideoAdsFailed()

    fun onLoadInterstitialVideoAdsSuccess()

    fun onLoadInterstitialVideoAdsFailed()

    fun onPlayInterstitialVideoAdsFinished(isCompleted: Boolean)

    fun onPlayInterstitialVideoAdsError()
}
