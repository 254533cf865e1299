/*
 * Takes any Throwable and ignores it, since the body is empty.
 */
package com.dalrenex.timetable2.v2.home

object LockScreenDialogErrorIgnorer : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
    }
}
