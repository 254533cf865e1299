package com.dalrenex.timetable2.v2.luckybox

import android.app.Activity
import androidx.fragment.app.Fragment
import com.dalrenex.timetable2.v2.base.BasePresenter
import com.dalrenex.timetable2.v2.base.BaseView
import com.dalrenex.timetable2.v2.luckybox.model.Cash
import com.dalrenex.timetable2.v2.luckybox.model.Luckybox
import com.dalrenex.timetable2.v2.luckybox.model.MyRankingVO
import com.dalrenex.timetable2.v2.luckybox.model.RankingVO

/**
 * Abstraction to make loosely coupled Presenter and View
 */

interface LuckyboxFragContract {

    /**
     * Contract the presenter uses to drive the luckybox screen; the presenter reaches Android
     * types only through the Fragment and Activity this view hands out.
     */
    interface View: BaseView {
        fun getFragment(): Fragment

        /**
         * Nullable, so every caller must handle the case where no Activity is available before
         * using it.
         */
        fun getFragmentActivity(): Activity?

        fun doAfterShareLuckyboxOpenedResult()

        /**
         * Scroll luckybox list to center
         *
         * @param turnOfBox    index of box turn
         */
        fun scrollLuckyboxListToPosition(turnOfBox: Int)
        /**
         * Let adapter know that red luckybox turn is updated.
         */
        fun initRedLuckyBoxState()

        /**
         * Play opened lucky box
         */
        fun playLuckyboxOpenedAnimation(winningCashPoint: Int)
        /**
         * Show result of opened luckybox.
         */
        fun showOpenedLuckyboxResult()

        /**
         * Show weekend ranker gift box to user
         */
        fun showLuckyboxResultDialog(cash: Int? = null, box: Int? = null)

        /**
         * The box type and the cash amount come in together, so the view opens a box already
         * knowing its winning amount.
         */
        fun openLuckybox(boxType: Int, winningCashPoint: Int)

        fun clickLuckyboxInRecyclerView(position: Int)

        fun showReviewToPlayStoreDialog()

        fun showTodayReleaseCashPointDialog()

        /**
         * Show popup announcing that there's no box opened
         */
        fun showLuckyboxEmptyPopupDialog()

        fun showAdsSkippedDialog()
        /**
         * Show popup announcing that multiple signed
         */
        fun showMultipleSignedInPopupDialog()

        fun showCheckNetworkToOpenLuckyboxDialog()

        fun showCheckNetworkToGetLuckyboxPopupDialog()
        /**
         * Show network error toast
         */
        fun showNetworkErrorToast()

        /**
         * The block receives the Activity as an argument, so callers act on the one the dialog
         * supplies instead of holding their own.
         */
        fun showNeedToStartLockScreenDialog(block: (Activity) -> Unit)

        fun showLuckyboxGuide()
        /**
         * Show progress dialog which let user know that app is processing something
         */
        fun showLuckyboxProgress()
        /**
         * Dismiss progress dialog
         */
        fun dismissLuckyboxProgress()
        /**
         * Set luckybox recycler view position
         * @param isScrolled not purpose - false scrollable - true
         *
         */
        fun setLuckyboxListScrollable(isScrolled: Boolean)
        /**
         * Set luckybox view button background
         * @param activation false - inExchange / true - activation
         */
        fun setLuckyboxBtnBackground(activation: Boolean)
        /**
         * notify that user is now able to click share button
         * @param isAbleToClick
         */
        fun setAbleToClickShareBtn(isAbleToClick: Boolean)
        /**
         * Refresh ads box's view
         */
        fun refreshLuckyboxView()
        /**
         * Refresh today's winner list to user request
         * @param winnersList for check and compare if update need.
         */
        fun refreshWinnersListView(winnersList: List<RankingVO>)

        fun refreshRecentWinnersList(winnersList: List<RankingVO>)

        fun refreshMyLuckyboxRankingData(myRankingData: MyRankingVO?)
        /**
         * Show to user that app is getting winner list
         */
        fun showWinnersListProgress()
        /**
         * Let user know that app can work again
         */
        fun dismissWinnersListProgress()
    }

    /**
     * Bound to the View contract above through BasePresenter, so each presenter serves exactly one
     * luckybox view type.
     */
    interface Presenter: BasePresenter<View> {
        /**
         * Get current luckybox
         */
        fun getCurrentLuckybox(): Luckybox?
        /**
        * Get all luckybox's count in a form of map
        */
        fun getAllLuckyboxCount(): Map<Int, Int>
        /**
         * Count of opened ads turn
         */
        fun getOpenedPurpleBoxCount(): Int
        /**
         * Gets ads count using all luckybox's count
         */
        fun getAdsBoxCount(): Int
        /**
         * Sync luckybox's count with server
         */
        fun requestLuckyboxData()

        fun refreshEventState()
        /**
         * Get current luckybox event state
         */
        fun getCurrentLuckyboxEventState(): Int

        fun requestGetWeeklyWinnersList()

        fun getTodayReleaseCashPoint(): Int

        fun setCurrentWinnersListType(winnerListType: Int)

        fun getCurrentWinnersListType(): Int

        /**
         * Daily winners are paged, while weekly winners load in one call with no page.
         */
        fun requestGetDailyWinnersList(page: Int)

        fun getPurpleBoxMaxCount(): Int

        fun isRecentWinnersListEmpty(): Boolean

        fun isCurrentWinnersListEmpty(): Boolean

        /**
         * Takes the same page value as requestGetDailyWinnersList, so paging decisions stay in the
         * presenter.
         */
        fun isNeedToLoadMoreDailyWinnersList(page: Int): Boolean

        fun getCurrentLuckyboxTurn(): Int

        /**
         * Paired with getCurrentLuckyboxTurn; the view can both read and move the current turn.
         */
        fun setCurrentLuckyboxTurn(luckyboxTurn: Int)

        fun getCurrentLuckyboxCount(): Int

        fun getFreeBoxCount(): Int

        fun requestPostFreeLuckyboxAfterAds()

        fun clickLuckyboxBtn()

        fun setParentTabClickable(isClickable: Boolean)

        fun requestGetOpenedLuckyboxData(isOpened: Boolean)

        /**
         * Non-null, unlike getCurrentLuckybox, so the result screen can always read a Cash value.
         */
        fun getOpenedLuckyboxResultCashData(): Cash

        fun finishToOpenLuckyboxAnimation()
    }
}
