/*
 * Ticket purchase request: four nullable Ints, each required since none has a default.
 */
package com.dalrenex.timetable2.v2.fanplus.model

data class ReqBuyTicketVO(
    var ticket_index: Int?,
    var origin_count: Int?,
    var sale_count: Int?,
    var total_price: Int?
)
