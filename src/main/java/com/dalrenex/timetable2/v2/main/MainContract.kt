/*
 * Defines the contract between the main screen's presenter and its view. The presenter issues
 * requests for marketing, user info, timetables, quiz notices, notifications, lock screen and ads.
 * The view receives the results, progress changes and navigation commands. BasePresenter<View>
 * ties the presenter to this View type.
 */
package com.dalrenex.timetable2.v2.main

import android.app.Activity

import com.dalrenex.timetable2.v2.base.BasePresenter
import com.dalrenex.timetable2.v2.base.BaseView
import com.dalrenex.timetable2.v2.model.MoveTabEvent
import com.dalrenex.timetable2.v2.model.UserProfileVO
import com.dalrenex.timetable2.v2.quiz.model.QuizNoticeVO

import retrofit2.Response

interface MainContract {
    interface Presenter : BasePresenter<View> {
        fun reqMarketing()

        fun reqUserAppInfoUpload()

        fun reqReviewPopupShowing(activity: Activity)

        fun getTimetables()

        /**
         * The caller supplies a callback that receives the raw Response, and
         * LockScreenActivationHandler matches this (Response<Unit>) -> Unit shape.
         */
        fun reqLockScreen(status: Int, block: (Response<Unit>) -> Unit)

        fun reqUserProfile()

        fun uploadTimetables()

        fun observeIronSourceAdsEvents()

        fun getQuizNoticeList()

        fun getQuizNotificationAllowanceStatus()

        fun reqGetNotificationNewStatus()

        fun observeNotificationEvents()

        fun checkProgressAndDismiss()

        fun checkShouldWatchLuckyBoxAds()

        fun disableAllOfNotificationTopic()

        fun updateMarketingNotification()
    }

    interface View : BaseView {
        fun startTimetableUpload()

        fun startAbuserNoticeActivity()

        fun showQuizNotices(notices: List<QuizNoticeVO>)

        /**
         * responseStatus defaults to null, so callers may pass only shouldWatchAds.
         */
        fun startLuckyBox(shouldWatchAds: Boolean, responseStatus: Int? = null)

        fun moveAfterShowedInterstitialAds(responseStatus: Int)

        fun moveToClickedNotificationTab(event: MoveTabEvent)

        fun resUserProfile(res: UserProfileVO)

        fun resRefreshNotificationNewBadge(isBadgeShowed: Boolean)

        fun showProgress()

        fun dismissProgress()

        /**
         * Reports the progress state controlled by showProgress and dismissProgress.
         */
        fun isShowingProgress(): Boolean

        fun completeDownloadTimetable()

        fun initFirstUserTimeTable()
    }
}
