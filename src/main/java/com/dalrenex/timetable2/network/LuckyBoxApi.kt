/*
 * Declares Retrofit endpoints under luckybox/ for winner rankings, the user's boxes, updating one
 * box, fetching an ad transaction id and reporting a finished ad, and for status, settings and
 * ad-availability lookups. The first five calls return Rx Singles and the last three are suspend
 * functions, so those three must be called from a coroutine. Every method wraps its model in
 * Response, so a non-2xx status reaches the caller as a value rather than an exception.
 */
package com.dalrenex.timetable2.network

import com.dalrenex.timetable2.v2.luckybox.model.LuckyBoxIntroInfo
import com.dalrenex.timetable2.v2.luckybox.model.LuckyBoxShouldWatchAds
import com.dalrenex.timetable2.v2.luckybox.model.Luckybox
import com.dalrenex.timetable2.v2.luckybox.model.LuckyboxDataModelVO
import com.dalrenex.timetable2.v2.luckybox.model.LuckyboxPostAdsData
import com.dalrenex.timetable2.v2.luckybox.model.LuckyboxPostFinishDataModel
import com.dalrenex.timetable2.v2.luckybox.model.LuckyboxPostStartDataModel
import com.dalrenex.timetable2.v2.luckybox.model.LuckyboxPutDataModelVO
import com.dalrenex.timetable2.v2.luckybox.model.RankingDataModelVO
import com.dalrenex.timetable2.v2.luckybox.model.RedLuckyBoxStateResponse
import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * 럭키박스 API
 */

interface LuckyBoxApi {
    companion object {
        const val PATH = "luckybox/"
    }

    @GET(PATH + "get/list")
    fun getLuckyBoxWinnersList(@Query("type") type: String, @Query("page") page: Int? = null): Single<Response<RankingDataModelVO>>

    @GET(PATH + "my-box-list")
    fun getLuckyBox(): Single<Response<LuckyboxDataModelVO>>

    /**
     * The Long id fills the path segment, and the Luckybox object is serialized as the request
     * body.
     */
    @PUT(PATH + "my-luckybox/{id}")
    fun putLuckyBox(@Path("id") id: Long, @Body luckybox: Luckybox): Single<Response<LuckyboxPutDataModelVO>>

    @GET(PATH + "transaction-id")
    fun getLuckyBoxInterstitialAdsTransactionId(): Single<Response<LuckyboxPostStartDataModel>>

    @POST(PATH + "my-luckybox")
    fun postLuckyBoxAdsFinish(@Body reqLuckyboxPostData: LuckyboxPostAdsData): Single<Response<LuckyboxPostFinishDataModel>>

    /**
     * As a suspend function with a Response return type, this does not throw on an HTTP error
     * status; only network or parsing failures throw.
     */
    @GET(PATH + "status")
    suspend fun getRedLuckyBoxState(): Response<RedLuckyBoxStateResponse>

    @GET(PATH + "settings")
    suspend fun getLuckyBoxIntroInfo(): Response<LuckyBoxIntroInfo>

    @GET(PATH + "transaction/available")
    suspend fun getShouldWatchAds(): Response<LuckyBoxShouldWatchAds>
}
