/*
 * Drops any Throwable it receives; the body does nothing with it.
 */
package com.dalrenex.timetable2.v2.home

object MoveLockScreenErrorIgnorer : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
    }
}
