package com.dalrenex.timetable2.v2.luckybox

import android.content.Context
import com.dalrenex.timetable2.TSApplication
import com.dalrenex.timetable2.util.SharedPreferencesUtil
import com.dalrenex.timetable2.v2.luckybox.model.Cash
import com.dalrenex.timetable2.v2.luckybox.model.Luckybox
import com.dalrenex.timetable2.v2.luckybox.model.LuckyboxListData
import com.dalrenex.timetable2.v2.luckybox.model.MyRankingVO
import com.dalrenex.timetable2.v2.luckybox.model.RankingVO
import com.dalrenex.timetable2.v2.model.TodayPlaygroundTabLayoutClickableEvent
import io.reactivex.disposables.CompositeDisposable

class LuckyboxFragPresenter : LuckyboxFragContract.Presenter {

    companion object {
        // 열린 럭키박스 데이터 저장 key
        private const val KEY_OPENED_LUCKYBOX_TURN = "opened_luckybox_turn"
        private const val KEY_OPENED_LUCKYBOX_ID = "opened_luckybox_id"
        private const val KEY_OPENED_LUCKYBOX_WINNING_CASH_POINT = "opened_luckybox_winning_cash_point"

        // 럭키박스 상태: 열 수 있는 상자 있음 / 열린 상자의 결과 대기 / 열 수 있는 상자 없음
        private const val EVENT_STATE_OPENABLE = 0
        private const val EVENT_STATE_OPENED = 1
        private const val EVENT_STATE_EMPTY = 2

        fun setOpenedLuckyboxData(context: Context, luckyboxTurn: Int, luckyboxId: Long, winningCashPoint: Int) {
            SharedPreferencesUtil.putSharedPreference(context, KEY_OPENED_LUCKYBOX_TURN, luckyboxTurn)
            SharedPreferencesUtil.putSharedPreference(context, KEY_OPENED_LUCKYBOX_ID, luckyboxId)
            SharedPreferencesUtil.putSharedPreference(context, KEY_OPENED_LUCKYBOX_WINNING_CASH_POINT, winningCashPoint)
        }

        fun removeOpenedLuckyboxData(context: Context) {
            SharedPreferencesUtil.putSharedPreference(context, KEY_OPENED_LUCKYBOX_TURN, -1)
            SharedPreferencesUtil.putSharedPreference(context, KEY_OPENED_LUCKYBOX_ID, -1L)
            SharedPreferencesUtil.putSharedPreference(context, KEY_OPENED_LUCKYBOX_WINNING_CASH_POINT, 0)
        }

        fun getOpenedLuckyboxWinningCashPoint(context: Context): Int =
            SharedPreferencesUtil.getIntSharedPreference(context, KEY_OPENED_LUCKYBOX_WINNING_CASH_POINT, 0)

        fun getOpenedLuckyboxTurn(context: Context): Int =
            SharedPreferencesUtil.getIntSharedPreference(context, KEY_OPENED_LUCKYBOX_TURN, -1)

        fun getOpenedLuckyboxId(context: Context): Long =
            SharedPreferencesUtil.getLongSharedPreference(context, KEY_OPENED_LUCKYBOX_ID, -1L)
    }

    private val luckyboxRepository = LuckyboxRepository

    private val compositeDisposable by lazy(CompositeDisposableInitializer)

    var luckyboxFragContractView: LuckyboxFragContract.View? = null

    // turn 별 (0 - 보라, 1 - 검정, 2 - 빨강) 럭키박스 리스트
    private val luckyboxListByTurn: MutableMap<Int, MutableList<Luckybox>> = mutableMapOf(
        0 to mutableListOf(),
        1 to mutableListOf(),
        2 to mutableListOf()
    )

    @JvmField
    var currentLuckyboxTurn: Int = 0

    private var currentLuckyboxEventState: Int = EVENT_STATE_EMPTY

    @JvmField
    var freeBoxCount: Int = 0

    @JvmField
    var adsBoxCount: Int = 0

    @JvmField
    var purpleBoxMaxCount: Int = 0

    @JvmField
    var openedPurpleBoxCount: Int = 0

    @JvmField
    var todayReleaseCashPoint: Int = 0

    @JvmField
    var openedLuckyboxResultCashData: Cash = Cash(myRank = null)

    var myRankingData: MyRankingVO? = null

    // 당첨자 리스트 타입 (0 - 일간, 1 - 주간)
    @JvmField
    var currentWinnersListType: Int = 0

    val dailyWinnersList: MutableList<RankingVO> = mutableListOf()

    var dailyWinnersListMaxCount: Int = 0

    private var dailyWinnersListPage: Int = 1

    private var isDailyWinnersListLoading: Boolean = false

