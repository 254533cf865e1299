/*
 * Swallows any Throwable passed to it; the body does nothing with the error.
 */
package com.dalrenex.timetable2.v2.home

object ChallengeBasicInfoErrorIgnorer : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
    }
}
