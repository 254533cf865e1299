/*
 * Drives the screen where a user picks a school, university, major or occupation and submits
 * profile data. Each request method builds a Retrofit service or calls the shared user repository,
 * runs the call on the io scheduler and delivers results on the Android main thread back to the
 * attached view. Boolean flags drop repeated calls while one is in flight, and each flag is reset
 * in doFinally. A successful profile update chains into a quiz-point redeem for new users and then
 * a profile reload, which ends in resUserData. takeView must be called before any request, because
 * every method only does work while a view is attached.
 */
package com.dalrenex.timetable2.v2.selectuserinfo

import com.dalrenex.timetable2.R
import com.dalrenex.timetable2.TSApplication
import com.dalrenex.timetable2.manager.Manager
import com.dalrenex.timetable2.network.AccountApi
import com.dalrenex.timetable2.network.ApiService
import com.dalrenex.timetable2.network.CommonApi
import com.dalrenex.timetable2.network.LectureApi
import com.dalrenex.timetable2.network.QuizApi
import com.dalrenex.timetable2.util.SharedPreferencesUtil
import com.dalrenex.timetable2.util.tspreference.PrefSchool
import com.dalrenex.timetable2.v2.model.AddSchoolVO
import com.dalrenex.timetable2.v2.model.AddUniversityVO
import com.dalrenex.timetable2.v2.model.MajorVO
import com.dalrenex.timetable2.v2.model.UserDataUploadVO
import com.dalrenex.timetable2.v2.repository.UserRepository
import com.dalrenex.timetable2.v2.utils.ErrorUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.Job
import retrofit2.HttpException

class SelectUserInfoPresenter: SelectUserInfoContract.Presenter {

    /**
     * Fetched once from the application object when the presenter is built, and used only by the
     * two profile name and image methods.
     */
    val userRepository: UserRepository = TSApplication.getGlobalApplicationContext().userRepository

    /**
     * Cancelled in dropView.
     */
    private val job: CompletableJob = Job()

    /**
     * Set by takeView and cleared by dropView; while it is null, every request method returns
     * without sending anything.
     */
    var view: SelectUserInfoContract.View? = null
    /**
     * Shared by reqUserData and reqMajor, so a pending major search makes a profile reload return
     * early, and the other way round.
     */
    private var isLoading = false
    /**
     * Shared by the university, school and major add requests, so only one of the three can be
     * pending at a time.
     */
    private var isAddLoading = false
    /**
     * Guards reqUpdateInfo only.
     */
    private var isUpdateLoading = false
    /**
     * Guards redeemQuizPoint only.
     */
    private var isRedeemQuizPointLoading = false


    // 사용자 정보 입력받은 것을 서버에 전송
    override fun reqUpdateInfo(body: UserDataUploadVO, isEdit: Boolean) {
        // A second tap while an update is pending is ignored rather than queued.
        if (isUpdateLoading) {
            return
        }
        isUpdateLoading = true

        // Copies the property into a local so the run block works on one stable reference; the
        // callbacks below call this captured view even if dropView later clears the field.
        val view = view
        view?.run {
            addDisposable(
                ApiService.build().create(CommonApi::class.java).updateUserData(body)
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .doOnNext { response ->
                        when (response.status_code) {
                            // Status 1003 hands off to the view's exceedChangeInfo and starts no
                            // further request.
                            1003 -> {
                                exceedChangeInfo()
                            }
                            1000 -> {
                                // On status 1000 the stored school detail is reset before any
                                // reload, so later reads go back to fresh data.
                                PrefSchool.resetSchoolDetail()
                                // New entries (isEdit false) go through redeemQuizPoint, which
                                // itself ends in reqUserData; edits reload the profile straight
                                // away. For example, isEdit true gives updateUserData then
                                // getUserProfile, with no quiz call.
                                if (!isEdit) {
                                    redeemQuizPoint()
                                } else {
                                    reqUserData()
                                }
                            }
                            else -> {
                            }
                        }
                    }
                    .doFinally {
                        // Runs on success, error or disposal, so the guard is always lifted once
                        // the stream ends.
                        isUpdateLoading = false
                    }.subscribeWith(buildSubscriber(true))
            )
        }
    }

