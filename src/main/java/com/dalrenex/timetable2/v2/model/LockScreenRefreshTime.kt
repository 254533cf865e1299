/*
 * Holds only an isStart Boolean and no time value, fixed at construction.
 */
package com.dalrenex.timetable2.v2.model

data class LockScreenRefreshTime(
    val isStart: Boolean
)
