/*
 * Declares the contract between the quiz screen and its presenter: the presenter loads the quiz
 * list or uploads user data, and answers through the view's success, failure and toast callbacks.
 */
package com.dalrenex.timetable2.v2.quiz

import com.dalrenex.timetable2.v2.base.BasePresenter
import com.dalrenex.timetable2.v2.base.BaseView
import com.dalrenex.timetable2.v2.model.UserDataUploadVO
import com.dalrenex.timetable2.v2.quiz.model.QuizListVO

interface QuizContract {

    interface View: BaseView {

        fun loadCompleteQuizList(list: ArrayList<QuizListVO>?)
        fun loadCompleteComingQuiz(date: String)
        fun loadFail()
        fun resUpdateInfo()
        fun showToastMessage(msg: String)
        fun showNetworkErrorToast()
    }

    interface Presenter: BasePresenter<View> {

        fun loadQuizList(lastDate: String?)
        fun updateInfo(body: UserDataUploadVO)
    }
}
