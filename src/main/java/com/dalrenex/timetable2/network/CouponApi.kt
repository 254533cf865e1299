/*
 * Declares a Retrofit endpoint that fetches the usable coupon list as an RxJava Flowable of
 * CouponListVO.
 */
package com.dalrenex.timetable2.network

import com.dalrenex.timetable2.v2.model.CouponListVO

import io.reactivex.Flowable

import retrofit2.http.GET
import retrofit2.http.Query

interface CouponApi {
    companion object {
        const val PATH = "store/app/coupon/"
    }

    /******************
     *      GET
     ******************/

    // 쿠폰 사용가능 목록 조회
    @GET("${PATH}list")
    fun getCpnUsableList(@Query("Authorization") kakaoId: String): Flowable<CouponListVO>

}
