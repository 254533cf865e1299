/*
 * Forwards each response unchanged to the wrapped callback, giving the lambda a named class.
 */
package com.dalrenex.timetable2.v2.gamble

import retrofit2.Response

private class GambleRequestCheckGambleBlock(private val block: (Response<Unit>) -> Unit) : (Response<Unit>) -> Unit {
    override fun invoke(response: Response<Unit>) {
        block(response)
    }
}
