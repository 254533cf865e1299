package com.dalrenex.timetable2.v2.main.jobselect

import com.dalrenex.timetable2.R
import com.dalrenex.timetable2.manager.Manager
import com.dalrenex.timetable2.network.ApiService
import com.dalrenex.timetable2.network.CommonApi
import com.dalrenex.timetable2.network.LectureApi
import com.dalrenex.timetable2.util.tspreference.PrefSchool
import com.dalrenex.timetable2.v2.model.AddSchoolVO
import com.dalrenex.timetable2.v2.model.AddUniversityVO
import com.dalrenex.timetable2.v2.model.MajorVO
import com.dalrenex.timetable2.v2.model.UserDataUploadVO
import com.dalrenex.timetable2.v2.utils.ErrorUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import retrofit2.HttpException
import java.net.HttpURLConnection

/**
 * Drives the job, major and school selection screen by running each request on an IO thread and
 * delivering results and error messages to the attached view on the main thread.
 */
class JobSelectPresenter : JobSelectContract.Presenter {

    /**
     * Set by takeView and cleared by dropView; each request method starts a network call only
     * while this is non-null.
     */
    private var view: JobSelectContract.View? = null

    /**
     * Shared by reqJob, reqAddMajor, reqSchool, reqAddUniversity, reqAddSchool and reqUpdateInfo,
     * so a call to any of them returns at once while another of them is still in flight.
     */
    private var isLoading = false
    /**
     * Kept apart from isLoading so that a major search can run while one of the other requests is
     * pending, but two major searches cannot overlap.
     */
    private var isMajorLoading = false

