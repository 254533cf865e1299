/*
 * Paging scroll listener for the winners RecyclerView that asks the fragment's presenter for
 * further daily-winners pages and suppresses paging while offline. It reaches the presenter
 * through the fragment on every callback.
 */
package com.dalrenex.timetable2.v2.luckybox

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.dalrenex.timetable2.v2.lockscreen.utils.LockScreen
import com.dalrenex.timetable2.v2.utils.EndlessRecyclerViewScrollListener

class EndlessWinnersScrollListener(
    manager: LinearLayoutManager,
    private val fragment: LuckyboxFragment
): EndlessRecyclerViewScrollListener(manager) {
    override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView?) {
        // The presenter decides from the page number whether a request is made at all.
        if(fragment.presenter.isNeedToLoadMoreDailyWinnersList(page)) {
            fragment.presenter.requestGetDailyWinnersList(page)
        }
    }

    override fun onScrolled(view: RecyclerView, dx: Int, dy: Int) {
        if(!LockScreen.isNetworkAvailable()) {
            // Only list type 0, the daily list according to the comment below, is blocked offline;
            // other types continue to super.onScrolled.
            if(fragment.presenter.currentWinnersListType == 0) {
                // 지금이 일일 당첨자 리스트 보여주는 상황인데 네트워크 불안정하니까 에러띄워주기
                fragment.showNetworkErrorToast()
                // The early return skips super.onScrolled, so the base class's paging check does
                // not run for this scroll.
                return
            }
        }
        super.onScrolled(view, dx, dy)
    }
}
