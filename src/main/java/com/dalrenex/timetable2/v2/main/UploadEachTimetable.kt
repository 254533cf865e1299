/*
 * Uploads every stored timetable that has no zero-free uniKey and non-empty key, through the
 * presenter, and starts the view's upload state once before the first such upload.
 */
package com.dalrenex.timetable2.v2.main

import android.content.Context
import android.text.TextUtils
import com.dalrenex.timetable2.constants.Const
import com.dalrenex.timetable2.room.AppDB

internal fun uploadEachTimetable(context: Context, view: MainContract.View, presenter: MainPresenter) {
    var i = 1
    val timetables = AppDB.getInstance(context).timetableDao().select()
    for (timetable in timetables) {
        val key: String = timetable.key
        val uniKey: Long = timetable.uniKey
        val localTimetableId: Long = timetable.id
        if (uniKey == 0L || TextUtils.isEmpty(key)) {
            // i counts the uploads started, so the reset and start happen once, and never when
            // nothing needs uploading.
            if (i == 1) {
                Const.clear = 0
                view.startTimetableUpload()
            }
            presenter.uploadTimetable(timetable.title, key, localTimetableId)
            i++
        }
    } /*** for ***/
}
