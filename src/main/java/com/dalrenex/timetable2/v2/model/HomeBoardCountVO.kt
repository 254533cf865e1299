/*
 * Carries nullable post and user counts, a main category and a message.
 */
package com.dalrenex.timetable2.v2.model

data class HomeBoardCountVO(
    var post_count: Int?,
    var user_count: Int?,
    var main_category: String?,
    var message: String?
)
