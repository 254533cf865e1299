/*
 * Declares a paired view and presenter interface, which GamblePresenter implements by calling the
 * view's callbacks once its network requests finish.
 */
package com.dalrenex.timetable2.v2.gamble

import com.dalrenex.timetable2.v2.base.BasePresenter
import com.dalrenex.timetable2.v2.base.BaseView
import com.dalrenex.timetable2.v2.model.AbuseExceptVO
import com.dalrenex.timetable2.v2.model.GambleFreeCashInfoVO

interface GambleContract {
    interface View : BaseView {
        fun initFreeGambleCashInfo(freeCashInfo: GambleFreeCashInfoVO)
        fun showProgress()
        fun dismissProgress()
        fun resAbuseList(res: AbuseExceptVO)
        /**
         * GamblePresenter calls this when the network is unavailable and when confirming a
         * finished ad fails.
         */
        fun showCheckNetworkToRequestGambleDialog()
    }

    interface Presenter : BasePresenter<View> {
        fun requestFreeGambleCashInfo(goodsId: Int)
        fun requestPostFreeGambleCountAfterAds(goodsId: Int)
        fun reqAbuseList()
        fun retryGamble(funAfterRequest: (cash: Int) -> Unit)
    }
}
