/*
 * Error callback that ignores the Throwable it receives and has no effect.
 */
package com.dalrenex.timetable2.v2.store

object RequestOrderCodeErrorHandler1 : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {}
}
