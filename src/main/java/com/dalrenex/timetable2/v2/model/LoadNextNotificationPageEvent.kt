/*
 * Event object carrying the page number to load next for notifications.
 */
package com.dalrenex.timetable2.v2.model

data class LoadNextNotificationPageEvent (
    var nextPage: Int
)
