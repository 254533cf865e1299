/*
 * Accepts a Throwable and discards it without logging or rethrowing it.
 */
package com.dalrenex.timetable2.v2.home

object ChallengeBasicInfoFallbackErrorIgnorer : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
    }
}
