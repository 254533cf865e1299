/*
 * Coroutine exception handler for the lock-screen presenter: it logs the error and, if a view with
 * a context is still attached, launches a new coroutine in the presenter's scope to show a retry
 * toast.
 */
package com.dalrenex.timetable2.v2.lockscreen.v2.ui

import com.dalrenex.timetable2.util.DLog

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

class LockScreenFragPresenterExceptionHandler(private val presenter: LockScreenFragPresenter)
    : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        DLog.e(exception.toString())
        presenter.lockScreenFragView?.let { view ->
            presenter.lockScreenFragView?.context?.let { viewContext ->
                presenter.coroutineScope.launch {
                    showRetryToast(view, viewContext)
                }
            }
        }
    }
}
