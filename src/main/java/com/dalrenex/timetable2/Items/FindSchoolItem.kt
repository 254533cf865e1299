package com.dalrenex.timetable2.Items

/**
 * One row of the school search list: the school, its region and how many users attend it.
 */
data class FindSchoolItem(
        var school_id: Int = 0,
        var school_name: String = "",
        var school_count: Int = 0,
        var school_region: String? = null
)
