/*
 * Gson wrapper that maps the JSON "timetable" key to one non-null Timetable value.
 */
package com.dalrenex.timetable2.v2.model

import com.google.gson.annotations.SerializedName

data class TimetableVO (
    @SerializedName("timetable")
    var timetable : Timetable
)
