/*
 * Saves a user-made course to the local database, then adds one session for each checked day whose
 * time does not clash with an existing session in the same timetable. Days that clash are skipped,
 * and their short day names are collected into an error message. If at least one session was
 * stored, an optional note is saved too. Then the course, sessions and note are either sent to the
 * server through the presenter, when an auth key exists, or reported to the view directly. If no
 * session was stored, the course row is deleted again. UI work runs on the main dispatcher joined
 * with presenter.job, and any clash message is shown last.
 */
package com.dalrenex.timetable2.v2.main.timetable.form

import android.content.Context
import android.text.TextUtils
import android.text.format.DateUtils

import com.dalrenex.timetable2.room.AppDB
import com.dalrenex.timetable2.room.CourseData
import com.dalrenex.timetable2.room.NoteData
import com.dalrenex.timetable2.room.SessionData
import com.dalrenex.timetable2.util.CommonUtils
import com.dalrenex.timetable2.util.L
import com.dalrenex.timetable2.util.SharedPreferencesUtil
import com.dalrenex.timetable2.v2.model.ReqTimetableAddCourseVO
import com.dalrenex.timetable2.v2.model.TimetableAddCourseVO
import com.dalrenex.timetable2.v2.model.TimetableAddNoteVO
import com.dalrenex.timetable2.v2.model.TimetableUploadSessionVO


import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun addPrivateCourse(
    context: Context, localTimetableId: Long, courseData: CourseData.Item, listForCheckStatusOfDays: List<Boolean>, startMinute: Int, endMinute: Int, place: String, alarmIndex: Int, lockedStatus: Int,
    privateNoteContent: String?, presenter: TimetableFormPresenter, view: TimetableFormContract.View
) {
    val itemCurrentTimetable = AppDB.getInstance(context).timetableDao()
        .selectById(localTimetableId)
    // When the timetable row is not found, the server key becomes 0, and that 0 is what gets sent
    // in the request.
    val currentTimetableUniKey = itemCurrentTimetable?.uniKey ?: 0
    // The course is inserted before its sessions because each session and note needs the returned
    // localCourseId.
    val localCourseId = AppDB.getInstance(context).courseDao()
        .insert(courseData)

    // Each clashing day adds a space and its name, so clashes on Monday and Wednesday give " Mon
    // Wed". An empty string means there was no clash.
    var strErrorMsg = ""
    val uploadSessionList: MutableList<TimetableUploadSessionVO> =
        ArrayList()
    val createTimetableNoteList: MutableList<TimetableAddNoteVO> =
        ArrayList()
    var isAddedLectureOnce = false
    // Index 0..6 means Sunday..Saturday; stored day_of_week is index + 1, a Calendar day.
    for ((dayOfWeek, _) in listForCheckStatusOfDays.withIndex()) {
        // 강의가 없는 요일은 패스
        if (!listForCheckStatusOfDays[dayOfWeek]) {
            continue
        }

        // 강의가 있어도 시간 중복 검사
        val listOverLapped = AppDB.getInstance(context).sessionDao()
            .selectOverlapped(
                localTimetableId,
                dayOfWeek + 1,
                startMinute,
                endMinute
            )
        // A clash skips only this day. The other checked days still get their sessions.
        if (listOverLapped.isNotEmpty()) {
            // Adding 1 turns index 1 into 2, which is Monday in Calendar numbering, so DateUtils
            // returns a medium-length name such as "Mon".
            val strToAppendErrorMsg = DateUtils.getDayOfWeekString(dayOfWeek + 1, DateUtils.LENGTH_MEDIUM)
            L.d("strToAppendErrorMsg=$strToAppendErrorMsg\nstrErrorMsg=$strErrorMsg\nindex=$dayOfWeek")
            strErrorMsg = strErrorMsg + " " + strToAppendErrorMsg

            continue
        }
        // The null id leaves the server to assign one. The request mirrors exactly the sessions
        // stored locally below.
        val uploadSession = TimetableUploadSessionVO(
            null,
            dayOfWeek + 1,
            startMinute,
            endMinute,
            place,
            alarmIndex.toLong(),
            lockedStatus
        )
        uploadSessionList.add(uploadSession)
        // The 0 after alarmIndex is the slot that updateCourseOnServerResponse later fills with
        // the server session id, so it marks the session as not yet synced.
        AppDB.getInstance(context).sessionDao().insert(
            SessionData.Item(
                0,
                localCourseId,
                place,
                dayOfWeek + 1,
                startMinute,
                endMinute,
                alarmIndex,
                0,
                System.currentTimeMillis(),
                lockedStatus
            )
        )
        isAddedLectureOnce = true
    }

    // 하나라도 강의가 추가되면 로컬db 수정.
    if (isAddedLectureOnce) {
        // This flag is set only when a session was actually stored, never on an all-clash or
        // all-unchecked input.
        SharedPreferencesUtil.setIsAddCourse(context)
        if (!TextUtils.isEmpty(privateNoteContent)) {
            // CreateTimetableNote
            val localTime = System.currentTimeMillis()
            // Both timestamps come from the same instant, so a new note has createdAt equal to
            // updatedAt.
            val createdAt = CommonUtils.convertTimeToLocal(localTime)
            val updatedAt = CommonUtils.convertTimeToLocal(localTime)
            createTimetableNoteList.add(
                TimetableAddNoteVO(
                    null,
                    createdAt,
                    updatedAt,
                    privateNoteContent ?: ""
                )
            )

            // Just AddNote
            val noteDao = AppDB.getInstance(context).noteDao()
            // The 0 is the server note id slot, matching note.id in updateCourseOnServerResponse.
            noteDao.insert(
                NoteData.Item(
                    0,
                    localCourseId,
                    privateNoteContent ?: "",
                    0,
                    localTime,
                    localTime
                )
            )
        }
        // Without an auth key the course stays local only. With one, the local ids are passed
        // along so the server response can be tied back to these rows.
        val authToken = SharedPreferencesUtil.getAuthKey(context)
        if (!TextUtils.isEmpty(authToken)) {
            val uploadCourse = TimetableAddCourseVO(
                null,
                courseData.title,
                courseData.instructor,
                courseData.color,
                courseData.lectureInfoId,
                courseData.workId,
                uploadSessionList,
                createTimetableNoteList
            )
            val reqTimetableAddCourseVO = ReqTimetableAddCourseVO(
                authToken,
                currentTimetableUniKey,
                uploadCourse
            )

            presenter.addCourseToServer(
                reqTimetableAddCourseVO,
                localCourseId,
                localTimetableId
            )
        } else {
            // The notification runs on Main inside presenter.job, so cancelling that job also
            // drops the notification.
            withContext(Dispatchers.Main + presenter.job) {
                notifyPrivateCourseAdded(view)
            }
        }
    } else {
        // Reached when every checked day clashed or no day was checked. The course row is removed
        // and nothing is sent.
        AppDB.getInstance(context).courseDao().delete(localCourseId)
    }
    // This check runs after both branches, so a partial success can add the course and still show
    // which days were skipped.
    if (!TextUtils.isEmpty(strErrorMsg)) {
        withContext(Dispatchers.Main + presenter.job) {
            showOverlapError(context, strErrorMsg)
        }
    }
}
