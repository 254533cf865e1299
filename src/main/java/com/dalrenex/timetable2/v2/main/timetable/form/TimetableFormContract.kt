/*
 * Declares the contract between a timetable form screen and its presenter as two nested
 * interfaces, with no behavior of its own. Presenter extends BasePresenter typed on View, so an
 * implementation is bound to this View. View extends BaseView.
 */
package com.dalrenex.timetable2.v2.main.timetable.form

import com.dalrenex.timetable2.room.CourseData
import com.dalrenex.timetable2.room.LockAlarmData
import com.dalrenex.timetable2.room.NoteData
import com.dalrenex.timetable2.v2.base.BasePresenter
import com.dalrenex.timetable2.v2.base.BaseView

/**
 * Only groups View and Presenter and declares no members itself.
 */
interface TimetableFormContract {
    interface View : BaseView {
        fun resAddCourse()
        fun addCourse(privateCourseId: Long)
        /**
         * Unlike the Presenter's updateCourse of the same name, this takes only the split hour and
         * minute fields and the day flags.
         */
        fun updateCourse(startHour: Int, endHour: Int, startMin: Int, endMin: Int, listForCheckStatusOfDays: List<Boolean>)
        fun drawMemoList(items: List<NoteData.Item>, courseTitle: String)
        /**
         * sameCourseTimes arrives as one String, while the count comes separately as an Int.
         */
        fun showPopupCheckSameCourse(courseTitle: String, sameCourseTimes: String, sameCourseCount: Int, privateCourseId: Long)
    }

    interface Presenter : BasePresenter<View> {
        fun getMemoList(courseId: Long)
        fun checkOverlapSession(
            localTimetableId: Long,
            startHour: Int,
            endHour: Int,
            startMin: Int,
            endMin: Int,
            listForCheckStatusOfDays: List<Boolean>,
            title: String,
        )

        fun checkOverlayAnotherSession(
            localTimetableId: Long,
            startHour: Int,
            endHour: Int,
            startMin: Int,
            endMin: Int,
            listForCheckStatusOfDays: List<Boolean>,
            sessionId: Long,
        )

        /**
         * Returns a nullable list, so callers must handle null as well as an empty result.
         */
        fun getLockingDatas(): List<LockAlarmData.Item>?
        fun addPrivateCourse(
            localTimetableId: Long,
            listForCheckStatusOfDays: List<Boolean>,
            place: String,
            startMinute: Int,
            endMinute: Int,
            alarmIndex: Int,
            lockedStatus: Int,
            privateNoteContent: String,
            courseData: CourseData.Item,
        )

        fun updateCourse(
            privateCourseId: Long,
            courseTitle: String,
            courseInstructor: String,
            color: Int,
            courseWorkId: Int,
            localTimetableId: Long,
            timetableId: Long,
            sessionId: Long,
            startHour: Int,
            endHour: Int,
            startMin: Int,
            endMin: Int,
            place: String,
            alarmIndex: Int,
            listForCheckStatusOfDays: List<Boolean>,
            lockedStatus: Int,
            dstLocking: Int,
            noteContent: String,
        )

        fun updateCourseToServer(
            localTimetableId: Long,
            timetableId: Long,
            localCourseId: Long
        )

        /**
         * doCompletion takes no arguments and returns Unit, so it carries no result back to the
         * caller.
         */
        fun updatePrivateTimetableUpdateAt(
            privateTimetableId: Long,
            doCompletion: () -> Unit
        )

        fun deleteSession(
            timetableUniKey: Long,
            timetableId: Long,
            courseId: Long,
            sessionId: Long,
        )

        fun updateAlarmDataToTimetableData()
    }
}
