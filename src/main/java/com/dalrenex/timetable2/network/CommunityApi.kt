/*
 * Declares the single endpoint that issues an app token for the community. It posts a
 * CommunityTokenRequest to auth/app-token, building the path from PATH_AUTH.
 */
package com.dalrenex.timetable2.network

import com.dalrenex.timetable2.v2.main.board.model.CommunityTokenRequest
import com.dalrenex.timetable2.v2.main.board.model.CommunityTokenResponseData

import io.reactivex.Flowable

import retrofit2.http.Body
import retrofit2.http.POST

interface CommunityApi {

    /**
     * 커뮤니티용 앱 토큰을 발급받는다.
     */
    @POST("$PATH_AUTH/app-token")
    fun getToken(@Body request: CommunityTokenRequest?): Flowable<CommunityTokenResponseData>

    companion object {
        const val PATH_AUTH = "auth"
    }



}
