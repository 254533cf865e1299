/*
 * Loads a timetable's courses with their sessions on the IO dispatcher, resets out-of-range
 * colors, then hands the list to the attached view on the main thread. With no view or no context,
 * the call does nothing. dropView detaches the view and cancels the shared job, which stops any
 * load still in flight.
 */
package com.dalrenex.timetable2.v2.main.timetable.share

import com.dalrenex.timetable2.room.AppDB
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MyPageShareTimetablePresenter : MyPageShareTimetableContract.Presenter {

    var view: MyPageShareTimetableContract.View? = null
    /**
     * Parent of every load coroutine and of the main-thread delivery, so one cancel in dropView
     * stops them all.
     */
    var job: CompletableJob = Job()

    override fun takeView(view: MyPageShareTimetableContract.View) {
        this.view = view
    }

    override fun dropView() {
        this.view = null
        job.cancel()
    }

    override fun getCourserWithSession(localTimetableId: Long) {
        view?.let { view ->
            view.context?.let { context ->
                CoroutineScope(Dispatchers.IO + job).launch {
                    val res = AppDB.getInstance(context).courseDao()
                        .selectWithSessionsByTimetableId(localTimetableId)

                    // Reset colors outside the valid palette range
                    res.forEach { nestedCourse ->
                        val id = nestedCourse.course.id

                        // Example: a color of 18 or -1 is rewritten to 0 both in the database and
                        // in the returned item, while 17 is kept.
                        if (nestedCourse.course.color < 0 || nestedCourse.course.color >= 18) {
                            AppDB.getInstance(context).courseDao().updateColor(id, 0)
                            nestedCourse.course.color = 0
                        }
                    }

                    withContext(Dispatchers.Main + job) {
                        view.resCourseWithSession(res = res)
                    }
                }
            }
        }
    }
}
