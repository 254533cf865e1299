/*
 * Declares the lock-screen endpoints: the setting and point reports, to-dos, app info, lock check,
 * modify and create, point initialization, background thumbnails and fever time. All of them
 * except getLockscreenBackgroundImageThumbnails return Response, so the caller reads the status
 * itself. That one call emits the bare body, so its HTTP errors fail the Single. setLockScreen is
 * the only Flowable call.
 */
package com.dalrenex.timetable2.network

import com.dalrenex.timetable2.v2.lockscreen.v2.model.PhoneTimeListBriefVO
import com.dalrenex.timetable2.v2.lockscreen.v2.model.Todo
import com.dalrenex.timetable2.v2.lockscreen.v2.model.TodoDataModelListVO
import com.dalrenex.timetable2.v2.lockscreen.v2.model.TodoDataModelVO
import com.dalrenex.timetable2.v2.lockscreen.v2.model.locking.LockingCheckDataModelVO
import com.dalrenex.timetable2.v2.lockscreen.v2.model.locking.LockingCreateDataModelVO
import com.dalrenex.timetable2.v2.lockscreen.v2.model.locking.RequestCreate
import com.dalrenex.timetable2.v2.lockscreen.v2.model.locking.RequestModify
import com.dalrenex.timetable2.v2.model.FeverTimeDataBriefVO
import com.dalrenex.timetable2.v2.model.LockscreenBackgroundImageThumbnailsVO
import com.dalrenex.timetable2.v2.model.LockscreenInitPointInfo
import com.dalrenex.timetable2.v2.model.LockscreenPointVO
import com.dalrenex.timetable2.v2.model.UserAppInfo

import io.reactivex.Flowable
import io.reactivex.Single

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface ScreenApi {
    companion object {
        const val PATH = "screen/"
        const val PATH_TODO = "todo"
    }

    /**
     * This is a GET that carries the new status in the query, and a null status is left out of the
     * URL.
     */
    @GET("${PATH}setting")
    fun setLockScreen(
        @Query("status") status: Int?,
        @Query("device_token") deviceToken: String
    ): Flowable<Response<Unit>>

    /**
     * The point and device details go out as query parameters on a GET, and a null deviceVersion
     * is omitted.
     */
    @GET("${PATH}point/get")
    fun sendScreenPoint(
        @Query("point") point: Int,
        @Query("device_token") deviceToken: String,
        @Query("device_version") deviceVersion: Int?,
        @Query("device_model") deviceModel: String
    ): Single<Response<LockscreenPointVO>>

    @GET(PATH_TODO)
    fun getTodoList(): Single<Response<TodoDataModelListVO>>

    @POST(PATH_TODO)
    fun postTodo(
        @Body todo: Todo
    ): Single<Response<TodoDataModelVO>>

    /**
     * The id picks the to-do in the path, the body holds its new content, and the reply body is
     * read as Unit.
     */
    @PUT("$PATH_TODO/{id}")
    fun putTodo(
        @Path("id") id: Int,
        @Body todo: Todo
    ): Single<Response<Unit>>

    @DELETE("$PATH_TODO/{id}")
    fun deleteTodo(
        @Path("id") id: Int
    ): Single<Response<Unit>>

    @POST("${PATH}info")
    fun postUserAppInfo(
        @Body userAppInfo: UserAppInfo
    ): Single<Response<Unit>>

    @GET("${PATH}lock/check")
    fun getLockCheck(): Single<Response<LockingCheckDataModelVO>>

    /**
     * Modify and check share LockingCheckDataModelVO as their reply, while create has its own
     * reply type.
     */
    @POST("${PATH}lock/modify")
    fun postLockModify(
        @Body requestModify: RequestModify
    ): Single<Response<LockingCheckDataModelVO>>

    @POST("${PATH}lock/create")
    fun postLockCreate(
        @Body requestCreate: RequestCreate
    ): Single<Response<LockingCreateDataModelVO>>

    @GET("${PATH}point_initialize")
    fun getMyPointInfo(): Single<Response<LockscreenInitPointInfo>>

    @GET("${PATH}background-image-thumbnails")
    fun getLockscreenBackgroundImageThumbnails(): Single<LockscreenBackgroundImageThumbnailsVO>

    /**
     * Sends the phone time records not yet sent and returns the fever time summary.
     */
    @POST("${PATH}fever-time/brief")
    fun getFeverTimeDataBrief(
        @Body phoneTimeListBrief: PhoneTimeListBriefVO
    ): Single<Response<FeverTimeDataBriefVO>>
}
