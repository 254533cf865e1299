/*
 * Middle layer of the transaction reply, pairing the DATAS payload with an ERROR code and MSG
 * text; each stays null when absent.
 */
package com.dalrenex.timetable2.v2.fanplus.model

import com.google.gson.annotations.SerializedName

data class ResTransactionResultVO(
    @SerializedName("DATAS")
    var data: ResTransactionDataVO? = null,
    @SerializedName("ERROR")
    var error: Int? = null,
    @SerializedName("MSG")
    var msg: String? = null
) {
    override fun toString(): String {
        return "ResTransactionResultVO(data=$data, error=$error, msg=$msg)"
    }
}
