/*
 * Logs a failed delete request's throwable through DLog as an error message.
 */
package com.dalrenex.timetable2.v2.lockscreen.v2.ui

import com.dalrenex.timetable2.util.DLog

internal object LockScreenFragPresenterDeleteFreeGambleError : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        DLog.e("delete Free Gamble error : $e")
    }
}
