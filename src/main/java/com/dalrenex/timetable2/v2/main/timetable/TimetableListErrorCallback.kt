/*
 * On any error, it shows the view the timetables collected so far, switching to the main thread
 * within the presenter's job.
 */
package com.dalrenex.timetable2.v2.main.timetable

import com.dalrenex.timetable2.Items.MyTimetableItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class TimetableListErrorCallback(
    private val presenter: TimetablePresenter,
    private val view: TimetableContract.View,
    private val resTimetables: ArrayList<MyTimetableItem>
) : (Throwable) -> Unit {

    override fun invoke(p1: Throwable) {
        // Because the scope is tied to presenter.job, cancelling that job drops this update.
        CoroutineScope(Dispatchers.Main + presenter.job).launch {
            view.resTimetableList(resTimetables)
        }
    }
}
