package com.dalrenex.timetable2.v2.luckybox

/**
 * Failure path for the daily winners list: the list is left unchanged.
 */
internal class DailyWinnersListErrorHandler(
    private val view: LuckyboxFragContract.View
) : (Throwable) -> Unit {

    override fun invoke(throwable: Throwable) {

        // 당첨자 리스트를 가져오다가 실패한 경우, loading indicator 중지
        view.dismissWinnersListProgress()

        // 네트워크 오류 발생 시 토스트 띄우기, 당첨자 리스트 새로고침은 필요 없음
        view.showNetworkErrorToast()
    }
}
