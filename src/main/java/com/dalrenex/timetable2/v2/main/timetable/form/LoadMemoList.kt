/*
 * Loads a course's notes and title, then draws them on the main thread. Dispatchers.Main is
 * combined with presenter.job, so cancelling that job also skips the drawing. A missing course
 * gives an empty title.
 */
package com.dalrenex.timetable2.v2.main.timetable.form

import android.content.Context

import com.dalrenex.timetable2.room.AppDB

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun loadMemoList(
    context: Context,
    courseId: Long,
    presenter: TimetableFormPresenter,
    view: TimetableFormContract.View,
) {
    val list = AppDB.getInstance(context).noteDao().selectByCourseId(courseId)
    val course = AppDB.getInstance(context).courseDao().select(courseId)
    val courseTitle = course?.title ?: ""

    withContext(Dispatchers.Main + presenter.job) {
        view.drawMemoList(list.orEmpty(), courseTitle)
    }
}
