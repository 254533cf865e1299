/*
 * Replaces a downloaded timetable in the local Room database as a whole, then optionally shows a
 * toast and selects the stored timetable. Any local timetable with the same server id (uniKey) is
 * deleted first, and a fresh row is always inserted. The timetable therefore gets a new local id
 * even when it was already stored. Each course is inserted, and its generated id then serves as
 * the parent for its notes and sessions.
 */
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

suspend fun TimetablePresenter.downloadTimetable(context: Context, res: TimetableItemVO, showToastText : String, presenter: TimetablePresenter, view: TimetableContract.View) {
    val timetableDao = AppDB.getInstance(context).timetableDao()
    // A missing server id is matched as uniKey 0.
    val localTimetable = timetableDao.selectByUniKey(res.id ?: 0)

    if (localTimetable != null) {
        AppDB.getInstance(context).timetableDao().delete(localTimetable.id)
    }

    // Unlike the delete above, this insert runs in every case; its returned id links every course
    // below and is the id selected at the end.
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

    // Missing course fields fall back to empty strings or 0, except lectureInfoId, which defaults
    // to -1.
    res.courses.forEach { resCourseWithSession ->
        val courseId = AppDB.getInstance(context).courseDao().insert(
            CourseData.Item(
                id = 0L,
                timetableId = timetableId,
                title = resCourseWithSession.title ?: "",
                instructor = resCourseWithSession.instructor ?: "",
                uniKey = resCourseWithSession.id ?: 0,
                color = resCourseWithSession.color ?: 0,
                createdAt = CommonUtils.convertTimeToServer(resCourseWithSession.created_at),
                workId = resCourseWithSession.coursework_id ?: 0,
                lectureInfoId = resCourseWithSession.lecture_info_id ?: -1
            )
        )
        resCourseWithSession.notes.forEach { resNote ->
            AppDB.getInstance(context).noteDao().insert(
                NoteData.Item(
                    id = 0L,
                    courseId = courseId,
                    content = resNote.content ?: "",
                    uniKey = resNote.id ?: 0,
                    updatedAt = CommonUtils.convertTimeToServer(resNote.updated_at),
                    createdAt = CommonUtils.convertTimeToServer(resNote.created_at)
                )
            )
        }
        // Missing minutes become 0, and end_minute is stored as endMinute without conversion.
        resCourseWithSession.sessions.forEach { resSession ->
            AppDB.getInstance(context).sessionDao().insert(
                SessionData.Item(
                    id = 0L,
                    courseId = courseId,
                    place = resSession.place ?: "",
                    dayOfWeek = resSession.day_of_week ?: 0,
                    startMinute = resSession.start_minute ?: 0,
                    endMinute = resSession.end_minute ?: 0,
                    alarm = resSession.alarm ?: 0,
                    uniKey = resSession.id ?: 0,
                    createAt = CommonUtils.convertTimeToServer(resSession.created_at),
                    locking = resSession.locking ?: 0
                )
            )
        }
    }

    // An empty string skips both the toast and the switch to the main dispatcher.
    if(!TextUtils.isEmpty(showToastText)) {
        withContext(Dispatchers.Main + presenter.job) {
            view.showToast(showToastText)
        }
    }

    // This runs after all inserts finish and outside the Main block, so it uses the caller's
    // dispatcher and receives the newly inserted id.
    presenter.selectTimetable(timetableId)
}