    val weeklyWinnersList: MutableList<RankingVO> = mutableListOf()

    val recentWinnersList: MutableList<RankingVO> = mutableListOf()

    override fun takeView(view: LuckyboxFragContract.View) {
        luckyboxFragContractView = view
        requestGetRecentWinnersList()
        requestGetDailyWinnersList(1)
    }

    override fun dropView() {
        compositeDisposable.clear()
        luckyboxFragContractView = null
    }

    override fun getCurrentLuckybox(): Luckybox? = luckyboxListByTurn[currentLuckyboxTurn]?.firstOrNull()

    override fun getAllLuckyboxCount(): MutableMap<Int, Int> = luckyboxListByTurn.mapValues { it.value.size }.toMutableMap()

    override fun getOpenedPurpleBoxCount(): Int = openedPurpleBoxCount

    override fun getAdsBoxCount(): Int = adsBoxCount

    override fun requestLuckyboxData() {
        val view = luckyboxFragContractView ?: return
        view.showLuckyboxProgress()
        luckyboxRepository.getLuckyBox()
            .doOnError(LuckyboxListErrorLogger)
            .subscribe(LuckyboxListResponseHandler(view, this), LuckyboxListErrorHandler(view, this))
            .let { compositeDisposable.add(it) }
    }

    /**
     * Splits the my-box-list answer into the box lists of each turn, in the order the server lists
     * the box types.
     */
    fun splitLuckyboxList(luckyboxListByType: List<LuckyboxListData>) {
        luckyboxListByTurn.values.forEach { it.clear() }
        luckyboxListByType.forEachIndexed { turn, luckyboxListData ->
            luckyboxListByTurn.getOrPut(turn) { mutableListOf() }
                .addAll(luckyboxListData.boxList?.filter { it.isOpened != true } ?: listOf())
        }
    }

    /**
     * Removes the box just opened from the current turn's list.
     */
    fun removeCurrentLuckybox(openedLuckyboxId: Long) {
        luckyboxListByTurn[currentLuckyboxTurn]?.let {
            it.removeAll { luckybox -> luckybox.id?.toLong() == openedLuckyboxId }
        }
    }

    override fun refreshEventState() {
        val context = luckyboxFragContractView?.context
        currentLuckyboxEventState = when {
            context != null && getOpenedLuckyboxTurn(context) == currentLuckyboxTurn -> EVENT_STATE_OPENED
            getCurrentLuckyboxCount() > 0 -> EVENT_STATE_OPENABLE
            else -> EVENT_STATE_EMPTY
        }
    }

    override fun getCurrentLuckyboxEventState(): Int = currentLuckyboxEventState

    override fun requestGetWeeklyWinnersList() {
        val view = luckyboxFragContractView ?: return
        weeklyWinnersList.clear()
        view.showWinnersListProgress()
        luckyboxRepository.getWeeklyWinnersList()
            .subscribe(WeeklyWinnersSuccessHandler(view, this), WeeklyWinnersErrorHandler(view))
            .let { compositeDisposable.add(it) }
    }

    private fun requestGetRecentWinnersList() {
        val view = luckyboxFragContractView ?: return
        recentWinnersList.clear()
        luckyboxRepository.getRecentWinnersList()
            .subscribe(RecentWinnersSuccessHandler(view, this), RecentWinnersListErrorHandler(view))
            .let { compositeDisposable.add(it) }
    }

    override fun getTodayReleaseCashPoint(): Int = todayReleaseCashPoint

    override fun setCurrentWinnersListType(winnerListType: Int) {
        currentWinnersListType = winnerListType
        when (winnerListType) {
            0 -> requestGetDailyWinnersList(1)
            1 -> requestGetWeeklyWinnersList()
        }
    }

    override fun getCurrentWinnersListType(): Int = currentWinnersListType

    override fun requestGetDailyWinnersList(page: Int) {
        val view = luckyboxFragContractView ?: return
        if (page == 1) {
            myRankingData = null
        }
        dailyWinnersListPage = page
        isDailyWinnersListLoading = true
        view.showWinnersListProgress()
        luckyboxRepository.getDailyWinnersList(page)
            .doOnError(DailyWinnersListErrorLogger)
            .doFinally { isDailyWinnersListLoading = false }
            .subscribe(DailyWinnersListResponseHandler(view, this, page), DailyWinnersListErrorHandler(view))
            .let { compositeDisposable.add(it) }
    }

    /**
     * Asks for the next page of the daily winners list when the end of the list is reached.
     */
    fun requestMoreWinnersList() {
        if (currentWinnersListType != 0 || isDailyWinnersListLoading) return
        val nextPage = dailyWinnersListPage + 1
        if (isNeedToLoadMoreDailyWinnersList(nextPage)) {
            requestGetDailyWinnersList(nextPage)
        }
    }

