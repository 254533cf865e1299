/*
 * Stateless Unit callback that records a free-gamble start through LockScreenTracking each time it
 * is invoked.
 */
package com.dalrenex.timetable2.v2.lockscreen.v2.ui

import com.dalrenex.timetable2.tracking.LockScreenTracking

internal object FreeGambleStartTrackingAction : Function1<Unit, Unit> {
    override fun invoke(p1: Unit) {
        LockScreenTracking.setFreeGambleStartTracking()
    }

}
