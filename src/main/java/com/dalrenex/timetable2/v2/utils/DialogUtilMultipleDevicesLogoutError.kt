/*
 * Writes the given throwable to the error log when a logout fails, and does nothing else.
 */
package com.dalrenex.timetable2.v2.utils

import com.dalrenex.timetable2.util.DLog

internal object DialogUtilMultipleDevicesLogoutError : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        DLog.e("Logout Error!!! is $e")
    }
}
