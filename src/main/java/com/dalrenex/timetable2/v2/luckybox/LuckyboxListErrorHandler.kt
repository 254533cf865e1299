package com.dalrenex.timetable2.v2.luckybox

/**
 * Failure path for the box list: the progress indicator is stopped and the box states and view are
 * reset, as on a bad response.
 */
internal class LuckyboxListErrorHandler(
    private val view: LuckyboxFragContract.View,
    private val presenter: LuckyboxFragPresenter
) : (Throwable) -> Unit {

    override fun invoke(throwable: Throwable) {
        // 럭키박스 리스트를 가져오다가 실패한 경우, loading indicator 중지
        view.dismissLuckyboxProgress()

        // 네트워크 오류 발생 시 토스트 띄우기
        view.showNetworkErrorToast()

        // 럭키박스 상태들 초기화
        presenter.refreshEventState()

        // view 새로고침
        view.refreshLuckyboxView()
    }
}
