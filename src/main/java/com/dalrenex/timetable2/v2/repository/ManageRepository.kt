/*
 * Exposes four manager endpoints (ad switch, friends event, notice list and notice detail) as
 * RxJava Singles. Each method builds a ManagerApi proxy from ApiService and calls one endpoint.
 * The request is subscribed on the io scheduler and its result delivered on the Android main
 * thread, so callers can subscribe from UI code and handle results there.
 */
package com.dalrenex.timetable2.v2.repository

import android.annotation.SuppressLint
import com.dalrenex.timetable2.network.ApiService
import com.dalrenex.timetable2.network.ManagerApi
import com.dalrenex.timetable2.v2.model.FriendsEventVO
import com.dalrenex.timetable2.v2.model.NoticeContentVO
import com.dalrenex.timetable2.v2.model.NoticeVO
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import retrofit2.Response

object ManageRepository {
    @SuppressLint("CheckResult")
    fun getAdOnOff(type: Int): Single<Response<Unit>> {
        return ApiService.buildException().create(ManagerApi::class.java)
            .getAdOnOff(type)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    @SuppressLint("CheckResult")
    fun getFriendsEventInfo(): Single<FriendsEventVO> {
        return ApiService.build().create(ManagerApi:: class.java)
            .getFriendsEventInfo()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    @SuppressLint("CheckResult")
    fun getNotices(page: String, pageSize: String): Single<NoticeVO> {
        return ApiService.build().create(ManagerApi:: class.java)
            .getNotices(page, pageSize)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    @SuppressLint("CheckResult")
    fun getNoticeById(id: String): Single<NoticeContentVO> {
        return ApiService.build().create(ManagerApi:: class.java)
            .getNoticeById(id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }
}
