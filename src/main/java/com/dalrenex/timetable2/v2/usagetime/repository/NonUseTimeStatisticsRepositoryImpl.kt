/*
 * Serves both repository calls by passing each straight to a remote data source and returning its
 * Retrofit response unchanged. Callers get the shared instance through the companion's getInstance
 * instead of constructing their own.
 */
package com.dalrenex.timetable2.v2.usagetime.repository

import com.dalrenex.timetable2.v2.model.PurchasableProductResponse
import com.dalrenex.timetable2.v2.model.TodayCollectPointModel
import com.dalrenex.timetable2.v2.usagetime.repository.remote.NonUseTimeStatisticRemoteDataSource
import com.dalrenex.timetable2.v2.usagetime.repository.remote.NonUseTimeStatisticRemoteDataSourceImpl

import retrofit2.Response

class NonUseTimeStatisticsRepositoryImpl : NonUseTimeStatisticsRepository {

    companion object {
        private var nonUseTimeStatisticsRepository: NonUseTimeStatisticsRepository? = null

        /**
         * Returns the cached instance if one exists; otherwise builds one inside a lock on the
         * companion and stores it for later calls.
         */
        fun getInstance(): NonUseTimeStatisticsRepository {
            return nonUseTimeStatisticsRepository ?: synchronized(this) {
                NonUseTimeStatisticsRepositoryImpl().also {
                    nonUseTimeStatisticsRepository = it
                }
            }
        }
    }

    /**
     * Created once per repository instance and used by both calls.
     */
    private val nonUseTimeStatisticsRemoteDataSource: NonUseTimeStatisticRemoteDataSource = NonUseTimeStatisticRemoteDataSourceImpl()

    override suspend fun getPurchasableProduct(): Response<PurchasableProductResponse> {
        return nonUseTimeStatisticsRemoteDataSource.getPurchasableProduct()
    }

    override suspend fun getTodayCollectPoint(): Response<TodayCollectPointModel> {
        return nonUseTimeStatisticsRemoteDataSource.getTodayCollectPoint()
    }
}