    override fun getPurpleBoxMaxCount(): Int = purpleBoxMaxCount

    override fun isRecentWinnersListEmpty(): Boolean = recentWinnersList.isEmpty()

    override fun isCurrentWinnersListEmpty(): Boolean =
        if (currentWinnersListType == 0) dailyWinnersList.isEmpty() else weeklyWinnersList.isEmpty()

    override fun isNeedToLoadMoreDailyWinnersList(page: Int): Boolean =
        page > dailyWinnersListPage && dailyWinnersList.size < dailyWinnersListMaxCount

    override fun getCurrentLuckyboxTurn(): Int = currentLuckyboxTurn

    override fun setCurrentLuckyboxTurn(luckyboxTurn: Int) {
        currentLuckyboxTurn = luckyboxTurn
    }

    override fun getCurrentLuckyboxCount(): Int = luckyboxListByTurn[currentLuckyboxTurn]?.size ?: 0

    override fun getFreeBoxCount(): Int = freeBoxCount

    override fun requestPostFreeLuckyboxAfterAds() {
        val view = luckyboxFragContractView ?: return
        view.showLuckyboxProgress()
        luckyboxRepository.requestGetLuckyBoxInterstitialAdsTransactionId()
            .flatMap { response ->
                val transactionId = response.body()?.data?.transactionId
                    ?: throw IllegalStateException("no transaction id")
                SharedPreferencesUtil.putOpenedLuckyboxAdsTransactionId(view.context, transactionId)
                luckyboxRepository.requestLuckyBoxAdsFinish(transactionId)
            }
            .subscribe({ response ->
                view.dismissLuckyboxProgress()
                if (response.code() == 200 && response.body()?.statusCode == 1000) {
                    requestLuckyboxData()
                } else {
                    view.showCheckNetworkToGetLuckyboxPopupDialog()
                }
            }, {
                view.dismissLuckyboxProgress()
                view.showCheckNetworkToGetLuckyboxPopupDialog()
            })
            .let { compositeDisposable.add(it) }
    }

    override fun clickLuckyboxBtn() {
        val view = luckyboxFragContractView ?: return
        when (currentLuckyboxEventState) {
            EVENT_STATE_OPENABLE -> requestGetOpenedLuckyboxData(false)
            EVENT_STATE_OPENED -> requestGetOpenedLuckyboxData(true)
            else -> {
                if (currentLuckyboxTurn == 2) {
                    requestPostFreeLuckyboxAfterAds()
                } else {
                    view.showLuckyboxEmptyPopupDialog()
                }
            }
        }
    }

    override fun setParentTabClickable(isClickable: Boolean) {
        TSApplication.rxEventBus.post(TodayPlaygroundTabLayoutClickableEvent(isClickable))
    }

    /**
     * With isOpened false the current box is opened and its cash is estimated; with isOpened true
     * the box opened before is recorded as finished.
     */
    override fun requestGetOpenedLuckyboxData(isOpened: Boolean) {
        val view = luckyboxFragContractView ?: return
        val context = view.context ?: return
        val openedLuckybox: Luckybox
        val openedLuckyboxId: Long
        if (isOpened) {
            openedLuckyboxId = getOpenedLuckyboxId(context)
            openedLuckybox = luckyboxListByTurn[currentLuckyboxTurn]
                ?.firstOrNull { it.id?.toLong() == openedLuckyboxId }?.copy(isOpened = true)
                ?: Luckybox(id = openedLuckyboxId.toInt(), isOpened = true)
        } else {
            openedLuckybox = getCurrentLuckybox() ?: return
            openedLuckyboxId = openedLuckybox.id?.toLong() ?: return
        }
        setParentTabClickable(false)
        view.setLuckyboxListScrollable(false)
        view.showLuckyboxProgress()
        luckyboxRepository.putLuckyBox(openedLuckyboxId, openedLuckybox)
            .subscribe(
                OpenedLuckyboxResponseHandler(view, this, isOpened, context, openedLuckyboxId, openedLuckybox),
                {
                    view.setLuckyboxListScrollable(true)
                    view.dismissLuckyboxProgress()
                    setParentTabClickable(true)
                    view.showCheckNetworkToOpenLuckyboxDialog()
                    refreshEventState()
                    view.refreshLuckyboxView()
                })
            .let { compositeDisposable.add(it) }
    }

    override fun getOpenedLuckyboxResultCashData(): Cash = openedLuckyboxResultCashData

    override fun finishToOpenLuckyboxAnimation() {
        setParentTabClickable(true)
        refreshEventState()
        luckyboxFragContractView?.refreshLuckyboxView()
    }
}
