/*
 * Passes a MoveTabEvent straight to the view so that it switches to the tab of the clicked
 * notification.
 */
package com.dalrenex.timetable2.v2.main

import com.dalrenex.timetable2.v2.model.MoveTabEvent

internal class NotificationMoveTabHandler(private val view: MainContract.View) : (MoveTabEvent) -> Unit {
    override fun invoke(it: MoveTabEvent) {
        view.moveToClickedNotificationTab(it)
    }
}
