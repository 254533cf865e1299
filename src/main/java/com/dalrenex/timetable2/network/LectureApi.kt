/*
 * Declares Retrofit endpoints under lecture/ for schools, occupations, majors, school meal menus
 * and meal votes, and for submitting new majors, schools and universities. Every call returns a
 * Flowable, which sends one request per subscription.
 */
package com.dalrenex.timetable2.network

import com.dalrenex.timetable2.v2.model.AddSchoolVO
import com.dalrenex.timetable2.v2.model.AddUniversityVO
import com.dalrenex.timetable2.v2.model.BaseVO
import com.dalrenex.timetable2.v2.model.JobListVO
import com.dalrenex.timetable2.v2.model.MajorVO
import com.dalrenex.timetable2.v2.model.MealsVO
import com.dalrenex.timetable2.v2.model.MealsVoteVO
import com.dalrenex.timetable2.v2.model.ResAddMajor
import com.dalrenex.timetable2.v2.model.UniversityVO
import io.reactivex.Flowable
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * 강의 관련 API
 */
interface LectureApi {
    companion object {
        const val PATH: String = "lecture/"

        /**
         * Meal-time codes are strings while vote values are ints; MEALS_VOTE_NONE (0) lies outside
         * the like, soso and dislike values 1..3.
         */
        const val MEALS_MORNING_CODE = "1"
        const val MEALS_LUNCH_CODE = "2"
        const val MEALS_DINNER_CODE = "3"

        const val MEALS_VOTE_NONE = 0
        const val MEALS_VOTE_LIKE = 1
        const val MEALS_VOTE_SOSO = 2
        const val MEALS_VOTE_DISLIKE = 3
    }

    @GET(PATH + "school")
    fun getSchool(): Flowable<UniversityVO>

    @GET(PATH + "occupations")
    fun getJobs(): Flowable<JobListVO>

    /**
     * Both query values are non-null, so every request carries both; an empty keyword still
     * appears in the URL as keyword=.
     */
    @GET(PATH + "majors")
    fun getMajors(@Query("keyword") majorname: String, @Query("id") id: String): Flowable<List<MajorVO>>

    /**
     * Response<Void> has no body to parse, so the outcome is read from the status code; the vote
     * id goes into the path.
     */
    @DELETE(PATH + "schools/mealservice/vote/{id}")
    fun reqDelVote(@Path("id") id:Int): Flowable<Response<Void>>

    /**
     * The vote is sent as a JSON body and the reply is parsed into the same MealsVoteVO type.
     */
    @POST(PATH + "schools/mealservice/vote")
    fun reqVote(@Body item: MealsVoteVO): Flowable<MealsVoteVO>

    /**
     * 급식 조회
     * @param schoolId 학교 id
     * @param from_ymd yyyy-MM-dd
     * @param to_ymd yyyy-MM-dd
     */
    @GET(PATH + "schools/{schoolId}/mealservice")
    fun getMeals(@Path("schoolId") schoolId: Int, @Query("from_ymd") from_ymd: String, @Query("to_ymd") to_ymd: String): Flowable<MealsVO>

    @POST(PATH + "major/add")
    fun addMajor(@Body item: MajorVO): Flowable<ResAddMajor>

    /**
     * Only addSchool wraps its reply in BaseVO; addMajor and addUniversity parse their reply types
     * directly.
     */
    @POST(PATH + "school/add")
    fun addSchool(@Body item: AddSchoolVO): Flowable<BaseVO<AddSchoolVO>>

    @POST(PATH + "university/add")
    fun addUniversity(@Body item: AddUniversityVO): Flowable<AddUniversityVO>
}
