/*
 * Declares the contract between the SNS sign-up screen and its presenter. The presenter's `req`
 * methods ask for school, job and major lists, add a school, university or major, and load or
 * upload user data. The view's `res` methods take the matching results, and `exceedChangeInfo` is
 * a separate view callback that carries no data.
 */
package com.dalrenex.timetable2.v2.singup

import com.dalrenex.timetable2.v2.base.BasePresenter
import com.dalrenex.timetable2.v2.base.BaseView
import com.dalrenex.timetable2.v2.model.AddSchoolVO
import com.dalrenex.timetable2.v2.model.AddUniversityVO
import com.dalrenex.timetable2.v2.model.MajorVO
import com.dalrenex.timetable2.v2.model.OccupationsItem
import com.dalrenex.timetable2.v2.model.ResAddMajor
import com.dalrenex.timetable2.v2.model.UniversityVO
import com.dalrenex.timetable2.v2.model.UserDataUploadVO

interface SignUpWithSNSContract {
    interface View: BaseView {
        fun resAddSchool(res: AddSchoolVO)
        fun resSchool(res: UniversityVO)
        fun resJob(res : List<OccupationsItem>)
        fun resMajor(res : List<MajorVO>)
        fun resAddUniver(res : AddUniversityVO)
        fun resAddMajor(res : ResAddMajor)
        fun exceedChangeInfo()
        fun resUserData()
    }

    interface Presenter: BasePresenter<View> {
        fun reqUpdateInfo(body: UserDataUploadVO, isEdit: Boolean)
        fun reqSchool()
        fun reqJob()
        fun reqMajor(majorName:String, campusId:String)
        fun reqAddSchool(name:String, type:Int)
        fun reqAddMajor(item:MajorVO)
        fun reqAddUniver(name:String)
        fun reqUserData()
    }
}
