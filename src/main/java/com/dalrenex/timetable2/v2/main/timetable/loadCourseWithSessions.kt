/*
 * Loads a timetable's courses with their sessions on the caller's thread, then hands them to the
 * presenter on the main thread.
 */
package com.dalrenex.timetable2.v2.main.timetable

import android.content.Context
import com.dalrenex.timetable2.room.AppDB
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal fun CoroutineScope.loadCourseWithSessions(
    context: Context,
    localTimetableId: Long,
    presenter: TimetablePresenter,
    view: TimetableContract.View
) {
    val courses =
        AppDB.getInstance(context).courseDao().selectWithSessionsByTimetableId(localTimetableId)

    // The query has finished before this launch, so only the display step runs under
    // presenter.job.
    launch(Dispatchers.Main + presenter.job) {
        presenter.showCourseWithSession(view, courses)
    }
}
