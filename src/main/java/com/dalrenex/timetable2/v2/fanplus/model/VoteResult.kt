/*
 * Gson fills these nullable fields from the DATAS, ERROR and MSG keys; missing keys stay null.
 */
package com.dalrenex.timetable2.v2.fanplus.model

import com.google.gson.annotations.SerializedName

data class VoteResult(
    @SerializedName("DATAS")
    var data: VoteData? = null,
    @SerializedName("ERROR")
    var error: Int? = null,
    @SerializedName("MSG")
    var msg: String? = null
)
