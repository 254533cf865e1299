/*
 * Holds the reply to a product order: error and result strings, a pin number, transaction IDs, a
 * coupon image URL and an optional present ID.
 */
package com.dalrenex.timetable2.v2.store.model

import com.google.gson.annotations.SerializedName

/**
 * The JSON key ctr_id maps to the property spelled cttrId, and presentId is the only nullable
 * field.
 */
data class OrderProductVO(
    @SerializedName("error")
    var error: String,
    @SerializedName("result")
    var result: String,
    @SerializedName("pin_no")
    var pinNo: String,
    @SerializedName("tr_id")
    var trId: String,
    @SerializedName("ctr_id")
    var cttrId: String,
    @SerializedName("coupon_img_url")
    var couponImgUrl: String,
    @SerializedName("presentId")
    val presentId: Int? = null
)
