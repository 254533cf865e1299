/*
 * Gson-mapped pair of a "name" and a "count", both nullable.
 */
package com.dalrenex.timetable2.v2.model

import com.google.gson.annotations.SerializedName

data class SquareAdType (
    @SerializedName("name")
    var name : String?,
    @SerializedName("count")
    var count : Int?
)
