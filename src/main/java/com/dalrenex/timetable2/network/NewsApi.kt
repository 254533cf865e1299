/*
 * Declares one Retrofit GET on news that sends type as a query and emits the parsed item list
 * through a Flowable.
 */
package com.dalrenex.timetable2.network

import com.dalrenex.timetable2.v2.model.ResNewsItemVo
import io.reactivex.Flowable
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * 뉴스 관련 API
 */

interface NewsApi {
    companion object {
        const val PATH = "news"
    }

    @GET(PATH)
    fun getNews(@Query("type") type: String): Flowable<List<ResNewsItemVo>>
}
