/*
 * Runs doWork on a Handler at a fixed interval by reposting itself after each run until stop
 * clears the running flag.
 */
package com.veldatra.services.fullscreen.common

import android.os.Handler

abstract class RepeatingHandlerRunnable(val handler: Handler) : Runnable {
    @Volatile private var isRunning = false

    @Volatile protected var updateIntervalMillis: Long = 0

    override fun run() {
        if (isRunning) {
            doWork()
            handler.postDelayed(this, updateIntervalMillis)
        }
    }

    fun startRepeating(intervalMillis: Long) {
        this.updateIntervalMillis = intervalMillis
        if (!isRunning) {
            isRunning = true
            // Removing pending posts keeps a start from queueing a second copy, and a call made
            // while already running only changes the interval.
            handler.removeCallbacks(this)
            handler.post(this)
        }
    }

    fun stop() {
        isRunning = false
    }

    abstract fun doWork()
}
