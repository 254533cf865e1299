/*
 * Logs the throwable's message through DLog and takes no other action.
 */
package com.dalrenex.timetable2.v2.gamble

import com.dalrenex.timetable2.util.DLog

private object GambleVerifyTokenLogFailure : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        DLog.e(e.message!!)
    }
}
