/*
 * Callback contract reporting whether a full-screen ad adapter's load succeeded or failed.
 */
package com.veldatra.services.fullscreen.ads

import com.veldatra.services.common.MomentoError

interface FullScreenAdsAdapterLoadInteractionListener {
    fun onAdLoaded()
    fun onAdLoadFailed(error: MomentoError)
}
