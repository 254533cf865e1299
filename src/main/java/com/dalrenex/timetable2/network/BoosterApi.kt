/*
 * Declares one coroutine endpoint that fetches booster invitation statuses, returning a Response
 * so callers can check the HTTP status.
 */
package com.dalrenex.timetable2.network

import com.dalrenex.timetable2.v2.model.BoosterInviteStatusResponse

import retrofit2.Response
import retrofit2.http.GET

interface BoosterApi {
    @GET("$PATH/invitations")
    suspend fun getInviteStatusList(): Response<BoosterInviteStatusResponse>

    companion object {
        // The leading slash makes Retrofit resolve the path from the host root, dropping any path
        // segments in the base URL.
        private const val PATH = "/booster"
    }
}
