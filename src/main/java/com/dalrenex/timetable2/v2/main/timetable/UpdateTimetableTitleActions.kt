/*
 * Renames a timetable locally and stamps its update time with the device clock in milliseconds,
 * outside any transaction.
 */
package com.dalrenex.timetable2.v2.main.timetable

import android.content.Context
import com.dalrenex.timetable2.room.AppDB

internal fun updateTimetableTitle(context: Context, localTimetableId: Long, title: String) {
    AppDB.getInstance(context).timetableDao().updateTitle(localTimetableId, title)
    AppDB.getInstance(context).timetableDao().updateUpdateAt(localTimetableId, System.currentTimeMillis())
}
