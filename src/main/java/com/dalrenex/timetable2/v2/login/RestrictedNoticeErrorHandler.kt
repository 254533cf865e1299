/*
 * Handles a non-null error by printing its stack trace to standard error.
 */
package com.dalrenex.timetable2.v2.login

object RestrictedNoticeErrorHandler : (Throwable) -> Unit {
    override fun invoke(error: Throwable) = error.printStackTrace()
}
