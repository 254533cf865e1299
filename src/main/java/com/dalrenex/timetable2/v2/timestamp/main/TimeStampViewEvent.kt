/*
 * Navigation events the view model emits: advance or go back.
 */
package com.dalrenex.timetable2.v2.timestamp.main

sealed interface TimeStampViewEvent {

    object Next : TimeStampViewEvent
    object Back : TimeStampViewEvent
}
