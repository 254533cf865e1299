/*
 * Reports a course added only locally, with no auth key, via resAddCourse.
 */
package com.dalrenex.timetable2.v2.main.timetable.form

fun notifyPrivateCourseAdded(view: TimetableFormContract.View) {
    view.resAddCourse()
}
