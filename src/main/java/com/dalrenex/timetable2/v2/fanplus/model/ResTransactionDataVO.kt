/*
 * Innermost payload of the transaction reply, nested under DATAS in ResTransactionResultVO; Gson
 * binds its snake_case keys, and any key absent from the JSON leaves its field null.
 */
package com.dalrenex.timetable2.v2.fanplus.model

import com.google.gson.annotations.SerializedName

data class ResTransactionDataVO(
    @SerializedName("store_transaction_id")
    var storeTransactionId: String? = null,
    @SerializedName("total_price")
    var totalPrice: Int? = null,
    @SerializedName("total_ticket_count")
    var totalTicketCount: Int? = null
) {
    override fun toString(): String {
        return "ResTransactionDataVO(storeTransactionId=$storeTransactionId, totalPrice=$totalPrice, totalTicketCount=$totalTicketCount)"
    }
}
