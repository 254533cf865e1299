/*
 * Outermost object: Gson reads the RESULTS key into result, otherwise null.
 */
package com.dalrenex.timetable2.v2.fanplus.model

import com.google.gson.annotations.SerializedName

data class VoteTicketVO(
    @SerializedName("RESULTS")
    var result: VoteTicketResult? = null
)
