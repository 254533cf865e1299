/*
 * Turns Facebook Audience Network listener callbacks into AdController events and tracking, and
 * holds the loaded ad and its view through a ViewBinder. When the SDK reports a load, the binder's
 * adapter decides whether the ad can be placed or shown. A false result, any SDK error, and
 * closing an interstitial or a rewarded video all end in destroy, which releases the binder.
 */
package com.valtator.render

import android.view.View
import android.view.ViewGroup
import com.valtator.NimbusAd
import com.valtator.NimbusError
import com.valtator.render.internal.trackEvent
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.InterstitialAdListener
import com.facebook.ads.NativeAdListener
import com.facebook.ads.RewardedVideoAdListener

public class FANAdController(
    public val nimbusAd: NimbusAd,
    @JvmField public var adViewBinder: ViewBinder?,
) : AdController(), NativeAdListener, InterstitialAdListener, RewardedVideoAdListener {
    public override val view: View?
        get() = adViewBinder?.view

    override fun destroy() {
        // Returning early on a repeat call means the binder is released and DESTROYED is
        // dispatched at most once.
        if (state == AdState.DESTROYED) return
        adViewBinder?.release()
        adViewBinder = null
        dispatchAdEvent(AdEvent.DESTROYED)
    }

    override fun onError(ad: Ad, adError: AdError) {
        dispatchError(NimbusError(NimbusError.ErrorType.CONTROLLER_ERROR, "${adError.errorCode} - ${adError.errorMessage}", null))
        destroy()
    }

    override fun onAdLoaded(ad: Ad) {
        // A missing binder counts as a render failure, just like an adapter that returns false.
        if (adViewBinder?.bind(ad) == true) {
            dispatchAdEvent(AdEvent.LOADED)
        } else {
            dispatchError(NimbusError(NimbusError.ErrorType.RENDERER_ERROR, AdError.INTERNAL_ERROR.errorMessage, null))
            destroy()
        }
    }

    override fun onAdClicked(ad: Ad) {
        dispatchAdEvent(AdEvent.CLICKED)
        nimbusAd.trackEvent(AdEvent.CLICKED)
    }

    override fun onLoggingImpression(ad: Ad) {
        dispatchAdEvent(AdEvent.IMPRESSION)
        nimbusAd.trackEvent(AdEvent.IMPRESSION)
    }

    override fun onInterstitialDisplayed(ad: Ad) {}
    override fun onInterstitialDismissed(ad: Ad) {
        destroy()
    }

    override fun onRewardedVideoCompleted() {
        dispatchAdEvent(AdEvent.COMPLETED)
    }

    override fun onRewardedVideoClosed() {
        destroy()
    }

    override fun onMediaDownloaded(ad: Ad) {}

    public class ViewBinder(
        public val bindingAdapter: ViewBinder.(ad: Ad?) -> Boolean
    ) {
        @JvmField public var ad: Ad? = null
        @JvmField public var view: View? = null

        /**
         * Runs the adapter with this binder as its receiver, so the adapter can set view and ad
         * directly.
         */
        public fun bind(ad: Ad?): Boolean = bindingAdapter.invoke(this, ad)

        public fun release() {
            ad?.destroy()
            ad = null
            (view?.parent as? ViewGroup)?.removeView(view)
            view = null
        }
    }

}
