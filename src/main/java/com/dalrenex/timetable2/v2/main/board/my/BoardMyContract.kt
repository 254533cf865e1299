/*
 * Defines the presenter/view pair for the user's replies, posts and archive. Each list has a count
 * request and a cursor-based page request. The presenter answers through the matching res method,
 * and isMore carries whether the page is the first one or a further one.
 */
package com.dalrenex.timetable2.v2.main.board.my

import com.dalrenex.timetable2.v2.base.BasePresenter
import com.dalrenex.timetable2.v2.base.BaseView
import com.dalrenex.timetable2.v2.model.MyArchiveVO
import com.dalrenex.timetable2.v2.model.MyPostVO
import com.dalrenex.timetable2.v2.model.MyReplyVO

interface BoardMyContract {
    interface View : BaseView {
        fun resMyReplyCount(count: Int)

        fun resMyReply(result: MyReplyVO, isMore: Boolean = false)

        fun resMyPostCount(count: Int)

        fun resMyPost(result: MyPostVO, isMore: Boolean = false)

        fun resMyArchiveCount(count: Int)

        fun resMyArchive(result: MyArchiveVO, isMore: Boolean = false)
    }

    interface Presenter : BasePresenter<View> {
        fun reqMyReplyCount()

        /**
         * isMore defaults to false, as it does on the view's resMyReply, so a first-page request
         * can leave it out.
         */
        fun reqMyReply(cursor: String, isMore: Boolean = false)

        fun reqMyPostCount()

        fun reqMyPost(cursor: String, isMore: Boolean = false)

        fun reqMyArchiveCount()

        fun reqMyArchive(cursor: String, isMore: Boolean = false)
    }
}
