/*
 * Loads a board post with its replies, writes and deletes replies and comments, blocks a user and
 * checks whether reporting is allowed. Each request goes through BoardApi on the IO scheduler and
 * delivers results on the Android main thread to the attached view, which also receives the
 * disposable. Requests run only while a view is attached. isLoading is shared by loading,
 * deleting, blocking and report checks, so any one of them in flight makes the others return
 * early, while isWriteLoading gates writing on its own. postId must be set before loading or
 * writing, and categoryId is filled from a successful load.
 */
package com.dalrenex.timetable2.v2.main.board.reply

import android.annotation.SuppressLint
import com.dalrenex.timetable2.network.ApiService
import com.dalrenex.timetable2.network.BoardApi
import com.dalrenex.timetable2.v2.main.board.BoardTracking
import com.dalrenex.timetable2.v2.main.board.BoardUGCContract
import com.dalrenex.timetable2.v2.model.BoardItemUserVO
import com.dalrenex.timetable2.v2.model.BoardItemVO
import com.dalrenex.timetable2.v2.model.ReqBlockUserVO
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.net.URLEncoder
import java.text.SimpleDateFormat
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

@SuppressLint("CheckResult")
class BoardReplyListPresenter : BoardReplyListContract.Presenter {

    /**
     * Set by takeView and cleared by dropView; each request captures the current value into a
     * local, so callbacks use the view that was attached when the request started.
     */
    var view: BoardReplyListContract.View? = null
    var isLoading = false
    var isWriteLoading = false
    var postId = 0
    var categoryId = 0

    override fun takeView(view: BoardReplyListContract.View) {
        this.view = view
    }

    override fun dropView() {
        view = null
    }

    /**
     * Delegates to the three-argument overload with an empty cursor and target reply id.
     */
    override fun reqData() {
        reqData("", "")
    }

    override fun reqData(targetReplyId: String) {
        reqData("", targetReplyId)
    }

