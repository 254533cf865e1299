/*
 * Swallows any throwable from the marketing call without logging or changing state.
 */
package com.dalrenex.timetable2.v2.main

class MarketingErrorIgnorer() : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
    }
}
