/*
 * Bridges MobileFuse ad callbacks into AdController events: a load becomes LOADED, a render
 * becomes IMPRESSION and a click becomes CLICKED, with the last two also tracked on the NimbusAd,
 * while an SDK error is reported as a controller error and then destroys the ad.
 */
package com.valtator.render

import com.valtator.NimbusAd
import com.valtator.NimbusError
import com.valtator.render.internal.trackEvent
import com.mobilefuse.sdk.AdError
import com.mobilefuse.sdk.BaseAdListener
import com.mobilefuse.sdk.internal.mute.MutableAd

public sealed class BaseMobileFuseAdController(
    public val nimbusAd: NimbusAd,
) : AdController(), BaseAdListener {
    /**
     * Volume only drives the mute flag: 0 mutes, any other value unmutes, and reading it gives
     * back just 0 or 100.
     */
    override var volume: Int
        get() = if (mutableAd.isMuted) 0 else 100
        set(value) { mutableAd.isMuted = value == 0 }

    public abstract val mutableAd: MutableAd

    override fun onAdLoaded() {
        dispatchAdEvent(AdEvent.LOADED)
    }

    override fun onAdRendered() {
        dispatchAdEvent(AdEvent.IMPRESSION)
        nimbusAd.trackEvent(AdEvent.IMPRESSION)
    }

    override fun onAdClicked() {
        dispatchAdEvent(AdEvent.CLICKED)
        nimbusAd.trackEvent(AdEvent.CLICKED)
    }

    override fun onAdExpired() {}

    override fun onAdError(error: AdError) {
        dispatchError(
            NimbusError(NimbusError.ErrorType.CONTROLLER_ERROR,
                "Error during ad playback - $error", null)
        )
        destroy()
    }

    override fun onAdNotFilled() {}
}
