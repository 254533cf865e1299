/*
 * Gson reads a single shareSuccess flag from JSON into this type.
 */
package com.dalrenex.timetable2.v2.store.model

import com.google.gson.annotations.SerializedName

data class KakaoShareResultVO constructor(
    @SerializedName("shareSuccess")
    val shareSuccess: Boolean
)
