/*
 * Discards any throwable from the user profile call, with no logging.
 */
package com.dalrenex.timetable2.v2.main

private class UserProfileErrorIgnorer() : (Throwable) -> Unit {

    override fun invoke(e: Throwable) {
        // Ignore
    }

}
