/*
 * Passes the given courses with their sessions to the view unchanged, without any database access.
 */
package com.dalrenex.timetable2.v2.main.timetable

import com.dalrenex.timetable2.room.CourseData

fun TimetablePresenter.showCourseWithSession(view: TimetableContract.View, courseWithSessionItems: List<CourseData.WithSessionItem>) {
    view.resCourseWithSession(courseWithSessionItems)
}
