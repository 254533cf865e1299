/*
 * Sends a report about a board post, comment or comment reply and passes the server's status code
 * back to the attached view. The view is attached with takeView, and the target item and report
 * kind are set first. reqReport then builds the matching request, runs it on an IO thread,
 * delivers results on the main thread and hands the subscription to the view.
 */
package com.dalrenex.timetable2.v2.main.board.report

import com.dalrenex.timetable2.network.ApiService
import com.dalrenex.timetable2.network.BoardApi
import com.dalrenex.timetable2.v2.model.BoardItemVO
import com.dalrenex.timetable2.v2.model.ReqCommentReplyReportVO
import com.dalrenex.timetable2.v2.model.ReqPostReportVO
import com.dalrenex.timetable2.v2.model.ReqReplyReportVO

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class BoardReportPresenter : BoardReportContract.Presetner {

    private var view: BoardReportContract.View? = null
    private var item: BoardItemVO? = null
    /**
     * Defaults to post reports; any value other than the post or comment strings falls through to
     * the comment-reply request.
     */
    private var reportType = "REPORT_TYPE_POST"
    private var isLoading = false

    override fun takeView(view: BoardReportContract.View) {
        this.view = view
    }

    override fun dropView() {
        this.view = null
    }

    override fun setItem(item: BoardItemVO) {
        this.item = item
    }

    override fun setReportType(reportType: String) {
        this.reportType = reportType
    }

    fun getReportType(): String = this.reportType

    override fun reqReport(type: Int, content: String) {
        // Calls are ignored while a report is in flight; doFinally clears the flag.
        if (isLoading) return
        isLoading = true

        view?.also { view ->
            val item = this.item ?: return
            // type 7 is sent without a reason code
            val reportType = if (type == 7) null else type
            // A null item id is sent as 0 in every request shape.
            val api = ApiService.build().create(BoardApi::class.java)

            (when (this.reportType) {
                "REPORT_TYPE_POST" -> api.reqReport(ReqPostReportVO(reportType, item.id ?: 0, content))
                "REPORT_TYPE_COMMENT" -> api.reqReplyReport(ReqReplyReportVO(reportType, item.id ?: 0, content))
                else -> api.reqCommentReport(ReqCommentReplyReportVO(reportType, item.id ?: 0, content))
            }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext { res ->
                        view.resReport(res.status_code)
                    }
                    .doFinally {
                        // Runs on completion, error or disposal, so the next reqReport can
                        // proceed.
                        this.isLoading = false
                    }
                    .subscribeWith(view.buildSubscriber(true))
                    .also {
                        view.addDisposable(it)
                    }
        }
    }
}
