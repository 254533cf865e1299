package com.dalrenex.timetable2.v2.luckybox

import com.dalrenex.timetable2.v2.luckybox.model.LuckyboxDataModelVO
import retrofit2.Response

/**
 * Applies the user's box list and counters to the presenter, then refreshes the view.
 */
internal class LuckyboxListResponseHandler(
    private val view: LuckyboxFragContract.View,
    private val presenter: LuckyboxFragPresenter
) : (Response<LuckyboxDataModelVO>) -> Unit {

    override fun invoke(response: Response<LuckyboxDataModelVO>) {
        // 응답을 받았으므로 loading indicator 중지
        view.dismissLuckyboxProgress()

        // Every failure path still calls refreshEventState and refreshLuckyboxView, so the box
        // states are reset on errors too. A 200 with a null body changes nothing beyond dismissing
        // the progress.
        if (response.code() == 200) {
            response.body()?.let { responseBody ->
                if (responseBody.statusCode == null || responseBody.statusCode != 1000) {
                    // 네트워크 오류 발생 시 토스트 띄우기
                    view.showNetworkErrorToast()

                    // 럭키박스 상태들 초기화
                    presenter.refreshEventState()

                    // view 새로고침
                    view.refreshLuckyboxView()
                } else {
                    // Each field is applied only when present; a missing field keeps the
                    // presenter's old value.
                    responseBody.data?.let { luckyboxData ->

                        // 응답 데이터에 포함된 럭키박스 list를 프리젠터에 반영
                        luckyboxData.boxListByType?.let {
                            // The list is split before refreshEventState runs, so the event state
                            // is rebuilt from the new list.
                            presenter.splitLuckyboxList(it)
                        }

                        // 응답 데이터에 포함된 freeBoxCount (무료) 값을 프리젠터 멤버 변수에 반영
                        luckyboxData.freeBoxCount?.let {
                            presenter.freeBoxCount = it
                        }

                        // 응답 데이터에 포함된 adsBoxCount (광고) 값을 프리젠터 멤버 변수에 반영
                        luckyboxData.adsBoxCount?.let {
                            presenter.adsBoxCount = it
                        }

                        // 응답 데이터에 포함된 purpleBoxMaxCount 값을 프리젠터 멤버 변수에 반영
                        luckyboxData.purpleBoxMaxCount?.let {
                            presenter.purpleBoxMaxCount = it
                        }

                        // 오늘 발생한 캐시 가치가 변경되었을 수 있으므로 해당 변수 초기화
                        luckyboxData.todayReleaseCashPoint?.let {
                            presenter.todayReleaseCashPoint = it
                        }

                        // 오늘 발생한 캐시 가치가 변경되었을 수 있으므로 해당 변수 초기화
                        luckyboxData.todayReleaseCashPoint?.let {
                            presenter.todayReleaseCashPoint = it
                        }

                        // 오늘 발생한 캐시 가치를 보여주는 다이얼로그 띄우기
                        view.showTodayReleaseCashPointDialog()
                    }

                    // 응답받은 데이터를 기반으로 럭키박스 상태들 초기화
                    presenter.refreshEventState()

                    // currentLuckyboxTurn 값에 따라 럭키박스 리스트 스크롤
                    view.scrollLuckyboxListToPosition(presenter.currentLuckyboxTurn)

                    // view 새로고침
                    view.refreshLuckyboxView()
                }
            }
        } else {
            // 네트워크 오류 발생 시 토스트 띄우기
            view.showNetworkErrorToast()

            // 럭키박스 상태들 초기화
            presenter.refreshEventState()

            // view 새로고침
            view.refreshLuckyboxView()
        }
    }
}
