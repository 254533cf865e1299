/*
 * Adds one session for a local course on each checked weekday, skipping any day that already has
 * an overlapping session, and then either finishes the add or reports that nothing was added. When
 * at least one session is inserted, it sets the preference flag, stores a non-empty note and asks
 * the presenter to sync the course to the server; otherwise the view gets resAddCourse.
 */
package com.dalrenex.timetable2.v2.main.timetable.form

import android.content.Context
import com.dalrenex.timetable2.room.AppDB
import com.dalrenex.timetable2.room.NoteData
import com.dalrenex.timetable2.room.SessionData
import com.dalrenex.timetable2.util.SharedPreferencesUtil

suspend fun addSessionAndNote(listForCheckStatusOfDays: List<Boolean>, context: Context, localTimetableId: Long, startMinute: Int, endMinute: Int, noteContent: String?, localCourseId: Long, presenter: TimetableFormPresenter, timetableId: Long, view: TimetableFormContract.View, place: String, alarmIndex: Int, lockedStatus: Int) {
    var isAddCourse = false

    /* listForCheckStatusOfDays의 index는 0부터 시작하고 DB의 요일 값은 1부터 시작하므로 DB 조회 시 +1을 해줘야한다*/
    for (i in listForCheckStatusOfDays.indices) {
        if (listForCheckStatusOfDays[i]) {
            // A null result skips the day just like an overlap; e.g. checks [true,false,true] with
            // day 3 occupied insert only a day-1 session.
            val overlappedSessionList = AppDB.getInstance(context).sessionDao()
                .selectOverlapped(localTimetableId, i + 1, startMinute, endMinute)
                ?: continue

            if (overlappedSessionList.isEmpty()) {
                AppDB.getInstance(context).sessionDao().insert(
                    SessionData.Item(
                        0L,
                        localCourseId,
                        place,
                        i + 1,
                        startMinute,
                        endMinute,
                        alarmIndex,
                        0L,
                        System.currentTimeMillis(),
                        lockedStatus
                    )
                )
                isAddCourse = true
            }
        }
    }

    // This is true if any single day was inserted, so a partial add still goes on to the server
    // update.
    if (isAddCourse) {
        SharedPreferencesUtil.setIsAddCourse(context)
        // 노트가 있다면 노트 추가
        if (!noteContent.isNullOrEmpty()) {
            AppDB.getInstance(context).noteDao().insert(NoteData.Item(0L,
                localCourseId,
                noteContent,
                0L,
                System.currentTimeMillis(),
                System.currentTimeMillis()))
        }
        presenter.updateCourseToServer(localTimetableId, timetableId, localCourseId)
    } else {
        // This is reached when every checked day was skipped or no day was checked.
        view.resAddCourse()
    }
}
