/*
 * Provides a stateless singleton for the quiz network calls. Each method creates a fresh QuizApi
 * from ApiService, so nothing is cached between calls. List, detail and answer submission return
 * RxJava Flowables that make the request on the io scheduler and deliver results on the Android
 * main thread. The reward-status and notification-allowance calls are suspend functions returning
 * raw Retrofit Responses, so callers must check the status and body themselves. The methods use
 * different builders: an explicit base URL for list and detail, buildForNest for submission, and
 * the default build for the suspend calls.
 */
package com.dalrenex.timetable2.v2.quiz

import com.dalrenex.timetable2.manager.Manager
import com.dalrenex.timetable2.network.ApiService
import com.dalrenex.timetable2.network.QuizApi
import com.dalrenex.timetable2.v2.model.NotificationTopicUpdateResultDataVO
import com.dalrenex.timetable2.v2.quiz.model.QuizAnswerRequestVO
import com.dalrenex.timetable2.v2.quiz.model.QuizAnswerResultDataVO
import com.dalrenex.timetable2.v2.quiz.model.QuizListResultVO
import com.dalrenex.timetable2.v2.quiz.model.QuizNotificationAllowance
import com.dalrenex.timetable2.v2.quiz.model.QuizNotificationAllowanceRewardStatus
import com.dalrenex.timetable2.v2.quiz.model.QuizResultVO

import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import retrofit2.Response

object QuizRepository {
    
    /**
     * lastDate is passed unchanged as the last query argument; the other arguments are fixed
     * strings and the current user id.
     */
    fun getQuizItems(lastDate: String): Flowable<QuizListResultVO> {
        val quizApi = ApiService.build("https://api.quiz.example/v1/").create(QuizApi::class.java)
        
        // The user id is read at call time, so a later sign-in change affects only later calls.
        val userId = Manager.User.getUserId()
        
        // subscribeOn(io) keeps the request off the main thread, and observeOn(main) lets
        // subscribers update views directly.
        return quizApi.getQuizList("1", userId, "0", lastDate)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).doOnError {
                                                              }
    }
    
    fun getQuizDetail(quizId: String, userId: Long): Flowable<QuizResultVO> {
        val quizApi = ApiService.build("https://api.quiz.example/v1/").create(QuizApi::class.java)
        
        return quizApi.getQuizDetail(quizId, "QUIZ_APP_KEY_PLACEHOLDER", userId.toLong())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).doOnError {
                                                              }
    }
    
    /**
     * The full Response is returned, so HTTP error codes reach the subscriber as values rather
     * than as errors.
     */
    fun submitAnswer(quizAnswerRequest: QuizAnswerRequestVO): Flowable<Response<QuizAnswerResultDataVO>> {
        val quizApi = ApiService.buildForNest(1).create(QuizApi::class.java)
        
        return quizApi.submitAnswer(quizAnswerRequest)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).doOnError {
                                                              }
    }
    
    /**
     * Retrofit's suspend support runs the request asynchronously, so this can be called from a
     * main-thread coroutine.
     */
    suspend fun getQuizNotificationAllowanceRewardStatus(): Response<QuizNotificationAllowanceRewardStatus> {
        val quizApi = ApiService.build().create(QuizApi::class.java)
        
        return quizApi.getNotificationAllowanceRewardStatus()
    }
    
    suspend fun postNotificationAllowance(
        isRewardAvailable: Boolean
    ): Response<NotificationTopicUpdateResultDataVO> {
        val quizApi = ApiService.build().create(QuizApi::class.java)
        
        // The flag is sent wrapped in a QuizNotificationAllowance request body.
        return quizApi.postNotificationAllowance(
            QuizNotificationAllowance(
                rewardAvailable = isRewardAvailable
            )
        )
    }
}
