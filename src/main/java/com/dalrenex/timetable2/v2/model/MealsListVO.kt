/*
 * Groups a list of MealsInfoVO entries under one ymd string.
 */
package com.dalrenex.timetable2.v2.model

data class MealsListVO (
    var ymd: String,
    var meal_info: List<MealsInfoVO>
)
