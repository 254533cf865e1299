/*
 * Carries one reply page: the category's total cash and its list of entries.
 */
package com.dalrenex.timetable2.v2.mycash.detail

import com.google.gson.annotations.SerializedName

data class MyCashDetailVO(
        @SerializedName("totalPoint")
        var categoryTotalCash: Int,
        @SerializedName("data")
        var arrCashDetail: List<MyCashDetailModel>
)
