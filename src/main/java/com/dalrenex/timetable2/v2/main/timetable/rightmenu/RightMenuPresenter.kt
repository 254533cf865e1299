/*
 * Reads and writes timetable rows through the Room database on the IO dispatcher, then hands
 * results back to the attached view on the main dispatcher. takeView must come first, since both
 * requests need the view's context. After dropView, the requests either do nothing or skip the
 * view callback.
 */
package com.dalrenex.timetable2.v2.main.timetable.rightmenu

import com.dalrenex.timetable2.room.AppDB
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class RightMenuPresenter : RightMenuContract.Presenter{

    /**
     * Every coroutine launched here has this Job as its parent, so cancelling it stops pending
     * queries and callbacks together.
     */
    val job = Job()
    var view: RightMenuContract.View? = null

    override fun takeView(view: RightMenuContract.View) {
        this.view = view
    }

    override fun dropView() {
        view = null
    }

    override fun updateMixedStatus(timetableId: Long, status: Int) {

        // view and context are captured before switching to the IO dispatcher
        val view = view
        // With no view or no context attached, no update is launched.
        view?.getContext()?.let { context ->

            CoroutineScope(Dispatchers.IO + job).launch {

                val db = AppDB.getInstance(context)

                db.timetableDao().updateMixedStatus(timetableId, mixedStatus = status)

                withContext(Dispatchers.Main + job){
                    view?.refresh()
                }
            }
        }


    }

    override fun reqOwnTimetable() {

        CoroutineScope(Dispatchers.IO + job).launch {

            val context = view?.getContext() ?: return@launch

            val db = AppDB.getInstance(context)

            val list = db.timetableDao().selectByOwnStatus(1) //1이면 내꺼

            withContext(Dispatchers.Main + job){
                view?.resOwnTimetable(list)
            }

        }

    }

}
