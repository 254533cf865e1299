/*
 * Wraps the StoreApi coupon endpoints as Rx streams. Each call builds a fresh StoreApi from
 * ApiService.build(), runs the request on the io scheduler and delivers the result on the Android
 * main thread, so callers can touch views in doOnNext. The repository is a stateless object and
 * holds no cache.
 */
package com.dalrenex.timetable2.v2.coupon

import com.dalrenex.timetable2.network.ApiService
import com.dalrenex.timetable2.network.StoreApi
import com.dalrenex.timetable2.v2.model.BaseVO
import com.dalrenex.timetable2.v2.model.CouponListVO
import com.dalrenex.timetable2.v2.model.CouponVO
import com.dalrenex.timetable2.v2.store.model.PresentResultVO
import com.dalrenex.timetable2.v2.store.model.RequestPresentVO
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

object CouponRepository {

    /**
     * Emits the usable coupon list as a CouponListVO, without the BaseVO wrapper the other calls
     * use.
     */
    fun getCouponList(): Flowable<CouponListVO> {
        return ApiService.build().create(StoreApi::class.java)
                .getCpnUsableList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * The list sits inside BaseVO, so callers read it through its data field.
     */
    fun getGiftCardList(): Flowable<BaseVO<List<CouponVO>>> {
        return ApiService.build().create(StoreApi::class.java)
                .getCpnGiftCardList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * couponId goes into the first RequestPresentVO slot for ordinary coupons and into the second
     * for gift cards, and the other slot gets null; for example isGiftCard=true with couponId=7
     * sends (null, 7, recipient, cardId, message). cardId defaults to null, and because message
     * follows it, message must be passed by name when cardId is left out.
     */
    fun presentCoupon(isGiftCard: Boolean, couponId: Int, recipient: String, cardId: Int? = null, message: String): Single<PresentResultVO> {
        return ApiService.build().create(StoreApi::class.java)
                .presentCoupon(RequestPresentVO(
                        if(!isGiftCard) couponId else null,
                        if(isGiftCard) couponId else null,
                        recipient,
                        cardId,
                        message
                ))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * The body type is Void, so callers rely only on the wrapper, for example its status code.
     */
    fun deleteGiftCartInfo(productId: Int): Flowable<BaseVO<Void>> {
        return ApiService.build().create(StoreApi::class.java)
                .deleteGiftCardInfo(productId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }
}
