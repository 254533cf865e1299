/*
 * Renders Facebook Audience Network bids: native and banner ads go inline into a given container,
 * and interstitial and rewarded video ads come back as blocking controllers. Each path starts the
 * SDK if needed and builds a FANAdController. The controller's ViewBinder adapter places or shows
 * the ad once the SDK reports it loaded, and the load is started with the bid markup and that
 * controller as listener. Unsupported types and exceptions become renderer errors on the inline
 * path and null on the blocking path.
 */
package com.valtator.render

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.valtator.NimbusAd
import com.valtator.NimbusError
import com.valtator.internal.Component
import com.valtator.internal.Logger
import com.facebook.ads.AdSize
import com.facebook.ads.AdView
import com.facebook.ads.AudienceNetworkAds
import com.facebook.ads.CacheFlag
import com.facebook.ads.InterstitialAd
import com.facebook.ads.NativeAd
import com.facebook.ads.NativeAdBase
import com.facebook.ads.NativeAdView
import com.facebook.ads.RewardedVideoAd

/**
 * Handles loading native, banner, interstitial and rewarded video Facebook Audience Network ads
 */
public class FANAdRenderer :
    Renderer,
    Renderer.Blocking,
    Component {

    /**
     * Registers this one instance under the same key in both renderer maps, so facebook ads use it
     * for inline and blocking rendering alike.
     */
    public override fun install() {
        Renderer.INLINE[FACEBOOK] = this
        Renderer.BLOCKING[FACEBOOK] = this
    }

    public override fun <T> render(ad: NimbusAd, container: ViewGroup, listener: T) where T : Renderer.Listener, T : NimbusError.Listener {
        if (!AudienceNetworkAds.isInitialized(container.context)) {
            AudienceNetworkAds.initialize(container.context)
        }

        try {
            when (ad.type()) {
                "native" -> {
                    val nativeAd = NativeAd(container.context, ad.placementId())
                    // The adapter binds only when the callback is for this same native ad and the
                    // ad reports loaded. It then fills the container with the delegate's view if
                    // that is non-null, and with the SDK's default native view otherwise.
                    FANAdController(
                        ad,
                        FANAdController.ViewBinder { fanAd ->
                            container.takeIf { nativeAd == fanAd && nativeAd.isAdLoaded }?.let { group ->
                                view = delegate?.customViewForRendering(group, nativeAd)
                                    ?: NativeAdView.render(group.context, nativeAd)
                                group.addView(
                                    view,
                                    ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
                                true
                            } ?: false
                        }
                    ).apply {
                        // The listener receives the controller before loading starts, so the load
                        // result reaches it only through the controller's events and errors.
                        listener.onAdRendered(this)
                        nativeAd.loadAd(
                            nativeAd.buildLoadAdConfig()
                                .withMediaCacheFlag(NativeAdBase.MediaCacheFlag.ALL)
                                .withBid(ad.markup())
                                .withAdListener(this)
                                .build()
                        )
                    }
                }
                "static" -> {
                    val adView = AdView(container.context, ad.placementId(), ad.getAdSize())
                    // Here the adapter only compares placement ids and then adds the AdView
                    // itself, sized from the ad height, to the container.
                    FANAdController(ad, FANAdController.ViewBinder { fanAd ->
                        container.takeIf { adView.placementId == fanAd?.placementId }
                            ?.let { group ->
                                view = adView
                                group.addView(
                                    view, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                                )
                                true
                            } ?: false
                    }
                    ).apply {
                        listener.onAdRendered(this)
                        adView.loadAd(
                            adView.buildLoadAdConfig()
                                .withAdListener(this)
                                .withBid(ad.markup())
                                .build()
                        )
                    }
                }
                else -> listener.onError(
                    NimbusError(NimbusError.ErrorType.RENDERER_ERROR, "Facebook ad not supported by this renderer", null)
                )
            }
        } catch (e: Exception) {
            // Exceptions thrown while building the ad or starting the load are reported to the
            // listener instead of propagating.
            listener.onError(
                NimbusError(NimbusError.ErrorType.RENDERER_ERROR, "Error loading Facebook Ad", e)
            )
        }
    }

    /**
     * The controller is returned before loading finishes. The adapter shows the interstitial or
     * video as soon as onAdLoaded binds the same loaded ad, and the result of show decides between
     * LOADED and an error.
     */
    public override fun render(ad: NimbusAd, context: Context): AdController? = try {
        if (!AudienceNetworkAds.isInitialized(context)) {
            AudienceNetworkAds.initialize(context)
        }
        when (ad.type()) {
            "static" -> {
                val interstitialAd = InterstitialAd(context, ad.placementId())
                FANAdController(
                    ad,
                    FANAdController.ViewBinder { fanAd ->
                        interstitialAd.takeIf { interstitialAd == fanAd && interstitialAd.isAdLoaded }?.show() == true
                    }
                ).apply {
                    interstitialAd.loadAd(
                        interstitialAd.buildLoadAdConfig()
                            .withCacheFlags(CacheFlag.ALL)
                            .withBid(ad.markup())
                            .withAdListener(this)
                            .build()
                    )
                }
            }
            "video" -> {
                val video = RewardedVideoAd(context, ad.placementId())
                FANAdController(
                    ad, FANAdController.ViewBinder { fanAd ->
                        video.takeIf { video == fanAd && video.isAdLoaded }?.show() == true
                    }
                ).apply {
                    video.loadAd(
                        video.buildLoadAdConfig()
                            .withBid(ad.markup())
                            .withAdListener(this)
                            .build()
                    )
                }
            }
            else -> null
        }
    } catch (t: Throwable) {
        // Any Throwable, errors included, is logged and gives a null controller, the same result
        // as an unsupported type.
        Logger.log(5, "Error loading Facebook Ad")
        null
    }

    /**
     * Lets the app supply its own view for a native ad; returning null falls back to the SDK's
     * default native view.
     */
    public fun interface Delegate {
        public fun customViewForRendering(container: ViewGroup, nativeAd: NativeAd) : View?
    }

    public companion object {
        public const val FACEBOOK: String = "facebook"

        /**
         * Volatile so that a delegate set on one thread is visible when render runs on another.
         */
        @Volatile
        public var delegate: Delegate? = null

        @Deprecated("Will be removed in a future release")
        public var legacyBannerPlacementIds: Collection<String> = emptyList()

        /**
         * For example, a height of 50 gives BANNER_320_50 when the placement id is in
         * legacyBannerPlacementIds and BANNER_HEIGHT_50 otherwise. Any height other than 50, 90 or
         * 250 gives null.
         */
        internal fun NimbusAd.getAdSize() = when (height()) {
            50 -> if (isLegacySize) AdSize.BANNER_320_50 else AdSize.BANNER_HEIGHT_50
            90 -> AdSize.BANNER_HEIGHT_90
            250 -> AdSize.RECTANGLE_HEIGHT_250
            else -> null
        }

        internal val NimbusAd.isLegacySize: Boolean
            get() = placementId() in legacyBannerPlacementIds
    }
}
