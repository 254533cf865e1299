/*
 * Loads a quiz's details and submits an answer through QuizRepository, publishing each result on
 * its own LiveData for the screen to observe. Each call subscribes with the base class's
 * buildSubscriber and hands the subscription to addDisposable.
 */
package com.dalrenex.timetable2.v2.quiz.detail

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.dalrenex.timetable2.v2.base.BaseKotlinViewModel
import com.dalrenex.timetable2.v2.quiz.QuizRepository
import com.dalrenex.timetable2.v2.quiz.model.QuizAnswerRequestVO
import com.dalrenex.timetable2.v2.quiz.model.QuizAnswerResultDataVO
import com.dalrenex.timetable2.v2.quiz.model.QuizResultVO
import retrofit2.Response

class QuizDetailViewModel : BaseKotlinViewModel() {

    private var quizRepo = QuizRepository

    private val _quizDetail = MutableLiveData<QuizResultVO>()
    val quizDetail: LiveData<QuizResultVO> = _quizDetail

    /**
     * Keeps the whole Retrofit Response, so observers can read the HTTP status and error body as
     * well as the parsed result.
     */
    private val _quizAnswerResult = MutableLiveData<Response<QuizAnswerResultDataVO>>()
    val quizAnswerResult: LiveData<Response<QuizAnswerResultDataVO>> = _quizAnswerResult

    fun getQuizDetail(quizId: String, userId: Long) {
        // Setting LiveData.value must happen on the main thread, so the repository stream has to
        // deliver its items there.
        quizRepo.getQuizDetail(quizId, userId)
            .doOnError { exception ->
            }
            .doOnNext { data ->
                _quizDetail.value = data
            }
            .subscribeWith(buildSubscriber())
            .run { addDisposable(this) }
    }

    fun submitAnswer(quizAnswerRequest: QuizAnswerRequestVO) {
        quizRepo.submitAnswer(quizAnswerRequest)
            .doOnError { exception ->
            }
            .doOnNext { data ->
                _quizAnswerResult.value = data
            }
            .subscribeWith(buildSubscriber())
            .run { addDisposable(this) }
    }
}
