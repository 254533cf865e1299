/*
 * Error callback that writes each received Throwable to the error log.
 */
package com.dalrenex.timetable2.v2.main

import com.dalrenex.timetable2.util.DLog

object LockScreenErrorLogger : Function1<Throwable, Unit> {
    override fun invoke(e: Throwable) {
        DLog.e("error is $e")
    }
}
