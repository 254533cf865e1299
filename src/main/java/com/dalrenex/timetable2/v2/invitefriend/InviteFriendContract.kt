/*
 * Defines the invite-friend screen's contract: the presenter requests the user's code and event
 * info, and the view receives each result through its setters.
 */
package com.dalrenex.timetable2.v2.invitefriend

import com.dalrenex.timetable2.v2.base.BasePresenter
import com.dalrenex.timetable2.v2.base.BaseView
import com.dalrenex.timetable2.v2.model.FriendsEventVO

interface InviteFriendContract {
    interface View : BaseView {
        fun setMyCode(code: String)

        fun setEventInfo(info: FriendsEventVO)
    }

    interface Presenter : BasePresenter<View> {
        fun reqMyCode()

        fun reqEventInfo()
    }
}
