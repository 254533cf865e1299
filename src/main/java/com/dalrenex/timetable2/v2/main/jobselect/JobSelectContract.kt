/*
 * Defines the MVP contract for the job and school selection screen. Each Presenter request has a
 * View callback of a similar name that takes its result, for example reqSchool with resSchool and
 * reqAddMajor with resAddMajor. exceedChangeInfo takes no data and has no request of a matching
 * name. reqUpdateInfo sends a UserDataUploadVO, and resUpdateInfo takes back a LoginResultVO.
 */
package com.dalrenex.timetable2.v2.main.jobselect

import com.dalrenex.timetable2.v2.base.BasePresenter
import com.dalrenex.timetable2.v2.base.BaseView
import com.dalrenex.timetable2.v2.model.AddSchoolVO
import com.dalrenex.timetable2.v2.model.AddUniversityVO
import com.dalrenex.timetable2.v2.model.LoginResultVO
import com.dalrenex.timetable2.v2.model.MajorVO
import com.dalrenex.timetable2.v2.model.OccupationsItem
import com.dalrenex.timetable2.v2.model.ResAddMajor
import com.dalrenex.timetable2.v2.model.UniversityVO
import com.dalrenex.timetable2.v2.model.UserDataUploadVO

interface JobSelectContract {

    interface View : BaseView {
        fun resAddSchool(res: AddSchoolVO)

        fun resSchool(res: UniversityVO)

        fun resJob(res: List<OccupationsItem>)

        fun resAddMajor(res: ResAddMajor)

        fun resMajor(res: List<MajorVO>)

        fun resAddUniver(res: AddUniversityVO)

        fun exceedChangeInfo()

        fun resUpdateInfo(res: LoginResultVO)
    }

    interface Presenter : BasePresenter<View> {
        fun reqAddSchool(name: String, type: Int)

        fun reqSchool()

        fun reqJob()

        fun reqAddMajor(item: MajorVO)

        /**
         * Takes both the major name typed so far and the campus id, so the major list is looked up
         * per campus.
         */
        fun reqMajor(majorName: String, campusId: String)

        fun reqAddUniversity(name: String)

        fun reqUpdateInfo(body: UserDataUploadVO)
    }
}
