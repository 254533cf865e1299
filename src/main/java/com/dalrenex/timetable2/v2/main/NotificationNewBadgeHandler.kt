/*
 * Forwards the isNewReceived flag of a NewNotificationReceivedEvent to the view, which refreshes
 * the new-notification badge.
 */
package com.dalrenex.timetable2.v2.main

import com.dalrenex.timetable2.v2.model.NewNotificationReceivedEvent

internal class NotificationNewBadgeHandler(private val view: MainContract.View) : (NewNotificationReceivedEvent) -> Unit {
    override fun invoke(it: NewNotificationReceivedEvent) {
        view.resRefreshNotificationNewBadge(it.isNewReceived)
    }
}
