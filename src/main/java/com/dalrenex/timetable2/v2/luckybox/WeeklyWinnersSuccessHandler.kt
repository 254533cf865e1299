/*
 * Handles a weekly-winners response, hiding the progress indicator first on every path. On HTTP
 * 200 with status code 1000, it appends the rankings to the presenter's weekly list and refreshes
 * the list; other codes show a toast.
 */
package com.dalrenex.timetable2.v2.luckybox

import com.dalrenex.timetable2.v2.luckybox.model.RankingDataModelVO
import retrofit2.Response

class WeeklyWinnersSuccessHandler(private val view: LuckyboxFragContract.View, private val presenter: LuckyboxFragPresenter): Function1<Response<RankingDataModelVO>, Unit> {
    override fun invoke(response: Response<RankingDataModelVO>) {
        view.dismissWinnersListProgress()
        if(response.code() == 200) {
            // A 200 response with a null body shows no toast and no refresh.
            response.body()?.let {
                if(it.statusCode == null || it.statusCode != 1000) {
                    view.showNetworkErrorToast()
                } else {
                    it.data?.rankingList?.let {
                        presenter.weeklyWinnersList.addAll(it)
                    }
                    // The refresh goes through the presenter's nullable view reference, not the
                    // constructor's view, so it is skipped when that reference is null.
                    presenter.luckyboxFragContractView?.refreshWinnersListView(presenter.weeklyWinnersList)
                }
            }
        } else {
            view.showNetworkErrorToast()
        }
    }
}
