// Stand-in for the Nimbus ads SDK renderer registry (not the vendor's code).
package com.valtator.render

import android.content.Context
import android.view.ViewGroup
import com.valtator.NimbusAd
import com.valtator.NimbusError

interface Renderer {

    fun <T> render(ad: NimbusAd, container: ViewGroup, listener: T) where T : Listener, T : NimbusError.Listener

    interface Blocking {
        fun render(ad: NimbusAd, context: Context): AdController?
    }

    interface Listener {
        fun onAdRendered(controller: AdController)
    }

    companion object {
        /** Renderers of ads shown inside a view, by network name. */
        @JvmField
        val INLINE: MutableMap<String, Renderer> = mutableMapOf()

        /** Renderers of full-screen ads, by network name. */
        @JvmField
        val BLOCKING: MutableMap<String, Blocking> = mutableMapOf()
    }
}
