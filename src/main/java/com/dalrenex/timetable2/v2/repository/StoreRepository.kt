/*
 * Gathers the store's network calls for categories, brands, product lists and details, settings,
 * orders, present cards and share results. Each method calls ApiService.build(), creates a
 * StoreApi proxy and forwards its arguments to one endpoint, with the request on the io pool and
 * delivery on the Android main thread. Three methods return a Flowable and the rest return a
 * Single. Buying a product for oneself and sending it as a present share the postOrderProduct
 * endpoint with different arguments.
 */
package com.dalrenex.timetable2.v2.repository

import android.annotation.SuppressLint
import com.dalrenex.timetable2.network.ApiService
import com.dalrenex.timetable2.network.StoreApi
import com.dalrenex.timetable2.v2.model.BaseVO
import com.dalrenex.timetable2.v2.model.OrderCodeResVO
import com.dalrenex.timetable2.v2.store.model.BrandListVO
import com.dalrenex.timetable2.v2.store.model.CategoryListVO
import com.dalrenex.timetable2.v2.store.model.Goods
import com.dalrenex.timetable2.v2.store.model.KakaoShareResultVO
import com.dalrenex.timetable2.v2.store.model.OrderGiftCardVO
import com.dalrenex.timetable2.v2.store.model.OrderProductVO
import com.dalrenex.timetable2.v2.store.model.PopularProductListVO
import com.dalrenex.timetable2.v2.store.model.PresentCardVO
import com.dalrenex.timetable2.v2.store.model.ProductDetailVO
import com.dalrenex.timetable2.v2.store.model.ProductListVO
import com.dalrenex.timetable2.v2.store.model.StoreSettingValue
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

object StoreRepository {
    @SuppressLint("CheckResult")
    fun getCategoryList(): Single<CategoryListVO> {
        return ApiService.build()
            .create(StoreApi::class.java)
            .getCategoryList()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    @SuppressLint("CheckResult")
    fun getBrandList(categoryId: Int): Single<BrandListVO> {
        return ApiService.build()
            .create(StoreApi::class.java)
            .getBrandList(categoryId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    @SuppressLint("CheckResult")
    fun getProductList(categoryId: Int, brandId: Int?, page: Int): Single<ProductListVO> {
        return ApiService.build()
            .create(StoreApi::class.java)
            .getProductList(categoryId, brandId, page)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    @SuppressLint("CheckResult")
    fun getPopularProductList(): Single<PopularProductListVO> {
        return ApiService.build()
            .create(StoreApi::class.java)
            .getPopularProductList()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    @SuppressLint("CheckResult")
    fun getProduct(productId: Int): Single<ProductDetailVO> {
        return ApiService.build()
            .create(StoreApi::class.java)
            .getProduct(productId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    @SuppressLint("CheckResult")
    fun getStoreSettings(): Flowable<BaseVO<List<StoreSettingValue>>> {
        return ApiService.build()
            .create(StoreApi::class.java)
            .getStoreSettings()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    @SuppressLint("CheckResult")
    fun postOrderGiftCard(productId: Int, key: String): Flowable<BaseVO<OrderGiftCardVO>> {
        return ApiService.build()
            .create(StoreApi::class.java)
            .postOrderGiftCard(productId, key)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    @SuppressLint("CheckResult")
    fun getOrderCode(giftId: Int?, giftCardId: Int?): Single<OrderCodeResVO> {
        return ApiService.build()
            .create(StoreApi::class.java)
            .getOrderCode(giftId, giftCardId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    @SuppressLint("CheckResult")
    fun getGiftcardInfo(productId: Int): Flowable<BaseVO<Goods>> {
        return ApiService
            .build()
            .create(StoreApi::class.java)
            .getGiftCardInfo(productId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    @SuppressLint("CheckResult")
    fun payProduct(productId: Int, key: String): Single<BaseVO<OrderProductVO>> {
        return ApiService.build()
            .create(StoreApi::class.java)
            .postOrderProduct(giftId = productId, key = key)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    @SuppressLint("CheckResult")
    fun presentProduct(
        productId: Int,
        key: String,
        recipient: String,
        cardId: Int? = null,
        cardMessage: String
    ): Single<BaseVO<OrderProductVO>> {
        // Uses the same endpoint as payProduct, with isPresent set to true and the recipient,
        // optional card id and message added. productId again travels as giftId.
        return ApiService.build()
            .create(StoreApi::class.java)
            .postOrderProduct(
                giftId = productId,
                key = key,
                isPresent = true,
                presentRecipient = recipient,
                presentCardId = cardId,
                presentMessage = cardMessage
            )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    @SuppressLint("CheckResult")
    fun getPresentCardImages(): Single<List<PresentCardVO>> {
        return ApiService.build()
            .create(StoreApi::class.java)
            .getPresentCardImages()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    @SuppressLint("CheckResult")
    fun getKakaoShareResult(presentId: Int): Single<KakaoShareResultVO> {
        return ApiService.build()
            .create(StoreApi::class.java)
            .getKakaoShareResult(presentId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }
}
