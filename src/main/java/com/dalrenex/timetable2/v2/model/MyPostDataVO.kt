/*
 * Holds one post: a nested category object, text, image, counters and string timestamps, all
 * mutable and nullable.
 */
package com.dalrenex.timetable2.v2.model

data class MyPostDataVO (
    var id: Int?,
    var category: BoardCategoryInfoVO?,
    var title: String?,
    var content: String?,
    var main_image: String?,
    var reply_count: Int?,
    var is_anonymous: Boolean?,
    var view_count: Int?,
    var view_user_count: Int?,
    var created_at: String?,
    var updated_at: String?
)
