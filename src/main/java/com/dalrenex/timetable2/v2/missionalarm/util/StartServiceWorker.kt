/*
 * Starts a service from WorkManager: the caller stores an intent serialized with
 * Intent.URI_INTENT_SCHEME under INTENT_URI, and doWork rebuilds and starts it.
 */
package com.dalrenex.timetable2.v2.missionalarm.util

import android.content.Context
import android.content.Intent
import android.os.Build

import androidx.work.Worker
import androidx.work.WorkerParameters

/**
 * 입력 데이터의 Intent URI 로 Service 를 시작하는 Worker
 */
class StartServiceWorker(val context: Context, workerParam: WorkerParameters)
    : Worker(context, workerParam) {

    companion object {
        const val INTENT_URI = "IntentUri"
    }

    override fun doWork(): Result {
        val intentUriString = inputData.getString(INTENT_URI)
        val intent = Intent.parseUri(intentUriString, Intent.URI_INTENT_SCHEME)
        // From Android O on, the service is started as a foreground service and must call
        // startForeground itself.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent)
        } else {
            context.startService(intent)
        }
        return Result.success()
    }
}
