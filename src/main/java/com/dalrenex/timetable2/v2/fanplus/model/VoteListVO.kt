/*
 * Wraps a vote list response: its RESULTS key becomes result, null when absent.
 */
package com.dalrenex.timetable2.v2.fanplus.model

import com.google.gson.annotations.SerializedName

data class VoteListVO (
	@SerializedName("RESULTS")
	var result: VoteResult? = null
)
