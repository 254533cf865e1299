/*
 * Models one winning post for Gson: its author fields, the prize under goods as a
 * GambleWinningGoodVO, like counts, and a list of GambleWinningCommentVO entries with
 * has_more_comment and comment_count alongside it.
 */
package com.dalrenex.timetable2.v2.model

import com.google.gson.annotations.SerializedName

/**
 * Unlike the other properties, goods and winning_comment_list have no defaults and non-null types;
 * the user_like flag and the counters are plain Ints kept as sent.
 */
data class GambleWinningVO(
        @SerializedName(value = "id")
        var id: Int = 0,
        @SerializedName(value = "user_name")
        var user_name: String = "",
        @SerializedName(value = "profile_image")
        var profile_image: String = "",
        @SerializedName(value = "content")
        var content: String = "",
        @SerializedName(value = "time")
        var time: String = "",
        @SerializedName(value = "goods")
        var goods: GambleWinningGoodVO,
        @SerializedName(value = "like_count")
        var like_count: Int = 0,
        @SerializedName(value = "user_like")
        var user_like: Int = 0,
        @SerializedName(value = "winning_comment_list")
        var winning_comment_list: MutableList<GambleWinningCommentVO>,
        @SerializedName(value = "has_more_comment")
        var has_more_comment: Int = 0,
        @SerializedName(value = "comment_count")
        var comment_count: Int = 0
)
