package com.dalrenex.timetable2.v2.main.timetable.form

internal suspend fun notifyCourseAdded(
    view: TimetableFormContract.View,
) {
    // Only forwards to the view; it runs in whatever context the caller supplies.
    view.resAddCourse()
}
