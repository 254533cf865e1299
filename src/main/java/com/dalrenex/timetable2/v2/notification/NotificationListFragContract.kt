/*
 * Pairs a presenter and a view for the notification list screen. The presenter subscribes to
 * delete-status, clicked-notification and new-notification events and sends list, read-status and
 * delete requests. The view receives the results and shows pages, read counts, delete mode,
 * selection state, loading and list visibility.
 */
package com.dalrenex.timetable2.v2.notification

import com.dalrenex.timetable2.v2.base.BasePresenter
import com.dalrenex.timetable2.v2.base.BaseView
import com.dalrenex.timetable2.v2.model.Notification
import com.dalrenex.timetable2.v2.model.NotificationData
import com.dalrenex.timetable2.v2.model.NotificationDeleteStatusEvent

interface NotificationListFragContract {
    interface Presenter : BasePresenter<View> {
        fun observeNotificationDeleteStatusEvent()
        fun observeClickedNotificationEvent()
        fun observeNewNotificationReceivedEvent()
        fun requestGetNotificationList(page: Int)
        fun requestPutNotificationReadStatus(notificationId: Int)
        /**
         * isAllDeleted defaults to false, so a call that deletes picked ids can leave it out.
         */
        fun requestDeleteNotification(notificationIdList: List<Int>, isAllDeleted: Boolean = false)
        fun requestDeleteAllNotification()
    }

    interface View : BaseView {
        fun setSwipeRefreshLayoutRefreshingStatus(isRefreshing: Boolean)
        /**
         * data may be null, so an implementation must handle a page without a payload.
         */
        fun refreshNotificationList(data: NotificationData?, currentPage: Int)
        fun refreshNotificationListItemReadStatus(notificationId: Int, unReadCount: Int, clickedNotificatioNData: Notification)
        fun refreshDeleteMode()
        fun clickNotificationListItemToMove(notificationData: Notification)
        fun refreshNotificationDeleteStatus(notificationDeleteStatusEvent: NotificationDeleteStatusEvent)
        fun setLoadingVisibility(visibility : Int)
        fun setNotificationListVisibility(visibility : Int)
    }
}
