/*
 * On a failed ad show, hides the view's progress indicator, then prints the stack trace.
 */
package com.dalrenex.timetable2.v2.main

internal class IronSourceAdsShowErrorHandler(private val view: MainContract.View) : (Throwable) -> Unit {
    override fun invoke(ex: Throwable) {
        view.dismissProgress()
        ex.printStackTrace()
    }
}
