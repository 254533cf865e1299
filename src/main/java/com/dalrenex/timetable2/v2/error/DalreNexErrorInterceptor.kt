package com.dalrenex.timetable2.v2.error

import android.content.Context
import com.dalrenex.timetable2.TSApplication
import com.dalrenex.timetable2.v2.debugmanager.DebugManagerUtils
import okhttp3.Interceptor
import okhttp3.Response

class DalreNexErrorInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        // Redirect (3xx) and success codes pass through untouched; only other codes are reported.
        if (response.code !in 200..399) {
            val headerString = response.headers
            // peekBody() reads a copy of the body, so this response can still be returned to
            // the caller.
            val bodyString = response.body?.let { response.peekBody(Long.MAX_VALUE).string() }

            var errorText = ""
            errorText += "$response\n\n"
            errorText += "=======Header=======\n$headerString\n\n"
            errorText += "=======Body=======\n$bodyString"

            // The screen opens only when the app instance exists and network display is enabled;
            // the response below is returned either way.
            TSApplication.instance()?.apply {
                if (DebugManagerUtils.isShowNetwork(this)) {
                    startErrorActivity(this, errorText)
                }
            }

            // The body above was only peeked, so the original response is returned to the caller
            return response
        }
        return response
    }

    /**
     * Started from the application context, which relies on the NEW_TASK flag newIntent always
     * adds.
     */
    private fun startErrorActivity(context: Context, errorText: String) {
        context.startActivity(
            DalreNexErrorActivity.newIntent(
                context,
                null,
                errorText,
                DalreNexErrorActivity.ErrorType.ERROR_NETWORK
            )
        )
    }
}
