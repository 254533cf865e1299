/*
 * Accepts any response and ignores its status and body entirely.
 */
package com.dalrenex.timetable2.v2.gamble

import retrofit2.Response

private object GambleNewIntentIgnoreResponse : (Response<Unit>) -> Unit {
    override fun invoke(response: Response<Unit>) {
        // do nothing
    }
}
