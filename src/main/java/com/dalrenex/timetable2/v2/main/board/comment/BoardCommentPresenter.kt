/*
 * Drives a reply thread under one comment. The view attaches with takeView, the caller sets
 * postId, replyId and the other fields, then calls reqData to load, reqWriteComment to post, and
 * the delete, report and block methods for actions. Each request builds a BoardApi from
 * ApiService, runs on the io scheduler, and is observed on the main thread, where the status code
 * decides which view method is called. Every request except writing shares the isLoading flag, so
 * while one is in flight the others return at once; writes use isWriteLoading instead. Each flag
 * is cleared in doFinally, and each subscription is handed to view.addDisposable.
 */
package com.dalrenex.timetable2.v2.main.board.comment

import com.dalrenex.timetable2.network.ApiService
import com.dalrenex.timetable2.network.BoardApi
import com.dalrenex.timetable2.v2.main.board.BoardTracking
import com.dalrenex.timetable2.v2.model.BoardItemUserVO
import com.dalrenex.timetable2.v2.model.BoardItemVO
import com.dalrenex.timetable2.v2.model.MentionUserVO
import com.dalrenex.timetable2.v2.model.ReqBlockUserVO

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.io.File
import java.net.URLEncoder
import java.text.SimpleDateFormat

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody

class BoardCommentPresenter : BoardCommentContract.Presenter {

    /**
     * 데이터
     */
    var postId: Int = -1 // 게시글 id
    /**
     * Identifies the thread: it is sent when loading the thread and as a text part when writing.
     */
    var replyId: Int = -1 // 답글 id
    /**
     * Overwritten by reqData with the loaded post's category id when the response carries one;
     * otherwise it keeps its previous value.
     */
    var categoryId: Int = 0 // 게시판 카테고리 아이디
    /**
     * Set through putMentionedUser; when non-null, its id is sent as the mention part of the next
     * write.
     */
    var mentionedUser: MentionUserVO? = null
    /**
     * Passed unchanged to getReplyComments on every load, along with the cursor.
     */
    var targetCommentId: String = ""
    /**
     * 뷰
     */
    var view: BoardCommentContract.View? = null

    /**
     * Shared guard for loading, deleting, reporting and blocking: while it is true, each of those
     * methods returns without sending anything.
     */
    var isLoading = false
    /**
     * Separate guard for reqWriteComment, so a write can run while a load or delete is in flight.
     */
    var isWriteLoading = false

    override fun takeView(view: BoardCommentContract.View) {
        this.view = view
    }

    override fun dropView() {
        view = null
    }

    /**
     * 신고 가능한 대상인지 체크
     */
    override fun checkPossibleReport(item: BoardItemVO, reportType: String) {
        // Local copy so the callbacks keep this view even if dropView clears the field before the
        // response arrives.
        val view = view
        if (view == null || view.getContext() == null) return

        // A null id becomes 0 and so stops the check below.
        val reportTargetId = item.id ?: 0
        if (isLoading || reportTargetId == 0) return

        isLoading = true
        val api = ApiService.build().create(BoardApi::class.java)

        // Picks the check endpoint by report type; any type other than the two listed strings goes
        // to checkPossibleCommentReport.
        val getMonitoringResults = when (reportType) {
            "REPORT_TYPE_POST" -> api.checkPossiblePostReport(reportTargetId)
            "REPORT_TYPE_COMMENT" -> api.checkPossibleReplyReport(reportTargetId)
            else -> api.checkPossibleCommentReport(reportTargetId)
        }

        val disposable = getMonitoringResults
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { response ->
                when (response.status_code) {
                    // Status 1000 forwards the same item and type to clickReport; any other status
                    // calls showAlreadyReport.
                    1000 -> view.clickReport(item, reportType)
                    else -> view.showAlreadyReport()
                }
            }
            .doFinally { isLoading = false }
            .subscribeWith(view.buildSubscriber(true))
        view.addDisposable(disposable)
    }

    fun requestBlind(item: BoardItemUserVO, isComment: Boolean) {
        val view = view
        if (view == null || view.getContext() == null) return

        val id = item.id
        // An id of 0 sends nothing; otherwise the id is sent as its decimal string, e.g. 57
        // becomes "57".
        if (isLoading || id == 0L) return
        isLoading = true

        val disposable = ApiService.build().create(BoardApi::class.java)
            .requestBlockUser(ReqBlockUserVO(id.toString()))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { response ->
                when (response.status_code) {
                    // Only status 1000 reports a successful block, passing isComment through;
                    // every other status is shown as a network error.
                    1000 -> view.showBlindedSuccessful(isComment)
                    else -> view.showNetworkError()
                }
            }
            .doFinally { isLoading = false }
            .subscribeWith(view.buildSubscriber(true))
        view.addDisposable(disposable)
    }

