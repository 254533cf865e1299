/*
 * MVP contract for the home screen: the presenter supplies the menu list and lucky box position,
 * handles live broadcast and offerwall work, and decides whether ads must be watched before the
 * view's startLuckyBox.
 */
package com.dalrenex.timetable2.v2.home

import com.dalrenex.timetable2.v2.base.BaseActivity
import com.dalrenex.timetable2.v2.base.BasePresenter
import com.dalrenex.timetable2.v2.base.BaseView

import java.util.ArrayList

interface HomeContract {

    interface View : BaseView {
        fun setAdapterHomeMenuListAndCheckNewBadges()


        fun startLuckyBox(shouldWatchAds: Boolean)
    }

    interface Presenter : BasePresenter<View> {
        fun getHomeMenuList(): ArrayList<HomeMenuItem>

        fun getLuckyBoxMenuPosition(): Int

        fun observeLiveBroadcastApiEvent()
        fun checkLiveBroadcastTime()

        fun reqTapJoyOfferwall(activity: BaseActivity)
        fun initTapJoyOfferwall(activity: BaseActivity)
        fun checkShouldWatchLuckyBoxAds()
    }
}
