/*
 * Coroutine exception handler for the quiz reward request that logs the exception text and reports
 * a false reward status to the presenter, so any uncaught failure counts as no reward.
 */
package com.dalrenex.timetable2.v2.main

import com.dalrenex.timetable2.util.DLog
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

private class QuizRewardErrorHandler(private val presenter: MainPresenter) : CoroutineExceptionHandler, AbstractCoroutineContextElement(
    CoroutineExceptionHandler
) {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        DLog.e(exception.toString())
        presenter.setQuizNotificationAllowanceRewardStatus(false)
    }

}
