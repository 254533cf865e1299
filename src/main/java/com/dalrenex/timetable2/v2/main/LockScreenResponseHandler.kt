/*
 * Wraps a callback so that it runs only for HTTP 200 responses and ignores every other status
 * code.
 */
package com.dalrenex.timetable2.v2.main

import retrofit2.Response

internal class LockScreenResponseHandler(private val block: (Response<Unit>) -> Unit) : (Response<Unit>) -> Unit {
    override fun invoke(res: Response<Unit>) {
        when(res.code()) {
            200 -> {
                block(res)
            }
        }
    }
}
