/*
 * Wraps every HTTP call in the OkHttp chain: it lets the request proceed, then inspects the
 * response code. For any non-2xx response it builds a Bundle from the request path and a few
 * request headers and sends it as an analytics event through TSApplication.sendFirebaseLogEvent.
 * It then shows a localized toast for a fixed set of status codes. The response is always returned
 * unchanged, so callers still see the original status and body.
 */
package com.dalrenex.timetable2.network

import android.os.Bundle
import com.dalrenex.timetable2.R
import com.dalrenex.timetable2.TSApplication
import com.dalrenex.timetable2.util.CommonUtils
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class ErrorInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request: Request = chain.request()
        // proceed runs the rest of the chain and the network call; nothing later in this method
        // retries or replaces the result.
        val response: Response = chain.proceed(request)

        // isSuccessful is true only for 200..299, so a 3xx response is still reported here even
        // though the when below shows no toast for it.
        if (!response.isSuccessful) {
            // Uses the request attached to the response, which may differ from the one passed in
            // if a later interceptor or a redirect rewrote it.
            val requestForError = response.request

            val requestHeaders = requestForError.headers
            // The token itself is never reported, only whether one was sent
            val requestHeaderParamMap = mutableMapOf(
                Pair("ApiName", requestForError.url.encodedPath),
                Pair("Req_Header_Authorization", if (requestHeaders["Authorization"] != null) "***" else ""),
                Pair("Req_Header_Appversion", requestHeaders["Appversion"] ?: ""),
                Pair("Req_Header_os", requestHeaders["os"] ?: "")
            )

            val eventParams = Bundle()
            // Each pair is filtered by verifyAndPutParam: a 150-character Appversion header is
            // dropped while the other keys stay, and empty strings are still stored.
            requestHeaderParamMap.forEach {
                verifyAndPutParam(eventParams, it.toPair())
            }
            // The status code is part of the event name, so a 404 is logged as
            // "AOS_ErrorReported_404".
            eventParams.let { TSApplication.sendFirebaseLogEvent("AOS_ErrorReported_${response.code}", it) }
        }

        // Codes without a branch, such as 402 or 502, show no toast, and 200..399 is matched
        // explicitly to do nothing.
        when (response.code) {
            in 200..399 -> {}
            400 -> {
                val errorMsg = TSApplication.getGlobalApplicationContext().resources.getString(R.string.http_error_400)
                showToast(errorMsg)
            }
            401 -> {
                val errorMsg = TSApplication.getGlobalApplicationContext().resources.getString(R.string.http_error_401)
                showToast(errorMsg)
            }
            403 -> {
                val errorMsg = TSApplication.getGlobalApplicationContext().resources.getString(R.string.http_error_401)
                showToast(errorMsg)
            }
            404 -> {
                val errorMsg = TSApplication.getGlobalApplicationContext().resources.getString(R.string.http_error_404)
                showToast(errorMsg)
            }
            413 -> {
                val errorMsg = TSApplication.getGlobalApplicationContext().resources.getString(R.string.http_error_413)
                showToast(errorMsg)
            }
            500 -> {
                val errorMsg = TSApplication.getGlobalApplicationContext().resources.getString(R.string.http_error_500)
                showToast(errorMsg)
            }
            504 -> {
                val errorMsg = TSApplication.getGlobalApplicationContext().resources.getString(R.string.http_error_504)
                showToast(errorMsg)
            }
        }

        return response
    }

    /**
     * Uses the application-wide context because the interceptor has no Activity or View of its
     * own.
     */
    private fun showToast(message: String) {
        CommonUtils.showToast(TSApplication.getGlobalApplicationContext(), message)
    }

    // Values longer than 100 characters are not logged
    private fun verifyAndPutParam(eventParams: Bundle, it: Pair<String, String>) {
        // The limit is inclusive: a value of exactly 100 characters is kept and one of 101 is
        // skipped.
        if (it.second.length <= 100) {
            eventParams.putString(it.first, it.second)
        }
    }
}
