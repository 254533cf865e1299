/*
 * Maps the JSON keys result and occupations; occupations is nullable and holds OccupationsItem
 * entries.
 */
package com.dalrenex.timetable2.v2.model

import com.google.gson.annotations.SerializedName

data class JobListVO (
    @SerializedName("result")
    var result: String = "",

    @SerializedName("occupations")
    var occupations: List<OccupationsItem>?,
)
