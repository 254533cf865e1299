/*
 * Swallows every throwable it receives, so errors on this path leave no log, toast or tracking.
 */
package com.dalrenex.timetable2.v2.gamble

private object GambleNewIntentIgnoreError : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        // do nothing
    }
}