    // 서버에 퀴즈 포인트 환급 요청 후 오늘 획득한 포인트 저장
    internal fun redeemQuizPoint() {
        // Keeps a repeated call from redeeming twice while the first request is still pending.
        if (isRedeemQuizPointLoading) {
            return
        }
        isRedeemQuizPointLoading = true

        val view = view
        view?.run {
            addDisposable(
                ApiService.buildForNest(fid = 0).create(QuizApi::class.java).reddemQuizPoint()
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .doOnNext {
                        // The point is stored only for status 1000 and only while the view has a
                        // context; a null point is saved as 0.
                        if (it.status_code == 1000) {
                            context?.run {
                                SharedPreferencesUtil.putTopBarTodayUserGetCashPoint(
                                    this,
                                    it.data.point ?: 0
                                )
                            }
                        }
                        // Called whatever the status, so the profile is reloaded even when the
                        // redeem is refused.
                        reqUserData()
                    }
                    .doOnError {
                        // The error path also reloads the profile, so the update flow always
                        // reaches reqUserData from here.
                        reqUserData()
                    }.doFinally {
                        isRedeemQuizPointLoading = false
                    }.subscribeWith(buildSubscriber(true))
            )
        }
    }

    // 사용자가 입력한 프로필 수정
    fun postProfileName(name: String) {
        // Uses the same repository call as postUpdateUserImage, passing an empty first argument
        // with the new name; it has no loading flag, so each call sends its own request.
        val view = view
        view?.run {
            addDisposable(
                userRepository.postModifyUserImageName("", name)
                    .doOnError {
                        // Failures are only printed, here and again in the subscribe error
                        // callback; the view is never told about them.
                        it.printStackTrace()
                    }.subscribe({
                        // onSuccess
                    }, {
                        // onError
                        it.printStackTrace()
                    })

            )
        }
    }

    // 프로필 사진 URL과 이름을 서버에 전송
    fun postUpdateUserImage(url: String, name: String) {
        // Sends the image URL and the name together; like postProfileName it only logs failures
        // and gives the view no result.
        val view = view
        view?.run {
            addDisposable(
                userRepository.postModifyUserImageName(url, name)
                    .doOnError {
                        it.printStackTrace()
                    }.subscribe({
                        // onSuccess
                    }, {
                        // onError
                        it.printStackTrace()
                    })

            )
        }
    }


    // 대학명 추가 요청
    override fun reqAddUniver(name: String) {
        // Returns early if a school or major add is also pending, since all three adds share this
        // flag.
        if (isAddLoading) {
            return
        }
        isAddLoading = true

        val view = view
        view?.run {
            val addUniversityVO = AddUniversityVO(name)
            addDisposable(
                ApiService.build().create(LectureApi::class.java).addUniversity(addUniversityVO)
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .doOnNext {
                        // The whole response goes to the view, unlike reqAddSchool, which passes
                        // only its data field.
                        resAddUniver(it)
                    }
                    .doOnError { error ->
                        context?.run {
                            // HTTP 503 and 400 each get their own message, any other HTTP code is
                            // silently ignored, and any non-HTTP error is reported as no network.
                            if (error is HttpException) {
                                when (error.code()) {
                                    503 -> { // 점검
                                        ErrorUtils.underConstruction(this)
                                    }
                                    400 -> {
                                        showToast(getString(R.string.already_exist_school))
                                    }
                                    else -> {
                                    }
                                }
                            } else {
                                ErrorUtils.networkUnavailable(this)
                            }
                        }
                    }.doFinally {
                        isAddLoading = false
                    }.subscribeWith(buildSubscriber(true))
            )
        }
    }

    // 학교명 추가 요청
    override fun reqAddSchool(name: String, type: Int) {
        if (isAddLoading) {
            return
        }
        isAddLoading = true

        val view = view
        view?.run {
            // The constructor takes type first and name second, the reverse of this method's
            // parameter order.
            val addSchoolVO = AddSchoolVO(type, name)
            addDisposable(
                ApiService.build().create(LectureApi::class.java).addSchool(addSchoolVO)
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .doOnNext {
                        // Only the response's data field reaches the view.
                        resAddSchool(it.data)
                    }
                    .doOnError { error ->
                        context?.run {
                            // Same error handling as reqAddUniver, including the same
                            // already-exists toast for 400.
                            if (error is HttpException) {
                                when (error.code()) {
                                    503 -> { // 점검
                                        ErrorUtils.underConstruction(this)
                                    }
                                    400 -> {
                                        showToast(getString(R.string.already_exist_school))
                                    }
                                    else -> {
                                    }
                                }
                            } else {
                                ErrorUtils.networkUnavailable(this)
                            }
                        }
                    }.doFinally {
                        isAddLoading = false
                    }.subscribeWith(buildSubscriber(true))
            )
        }
    }

