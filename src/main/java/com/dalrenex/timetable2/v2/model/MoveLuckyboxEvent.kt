/*
 * Event object carrying a single isMove flag.
 */
package com.dalrenex.timetable2.v2.model

data class MoveLuckyboxEvent (
    var isMove: Boolean
)
