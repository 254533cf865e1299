/*
 * Error handler that swallows every throwable without logging it or showing anything.
 */
package com.dalrenex.timetable2.v2.lockscreen.v2.ui

internal object SetFreeGambleErrorHandler : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        // 에러메시지는 안띄움
    }
}
