/*
 * Reads school reference data as RxJava streams of parsed lists: departments, classrooms for a
 * department and grade, the schedule for a begin and end range, and a class timetable. No call
 * wraps Response, so an HTTP error status becomes a stream error.
 */
package com.dalrenex.timetable2.network

import com.dalrenex.timetable2.v2.model.ResSchoolScheduleVO
import com.dalrenex.timetable2.v2.model.ResSchoolTimetableItemVO

import io.reactivex.Flowable

import retrofit2.http.GET
import retrofit2.http.Query

interface SchoolApi {
    companion object {
        const val PATH = "school/"
        /**
         * These are values for the when query of getTimetable.
         */
        const val TIMETABLE_WHEN_NEXT = "next"
        const val TIMETABLE_WHEN_NOW = "now"
        const val TIMETABLE_WHEN_BEFORE = "prev"
    }

    @GET("${PATH}department")
    fun getDepartment(): Flowable<List<String>>

    @GET("${PATH}classroom")
    fun getClass(
        @Query("department") department: String,
        @Query("grade") grade: Int,
    ): Flowable<List<String>>

    @GET("${PATH}schedule")
    fun getSchedule(
        @Query("begin") begin: String,
        @Query("end") end: String,
    ): Flowable<List<ResSchoolScheduleVO>>

    @GET("${PATH}timetable")
    fun getTimetable(
        @Query("grade") grade: Int,
        @Query("classroom") classRoom: String,
        @Query("when") whenStr: String,
        @Query("department") department: String,
    ): Flowable<List<ResSchoolTimetableItemVO>>
}
