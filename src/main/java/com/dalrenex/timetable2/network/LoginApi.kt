/*
 * Declares a Retrofit POST endpoint for email login that sends a ReqLoginEmailVO body and emits
 * the ResLoginEmailVO reply through an RxJava Flowable.
 */
package com.dalrenex.timetable2.network

import com.dalrenex.timetable2.v2.model.ReqLoginEmailVO
import com.dalrenex.timetable2.v2.model.ResLoginEmailVO

import io.reactivex.Flowable

import retrofit2.http.Body
import retrofit2.http.POST

interface LoginApi {
    companion object {
        const val PATH = "dalrenex/app/login"
    }

    /******************
     *      POST
     ******************/

    // 이메일 로그인
    @POST(PATH)
    fun loginEmail(@Body body: ReqLoginEmailVO): Flowable<ResLoginEmailVO>
}
