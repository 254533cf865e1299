/*
 * Shows the common retry string resource as a toast through the given lock-screen view.
 */
package com.dalrenex.timetable2.v2.lockscreen.v2.ui

import android.content.Context

import com.dalrenex.timetable2.R

internal suspend fun showRetryToast(view: LockScreenFragContract.View, context: Context) {
    view.showToast(context.getString(R.string.common_retry))
}
