/*
 * Saves edits to a course and replaces one of its sessions with new sessions, one for each checked
 * weekday, then asks the presenter to push the course to the server. The course fields are updated
 * first, and any non-empty note is added as a new note. Each checked day is tested against the
 * timetable's other sessions: a free day gets an inserted session, and busy days are collected
 * into one toast. The edited session is deleted only after at least one replacement is inserted.
 * When lockedStatus is 0, the unlock helper runs once for each inserted day.
 */
package com.dalrenex.timetable2.v2.main.timetable.form

import android.content.Context
import android.text.TextUtils
import android.text.format.DateUtils

import com.dalrenex.timetable2.R
import com.dalrenex.timetable2.room.AppDB
import com.dalrenex.timetable2.room.NoteData
import com.dalrenex.timetable2.room.SessionData
import com.dalrenex.timetable2.util.L
import com.dalrenex.timetable2.v2.lockscreen.v2.LockingHelper

import java.util.Calendar

internal suspend fun updateCourseAndSessions(
    context: Context,
    privateCourseId: Long,
    view: TimetableFormContract.View,
    courseTitle: String,
    courseInstructor: String,
    color: Int,
    courseWorkId: Int,
    noteContent: String,
    startHour: Int,
    startMin: Int,
    endHour: Int,
    endMin: Int,
    listForCheckStatusOfDays: List<Boolean>,
    localTimetableId: Long,
    sessionId: Long,
    place: String,
    alarmIndex: Int,
    lockedStatus: Int,
    dstLocking: Int,
    presenter: TimetableFormPresenter,
    timetableId: Long,
) {
    val course = AppDB.getInstance(context).courseDao().select(privateCourseId)
    // A missing course passes; only a known course without a server key is refused
    val existsOnServer = course?.uniKey != 0L

    if (existsOnServer) {
        AppDB.getInstance(context).courseDao().update(privateCourseId, courseTitle, courseInstructor, color, courseWorkId)

        if (!TextUtils.isEmpty(noteContent)) {
            AppDB.getInstance(context).noteDao().insert(
                NoteData.Item(
                    id = 0L,
                    courseId = privateCourseId,
                    content = noteContent,
                    uniKey = 0,
                    createdAt = System.currentTimeMillis(),
                    updatedAt = System.currentTimeMillis()
                )
            )
        }

        // Times are minutes since midnight, so 9:30 becomes 9 * 60 + 30 = 570, the same scale as
        // the stored start and end minutes.
        val startTime = (startHour * 60 + startMin)
        val endTime = (endHour * 60 + endMin)

        var strErrorMsg = ""
        var existErrDay = false

        // Index i maps to day i + 1 in Calendar numbering, so index 0 is Sunday (Calendar.SUNDAY
        // is 1).
        listForCheckStatusOfDays.forEachIndexed { index, isChecked ->
            if (isChecked) {
                val dayOfWeek = index + 1

                // The edited session is left out of the overlap query, so its own current slot
                // never blocks the new one.
                val overlappedCourses = AppDB.getInstance(context)
                    .sessionDao()
                    .selectOverlappedNotEqualToUpdateId(
                        localTimetableId, sessionId, dayOfWeek, startTime, endTime
                    )

                if (overlappedCourses.isEmpty()) {
                    AppDB.getInstance(context).sessionDao().insert(
                        SessionData.Item(
                            id = 0L,
                            courseId = privateCourseId,
                            place = place,
                            dayOfWeek = dayOfWeek,
                            startMinute = startTime,
                            endMinute = endTime,
                            alarm = alarmIndex,
                            uniKey = 0L,
                            createAt = System.currentTimeMillis(),
                            locking = lockedStatus
                        )
                    )

                    // Unlocked sessions first run the release check below, then call the unlock
                    // helper with the edited session id.
                    if (lockedStatus == 0) {
                        if (dstLocking == 1) {
                            val courses = AppDB.getInstance(context)
                                .courseDao()
                                .selectWithSessionsByTimetableId(localTimetableId)
                            val calendar = Calendar.getInstance()
                            val hour = calendar.get(Calendar.HOUR_OF_DAY)
                            val minute = calendar.get(Calendar.MINUTE)
                            val currentTime = hour * 60 + minute
                            val currentDayOfWeek = calendar.get(Calendar.DAY_OF_WEEK)

                            courses.forEach { course ->
                                for (session in course.sessions) {
                                    if (session.dayOfWeek == currentDayOfWeek) {
                                        // A session is in progress when the current time falls in
                                        // [start, end); for example, start 540, end 600 and now
                                        // 570 gives true.
                                        val isReleased =
                                            session.endMinute > currentTime && session.startMinute <= currentTime
                                        if (isReleased && sessionId == session.id) {
                                            view.showToast(context.getString(R.string.txt_locking_release))
                                            // break leaves only the inner session loop; the
                                            // remaining courses are still scanned.
                                            break
                                        }
                                    }
                                }
                            }
                        }
                        LockingHelper.deleteToTimeTableUnLocking(context, sessionId)
                    }

                    existErrDay = true
                } else {
                    // Each rejected day adds a space and its medium day name, so the toast lists
                    // every clashing day.
                    strErrorMsg += " " + DateUtils.getDayOfWeekString(dayOfWeek, DateUtils.LENGTH_MEDIUM)
                }
            }
        }

        // If every checked day clashed, nothing was inserted and the original session is kept.
        if (existErrDay) {
            AppDB.getInstance(context).sessionDao().delete(sessionId)
        }

        L.d("strErrorMsg=${strErrorMsg}\nisEmpty=${strErrorMsg.isEmpty()}")

        if (!TextUtils.isEmpty(strErrorMsg)) {
            view.showToast(context.getString(R.string.cannot_overlap) + strErrorMsg)
        }

        // Reached whenever the course passed the server-key check, even if some or all days were
        // rejected.
        presenter.updateCourseToServer(localTimetableId, timetableId, privateCourseId)
    } else {
        // Shown when the course exists locally but has no server key; nothing is changed.
        view.showToast("일정 수정을 실패했습니다. 시간표 설정에서 시간표 동기화 버튼을 누르고 다시 시도해주세요")
    }
}
