/*
 * Contract between the lock-screen quiz box view, which receives the item to display (null when
 * there is none), and the presenter that picks that item.
 */
package com.dalrenex.timetable2.v2.lockscreen.v2.ui

import com.dalrenex.timetable2.v2.base.BasePresenter
import com.dalrenex.timetable2.v2.base.BaseView
import com.dalrenex.timetable2.v2.quiz.model.LockScreenQuizLiveBroadcastBoxData

interface LockScreenFragQuizContract {

    interface View : BaseView {
        fun setNowBoxItem(boxItem: LockScreenQuizLiveBroadcastBoxData?)
    }

    interface Presenter : BasePresenter<View> {
        fun checkNeedShowQuizOrLiveBroadcastNow()
    }
}
