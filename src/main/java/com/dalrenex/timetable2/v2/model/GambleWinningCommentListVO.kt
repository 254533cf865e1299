/*
 * Wraps the array found under the winning_comment_list key, which is null when that key is absent.
 */
package com.dalrenex.timetable2.v2.model

import com.google.gson.annotations.SerializedName

data class GambleWinningCommentListVO(
    @SerializedName("winning_comment_list")
    var winning_comment_list: List<GambleWinningCommentVO>?
)
