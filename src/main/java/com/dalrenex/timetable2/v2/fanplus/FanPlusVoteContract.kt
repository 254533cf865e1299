/*
 * Pairs the vote screen with its presenter. The media-id request must come before any page
 * request, and each answers through a View callback or one of the two error signals.
 */
package com.dalrenex.timetable2.v2.fanplus

import com.dalrenex.timetable2.v2.base.BasePresenter
import com.dalrenex.timetable2.v2.base.BaseView
import com.dalrenex.timetable2.v2.fanplus.model.VoteData

interface FanPlusVoteContract {
    interface View : BaseView {
        fun resVoteMedia(mediaId: String?)
        fun resVoteDatas(voteData: VoteData)

        fun showErrorInitVoteList()
        fun showNetworkError()
    }

    interface Presenter: BasePresenter<FanPlusVoteContract.View> {
        fun reqVoteMedia()
        fun reqVoteDatas(page: Int)
    }
}
