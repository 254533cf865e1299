/*
 * Presenter for coupon detail that gates order cancellation on the time left and deletes gift card
 * info through CouponRepository. checkOrderCancel needs no network, but deleteGiftCardCancel needs
 * an attached view, which takeView supplies. The server's status code picks which view callback
 * runs.
 */
package com.dalrenex.timetable2.v2.coupon.detail

import com.dalrenex.timetable2.v2.coupon.CouponRepository

class CouponDetailPresenter: CouponDetailContract.Presenter {

    private var view: CouponDetailContract.View? = null

    override fun takeView(view: CouponDetailContract.View) {
        this.view = view
    }

    override fun dropView() {
        this.view = null
    }

    override fun checkOrderCancel(endTime: Long) {
        // For example, an endTime two hours ahead gives a diffTime of about 7,200,000 ms, which is
        // above 3,600,000, so cancellation is shown. Exactly one hour left, or a past endTime,
        // hides it.
        val diffTime = endTime - System.currentTimeMillis()
        // cancel stays possible only while more than one hour remains
        val orderCancelEnable = diffTime > 3600000L
        this.view?.visibleOrderCancel(orderCancelEnable)
        if(orderCancelEnable) {
            // The timer receives the whole remaining time, not the time left until the one-hour
            // cutoff.
            this.view?.startOrderCancelTimer(diffTime)
        }

    }

    override fun deleteGiftCardCancel(productId: Int) {
        this.view?.let { v ->
            val disposable = CouponRepository.deleteGiftCartInfo(productId)
                    .doOnNext { data ->
                        when(data.status_code) {
                            1000 -> {
                                v.completeOrderCancel()
                            }
                            5011 -> {
                                v.errorCancel1HourDialog()
                            }
                            else -> {
                                v.showToast("ErrorCode : ${data.status_code}")
                            }
                        }
                    }
                    .doFinally {
                    }
                    .subscribeWith(v.buildSubscriber(true))

            // The disposable is passed back to the view, as the coupon list presenter does.
            v.addDisposable(disposable)
        }


    }
}