    // 직업 조회 요청
    override fun reqJob() {
        // No loading flag, so repeated calls each start a request and each result is delivered.
        val view = view
        view?.run {
            addDisposable(
                ApiService.build().create(LectureApi::class.java).getJobs()
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .doOnNext {
                        // A missing occupations list is passed on as an empty list, so resJob
                        // never gets null.
                        resJob(it.occupations ?: arrayListOf())
                    }
                    .doFinally {
                    }.subscribeWith(buildSubscriber(true))
            )

        }
    }

    // 학교 조회 요청
    override fun reqSchool() {
        // Like reqJob there is no loading flag and no error handling here; failures go only to the
        // subscriber from buildSubscriber.
        val view = view
        view?.run {
            addDisposable(
                ApiService.build().create(LectureApi::class.java).getSchool()
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .doOnNext {
                        resSchool(it)
                    }
                    .doFinally {
                    }.subscribeWith(buildSubscriber(true))
            )
        }
    }

    override fun reqUserData() {
        // Returns early while reqMajor is pending too, because both use isLoading.
        if (isLoading) {
            return
        }

        isLoading = true

        val view = view
        view?.run {
            addDisposable(
                ApiService.build().create(AccountApi::class.java).getUserProfile()
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .doOnNext {
                        // Without a context the data is neither stored nor reported, so
                        // resUserData fires only after Manager.User has been updated.
                        context?.let { ctx ->
                            Manager.User.setUserData(it, ctx)
                            resUserData()
                        }
                    }.doOnError {}
                    .doFinally {
                        isLoading = false
                    }.subscribeWith(buildSubscriber(true))
            )
        }
    }

    // 전공 추가하기 요청
    override fun reqAddMajor(item: MajorVO) {
        // Shares the guard with the university and school adds.
        if (isAddLoading) {
            return
        }
        isAddLoading = true

        val view = view
        view?.run {
            addDisposable(
                ApiService.build().create(LectureApi::class.java).addMajor(item)
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .doOnNext {
                        resAddMajor(it)
                    }
                    .doOnError { error ->
                        context?.run {
                            if (error is HttpException) {
                                when (error.code()) {
                                    503 -> { // 점검
                                        ErrorUtils.underConstruction(this)
                                    }
                                    400 -> {
                                        // Uses the major-specific already-exists string instead of
                                        // the school one.
                                        showToast(getString(R.string.already_exist_major))
                                    }
                                    else -> {
                                    }
                                }
                            } else {
                                ErrorUtils.networkUnavailable(this)
                            }
                        }
                    }.doFinally {
                        isAddLoading = false
                    }.subscribeWith(buildSubscriber(true))
            )
        }
    }

    // 전공 조회하기 요청
    override fun reqMajor(majorName: String, campusId: String) {
        // Blocks while a profile reload is pending, because reqUserData uses the same flag.
        if (isLoading) {
            return
        }
        isLoading = true

        val view = view
        view?.run {
            addDisposable(
                ApiService.buildException().create(LectureApi::class.java)
                    .getMajors(majorName, campusId)
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .doOnNext {
                        resMajor(it)
                    }
                    .doOnError { error ->
                        context?.run {
                            if (error is HttpException) {
                                when (error.code()) {
                                    503 -> { // 점검
                                        ErrorUtils.underConstruction(this)
                                    }
                                    // HTTP 404 is turned into an empty result list, so the view
                                    // shows no matches instead of an error.
                                    404 -> {
                                        view.resMajor(arrayListOf())
                                    }
                                    else -> {
                                        // Unlike the add methods, any other HTTP code is reported
                                        // as no network here.
                                        ErrorUtils.networkUnavailable(this)
                                    }
                                }
                            } else {
                                ErrorUtils.networkUnavailable(this)
                            }
                        }
                    }.doFinally {
                        isLoading = false
                    }.subscribeWith(buildSubscriber(true))
            )
        }
    }

    /**
     * Must be called before any request method, since all of them read this field.
     */
    override fun takeView(view: SelectUserInfoContract.View) {
        this.view = view
    }

    /**
     * After this, new requests become no-ops because view is null.
     */
    override fun dropView() {
        job.cancel()
        view = null
    }

}
