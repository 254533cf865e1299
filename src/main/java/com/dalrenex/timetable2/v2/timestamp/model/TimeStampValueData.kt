/*
 * Holds two Joda DateTime values: a selected date and a current time.
 */
package com.dalrenex.timetable2.v2.timestamp.model

import org.joda.time.DateTime

data class TimeStampValueData(
    val selectedDate: DateTime,
    val currentTime: DateTime
)
