/*
 * Carries one sub_media_id value; code constructing it must pass subMediaId, which has no default.
 */
package com.dalrenex.timetable2.v2.fanplus.model

import com.google.gson.annotations.SerializedName

data class VoteMediaVO (
	@SerializedName("sub_media_id")
	var subMediaId: String?
)
