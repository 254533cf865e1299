/*
 * Pairs the meal screen's view and presenter: the presenter's reqMeals takes an id, and the view's
 * resMeals receives day lists.
 */
package com.dalrenex.timetable2.v2.main.school.more

import com.dalrenex.timetable2.v2.base.BasePresenter
import com.dalrenex.timetable2.v2.base.BaseView
import com.dalrenex.timetable2.v2.model.MealsListVO

interface MealsMoreContract {
    interface View : BaseView {
        fun resMeals(res: List<MealsListVO>)
    }

    interface Presenter : BasePresenter<View> {
        fun reqMeals(schoolId: Int)
    }
}
