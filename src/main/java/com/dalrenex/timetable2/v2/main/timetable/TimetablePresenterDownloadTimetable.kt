package com.dalrenex.timetable2.v2.main.timetable

import android.content.Context
import android.text.TextUtils
import com.dalrenex.timetable2.room.AppDB
import com.dalrenex.timetable2.room.CourseData
import com.dalrenex.timetable2.room.NoteData
import com.dalrenex.timetable2.room.SessionData
import com.dalrenex.timetable2.room.TimetableData
import com.dalrenex.timetable2.util.CommonUtils
import com.dalrenex.timetable2.v2.model.TimetableItemVO
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Replaces any local copy of this server timetable with a freshly inserted one, so the local id
 * changes on every download. Then it selects the new timetable.
 */
suspend fun TimetablePresenter.downloadTimetable(context: Context, res: TimetableItemVO, showToastText : String, presenter: TimetablePresenter, view: TimetableContract.View) {
    val timetableDao = AppDB.getInstance(context).timetableDao()
    val localTimetable = timetableDao.selectByUniKey(res.id ?: 0)

    if (localTimetable != null) {
        // Only the timetable row is deleted here. Its courses, sessions and notes are not deleted
        // directly.
        AppDB.getInstance(context).timetableDao().delete(localTimetable.id)
    }

    // Id 0 lets the database generate the local id. The server id is kept as the unique key used
    // for the lookup above.
    val timetableId = AppDB.getInstance(context).timetableDao().insert(
        TimetableData.Item(
            0L,
            res.title ?: "",
            res.key ?: "",
            res.semester ?: "",
            CommonUtils.convertTimeToServer(res.updated_at),
            res.id ?: 0,
            CommonUtils.convertTimeToServer(res.created_at),
            0,
            1,
            res.from_public == 1,
            true
        )
    )

    res.courses.forEach { resCourseWithSession ->
        val courseId = AppDB.getInstance(context).courseDao().insert(
            CourseData.Item(
                id = 0L,
                timetable_id = timetableId,
                title = resCourseWithSession.title ?: "",
                instructor = resCourseWithSession.instructor ?: "",
                cloud_idx = resCourseWithSession.id ?: 0,
                color = resCourseWithSession.color ?: 0,
                created_at = CommonUtils.convertTimeToServer(resCourseWithSession.created_at),
                flag_from = resCourseWithSession.coursework_id ?: 0,
                lecture_info_id = resCourseWithSession.lecture_info_id ?: -1
            )
        )
        resCourseWithSession.notes.forEach { resNote ->
            AppDB.getInstance(context).noteDao().insert(
                NoteData.Item(
                    id = 0L,
                    course_id = courseId,
                    comment = resNote.content ?: "",
                    cloud_idx = resNote.id ?: 0,
                    updated_at = CommonUtils.convertTimeToServer(resNote.updated_at),
                    created_at = CommonUtils.convertTimeToServer(resNote.created_at)
                )
            )
        }
        // Missing minutes become 0, and end_minute is stored as duration without conversion.
        resCourseWithSession.sessions.forEach { resSession ->
            AppDB.getInstance(context).sessionDao().insert(
                SessionData.Item(
                    id = 0L,
                    course_id = courseId,
                    place = resSession.place ?: "",
                    day_of_week = resSession.day_of_week ?: 0,
                    start_time = resSession.start_minute ?: 0,
                    duration = resSession.end_minute ?: 0,
                    alarm = resSession.alarm ?: 0,
                    cloud_idx = resSession.id ?: 0,
                    created_at = CommonUtils.convertTimeToServer(resSession.created_at),
                    flag_lock = resSession.locking ?: 0
                )
            )
        }
    }

    // An empty or null toast text skips the toast and the switch to the main thread.
    if(!TextUtils.isEmpty(showToastText)) {
        withContext(Dispatchers.Main + presenter.job) {
            view.showToast(showToastText)
        }
    }

    // Selection runs after all inserts are done, so the selected timetable already has its
    // courses.
    presenter.selectTimetable(timetableId)
}
