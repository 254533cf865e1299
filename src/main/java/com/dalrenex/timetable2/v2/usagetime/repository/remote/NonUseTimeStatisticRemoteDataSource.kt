/*
 * Defines the remote source behind the repository: two suspend calls returning Retrofit responses
 * for purchasable products and today's collected points.
 */
package com.dalrenex.timetable2.v2.usagetime.repository.remote

import com.dalrenex.timetable2.v2.model.PurchasableProductResponse
import com.dalrenex.timetable2.v2.model.TodayCollectPointModel

import retrofit2.Response

interface NonUseTimeStatisticRemoteDataSource {
    suspend fun getPurchasableProduct(): Response<PurchasableProductResponse>
    suspend fun getTodayCollectPoint(): Response<TodayCollectPointModel>

}
