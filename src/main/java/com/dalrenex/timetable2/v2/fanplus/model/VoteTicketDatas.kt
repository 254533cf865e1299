/*
 * Wraps the LIST array of ticket entries and the TOTAL_CNT number; either stays null when absent.
 */
package com.dalrenex.timetable2.v2.fanplus.model

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class VoteTicketDatas(
    @SerializedName("LIST")
    var voteInfos: ArrayList<VoteTicketData>? = null,
    @SerializedName("TOTAL_CNT")
    var returnCount: Int? = null
)
