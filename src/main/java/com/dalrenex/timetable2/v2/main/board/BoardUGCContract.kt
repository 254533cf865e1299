/*
 * Defines the view and presenter roles for board posts and comments. The Presenter's
 * checkPossibleReport receives an item and a report type, and the View exposes the popups and
 * errors a presenter can trigger, including clickReport with the same pair.
 */
package com.dalrenex.timetable2.v2.main.board

import com.dalrenex.timetable2.v2.base.BasePresenter
import com.dalrenex.timetable2.v2.base.BaseView
import com.dalrenex.timetable2.v2.model.BoardItemVO

interface BoardUGCContract {
    interface View : BaseView {
        /* 신고 팝업을 띄운다. */
        fun clickReport(item: BoardItemVO, reportType: String)
        fun showAlreadyReport()
        fun showPermissionLimitPopup()
        /* 글쓰기 제한 사유와 기간을 보여준다. */
        fun showWriteLimit(reason: String, period: String)
        fun showForbiddenWordError()
        fun showDeleteAndBlindCommentPopup()
        fun showDeleteCategoryPopup()
        /**
         * Callers may omit isComment, which then defaults to null; overriding implementations
         * inherit this default and cannot declare their own.
         */
        fun showBlindedSuccessful(isComment: Boolean? = null)
        fun showWriteError()
        fun showNetworkError()
    }

    interface Presenter<T> : BasePresenter<T> {
        /* 게시글(댓글)을 신고할 때 신고할 수 있는 조건인지 확인한다. */
        fun checkPossibleReport(item: BoardItemVO, reportType: String)
    }
}
