/*
 * Handles a failed click-count request by logging it through DLog and sending a Firebase
 * network_error_toast event typed screen/point/get, with the exception class name.
 */
package com.dalrenex.timetable2.v2.lockscreen.v2.ui

import androidx.core.os.bundleOf

import com.dalrenex.timetable2.TSApplication
import com.dalrenex.timetable2.util.DLog

import java.net.ConnectException
import java.net.SocketException
import java.net.UnknownHostException

import okhttp3.internal.http2.StreamResetException

internal object LockScreenFragPresenterPigClickCountError : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        DLog.e("newClickCount click network error : $e")
        TSApplication.sendFirebaseLogEvent(
            "network_error_toast",
            bundleOf(
                "exception" to when (e) {
                    is ConnectException -> "ConnectException"
                    is UnknownHostException -> "UnknownHostException"
                    is SocketException -> "SocketException"
                    is StreamResetException -> "StreamResetException"
                    else -> "Undefined"
                },
                "type" to "screen/point/get"
            )
        )
    }
}
