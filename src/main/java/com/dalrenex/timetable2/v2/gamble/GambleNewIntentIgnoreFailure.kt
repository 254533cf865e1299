/*
 * Swallows every throwable it receives, so failures on this path are dropped silently.
 */
package com.dalrenex.timetable2.v2.gamble

private object GambleNewIntentIgnoreFailure : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        // do nothing
    }
}
