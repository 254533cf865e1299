/*
 * Deletes a timetable after the user's timetable list arrives. It refuses when only one timetable
 * remains. Otherwise it asks the server to delete the remote copy. On success it clears the local
 * copy and its dependent rows, then has the presenter download another timetable so one stays
 * selected.
 */
package com.dalrenex.timetable2.v2.main.timetable

import android.content.Context
import com.dalrenex.timetable2.R
import com.dalrenex.timetable2.network.ApiService
import com.dalrenex.timetable2.network.TimetableApi
import com.dalrenex.timetable2.room.AppDB
import com.dalrenex.timetable2.v2.model.MyTimetables
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class DeleteTimetableCallback(
    private val view: TimetableContract.View,
    private val context: Context,
    private val timetableId: Long,
    private val presenter: TimetablePresenter,
    private val timetableLocalId: Long
) : (MyTimetables) -> Unit {
    override fun invoke(timetables: MyTimetables) {
        // A sole timetable is never deleted; the toast is shown and no request is made.
        if (timetables.timetables.size == 1) {
            view.showToast(
                context.getString(R.string.at_least_one)
            )
            return
        }

        // Takes the first timetable whose server id differs. For ids [5, 9] and timetableId 5 this
        // yields 9, which is downloaded once deletion finishes.
        var anotherTimetableId = 0L
        for (timetable in timetables.timetables) {
            if (timetable.id.toLong() != timetableId) {
                anotherTimetableId = timetable.id.toLong()
                break
            }
        }

        ApiService.build().create(TimetableApi::class.java)
            .deleteTimetable(timetableId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                // After observeOn this callback runs on the main thread, so the database work is
                // moved to IO and tied to the presenter's job.
                CoroutineScope(Dispatchers.IO + presenter.job).launch {
                    // Sessions and notes are reached through the courses, so they must be deleted
                    // while the courses still exist.
                    for (course in AppDB.getInstance(context).courseDao()
                        .selectByTimetableId(timetableLocalId)) {
                        AppDB.getInstance(context).sessionDao().deleteByCourseId(course.id)
                        AppDB.getInstance(context).noteDao().deleteByCourseId(course.id)
                    }
                    AppDB.getInstance(context).courseDao().deleteByTimetableId(timetableLocalId)
                    AppDB.getInstance(context).timetableDao().delete(timetableLocalId)
                    presenter.downloadTimetable(
                        anotherTimetableId,
                        "시간표를 삭제하였습니다."
                    )
                }
            }.doFinally {
                // doFinally runs after completion, error or disposal, so the loading flag is
                // cleared in each case.
                presenter.isLoading = false
            }.subscribeWith(
                view.buildSubscriber(true)
            ).also {
                view.addDisposable(it)
            }

    }
}
