/*
 * Declares the store endpoints for browsing categories, brands and products, ordering, gift-card
 * coupons, presents and settings. Every call emits the parsed body, often inside BaseVO, and none
 * wraps Response. As a result, an HTTP error status fails the stream instead of arriving as a
 * value. Browsing and present calls use Single, while the gift-card and settings calls use
 * Flowable.
 */
package com.dalrenex.timetable2.network

import com.dalrenex.timetable2.v2.model.BaseVO
import com.dalrenex.timetable2.v2.model.CouponListVO
import com.dalrenex.timetable2.v2.model.CouponVO
import com.dalrenex.timetable2.v2.model.OrderCodeResVO
import com.dalrenex.timetable2.v2.store.model.BrandListVO
import com.dalrenex.timetable2.v2.store.model.CategoryListVO
import com.dalrenex.timetable2.v2.store.model.Goods
import com.dalrenex.timetable2.v2.store.model.KakaoShareResultVO
import com.dalrenex.timetable2.v2.store.model.OrderGiftCardVO
import com.dalrenex.timetable2.v2.store.model.OrderProductVO
import com.dalrenex.timetable2.v2.store.model.PopularProductListVO
import com.dalrenex.timetable2.v2.store.model.PresentCardVO
import com.dalrenex.timetable2.v2.store.model.PresentResultVO
import com.dalrenex.timetable2.v2.store.model.Product
import com.dalrenex.timetable2.v2.store.model.ProductDetailVO
import com.dalrenex.timetable2.v2.store.model.ProductListVO
import com.dalrenex.timetable2.v2.store.model.RequestPresentVO
import com.dalrenex.timetable2.v2.store.model.StoreSettingValue

import io.reactivex.Flowable
import io.reactivex.Single

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface StoreApi {
    @GET("${PATH}category/list")
    fun getCategoryList(): Single<CategoryListVO>

    @GET("${PATH}brand/list")
    fun getBrandList(
        @Query("category") categoryId: Int,
    ): Single<BrandListVO>

    /**
     * A null brandId drops the brand query, so only category and page are sent.
     */
    @GET("${PATH}products")
    fun getProductList(
        @Query("category") categoryId: Int,
        @Query("brand") brandId: Int?,
        @Query("page") page: Int
    ): Single<ProductListVO>

    @GET("${PATH}product")
    fun getProduct(
        @Query("id") id: Int
    ): Single<ProductDetailVO>

    /**
     * Although named get, this is a POST. Each null id is left out of the form, so getOrderCode(5,
     * null) sends only giftshow=5.
     */
    @FormUrlEncoded
    @POST("${PATH}order/request")
    fun getOrderCode(
        @Field("giftshow") giftId: Int?,
        @Field("giftcard") giftCardId: Int?
    ): Single<OrderCodeResVO>

    /**
     * With the defaults, only id, key and isPresent=false are sent, because Retrofit omits null
     * form fields. A present order also fills the three present fields.
     */
    @FormUrlEncoded
    @POST("${PATH}order/payment")
    fun postOrderProduct(
        @Field("id") giftId: Int,
        @Field("key") key: String,
        @Field("isPresent") isPresent: Boolean = false,
        @Field("presentReceiverName") presentRecipient: String? = null,
        @Field("presentCardId") presentCardId: Int? = null,
        @Field("presentMessage") presentMessage: String? = null
    ): Single<BaseVO<OrderProductVO>>

    @FormUrlEncoded
    @POST("${PATH}giftcards/coupons/pending")
    fun postOrderGiftCard(
        @Field("id") giftId: Int,
        @Field("key") key: String
    ): Flowable<BaseVO<OrderGiftCardVO>>

    @GET("${PATH}giftcards")
    fun getGiftCardList(): Flowable<BaseVO<List<Product>>>

    @GET("${PATH}giftcards/coupons")
    fun getCpnGiftCardList(): Flowable<BaseVO<List<CouponVO>>>

    @GET("${PATH}giftcards/{giftcard_id}")
    fun getGiftCardInfo(
        @Path("giftcard_id") giftcard_id : Int
    ): Flowable<BaseVO<Goods>>

    @GET("${PATH}app/coupon/list")
    fun getCpnUsableList(): Flowable<CouponListVO>

    /**
     * With BaseVO<Void>, only the envelope is usable, since a Void value can only be null.
     */
    @DELETE("${PATH}giftcards/coupons/{giftcard_id}")
    fun deleteGiftCardInfo(
        @Path("giftcard_id") giftcard_id : Int
    ): Flowable<BaseVO<Void>>

    @GET("${PATH}products/popular")
    fun getPopularProductList(): Single<PopularProductListVO>

    /**
     * presentId fills the path that selects which present's share result is read.
     */
    @GET("${PATH}presents/{presentId}/share/result")
    fun getKakaoShareResult(
        @Path("presentId") presentId: Int,
    ): Single<KakaoShareResultVO>

    @POST("${PATH}presents")
    fun presentCoupon(
        @Body body: RequestPresentVO
    ): Single<PresentResultVO>

    @GET("${PATH}presents/cards")
    fun getPresentCardImages(): Single<List<PresentCardVO>>

    @GET("${PATH}value-setting")
    fun getStoreSettings() : Flowable<BaseVO<List<StoreSettingValue>>>

    companion object {
        // The trailing slash makes "${PATH}category/list" become store/category/list.
        const val PATH = "store/"
    }
}
