/*
 * Wraps two roulette endpoints: one reads the reward condition for a device identifier and the
 * other puts the reward. Each call builds a RouletteApi proxy from ApiService, runs on the io
 * scheduler and delivers on the Android main thread.
 */
package com.dalrenex.timetable2.v2.repository

import android.annotation.SuppressLint
import com.dalrenex.timetable2.network.ApiService
import com.dalrenex.timetable2.network.RouletteApi
import com.dalrenex.timetable2.v2.model.NewUserRouletteRewardVO
import com.dalrenex.timetable2.v2.model.RouletteRewardConditionVO
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import retrofit2.Response

object RouletteRepository {
    @SuppressLint("CheckResult")
    fun getRouletteRewardCondition(deviceSSAID: String): Single<Response<RouletteRewardConditionVO>> {
        return ApiService
            .build()
            .create(RouletteApi::class.java)
            .getRouletteRewardCondition(deviceSSAID)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    @SuppressLint("CheckResult")
    fun putRouletteReward(): Single<Response<NewUserRouletteRewardVO>> {
        return ApiService
            .build()
            .create(RouletteApi::class.java)
            .putRouletteReward()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }
}
