/*
 * Defines the screen's view, which receives a list of per-day schedules, and a presenter that
 * declares nothing beyond its base type.
 */
package com.dalrenex.timetable2.v2.main.school.info

import com.dalrenex.timetable2.v2.base.BasePresenter
import com.dalrenex.timetable2.v2.base.BaseView
import com.dalrenex.timetable2.v2.model.ResSchoolScheduleVO

interface SchoolInfoMoreContract {
    interface View : BaseView {
        fun resSchedule(res: List<ResSchoolScheduleVO>)
    }
    interface Presenter : BasePresenter<View> {
    }
}
