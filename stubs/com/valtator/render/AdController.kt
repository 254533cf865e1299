// Stand-in for the Nimbus ads SDK ad controller (not the vendor's code): keeps the ad's state and tells its listeners of events and errors.
package com.valtator.render

import android.view.View
import com.valtator.NimbusError

abstract class AdController {

    interface Listener {
        fun onAdEvent(adEvent: AdEvent)
    }

    @JvmField
    val listeners: MutableList<Listener> = mutableListOf()

    var state: AdState = AdState.LOADING
        protected set

    /** Whether the ad may show as soon as it is ready. */
    var started: Boolean = true

    open val view: View? get() = null

    open var volume: Int = 0

    open fun start() {
        started = true
    }

    open fun stop() {
        started = false
    }

    abstract fun destroy()

    protected fun dispatchAdEvent(event: AdEvent) {
        when (event) {
            AdEvent.LOADED -> state = AdState.READY
            AdEvent.RESUMED -> state = AdState.RESUMED
            AdEvent.PAUSED -> state = AdState.PAUSED
            AdEvent.DESTROYED -> state = AdState.DESTROYED
            else -> Unit
        }
        listeners.toList().forEach { it.onAdEvent(event) }
    }

    protected fun dispatchError(error: NimbusError) {
        listeners.toList().forEach { (it as? NimbusError.Listener)?.onError(error) }
    }
}
