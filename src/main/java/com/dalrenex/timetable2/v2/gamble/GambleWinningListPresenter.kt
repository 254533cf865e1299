/*
 * Checks whether the user's cash balance covers a gamble good's event price before opening that
 * good. takeView and dropView attach and detach the view. checkPossbleGamble fetches the balance
 * on an IO thread and compares it on the main thread. It then either moves to the good or shows a
 * not-enough-cash dialog. The isLoading flag persists across calls and drops taps while a check is
 * in flight.
 */
package com.dalrenex.timetable2.v2.gamble

import com.dalrenex.timetable2.network.AccountApi
import com.dalrenex.timetable2.network.ApiService
import com.dalrenex.timetable2.util.CommonUtils
import com.dalrenex.timetable2.v2.model.GambleWinningVO
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class GambleWinningListPresenter: GambleWinningListContract.Presenter {
    var view: GambleWinningListContract.View? = null
    var isLoading = false

    override fun takeView(view: GambleWinningListContract.View) {
        this.view = view
    }

    override fun dropView() {
        view = null
    }

    override fun checkPossbleGamble(goodsInfo: GambleWinningVO) {
        // Ignores repeated taps until the current request finishes.
        if (isLoading) return
        isLoading = true

        view?.let { view ->
            view.context?.let { context ->
                ApiService.build().create(AccountApi::class.java).getMyCash()
                        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .doOnError { CommonUtils.showToast(context, "네트워크 연결이 원활하지 않습니다. 잠시후 다시 시도하시면, 오류로 보이는 문제가 정상적으로 돌아옵니다.") }
                        .doOnNext { vo ->
                            val cashAmount = vo.point?:0
                            // A null point counts as 0. For example, with an event price of 500, a
                            // balance of 500 passes and 499 shows the dialog.
                            if(cashAmount >= goodsInfo.goods.event_price) view.moveGoodsGamble(goodsInfo.goods.id)
                            else view.showNotEnoughCashDialog()
                        }
                        .doFinally { isLoading = false }
                        .subscribeWith(view.buildSubscriber(true)).apply { view.addDisposable(this) }
            }
        }
    }
}
