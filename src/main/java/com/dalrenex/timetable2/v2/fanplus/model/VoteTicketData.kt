/*
 * One ticket entry that Gson reads from uppercase JSON keys such as SALE_CNT. Every field is
 * nullable and stays null when the payload omits its key, so callers must check each one.
 */
package com.dalrenex.timetable2.v2.fanplus.model

import com.google.gson.annotations.SerializedName

data class VoteTicketData(
    @SerializedName("IDX")
    var idx: Int? = null,
    @SerializedName("ORIGIN_CNT")
    var originCnt: Int? = null,
    @SerializedName("SALE_CNT")
    var saleCnt: Int? = null,
    @SerializedName("TOTAL_PRICE")
    var totalPrice: Int? = null,
    @SerializedName("NOW_SALE")
    var nowSale: Boolean? = null,
    @SerializedName("SALE_PERCENT")
    var salePercent: Int? = null,
    @SerializedName("SALE_PERCENT_DECIMAL")
    var salePercentDecimal: Double? = null
)
