/*
 * Runs the invite status request. On every call it takes the result of ApiService.build(), creates
 * a BoosterApi from it, and awaits getInviteStatusList, returning that Response as is.
 */
package com.dalrenex.timetable2.v2.booster.repository.remote

import com.dalrenex.timetable2.network.ApiService
import com.dalrenex.timetable2.network.BoosterApi
import com.dalrenex.timetable2.v2.model.BoosterInviteStatusResponse
import retrofit2.Response

class BoosterRemoteDataSourceImpl: BoosterRemoteDataSource {

    override suspend fun getInviteStatusList(): Response<BoosterInviteStatusResponse> =
        ApiService.build()
            .create(BoosterApi::class.java)
            .getInviteStatusList()
}
