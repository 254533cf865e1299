package com.dalrenex.timetable2.v2.model

/**
 * For interpreting server response
 **/
data class ResTimetableUploadDataVO(
    var access: Int?,
    var courses: List<ResTimetableUploadCourseVO>,
    var created_at: Double?,
    var from_public: Int?,
    var id: Long?,
    var key: String?,
    var main: Int?,
    var public_user_name: String?,
    var semester: String?,
    var theme: String?,
    var title: String?,
    var updated_at: Double?
)
