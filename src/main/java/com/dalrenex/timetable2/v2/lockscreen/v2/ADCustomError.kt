package com.dalrenex.timetable2.v2.lockscreen.v2

/**
 * Failures the app itself reports for an ad request that never reached the network, tracked with
 * ADTracking.adRequestFail like the networks' own error codes.
 */
enum class ADCustomError(val code: Int, val message: String) {
    CAULY_SCREEN_OFF(-1001, "screen off"),
    CAULY_VIEW_NOT_ATTACHED(-1002, "view not attached to window")
}
