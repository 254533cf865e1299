/*
 * Binds a single adapter to FullScreenAdsManager: each callback forwards to a matching manager
 * handler together with that adapter, renaming shown to started and dismissed to closed.
 * Impressions are received but not forwarded.
 */
package com.veldatra.services.fullscreen.ads

import com.veldatra.services.common.MomentoError

internal class FullScreenAdsManagerInteractionListener(
    private val fullScreenAdsAdapter: FullScreenAdsAdapter
) {

    fun onAdLoaded() {
        FullScreenAdsManager.handleManagerInteractionAdLoaded(fullScreenAdsAdapter)
    }

    fun onAdLoadedFailed(error: MomentoError) {
        FullScreenAdsManager.handleManagerInteractionAdLoadedFailure(fullScreenAdsAdapter, error)
    }

    fun onAdImpression() {
    }

    /**
     * Show-time failures go to the manager's show-error handler, kept apart from the load failure
     * above.
     */
    fun onAdFailed(error: MomentoError) {
        FullScreenAdsManager.handleManagerInteractionAdShowError(fullScreenAdsAdapter, error)
    }

    fun onAdShown() {
        FullScreenAdsManager.handleManagerInteractionAdStarted(fullScreenAdsAdapter)
    }

    fun onAdClicked() {
        FullScreenAdsManager.handleManagerInteractionAdClicked(fullScreenAdsAdapter)
    }

    fun onAdDismissed() {
        FullScreenAdsManager.handleManagerInteractionAdClosed(fullScreenAdsAdapter)
    }

    fun onAdCompleted() {
        FullScreenAdsManager.handleManagerInteractionAdCompleted(fullScreenAdsAdapter)
    }

    fun onAdIncompleted() {
        FullScreenAdsManager.handleManagerInteractionAdIncompleted(fullScreenAdsAdapter)
    }
}
