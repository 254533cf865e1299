/*
 * Drives a board post screen: it sends board API requests and passes their results to a view it
 * holds between takeView and dropView. Each request method checks the shared isLoading flag and
 * sets it. It then runs the call on the io scheduler and handles the result on the main thread.
 * doFinally clears the flag, and the subscription is handed to the view as a disposable. reqData
 * stores the post's categoryId, which reqDelete passes on and the refresh event uses.
 */
package com.dalrenex.timetable2.v2.main.board.post

import com.dalrenex.timetable2.TSApplication
import com.dalrenex.timetable2.manager.Manager
import com.dalrenex.timetable2.network.ApiService
import com.dalrenex.timetable2.network.BoardApi
import com.dalrenex.timetable2.v2.main.board.BoardTracking
import com.dalrenex.timetable2.v2.model.BoardItemUserVO
import com.dalrenex.timetable2.v2.model.BoardItemVO
import com.dalrenex.timetable2.v2.model.BoardPostLikeVO
import com.dalrenex.timetable2.v2.model.CommentRefreshForCetegory
import com.dalrenex.timetable2.v2.model.ReqBlockUserVO

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class BoardPostPresenter : BoardPostContract.Presenter {

    var view: BoardPostContract.View? = null
    /**
     * One guard shared by every request here, so a request made while any other is in flight
     * returns at once and is dropped, not queued.
     */
    var isLoading = false
    var isWriteLoading = false
    /**
     * When true, the next successful reqData posts a CommentRefreshForCetegory event for the
     * loaded category and resets this flag to false.
     */
    var isUpdateReq = false
    /**
     * Set from the category of the post loaded by reqData, and passed to the view by reqDelete; it
     * stays 0 until a response carries a category id.
     */
    var categoryId = 0
    /**
     * The post that reqData loads; set it before calling reqData.
     */
    var postId = 0


    override fun takeView(view: BoardPostContract.View) {
        this.view = view
    }

    override fun dropView() {
        this.view = null
    }

    /**
     * Blocks the item's user, sending the numeric id as a string; it does nothing if the view has
     * no context or the id is 0.
     */
    fun requestBlind(item: BoardItemUserVO, isComment: Boolean) {
        view?.let { view ->
            view.context ?: return
            val id = item.id

            if (isLoading || id == 0L) return
            isLoading = true

            ApiService.build().create(BoardApi::class.java).let { api ->
                api.requestBlockUser(ReqBlockUserVO(id.toString()))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext {
                        // Status 1000 counts as success; any other code is shown as a network
                        // error.
                        if (it.status_code == 1000)
                            view.showBlindedSuccessful(isComment)
                        else
                            view.showNetworkError()
                    }
                    .doFinally { isLoading = false }
                    .subscribeWith(view.buildSubscriber(true))
                    .let { view.addDisposable(it) }
            }
        }
    }

    /**
     * Picks the check endpoint from reportType; any string other than the two named ones goes to
     * checkPossibleCommentReport.
     */
    override fun checkPossibleReport(item: BoardItemVO, reportType: String) {
        view?.let { view ->
            view.context ?: return
            // A null id becomes 0, which the next line treats as no target and returns.
            val targetId = item.id ?: 0
            if (isLoading || targetId == 0) return
            isLoading = true

            ApiService.build().create(BoardApi::class.java).let { api ->
                when (reportType) {
                    "REPORT_TYPE_POST" -> api.checkPossiblePostReport(targetId)
                    "REPORT_TYPE_COMMENT" -> api.checkPossibleReplyReport(targetId)
                    else -> api.checkPossibleCommentReport(targetId)
                }
            }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    // 1000 means a report may be filed, so the view opens the report flow for the
                    // same item and type; any other code means it was already reported.
                    if (it.status_code == 1000)
                        view.clickReport(item, reportType)
                    else
                        view.showAlreadyReport()
                }
                .doFinally { isLoading = false }
                .subscribeWith(view.buildSubscriber(true))
                .let { view.addDisposable(it) }
        }
    }

    /**
     * The isIncrease flag is sent as 1 or 0; for example, reqData("", 0, true) requests postId
     * with an empty cursor and 1.
     */
    override fun reqData(cursor: String, scrollPos: Int, isIncrease: Boolean) {
        if (isLoading) return
        isLoading = true
        view?.let { view ->
            ApiService.build().create(BoardApi::class.java)
                .getPost(postId, cursor, if (isIncrease) 1 else 0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError {
                    view.showNetworkError()
                }
                .doOnNext {
                    // Status codes not listed here get no callback from this block.
                    when (it.status_code) {
                        1000 -> {
                            // categoryId keeps its earlier value when the post or its category is
                            // absent.
                            if (it.data.post?.category?.id != null)
                                categoryId = it.data.post!!.category!!.id!!

                            // This runs after categoryId is updated, so the event carries the
                            // category of this response.
                            if (isUpdateReq) {
                                TSApplication.rxEventBus.post(CommentRefreshForCetegory(categoryId))
                                isUpdateReq = false
                            }
                            view.resData(it.data, scrollPos)
                        }
                        4004, 4005 -> {
                            view.showDeleteAndBlindCommentPopup()
                        }
                        4006 -> {
                            view.showDeleteCategoryPopup()
                        }
                        4007 -> {
                            view.showPermissionLimitPopup()
                        }
                    }
                }
                .doFinally { isLoading = false }
                .subscribeWith(view.buildSubscriber(true))
                .let { view.addDisposable(it) }
        }
    }

    /**
     * Uses an empty cursor.
     */
    override fun reqData(scrollPos: Int, isIncrease: Boolean) {
        reqData(cursor = "", scrollPos = scrollPos, isIncrease = isIncrease)
    }

    /**
     * The response is not inspected here; the view's default subscriber is used.
     */
    override fun reqLike(item: BoardItemVO) {
        if (isLoading) return
        isLoading = true

        view?.let { view ->
            ApiService.build().create(BoardApi::class.java)
                    .reqLike(BoardPostLikeVO(item.id ?: 0))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext {
                    }
                    .doFinally { isLoading = false }
                    .subscribeWith(view.buildSubscriber())
                    .let { view.addDisposable(it) }
        }
    }

    override fun reqUnLike(item: BoardItemVO) {
        // A user id of 0 returns before the loading flag is set.
        if (Manager.User.getUserId() == 0L) return
        if (isLoading) return
        isLoading = true
        view?.let { view ->
            ApiService.build().create(BoardApi::class.java)
                    .delLike(item.id ?: 0)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext {
                    }
                    .doFinally { isLoading = false }
                    .subscribeWith(view.buildSubscriber())
                    .let { view.addDisposable(it) }
        }
    }

    /**
     * Uses the same request object as reqLike, built from the item id, with null taken as 0.
     */
    override fun reqArchive(item: BoardItemVO) {
        if (isLoading) return
        isLoading = true
        view?.let { view ->
            ApiService.build().create(BoardApi::class.java)
                    .reqArchive(BoardPostLikeVO(item.id ?: 0))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext {
                    }
                    .doFinally { isLoading = false }
                    .subscribeWith(view.buildSubscriber())
                    .let { view.addDisposable(it) }
        }
    }

    override fun reqUnArchive(item: BoardItemVO) {
        // As in reqUnLike, a user id of 0 stops the call before any state changes.
        if (Manager.User.getUserId() == 0L) return
        if (isLoading) return

        isLoading = true
        view?.let { view ->
            ApiService.build().create(BoardApi::class.java)
                    .delArchive(item.id ?: 0)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext {
                    }
                    .doFinally { isLoading = false }
                    .subscribeWith(view.buildSubscriber())
                    .let { view.addDisposable(it) }
        }
    }

    /**
     * The commentId argument is sent to delPost as the id to delete.
     */
    override fun reqDelete(commentId: Int, position: Int) {
        if (isLoading) return
        isLoading = true

        view?.let { view ->
            ApiService.build().create(BoardApi::class.java).delPost(commentId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    // Runs for every emitted response whatever its status_code, passing the stored
                    // categoryId.
                    view.resDelete(position, categoryId)
                }
                .doFinally { isLoading = false }
                .subscribeWith(view.buildSubscriber(true))
                .let { view.addDisposable(it) }
        }
    }

    override fun reqDeleteReply(commentId: Int, position: Int) {
        if (isLoading) return
        isLoading = true

        view?.let { view ->
            BoardTracking.postReplyDeleteClick()
            ApiService.build().create(BoardApi::class.java).delReply(commentId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    // Replies pass 0 instead of the stored categoryId.
                    view.resDelete(position, 0)
                }
                .doFinally { isLoading = false }
                .subscribeWith(view.buildSubscriber(true))
                .let { view.addDisposable(it) }
        }
    }
}
