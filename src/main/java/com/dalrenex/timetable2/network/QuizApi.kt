/*
 * Gathers the quiz endpoints in mixed styles: Single and Flowable RxJava calls plus two suspend
 * functions. Calls that wrap Response hand non-2xx replies back as values. reddemQuizPoint,
 * getQuizList and getQuizDetail parse the body directly, so for them an HTTP error becomes a
 * stream error. Each quiz box and notice list read has a test_ twin at a parallel path.
 */
package com.dalrenex.timetable2.network

import com.dalrenex.timetable2.v2.model.BaseVO
import com.dalrenex.timetable2.v2.model.NotificationTopicUpdateResultDataVO
import com.dalrenex.timetable2.v2.quiz.model.LsQuizResultVO
import com.dalrenex.timetable2.v2.quiz.model.QuizAnswerRequestVO
import com.dalrenex.timetable2.v2.quiz.model.QuizAnswerResultDataVO
import com.dalrenex.timetable2.v2.quiz.model.QuizListResultVO
import com.dalrenex.timetable2.v2.quiz.model.QuizNoticesVO
import com.dalrenex.timetable2.v2.quiz.model.QuizNotificationAllowance
import com.dalrenex.timetable2.v2.quiz.model.QuizNotificationAllowanceRewardStatus
import com.dalrenex.timetable2.v2.quiz.model.QuizRedeemVO
import com.dalrenex.timetable2.v2.quiz.model.QuizResultVO

import io.reactivex.Flowable
import io.reactivex.Single

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface QuizApi {
    @GET("${PATH}quizbox_dalrenex")
    fun getLsQuizList(): Single<Response<LsQuizResultVO>>

    @GET("${PATH}test_quizbox_dalrenex")
    fun getLsTestQuizList(): Single<Response<LsQuizResultVO>>

    @GET("notice/notice2_dalrenex")
    fun getNoticeQuizList(): Flowable<Response<QuizNoticesVO>>

    @GET("notice/test_notice2_dalrenex")
    fun getTestNoticeQuizList(): Flowable<Response<QuizNoticesVO>>

    @GET("${PATH}redeem-quiz-point")
    fun reddemQuizPoint() : Flowable<BaseVO<QuizRedeemVO>>

    /**
     * A null lastDate is left out of the query, but the other defaults are sent. So a call with
     * only owner = 7 requests extern/quiz/list/ with owner=7, live=0 and type=dalrenex.
     */
    @GET("extern/quiz/list/{coming}")
    fun getQuizList(
        @Path("coming") coming: String? = "",
        @Query("owner") owner: Long,
        @Query("live") live: String = "0",
        @Query("lastDate") lastDate: String? = null,
        @Query("type") type: String = "dalrenex",
        ): Flowable<QuizListResultVO>

    /**
     * Unlike getQuizList, type has no default here, and the owner query takes its value from
     * userId.
     */
    @GET("extern/quiz/{quizId}")
    fun getQuizDetail(
        @Path("quizId") quizId: String,
        @Query("type") type: String,
        @Query("owner") userId: Long,
        ): Flowable<QuizResultVO>

    @POST("${PATH}submit-answer")
    fun submitAnswer(
        @Body body: QuizAnswerRequestVO,
        ): Flowable<Response<QuizAnswerResultDataVO>>

    /**
     * Because this is a suspend call returning Response, network failures throw, while HTTP error
     * statuses come back as a Response to inspect.
     */
    @GET("quiz/notification/reward-status")
    suspend fun getNotificationAllowanceRewardStatus(): Response<QuizNotificationAllowanceRewardStatus>

    @POST("quiz/notification")
    suspend fun postNotificationAllowance(
        @Body notificationAllowance: QuizNotificationAllowance
    ): Response<NotificationTopicUpdateResultDataVO>

    companion object {
        const val PATH = "quiz/"
        const val NOTICE_PATH = "notice/"
    }
}
