/*
 * Turns a NimbusAd's bidding markup into a muted MobileFuse ad and returns a controller that
 * doubles as the SDK listener. The inline path builds a banner sized from the ad's dimensions,
 * attaches it to the container and reports the controller as soon as loading is requested, not
 * when it finishes. The blocking path builds a rewarded ad for "video" and an interstitial
 * otherwise. The nested Factory registers this one object under "mobilefusesdk" in both the
 * blocking and inline registries.
 */
package com.valtator.render

import android.content.Context
import android.util.Log
import android.view.ViewGroup
import com.valtator.NimbusAd
import com.valtator.NimbusError
import com.valtator.internal.Component
import com.valtator.internal.Logger
import com.mobilefuse.sdk.MobileFuseBannerAd
import com.mobilefuse.sdk.MobileFuseInterstitialAd
import com.mobilefuse.sdk.MobileFuseRewardedAd

internal object MobileFuseRenderer : Renderer, Renderer.Blocking {
    const val mobileFuse = "mobilefusesdk"

    /**
     * Any exception here, including a missing placement ID hitting the !! assertion, is sent to
     * listener.onError instead of being thrown.
     */
    override fun <T> render(ad: NimbusAd, container: ViewGroup, listener: T) where T : Renderer.Listener, T : NimbusError.Listener {
        runCatching {
            MobileFuseBannerAd(
                container.context,
                ad.placementId()!!,
                ad.getAdSize()
            ).also { adView ->
                adView.setMuted(true)
                val controller = MobileFuseBannerAdController(ad, adView)
                // The controller is set as the listener before the load call so that it receives
                // every load callback.
                adView.setListener(controller)
                adView.loadAdFromBiddingToken(ad.markup())
                container.addView(adView)
                listener.onAdRendered(controller)
            }
        }.onFailure {
            listener.onError(renderError(ad.placementId(), it))
        }
    }

    override fun render(ad: NimbusAd, context: Context): BaseMobileFuseAdController? {
        return runCatching {
            if (ad.type() == "video") {
                MobileFuseRewardedAd(
                    context,
                    ad.placementId()!!
                ).let { adView ->
                    adView.setMuted(true)
                    val controller = MobileFuseRewardedAdController(ad, adView)
                    adView.setListener(controller)
                    adView.loadAdFromBiddingToken(ad.markup())
                    // This non-local return leaves render with the rewarded controller, so the
                    // interstitial branch below runs only for non-video ads.
                    return controller
                }
            }
            MobileFuseInterstitialAd(
                context,
                ad.placementId()!!
            ).let { adView ->
                adView.setMuted(true)
                val controller = MobileFuseInterstitialAdController(ad, adView)
                adView.setListener(controller)
                adView.loadAdFromBiddingToken(ad.markup())
                controller
            }
        }.onFailure {
            // Failures are logged and the caller gets null rather than an exception.
            Logger.log(Log.WARN, "Error loading Mobile Fuse Ad: ${it.localizedMessage}")
        }.getOrNull()
    }

    internal class Factory : Component {
        override fun install() {
            Renderer.BLOCKING[mobileFuse] = MobileFuseRenderer
            Renderer.INLINE[mobileFuse] = MobileFuseRenderer
        }
    }
}

/**
 * Checks height first, then width: 320x50 gives BANNER_320x50, any width at height 90 gives
 * BANNER_728x90, and an unmatched size such as 468x60 falls back to BANNER_ADAPTIVE.
 */
private fun NimbusAd.getAdSize(): MobileFuseBannerAd.AdSize {
    return when (height()) {
        50 -> when (width()) {
            300 -> MobileFuseBannerAd.AdSize.BANNER_300x50
            320 -> MobileFuseBannerAd.AdSize.BANNER_320x50
            else -> MobileFuseBannerAd.AdSize.BANNER_ADAPTIVE
        }
        90 -> MobileFuseBannerAd.AdSize.BANNER_728x90
        250 -> MobileFuseBannerAd.AdSize.BANNER_300x250
        else -> MobileFuseBannerAd.AdSize.BANNER_ADAPTIVE
    }
}

internal fun renderError(placement: String?, exception: Throwable) = NimbusError(
    NimbusError.ErrorType.RENDERER_ERROR, "Error loading MobileFuse Ad $placement", exception
)
