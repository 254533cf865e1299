/*
 * Pairs a settings view, which fills in its setting data, with a presenter that syncs the
 * timetable.
 */
package com.dalrenex.timetable2.v2.main.timetable.setting

import com.dalrenex.timetable2.v2.base.BasePresenter
import com.dalrenex.timetable2.v2.base.BaseView

interface TimetableSettingContract {
    interface View : BaseView {
        fun setSettingData()
    }

    interface Presenter : BasePresenter<View> {
        fun syncTimetable()
    }
}
