/*
 * Carries one public timetable code, mapped by Gson to "public_timetable_code".
 */
package com.dalrenex.timetable2.v2.model

import com.google.gson.annotations.SerializedName

data class PublicTimetableCodeVO (
    @SerializedName("public_timetable_code")
    var publicTimetableCode: String
)
