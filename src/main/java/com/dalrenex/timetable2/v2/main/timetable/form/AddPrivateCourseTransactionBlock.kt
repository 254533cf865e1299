package com.dalrenex.timetable2.v2.main.timetable.form

import android.content.Context
import com.dalrenex.timetable2.room.CourseData

/**
 * The block that addPrivateCourseTransaction runs inside one Room transaction: the whole private
 * course add.
 */
fun addPrivateCourseTransactionBlock(
    context: Context,
    localTimetableId: Long,
    courseData: CourseData.Item,
    listForCheckStatusOfDays: List<Boolean>,
    startMinute: Int,
    endMinute: Int,
    place: String,
    alarmIndex: Int,
    lockedStatus: Int,
    privateNoteContent: String,
    presenter: TimetableFormPresenter,
    view: TimetableFormContract.View
): suspend () -> Unit = {
    addPrivateCourse(
        context, localTimetableId, courseData, listForCheckStatusOfDays, startMinute, endMinute, place,
        alarmIndex, lockedStatus, privateNoteContent, presenter, view
    )
}
