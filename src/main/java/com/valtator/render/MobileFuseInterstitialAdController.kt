/*
 * Wraps a MobileFuse interstitial so that it is shown only after both load and start have
 * happened, in either order. Closing the ad destroys the controller.
 */
package com.valtator.render

import com.valtator.NimbusAd
import com.mobilefuse.sdk.MobileFuseInterstitialAd
import com.mobilefuse.sdk.internal.mute.MutableAd

public class MobileFuseInterstitialAdController(
    nimbusAd: NimbusAd,
    public val interstitialAd: MobileFuseInterstitialAd,
) : BaseMobileFuseAdController(nimbusAd), MobileFuseInterstitialAd.Listener {
    init {
        // Cleared so that a load arriving before start does not show the ad right away.
        started = false
    }

    override val mutableAd: MutableAd get() = interstitialAd

    override fun start() {
        started = true
        if (state == AdState.READY) {
            interstitialAd.showAd()
        }
    }

    override fun destroy() {
        if (state != AdState.DESTROYED) {
            dispatchAdEvent(AdEvent.DESTROYED)
        }
    }

    override fun onAdLoaded() {
        dispatchAdEvent(AdEvent.LOADED)
        if (started) interstitialAd.showAd()
    }

    override fun onAdClosed() = destroy()
}
