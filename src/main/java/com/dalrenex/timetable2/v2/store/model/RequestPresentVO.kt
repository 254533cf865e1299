/*
 * Gson model for a present request: recipient is written under the key receiverName, and the
 * coupon, gift-card coupon and card ids may each be null.
 */
package com.dalrenex.timetable2.v2.store.model

import com.google.gson.annotations.SerializedName

data class RequestPresentVO(
    @SerializedName("couponId")
    val couponId: Int?,
    @SerializedName("giftcardCouponId")
    val giftcardCouponId: Int?,
    @SerializedName("receiverName")
    val recipient: String,
    @SerializedName("cardId")
    val cardId: Int?,
    @SerializedName("message")
    val message: String
)
