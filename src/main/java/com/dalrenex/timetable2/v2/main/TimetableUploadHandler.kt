/*
 * Replaces a local timetable's courses, sessions and notes with the copy the server returned after
 * an upload, working on the IO dispatcher. The handler first deletes the sessions and notes of
 * each course in the shared reference, then deletes every course of the timetable. It then stamps
 * the timetable with the server's update time, id and key, and inserts the server's courses
 * together with their notes and sessions. The presenter is told the upload is complete only after
 * all of these writes.
 */
package com.dalrenex.timetable2.v2.main

import android.content.Context
import com.dalrenex.timetable2.room.AppDB
import com.dalrenex.timetable2.room.CourseData
import com.dalrenex.timetable2.room.NoteData
import com.dalrenex.timetable2.room.SessionData
import com.dalrenex.timetable2.util.CommonUtils
import com.dalrenex.timetable2.v2.model.ResTimetableUploadVO
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * coursesWithSessionItem is read when the coroutine runs, not at construction, so the list it
 * holds at that moment decides which sessions and notes are deleted.
 */
internal class TimetableUploadHandler(
    private val presenter: MainPresenter,
    private val context: Context,
    private val coursesWithSessionItem: Ref.ObjectRef<List<CourseData.WithSessionItem>>,
    private val localTimetableId: Long
) : (ResTimetableUploadVO) -> Unit {

    override fun invoke(vo: ResTimetableUploadVO) {
            // With presenter.job as the parent, the presenter can cancel this work together with
            // its other coroutines.
            CoroutineScope(Dispatchers.IO + presenter.job).launch {
                val timetableId = localTimetableId
                val timetableDao = AppDB.getInstance(context).timetableDao()
                // Sessions and notes are deleted first, while the course ids from the list are
                // still known; the courses themselves are then deleted by timetable id.
                for (courseWithSessionItem in coursesWithSessionItem.element) {
                    val courseId = courseWithSessionItem.course.id
                    AppDB.getInstance(context).sessionDao().deleteByCourseId(courseId)
                    AppDB.getInstance(context).noteDao().deleteByCourseId(courseId)
                }
                AppDB.getInstance(context).courseDao().deleteByTimetableId(timetableId)
                timetableDao.updateUpdateAt(timetableId, CommonUtils.convertTimeToServer(vo.timetable.updated_at))
                // A missing server id or key is stored as 0 or as an empty string.
                timetableDao.updateUniKey(timetableId, vo.timetable.id ?: 0)
                timetableDao.updateKey(timetableId, vo.timetable.key ?: "")
                for (course in vo.timetable.courses) {
                    // The value insert returns becomes the courseId of this course's notes and
                    // sessions, because the old local course ids were deleted above.
                    val insertedId = AppDB.getInstance(context).courseDao().insert(CourseData.Item(
                        id = 0,
                        timetableId = timetableId,
                        title = course.title ?: "",
                        instructor = course.instructor ?: "",
                        uniKey = course.id ?: 0,
                        color = course.color ?: 0,
                        createdAt = CommonUtils.convertTimeToServer(course.created_at),
                        workId = course.coursework_id ?: 0,
                        lectureInfoId = course.lecture_info_id
                    ))
                    for (note in course.notes) {
                        AppDB.getInstance(context).noteDao().insert(NoteData.Item(
                            id = 0,
                            courseId = insertedId,
                            content = note.content ?: "",
                            uniKey = note.id ?: 0,
                            createdAt = CommonUtils.convertTimeToServer(note.created_at),
                            updatedAt = CommonUtils.convertTimeToServer(note.updated_at)
                        ))
                    }
                    // createAt is the local current time here, unlike courses and notes, which
                    // take their timestamps from the server.
                    for (session in course.sessions) {
                        AppDB.getInstance(context).sessionDao().insert(SessionData.Item(
                            id = 0,
                            courseId = insertedId,
                            place = session.place ?: "",
                            dayOfWeek = session.day_of_week ?: 0,
                            startMinute = session.start_minute ?: 0,
                            endMinute = session.end_minute ?: 0,
                            alarm = session.alarm?.toInt() ?: 0,
                            uniKey = session.id ?: 0,
                            createAt = System.currentTimeMillis(),
                            locking = session.locking ?: 0
                        ))
                    }
                }
                // Runs on the IO dispatcher after every write; this code does not switch back to
                // the main thread before calling the presenter.
                presenter.completeUploadTimetable()
            }
    }
}
