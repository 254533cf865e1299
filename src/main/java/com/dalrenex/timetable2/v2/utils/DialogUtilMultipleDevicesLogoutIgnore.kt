/*
 * Callback that takes an optional throwable and ignores it, so any outcome is dropped.
 */
package com.dalrenex.timetable2.v2.utils

internal object DialogUtilMultipleDevicesLogoutIgnore : (Throwable?) -> Unit {
    override fun invoke(e: Throwable?) = Unit
}
