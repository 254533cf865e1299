/*
 * Holds the presentId integer that Gson maps from JSON.
 */
package com.dalrenex.timetable2.v2.store.model

import com.google.gson.annotations.SerializedName

data class PresentResultVO(
    @SerializedName("presentId")
    val presentId: Int,
)
