/*
 * One ranking row; cash and updatedAt are strings, not numbers.
 */
package com.dalrenex.timetable2.v2.luckybox.model

data class Ranking (
    var no : Int? = 0,
    var name : String? = "",
    var profilePath : String? = "",
    var cash : String? = "",
    var updatedAt : String? = ""
)
