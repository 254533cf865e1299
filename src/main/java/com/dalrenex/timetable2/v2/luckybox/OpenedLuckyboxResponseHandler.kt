package com.dalrenex.timetable2.v2.luckybox

import android.content.Context
import com.dalrenex.timetable2.TSApplication
import com.dalrenex.timetable2.v2.luckybox.model.Luckybox
import com.dalrenex.timetable2.v2.luckybox.model.LuckyboxPutDataModelVO
import com.dalrenex.timetable2.v2.model.TodayUserGetCashPointData
import retrofit2.Response

/**
 * Handles the reply to a box request. With isOpened false it stores the estimated cash and starts
 * the open animation; with isOpened true it records the finished open and shows the result.
 */
internal class OpenedLuckyboxResponseHandler(
    private val view: LuckyboxFragContract.View,
    private val presenter: LuckyboxFragPresenter,
    private val isOpened: Boolean,
    private val context: Context,
    private val openedLuckyboxId: Long,
    private val openedLuckybox: Luckybox
) : (Response<LuckyboxPutDataModelVO>) -> Unit {

    /**
     * Scrolling is re-enabled and the progress dismissed before any branch, so both happen on
     * every HTTP response.
     */
    override fun invoke(response: Response<LuckyboxPutDataModelVO>) {

        // 요청 작업 종료 후 럭키박스 리스트 스크롤 활성화
        view.setLuckyboxListScrollable(true)

        // 럭키박스를 여는 통신이 종료된 경우, loading indicator 중지
        view.dismissLuckyboxProgress()

        if (response.code() == 200) {
            response.body()?.let { responseBody ->

                when (responseBody.statusCode) {
                    // Only status 1000 continues the open; 3003 shows the multiple sign-in popup
                    // and every other code shows the network dialog.
                    1000 -> {
                        // 네트워크 응답값을 제대로 받은 정상적인 case
                        responseBody.data.let { responseData ->
                            if (responseData == null) {
                                /* 오류 발생 시 메인 탭 버튼을 다시 활성화 */
                                presenter.setParentTabClickable(true)

                                // 럭키박스를 열 수 없음을 알리는 다이얼로그 띄우기
                                view.showCheckNetworkToOpenLuckyboxDialog()

                                // 럭키박스 상태들 초기화
                                presenter.refreshEventState()

                                // view 새로고침
                                view.refreshLuckyboxView()
                            } else if (isOpened) {
                                // 저장해 둔 열린 럭키박스 데이터 삭제
                                LuckyboxFragPresenter.removeOpenedLuckyboxData(context)

                                // 첫 번째 turn의 럭키박스를 열었으면 purple 카운팅
                                if (presenter.currentLuckyboxTurn == 0) {
                                    // The purple count is raised only for turn 0, and it must
                                    // happen before removeCurrentLuckybox changes the current box.
                                    presenter.openedPurpleBoxCount += 1
                                }
                                // Runs after the stored open data is cleared, so the saved result
                                // and the box list leave together.
                                presenter.removeCurrentLuckybox(openedLuckyboxId)

                                // openedLuckyboxResultCashData에 데이터 저장
                                presenter.openedLuckyboxResultCashData = responseData

                                // 열린 럭키박스 결과 보여주기
                                view.showOpenedLuckyboxResult()

                                // The rank is always stored, but the rank view is refreshed only
                                // on winners list type 0.
                                responseData.myRank?.let { myRankingData ->
                                    // 응답데이터로부터 myRanking 정보를 제대로 얻었다면 myRanking 정보 새로고침
                                    presenter.myRankingData = myRankingData

                                    // 데일리 랭킹 tab일 때만 refresh하도록
                                    if (presenter.getCurrentWinnersListType() == 0) {
                                        // my ranking 관련 view 새로고침
                                        view.refreshMyLuckyboxRankingData(presenter.myRankingData)
                                    }
                                }

                                // The cash event is posted with the current time, only when
                                // todayGetPoint is present.
                                responseData.todayGetPoint?.let {
                                    // 오늘 얻은 캐시 포인트 이벤트 전달
                                    TSApplication.rxEventBus.post(
                                        TodayUserGetCashPointData(it, System.currentTimeMillis())
                                    )
                                }
                            } else {
                                // A missing cash value is treated as 0. The data is saved before
                                // the animation, so it remains after the animation starts;
                                // view.context and grade must not be null here or the call throws.
                                val estimatedCash: Int = responseData.cash ?: 0

                                // 열린 럭키박스 결과를 저장
                                LuckyboxFragPresenter.setOpenedLuckyboxData(view.context!!,
                                    presenter.currentLuckyboxTurn,
                                    openedLuckyboxId,
                                    estimatedCash)

                                // 럭키박스 여는 애니메이션 작업 시작
                                view.openLuckybox(openedLuckybox.grade!!, estimatedCash)
                            }
                        }
                    }
                    // Like other errors, this status re-enables the parent tabs and resets the box
                    // states.
                    3003 -> {
                        /* 오류 발생 시 메인 탭 버튼을 다시 활성화 */
                        presenter.setParentTabClickable(true)

                        // 여러 기기에서 로그인되었음을 알리는 다이얼로그 띄우기
                        view.showMultipleSignedInPopupDialog()

                        // 럭키박스 상태들 초기화
                        presenter.refreshEventState()

                        // view 새로고침
                        view.refreshLuckyboxView()
                    }
                    else -> {
                        /* 오류 발생 시 메인 탭 버튼을 다시 활성화 */
                        presenter.setParentTabClickable(true)

                        // 럭키박스를 열 수 없음을 알리는 다이얼로그 띄우기
                        view.showCheckNetworkToOpenLuckyboxDialog()

                        // 럭키박스 상태들 초기화
                        presenter.refreshEventState()

                        // view 새로고침
                        view.refreshLuckyboxView()
                    }
                }
            }
        } else {
            /* 오류 발생 시 메인 탭 버튼을 다시 활성화 */
            presenter.setParentTabClickable(true)

            // 럭키박스를 열 수 없음을 알리는 다이얼로그 띄우기
            view.showCheckNetworkToOpenLuckyboxDialog()

            // 럭키박스 상태들 초기화
            presenter.refreshEventState()

            // view 새로고침
            view.refreshLuckyboxView()
        }
    }
}
