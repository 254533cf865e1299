package com.dalrenex.timetable2.v2.main

/**
 * Swallows the error with no logging, so lock screen request failures give no sign.
 */
internal object LockScreenErrorIgnorer : (Throwable) -> Unit {
    // errors are deliberately ignored
    override fun invoke(err: Throwable) {
    }
}
