/*
 * Declares the Retrofit endpoint that fetches the challenge list, sorted by a field and a
 * direction sent as query parameters, with the accepted values kept as constants in the companion.
 */
package com.dalrenex.timetable2.v2.usagetime.network

import com.dalrenex.timetable2.v2.usagetime.ChallengeModel

import io.reactivex.Flowable

import retrofit2.http.GET
import retrofit2.http.Query

interface ChallengeApi {

    @GET(PATH)
    fun getChallengeList(@Query("field") sortType: String, @Query("direction") sortDirection: String): Flowable<List<ChallengeModel>>

    companion object{
        const val PATH = "challenges"

        const val SORT_TYPE_ID = "id"
        const val SORT_TYPE_SEQ = "seq"
        const val SORT_DIRECTION_DESC = "DESC"
        const val SORT_DIRECTION_ASC = "ASC"
    }
}
