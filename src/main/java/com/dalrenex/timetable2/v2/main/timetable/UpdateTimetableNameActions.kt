/*
 * Saves a timetable rename after the server responds. The server's updated_at, converted by
 * CommonUtils, and the new title are written inside one Room transaction.
 */
package com.dalrenex.timetable2.v2.main.timetable

import android.content.Context
import com.dalrenex.timetable2.room.AppDB
import com.dalrenex.timetable2.room.utils.RoomUtils
import com.dalrenex.timetable2.util.CommonUtils
import com.dalrenex.timetable2.v2.model.ResTimetableAddVO

internal suspend fun updateTimetableNameInTransaction(context: Context, localTimetableId: Long, it: ResTimetableAddVO, title: String) {
    RoomUtils.withTransaction(context) {
        AppDB.getInstance(context).timetableDao().updateUpdateAt(localTimetableId, CommonUtils.convertTimeToServer(it.updated_at))
        AppDB.getInstance(context).timetableDao().updateTitle(localTimetableId, title)
    }
}
