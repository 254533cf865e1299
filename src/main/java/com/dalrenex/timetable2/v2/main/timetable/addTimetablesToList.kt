/*
 * Converts server timetables into list items and appends them to the caller's list, merging each
 * with its local Room row when one matches by unique key.
 */
package com.dalrenex.timetable2.v2.main.timetable

import android.content.Context
import com.dalrenex.timetable2.Items.MyTimetableItem
import com.dalrenex.timetable2.room.AppDB
import com.dalrenex.timetable2.util.CommonUtils
import com.dalrenex.timetable2.v2.model.MyTimetables

fun addTimetablesToList(
    timetables: MyTimetables,
    context: Context,
    showLocalTimetableId: Long,
    resTimetables: java.util.ArrayList<MyTimetableItem>
) {
    for (timetable in timetables.timetables) {
        var firstDownloadStatus = false
        // These stay false and 0 when no local row exists for this server id.
        var id = 0L

        AppDB.getInstance(context).timetableDao().selectByUniKey(timetable.id.toLong())?.apply {
            firstDownloadStatus = this.firstDownloadStatus
            id = this.id
        }

        val item = MyTimetableItem(
            id,
            timetable.id.toLong(),
            timetable.key,
            timetable.title,
            CommonUtils.convertTimeToServer(timetable.updatedAt),
            false,
            timetable.semester,
            timetable.from_public != null && timetable.from_public == 1,
            firstDownloadStatus
        )

        // With showLocalTimetableId 5, the item whose local row id is 5 moves to index 0, and the
        // others are appended in server order.
        if (showLocalTimetableId == id)
            resTimetables.add(0, item)
        else
            resTimetables.add(item)
    }
}
