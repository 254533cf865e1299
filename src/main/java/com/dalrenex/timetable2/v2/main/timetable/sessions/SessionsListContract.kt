/*
 * Pairs a presenter that deletes the given sessions of a timetable, identified by local id and
 * key, with a view notified through a success callback.
 */
package com.dalrenex.timetable2.v2.main.timetable.sessions

import com.dalrenex.timetable2.room.SessionData
import com.dalrenex.timetable2.v2.base.BasePresenter
import com.dalrenex.timetable2.v2.base.BaseView

interface SessionsListContract {
    interface View : BaseView {
        fun resSucces()
    }
    interface Presenter : BasePresenter<View> {
        fun deleteSessions(timetableLocalId: Long, timetableUniKey: Long, sessionList: ArrayList<SessionData.Item>)
    }
}
