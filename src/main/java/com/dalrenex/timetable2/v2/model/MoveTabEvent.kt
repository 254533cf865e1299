/*
 * Pairs an optional tab name with an Intent, both mutable after construction.
 */
package com.dalrenex.timetable2.v2.model

import android.content.Intent

data class MoveTabEvent(
    var tab: String?,
    var intent: Intent,
)
