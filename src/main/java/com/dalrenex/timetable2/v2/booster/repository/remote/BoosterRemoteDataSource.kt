/*
 * Defines the remote side of the invite status lookup as one suspend call that returns the
 * Retrofit response.
 */
package com.dalrenex.timetable2.v2.booster.repository.remote

import com.dalrenex.timetable2.v2.model.BoosterInviteStatusResponse
import retrofit2.Response

interface BoosterRemoteDataSource {

    suspend fun getInviteStatusList(): Response<BoosterInviteStatusResponse>
}
