/*
 * Declares the view–presenter pair for the school screen. The presenter exposes req* calls, and
 * the view receives the matching res* callbacks plus period-navigation updates. Meals results
 * arrive together with vote lists and the school name.
 */
package com.dalrenex.timetable2.v2.main.school

import com.dalrenex.timetable2.v2.base.BasePresenter
import com.dalrenex.timetable2.v2.base.BaseView
import com.dalrenex.timetable2.v2.model.BoardItemVO
import com.dalrenex.timetable2.v2.model.MealsInfoVO
import com.dalrenex.timetable2.v2.model.MealsVoteListVO
import com.dalrenex.timetable2.v2.model.ResSchoolScheduleVO
import com.dalrenex.timetable2.v2.model.ResSchoolTimetableItemVO

interface SchoolContract {

    interface View : BaseView {
        fun initTimetable()
        fun resTimetable(res: List<ResSchoolTimetableItemVO>)
        fun resTodayMeals(schoolName: String, res: List<MealsInfoVO>, voteRes: List<MealsVoteListVO>)
        fun resSchedule(res: List<ResSchoolScheduleVO>)
        fun resPopular(res: List<BoardItemVO>)
        fun updateTimetablePeriod(period: String)
        /**
         * Each flag sets whether the arrow for the previous or next timetable period is shown.
         */
        fun updatePeriodImageViewVisible(isBeforeVisible: Boolean, isAfterVisible: Boolean)
    }

    interface Presenter : BasePresenter<View> {
        fun reqTimetable()
        fun reqMeals()
        /**
         * This overload takes an explicit start and end date as strings, while the no-argument
         * form picks its own range.
         */
        fun reqMeals(reqStartDate: String, reqEndDate: String)
        fun reqSchedule()
        fun reqVote(id: Int, voteContent: Int)
        /**
         * Vote requests identify the vote by an Int id.
         */
        fun reqDelVote(id: Int)
    }
}
