/*
 * Runs the network requests behind a SignUpWithSNSContract.View and reports each result back to
 * it. Each req method builds a Retrofit API with ApiService, runs the call on the io scheduler and
 * handles the result on the Android main thread. It then passes the result to a matching view
 * callback such as resSchool or resMajor, or shows an error through ErrorUtils or a toast.
 * Requests go out only while a view is attached by takeView, and boolean flags stop a second call
 * while one is pending. A successful reqUpdateInfo chains into redeemQuizPoint or reqUserData, so
 * it ends by refreshing the stored user data.
 */
package com.dalrenex.timetable2.v2.singup

import com.dalrenex.timetable2.R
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
import com.dalrenex.timetable2.v2.utils.ErrorUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Job
import retrofit2.HttpException

class SignUpWithSNSPresenter : SignUpWithSNSContract.Presenter {

    /**
     * Set by takeView and cleared by dropView. Every request is built inside view?.run, so while
     * this is null a call sends nothing.
     */
    var view: SignUpWithSNSContract.View? = null

    private val job = Job()

    /**
     * Shared by reqUserData and reqMajor. While either is pending, a call to the other returns at
     * once, so the user-data refresh chained from reqUpdateInfo or redeemQuizPoint is skipped if a
     * reqMajor is still in flight.
     */
    private var isLoading = false
    /**
     * Guards reqUpdateInfo only.
     */
    private var isUpdateLoading = false
    /**
     * Shared by reqAddUniver, reqAddSchool and reqAddMajor, so only one add request of any kind
     * can be pending at a time.
     */
    private var isAddLoading = false
    /**
     * Guards redeemQuizPoint only.
     */
    private var isRedeemQuizPointLoading = false


    /**
     * The flag set here is cleared in doFinally, which runs on completion, error or disposal. Only
     * after that can another update start.
     */
    override fun reqUpdateInfo(body: UserDataUploadVO, isEdit: Boolean) {
        if (isUpdateLoading) return
        isUpdateLoading = true

        view?.run {
            ApiService.build().create(CommonApi::class.java).updateUserData(body)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext { res ->
                        when (res.status_code) {
                            // On status 1000 the school detail in PrefSchool is reset first. Then
                            // isEdit picks the follow-up: false runs redeemQuizPoint, which
                            // refreshes user data itself, and true calls reqUserData directly.
                            1000 -> {
                                PrefSchool.resetSchoolDetail()
                                if (!isEdit) {
                                    redeemQuizPoint()
                                } else {
                                    reqUserData()
                                }
                            }
                            // Status 1003 only calls exceedChangeInfo on the view. Any other
                            // status code gets no handling in doOnNext.
                            1003 -> {
                                exceedChangeInfo()
                            }
                        }
                    }
                    .doFinally { isUpdateLoading = false }
                    .subscribeWith(buildSubscriber(true))
                    .let { addDisposable(it) }
        }
    }

    /**
     * 퀴즈 포인트를 지급받아 오늘 획득한 캐시 포인트를 저장하고,
     * 사용자 정보를 다시 불러온다.
     */
    internal fun redeemQuizPoint() {
        if (isRedeemQuizPointLoading) return
        isRedeemQuizPointLoading = true

        view?.run {
            ApiService.build().create(QuizApi::class.java).reddemQuizPoint()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext { res ->
                        when (res.status_code) {
                            // A null point is stored as 0, and nothing is written when the view
                            // has no context at that moment.
                            1000 -> {
                                context?.let {
                                    SharedPreferencesUtil.putTopBarTodayUserGetCashPoint(it, res.data.point ?: 0)
                                }
                            }
                        }
                        // reqUserData runs for every response, whatever its status code, and again
                        // from doOnError. This means user data is refreshed even when redeeming
                        // fails.
                        reqUserData()
                    }
                    .doOnError {
                        reqUserData()
                    }
                    .doFinally {
                        isRedeemQuizPointLoading = false
                    }
                    .subscribeWith(buildSubscriber(true))
                    .let { addDisposable(it) }
        }
    }

    /**
     * reqAddSchool and reqAddMajor map errors the same way. HTTP 400 shows an already-exists
     * toast, 503 calls ErrorUtils.underConstruction, and a non-HTTP error calls
     * ErrorUtils.networkUnavailable. Any other HTTP code shows nothing, and nothing is shown when
     * the view has no context.
     */
    override fun reqAddUniver(name: String) {
        if (isAddLoading) return
        isAddLoading = true

        view?.run {
            AddUniversityVO(name).let { body ->
                ApiService.build().create(LectureApi::class.java).addUniversity(body)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnNext { res ->
                            resAddUniver(res)
                        }
                        .doOnError { error ->
                            context?.let { context ->
                                when (error) {
                                    is HttpException -> {
                                        when (error.code()) {
                                            400 -> context.getString(R.string.already_exist_school).let { str -> showToast(str) }
                                            503 -> {
                                                ErrorUtils.underConstruction(context)
                                            }
                                        }
                                    }
                                    else -> {
                                        ErrorUtils.networkUnavailable(context)
                                    }
                                }
                            }
                        }
                        .doFinally { isAddLoading = false }
                        .subscribeWith(buildSubscriber(true))
                        .let { addDisposable(it) }
            }
        }
    }

