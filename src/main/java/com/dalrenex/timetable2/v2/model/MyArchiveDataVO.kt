/*
 * Ties one archive entry's id and creation time to its post, all nullable.
 */
package com.dalrenex.timetable2.v2.model

data class MyArchiveDataVO(
    var id: Int?,
    var post: MyArchivePostVO?,
    var created_at: String?
)
