package com.dalrenex.timetable2.network

import com.dalrenex.timetable2.v2.livebroadcast.model.LiveBroadcastCurrentData
import com.dalrenex.timetable2.v2.livebroadcast.model.LiveBroadcastDetailData
import com.dalrenex.timetable2.v2.livebroadcast.model.LiveBroadcastExitRequestVO
import com.dalrenex.timetable2.v2.livebroadcast.model.LiveBroadcastPointVO
import com.dalrenex.timetable2.v2.livebroadcast.model.LiveBroadcastRequestRewardVO
import com.dalrenex.timetable2.v2.livebroadcast.model.LiveBroadcastResponseVO
import com.dalrenex.timetable2.v2.livebroadcast.model.LiveBroadcastResultVO
import com.dalrenex.timetable2.v2.livebroadcast.model.LiveBroadcastSettingData
import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * 라이브방송 관련 API
 */

interface LiveBroadcastApi {
    /**
     * Unlike the other APIs, PATH has no trailing slash, so each route adds "/" itself.
     */
    companion object {
        const val PATH = "broadcast"
    }

    /**
     * 1. 라이브 방송 리워드 보상
     * @param requestBody 라이브 방송 보상 요청
     */
    @POST("$PATH/point")
    fun getBroadcastReward(@Body requestBody: LiveBroadcastRequestRewardVO): Single<Response<LiveBroadcastResultVO<LiveBroadcastPointVO>>>

    /**
     * 2. 라이브 방송 설정 조회
     */
    @GET("$PATH/settings")
    fun getBroadcastSettings(): Single<Response<LiveBroadcastResultVO<LiveBroadcastSettingData>>>

    /**
     * 3. 라이브 방송 시청 종료
     */
    @POST("$PATH/finish-watching")
    fun exitBroadcast(@Body body: LiveBroadcastExitRequestVO): Single<Response<LiveBroadcastResponseVO>>

    /**
     * 4. 현재 라이브 방송 목록
     * @param page 페이징 인덱스
     * @param limit 페이징 제한
     */
    @GET("$PATH/live")
    fun getCurrentLiveBroadcastList(@Query(value = "page") page: Int, @Query(value = "limit") limit: Int): Single<Response<LiveBroadcastResultVO<List<LiveBroadcastCurrentData>>>>

    /**
     * 5. 라이브 방송 종료 상세 정보
     * @param broadcastPublicId 비디오 방송 식별자
     */
    @GET("$PATH/finished/detail")
    fun getBroadcastDetail(@Query(value = "broadcastId") broadcastPublicId: String): Single<Response<LiveBroadcastDetailData>>
}
