/*
 * Pairs a nullable data value with an age, both defaulting to zero.
 */
package com.dalrenex.timetable2.Items

data class StartYearItem(
        var data : Int? = 0,
        var age : Int = 0
)
