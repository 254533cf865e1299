/*
 * Carries one timetable's fields; all nine properties are nullable, so readers must handle null.
 */
package com.dalrenex.timetable2.v2.model

data class ResTimetableAddVO(
    var id: Long?,
    var key: String?,
    var title: String?,
    var semester: String?,
    var main: Int?,
    var created_at: Double?,
    var updated_at: Double?,
    var from_public: Int?,
    var public_user_name: String?
)
