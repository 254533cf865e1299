/*
 * Wraps status, code and message around a MealsServiceVO payload that may be null.
 */
package com.dalrenex.timetable2.v2.model

data class MealsVO(
    var status: String,
    var status_code: Int,
    var message: String,
    var data: MealsServiceVO?
)
