/*
 * Declares the view and presenter pair for the today playground screen. The presenter asks for the
 * user's cash, checks lucky box ads, the lock screen and progress, and observes child events. The
 * view answers with progress state, toasts, dialogs, cash values and handlers for lucky box and
 * tab layout events.
 */
package com.dalrenex.timetable2.v2.todayplayground

import com.dalrenex.timetable2.v2.base.BasePresenter
import com.dalrenex.timetable2.v2.base.BaseView
import com.dalrenex.timetable2.v2.model.LuckyboxOpenedResultEvent
import com.dalrenex.timetable2.v2.model.TodayPlaygroundTabLayoutClickableEvent

interface TodayPlaygroundContract {

    interface View : BaseView {

        fun startLuckyBoxIntro()

        fun showInterstitialAdsNoFillPopupDialog()

        fun showProgress()

        fun dismissProgress()

        fun isShowingProgress(): Boolean

        fun showToastMessage(msg: String)

        /**
         * Receives a block as a parameter. Whether and when the block runs is left to the
         * implementing view.
         */
        fun showNeedToStartLockScreenDialog(block: () -> Unit)

        fun refreshUserCashPoint(userCash: Int)

        fun resMyCash(cash: Int)

        fun showNetworkErrorToast()

        fun getAdsTransactionResponseStatus(): Int

        fun operateAboutLuckyboxOpenedResultEvent(
            resultEvent: LuckyboxOpenedResultEvent
        )

        fun operateTodayPlaygroundTabLayoutClickableEvent(
            clickableEvent: TodayPlaygroundTabLayoutClickableEvent
        )
    }

    /**
     * Bound through BasePresenter to this contract's View, so an implementation works with that
     * view type.
     */
    interface Presenter : BasePresenter<View> {

        fun reqMyCash()

        fun checkShouldWatchLuckyBoxAds()

        fun checkProgressAndDismiss()

        fun getRedLuckyboxCount(): Int

        fun checkLockScreenTurnedOn()

        fun observeChildrenEvents()
    }
}
