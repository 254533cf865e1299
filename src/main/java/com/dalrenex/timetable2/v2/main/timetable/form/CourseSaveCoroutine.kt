/*
 * Saves a server's add-course response into the local database: it stamps the timetable's update
 * time, stores the server course id, replaces the course's sessions and notes with those in the
 * response, then notifies the view on Dispatchers.Main. CourseSaveHandler starts run on
 * Dispatchers.IO.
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

class CourseSaveCoroutine(
    private val context: Context,
    private val localTimetableId: Long,
    private val response: ResTimetableAddCourseVO,
    private val localCourseId: Long,
    private val presenter: TimetableFormPresenter,
    private val view: TimetableFormContract.View
) {

    suspend fun run() {
        // The update time comes from the response course's updated_at, passed through
        // CommonUtils.convertTimeToServer.
        AppDB.getInstance(context).timetableDao().updateUpdateAt(
            id = localTimetableId,
            updateAt = CommonUtils.convertTimeToServer(response.course.updated_at)
        )

        // uniKey 업데이트
        val courseDao = AppDB.getInstance(context).courseDao()
        // A missing server id is stored as 0.
        courseDao.updateUniKey(localCourseId, response.course.id ?: 0)

        // 일단 기존에 있던 세션 및 메모를 삭제함
        AppDB.getInstance(context).sessionDao().deleteByCourseId(localCourseId)
        AppDB.getInstance(context).noteDao().deleteByCourseId(localCourseId)

        // 다시 삽입
        response.course.sessions.forEach {
            // Null fields fall back to "" or 0. For example, a session with no place and no alarm
            // is stored with place "" and alarm 0.
            AppDB.getInstance(context).sessionDao().insert(
                SessionData.Item(
                    id = 0L,
                    courseId = localCourseId,
                    place = it.place ?: "",
                    dayOfWeek = it.day_of_week ?: 0,
                    startMinute = it.start_minute ?: 0,
                    endMinute = it.end_minute ?: 0,
                    alarm = it.alarm ?: 0,
                    uniKey = it.id ?: 0,
                    createAt = CommonUtils.convertTimeToServer(it.created_at),
                    locking = it.locking ?: 0
                )
            )
        }

        response.course.notes.forEach {
            AppDB.getInstance(context).noteDao().insert(
                NoteData.Item(
                    0L,
                    localCourseId,
                    it.content ?: "",
                    it.id ?: 0,
                    CommonUtils.convertTimeToServer(it.updated_at),
                    CommonUtils.convertTimeToServer(it.created_at)
                )
            )
        }

        // This context carries presenter.job, so cancelling that job skips the notification.
        withContext(Dispatchers.Main + presenter.job) {
            notifyCourseAdded(view)
        }
    }
}
