/*
 * Drives the quiz list screen's network work: a view attaches through takeView, then updateInfo
 * uploads user data and loadQuizList fetches quizzes. Each request runs on an IO thread and
 * reports back to the attached view on the main thread. dropView clears the shared
 * CompositeDisposable and detaches the view, so calls made after it start no request until a view
 * is attached again. The isLoading flag lets only one updateInfo request run at a time.
 */
package com.dalrenex.timetable2.v2.quiz

import com.dalrenex.timetable2.manager.Manager
import com.dalrenex.timetable2.network.ApiService
import com.dalrenex.timetable2.network.CommonApi
import com.dalrenex.timetable2.network.QuizApi
import com.dalrenex.timetable2.v2.lockscreen.utils.LockScreen
import com.dalrenex.timetable2.v2.model.UserDataUploadVO
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class QuizPresenter : QuizContract.Presenter {

    private val compositeDisposable by lazy { CompositeDisposable() }
    private var quizListView: QuizContract.View? = null
    /**
     * Set before an update request starts and reset in doFinally, so a second updateInfo call
     * while one is in flight returns at once.
     */
    private var isLoading: Boolean = false

    override fun takeView(view: QuizContract.View) {
        quizListView = view
    }

    override fun dropView() {
        compositeDisposable.clear()
        quizListView = null
    }

    override fun updateInfo(body: UserDataUploadVO) {
        if (isLoading) {
            return
        }
        isLoading = true
        quizListView?.run {
            val disposable = ApiService.build().create(CommonApi::class.java)
                .updateUserData(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { vo ->
                    if (vo.status_code == 1000) {
                        Manager.User.updateJobInfo(vo.data)
                        resUpdateInfo()
                    }
                }
                .doFinally {
                    isLoading = false
                }
                .subscribeWith(buildSubscriber(true))
            addDisposable(disposable)
        }
    }

    override fun loadQuizList(lastDate: String?) {
        if(LockScreen.isNetworkAvailable()){
            quizListView?.run {
                // Added to the shared CompositeDisposable, so dropView cancels a list request
                // still in flight.
                compositeDisposable.add(ApiService.build("https://extern.api-host.example/v1/").create(QuizApi::class.java)
                    .getQuizList("1", Manager.User.getUserId(), "0", lastDate)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnError {
                        quizListView?.loadFail()
                    }
                    .doOnNext { vo ->
                        loadCompleteQuizList(vo.result?.list)
                        // A missing coming value reaches the view as an empty string rather than
                        // null.
                        loadCompleteComingQuiz(vo.result?.coming ?: "")
                    }
                    .doFinally {
                    }
                    .subscribeWith(buildSubscriber(true)))
            }
        } else {
            // Without a network the view is told of failure and no request is made.
            quizListView?.loadFail()
        }
    }
}
