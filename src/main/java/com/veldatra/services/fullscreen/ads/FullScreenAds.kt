/*
 * Loads and shows one full-screen ad for an adapter. internalLoad stores the context and data,
 * then preRender checks them and, for type "VAST", hands the resource to a VastManager. That
 * manager calls back onVastVideoConfigurationPrepared, which writes the prepared configuration
 * into the ad data as JSON, reports success to the load listener and marks the object ready.
 * internalShow then requires readiness, a context and a broadcast identifier, registers a
 * broadcast receiver built from the show listener and that identifier, and starts
 * FullScreenAdsActivity with the data. onInvalidate cancels the VAST work, clears readiness and
 * both listeners, and unregisters the receiver.
 */
package com.veldatra.services.fullscreen.ads

import android.content.Context
import com.veldatra.services.common.MomentoError
import com.veldatra.services.fullscreen.ads.model.FullScreenAdsData
import com.veldatra.services.fullscreen.common.vast.VastManager
import com.veldatra.services.fullscreen.common.vast.VastVideoConfig

class FullScreenAds : VastManager.VastManagerListener {
    /**
     * Set to true only by markReady, after a VAST configuration has been prepared; show refuses to
     * start the activity while this is false.
     */
    private var isReady = false
    private var context: Context? = null
    private var fullScreenAdsData: FullScreenAdsData? = null
    private var vastManager: VastManager? = null
    private var fullScreenAdsAdapterLoadInteractionListener: FullScreenAdsAdapterLoadInteractionListener? = null
    private var fullScreenAdsAdapterShowInteractionListener: FullScreenAdsAdapterShowInteractionListener? = null
    private var fullScreenAdsInteractionBroadcastReceiver: FullScreenAdsInteractionBroadcastReceiver? = null
    /**
     * Copied from the ad data at load; show needs it to key the receiver, and the activity reads
     * the same value from the data it receives.
     */
    private var broadcastIdentifier: Long? = null

    fun internalLoad(context: Context?, fullScreenAdsData: FullScreenAdsData, fullScreenAdsAdapterLoadInteractionListener: FullScreenAdsAdapterLoadInteractionListener) {
        this.fullScreenAdsAdapterLoadInteractionListener = fullScreenAdsAdapterLoadInteractionListener

        // A null context is reported at once and nothing is stored, so a later show fails as not
        // ready.
        if (context == null) {
            fullScreenAdsAdapterLoadInteractionListener.onAdLoadFailed(MomentoError.INTERNAL_CODE_CONTEXT_IS_NULL)
            return
        }

        load(context, fullScreenAdsData)
    }

    fun internalShow(fullScreenAdsAdapterShowInteractionListener: FullScreenAdsAdapterShowInteractionListener) {
        this.fullScreenAdsAdapterShowInteractionListener = fullScreenAdsAdapterShowInteractionListener

        show()
    }

    fun onInvalidate() {
        vastManager?.cancel()
        markNotReady()
        fullScreenAdsAdapterLoadInteractionListener = null
        fullScreenAdsAdapterShowInteractionListener = null
        // Unregistering needs the context, so this must happen before the context is dropped
        // below.
        context?.let {
            fullScreenAdsInteractionBroadcastReceiver?.unregister(it)
            fullScreenAdsInteractionBroadcastReceiver = null
        }
        context = null
    }

    override fun onVastVideoConfigurationPrepared(vastVideoConfig: VastVideoConfig?) {
        // A null configuration from the manager is treated as an empty response.
        if (vastVideoConfig != null) {
            val fullScreenAdsData = fullScreenAdsData
            if (fullScreenAdsData == null) {
                fullScreenAdsAdapterLoadInteractionListener?.onAdLoadFailed(MomentoError.INTERNAL_CODE_RESPONSE_NONE)
                return
            }

            // A missing reward flag counts as not rewarded.
            vastVideoConfig.isRewarded = fullScreenAdsData.reward ?: false
            // The serialized configuration travels inside the data parcel to the activity, so it
            // has to be set before show passes that data on.
            this.fullScreenAdsData?.vastVideoConfigString = vastVideoConfig.toJsonString()

            fullScreenAdsAdapterLoadInteractionListener?.onAdLoaded()
            markReady()
        }
        else {
            fullScreenAdsAdapterLoadInteractionListener?.onAdLoadFailed(MomentoError.INTERNAL_CODE_RESPONSE_NONE)
        }
    }

    private fun load(context: Context, fullScreenAdsData: FullScreenAdsData) {
        this.context = context
        this.fullScreenAdsData = fullScreenAdsData
        this.broadcastIdentifier = fullScreenAdsData.broadcastIdentifier

        preRender()
    }

    private fun show() {
        // Every missing precondition is reported to the show listener with the same not-ready
        // error.
        if (!isReady) {
            fullScreenAdsAdapterShowInteractionListener?.onAdFailed(MomentoError.INTERNAL_CODE_CONFIGURATION_IS_NOT_READY)
            return
        }

        val context = this.context
        if (context == null) {
            fullScreenAdsAdapterShowInteractionListener?.onAdFailed(MomentoError.INTERNAL_CODE_CONFIGURATION_IS_NOT_READY)
            return
        }

        val broadcastIdentifier = this.broadcastIdentifier
        if (broadcastIdentifier == null) {
            fullScreenAdsAdapterShowInteractionListener?.onAdFailed(MomentoError.INTERNAL_CODE_CONFIGURATION_IS_NOT_READY)
            return
        }

        // The receiver is registered before the activity starts, so the show or fail broadcast
        // that the activity sends from onCreate already has a listener.
        this.fullScreenAdsInteractionBroadcastReceiver = FullScreenAdsInteractionBroadcastReceiver(fullScreenAdsAdapterShowInteractionListener, broadcastIdentifier)
        this.fullScreenAdsInteractionBroadcastReceiver?.register(context)

        // The return inside let leaves show once the activity is started, so only null data
        // reaches the failure below.
        this.fullScreenAdsData?.let {
            FullScreenAdsActivity.start(context, it)
            return
        }

        fullScreenAdsAdapterShowInteractionListener?.onAdFailed(MomentoError.INTERNAL_CODE_CONFIGURATION_IS_NOT_READY)
    }

    private fun preRender() {
        val context = this.context
        if (context == null) {
            fullScreenAdsAdapterLoadInteractionListener?.onAdLoadFailed(MomentoError.INTERNAL_CODE_CONTEXT_IS_NULL)
            return
        }

        val fullScreenAdsData = this.fullScreenAdsData
        if (fullScreenAdsData == null) {
            fullScreenAdsAdapterLoadInteractionListener?.onAdLoadFailed(MomentoError.INTERNAL_CODE_RESPONSE_NONE)
            return
        }

        val type = fullScreenAdsData.type
        if (type == null) {
            fullScreenAdsAdapterLoadInteractionListener?.onAdLoadFailed(MomentoError.INTERNAL_CODE_RESPONSE_NONE)
            return
        }

        // Any type other than "VAST" takes the web path.
        when (type) {
            "VAST" -> {
                vastManager = VastManager(context, true)
                // Passes this object as the listener, so the result arrives in
                // onVastVideoConfigurationPrepared.
                vastManager?.prepareVastVideoConfiguration(fullScreenAdsData.resource, this, context)
            }
            else -> {
                preRenderWeb()
            }
        }
    }

    private fun preRenderWeb() {
    }

    private fun markReady() {
        isReady = true
    }

    private fun markNotReady() {
        isReady = false
    }
}
