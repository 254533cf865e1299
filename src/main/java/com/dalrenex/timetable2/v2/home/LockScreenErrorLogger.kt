/*
 * Logs the Throwable's string form through DLog at error level, nothing more.
 */
package com.dalrenex.timetable2.v2.home

import com.dalrenex.timetable2.util.DLog

object LockScreenErrorLogger : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        DLog.e("error is $throwable")
    }
}
