/*
 * Deletes a local timetable only when more than one is stored, and otherwise shows a toast on the
 * main thread.
 */
package com.dalrenex.timetable2.v2.main.timetable

import android.content.Context
import com.dalrenex.timetable2.R
import com.dalrenex.timetable2.room.AppDB
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun checkAndDeleteTimetable(
    context: Context,
    presenter: TimetablePresenter,
    timetableLocalId: Long,
    view: TimetableContract.View
) {
    // Counts by loading every row, and with 0 or 1 rows nothing is deleted.
    if (AppDB.getInstance(context).timetableDao().select().size <= 1) {
        withContext(Dispatchers.Main + presenter.job) {
            view.showToast(context.getString(R.string.at_least_one))
        }
    } else {
        presenter.deleteLocalTimetable(timetableLocalId, context)
    }
}
