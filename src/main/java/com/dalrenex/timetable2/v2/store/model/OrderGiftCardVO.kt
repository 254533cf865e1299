/*
 * Gson maps one gift card object onto OrderGiftCardVO; giftcard_coupon_id becomes
 * giftCardCouponId, while giftcard_image keeps its JSON name.
 */
package com.dalrenex.timetable2.v2.store.model

import com.google.gson.annotations.SerializedName

data class OrderGiftCardVO(
    @SerializedName("giftcard_coupon_id")
    var giftCardCouponId: Int,
    @SerializedName("brand")
    var brand: String,
    @SerializedName("name")
    var name: String,
    @SerializedName("giftcard_image")
    var giftcard_image: String
)
