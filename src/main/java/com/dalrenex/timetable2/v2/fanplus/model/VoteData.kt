/*
 * Holds one page of vote records, mapped by Gson from a response with DATA, PAGE, PER_PAGE and
 * RETURN_CNT keys.
 */
package com.dalrenex.timetable2.v2.fanplus.model

import com.google.gson.annotations.SerializedName
import java.util.ArrayList

/**
 * Every field is nullable and defaults to null, so a key missing from the JSON leaves its field
 * null.
 */
data class VoteData(
    @SerializedName("DATA")
    var voteInfos: ArrayList<VoteInfo>? = null,
    @SerializedName("PAGE")
    var page: Int? = null,
    @SerializedName("PER_PAGE")
    var perPage: Int? = null,
    @SerializedName("RETURN_CNT")
    var returnCount: Int? = null,
)
