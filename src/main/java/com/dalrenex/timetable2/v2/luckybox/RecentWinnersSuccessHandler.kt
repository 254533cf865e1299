/*
 * Handles a recent-winners response. On HTTP 200 with status code 1000, it appends any ranking
 * list to the presenter's list and refreshes the view. Other HTTP codes and other status codes
 * show a network-error toast.
 */
package com.dalrenex.timetable2.v2.luckybox

import com.dalrenex.timetable2.v2.luckybox.model.RankingDataModelVO
import retrofit2.Response

// Response<RankingDataModelVO>를 인자로 받는 Function1
class RecentWinnersSuccessHandler(private val view: LuckyboxFragContract.View, private val presenter: LuckyboxFragPresenter): Function1<Response<RankingDataModelVO>, Unit> {
    override fun invoke(response: Response<RankingDataModelVO>) {
        if(response.code() == 200) {
            // A 200 response with a null body does nothing: no toast and no refresh.
            response.body()?.let {
                if(it.statusCode == null || it.statusCode != 1000) {
                    view.showNetworkErrorToast()
                } else {
                    it.data?.rankingList?.let {
                        // Appending rather than replacing makes each response accumulate onto the
                        // earlier ones.
                        presenter.recentWinnersList.addAll(it)
                    }
                    view.refreshRecentWinnersList(presenter.recentWinnersList)
                }
            }
        } else {
            view.showNetworkErrorToast()
        }
    }
}
