/*
 * Holds the school object nested under a profile's "school" key, decoded by Gson.
 */
package com.dalrenex.timetable2.v2.model

import com.google.gson.annotations.SerializedName

data class UserStudentVO(
    @SerializedName("id") var id: Int?,
    @SerializedName("name") var name: String?,
    @SerializedName("school_type") var school_type: Int?
)