    /**
     * 대댓글 작성
     */
    override fun reqWriteComment(content: String, image: String?) {
        if (isWriteLoading) return
        isWriteLoading = true

        // Without a view, nothing is sent.
        view?.let { view ->
            val imagePart: MultipartBody.Part? = if (image != null) {
                // image is a file path; the file goes out as the "image" part with its name
                // URL-encoded in UTF-8, so a space in the name is sent as +.
                val file = File(image)
                val requestFile: RequestBody = RequestBody.create("multipart/form-data".toMediaTypeOrNull(), file)
                MultipartBody.Part.createFormData("image", URLEncoder.encode(file.name, "utf-8"), requestFile)
            } else null

            val descriptionContent = RequestBody.create("text/plain".toMediaTypeOrNull(), content)
            // Ids are sent as decimal text, so an unset postId or replyId goes out as "-1".
            val postId = RequestBody.create("text/plain".toMediaTypeOrNull(), this.postId.toString())
            val replyId = RequestBody.create("text/plain".toMediaTypeOrNull(), this.replyId.toString())
            var mentionedId: RequestBody? = null
            mentionedUser?.let {
                // A mentioned user with id 42 adds a part "42"; with no mention, null is passed
                // for this part.
                mentionedId = RequestBody.create("text/plain".toMediaTypeOrNull(), it.id.toString())
            }

            val disposable = ApiService.build().create(BoardApi::class.java)
                .createComment(imagePart, postId, replyId, mentionedId, descriptionContent)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError { view.showWriteError() }
                .doOnNext {
                    if (it == null) return@doOnNext
                    // Ends as -1 when the response has no data, otherwise as the comment field of
                    // the data, which is what resWriteComment receives.
                    var commentId: Int? = null
                    // Kept as the limit text when the response has no expired_at; otherwise
                    // replaced by the formatted date plus a suffix.
                    var reason = "무기한"
                    var reasonDesc = ""
                    // Without data no id came back: -1, which the view takes as no comment to
                    // scroll to; only a 1000 status below reports the write as done.
                    if (it.data == null) commentId = -1

                    it.data?.let { comment ->
                        comment.expired_at?.let { res ->
                            val format = SimpleDateFormat("yyyy-MM-dd")
                            // parse reads only the leading yyyy-MM-dd of expired_at, so a value
                            // with a time after the date is shown as the date alone.
                            reason = format.format(SimpleDateFormat("yyyy-MM-dd").parse(res)) + " 까지"
                        }
                        comment.reason?.let { res -> reasonDesc = res }
                        commentId = comment.comment
                    }
                    // Statuses 4002 and 4003 show the same limit message built from reasonDesc and
                    // reason; any status not listed here calls nothing on the view.
                    when (it.status_code) {
                        1000 -> view.resWriteComment(commentId)
                        4002 -> view.showWriteLimit(reasonDesc, reason)
                        4003 -> view.showWriteLimit(reasonDesc, reason)
                        4008 -> view.showForbiddenWordError()
                    }
                }.doFinally { isWriteLoading = false }
                .subscribeWith(view.buildSubscriber(true))
            view.addDisposable(disposable)
        }
    }

    override fun reqData() {
        reqData("")
    }

    /**
     * The no-argument reqData delegates here, so both overloads share the isLoading guard and the
     * same request.
     */
    override fun reqData(cursor: String) {
        if (isLoading) return
        isLoading = true

        view?.let { view ->
            val disposable = ApiService.build().create(BoardApi::class.java)
                .getReplyComments(replyId, cursor, targetCommentId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError { view.showNetworkError() }
                .doOnNext {
                    when (it.status_code) {
                        1000 -> {
                            // The inner it is the category id, not the response; the field is
                            // updated before resData, so the view already sees the new value
                            // during that call.
                            it.data.post?.category?.id?.let { categoryId = it }
                            view.resData(it.data)
                        }
                        4007 -> view.showPermissionLimitPopup()
                        4006 -> view.showDeleteCategoryPopup()
                        // 4004 and 4005 show the same popup; any status not listed calls nothing
                        // on the view.
                        4004, 4005 -> view.showDeleteAndBlindCommentPopup()
                    }
                }
                .doFinally { isLoading = false }
                .subscribeWith(view.buildSubscriber(true))
            view.addDisposable(disposable)
        }
    }

    /**
     * 답글에 있는 대댓글 삭제
     */
    override fun reqDeleteReply(commentId: Int, position: Int) {
        if (isLoading) return
        isLoading = true

        view?.let { view ->
            BoardTracking.postReplyDeleteClick()
            val disposable = ApiService.build().create(BoardApi::class.java)
                .delReply(commentId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { view.resDelete(position,0) }
                .doFinally { isLoading = false }
                .subscribeWith(view.buildSubscriber(true))
            view.addDisposable(disposable)
        }
    }

    /**
     * 게시글에 있는 답글 삭제
     */
    override fun reqDeleteComment(commentId: Int, position: Int) {
        if (isLoading) return
        isLoading = true

        view?.let { view ->
            BoardTracking.postCommentDeleteClick()
            val disposable = ApiService.build().create(BoardApi::class.java)
                .delComment(commentId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { view.resDelete(position,0) }
                .doFinally { isLoading = false }
                .subscribeWith(view.buildSubscriber(true))
            view.addDisposable(disposable)
        }
    }

    /**
     * Passing null clears the mention, so the next write sends no mention part; the view is told
     * in either case.
     */
    override fun putMentionedUser(userVO: MentionUserVO?) {
        mentionedUser = userVO
        view?.setMentionedVisible(mentionedUser)
    }
}
