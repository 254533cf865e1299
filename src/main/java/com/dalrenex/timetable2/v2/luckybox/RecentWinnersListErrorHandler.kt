package com.dalrenex.timetable2.v2.luckybox

/**
 * Only shows a toast; there is no progress to dismiss and the list is left unchanged.
 */
internal class RecentWinnersListErrorHandler(
    private val view: LuckyboxFragContract.View
) : (Throwable) -> Unit {

    override fun invoke(throwable: Throwable) {

        // 네트워크 오류 발생 시 토스트 띄우기, 당첨자 리스트 새로고침은 필요 없음
        view.showNetworkErrorToast()
    }
}
