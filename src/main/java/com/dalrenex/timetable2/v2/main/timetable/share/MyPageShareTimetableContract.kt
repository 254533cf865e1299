/*
 * Pairs a timetable-sharing view with a presenter that loads a timetable's courses together with
 * their sessions.
 */
package com.dalrenex.timetable2.v2.main.timetable.share

import com.dalrenex.timetable2.room.CourseData
import com.dalrenex.timetable2.v2.base.BasePresenter
import com.dalrenex.timetable2.v2.base.BaseView

interface MyPageShareTimetableContract {
    interface View : BaseView {
        fun resCourseWithSession(res: List<CourseData.WithSessionItem>)
    }

    interface Presenter : BasePresenter<View> {
        /**
         * In the shown presenter, the result arrives later through View.resCourseWithSession
         * rather than as a return value.
         */
        fun getCourserWithSession(localTimetableId: Long)
    }
}
