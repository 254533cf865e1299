package com.dalrenex.timetable2.v2.lockscreen.v2.adview

import com.valtator.NimbusAdManager
import com.valtator.NimbusError
import com.valtator.render.AdController
import com.valtator.render.AdEvent
import com.valtator.request.NimbusResponse

/** Abstract class which calls showSquareAdDialog() with the right timing.
 * For responses from the "facebook" network it is called on AdEvent.LOADED,
 * for all other networks it is called once the ad is rendered.
 * */
abstract class NimbusSquareAdListener: NimbusAdManager.Listener, AdController.Listener {

    /**
     * Holds the network of the latest response; null until onAdResponse runs, which counts as a
     * non-facebook network.
     */
    private var network: String? = null

    override fun onError(e: NimbusError) {
        super.onError(e)
    }

    override fun onAdResponse(nimbusResponse: NimbusResponse) {
        network = nimbusResponse.network()
    }

    /**
     * Skipped for facebook so the dialog is shown only once, from onAdEvent.
     */
    override fun onAdRendered(controller: AdController) {
        if (network != "facebook") {
            showSquareAdDialog()
        }
    }

    override fun onAdEvent(adEvent: AdEvent) {
        // Other events and networks are ignored here, leaving rendering as the trigger.
        if (adEvent == AdEvent.LOADED && network == "facebook") {
            showSquareAdDialog()
        }
    }

    abstract fun showSquareAdDialog()
}
