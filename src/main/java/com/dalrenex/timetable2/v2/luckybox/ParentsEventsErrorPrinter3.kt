/*
 * Prints the stack trace of whatever throwable it is handed.
 */
package com.dalrenex.timetable2.v2.luckybox

internal object ParentsEventsErrorPrinter3 : (Throwable) -> Unit {

    override fun invoke(throwable: Throwable) {
        throwable.printStackTrace()
    }
}
