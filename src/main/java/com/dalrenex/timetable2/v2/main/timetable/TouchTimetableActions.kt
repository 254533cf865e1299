/*
 * Decides what a drag on the timetable grid opens. It collects the sessions that overlap the
 * dragged minute range on each dragged day. It then opens course creation when none overlap,
 * course editing when exactly one overlaps, or a course picker when several do. Each course is
 * loaded from the database as needed.
 */
package com.dalrenex.timetable2.v2.main.timetable

import android.content.Context
import com.dalrenex.timetable2.room.AppDB
import com.dalrenex.timetable2.room.CourseData
import com.dalrenex.timetable2.util.L

internal fun handleTouchTimetable(context: Context, localTimetableId: Long, startDay: Int, endDay: Int, startMinute: Int, endMinute: Int, endHour: Int, startHour: Int, view: TimetableContract.View) {
    // The sessions the drag overlaps on each of its days; a drag past Saturday goes on from Sunday.
    val days = if (startDay <= endDay) startDay..endDay else (startDay..7) + (1..endDay)
    val it = days.flatMap { day -> AppDB.getInstance(context).sessionDao().selectOverlapped(localTimetableId, day, startMinute, endMinute) }
    if(it != null) {
        L.d("it size=${it.size}\nlist=$it")
        when(it.size) {
            0 -> {
                var newStartHour = startHour
                var newEndHour = endHour
                if (endHour in 0..24) { // 마지막 시 유효성 검사
                    // Equal start and end hours become a one-hour span, e.g. 9 and 9 give 9 to 10.
                    if(startHour == endHour) {
                        newEndHour = endHour + 1
                    }
                } else if (endHour < 0) {
                    // a negative end hour wraps into the previous day and swaps with the start hour
                    newStartHour = endHour + 24
                    newEndHour = startHour
                } else {
                    // An end hour past 24 wraps into the next day, e.g. 26 becomes 2, and the
                    // start hour is kept.
                    newEndHour = endHour - 24
                }
                view.startAddCourseActivity(startDay, endDay, newStartHour, newEndHour)
            }
            1 -> {
                val it2 = AppDB.getInstance(context).courseDao().select(it[0].courseId)
                // If the course row is missing, nothing is opened.
                if(it2 != null)
                    view.startModifyCourseActivity(startDay, endDay, it[0], it2)
            }
            else -> {
                // Caches courses by id so that sessions sharing a course query it only once.
                // Sessions whose course is missing stay in the list but get no map entry.
                val courses = hashMapOf<Long, CourseData.Item>()
                for(sessionItem in it) {
                    L.d("sessionItem.privateCourseId=${sessionItem.courseId}")
                    if (courses[sessionItem.courseId] == null) {
                        val course = AppDB.getInstance(context).courseDao().select(sessionItem.courseId)
                        if(course != null) {
                            courses[sessionItem.courseId] = course
                        }
                    }
                }
                L.d("courses=$courses")
                view.showCourseListPopup(ArrayList(it), courses)
            }
        }
    }
}
