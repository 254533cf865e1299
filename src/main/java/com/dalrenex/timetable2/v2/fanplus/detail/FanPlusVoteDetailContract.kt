/*
 * Pairs the vote detail screen's view and presenter: the presenter requests detail by vote index
 * and invite code, and the view gets either the data or a network error.
 */
package com.dalrenex.timetable2.v2.fanplus.detail

import com.dalrenex.timetable2.v2.base.BasePresenter
import com.dalrenex.timetable2.v2.base.BaseView
import com.dalrenex.timetable2.v2.fanplus.model.VoteDetailData

interface FanPlusVoteDetailContract {
    interface View : BaseView {
        fun showNetworkError()
        fun resVoteDetailData(voteData: VoteDetailData)
    }

    interface Presenter : BasePresenter<View> {
        fun reqVoteDetail(voteIndex: Int, inviteCode: String)
    }
}
