/*
 * Wraps one timetable item object in a single non-null res property.
 */
package com.dalrenex.timetable2.v2.model

data class ResSchoolTimetableVO(
    var res: ResSchoolTimetableItemVO
)
