/*
 * Gson maps the "timetables" and "result" keys onto these non-null fields.
 */
package com.dalrenex.timetable2.v2.model

import com.google.gson.annotations.SerializedName

data class MyTimetables(
    @SerializedName("timetables")
    var timetables: List<TimetablesVO>,

    @SerializedName("result")
    var result: String
    )
