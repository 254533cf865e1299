/*
 * Declares a view and presenter pair for a list of GambleGoodVO items. The progress methods are
 * keyed by goodType, so each kind of goods has its own loading state, and the view exposes its
 * Activity as nullable.
 */
package com.dalrenex.timetable2.v2.gamble

import android.app.Activity
import com.github.pwittchen.reactivenetwork.library.rx2.Connectivity
import com.dalrenex.timetable2.v2.base.BasePresenter
import com.dalrenex.timetable2.v2.base.BaseView
import com.dalrenex.timetable2.v2.model.GambleGoodVO

interface GambleGoodsListContract {
    interface View : BaseView {
        /**
         * Receives the Connectivity value from the reactivenetwork library, so the view can set
         * itself up from the current network state.
         */
        fun initView(connectivity: Connectivity)
        fun refreshGambleNormalGoodsList(goodsList: List<GambleGoodVO>)
        fun refreshGambleEventGoodsList(goodsList: List<GambleGoodVO>)
        fun showProgress(goodType: Int)
        fun dismissProgress(goodType: Int)
        fun isShowingProgress(goodType: Int): Boolean
        fun showNotEnoughCashDialog()
        fun showInterstitialAds(gambleGood: GambleGoodVO)
        fun showGambleFailResult()
        fun getFragmentActivity(): Activity?
        fun showCheckNetworkToGetGambleCountsPopupDialog(gambleGood: GambleGoodVO, transactionStatus: Int)
        fun setLoadingAdsStatus(status: Boolean)
        fun showGambleRenewalPopupDialog()
        fun setGambleNormalGoodsCountTextView(count: Int)
        fun setGambleEventGoodsCountTextView(count: Int)
        fun moveToPlayGamble(gambleGood: GambleGoodVO, transactionStatus: Int)
    }

    interface Presenter : BasePresenter<View> {
        fun requestGambleGoodsList()
        fun requestInterstitialAdsStarted()
        fun clickGambleGood(gambleGood: GambleGoodVO, goodType: Int)
        fun observeInterstitialAdsEvents()
        fun setNetworkChange()
        fun checkNetworkConnectivity()

    }
}
