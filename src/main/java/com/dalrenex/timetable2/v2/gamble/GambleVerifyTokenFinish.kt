/*
 * Finishes the given activity on any response, whatever its status code or body.
 */
package com.dalrenex.timetable2.v2.gamble

import retrofit2.Response

private class GambleVerifyTokenFinish(private val activity: GambleActivity) : (Response<Unit>) -> Unit {
    override fun invoke(response: Response<Unit>) {
        activity.finish()
    }
}
