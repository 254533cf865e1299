/*
 * Error callback that prints the given Throwable's stack trace and nothing more.
 */
package com.dalrenex.timetable2.v2.main

internal object SixthNotificationErrorPrinter : (Throwable) -> Unit {
    override fun invoke(err: Throwable) {
        err.printStackTrace()
    }
}
