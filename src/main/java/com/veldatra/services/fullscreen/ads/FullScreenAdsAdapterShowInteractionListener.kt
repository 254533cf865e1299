/*
 * Callback contract through which an adapter reports each stage of showing a full-screen ad, from
 * impression through to completion, incompletion or failure.
 */
package com.veldatra.services.fullscreen.ads

import com.veldatra.services.common.MomentoError

interface FullScreenAdsAdapterShowInteractionListener {

    fun onAdImpression()

    fun onAdShown()

    fun onAdClicked()

    fun onAdDismissed()

    fun onAdFailed(error: MomentoError)

    fun onAdCompleted()

    fun onAdIncompleted()
}
