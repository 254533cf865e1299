/*
 * Opens the view's same-course popup with the course title and id, the time text and the
 * same-title count.
 */
package com.dalrenex.timetable2.v2.main.timetable.form

import com.dalrenex.timetable2.room.CourseData

suspend fun checkSameCourseResult(
    view: TimetableFormContract.View,
    courseItem: CourseData.Item,
    time: String,
    sameTitleCourseSize: Int
) {
    view.showPopupCheckSameCourse(courseItem.title, time, sameTitleCourseSize, courseItem.id)
}
