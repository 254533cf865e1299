/*
 * Declares the suspend calls that fetch purchasable products and today's collected points, each
 * returning the raw Retrofit response.
 */
package com.dalrenex.timetable2.v2.usagetime.repository

import com.dalrenex.timetable2.v2.model.PurchasableProductResponse
import com.dalrenex.timetable2.v2.model.TodayCollectPointModel

import retrofit2.Response

interface NonUseTimeStatisticsRepository {
    suspend fun getPurchasableProduct(): Response<PurchasableProductResponse>
    suspend fun getTodayCollectPoint(): Response<TodayCollectPointModel>


}
