/*
 * Declares the coupon detail screen's contract: the presenter decides whether order cancellation
 * is offered and for how long, and reports the outcome of a gift card deletion through the view
 * callbacks.
 */
package com.dalrenex.timetable2.v2.coupon.detail

import com.dalrenex.timetable2.v2.base.BasePresenter
import com.dalrenex.timetable2.v2.base.BaseView

interface CouponDetailContract {
    interface View: BaseView {
        fun startOrderCancelTimer(time: Long)
        fun visibleOrderCancel(isVisible: Boolean)
        fun showNetworkError()
        fun errorCancel1HourDialog()
        fun completeOrderCancel()
    }

    interface Presenter: BasePresenter<View> {
        /**
         * endTime is an epoch time in milliseconds, compared against the current clock.
         */
        fun checkOrderCancel(endTime: Long)
        fun deleteGiftCardCancel(productId: Int)
    }
}
