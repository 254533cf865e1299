package com.dalrenex.timetable2.v2.model

/**
 * Holds a session's place, weekday, start and end minutes, alarm, locking and timestamps, all of
 * them nullable.
 */
data class TimetableItemCoursesSessionsVO (
    var id : Long?,
    var place : String?,
    var day_of_week : Int?,
    var start_minute :Int?,
    var end_minute : Int?,
    var alarm :Int?,
    var created_at :Double?,
    var updated_at : Double?,
    var locking : Int?
)
