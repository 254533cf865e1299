/*
 * Declares a single suspend call that fetches the invite status list and returns the raw Retrofit
 * response.
 */
package com.dalrenex.timetable2.v2.booster.repository

import com.dalrenex.timetable2.v2.model.BoosterInviteStatusResponse
import retrofit2.Response

interface BoosterRepository {

    suspend fun getInviteStatusList(): Response<BoosterInviteStatusResponse>
}
