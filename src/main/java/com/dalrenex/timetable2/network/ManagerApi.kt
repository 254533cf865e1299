/*
 * Declares Retrofit endpoints under for-manager/ for operational data: tutorial cash, lock-screen
 * ad interval and timer, notices, friend cash and events, the latest app version, ad on/off
 * status, urgent notices, ad package info and FCM token registration. Most methods return
 * Single<Response<...>>, which exposes the status code without throwing. getNotices, getNoticeById
 * and getFriendsEventInfo return bare models, so their Single fails on a non-2xx status.
 * getVersion is a Flowable.
 */
package com.dalrenex.timetable2.network

import com.dalrenex.timetable2.v2.lockscreen.v2.model.AdInfoModalVO
import com.dalrenex.timetable2.v2.lockscreen.v2.model.FriendCashVO
import com.dalrenex.timetable2.v2.lockscreen.v2.model.LockScreenAdIntervalModalVO
import com.dalrenex.timetable2.v2.lockscreen.v2.model.LockScreenTimer
import com.dalrenex.timetable2.v2.lockscreen.v2.model.PostAdInfoData
import com.dalrenex.timetable2.v2.lockscreen.v2.model.locking.UrgentNotice
import com.dalrenex.timetable2.v2.model.BaseVO
import com.dalrenex.timetable2.v2.model.FriendsEventVO
import com.dalrenex.timetable2.v2.model.NoticeContentVO
import com.dalrenex.timetable2.v2.model.NoticeVO
import com.dalrenex.timetable2.v2.model.TutorialCashResultVO
import com.dalrenex.timetable2.v2.model.UserDataGCMDeviceVO
import com.dalrenex.timetable2.v2.model.VersionVO
import io.reactivex.Flowable
import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * 공지 및 운영 관련 API
 */

interface ManagerApi {
    companion object {
        const val PATH = "for-manager/"
    }

    @GET(PATH + "tutorial-info")
    fun getTutorialCashFromServer(): Single<Response<TutorialCashResultVO>>

    @GET(PATH + "lockscreen-ad-interval")
    fun getLockScreenAdInterval(): Single<Response<LockScreenAdIntervalModalVO>>

    @POST(PATH + "device/gcm")
    fun sendUserFcmToken(@Body vo: UserDataGCMDeviceVO): Single<Response<UserDataGCMDeviceVO>>

    /**
     * Both parameters are nullable strings, and a null one is left out of the query, so
     * getNotices("2", null) requests notices?page=2.
     */
    @GET(PATH + "notices")
    fun getNotices(@Query("page") page: String?, @Query("page_size") pageSize: String?): Single<NoticeVO>

    /**
     * If id is null, no query is sent at all.
     */
    @GET(PATH + "notice")
    fun getNoticeById(@Query("id") id: String?): Single<NoticeContentVO>

    @GET(PATH + "friend/cash")
    fun getFriendCash(): Single<Response<FriendCashVO>>

    @GET(PATH + "friend/event")
    fun getFriendsEventInfo(): Single<FriendsEventVO>

    @GET(PATH + "timer-interval")
    fun getLockScreenTimer(): Single<Response<LockScreenTimer>>

    /**
     * The path already fixes aos, while the platform integer is still sent as a query value.
     */
    @GET(PATH + "app/aos/latest")
    fun getVersion(@Query("platform") platform: Int): Flowable<BaseVO<VersionVO>>

    /**
     * The Unit body is discarded, so only the status code and headers reach the caller.
     */
    @GET(PATH + "ad-status")
    fun getAdOnOff(@Query("type") type: Int): Single<Response<Unit>>

    @GET(PATH + "check/urgent-notice")
    fun getUrgentNotice(): Single<Response<UrgentNotice>>

    /**
     * Sent as a POST with a PostAdInfoData body, not as a GET, even though the method name begins
     * with get.
     */
    @POST(PATH + "ad-package")
    fun getAdWorkInfo(@Body requestModify: PostAdInfoData): Single<Response<AdInfoModalVO>>
}
