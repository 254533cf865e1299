/*
 * Pairs the email sign-in screen with its presenter, which sends credentials and a device token,
 * then fetches user data and reports both results back to the view.
 */
package com.dalrenex.timetable2.v2.login.email

import com.dalrenex.timetable2.v2.base.BasePresenter
import com.dalrenex.timetable2.v2.base.BaseView
import com.dalrenex.timetable2.v2.model.ResLoginEmailVO

interface UserSignEmailContract {
    interface View : BaseView{
        fun resLogin(res: ResLoginEmailVO)
        fun resUserData()
    }

    interface Presenter : BasePresenter<View> {
        fun reqLogin(email: String, password: String, deviceToken: String)
        fun reqUserData()
    }
}
