/*
 * One occupation's name, count and id, read by Gson from JSON keys of the same names.
 */
package com.dalrenex.timetable2.v2.model

import com.google.gson.annotations.SerializedName

data class OccupationsItem(
    @SerializedName("name")
    var name: String = "",
    @SerializedName("count")
    var count: Int = 0,
    @SerializedName("id")
    var id: Int = 0
)
