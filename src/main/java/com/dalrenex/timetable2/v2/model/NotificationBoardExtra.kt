/*
 * Gson model for a notification's nested extra object, holding nullable post, reply, comment and
 * main ids.
 */
package com.dalrenex.timetable2.v2.model

import com.google.gson.annotations.SerializedName

data class NotificationBoardExtra(
    @SerializedName("postId")
    var postId: Int?,
    @SerializedName("replyId")
    var replyId: Int?,
    @SerializedName("commentId")
    var commentId: Int?,
    @SerializedName("mainId")
    var mainId: Int?
)
