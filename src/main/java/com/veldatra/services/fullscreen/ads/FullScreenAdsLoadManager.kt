/*
 * Tracks one FullScreenAdsLoader per ad unit and answers whether a unit is loading or holds a
 * playable response. Each loader gets a request listener bound to its ad unit, which forwards
 * results to FullScreenAdsManager with that id.
 */
package com.veldatra.services.fullscreen.ads

import com.google.gson.JsonObject
import com.veldatra.services.common.MomentoError

internal class FullScreenAdsLoadManager {
    private val adUnitToFullScreenAdsLoader = HashMap<String, FullScreenAdsLoader>()

    /**
     * Creates the loader lazily on the first request and reuses it afterwards, so its loading and
     * failed state persists until markPlayed or markFail removes it.
     */
    fun loadNextAd(adUnitId: String) {
        var fullScreenAdsLoader: FullScreenAdsLoader? = adUnitToFullScreenAdsLoader[adUnitId]
        if (fullScreenAdsLoader == null) {
            fullScreenAdsLoader = FullScreenAdsLoader(FullScreenAdsRequestListener(adUnitId))
            adUnitToFullScreenAdsLoader[adUnitId] = fullScreenAdsLoader
        }
        fullScreenAdsLoader.loadNextAd(adUnitId)
    }

    fun isPlayable(adUnitId: String): Boolean {
        val fullScreenAdsLoader: FullScreenAdsLoader? = adUnitToFullScreenAdsLoader[adUnitId]
        return fullScreenAdsLoader != null && fullScreenAdsLoader.adResponse != null
    }

    fun isLoading(adUnitId: String): Boolean {
        if (adUnitToFullScreenAdsLoader.containsKey(adUnitId)) {
            val fullScreenAdsLoader = adUnitToFullScreenAdsLoader[adUnitId]
            return fullScreenAdsLoader?.isLoading ?: false
        }
        return false
    }

    fun reportDownloadSuccess(adUnitId: String) {
        adUnitToFullScreenAdsLoader[adUnitId]?.reportDownloadSuccess()
    }

    /**
     * Dropping the loader discards its cached response and failed flag; the next loadNextAd starts
     * with a new loader.
     */
    fun markPlayed(adUnitId: String) {
        adUnitToFullScreenAdsLoader.remove(adUnitId)
    }

    fun markFail(adUnitId: String) {
        adUnitToFullScreenAdsLoader.remove(adUnitId)
    }

    class FullScreenAdsRequestListener(private val adUnitId: String) {
        fun onResponse(adResponse: JsonObject) {
            FullScreenAdsManager.handleSuccessResponse(adUnitId, adResponse)
        }

        fun onErrorResponse(error: MomentoError) {
            FullScreenAdsManager.handleErrorResponse(adUnitId, error)
        }
    }
}
