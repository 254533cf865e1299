/*
 * Holds one reply's content and image, along with its post's id, title and reply count.
 */
package com.dalrenex.timetable2.v2.model

data class MyReplyDataVO (
    var id: Int?,
    var content: String?,
    var image: String?,
    var is_anonymous: Boolean?,
    var post_id: Int?,
    var post_title: String?,
    var post_reply_count: Int?,
    var created_at: String?,
    var updated_at: String?
)
