/*
 * Pairs a View callback interface with a Presenter request interface, both built on the base view
 * and presenter types; the presenter's req methods sit beside the view's res callbacks and
 * errorUserData.
 */
package com.dalrenex.timetable2.v2.splash

import android.content.Context

import com.dalrenex.timetable2.v2.base.BasePresenter
import com.dalrenex.timetable2.v2.base.BaseView

interface SplashContract {

    interface View: BaseView {
        fun resVersion()
        fun showUpdatePopup()
        fun resUserData()
        fun errorUserData()
    }

    interface Presenter: BasePresenter<View> {
        fun reqVersion()
        fun reqUserData()
        fun reqLockScreenAdInterval()
        fun reqParseOpenedLuckyboxBoxIdIntToLong(context: Context)
        fun initRedLuckyBoxState()
        fun reqMissionAlarmHolidayData()
        fun reqLiveBroadcastSettings()
    }
}
