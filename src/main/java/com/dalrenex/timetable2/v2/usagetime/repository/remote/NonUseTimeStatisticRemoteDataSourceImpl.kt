/*
 * Implements the remote source by building an API client from ApiService on every call, creating a
 * NonUseTimeStatisticsAPI proxy from it and returning that endpoint's response. No client or proxy
 * is kept between calls.
 */
package com.dalrenex.timetable2.v2.usagetime.repository.remote

import com.dalrenex.timetable2.network.ApiService
import com.dalrenex.timetable2.network.NonUseTimeStatisticsAPI
import com.dalrenex.timetable2.v2.model.PurchasableProductResponse
import com.dalrenex.timetable2.v2.model.TodayCollectPointModel

import retrofit2.Response

class NonUseTimeStatisticRemoteDataSourceImpl : NonUseTimeStatisticRemoteDataSource {
    override suspend fun getPurchasableProduct(): Response<PurchasableProductResponse> {
        return ApiService.build().create(NonUseTimeStatisticsAPI::class.java).getPurchasableProduct()
    }

    override suspend fun getTodayCollectPoint(): Response<TodayCollectPointModel> {
        return ApiService.build().create(NonUseTimeStatisticsAPI::class.java).getTodayCollectPoints()    }

}
