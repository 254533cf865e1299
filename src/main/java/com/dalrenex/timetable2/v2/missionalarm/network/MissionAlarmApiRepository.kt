/*
 * Wraps each MissionAlarmApi call so that the request runs on the IO scheduler and the result
 * arrives on the Android main thread, ready for UI code. Every method calls
 * ApiService.buildForNest() and create() again on each use. Each returned Single sends nothing
 * until it is subscribed.
 */
package com.dalrenex.timetable2.v2.missionalarm.network

import com.dalrenex.timetable2.network.ApiService
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import retrofit2.Response

object MissionAlarmApiRepository {
    fun getWinnersList(): Single<Response<MissionAlarmRankingModelVO>> = ApiService.buildForNest().create(MissionAlarmApi::class.java)
            .getMissionAlarmWinnersList()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    /**
     * Posts the touch count and gets per-user point entries back. A non-2xx reply still reaches
     * onSuccess as a Response, not as an error.
     */
    fun setMissionAlarmPendingPoints(bodyData: MissionAlarmPendingPointsPostVO): Single<Response<MissionAlarmMissionPointModelVO>> =
            ApiService.buildForNest().create(MissionAlarmApi::class.java)
                    .setMissionAlarmPendingPoints(bodyData)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())

    /**
     * Posts the final points and gets back the same ranking model that getWinnersList uses.
     */
    fun setMissionAlarmMissionFinish(bodyData: MissionAlarmMissionFinishPostVO): Single<Response<MissionAlarmRankingModelVO>> =
            ApiService.buildForNest().create(MissionAlarmApi::class.java)
                    .setMissionAlarmMissionFinish(bodyData)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())

    fun requestIngAlarm(): Single<Response<String>> = ApiService.buildForNest().create(MissionAlarmApi::class.java)
            .requestIngAlarm()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    fun requestIngMission(): Single<Response<String>> = ApiService.buildForNest().create(MissionAlarmApi::class.java)
            .requestIngMission()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

}
