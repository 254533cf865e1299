/*
 * Pairs a menu item with its allergy info strings, both mutable.
 */
package com.dalrenex.timetable2.v2.model

data class MealsAllergyVO(
    var menu: String,
    var info: List<String>
)
