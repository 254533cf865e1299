/*
 * Background work whose only step is LockScreen.startLockscreenService(). It reports success once
 * that call returns.
 */
package com.dalrenex.timetable2.v2.lockscreen.v2.util

import android.content.Context

import androidx.work.Worker
import androidx.work.WorkerParameters

import com.dalrenex.timetable2.v2.lockscreen.utils.LockScreen

class StartLockScreenWorker(val context: Context, params: WorkerParameters) : Worker(context, params) {
    companion object {
        val START_LOCKSCREEN_WORKER = "START_LOCKSCREEN_WORKER"
    }
    override fun doWork(): Result {
        LockScreen.startLockscreenService()
        return Result.success()
    }
}
