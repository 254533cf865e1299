/*
 * Gson fills these fields from DATAS, ERROR and MSG; a missing key leaves null.
 */
package com.dalrenex.timetable2.v2.fanplus.model

import com.google.gson.annotations.SerializedName

data class VoteDetailResult(
	@SerializedName("DATAS")
	var data: VoteDetailDatas? = null,

	@SerializedName("ERROR")
	var error: Int? = null,

	@SerializedName("MSG")
	var msg: String? = null
)
