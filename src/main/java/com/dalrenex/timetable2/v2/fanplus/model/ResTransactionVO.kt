/*
 * Outer wrapper of the transaction reply; the payload sits at result, then data, and either may be
 * null.
 */
package com.dalrenex.timetable2.v2.fanplus.model

import com.google.gson.annotations.SerializedName

data class ResTransactionVO(
    @SerializedName("RESULTS")
    var result: ResTransactionResultVO? = null
) {
    override fun toString(): String {
        return "ResTransactionVO(result=$result)"
    }
}
