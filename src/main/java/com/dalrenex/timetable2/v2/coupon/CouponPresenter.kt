/*
 * Holds an optional coupon view and loads the usable coupon list and the gift card list into it.
 * takeView must run before reqData or reqGiftCardData, because with no attached view both requests
 * do nothing. Each request subscribes with the view's own subscriber and passes the resulting
 * disposable back to the view.
 */
package com.dalrenex.timetable2.v2.coupon

import android.text.TextUtils
import com.dalrenex.timetable2.util.SharedPreferencesUtil

class CouponPresenter: CouponContract.Presenter {

    /**
     * Nullable so that dropView can detach the view; every request checks it first.
     */
    private var view: CouponContract.View? = null


    override fun takeView(view: CouponContract.View) {
        this.view = view
    }

    override fun dropView() {
        this.view = null
    }

    override fun reqData() {
        this.view?.let { v ->
            val disposable = CouponRepository.getCouponList()
                    .doOnNext { data ->
                        v.resData(data)
                    }
                    .doFinally {

                    }
                    .subscribeWith(v.buildSubscriber(true))

            // The subscription is handed to the view rather than kept in this presenter.
            v.addDisposable(disposable)
        }
    }

    override fun reqGiftCardData() {
        this.view?.let { v ->
            if(TextUtils.isEmpty(v.context?.let { SharedPreferencesUtil.getAuthKey(it) })) {
                return
            }

            val disposable = CouponRepository.getGiftCardList()
                    .doOnNext { data ->
                        v.resGiftCardData(data.data)
                    }
                    .doFinally {

                    }
                    .subscribeWith(v.buildSubscriber(true))

            v.addDisposable(disposable)
        }
    }
}
