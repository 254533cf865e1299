/*
 * Reads and claims the signup roulette reward through two Single calls. Both wrap Response, so the
 * caller checks the HTTP status itself.
 */
package com.dalrenex.timetable2.network

import com.dalrenex.timetable2.v2.model.NewUserRouletteRewardVO
import com.dalrenex.timetable2.v2.model.RouletteRewardConditionVO

import io.reactivex.Single

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Query

interface RouletteApi {
    companion object {
        const val PATH = "roulette/"
    }

    /**
     * The device UUID is sent as the device-id query parameter.
     */
    @GET("${PATH}signup-ticket/reward-status")
    fun getRouletteRewardCondition(
        @Query("device-id") deviceUUID: String,
    ): Single<Response<RouletteRewardConditionVO>>

    @PUT("${PATH}signup-ticket")
    fun putRouletteReward(): Single<Response<NewUserRouletteRewardVO>>
}
