/*
 * Stores one downloaded timetable in the local Room database. It inserts the timetable row first,
 * then each course under the returned timetable id, then each course's notes and sessions under
 * the returned course id. It then makes that timetable the main one and calls
 * deleteEmptyTimetable. Last, on the main thread, it tells the view the download is complete and
 * updates alarms.
 */
package com.dalrenex.timetable2.v2.main

import android.content.Context
import com.dalrenex.timetable2.room.AppDB
import com.dalrenex.timetable2.room.CourseData
import com.dalrenex.timetable2.room.NoteData
import com.dalrenex.timetable2.room.SessionData
import com.dalrenex.timetable2.room.TimetableData
import com.dalrenex.timetable2.util.AlarmController
import com.dalrenex.timetable2.util.CommonUtils
import com.dalrenex.timetable2.util.tspreference.PrefTimetable
import com.dalrenex.timetable2.v2.model.ResTimetableVO
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class TimetableDownloadTask(private val res: ResTimetableVO, private val context: Context,
                                     private val presenter: MainPresenter, private val view: MainContract.View) {
    /**
     * Every database step runs on the caller's dispatcher. Only the final step switches to
     * Dispatchers.Main, joined with presenter.job so that cancelling that job cancels it.
     */
    suspend fun run() {
        // If the response has no timetable, nothing happens: no rows, no main-id change, no view
        // callback and no alarm update. Missing server fields become empty strings or 0, except
        // lecture_info_id, which becomes -1.
        res.timetable?.let { timetable ->
            // insert timetable
            val timetableId = AppDB.getInstance(context).timetableDao().insert(
                TimetableData.Item(0, timetable.title?:"", timetable.key?:"", timetable.semester?:"",
                    CommonUtils.convertTimeToServer(timetable.updated_at), timetable.id?:0L,
                    CommonUtils.convertTimeToServer(timetable.created_at), 0, 1,
                    timetable.from_public == 1, true)
            )

            // insert course
            timetable.courses.forEach{ course ->
                val courseId = AppDB.getInstance(context).courseDao().insert(
                    CourseData.Item(0, timetableId, course.title?:"", course.instructor?:"",
                        course.id?:0, course.color?:0, CommonUtils.convertTimeToServer(course.created_at),
                        course.coursework_id?:0, course.lecture_info_id?:-1)
                )

                // insert notes
                course.notes.forEach { note ->
                    AppDB.getInstance(context).noteDao().insert(
                        NoteData.Item(0, courseId, note.content?:"",
                            note.id?:0L, CommonUtils.convertTimeToServer(note.updated_at), CommonUtils.convertTimeToServer(note.created_at))
                    )
                }

                // insert sessions
                course.sessions.forEach { session ->
                    AppDB.getInstance(context).sessionDao().insert(
                        SessionData.Item(0, courseId, session.place?:"", session.day_of_week?:0,
                            session.start_minute?:0, session.end_minute?:0, session.alarm?:0,
                            session.id?:0, CommonUtils.convertTimeToServer(session.created_at), session.locking?:0)
                    )
                }
            }

            // update main timetable id
            PrefTimetable.setMainTimetableId(timetableId)

            // delete timetable if there are no courses
            AppDB.getInstance(context).timetableDao().deleteEmptyTimetable()

            // set timetable & alarm
            withContext(Dispatchers.Main + presenter.job) {
                // Reached only after all inserts, the main-id update and the empty-timetable
                // delete have finished.
                view.completeDownloadTimetable()
                // Runs after the sessions, which carry the alarm and minute values, are stored.
                AlarmController(context).updateAlarm()
            }
        }
    }
}
