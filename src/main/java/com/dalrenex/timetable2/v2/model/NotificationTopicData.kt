/*
 * Carries per-topic notification switches plus an updated_at timestamp, read by Gson from
 * snake_case JSON keys, and is Serializable so the whole object can be passed as one value.
 */
package com.dalrenex.timetable2.v2.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every field defaults to null, so a key missing from the JSON leaves its switch null rather than
 * false; experienceOn is read from exp_event_subscriber, unlike the other _on keys.
 */
data class NotificationTopicData(
    @SerializedName("new_notice_on")
    var noticeOn: Boolean? = null,

    @SerializedName("new_marketing_on")
    var marketingOn: Boolean? = null,

    @SerializedName("community_on")
    var communityOn: Boolean? = null,

    @SerializedName("reply_on")
    var replyOn: Boolean? = null,

    @SerializedName("popularity_on")
    var popularityOn: Boolean? = null,

    @SerializedName("invite_on")
    var inviteOn: Boolean? = null,

    @SerializedName("quiz_on")
    var quizOn: Boolean? = null,

    @SerializedName("collecting_on")
    var collectingOn: Boolean? = null,

    @SerializedName("exp_event_subscriber")
    var experienceOn: Boolean? = null,

    @SerializedName("box_on")
    var boxOn: Boolean? = null,

    @SerializedName("updated_at")
    var updatedAt: Long? = null,

    @SerializedName("community_comment_on")
    var communityCommentOn: Boolean? = null,

    @SerializedName("community_comment_to_comment_on")
    var communityCommentToCommentOn: Boolean? = null
) : Serializable
