/*
 * Coroutine exception handler that prints the stack trace of any uncaught exception and asks the
 * presenter to show a network error toast.
 */
package com.dalrenex.timetable2.v2.main

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

private class NetworkErrorHandler(private val presenter: MainPresenter) : CoroutineExceptionHandler, AbstractCoroutineContextElement(
    CoroutineExceptionHandler
) {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        exception.printStackTrace()
        presenter.showNetworkErrorToast()
    }
}
