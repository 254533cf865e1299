/*
 * Declares Retrofit endpoints for syncing user school data, uploading a local timetable, email
 * login and friend codes. Paths are built by concatenating companion constants in the annotations,
 * so those constants must end with a slash. The companion also holds result codes and strings used
 * by callers.
 */
package com.dalrenex.timetable2.network

import com.dalrenex.timetable2.v2.model.BaseVO
import com.dalrenex.timetable2.v2.model.LoginResultVO
import com.dalrenex.timetable2.v2.model.MyCode
import com.dalrenex.timetable2.v2.model.ReqLoginEmailVO
import com.dalrenex.timetable2.v2.model.ResLoginEmailVO
import com.dalrenex.timetable2.v2.model.ResTimetableUploadVO
import com.dalrenex.timetable2.v2.model.TimetableUploadVO
import com.dalrenex.timetable2.v2.model.UserDataUploadVO

import io.reactivex.Flowable
import io.reactivex.Single

import kotlin.Unit

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface CommonApi {

    @POST("${PATH}android/school-data/update/new")
    fun updateUserData(@Body body: UserDataUploadVO?): Flowable<BaseVO<LoginResultVO>>

    @POST("${PATH}app/local-table/add")
    fun uploadTimetable(@Body requestBody: TimetableUploadVO?): Flowable<ResTimetableUploadVO>

    @POST("${PATH}app/login")
    fun loginEmail(@Body body: ReqLoginEmailVO?): Flowable<ResLoginEmailVO>

    @GET("${PATH_FRIEND}issue/code")
    fun getMyCode(): Single<MyCode>

    /**
     * Only the HTTP status of the Response tells whether the friend code was accepted.
     */
    @GET("${PATH_FRIEND}check/code")
    fun checkFriendCode(@Query("code") uploadData: String?): Single<Response<Unit>>


    companion object {
        // The trailing slash is required, because annotations join the strings directly:
        // "dalrenex/" plus "app/login" gives "dalrenex/app/login". Without it, the result would be
        // "dalrenexapp/login".
        const val PATH = "dalrenex/"
        const val PATH_FRIEND = "friend/"
        const val RES_CODE_SUCCESS = 1000
        // A success code and a limit code. Neither one is read by the declarations here.
        const val RES_CODE_JOB_CHANGE_EXCEED = 1003

        /** callback res code */
        const val RES_TEXT_SUCCESS = "success"

        const val REQ_UPDATE_PLACE_MEAL = "meal"

    }

}
