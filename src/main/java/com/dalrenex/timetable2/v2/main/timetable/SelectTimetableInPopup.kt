/*
 * Decides whether a timetable picked in a popup can reuse its local copy or must be fetched from
 * the server. It compares the local row's update time with the item's upload time.
 */
package com.dalrenex.timetable2.v2.main.timetable

import android.content.Context
import com.dalrenex.timetable2.Items.MyTimetableItem
import com.dalrenex.timetable2.room.AppDB
import com.dalrenex.timetable2.util.L
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun selectTimetableInPopup(
    selectItem: MyTimetableItem,
    context: Context,
    presenter: TimetablePresenter,
    view: TimetableContract.View
) {
    val server = selectItem.uploadedAt
    val remoteId = selectItem.timetable_id
    val localId = selectItem.private_timetable_id

    // 서버와 로컬의 updatedAt이 다르다면 새로고침, 같다면 다운로드된 것
    val local = AppDB.getInstance(context).timetableDao().selectById(localId)?.updateAt ?: 0L

    // A missing local row counts as 0, so any nonzero upload time leads to a download.
    val isDownload = (local != server)
    L.d("isDownload = $isDownload")

    // A remote id of 0 always takes the download branch, even when the times match.
    if (!isDownload && remoteId != 0L) {
        AppDB.getInstance(context).timetableDao()
            .updateDownloadFromPublicStatus(localId, true)
        withContext(Dispatchers.Main) {
            view.resDownloadSelectTimetable(localId)
        }
    } else {
        presenter.downloadSelectTimetable(remoteId)
    }
}
