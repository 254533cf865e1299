package com.dalrenex.timetable2.v2.luckybox

import com.dalrenex.timetable2.v2.luckybox.model.RankingDataModelVO
import retrofit2.Response

/**
 * Handles one page of the daily winners list; page 1 replaces the list, later pages append to it.
 */
internal class DailyWinnersListResponseHandler(
    private val view: LuckyboxFragContract.View,
    private val presenter: LuckyboxFragPresenter,
    private val page: Int
) : (Response<RankingDataModelVO>) -> Unit {

    override fun invoke(response: Response<RankingDataModelVO>) {

        // 응답을 받았으므로 loading indicator 중지
        view.dismissWinnersListProgress()

        // Only HTTP 200 with statusCode 1000 changes state. A 200 with a null body does nothing
        // beyond dismissing the progress.
        if (response.code() == 200) {
            response.body()?.let { responseBody ->
                if (responseBody.statusCode == null || responseBody.statusCode != 1000) {
                    // 네트워크 오류 발생 시 토스트 띄우기, 당첨자 리스트 새로고침은 필요 없음
                    view.showNetworkErrorToast()
                } else {
                    responseBody.data?.let { rankingDataModel ->

                        // ranking list에 뿌릴 데이터의 개수가 변경되었을 수 있으므로 해당 변수 초기화
                        rankingDataModel.count?.let {
                            // A missing count keeps the previous maximum.
                            presenter.dailyWinnersListMaxCount = it
                        }

                        // my ranking data 초기화
                        if (presenter.myRankingData == null) {
                            // myRankingData is filled only while it is still null, so later pages
                            // never overwrite a rank set earlier, e.g. by opening a box.
                            rankingDataModel.myRank?.let {
                                presenter.myRankingData = it
                            }
                        }

                        // my ranking 관련 view 새로고침
                        view.refreshMyLuckyboxRankingData(presenter.myRankingData)

                        // 가져온 데이터를 적용하고 view 새로고침
                        rankingDataModel.rankingList?.let { newRankingList ->
                            if (page == 1) {
                                // 첫 호출일 경우에는 dailyWinnerList 를 초기화하고 newRankingList 로 교체
                                presenter.dailyWinnersList.clear()
                                // After a page-1 reload the view gets the whole list.
                                presenter.dailyWinnersList.addAll(newRankingList.toMutableList())

                                // view의 ranking list도 새로고침
                                presenter.luckyboxFragContractView?.refreshWinnersListView(presenter.dailyWinnersList)
                            } else {
                                // page 값이 증가했을 경우 dailyWinnerList 끝에 newRankingList 를 추가
                                val newRankingListMutable = newRankingList.toMutableList()
                                // On later pages the view gets only the new items, so it must
                                // append them rather than replace its list.
                                presenter.dailyWinnersList.addAll(newRankingListMutable)

                                // view의 ranking list도 새로고침
                                presenter.luckyboxFragContractView?.refreshWinnersListView(newRankingListMutable)
                            }
                        }
                    }
                }
            }
        } else {
            // 네트워크 오류 발생 시 토스트 띄우기, 당첨자 리스트 새로고침은 필요 없음
            view.showNetworkErrorToast()
        }
    }
}
