/*
 * Sends Timber log calls to Bugfender under one fixed tag, turning each Android priority into a
 * Bugfender level.
 */
package com.dalrenex.timetable2.v2.lockscreen.v2.model

import android.util.Log

import com.bugfender.sdk.Bugfender

import timber.log.Timber

class BugfenderTree : Timber.Tree() {
    val TAG = "LOCK_SCREEN"
    /**
     * The caller's tag and throwable are dropped, so only the message reaches Bugfender.
     */
    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        // Verbose, info and assert all go out at debug level, and any other priority is not
        // logged.
        when (priority) {
            Log.VERBOSE -> Bugfender.d(TAG, message)
            Log.DEBUG -> Bugfender.d(TAG, message)
            Log.INFO -> Bugfender.d(TAG, message)
            Log.WARN -> Bugfender.w(TAG, message)
            Log.ERROR -> Bugfender.e(TAG, message)
            Log.ASSERT -> Bugfender.d(TAG, message)
        }
    }
}
