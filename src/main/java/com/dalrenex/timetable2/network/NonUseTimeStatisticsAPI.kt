/*
 * Declares two suspend Retrofit GETs that return the raw Response, so a non-2xx status arrives as
 * a value to check rather than as an exception.
 */
package com.dalrenex.timetable2.network

import com.dalrenex.timetable2.v2.model.PurchasableProductResponse
import com.dalrenex.timetable2.v2.model.TodayCollectPointModel

import retrofit2.Response
import retrofit2.http.GET

interface NonUseTimeStatisticsAPI {
    companion object {
        /**
         * The leading slash makes Retrofit resolve these paths from the host root, not below the
         * base URL's own path.
         */
        private const val PATH = "/screen/statistics"
    }

    @GET("$PATH/affordable-item")
    suspend fun getPurchasableProduct(): Response<PurchasableProductResponse>

    @GET("$PATH/today-points")
    suspend fun getTodayCollectPoints(): Response<TodayCollectPointModel>
}
