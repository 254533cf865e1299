/*
 * Decides how to sync timetables with the server. run picks the timetable in a MyTimetables
 * response with the latest updatedAt and asks MainPresenter to download it, or asks it to upload
 * when none qualifies.
 */
package com.dalrenex.timetable2.v2.main

import android.content.Context
import com.dalrenex.timetable2.util.L
import com.dalrenex.timetable2.v2.model.MyTimetables

internal class LatestTimetableSync(private val res: MyTimetables,
                                   private val presenter: MainPresenter, private val context: Context) {
    fun run() {
        // Because the search starts at 0.0, entries whose updatedAt is null or not positive are
        // never picked. The strict < keeps the first of equal maxima: values 5.0, 9.0, 9.0 pick
        // the second entry.
        var updateAt: Double = 0.0
        var timetableUniKey: Long = 0
        res.timetables.forEach { timetableVO ->
            timetableVO.updatedAt?.let { value ->
                if (updateAt < value) {
                    updateAt = value
                    timetableUniKey = timetableVO.id.toLong()
                }
            }
        }
        L.d("updateAt=$updateAt\ntimetableUniKey=$timetableUniKey")

        // A key still at 0 means no entry was picked.
        if (timetableUniKey != 0L) {
            presenter.downTimetable(timetableUniKey, context)
        } else {
            presenter.uploadTimetables()
        }
    }
}
