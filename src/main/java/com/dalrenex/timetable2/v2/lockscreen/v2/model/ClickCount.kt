/*
 * Pairs an id with a click count that may be null.
 */
package com.dalrenex.timetable2.v2.lockscreen.v2.model

data class ClickCount(
    val id: Int,
    val clickCount: Int?
)
