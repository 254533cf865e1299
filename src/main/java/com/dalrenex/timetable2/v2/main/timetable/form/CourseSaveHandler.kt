/*
 * A function object that takes a successful add-course response and launches CourseSaveCoroutine
 * on Dispatchers.IO, returning at once without waiting for the save.
 */
package com.dalrenex.timetable2.v2.main.timetable.form

import android.content.Context
import com.dalrenex.timetable2.v2.model.ResTimetableAddCourseVO
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CourseSaveHandler(
    private val presenter: TimetableFormPresenter,
    private val context: Context,
    private val localTimetableId: Long,
    private val localCourseId: Long,
    private val view: TimetableFormContract.View
) : (ResTimetableAddCourseVO) -> Unit {
    override fun invoke(response: ResTimetableAddCourseVO) {
        // The new scope shares presenter.job, so cancelling the presenter's job also cancels a
        // save still in progress.
        with(CoroutineScope(Dispatchers.IO + presenter.job)) {
            launch {
                CourseSaveCoroutine(context, localTimetableId, response, localCourseId, presenter, view).run()
            }
        }
    }
}
