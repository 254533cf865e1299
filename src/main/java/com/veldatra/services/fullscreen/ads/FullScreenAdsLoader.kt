/*
 * Fetches one full-screen ad response for an ad unit, keeps it, and reports the outcome to its
 * request listener. loadNextAd starts a request through RequestAd and passes this loader as the
 * AdResultListener; getResponse or getFailure then clears the loading flag and either caches the
 * JSON response or records the failure. Once failed, the loader never fetches again.
 */
package com.veldatra.services.fullscreen.ads

import android.os.Handler

import com.google.gson.JsonObject
import com.veldatra.ads.MomentoAdLocation
import com.veldatra.services.common.AdResultListener
import com.veldatra.services.common.MomentoError
import com.veldatra.services.common.RequestAd

internal class FullScreenAdsLoader(
        private val fullScreenAdsRequestListener: FullScreenAdsLoadManager.FullScreenAdsRequestListener
) : AdResultListener {
    var isFailed = false
        private set
    var isLoading = false
        private set
    var adResponse: JsonObject? = null
        private set
    private val lock = Object()
    /**
     * Handler() binds to the Looper of the constructing thread, so the loader must be created on a
     * thread that has one.
     */
    private val handler = Handler()

    override fun getResponse(response: JsonObject?) {
        synchronized(lock) {
            isLoading = false
            handleResponse(response)
        }
    }

    override fun getFailure(error: MomentoError) {
        isFailed = true
        isLoading = false
        handleFailure(error)
    }

    fun reportDownloadFailed() {
    }

    fun reportDownloadSuccess() {
    }

    fun loadNextAd(adUnitId: String) {
        // While a request is in flight, repeat calls do nothing.
        if (isLoading) return
        // A failed loader does not retry; the error is posted to the handler, so the listener
        // hears it on a later looper turn rather than inside this call.
        if (isFailed) {
            handler.post(object: Runnable {
                override fun run() {
                    handleFailure(MomentoError.INTERNAL_CODE_ALREADY_FAILED_AD)
                }
            })
        } else {
            synchronized(lock) {
                fetchAd(adUnitId)
            }
        }
    }

    private fun fetchAd(adUnitId: String) {
        isLoading = true
        RequestAd.getInstance().execute(adUnitId, MomentoAdLocation.VIDEO, this)
    }

    private fun handleResponse(adResponse: JsonObject?) {
        if (adResponse != null) {
            this.adResponse = adResponse
            fullScreenAdsRequestListener.onResponse(adResponse)
        } else {
            // A null response is reported as an error and leaves any earlier cached response in
            // place.
            fullScreenAdsRequestListener.onErrorResponse(MomentoError.INTERNAL_CODE_RESPONSE_NONE)
        }
    }

    private fun handleFailure(error: MomentoError) {
        adResponse = null
        fullScreenAdsRequestListener.onErrorResponse(error)
    }
}
