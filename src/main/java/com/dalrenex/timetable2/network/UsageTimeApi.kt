/*
 * Reads and writes usage time under usage/ through Flowable calls. Every call except getUsageTime
 * wraps its body in BaseVO, and none wraps Response, so an HTTP error status fails the stream.
 */
package com.dalrenex.timetable2.network

import com.dalrenex.timetable2.v2.model.AverageMessageVO
import com.dalrenex.timetable2.v2.model.AverageTimeVO
import com.dalrenex.timetable2.v2.model.BaseVO
import com.dalrenex.timetable2.v2.model.UsageTimeSetVO
import com.dalrenex.timetable2.v2.model.UsageTimeVO

import io.reactivex.Flowable

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface UsageTimeApi {
    companion object {
        const val PATH = "usage/"
    }

    @GET("${PATH}time")
    fun getUsageTime(
        @Query("begin") begin: String,
        @Query("end") end: String,
    ): Flowable<UsageTimeVO>

    /**
     * This shares the usage/time path with getUsageTime and is told apart from it only by using
     * POST instead of GET.
     */
    @POST("${PATH}time")
    fun setUsageTime(
        @Body body: UsageTimeSetVO
    ): Flowable<BaseVO<String>>

    @GET("${PATH}mean")
    fun getAverageTime(
        @Query("target") target: String,
    ): Flowable<BaseVO<AverageTimeVO>>

    @GET("${PATH}message")
    fun getAverageMessage(): Flowable<BaseVO<AverageMessageVO>>
}
