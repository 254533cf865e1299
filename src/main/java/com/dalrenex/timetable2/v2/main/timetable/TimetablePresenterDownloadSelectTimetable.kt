/*
 * Copies one downloaded timetable into the local Room database, then tells the view which local
 * timetable id it was stored under. A local timetable is matched to the server one by its server
 * id, stored as uniKey. If a match exists, its row is kept and only its courses, sessions and
 * notes are replaced; otherwise a new timetable row is inserted. Courses are then inserted one at
 * a time, each followed by its notes and sessions, which need that course's generated id. The view
 * callback runs last, on the main dispatcher.
 */
package com.dalrenex.timetable2.v2.main.timetable

import android.content.Context
import com.dalrenex.timetable2.room.AppDB
import com.dalrenex.timetable2.room.CourseData
import com.dalrenex.timetable2.room.NoteData
import com.dalrenex.timetable2.room.SessionData
import com.dalrenex.timetable2.room.TimetableData
import com.dalrenex.timetable2.util.CommonUtils
import com.dalrenex.timetable2.util.L
import com.dalrenex.timetable2.v2.model.TimetableItemVO
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The database work runs on whatever dispatcher the caller uses; only the final view call is
 * switched to Main.
 */
suspend fun TimetablePresenter.downloadSelectTimetable(context: Context, res: TimetableItemVO, presenter: TimetablePresenter, view: TimetableContract.View) {
    var timetableId = 0L

    val timetableDao = AppDB.getInstance(context).timetableDao()
    // A null server id is looked up as uniKey 0.
    val localTimetable = timetableDao.selectByUniKey(res.id ?: 0)
    L.d("localTimetable=$localTimetable")

    // Sessions and notes are deleted course by course before the courses themselves, because the
    // course ids come from the rows that deleteByTimetableId would remove.
    if (localTimetable != null) {
        AppDB.getInstance(context).courseDao().selectByTimetableId(localTimetable.id).forEach {
            AppDB.getInstance(context).sessionDao().deleteByCourseId(it.id)
            AppDB.getInstance(context).noteDao().deleteByCourseId(it.id)
        }
        // The existing local id is reused, so the view gets back the id the timetable already had.
        timetableId = localTimetable.id
        AppDB.getInstance(context).courseDao().deleteByTimetableId(localTimetable.id)
    } else {
        // The id returned by insert becomes the parent id for every course inserted below; missing
        // text fields become empty strings.
        timetableId = AppDB.getInstance(context).timetableDao().insert(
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
    }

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
        // end_minute is stored in the endMinute field as it stands.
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

    // Joining presenter.job means that cancelling that job also drops this view callback.
    withContext(Dispatchers.Main + presenter.job) {
        view.resDownloadSelectTimetable(timetableId)
    }
}
