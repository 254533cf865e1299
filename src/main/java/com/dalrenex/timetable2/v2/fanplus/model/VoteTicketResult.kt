/*
 * Same DATAS, ERROR and MSG envelope as VoteResult, but DATAS holds a VoteTicketDatas.
 */
package com.dalrenex.timetable2.v2.fanplus.model

import com.google.gson.annotations.SerializedName

data class VoteTicketResult(
    @SerializedName("DATAS")
    var data: VoteTicketDatas? = null,
    @SerializedName("ERROR")
    var error: Int? = null,
    @SerializedName("MSG")
    var msg: String? = null
)
