/*
 * An error handler that drops the Throwable and falls back to reselecting the stored local
 * timetable.
 */
package com.dalrenex.timetable2.v2.main.timetable

/**
 * error 전달 X
 */
internal class SelectTimetableOnError(private val presenter: TimetablePresenter, private val localTimetableId: Long): Function1<Throwable, Unit> {
    override fun invoke(it: Throwable) {
        presenter.selectTimetable(localTimetableId)
    }
}
