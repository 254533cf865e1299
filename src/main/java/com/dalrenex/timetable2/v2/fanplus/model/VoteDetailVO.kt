/*
 * Wraps a vote detail response: its RESULTS key becomes result, null when absent.
 */
package com.dalrenex.timetable2.v2.fanplus.model

import com.google.gson.annotations.SerializedName

data class VoteDetailVO (
	@SerializedName("RESULTS")
	var result: VoteDetailResult? = null
)
