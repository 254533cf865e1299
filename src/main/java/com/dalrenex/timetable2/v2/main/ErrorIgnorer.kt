/*
 * Error callback that accepts any Throwable and discards it silently.
 */
package com.dalrenex.timetable2.v2.main

object ErrorIgnorer : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {

    }
}