    /**
     * The early return keeps a second load from starting while any isLoading-guarded request is
     * still running.
     */
    override fun reqData(cursor: String, targetReplyId: String) {
        if (isLoading) return
        isLoading = true

        view?.let { view ->
            val disposable = ApiService.build().create(BoardApi::class.java)
                .getPost(postId, cursor, 0, targetReplyId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError {
                    // This only shows the error; the subscriber built by the view still receives
                    // the same error afterwards.
                    view.showNetworkError()
                }
                .doOnNext {
                    when(it.status_code) {
                        1000 -> {
                            // categoryId changes only when post, category and id are all non-null;
                            // otherwise it keeps its previous value.
                            it.data.post?.category?.id?.let { categoryId ->
                                this.categoryId = categoryId
                            }
                            view.resData(it.data)
                        }
                        // Status codes not handled here reach the subscriber without any view
                        // callback from this block.
                        4004, 4005 -> {
                            view.showDeleteAndBlindCommentPopup()
                        }
                        4006 -> { // 카테고리 삭제,블라인드
                            view.showDeleteCategoryPopup()
                        }
                        4007 -> { // 열람 권한 없음
                            view.showPermissionLimitPopup()
                        }
                    }
                }.doFinally {
                    // doFinally runs on completion, error or disposal, so the guard is released on
                    // every outcome.
                    isLoading = false
                }.subscribeWith(view.buildSubscriber(true))
            view.addDisposable(disposable)
        }
    }

    override fun reqDeleteReply(commentId: Int, position: Int) {
        if (isLoading) return
        isLoading = true
        view?.let { view ->
            BoardTracking.postReplyDeleteClick()
            val disposable = ApiService.build().create(BoardApi::class.java)
                .delReply(commentId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    view.resDeleteReply(position, 0)
                }.doFinally {
                    isLoading = false
                }.subscribeWith(view.buildSubscriber(true))
            view.addDisposable(disposable)
        }
    }

    /**
     * image is a file path; when it is null no image part is sent.
     */
    override fun reqWriteReply(content: String, image: String?) {
        if (isWriteLoading) return
        isWriteLoading = true
        view?.let { view ->
            val imagePart = image?.let { image ->
                val file = File(image)
                // The whole file becomes the body of the image part.
                val reqFile = RequestBody.create("multipart/form-data".toMediaTypeOrNull(), file)
                // The file name is URL-encoded as UTF-8, so for example a space becomes "+".
                val body = MultipartBody.Part.createFormData("image", URLEncoder.encode(file.name, "utf-8"), reqFile)
                body
            }
            val textPart = content.toRequestBody("text/plain".toMediaTypeOrNull())
            // The post id travels as a text part, e.g. 42 becomes "42".
            val idPart = postId.toString().toRequestBody("text/plain".toMediaTypeOrNull())
            val disposable = ApiService.build().create(BoardApi::class.java)
                .reqWriteReply(imagePart, textPart, idPart)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError {
                    view.showWriteError()
                }
                .doOnNext {
                    // When data is null the view is first told with a null reply; the status
                    // dispatch below still runs.
                    it.data ?: view.resWriteReply(null)

                    val reply = it.data?.reply

                    // Label used when the response has no expiry.
                    var limitDate = "무기한"
                    it.data?.expired_at?.let {
                        // Parses and reformats expired_at with the same pattern, then appends "
                        // 까지"; a value that cannot be parsed throws here and ends the stream with
                        // an error sent to the subscriber.
                        limitDate = SimpleDateFormat("yyyy-MM-dd").let { target ->
                            target.format(SimpleDateFormat("yyyy-MM-dd").parse(it)) + " 까지"
                        }
                    }

                    var limitContent = ""
                    it.data?.reason?.let {
                        limitContent = it
                    }
                    
                    // Status 1000 passes the new reply on; 4002 and 4003 show the writing limit
                    // with its reason and date label.
                    when(it.status_code) {
                        1000 -> {
                            view.resWriteReply(reply)
                        }
                        4002, 4003 -> {
                            view.showWriteLimit(limitContent, limitDate)
                        }
                        4008 -> {
                            view.showForbiddenWordError()
                        }
                    }
                }.doFinally {
                    // Released separately from isLoading, so a write can run while a load or
                    // delete is in progress.
                    isWriteLoading = false
                }.subscribeWith(view.buildSubscriber(true))
            view.addDisposable(disposable)
        }
    }

    override fun reqDeleteComment(replyId: Int, commentId: Int) {
        if (isLoading) return
        isLoading = true
        view?.let { view ->
            BoardTracking.postCommentDeleteClick()
            val disposable = ApiService.build().create(BoardApi::class.java)
                .delComment(commentId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    view.resDeleteComment(replyId, commentId, 0)
                }.doFinally {
                    isLoading = false
                }.subscribeWith(view.buildSubscriber(true))
            view.addDisposable(disposable)
        }
    }

    /**
     * Blocks the item's user; it also needs the view's context, and it skips when a request is
     * running or the id is missing.
     */
    fun requestBlind(item: BoardItemUserVO) {
        val view = view ?: return
        view.context ?: return
        // A null id becomes 0, which the guard below treats as missing.
        val userId = item.id?:0
        if (isLoading || userId == 0L) return
        isLoading = true
        val disposable = ApiService.build().create(BoardApi::class.java)
            .requestBlockUser(ReqBlockUserVO(userId.toString()))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                when(it.status_code) {
                    1000 -> {
                        (view as BoardUGCContract.View).showBlindedSuccessful()
                    }
                    else -> {
                        // Any status other than 1000 is shown as a network error.
                        view.showNetworkError()
                    }
                }
            }.doFinally {
                isLoading = false
            }.subscribeWith(view.buildSubscriber(true))
        view.addDisposable(disposable)
    }

    override fun checkPossibleReport(item: BoardItemVO, reportType: String) {
        val view = view ?: return
        view.context ?: return
        // This local shadows the postId field; it is the id of the item being reported.
        val postId = item.id?:0
        if (isLoading || postId == 0) return
        isLoading = true
        // reportType picks the endpoint: "REPORT_TYPE_POST" uses the post check,
        // "REPORT_TYPE_COMMENT" uses the reply check, and any other string uses the comment check.
        val disposable = ApiService.build().create(BoardApi::class.java).let {
            when(reportType) {
                "REPORT_TYPE_POST" -> {
                    it.checkPossiblePostReport(postId)
                }
                "REPORT_TYPE_COMMENT" -> {
                    it.checkPossibleReplyReport(postId)
                }
                else -> {
                    it.checkPossibleCommentReport(postId)
                }
            }
        } .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                when(it.status_code) {
                    1000 -> {
                        // Only status 1000 lets the report go ahead; every other code shows the
                        // already-reported message.
                        view.clickReport(item, reportType)
                    }
                    else -> {
                        view.showAlreadyReport()
                    }
                }
            }.doFinally {
                isLoading = false
            }.subscribeWith(view.buildSubscriber(true))
        view.addDisposable(disposable)
    }


}
