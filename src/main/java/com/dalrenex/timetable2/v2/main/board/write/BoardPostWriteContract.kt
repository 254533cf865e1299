/*
 * Defines how the post-writing screen and its presenter talk. The presenter loads categories and
 * creates or edits posts. The view shows categories, write errors, limits and the resulting id.
 */
package com.dalrenex.timetable2.v2.main.board.write

import com.dalrenex.timetable2.v2.base.BasePresenter
import com.dalrenex.timetable2.v2.base.BaseView
import com.dalrenex.timetable2.v2.model.ResBoardCategoriesItemVO
import com.dalrenex.timetable2.v2.model.ResBoardImageVO

import java.util.ArrayList

interface BoardPostWriteContract {

    interface View : BaseView {
        fun showCategory(menus: ArrayList<ResBoardCategoriesItemVO>)
        /**
         * Both arguments default to null, so callers may pass only the message that applies.
         */
        fun showWriteError(title: String? = null, content: String? = null)
        fun showForbiddenWordError()
        fun showWriteLimit(reason: String, period: String)
        fun resPostComment(id: Int)
    }

    interface Presenter : BasePresenter<View> {
        fun reqCategories()
        fun createPost(category: Int, title: String, content: String, imageItems: ArrayList<ResBoardImageVO>)
        /**
         * Takes the same fields as createPost plus the id of the post being edited.
         */
        fun updatePost(postId: Int, category: Int, title: String, content: String, imageItems: ArrayList<ResBoardImageVO>)
    }
}
