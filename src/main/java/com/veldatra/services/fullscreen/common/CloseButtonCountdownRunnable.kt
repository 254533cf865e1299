/*
 * Keeps a running elapsed-time total on a handler loop, adding the repeat interval to it on every
 * tick of the inherited repeating runnable.
 */
package com.veldatra.services.fullscreen.common

import android.os.Handler
import com.veldatra.services.fullscreen.ads.controller.FullScreenAdsController

internal class CloseButtonCountdownRunnable(private val videoAdsController: FullScreenAdsController,
                                   handler: Handler) : RepeatingHandlerRunnable(handler) {

    private var currentElapsedTimeMillis: Long = 0

    override fun doWork() {
        // Each tick adds the interval in effect now; for example, startRepeating(100) followed by
        // five ticks leaves 500.
        currentElapsedTimeMillis += updateIntervalMillis
    }
}
