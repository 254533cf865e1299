/*
 * Logs the received Throwable's string form at error level via DLog.
 */
package com.dalrenex.timetable2.v2.home

import com.dalrenex.timetable2.util.DLog

object MoveLockScreenErrorLogger : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        DLog.e("error is $throwable")
    }
}
