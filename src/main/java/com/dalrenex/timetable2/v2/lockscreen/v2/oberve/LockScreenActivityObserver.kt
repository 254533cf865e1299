package com.dalrenex.timetable2.v2.lockscreen.v2.oberve

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

/**
 * Keeps the lock screen activity's lifecycle (0: on screen, 1: paused) where the lock screen
 * service reads it when it reports a screen change through ScreenOnObserver.
 */
class LockScreenActivityObserver(private val lifecycle: Lifecycle) : DefaultLifecycleObserver {

    init {
        lifecycle.addObserver(this)
    }

    override fun onResume(owner: LifecycleOwner) {
        actLifeCycle = 0
    }

    override fun onPause(owner: LifecycleOwner) {
        actLifeCycle = 1
    }

    override fun onDestroy(owner: LifecycleOwner) {
        actLifeCycle = 1
        lifecycle.removeObserver(this)
    }

    companion object {
        @JvmStatic
        var actLifeCycle = 1
            private set
    }
}
