// Stand-in for the Nimbus ads SDK ad manager (not the vendor's code): every request answers "no bid".
package com.valtator

import android.os.Handler
import android.os.Looper
import android.view.ViewGroup
import com.valtator.render.Renderer
import com.valtator.request.NimbusRequest
import com.valtator.request.NimbusResponse

class NimbusAdManager {

    interface Listener : Renderer.Listener, NimbusError.Listener {
        fun onAdResponse(nimbusResponse: NimbusResponse) {}
    }

    /** Requests an ad for the container; the stand-in has no demand, so the listener hears a no-bid error. */
    fun showAd(request: NimbusRequest, viewGroup: ViewGroup, listener: Listener) {
        Handler(Looper.getMainLooper()).post {
            listener.onError(NimbusError(NimbusError.ErrorType.NO_BID, "No bid for ${request.position}", null))
        }
    }
}
