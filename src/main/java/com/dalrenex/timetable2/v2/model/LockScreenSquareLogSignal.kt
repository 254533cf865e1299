package com.dalrenex.timetable2.v2.model

/**
 * Bus event carrying one line for the square banner log.
 */
data class LockScreenSquareLogSignal(val text: String)