    /**
     * Unlike reqAddUniver, which hands the whole response to resAddUniver, this passes only
     * res.data to resAddSchool.
     */
    override fun reqAddSchool(name: String, type: Int) {
        if (isAddLoading) return
        isAddLoading = true

        view?.run {
            // AddSchoolVO takes type first and name second, the reverse of this method's parameter
            // order.
            AddSchoolVO(type, name).let { body ->
                ApiService.build().create(LectureApi::class.java).addSchool(body)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnNext { res ->
                            resAddSchool(res.data)
                        }
                        .doOnError { error ->
                            context?.let { context ->
                                when (error) {
                                    is HttpException -> {
                                        when (error.code()) {
                                            400 -> context.getString(R.string.already_exist_school).let { str -> showToast(str) }
                                            503 -> {
                                                ErrorUtils.underConstruction(context)
                                            }
                                        }
                                    }
                                    else -> {
                                        ErrorUtils.networkUnavailable(context)
                                    }
                                }
                            }
                        }
                        .doFinally { isAddLoading = false }
                        .subscribeWith(buildSubscriber(true))
                        .let { addDisposable(it) }
            }
        }
    }

    /**
     * No loading flag guards this method, so each call starts a new request.
     */
    override fun reqJob() {
        view?.run {
            // A null occupations list reaches resJob as an empty ArrayList, so the view always
            // receives a list.
            ApiService.build().create(LectureApi::class.java).getJobs()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext { vo ->
                        vo.occupations?.let { job ->
                            resJob(job)
                        } ?: resJob(ArrayList())
                    }
                    .doFinally {
                    }
                    .subscribeWith(buildSubscriber(true))
                    .let { addDisposable(it) }
        }
    }

    /**
     * Unguarded like reqJob. The whole response goes to resSchool unchanged.
     */
    override fun reqSchool() {
        view?.run {
            ApiService.build().create(LectureApi::class.java).getSchool()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext { vo ->
                        resSchool(vo)
                    }
                    .doFinally {
                    }
                    .subscribeWith(buildSubscriber(true))
                    .let { addDisposable(it) }
        }
    }

    /**
     * Loads the profile, stores it with Manager.User.setUserData and then tells the view through
     * resUserData.
     */
    override fun reqUserData() {
        if (isLoading) return
        isLoading = true

        view?.run {
            // Without a context nothing is requested.
            context?.let { ctx ->
                ApiService.build().create(AccountApi::class.java).getUserProfile()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnNext {
                            // The context is read again when the response arrives. If the view has
                            // lost it by then, the profile is neither stored nor reported.
                            context?.let { context ->
                                Manager.User.setUserData(it, context)
                                resUserData()
                            }
                        }
                        .doOnError {
                        }
                        .doFinally {
                            isLoading = false
                        }
                        .subscribeWith(buildSubscriber(true))
                        .let { addDisposable(it) }
            }
        }
    }

    /**
     * The MajorVO is sent as given. On success the response goes to resAddMajor, and HTTP 400 uses
     * the already-exists-major string instead of the school one.
     */
    override fun reqAddMajor(item: MajorVO) {
        if (isAddLoading) return
        isAddLoading = true

        view?.run {
            ApiService.build().create(LectureApi::class.java).addMajor(item)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext { vo ->
                        resAddMajor(vo)
                    }
                    .doOnError { error ->
                        context?.let { context ->
                            when (error) {
                                is HttpException -> {
                                    when (error.code()) {
                                        400 -> {
                                            showToast(context.getString(R.string.already_exist_major))
                                        }
                                        503 -> {
                                            ErrorUtils.underConstruction(context)
                                        }
                                    }
                                }
                                else -> {
                                    ErrorUtils.networkUnavailable(context)
                                }
                            }
                        }
                    }
                    .doFinally { isAddLoading = false }
                    .subscribeWith(buildSubscriber(true))
                    .let { addDisposable(it) }
        }
    }

    /**
     * Searches majors by majorName within campusId and is blocked while reqUserData is pending,
     * because both share isLoading.
     */
    override fun reqMajor(majorName: String, campusId: String) {
        if (isLoading) return
        isLoading = true

        view?.run {
            ApiService.build().create(LectureApi::class.java).getMajors(majorName, campusId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext { vo ->
                        resMajor(vo)
                    }
                    .doOnError { error ->
                        context?.let { context ->
                            when (error) {
                                is HttpException -> {
                                    when (error.code()) {
                                        // A 404 counts as no matches: the view gets an empty list
                                        // through resMajor rather than an error message.
                                        404 -> {
                                            resMajor(ArrayList())
                                        }
                                        503 -> {
                                            ErrorUtils.underConstruction(context)
                                        }
                                        else -> {
                                            // Unlike the add methods, every HTTP code other than
                                            // 404 and 503 falls through to
                                            // ErrorUtils.networkUnavailable here.
                                            ErrorUtils.networkUnavailable(context)
                                        }
                                    }
                                }
                                else -> {
                                    ErrorUtils.networkUnavailable(context)
                                }
                            }
                        }
                    }
                    .doFinally { isLoading = false }
                    .subscribeWith(buildSubscriber(true))
                    .let { addDisposable(it) }
        }
    }

    /**
     * Must be called before any req method, because each one builds its request only inside
     * view?.run.
     */
    override fun takeView(view: SignUpWithSNSContract.View) {
        this.view = view
    }

    /**
     * After this, view is null, so later req calls find no view and send nothing.
     */
    override fun dropView() {
        job.cancel()
        view = null
    }
}
