/*
 * Provides one shared repository instance that forwards invite status requests to a remote data
 * source it creates for itself. Callers get the instance from getInstance. getInviteStatusList
 * hands back the data source's Retrofit Response unchanged, so the caller must check for HTTP
 * errors.
 */
package com.dalrenex.timetable2.v2.booster.repository

import com.dalrenex.timetable2.v2.booster.repository.remote.BoosterRemoteDataSource
import com.dalrenex.timetable2.v2.booster.repository.remote.BoosterRemoteDataSourceImpl
import com.dalrenex.timetable2.v2.model.BoosterInviteStatusResponse
import retrofit2.Response

class BoosterRepositoryImpl: BoosterRepository {

    private val boosterRemoteDataSource: BoosterRemoteDataSource = BoosterRemoteDataSourceImpl()

    companion object {
        private var boosterRepository: BoosterRepository? = null

        // Returns the cached instance if there is one; otherwise it builds one inside the lock,
        // stores it, and returns it.
        fun getInstance(): BoosterRepository =
            boosterRepository
                ?: synchronized(this) {
                    BoosterRepositoryImpl().also {
                        boosterRepository = it
                    }
                }
    }

    override suspend fun getInviteStatusList(): Response<BoosterInviteStatusResponse> =
        boosterRemoteDataSource.getInviteStatusList()
}
