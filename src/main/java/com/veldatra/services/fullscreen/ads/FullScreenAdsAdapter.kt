/*
 * Wraps a FullScreenAds for a manager. load arms a 30-second timeout and starts loading, show
 * forwards to the ad, and each callback from the ad is reposted on the main thread to the manager
 * listener. Load success, load failure and show failure cancel the timeout. If the timeout fires
 * first, a timeout error is reported and the adapter invalidates itself. After doInvalidate, the
 * wrapped ad is torn down, references are dropped, and later load, show and callback calls are
 * ignored.
 */
package com.veldatra.services.fullscreen.ads

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.veldatra.services.common.MomentoError
import com.veldatra.services.fullscreen.ads.model.FullScreenAdsData

class FullScreenAdsAdapter(private var context: Context?, private var fullScreenAdsData: FullScreenAdsData?) : FullScreenAdsAdapterLoadInteractionListener, FullScreenAdsAdapterShowInteractionListener {
    /**
     * True after a successful load until invalidation; readable from outside but set only within
     * this class.
     */
    var isReady = false
        private set
    private var fullScreenAds: FullScreenAds? = FullScreenAds()
    private var fullScreenAdsManagerInteractionListener: FullScreenAdsManagerInteractionListener? = null
    private var isInvalidated = false
    private val mainHandler = Handler(Looper.getMainLooper())
    // Reports a load timeout and then invalidates this adapter.
    private val timeoutRunnable = Runnable {
            onAdLoadFailed(MomentoError.CODE_TIME_OUT)
            // Invalidation is posted rather than run inline, so the failure that onAdLoadFailed
            // has just posted reaches the listener first, while the listener is still set.
            mainHandler.post { doInvalidate() }
        }

    fun load() {
        if (isInvalidated) {
            return
        }

        if (fullScreenAds == null) {
            return
        }

        // The timeout is armed before the null checks; the failures below cancel it again through
        // onAdLoadFailed. 30000 ms is 30 seconds.
        mainHandler.postDelayed(timeoutRunnable, 30000L)

        val fullScreenAdsData = fullScreenAdsData
        if (fullScreenAdsData == null) {
            onAdLoadFailed(MomentoError.INTERNAL_CODE_RESPONSE_NONE)
            return
        }

        val fullScreenAds = fullScreenAds
        if (fullScreenAds == null) {
            onAdLoadFailed(MomentoError.INTERNAL_CODE_RESPONSE_NONE)
            return
        }

        // The adapter passes itself as the load listener, so results come back through onAdLoaded
        // and onAdLoadFailed.
        fullScreenAds.internalLoad(context, fullScreenAdsData, this)
    }

    fun show() {
        if (isInvalidated) {
            return
        }

        val fullScreenAds = fullScreenAds

        if (fullScreenAds == null) {
            return
        }

        // The adapter passes itself as the show listener, so show problems arrive at onAdFailed.
        fullScreenAds?.internalShow(this)
    }

    internal fun setFullScreenAdsManagerInteractionListener(fullScreenAdsManagerInteractionListener: FullScreenAdsManagerInteractionListener) {
        this.fullScreenAdsManagerInteractionListener = fullScreenAdsManagerInteractionListener
    }

    fun isRewarded(): Boolean {
        return fullScreenAdsData?.reward ?: false
    }

    override fun onAdLoaded() {
        if (isInvalidated) {
            return
        }

        isReady = true

        cancelTimeout()

        // Posting keeps manager callbacks on the main thread, whatever thread the ad reports from;
        // the listener is read when the post runs, not now.
        mainHandler.post { fullScreenAdsManagerInteractionListener?.onAdLoaded() }
    }

    override fun onAdLoadFailed(error: MomentoError) {
        if (isInvalidated) {
            return
        }

        cancelTimeout()

        mainHandler.post { fullScreenAdsManagerInteractionListener?.onAdLoadedFailed(error) }
    }

    override fun onAdShown() {
        if (isInvalidated) {
            return
        }

        mainHandler.post { fullScreenAdsManagerInteractionListener?.onAdShown() }
    }

    override fun onAdClicked() {
        if (isInvalidated) {
            return
        }

        mainHandler.post { fullScreenAdsManagerInteractionListener?.onAdClicked() }
    }

    override fun onAdImpression() {
        if (isInvalidated) {
            return
        }

        mainHandler.post { fullScreenAdsManagerInteractionListener?.onAdImpression() }
    }

    override fun onAdFailed(error: MomentoError) {
        if (isInvalidated) {
            return
        }

        cancelTimeout()

        mainHandler.post { fullScreenAdsManagerInteractionListener?.onAdFailed(error) }
    }

    override fun onAdDismissed() {
        if (isInvalidated) {
            return
        }

        mainHandler.post { fullScreenAdsManagerInteractionListener?.onAdDismissed() }
    }

    override fun onAdCompleted() {
        if (isInvalidated) {
            return
        }

        mainHandler.post { fullScreenAdsManagerInteractionListener?.onAdCompleted() }
    }

    override fun onAdIncompleted() {
        if (isInvalidated) {
            return
        }

        mainHandler.post { fullScreenAdsManagerInteractionListener?.onAdIncompleted() }
    }

    private fun cancelTimeout() {
        mainHandler.removeCallbacks(timeoutRunnable)
    }

    /**
     * Callbacks already queued on the handler still run after this, but they find a null listener
     * and deliver nothing.
     */
    fun doInvalidate() {
        fullScreenAds?.onInvalidate()
        fullScreenAds = null
        context = null
        fullScreenAdsData = null
        fullScreenAdsManagerInteractionListener = null
        isInvalidated = true
        isReady = false
    }
}
