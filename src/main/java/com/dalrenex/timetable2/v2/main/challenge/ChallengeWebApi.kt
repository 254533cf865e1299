/*
 * Retrofit endpoints under "challenges/", each returning an RxJava Single: a presigned image URL
 * for one challenge, and the challenge basic info.
 */
package com.dalrenex.timetable2.v2.main.challenge

import io.reactivex.Single

import retrofit2.http.GET
import retrofit2.http.Query

interface ChallengeWebApi {
    companion object{
        const val PATH = "challenges/"
    }

    @GET("${PATH}presigned-url")
    fun getPreSignedImageUrl(@Query("challengeId") challengeId:String): Single<ChallengeWebImageResultVO>

    @GET("${PATH}basic-info")
    fun getChallengeBasicInfo(): Single<ChallengeBasicInfoVO>

}
