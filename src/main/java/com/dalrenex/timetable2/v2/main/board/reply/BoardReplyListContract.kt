/*
 * Declares the MVP contract for a reply list screen. The presenter loads replies with no
 * arguments, by target reply id, or by cursor plus target id, and it deletes or writes replies.
 * The view receives the data, the deletion results and the write result, whose replyId defaults to
 * -1.
 */
package com.dalrenex.timetable2.v2.main.board.reply

import com.dalrenex.timetable2.v2.main.board.BoardUGCContract
import com.dalrenex.timetable2.v2.model.ResPostVO

interface BoardReplyListContract {
    interface View : BoardUGCContract.View {
        fun resData(res: ResPostVO)

        fun resDeleteComment(replyId: Int, replyCommentId: Int, categoryId: Int)

        fun resDeleteReply(position: Int, categoryId: Int)

        fun resWriteReply(replyId: Int? = -1)
    }

    interface Presenter : BoardUGCContract.Presenter<View> {
        fun reqData()

        fun reqData(targetReplyId: String)

        fun reqData(cursor: String, targetReplyId: String)

        fun reqDeleteComment(replyId: Int, commentId: Int)

        fun reqDeleteReply(commentId: Int, position: Int)

        fun reqWriteReply(content: String, image: String?)
    }
}
