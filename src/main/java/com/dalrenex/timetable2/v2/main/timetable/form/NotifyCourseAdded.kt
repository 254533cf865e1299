/*
 * Reports a server-confirmed course addition to the view's resAddCourse callback.
 */
package com.dalrenex.timetable2.v2.main.timetable.form

fun notifyCourseAdded(view: TimetableFormContract.View) {
    view.resAddCourse()
}
