/*
 * Connects the cash screen's presenter and view. The presenter starts requests and checks. The
 * view shows or hides progress and takes the results through its res-prefixed callbacks and
 * startLuckyBox.
 */
package com.dalrenex.timetable2.v2.mycash

import com.dalrenex.timetable2.v2.base.BasePresenter
import com.dalrenex.timetable2.v2.base.BaseView
import com.dalrenex.timetable2.v2.model.CashInfoListResultVO
import com.dalrenex.timetable2.v2.model.PointUsage

interface MyCashContract {
    interface Presenter : BasePresenter<View> {
        fun reqMyCash()
        fun reqPointUsage()
        fun checkProgressAndDismiss()
        fun checkShouldWatchLuckyBoxAds()
    }

    interface View : BaseView {
        fun isShowingProgress(): Boolean
        fun showProgress()
        fun dismissProgress()
        fun resTotalCash(cash: Int)
        fun resMyCash(cash: Int)
        /**
         * Takes the entries already split by their plus flag, with earned entries first and
         * consumed entries second.
         */
        fun resUsage(earnItems: List<PointUsage>, consumeItems: List<PointUsage>)
        fun resPointUsage(res: CashInfoListResultVO)
        fun startLuckyBox(shouldWatchAds: Boolean)
    }
}
