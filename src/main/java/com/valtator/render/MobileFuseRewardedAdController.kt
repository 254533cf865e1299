/*
 * Shows a rewarded ad once both start() and onAdLoaded have happened, in whichever order they
 * arrive. An earned reward dispatches COMPLETED, and closing the ad destroys it.
 */
package com.valtator.render

import com.valtator.NimbusAd
import com.mobilefuse.sdk.MobileFuseRewardedAd
import com.mobilefuse.sdk.internal.mute.MutableAd

internal class MobileFuseRewardedAdController(
    nimbusAd: NimbusAd, val rewardedAd: MobileFuseRewardedAd
) : BaseMobileFuseAdController(nimbusAd), MobileFuseRewardedAd.Listener {
    init {
        started = false
    }

    override val mutableAd: MutableAd get() = rewardedAd

    /**
     * If the ad has not loaded yet, setting the flag lets onAdLoaded show it later.
     */
    override fun start() {
        started = true
        if (state == AdState.READY) {
            rewardedAd.showAd()
        }
    }

    /**
     * The state check stops DESTROYED from being dispatched more than once.
     */
    override fun destroy() {
        if (state != AdState.DESTROYED) {
            dispatchAdEvent(AdEvent.DESTROYED)
        }
    }

    override fun onAdLoaded() {
        dispatchAdEvent(AdEvent.LOADED)
        if (started) {
            rewardedAd.showAd()
        }
    }

    override fun onAdClosed() = destroy()

    override fun onUserEarnedReward() = dispatchAdEvent(AdEvent.COMPLETED)
}
