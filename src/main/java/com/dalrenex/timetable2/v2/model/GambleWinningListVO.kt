/*
 * Wraps the winning posts sent under winning_list.
 */
package com.dalrenex.timetable2.v2.model

import com.google.gson.annotations.SerializedName

/**
 * The list type is nullable, so callers must check it.
 */
data class GambleWinningListVO(
        @SerializedName(value = "winning_list")
        var winning_list: MutableList<GambleWinningVO>?
)
