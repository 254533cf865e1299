/*
 * Posts form-encoded requests for shared timetables. download sends a public code and an is_new
 * flag, and create sends a timetable id with a title and gets a code object back. Both emit the
 * parsed body, so an HTTP error status becomes a stream error.
 */
package com.dalrenex.timetable2.network

import com.dalrenex.timetable2.v2.model.PublicTimetableCodeVO
import com.dalrenex.timetable2.v2.model.PublicTimetableTimetableDownloadVO

import io.reactivex.Flowable

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface PublicTimetableApi {

    companion object {
        /**
         * The trailing slash makes "${PATH}download" become public-timetable/timetable/download.
         */
        const val PATH = "public-timetable/timetable/"
    }

    @FormUrlEncoded
    @POST("${PATH}download")
    fun download(
            @Field("public_timetable_code") publicTimetableCode: String,
            @Field("is_new") isNewUser: Int,
    ): Flowable<PublicTimetableTimetableDownloadVO>


    @FormUrlEncoded
    @POST("${PATH}create")
    fun create(
            @Field("timetable_id") timetableId: Long,
            @Field("title") title: String
    ): Flowable<PublicTimetableCodeVO>
}
