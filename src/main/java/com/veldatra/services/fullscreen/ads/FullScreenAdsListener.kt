/*
 * Public callback contract for full-screen ad events, each tagged with its ad unit id, covering
 * loading, showing, clicks, closing, completion and rewards.
 */
package com.veldatra.services.fullscreen.ads

import com.veldatra.services.common.MomentoError

interface FullScreenAdsListener {
    fun onAdLoadSuccess(adUnitId: String)
    fun onAdLoadFailed(adUnitId: String, error: MomentoError)
    fun onAdShowError(adUnitId: String, error: MomentoError)
    fun onAdStarted(adUnitId: String)
    fun onAdClosed(adUnitId: String)
    fun onAdClicked(adUnitId: String)
    fun onRewardCompleted(adUnitId: String)
    fun onRewardFailed(adUnitId: String, error: MomentoError)
    fun onAdCompleted(adUnitId: String)
    fun onAdIncompleted(adUnitId: String)
}
