/*
 * Runs the private-course save inside a Room transaction: all the form values go to
 * addPrivateCourseTransactionBlock, and the block it returns is handed, with the context, to
 * RoomUtils.withTransaction.
 */
package com.dalrenex.timetable2.v2.main.timetable.form

import android.content.Context
import com.dalrenex.timetable2.room.CourseData
import com.dalrenex.timetable2.room.utils.RoomUtils

suspend fun addPrivateCourseTransaction(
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
) {
    // The block is built before withTransaction is entered, because Kotlin evaluates arguments
    // first.
    RoomUtils.withTransaction(
        context, addPrivateCourseTransactionBlock(
            context,
            localTimetableId,
            courseData,
            listForCheckStatusOfDays,
            startMinute,
            endMinute,
            place,
            alarmIndex,
            lockedStatus,
            privateNoteContent,
            presenter,
            view
        )
    )
}
