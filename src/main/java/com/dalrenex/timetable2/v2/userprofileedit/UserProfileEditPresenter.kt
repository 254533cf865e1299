/*
 * Drives the profile-edit screen: it saves edited user data, reloads the profile, and forwards
 * count requests to a board presenter whose results are routed back to this view. Saving and
 * reloading share one isLoading flag, so a second call is dropped while either one is running.
 * takeView must attach the view first, because saving and reloading do nothing without a view.
 * dropView detaches both presenters.
 */
package com.dalrenex.timetable2.v2.userprofileedit

import com.dalrenex.timetable2.manager.Manager
import com.dalrenex.timetable2.network.AccountApi
import com.dalrenex.timetable2.network.ApiService
import com.dalrenex.timetable2.network.CommonApi
import com.dalrenex.timetable2.v2.base.BaseView
import com.dalrenex.timetable2.v2.main.board.my.BoardMyContract
import com.dalrenex.timetable2.v2.main.board.my.BoardMyPresenter
import com.dalrenex.timetable2.v2.model.MyArchiveVO
import com.dalrenex.timetable2.v2.model.MyPostVO
import com.dalrenex.timetable2.v2.model.MyReplyVO
import com.dalrenex.timetable2.v2.model.UserDataUploadVO

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class UserProfileEditPresenter : UserProfileEditContract.Presenter {

    var view: UserProfileEditContract.View? = null

    private var isLoading = false

    /** The board's own "my" presenter requests the counts; its answers go to this view. */
    private val boardMy = BoardMyPresenter()

    /**
     * Sends the edited data; on success it reloads the profile, so the view is told through
     * resUserData and resUpdateInfo.
     */
    fun updateInfo(body: UserDataUploadVO) {

        if (isLoading) {
            return
        }

        isLoading = true

        view?.let {

            val disposable = ApiService.build()
                .create(CommonApi::class.java)
                .updateUserData(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext {

                    // Only a status_code of 1000 stores the returned job info and triggers the
                    // reload; any other code ends the call without doing either.
                    if (it.status_code == 1000) {

                        // 저장된 유저 정보 업데이트
                        Manager.User.updateJobInfo(it.data)
                        reqUserDataForUpdateInfo()
                    }
                }
                .doFinally {

                    // Clears the guard when the upload stream ends, whether it completed or
                    // failed.
                    isLoading = false
                }
                .subscribeWith(it.buildSubscriber(true))

            it.addDisposable(disposable)
        }
    }

    /**
     * Reloads the profile unless a save or reload is already in progress; the reload's doFinally
     * clears the guard again.
     */
    override fun reqUserData() {

        if (isLoading) {
            return
        }

        isLoading = true
        reqUserDataForUpdateInfo()
    }

    override fun takeView(view: UserProfileEditContract.View) {

        this.view = view
        // This adapter delegates its BaseView members to this view. Count results are forwarded
        // and list results are dropped.
        boardMy.takeView(object : BoardMyContract.View, BaseView by view {
            override fun resMyPostCount(count: Int) = view.resMyPostCount(count)
            override fun resMyReplyCount(count: Int) = view.resMyReplyCount(count)
            override fun resMyArchiveCount(count: Int) = view.resMyArchiveCount(count)
            override fun resMyPost(result: MyPostVO, isMore: Boolean) {}
            override fun resMyReply(result: MyReplyVO, isMore: Boolean) {}
            override fun resMyArchive(result: MyArchiveVO, isMore: Boolean) {}
        })
    }

    override fun dropView() {

        this.view = null
        boardMy.dropView()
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
                        // User data is stored and both callbacks run only when the view still has
                        // a context; without one the response is discarded.
                        it.resUserData()
                        it.resUpdateInfo()
                    }
                }
                .doOnError {

                }
                .doFinally {

                    isLoading = false
                }
                .subscribeWith(it.buildSubscriber(true))

            it.addDisposable(disposable)
        }
    }

    /**
     * Count requests skip the isLoading guard and are answered through the adapter set in
     * takeView.
     */
    override fun reqMyPostCount() = boardMy.reqMyPostCount()

    override fun reqMyArchiveCount() = boardMy.reqMyArchiveCount()

    override fun reqMyReplyCount() = boardMy.reqMyReplyCount()


}
