/*
 * Declares the Retrofit endpoints for alarm and mission calls. Each returns an RxJava Single that
 * wraps the raw Response, so callers check the HTTP status themselves. Paths are relative and
 * resolve against the client's base URL.
 */
package com.dalrenex.timetable2.v2.missionalarm.network

import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface MissionAlarmApi {

    @POST("alarm/use-users")
    fun requestIngAlarm(): Single<Response<String>>

    @POST("alarm/mission/setting-users")
    fun requestIngMission(): Single<Response<String>>

    @POST("alarm/mission/pending-points")
    fun setMissionAlarmPendingPoints(@Body bodyData: MissionAlarmPendingPointsPostVO): Single<Response<MissionAlarmMissionPointModelVO>>

    @POST("alarm/mission/points")
    fun setMissionAlarmMissionFinish(@Body bodyData: MissionAlarmMissionFinishPostVO): Single<Response<MissionAlarmRankingModelVO>>

    @GET("alarm/mission/winning-user")
    fun getMissionAlarmWinnersList(): Single<Response<MissionAlarmRankingModelVO>>

    companion object {
        // The endpoint paths above spell out this prefix as literals instead of reading this
        // constant.
        const val PATH = "alarm/"
    }
}
