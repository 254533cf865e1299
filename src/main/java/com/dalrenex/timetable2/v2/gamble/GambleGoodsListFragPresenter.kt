/*
 * Presenter for the lucky-draw goods list screen. It loads the event and normal goods lists and
 * checks the live status of a tapped good. It then sends the user to play, to an ad, or to a
 * not-enough-cash dialog. takeView attaches the view and dropView detaches it, and every Rx
 * subscription lives in compositeDisposable so dropView can dispose them together. A free good is
 * kept in gambleGoodForAds, and requestInterstitialAdsStarted fetches a transaction id into
 * currentTransactionId before showing the ad. The event-bus listener from
 * observeInterstitialAdsEvents then saves that id and opens the game, so it must be subscribed
 * before the ad finishes.
 */
package com.dalrenex.timetable2.v2.gamble

import android.net.NetworkInfo
import com.github.pwittchen.reactivenetwork.library.rx2.Connectivity
import com.github.pwittchen.reactivenetwork.library.rx2.ReactiveNetwork
import com.dalrenex.timetable2.R
import com.dalrenex.timetable2.TSApplication
import com.dalrenex.timetable2.util.CommonUtils
import com.dalrenex.timetable2.util.L
import com.dalrenex.timetable2.util.SharedPreferencesUtil
import com.dalrenex.timetable2.util.tspreference.PrefGamble
import com.dalrenex.timetable2.v2.ads.InterstitialAdsDataHelper
import com.dalrenex.timetable2.v2.ads.IronSourceAdsManager
import com.dalrenex.timetable2.v2.gamble.adapter.GoodStatus
import com.dalrenex.timetable2.v2.lockscreen.utils.LockScreen
import com.dalrenex.timetable2.v2.model.GambleGoodVO
import com.dalrenex.timetable2.v2.model.IronSourceAdsEvent
import com.dalrenex.timetable2.v2.repository.GambleRepository
import com.dalrenex.timetable2.v2.repository.UserRepository
import com.dalrenex.timetable2.v2.utils.HashUtil
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class GambleGoodsListFragPresenter : GambleGoodsListContract.Presenter {

    // Local Property
    private val compositeDisposable: CompositeDisposable by lazy {
        CompositeDisposable()
    }

    /**
     * Passed to IronSourceAdsManager.showAd and compared with showedAdsClass, so ad events raised
     * for other screens are ignored here.
     */
    private val IRONSOURCE_CALLED_CLASS_NAME = "GambleGoodsListFragment"

    // UI reference
    private var gambleGoodsListFragView: GambleGoodsListContract.View? = null

    // 복권 보상형 광고 관련 프로퍼티
    private var isGambleGoodsClicked = false
    /**
     * Free good whose ad flow is in progress. It is set in tryToPlayGamble and read by both ad
     * methods, and requestInterstitialAdsStarted does nothing while it is null.
     */
    private var gambleGoodForAds: GambleGoodVO? = null
    /**
     * Server transaction id for the current ad. It is stored just before showAd and consumed, then
     * nulled, when the matching ad event arrives.
     */
    private var currentTransactionId: String? = null


    /**
     * Shows the renewal popup at most once while the preference flag stays set. The flag is
     * written before the dialog appears, so a second takeView skips the dialog.
     */
    override fun takeView(view: GambleGoodsListContract.View) {
        this.gambleGoodsListFragView = view

        if (!isGambleRenewalPopupShowed()) {
            setGambleRenewalPopupShowedStatus()
            view.showGambleRenewalPopupDialog()
        }
    }

    /**
     * After the view is nulled, callbacks that read gambleGoodsListFragView do nothing. Clearing
     * the holder cancels pending requests and the event-bus listener.
     */
    override fun dropView() {
        gambleGoodsListFragView = null
        compositeDisposable.clear()
    }

    /**
     * Watches connectivity and acts only on CONNECTED emissions while PrefGamble records a network
     * drop after a draw started. In that case it re-requests the result for failGambleId and shows
     * the fail result on any reply. The flag is not changed here, so this repeats on each
     * CONNECTED emission while the flag stays set.
     */
    override fun checkNetworkConnectivity() {
        gambleGoodsListFragView?.let { view ->
            view.context?.let { context ->
                val disposable = ReactiveNetwork
                        .observeNetworkConnectivity(context)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe { connectivity: Connectivity ->
                            if (connectivity.state() != NetworkInfo.State.DISCONNECTED) {
                                if (connectivity.state() == NetworkInfo.State.CONNECTED) {
                                    if (PrefGamble.isDisconnectNetworkAfterGambleStart) {
                                        // A new nonce is made on every retry, and only its hash
                                        // from getHashResult goes to the server.
                                        val nonce= HashUtil().generateString()
                                        val hashCode = HashUtil().getHashResult(nonce)

                                        // On an error, doOnError shows the toast and then the
                                        // error callback prints the stack trace, so both run for
                                        // one failure.
                                        val gambleDisposable = GambleRepository.getGambleResult(PrefGamble.failGambleId, hashCode)
                                                .doOnError {
                                                    view.showToast("네트워크 연결이 원활하지 않습니다. 잠시후 다시 시도하시면, 오류로 보이는 문제가 정상적으로 돌아옵니다.")
                                                }
                                                .subscribe({ response ->
                                                    view.showGambleFailResult()
                                                }, Throwable::printStackTrace)
                                        compositeDisposable.add(gambleDisposable)
                                    }
                                }
                            }
                        }
                compositeDisposable.add(disposable)
            }
        }
    }

    /**
     * Forwards every connectivity emission unchanged to view.initView, so the view redraws for
     * each state change until dropView.
     */
    override fun setNetworkChange() {
        gambleGoodsListFragView?.let { view ->
            view.context?.let { context ->
                val disposable = ReactiveNetwork
                        .observeNetworkConnectivity(context)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe { connectivity: Connectivity ->
                            view.initView(connectivity)
                        }
                compositeDisposable.add(disposable)
            }
        }
    }

    /**
     * The two lists load independently, each with its own progress indicator keyed by
     * GAMBLE_EVENT_GOOD or GAMBLE_NORMAL_GOOD.
     */
    override fun requestGambleGoodsList() {
        requestGambleEventGoodsList()
        requestGambleNormalGoodsList()
    }

    override fun clickGambleGood(gambleGood: GambleGoodVO, goodType: Int) {
        L.d("clickGambleGood")

        // Returns at once when the view or its context is null. Otherwise the server status check
        // for the good runs.
        if (gambleGoodsListFragView?.context ?: return != null) {
            checkUserCanPlayGamble(gambleGood.id, goodType)
        }
    }

    /**
     * Runs only when tryToPlayGamble has stored a free good. When offline, it ends the ad loading
     * state and shows the network error. When online, it asks the server for a transaction id for
     * that good.
     */
    override fun requestInterstitialAdsStarted() {

        gambleGoodForAds?.let {
            if (!LockScreen.isNetworkAvailable()) {
                gambleGoodsListFragView?.setLoadingAdsStatus(false)
                gambleGoodsListFragView?.dismissProgress(GAMBLE_SHOW_INTERSTITIAL_ADS)
                // When the context is gone, the return skips the toast. The loading state and
                // progress are already cleared by then.
                gambleGoodsListFragView?.showToast(gambleGoodsListFragView?.context?.getString(R.string.todo_network_error_message) ?: return@let)
                return@let
            }

            gambleGoodsListFragView?.let { view ->
                view.context?.let { context ->
                    val disposable = GambleRepository.requestGetGambleInterstitialAdsTransactionId(it.id)
                            .doOnError {
                                view.setLoadingAdsStatus(false)
                                gambleGoodsListFragView?.dismissProgress(GAMBLE_SHOW_INTERSTITIAL_ADS)
                                view.showToast(context.getString(R.string.todo_network_error_message))
                            }
                            .subscribe({ response ->
                                if (response.code() == 200) {
                                    response.body()?.let { data ->
                                        when (data.statusCode) {
                                            1000 -> {
                                                data.data?.let { transactionData ->
                                                    transactionData.transactionId?.let { transactionId ->
                                                        currentTransactionId = transactionId
                                                        IronSourceAdsManager.showAd(IRONSOURCE_CALLED_CLASS_NAME,2,IronSourceAdsManager.AdType.AD_TYPE_LUCKY_BOX)
                                                    }
                                                }
                                            }
                                            6001 -> {
                                                IronSourceAdsManager.showAd(IRONSOURCE_CALLED_CLASS_NAME,1,IronSourceAdsManager.AdType.AD_TYPE_LUCKY_BOX)
                                            }
                                            else -> {
                                                view.setLoadingAdsStatus(false)
                                                gambleGoodsListFragView?.dismissProgress(GAMBLE_SHOW_INTERSTITIAL_ADS)
                                                view.showToast(context.getString(R.string.todo_network_error_message))
                                            }
                                        }
                                    }
                                } else {
                                    view.setLoadingAdsStatus(false)
                                    gambleGoodsListFragView?.dismissProgress(GAMBLE_SHOW_INTERSTITIAL_ADS)
                                    view.showToast(context.getString(R.string.todo_network_error_message))
                                }
                            }, {
                                view.setLoadingAdsStatus(false)
                                gambleGoodsListFragView?.dismissProgress(GAMBLE_SHOW_INTERSTITIAL_ADS)
                                view.showToast(context.getString(R.string.todo_network_error_message))
                            })
                    compositeDisposable.add(disposable)
                }
            }
        }
    }

    /**
     * Listens on the app-wide bus for IronSourceAdsEvent raised for this screen only. If a
     * transaction id is stored, it saves the id for the good and nulls it so it is used once. It
     * then plays when online, or shows the check-network popup when offline. With no id, as in the
     * 6001 path, it goes straight to play. The event's transactionStatus is passed on as the play
     * type.
     */
    override fun observeInterstitialAdsEvents() {
        val disposable = TSApplication.rxEventBus
                .filteredObservable(IronSourceAdsEvent::class.java)
                .doOnError {
                    gambleGoodsListFragView?.setLoadingAdsStatus(false)
                    gambleGoodsListFragView?.dismissProgress(GAMBLE_SHOW_INTERSTITIAL_ADS)
                    it.printStackTrace()
                }
                .subscribe({
                    if(IronSourceAdsManager.showedAdsClass == IRONSOURCE_CALLED_CLASS_NAME) {
                        gambleGoodsListFragView?.let { view ->
                            gambleGoodsListFragView?.setLoadingAdsStatus(false)
                            gambleGoodsListFragView?.dismissProgress(GAMBLE_SHOW_INTERSTITIAL_ADS)
                            view.context?.let { context ->
                                currentTransactionId?.let { transactionId ->

                                    gambleGoodForAds?.let { gambleGoodsData ->
                                        InterstitialAdsDataHelper.saveGambleInterstitialAdsTransactionId(context, gambleGoodsData.id, transactionId)
                                        // Nulling the id here means a later event for the same
                                        // good takes the no-id branch.
                                        currentTransactionId = null
                                        if (LockScreen.isNetworkAvailable()) {
                                            view.moveToPlayGamble(gambleGoodsData, it.transactionStatus)
                                        } else {
                                            view.showCheckNetworkToGetGambleCountsPopupDialog(gambleGoodsData, it.transactionStatus)
                                        }
                                    }
                                } ?: gambleGoodForAds?.let { gambleGoodsData ->
                                    view.moveToPlayGamble(gambleGoodsData, it.transactionStatus)
                                }
                            }
                        }
                    }
                }, {
                    gambleGoodsListFragView?.setLoadingAdsStatus(false)
                    gambleGoodsListFragView?.dismissProgress(GAMBLE_SHOW_INTERSTITIAL_ADS)
                    it.printStackTrace()
                })
        compositeDisposable.add(disposable)
    }

    /**
     * Shows progress for the tapped row type, fetches the good's current info, and hands any body
     * to checkGoodStatus.
     */
    private fun checkUserCanPlayGamble(gambleGoodId: Int, goodType: Int) {

        gambleGoodsListFragView?.let { view ->
            view.context?.let { context ->
                view.showProgress(goodType)
                val disposable = GambleRepository.getGambleGoodsInfo(gambleGoodId)
                        .doOnError {
                            view.showToast("네트워크 연결이 원활하지 않습니다. 잠시후 다시 시도하시면, 오류로 보이는 문제가 정상적으로 돌아옵니다.")
                            view.dismissProgress(goodType)
                        }
                        .subscribe({ response ->
                            view.dismissProgress(goodType)

                            if (!response.isSuccessful) {
                                // 406 shows the app update message and any other failing code
                                // shows a maintenance toast, and both set the event count to 0.
                                // The body check below still runs, but Retrofit gives a null body
                                // for unsuccessful responses.
                                when (response.code()) {
                                    406 -> {
                                        CommonUtils.showToast(context, context.getString(R.string.updateMessage))
                                        view.setGambleEventGoodsCountTextView(0)
                                    }
                                    else -> {
                                        view.showToast("서버 점검 중으로 일시적으로 뽑기권 리스트를 불러올 수 없습니다.")
                                        view.setGambleEventGoodsCountTextView(0)
                                    }
                                }
                            }

                            response.body()?.let { res ->
                                checkGoodStatus(res)
                            }
                        }, {
                            view.dismissProgress(goodType)
                        })
                compositeDisposable.add(disposable)
            }
        }
    }

    /**
     * Picks the status from fresh server data. success == 1 means already won. winner >=
     * max_number means full, so winner 10 with max_number 10 is FULL. success is checked first, so
     * a good that is both won and full reports SUCCESS. Either blocked case reloads both lists so
     * the screen shows the new state.
     */
    private fun checkGoodStatus(res: GambleGoodVO) {
        gambleGoodsListFragView?.let { view ->
            var gambleStatus = GoodStatus.GOOD_STATUS_AVAILABLE

            if (res.success == 1) {
                requestGambleEventGoodsList()
                requestGambleNormalGoodsList()
                gambleStatus = GoodStatus.GOOD_STATUS_SUCCESS
            } else if (res.winner >= res.max_number) {
                requestGambleEventGoodsList()
                requestGambleNormalGoodsList()
                gambleStatus = GoodStatus.GOOD_STATUS_FULL
            }

            // Only AVAILABLE continues to play. FULL and SUCCESS show a 24-hour notice and end the
            // click.
            when (gambleStatus) {
                GoodStatus.GOOD_STATUS_AVAILABLE -> tryToPlayGamble(res)
                GoodStatus.GOOD_STATUS_FULL -> {
                    view.showToast("당첨 정원이 모두 찬 상품은 24시간 내에 도전이 불가해요ㅠㅠ")
                    isGambleGoodsClicked = false
                }
                GoodStatus.GOOD_STATUS_SUCCESS -> {
                    view.showToast("이미 당첨된 상품은 24시간 내에 재도전이 불가해요ㅠㅠ")
                    isGambleGoodsClicked = false
                }
                else -> {
                }
            }
        }
    }

    /**
     * Needs a fragment activity and fetches cash even for free goods, so a failed cash lookup
     * blocks free play too. A free good starts the ad flow. A paid good plays when cash >=
     * event_price, so 500 cash at price 500 plays while 499 shows the not-enough-cash dialog.
     */
    private fun tryToPlayGamble(gambleGood: GambleGoodVO) {
        gambleGoodsListFragView?.let { view ->
            view.getFragmentActivity()?.let {
                requestUserCashPoint { userCash ->
                    isGambleGoodsClicked = false

                    if (gambleGood.isFreeGoods) {
                        gambleGoodForAds = gambleGood
                        view.showInterstitialAds(gambleGood)
                    } else if (userCash >= gambleGood.event_price) {
                        view.moveToPlayGamble(gambleGood, GAMBLE_EVENT_GOOD)
                    } else { //부족한 캐쉬
                        view.showNotEnoughCashDialog()
                    }
                }
            }
        }
    }

    /**
     * Calls block only when both the response and its point are non-null. Otherwise the caller
     * gets no callback at all.
     */
    private fun requestUserCashPoint(block: (userCash: Int) -> Unit) {

        gambleGoodsListFragView?.let { view ->

            val disposable = UserRepository.getMyCashAmount()
                    .doOnError {
                        view.showToast("네트워크 연결이 원활하지 않습니다. 잠시후 다시 시도하시면, 오류로 보이는 문제가 정상적으로 돌아옵니다.")
                    }
                    .subscribe({
                        it?.let {
                            it.point?.let { point ->
                                block(point)
                            }
                        }
                    }, Throwable::printStackTrace)
            compositeDisposable.add(disposable)
        }
    }

    /**
     * doOnError clears progress and shows the toast. The error callback then sets the event count
     * text to 0. A null goods field leaves the list unchanged.
     */
    private fun requestGambleEventGoodsList() {
        gambleGoodsListFragView?.let { view ->
            view.showProgress(GAMBLE_EVENT_GOOD)
            val disposable = GambleRepository.getGambleEventGoodsList()
                    .doOnError {
                        view.dismissProgress(GAMBLE_EVENT_GOOD)
                        view.showToast("네트워크 연결이 원활하지 않습니다. 잠시후 다시 시도하시면, 오류로 보이는 문제가 정상적으로 돌아옵니다.")
                    }
                    .subscribe({ res ->
                        view.dismissProgress(GAMBLE_EVENT_GOOD)
                        res.goods?.let {
                            view.refreshGambleEventGoodsList(it)
                        }
                    }, {
                        view.dismissProgress(GAMBLE_EVENT_GOOD)
                        view.setGambleEventGoodsCountTextView(0)
                    })
            compositeDisposable.add(disposable)
        }
    }

    /**
     * Mirrors the event list flow for normal goods, and on failure sets the normal count text to
     * 0.
     */
    private fun requestGambleNormalGoodsList() {
        gambleGoodsListFragView?.let { view ->
            view.showProgress(GAMBLE_NORMAL_GOOD)
            val disposable = GambleRepository.getGambleGoodsList()
                    .doOnError {
                        view.dismissProgress(GAMBLE_NORMAL_GOOD)
                        view.showToast("네트워크 연결이 원활하지 않습니다. 잠시후 다시 시도하시면, 오류로 보이는 문제가 정상적으로 돌아옵니다.")
                    }
                    .subscribe({ res ->
                        view.dismissProgress(GAMBLE_NORMAL_GOOD)
                        res.goods?.let {
                            view.refreshGambleNormalGoodsList(it)
                        }
                    }, {
                        view.dismissProgress(GAMBLE_NORMAL_GOOD)
                        view.setGambleNormalGoodsCountTextView(0)
                    })
            compositeDisposable.add(disposable)
        }
    }

    /**
     * Uses the application context, so the check works even if the view has no context.
     */
    private fun isGambleRenewalPopupShowed(): Boolean {
        return SharedPreferencesUtil.isGambleRenewalPopupShowed(TSApplication.getGlobalApplicationContext())
    }

    private fun setGambleRenewalPopupShowedStatus() {
        SharedPreferencesUtil.putGambleRenewalPopupShowedStatus(TSApplication.getGlobalApplicationContext(), true)
    }

    /**
     * The 0, 1 and 2 values key the view's progress indicators. GAMBLE_EVENT_GOOD is also passed
     * to moveToPlayGamble as the play type for paid goods.
     */
    companion object {
        /**
         * Shares the value 1 with GAMBLE_EVENT_GOOD, and this class never reads it.
         */
        const val GAMBLE_ALREADY_SUCCESS = 1

        /**
         * Progress key for the ad loading state, kept apart from the list keys 0 and 1.
         */
        const val GAMBLE_SHOW_INTERSTITIAL_ADS = 2
        const val GAMBLE_NORMAL_GOOD = 0
        const val GAMBLE_EVENT_GOOD = 1
    }
}
