/*
 * Suspending handler that asks the presenter to show the quiz notification allow error for the
 * held view and context.
 */
package com.dalrenex.timetable2.v2.lockscreen.v2.ui

import android.content.Context

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class LockScreenFragPresenterQuizNotificationAllowanceExceptionHandlerAction(
    private val presenter: LockScreenFragPresenter,
    private val view: LockScreenFragContract.View,
    private val context: Context
) {
    suspend operator fun invoke() {
        // Runs on Dispatchers.Main, so the error display happens on the Android main thread
        // whatever dispatcher the caller uses.
        withContext(Dispatchers.Main) {
            presenter.showQuizNotificationAllowError(view, context)
        }
    }
}
