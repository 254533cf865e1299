/*
 * Bundles a status number, a timetable and public timetable details, each mapped by Gson from its
 * JSON key.
 */
package com.dalrenex.timetable2.v2.model

import com.google.gson.annotations.SerializedName

data class PublicTimetableTimetableDownloadVO(
    @SerializedName("status")
    var status: Int,
    @SerializedName("timetable")
    var timetablesVO: TimetablesVO,
    @SerializedName("public_timetable")
    var publicTimetableVO: PublicTimetableVO
)
