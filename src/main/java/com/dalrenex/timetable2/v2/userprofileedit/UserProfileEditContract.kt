/*
 * Pairs the profile-edit screen with its presenter: the presenter's req calls ask for post,
 * archive and reply counts or user data, and the view's res callbacks receive the results.
 */
package com.dalrenex.timetable2.v2.userprofileedit

import com.dalrenex.timetable2.v2.base.BasePresenter
import com.dalrenex.timetable2.v2.base.BaseView

interface UserProfileEditContract {

    interface View : BaseView {


        fun resMyPostCount(postCount: Int)
        fun resMyArchiveCount(archiveCount: Int)
        fun resMyReplyCount(replyCount: Int)

        fun resUserData()
        fun resUpdateInfo()

    }

    interface Presenter : BasePresenter<View> {

        fun reqMyPostCount()
        fun reqMyArchiveCount()
        fun reqMyReplyCount()

        fun reqUserData()

    }

}
