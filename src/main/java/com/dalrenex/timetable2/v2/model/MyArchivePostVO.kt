/*
 * Describes an archived post with its text, image, counts, author nickname and anonymity flag,
 * nesting category, school and campus info; every field is mutable and nullable.
 */
package com.dalrenex.timetable2.v2.model

data class MyArchivePostVO(
    var id: Int?,
    var title: String?,
    var content: String?,
    var main_image: String?,
    var view_count: Int?,
    var nickname: String?,
    var category: BoardCategoryInfoVO?,
    var school_info: BoardSchoolInfoVO?,
    var campus_info: BoardCampusInfoVO?,
    var created_at: String?,
    var updated_at: String?,
    var is_anonymous: Boolean?,
    var reply_count: Int?
)
