package com.dalrenex.timetable2.v2.userprofileedit

import com.dalrenex.timetable2.manager.Manager
import com.dalrenex.timetable2.network.AccountApi
import com.dalrenex.timetable2.network.ApiService
import com.dalrenex.timetable2.network.CommonApi
import com.dalrenex.timetable2.v2.model.UserDataUploadVO

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class UserProfileEditPresenter : UserProfileEditContract.Presenter {

    var view: UserProfileEditContract.View? = null

    /**
     * Shared by updateInfo and reqUserData, so only one of the two requests runs at a time.
     */
    private var isLoading = false

    private var isMyCommentCountLoading = false
    private var isMyArchiveLoading = false
    private var isMyReplyCountLoading = false

    fun updateInfo(body: UserDataUploadVO) {

        if (isLoading) {
            return
        }

        isLoading = true

        // With no view attached the flag stays set and nothing is sent, which blocks later
        // requests.
        view?.let {

            val disposable = ApiService.build()
                .create(CommonApi::class.java)
                .updateUserData(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext {

                    // Only status code 1000 counts as success; other codes skip the local update
                    // and the profile refetch.
                    if (it.status_code == 1000) {

                        // 저장된 유저 정보 업데이트
                        Manager.User.updateJobInfo(it.data)
                        // The profile fetch starts while isLoading is still true; the doFinally
                        // below clears it.
                        reqUserDataForUpdateInfo()
                    }
                }
                .doFinally {

                    // Runs on success, error or disposal, so a failed update does not leave
                    // requests blocked.
                    isLoading = false
                }
                .subscribeWith(it.buildSubscriber(true))

            it.addDisposable(disposable)
        }
    }

    override fun reqUserData() {

        if (isLoading) {
            return
        }

        isLoading = true
        // Bypasses the guard in reqUserDataForUpdateInfo; the flag is set here and cleared by that
        // method's doFinally.
        reqUserDataForUpdateInfo()
    }

    override fun takeView(view: UserProfileEditContract.View) {

        this.view = view
    }

    override fun dropView() {

        this.view = null
    }

    private fun reqUserDataForUpdateInfo() {

        view?.let {

            val disposable = ApiService.build()
                .create(AccountApi::class.java)
                .getUserProfile()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { userData ->
                    it.context?.let { context ->
                        Manager.User.setUserData(userData, context)
                        it.resUserData()
                        it.resUpdateInfo()
                    }
                }
                .doOnError {

                }
                .doFinally {

                    // Clears the same flag that reqUserData and updateInfo check.
                    isLoading = false
                }
                .subscribeWith(it.buildSubscriber(true))

            it.addDisposable(disposable)
        }
    }

    override fun reqMyPostCount() {
    }

    override fun reqMyArchiveCount() {
    }

    override fun reqMyReplyCount() {
    }


}
