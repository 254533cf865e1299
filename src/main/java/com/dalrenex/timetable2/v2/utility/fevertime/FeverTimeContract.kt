/*
 * MVP pair for the fever time screen: the presenter loads data and drives the view, which toggles
 * loading, receives a possibly null FeverTimeDataBriefVO, refreshes, or navigates.
 */
package com.dalrenex.timetable2.v2.utility.fevertime

import com.dalrenex.timetable2.v2.base.BasePresenter
import com.dalrenex.timetable2.v2.base.BaseView
import com.dalrenex.timetable2.v2.model.FeverTimeDataBriefVO

interface FeverTimeContract {
    interface View : BaseView {
        fun initializeData()
        fun setPhoneUsageData(feverTimeDataBrief: FeverTimeDataBriefVO?)
        fun showLoading()
        fun hideLoading()
        fun startRefresh() // 실제로 새로고침을 실행 시켜주는 함수
        fun startNextActivity()
        fun finishParentActivity()
    }

    interface Presenter : BasePresenter<View> {
        fun loadFeverTime()
    }
}
