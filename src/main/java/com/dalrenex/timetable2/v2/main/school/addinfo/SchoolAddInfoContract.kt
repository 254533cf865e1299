/*
 * Links the add-info screen to its presenter. The request methods load major and class name lists,
 * and the view gets them back through resMajor and resClass.
 */
package com.dalrenex.timetable2.v2.main.school.addinfo

import com.dalrenex.timetable2.v2.base.BasePresenter
import com.dalrenex.timetable2.v2.base.BaseView

interface SchoolAddInfoContract {
    interface View: BaseView {
        fun resMajor(res: List<String>)

        fun resClass(res: List<String>)
    }
    interface Presenter: BasePresenter<View> {

        fun reqInitData()

        fun reqData(grade: Int, major: String)

        fun reqClass(grade: Int, major: String)
    }
}
