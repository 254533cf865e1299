/*
 * Labels the exception from a failed my-box-list request by its type and reports it to Firebase
 * analytics as a network_error_toast event.
 */
package com.dalrenex.timetable2.v2.luckybox

import androidx.core.os.bundleOf
import com.dalrenex.timetable2.TSApplication
import java.net.ConnectException
import java.net.SocketException
import java.net.UnknownHostException
import okhttp3.internal.http2.StreamResetException

internal object LuckyboxListErrorLogger : (Throwable) -> Unit {

    /**
     * The branch order matters because ConnectException extends SocketException; checked after it,
     * a ConnectException would be labelled SocketException. Every other type falls through to
     * Undefined.
     */
    override fun invoke(throwable: Throwable) {
        /** error type을 세분화하여 log 전송 */
        val errorType =
                when (throwable) {
                    is ConnectException -> "ConnectException"
                    is UnknownHostException -> "UnknownHostException"
                    is SocketException -> "SocketException"
                    is StreamResetException -> "StreamResetException"
                    else -> "Undefined"
                }
        TSApplication.sendFirebaseLogEvent(
            "network_error_toast", bundleOf(
                "exception" to errorType,
                "type" to "luckybox/my-box-list"
            )
        )
    }
}
