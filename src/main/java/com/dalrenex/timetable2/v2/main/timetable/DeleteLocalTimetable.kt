/*
 * Deletes a locally stored timetable in one database transaction. It removes the sessions and
 * notes of each of its courses, then the courses, then the timetable row. It then shows a toast on
 * the main thread and reselects the latest remaining timetable.
 */
package com.dalrenex.timetable2.v2.main.timetable

import android.content.Context
import com.dalrenex.timetable2.room.AppDB
import com.dalrenex.timetable2.room.utils.RoomUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal suspend fun CoroutineScope.deleteLocalTimetable(context: Context, timetableLocalId: Long, presenter: TimetablePresenter) {
    RoomUtils.withTransaction(context) {
        AppDB.getInstance(context).courseDao().selectByTimetableId(timetableLocalId).forEach {
            AppDB.getInstance(context).sessionDao().deleteByCourseId(it.id)
            AppDB.getInstance(context).noteDao().deleteByCourseId(it.id)
        }

        AppDB.getInstance(context).courseDao().deleteByTimetableId(timetableLocalId)
        // 마지막으로 timetables 삭제
        AppDB.getInstance(context).timetableDao().delete(timetableLocalId)

        // This is read after the deletion, so the deleted timetable cannot be chosen. If no
        // timetable is left, id 0 is passed to the selection.
        val timetableEntity = AppDB.getInstance(context).timetableDao().selectAtLatest()

        launch(Dispatchers.Main + presenter.job) {
            presenter.view?.showToast("시간표를 삭제하였습니다.")
        }

        // refresh timetable list
        presenter.selectTimetable(timetableEntity?.id ?: 0L)
    }
}
