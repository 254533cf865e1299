/*
 * Wraps the single vote detail found under the JSON key DATA.
 */
package com.dalrenex.timetable2.v2.fanplus.model

import com.google.gson.annotations.SerializedName

data class VoteDetailDatas(@SerializedName("DATA") var voteDetail: VoteDetailData? = null)
