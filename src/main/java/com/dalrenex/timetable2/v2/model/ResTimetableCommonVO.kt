/*
 * Open, so subclasses can fix T; pairs a nullable result with the timetable.
 */
package com.dalrenex.timetable2.v2.model

open class ResTimetableCommonVO<T>(
    var result: String?,
    var timetable: T
)
