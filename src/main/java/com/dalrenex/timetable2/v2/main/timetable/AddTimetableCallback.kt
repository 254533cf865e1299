/*
 * Receives the local id of a newly added timetable, logs it and has the presenter select that
 * timetable.
 */
package com.dalrenex.timetable2.v2.main.timetable

import com.dalrenex.timetable2.util.L

internal class AddTimetableCallback(private val presenter: TimetablePresenter) : (Long) -> Unit {
    override fun invoke(localTimetableId: Long) {
        L.d("localTimetableId=$localTimetableId")
        presenter.selectTimetable(localTimetableId)
    }
}
