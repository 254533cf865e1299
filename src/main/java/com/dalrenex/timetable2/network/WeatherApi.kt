/*
 * Returns a Retrofit Call, so no request is made until the caller runs execute() or enqueue() on
 * it.
 */
package com.dalrenex.timetable2.network

import com.dalrenex.timetable2.v2.model.WeatherVO

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

interface WeatherApi {
    companion object {
        const val PATH = "weather"
    }

    @GET(PATH)
    fun getWeather(
        @Query("lon") lon: String,
        @Query("lat") lat: String
    ): Call<WeatherVO.WeatherItemVo>
}
