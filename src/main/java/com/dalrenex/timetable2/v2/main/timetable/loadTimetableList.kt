/*
 * Loads every stored timetable from Room, maps each row to a list item and delivers the list to
 * the view on the main thread within the presenter's job.
 */
package com.dalrenex.timetable2.v2.main.timetable

import android.content.Context
import com.dalrenex.timetable2.Items.MyTimetableItem
import com.dalrenex.timetable2.room.AppDB
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun loadTimetableList(
    context: Context,
    presenter: TimetablePresenter,
    view: TimetableContract.View
) {
    val timetableItems = AppDB.getInstance(context).timetableDao().select()

    val simpleTimetableItems = ArrayList<MyTimetableItem>()
    // Keeps the DAO order, and the sixth argument is always false here.
    for (data in timetableItems) {
        simpleTimetableItems.add(
            MyTimetableItem(
                data.id,
                data.uniKey,
                data.key,
                data.title,
                data.updateAt,
                false,
                data.semester,
                data.downloadFromPublicStatus,
                data.firstDownloadStatus
            )
        )
    }

    // An empty table yields an empty list, which is still delivered to the view.
    withContext(Dispatchers.Main + presenter.job) {
        view.resTimetableList(simpleTimetableItems)
    }
}
