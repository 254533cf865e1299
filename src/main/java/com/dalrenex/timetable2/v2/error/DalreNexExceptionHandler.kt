package com.dalrenex.timetable2.v2.error

import android.content.Context
import android.util.Log

/**
 * Shows an uncaught exception on [DalreNexErrorActivity] with its stack trace. Back on that screen
 * starts the app again from its launcher entry. The handler that was the default before stays the
 * caller's to run.
 */
class DalreNexExceptionHandler(
    private val context: Context,
    private val defaultUncaughtExceptionHandler: Thread.UncaughtExceptionHandler?
) : Thread.UncaughtExceptionHandler {

    override fun uncaughtException(thread: Thread, throwable: Throwable) {
        val errorText = "${throwable}\n\n=======Thread=======\n${thread.name}\n\n" +
                "=======StackTrace=======\n${Log.getStackTraceString(throwable)}"
        val launchIntent = context.packageManager.getLaunchIntentForPackage(context.packageName)
        context.startActivity(
            DalreNexErrorActivity.newIntent(
                context,
                launchIntent,
                errorText,
                DalreNexErrorActivity.ErrorType.ERROR_EXCEPTION
            )
        )
    }
}
