/*
 * Replaces a newly added course's local sessions and notes with the copies returned by the server,
 * then notifies the view on the main dispatcher. It stamps the timetable with the course's server
 * updated_at time and saves the server course id as the course's uniKey. It then deletes the local
 * sessions and notes and inserts one row for each returned session and note under the same
 * localCourseId. Null fields become 0 or "".
 */
package com.dalrenex.timetable2.v2.main.timetable.form

import android.content.Context

import com.dalrenex.timetable2.room.AppDB
import com.dalrenex.timetable2.room.NoteData
import com.dalrenex.timetable2.room.SessionData
import com.dalrenex.timetable2.util.CommonUtils
import com.dalrenex.timetable2.v2.model.ResTimetableAddCourseVO

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun updateCourseOnServerResponse(context: Context, localTimeTableId: Long, item: ResTimetableAddCourseVO, localCourseId: Long,
                                         presenter: TimetableFormPresenter, view: TimetableFormContract.View) {
    AppDB.getInstance(context).timetableDao()
        .updateUpdateAt(localTimeTableId, CommonUtils.convertTimeToServer(item.course.updated_at))
    // A missing server id is stored as 0.
    AppDB.getInstance(context).courseDao().updateUniKey(localCourseId, item.course.id ?: 0)

    // The rows written by addPrivateCourse carry server id 0. Deleting them first keeps each
    // session and note from appearing twice once the server copies are inserted.
    AppDB.getInstance(context).sessionDao().deleteByCourseId(localCourseId)
    AppDB.getInstance(context).noteDao().deleteByCourseId(localCourseId)

    item.course.sessions.forEach { session ->
        AppDB.getInstance(context).sessionDao()
            .insert(SessionData.Item(
                0,
                localCourseId,
                session.place ?: "",
                session.day_of_week ?: 0,
                session.start_minute ?: 0,
                session.end_minute ?: 0,
                session.alarm ?: 0,
                session.id ?: 0,
                CommonUtils.convertTimeToServer(session.created_at),
                session.locking ?: 0))
    }
    item.course.notes.forEach { note ->
        AppDB.getInstance(context).noteDao()
            .insert(NoteData.Item(
                0,
                localCourseId,
                note.content ?: "",
                note.id ?: 0,
                CommonUtils.convertTimeToServer(note.updated_at),
                CommonUtils.convertTimeToServer(note.created_at)))
    }
    withContext(Dispatchers.Main + presenter.job) {
        notifyCourseAdded(view)
    }

}