    override fun reqJob() {
        // Drops repeated taps: a second reqJob before the first finishes sends nothing.
        if (isLoading) return
        isLoading = true
        view?.apply {
            // Subscribing on Schedulers.io keeps the request off the main thread, and observeOn
            // moves the doOnNext and doFinally callbacks back to the main thread before they touch
            // the view.
            val disposable = ApiService.build().create(LectureApi::class.java).getJobs()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    // A null occupations list is passed on as an empty list, so the view never
                    // receives null.
                    resJob(it.occupations ?: arrayListOf())
                }
                .doFinally {
                    // doFinally runs on completion, error or disposal, so the guard is released
                    // whichever way the stream ends.
                    isLoading = false
                }
                .subscribeWith(buildSubscriber(true))
            // Hands the subscription to the view's addDisposable rather than keeping it in the
            // presenter.
            addDisposable(disposable)
        }
    }

    override fun reqMajor(majorName: String, campusId: String) {
        if (isMajorLoading) return
        isMajorLoading = true
        view?.apply {
            // Unlike the other requests, this one is built with ApiService.buildException.
            val disposable = ApiService.buildException().create(LectureApi::class.java).getMajors(majorName, campusId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    resMajor(it)
                }
                .doOnError {
                    // Error handling is skipped entirely when the view has no context.
                    context?.run {
                        if (it is HttpException) {
                            when (it.code()){
                                HttpURLConnection.HTTP_NOT_FOUND -> {
                                    // 전공을 찾지 못한 경우
                                    resMajor(arrayListOf())
                                }
                                // A 503 response shows the under-construction message; any other
                                // HTTP code, or a non-HTTP failure such as a dropped connection,
                                // shows the network-unavailable message.
                                HttpURLConnection.HTTP_UNAVAILABLE -> ErrorUtils.underConstruction(this)
                                else -> ErrorUtils.networkUnavailable(this)
                            }
                        } else {
                            ErrorUtils.networkUnavailable(this)
                        }
                    }
                }
                .doFinally {
                    isMajorLoading = false
                }
                .subscribeWith(buildSubscriber(true))
            addDisposable(disposable)
        }
    }

    override fun reqAddMajor(item: MajorVO) {
        if (isLoading) return
        isLoading = true
        view?.apply {
            val disposable = ApiService.build().create(LectureApi::class.java).addMajor(item)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    resAddMajor(it)
                }
                .doOnError {
                    context?.run {
                        if (it is HttpException) {
                            when (it.code()){
                                // A 400 response means the major already exists and is shown as a
                                // toast; HTTP codes other than 400 and 503 get no message from
                                // this handler.
                                HttpURLConnection.HTTP_BAD_REQUEST -> showToast(getString(R.string.already_exist_major))
                                HttpURLConnection.HTTP_UNAVAILABLE -> ErrorUtils.underConstruction(this)
                            }
                        } else {
                            ErrorUtils.networkUnavailable(this)
                        }
                    }
                }
                .doFinally {
                    isLoading = false
                }
                .subscribeWith(buildSubscriber(true))
            addDisposable(disposable)
        }
    }

    override fun reqSchool() {
        if (isLoading) return
        isLoading = true
        view?.apply {
            val disposable = ApiService.build().create(LectureApi::class.java).getSchool()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    resSchool(it)
                }
                .doFinally {
                    isLoading = false
                }
                .subscribeWith(buildSubscriber(true))
            addDisposable(disposable)
        }
    }

    override fun reqAddUniversity(name: String) {
        if (isLoading) return
        isLoading = true
        view?.apply {
            // The typed name is wrapped in an AddUniversityVO request body.
            val body = AddUniversityVO(name)
            val disposable = ApiService.build().create(LectureApi::class.java).addUniversity(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    resAddUniver(it)
                }
                .doOnError {
                    context?.run {
                        if (it is HttpException) {
                            when (it.code()){
                                // As with majors, a 400 response is reported as a school that
                                // already exists.
                                HttpURLConnection.HTTP_BAD_REQUEST -> showToast(getString(R.string.already_exist_school))
                                HttpURLConnection.HTTP_UNAVAILABLE -> ErrorUtils.underConstruction(this)
                            }
                        } else {
                            ErrorUtils.networkUnavailable(this)
                        }
                    }
                }
                .doFinally {
                    isLoading = false
                }
                .subscribeWith(buildSubscriber(true))
            addDisposable(disposable)
        }
    }

    override fun reqAddSchool(name: String, type: Int) {
        if (isLoading) return
        isLoading = true
        view?.apply {
            // AddSchoolVO takes the type first and the name second, the reverse of this method's
            // parameters.
            val body = AddSchoolVO(type, name)
            val disposable = ApiService.build().create(LectureApi::class.java).addSchool(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    // Only the response's data field reaches the view, not the whole response.
                    resAddSchool(it.data)
                }
                .doOnError {
                    context?.run {
                        if (it is HttpException) {
                            when (it.code()){
                                HttpURLConnection.HTTP_BAD_REQUEST -> showToast(getString(R.string.already_exist_school))
                                HttpURLConnection.HTTP_UNAVAILABLE -> ErrorUtils.underConstruction(this)
                            }
                        } else {
                            ErrorUtils.networkUnavailable(this)
                        }
                    }
                }
                .doFinally {
                    isLoading = false
                }
                .subscribeWith(buildSubscriber(true))
            addDisposable(disposable)
        }
    }

    override fun reqUpdateInfo(body: UserDataUploadVO) {
        if (isLoading) return
        isLoading = true
        view?.apply {
            val disposable = ApiService.build().create(CommonApi::class.java).updateUserData(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { vo ->
                    when(vo.status_code){
                        // Status 1000 is handled as success: the stored school detail is reset and
                        // the user's job info is updated before resUpdateInfo runs, so the view's
                        // callback sees the new state.
                        1000 -> {
                            PrefSchool.resetSchoolDetail()
                            Manager.User.updateJobInfo(vo.data)
                            resUpdateInfo(vo.data)
                        }
                        // Status 1003 calls exceedChangeInfo instead; any other status code
                        // produces no view callback here.
                        1003 -> {
                            exceedChangeInfo()
                        }
                    }
                }
                .doFinally {
                    isLoading = false
                }
                .subscribeWith(buildSubscriber(true))
            addDisposable(disposable)
        }
    }

    override fun takeView(view: JobSelectContract.View) {
        // Must be called before any req method, because every request is skipped while no view is
        // attached.
        this.view = view
    }

    override fun dropView() {
        // Clearing the reference stops later requests from starting, but callbacks of requests
        // already in flight still run through the view captured by view?.apply.
        view = null
    }
}
