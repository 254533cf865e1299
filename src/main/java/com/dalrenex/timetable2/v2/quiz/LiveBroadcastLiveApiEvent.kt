package com.dalrenex.timetable2.v2.quiz

/**
 * LiveBroadcast LiveApi Event
 */
data class LiveBroadcastLiveApiEvent(
        var isSuccess: Boolean
)
