/*
 * Declares the MVP contract for the user-info selection screen. The presenter issues requests for
 * majors, jobs, schools and user data, and for adding schools, majors and universities. The View
 * receives the matching results through its res callbacks, plus exceedChangeInfo. Only signatures
 * are declared here, so the order of calls and the error handling belong to the implementing
 * classes.
 */
package com.dalrenex.timetable2.v2.selectuserinfo

import com.dalrenex.timetable2.v2.base.BasePresenter
import com.dalrenex.timetable2.v2.base.BaseView
import com.dalrenex.timetable2.v2.model.AddSchoolVO
import com.dalrenex.timetable2.v2.model.AddUniversityVO
import com.dalrenex.timetable2.v2.model.MajorVO
import com.dalrenex.timetable2.v2.model.OccupationsItem
import com.dalrenex.timetable2.v2.model.ResAddMajor
import com.dalrenex.timetable2.v2.model.UniversityVO
import com.dalrenex.timetable2.v2.model.UserDataUploadVO

interface SelectUserInfoContract {
    interface View: BaseView {
        fun exceedChangeInfo()
        fun resMajor(res: List<MajorVO>)
        fun resJob(res: List<OccupationsItem>)
        fun resSchool(res: UniversityVO)
        fun resAddSchool(res: AddSchoolVO)
        fun resAddMajor(res: ResAddMajor)
        fun resAddUniver(res: AddUniversityVO)
        fun resUserData()

    }

    /**
     * BasePresenter<View> ties the presenter to this View type, so the results above are delivered
     * through it.
     */
    interface Presenter : BasePresenter<View> {
        fun reqUserData()
        fun reqMajor(majorName:String, campusId: String)
        fun reqJob()
        fun reqSchool()
        fun reqAddSchool(name:String, type:Int)
        fun reqAddMajor(item: MajorVO)
        fun reqAddUniver(name: String)
        fun reqUpdateInfo(body: UserDataUploadVO, isEdit: Boolean)
    }
}
