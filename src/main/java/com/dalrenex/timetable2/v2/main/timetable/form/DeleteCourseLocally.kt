/*
 * Hands the local deletion of the course with this id to the presenter.
 */
package com.dalrenex.timetable2.v2.main.timetable.form

suspend fun deleteCourseLocally(presenter: TimetableFormPresenter,
    courseId: Long
) {
    presenter.deleteLocalCourse(courseId)
}
