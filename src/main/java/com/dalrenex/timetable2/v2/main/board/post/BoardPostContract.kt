/*
 * Declares the MVP contract for a board post screen, where the presenter requests post data,
 * archives or likes items, and deletes comments or replies. The view gets each response with a
 * scroll position, or the list position and category of a deleted item.
 */
package com.dalrenex.timetable2.v2.main.board.post

import com.dalrenex.timetable2.v2.main.board.BoardUGCContract
import com.dalrenex.timetable2.v2.model.BoardItemVO
import com.dalrenex.timetable2.v2.model.ResPostVO

interface BoardPostContract {

    interface View : BoardUGCContract.View {
        fun resData(res: ResPostVO, scrollPos: Int)

        fun resDelete(position: Int, categoryId: Int)
    }

    interface Presenter : BoardUGCContract.Presenter<View> {
        fun reqData(scrollPos: Int, isIncrease: Boolean = false)

        fun reqData(cursor: String, scrollPos: Int, isIncrease: Boolean = false)

        fun reqArchive(item: BoardItemVO)

        fun reqUnArchive(item: BoardItemVO)

        fun reqLike(item: BoardItemVO)

        fun reqUnLike(item: BoardItemVO)

        fun reqDelete(commentId: Int, position: Int)

        fun reqDeleteReply(commentId: Int, position: Int)
    }
}
