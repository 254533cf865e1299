/*
 * Manages the user's timetables, courses and notes through RxJava calls that emit the parsed body,
 * so an HTTP error status fails the stream. Most paths sit under timetable/app/. Adding, copying
 * and renaming a timetable all reply with ResTimetableCommonVO<ResTimetableAddVO>, and every
 * delete replies with ResBaseOldVO.
 */
package com.dalrenex.timetable2.network

import com.dalrenex.timetable2.v2.model.MyTimetables
import com.dalrenex.timetable2.v2.model.PostCopyTimetableVO
import com.dalrenex.timetable2.v2.model.ReqTimetableAddCourseVO
import com.dalrenex.timetable2.v2.model.ReqTimetableAddVO
import com.dalrenex.timetable2.v2.model.ReqTimetableDeleteCourseVO
import com.dalrenex.timetable2.v2.model.ReqTimetableDeleteNoteVO
import com.dalrenex.timetable2.v2.model.ReqTimetableUpdateNameVO
import com.dalrenex.timetable2.v2.model.ReqTimetableUpdateVO
import com.dalrenex.timetable2.v2.model.ResBaseOldVO
import com.dalrenex.timetable2.v2.model.ResTimetableAddCourseVO
import com.dalrenex.timetable2.v2.model.ResTimetableAddVO
import com.dalrenex.timetable2.v2.model.ResTimetableCommonVO
import com.dalrenex.timetable2.v2.model.ResTimetableUpdateVO
import com.dalrenex.timetable2.v2.model.ResTimetableVO

import io.reactivex.Flowable

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface TimetableApi {
    companion object {
        const val PATH = "timetable/app/"
    }

    @GET("${PATH}timetables")
    fun getTimetables(): Flowable<MyTimetables>

    @POST("${PATH}timetable/add")
    fun addTimetable(@Body body: ReqTimetableAddVO): Flowable<ResTimetableCommonVO<ResTimetableAddVO>>

    /**
     * This path is written without PATH, so it resolves to timetable/rest_web/timetable/copy,
     * outside timetable/app/.
     */
    @POST("timetable/rest_web/timetable/copy")
    fun copyTimetable(@Body body: PostCopyTimetableVO): Flowable<ResTimetableCommonVO<ResTimetableAddVO>>

    /**
     * Timetable deletion is a GET keyed by the table_id query, unlike course and note deletion,
     * which POST a body.
     */
    @GET("${PATH}timetable/delete")
    fun deleteTimetable(@Query("table_id") tableId: Long): Flowable<ResBaseOldVO>

    @POST("${PATH}timetable/update")
    fun updateTimetableName(@Body body: ReqTimetableUpdateNameVO): Flowable<ResTimetableCommonVO<ResTimetableAddVO>>

    @GET("${PATH}timetable/get")
    fun getTimetableInfo(@Query("table_id") tableId: Long): Flowable<ResTimetableVO>

    /**
     * Adding and updating a course send the same request type to different paths, and both reply
     * with ResTimetableAddCourseVO.
     */
    @POST("${PATH}course/add")
    fun addCourse(@Body body: ReqTimetableAddCourseVO): Flowable<ResTimetableAddCourseVO>

    @POST("${PATH}course/update")
    fun updateCourse(@Body body: ReqTimetableAddCourseVO): Flowable<ResTimetableAddCourseVO>

    @POST("${PATH}course/delete")
    fun deleteCourse(@Body body: ReqTimetableDeleteCourseVO): Flowable<ResBaseOldVO>

    @POST("${PATH}note/update")
    fun updateNote(@Body body: ReqTimetableUpdateVO): Flowable<ResTimetableUpdateVO>

    @POST("${PATH}note/delete")
    fun deleteNote(@Body body: ReqTimetableDeleteNoteVO): Flowable<ResBaseOldVO>
}
