/*
 * Each call builds a fresh ChallengeWebApi client from ApiService.buildForNest(), runs the request
 * on the IO scheduler and delivers the result on the Android main thread.
 */
package com.dalrenex.timetable2.v2.main.challenge

import com.dalrenex.timetable2.network.ApiService
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

object ChallengeWebRepository {

    fun getPreSignedImageUrl(challengeId : String) : Single<ChallengeWebImageResultVO> {
        // Nothing is sent until the returned Single is subscribed.
        return ApiService.buildForNest().create(ChallengeWebApi::class.java)
            .getPreSignedImageUrl(challengeId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun getChallengeBasicInfo() : Single<ChallengeBasicInfoVO> {
        return ApiService.buildForNest()
            .create(ChallengeWebApi::class.java)
            .getChallengeBasicInfo()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

}
