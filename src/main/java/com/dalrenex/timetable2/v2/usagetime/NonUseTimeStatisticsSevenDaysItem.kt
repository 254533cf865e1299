/*
 * Holds one day's non-use figures for a statistics bar: its date, hours, minutes, bar height,
 * whether it is today, and its weekday.
 */
package com.dalrenex.timetable2.v2.usagetime

data class NonUseTimeStatisticsSevenDaysItem(
        val date:String,
        val hour:Int,
        val minute:Int,
        val barHeight:Int,
        val isToday:Boolean = false,
        val dayOfWeek:Int
)
