/*
 * Gson-mapped user university record; each property binds through @SerializedName to a JSON key,
 * and all are nullable so an absent key leaves null.
 */
package com.dalrenex.timetable2.v2.model

import com.google.gson.annotations.SerializedName

data class UserUniversityVO(
        @SerializedName("id")
        var id: Int?,
        @SerializedName("campus")
        var campus: String?,
        @SerializedName("university_id")
        var university_id: Int?,
        @SerializedName("name")
        var name: String?,
        @SerializedName("major")
        var major: String?,
        @SerializedName("major_id")
        var majorId: String?,
        @SerializedName("admission_year")
        var admissionYear: Int?)
