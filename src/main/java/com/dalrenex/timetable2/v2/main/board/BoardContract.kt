/*
 * Defines the contract between the board screen and its presenter. The presenter loads categories
 * and per-category pages of posts and handles likes. The view receives results, write limits,
 * report notices and network errors through its callbacks.
 */
package com.dalrenex.timetable2.v2.main.board

import com.dalrenex.timetable2.v2.base.BasePresenter
import com.dalrenex.timetable2.v2.base.BaseView
import com.dalrenex.timetable2.v2.model.BoardItemVO
import com.dalrenex.timetable2.v2.model.BoardVO
import com.dalrenex.timetable2.v2.model.ResBoardCategoriesItemVO

interface BoardContract {
    interface View : BaseView {
        /**
         * Default arguments declared in an interface apply to every implementation, so callers may
         * omit isMore here and isUseLoading and isMore on reqBoardForCategory.
         */
        fun resBoard(res: BoardVO, realPosition: Int, isMore: Boolean = false)
        fun resCategories(categories: ArrayList<ResBoardCategoriesItemVO>)

        fun moveTab(position: Int)
        fun setTitle(title: String)
        fun clickWrite()

        fun showWriteLimit(reason: String, period: String)
        fun showAlreadyReport()
        fun showNetworkError()
    }

    interface Presenter : BasePresenter<View> {
        fun reqCategories()
        /**
         * An empty cursor asks for the first page; a later cursor asks for the page after it.
         */
        fun reqBoardForCategory(viewPosition: Int, cursor: String, isUseLoading: Boolean = true, isMore: Boolean = false)

        fun refreshBaseAndCategory(category: Int)
        fun getCategory(): List<ResBoardCategoriesItemVO>

        fun reqLike(item: BoardItemVO)
        fun reqUnLike(item: BoardItemVO)
        fun getCategoryMenuBack(position: Int): String
    }
}
