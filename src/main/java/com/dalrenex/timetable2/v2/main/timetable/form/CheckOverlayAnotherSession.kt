/*
 * Validates an edit of an existing session: each checked weekday is tested against the timetable's
 * other sessions, leaving out sessionId, and the view applies the update only if none of them
 * overlap.
 */
package com.dalrenex.timetable2.v2.main.timetable.form

import android.content.Context
import com.dalrenex.timetable2.R
import com.dalrenex.timetable2.room.AppDB

suspend fun checkOverlayAnotherSession(
    startHour: Int,
    startMin: Int,
    endHour: Int,
    endMin: Int,
    listForCheckStatusOfDays: List<Boolean>,
    context: Context,
    localTimetableId: Long,
    sessionId: Long,
    view: TimetableFormContract.View,
) {
    // Times become minutes of the day, e.g. 9:30 becomes 570.
    val startMinute = startHour * 60 + startMin
    val endMinute = endHour * 60 + endMin

    for (i in listForCheckStatusOfDays.indices) {
        if (listForCheckStatusOfDays[i]) {
            val myList = AppDB.getInstance(context).sessionDao().selectOverlappedNotEqualToUpdateId(localTimetableId, sessionId, i + 1, startMinute, endMinute)
            // A null list also counts as an overlap, since null != 0.
            if (myList?.size != 0) {
                view.showToast(context.getString(R.string.cannot_overlap2))
                return
            }
        }
    }
    view.updateCourse(startHour, endHour, startMin, endMin, listForCheckStatusOfDays)
}
