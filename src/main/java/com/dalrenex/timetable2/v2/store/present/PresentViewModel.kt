/*
 * Runs the store's gift flows. Each public method starts one repository request and turns its
 * result or error into a PresentEvent posted on the single event LiveData. Each subscription is
 * added to compositeDisposable from the base class. The calls are independent, so events arrive in
 * the order the requests finish.
 */
package com.dalrenex.timetable2.v2.store.present

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.dalrenex.timetable2.util.EventWrapper
import com.dalrenex.timetable2.v2.base.BaseKotlinViewModel
import com.dalrenex.timetable2.v2.coupon.CouponRepository
import com.dalrenex.timetable2.v2.repository.StoreRepository

class PresentViewModel : BaseKotlinViewModel() {

    private val _event = MutableLiveData<EventWrapper<PresentEvent>>()
    val event: LiveData<EventWrapper<PresentEvent>> = _event

    fun getCardImageList() {

        val disposable = StoreRepository.getPresentCardImages()
            .subscribe(
                { result -> _event.value = EventWrapper(PresentEvent.CardImage(result)) },
                { _event.value = EventWrapper(PresentEvent.CardImage(listOf())) }
            )
        compositeDisposable.add(disposable)
    }

    fun payAndPresentProduct(
        productId: Int,
        key: String,
        recipient: String,
        cardId: Int? = null,
        cardMessage: String
    ) {
        val disposable = StoreRepository.presentProduct(productId, key, recipient, cardId, cardMessage)
            .subscribe({ result ->
                if (result.status_code == 1000) {
                    result.data.presentId?.let {
                        _event.value = EventWrapper(PresentEvent.PaymentSuccess(it, result.data.couponImgUrl))
                    }
                } else {
                    _event.value = EventWrapper(PresentEvent.PaymentFailure(result.status_code))
                }
            }, {
                // Stream errors are reported with code -1 through the same failure event that
                // carries server codes.
                _event.value = EventWrapper(PresentEvent.PaymentFailure(-1))
            })
        compositeDisposable.add(disposable)
    }

    fun presentProduct(
        isGiftCard: Boolean,
        couponId: Int,
        recipient: String,
        cardId: Int?,
        cardMessage: String
    ) {
        // No status code is checked here. Any emitted result counts as success, and any error
        // gives the code-less PresentFailure.
        val disposable = CouponRepository.presentCoupon(isGiftCard, couponId, recipient, cardId, cardMessage)
            .subscribe({ result ->
                _event.value = EventWrapper(PresentEvent.PresentSuccess(result.presentId))
            }, { _event.value = EventWrapper(PresentEvent.PresentFailure) })
        compositeDisposable.add(disposable)
    }

    fun getKakaoShareResult(presentId: Int) {
        val disposable = StoreRepository.getKakaoShareResult(presentId = presentId)
            .subscribe({ result ->
                _event.value = EventWrapper(PresentEvent.KakaoShare(result.shareSuccess))
            }, {
                // An error is reported like an unsuccessful share, as the share event with false.
                _event.value = EventWrapper(PresentEvent.KakaoShare(false))
            })
        compositeDisposable.add(disposable)
    }
}
