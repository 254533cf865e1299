/*
 * Saves the local id as the main timetable. Only if that row exists does it pass the row to the
 * view on the main thread and have the presenter load its courses. A missing row changes only the
 * preference.
 */
package com.dalrenex.timetable2.v2.main.timetable

import android.content.Context
import com.dalrenex.timetable2.room.AppDB
import com.dalrenex.timetable2.util.tspreference.PrefTimetable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun selectTimetable(
    localTimetableId: Long,
    context: Context,
    presenter: TimetablePresenter,
    view: TimetableContract.View
) {
    PrefTimetable.setMainTimetableId(localTimetableId)
    AppDB.getInstance(context).timetableDao().selectById(localTimetableId)?.let { timetable ->
        withContext(Dispatchers.Main + presenter.job) {
            view.selectTimetableData(timetable)
        }
        presenter.getCourserWithSession(localTimetableId)
    }
}
