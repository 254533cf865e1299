/*
 * Reports a failed request to Firebase analytics as a network_error_toast event, tagged with the
 * exception's class name and the screen/point_initialize type.
 */
package com.dalrenex.timetable2.v2.lockscreen.v2.ui

import androidx.core.os.bundleOf

import com.dalrenex.timetable2.TSApplication

import java.net.ConnectException
import java.net.SocketException
import java.net.UnknownHostException

import okhttp3.internal.http2.StreamResetException

internal object LockScreenFragPresenterHasMyCashError : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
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
                "type" to "screen/point_initialize"
            )
        )
    }
}
