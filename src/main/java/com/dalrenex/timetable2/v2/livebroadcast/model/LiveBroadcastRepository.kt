/*
 * Gives the live-broadcast screens one entry point per endpoint, and the object keeps no state of
 * its own. Each method builds a LiveBroadcastApi from ApiService.buildForNest(1), makes the call,
 * and returns a cold Single. That Single runs the request only when subscribed, does the network
 * work on the io scheduler, and delivers the result on the Android main thread.
 */
package com.dalrenex.timetable2.v2.livebroadcast.model

import com.dalrenex.timetable2.network.ApiService
import com.dalrenex.timetable2.network.LiveBroadcastApi

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import retrofit2.Response

object LiveBroadcastRepository {

    /**
     * Page is passed through as given. Limit defaults to 10, so callers that omit it get pages of
     * ten items.
     */
    fun getCurrentLiveBroadcastList(
        page: Int, limit: Int = 10
    ): Single<Response<LiveBroadcastResultVO<List<LiveBroadcastCurrentData>>>> {
        // A new service proxy is created on every call. Because the result type is Response, HTTP
        // error statuses arrive in onSuccess and must be checked there, while network failures go
        // to onError.
        return ApiService.buildForNest(1).create(LiveBroadcastApi::class.java)
            .getCurrentLiveBroadcastList(page, limit)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun exitBroadcast(body: LiveBroadcastExitRequestVO): Single<Response<LiveBroadcastResponseVO>> {
        return ApiService.buildForNest(1).create(LiveBroadcastApi::class.java)
            .exitBroadcast(body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun getBroadcastReward(
        requestBody: LiveBroadcastRequestRewardVO
    ): Single<Response<LiveBroadcastResultVO<LiveBroadcastPointVO>>> {
        return ApiService.buildForNest(1).create(LiveBroadcastApi::class.java)
            .getBroadcastReward(requestBody)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun getLiveBroadcastDetail(id: String): Single<Response<LiveBroadcastDetailData>> {
        return ApiService.buildForNest(1).create(LiveBroadcastApi::class.java)
            .getBroadcastDetail(id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun getBroadcastSettings(): Single<Response<LiveBroadcastResultVO<LiveBroadcastSettingData>>> {
        return ApiService.buildForNest(1).create(LiveBroadcastApi::class.java)
            .getBroadcastSettings()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }
}
