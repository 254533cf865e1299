/*
 * Declares the contract between the right menu's view and presenter: the presenter loads own
 * timetables and updates mixed status, and the view shows results and refreshes.
 */
package com.dalrenex.timetable2.v2.main.timetable.rightmenu

import com.dalrenex.timetable2.room.TimetableData
import com.dalrenex.timetable2.v2.base.BasePresenter
import com.dalrenex.timetable2.v2.base.BaseView

interface RightMenuContract {
    interface View : BaseView {
        fun resOwnTimetable(items: List<TimetableData.Item>)
        fun refresh()

    }

    interface Presenter : BasePresenter<View> {

        fun reqOwnTimetable()
        fun updateMixedStatus(timetableId: Long, status: Int)

    }

}
