/*
 * Holds one meal's details, and only meal_sc_code may be null.
 */
package com.dalrenex.timetable2.v2.model

data class MealsInfoVO (
    var meal_sc_code: String?,
    var meal_sc_name: String,
    var cal_info: String,
    var dish_list: List<String>,
    var allergy_info: List<Map<String, List<String>>>,
    var orplc_info: List<String>,
    var ntr_info: List<String>
)
