/*
 * Declares both sides of the mixed-timetable screen: a presenter that loads sessions when the view
 * asks for them, and a view that receives the results through refresh or resMixSessions.
 */
package com.dalrenex.timetable2.v2.main.timetable.mix

import com.dalrenex.timetable2.Items.SessionItem
import com.dalrenex.timetable2.room.CourseData
import com.dalrenex.timetable2.v2.base.BasePresenter
import com.dalrenex.timetable2.v2.base.BaseView

/*
==========================================================================

믹스시간표 관련 작업

==========================================================================
 */

interface MixContract {
    interface Presenter : BasePresenter<View> {
        fun reqFriendSessions(timetableId:Long,startDay :Int, endDay:Int)
        fun reqMixSessions()
        fun reqSessions(timetableId: Long,endHour :Int, dayOfWeek:Int)
    }

    interface View : BaseView {
        /**
         * As MixPresenter builds them, sessionItems holds one timetable's sessions for a day, and
         * mixedSessionItems holds one inner list for each mixed timetable whose id is nonzero.
         */
        fun refresh(sessionItems : ArrayList<SessionItem>, mixedTimetableTitles : ArrayList<String>, mixedSessionItems: ArrayList<ArrayList<SessionItem>>)
        fun resMixSessions(items : ArrayList<CourseData.WithSessionItem>)
    }
}
