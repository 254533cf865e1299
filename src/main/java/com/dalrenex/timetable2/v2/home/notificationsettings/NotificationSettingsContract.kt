package com.dalrenex.timetable2.v2.home.notificationsettings

import com.dalrenex.timetable2.v2.base.BasePresenter
import com.dalrenex.timetable2.v2.base.BaseView
import com.dalrenex.timetable2.v2.model.NotificationTopicData

interface NotificationSettingsContract {

    interface View : BaseView {
        fun showQuizNotificationAllowanceRewardSuccessDialog()
    }

    interface Presenter : BasePresenter<View> {
        fun requestPatchTopicSubscriptionStatus(topicData: NotificationTopicData, doError: () -> Unit)

        fun initQuizNotificationAllowanceRewardStatus()

        fun isQuizNotificationAllowanceRewardAvailable(): Boolean

        fun quizNotificationAllow(isRewardAvailable: Boolean, doError: () -> Unit)
    }
}
