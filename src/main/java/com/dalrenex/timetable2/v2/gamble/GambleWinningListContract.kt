/*
 * Declares a view and presenter pair: the presenter checks a GambleWinningVO, and the view has
 * callbacks to move to a good by id or to show a not-enough-cash dialog.
 */
package com.dalrenex.timetable2.v2.gamble

import com.dalrenex.timetable2.v2.base.BasePresenter
import com.dalrenex.timetable2.v2.base.BaseView
import com.dalrenex.timetable2.v2.model.GambleWinningVO

interface GambleWinningListContract {
    interface View : BaseView {
        fun moveGoodsGamble(goodId: Int)
        fun showNotEnoughCashDialog()
    }

    interface Presenter : BasePresenter<GambleWinningListContract.View> {
        fun checkPossbleGamble(goodsInfo: GambleWinningVO)

    }
}
