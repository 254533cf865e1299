/*
 * Defines the view and presenter pair for a comment's reply screen: the view's res and set
 * callbacks receive the outcomes of the presenter's req and put calls, and both extend the shared
 * board contracts.
 */
package com.dalrenex.timetable2.v2.main.board.comment

import com.dalrenex.timetable2.v2.main.board.BoardUGCContract
import com.dalrenex.timetable2.v2.model.MentionUserVO
import com.dalrenex.timetable2.v2.model.ResReplyCommentVO

interface BoardCommentContract {

    interface View : BoardUGCContract.View {
        /**
         * Called without an argument, commentId is -1.
         */
        fun resWriteComment(commentId: Int? = -1)
        fun resData(res: ResReplyCommentVO)
        fun resDelete(position: Int, categoryId: Int)
        fun setMentionedVisible(mentionedUser: MentionUserVO?)
    }

    interface Presenter : BoardUGCContract.Presenter<View> {
        fun reqWriteComment(content: String, image: String?)
        fun reqData()
        fun reqData(cursor: String)
        fun reqDeleteReply(commentId: Int, position: Int)
        fun reqDeleteComment(commentId: Int, position: Int)
        fun putMentionedUser(userVO: MentionUserVO?)
    }
}
