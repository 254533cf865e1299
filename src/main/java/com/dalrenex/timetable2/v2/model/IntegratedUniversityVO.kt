/*
 * Holds one university-and-major record that Gson fills, binding each property to the JSON key
 * named in its SerializedName.
 */
package com.dalrenex.timetable2.v2.model

import com.google.gson.annotations.SerializedName

/**
 * major_id is a String, while id, university_id and admission_year are Int.
 */
data class IntegratedUniversityVO(
    @SerializedName("id")
    val id: Int,

    @SerializedName("name")
    val name: String,

    @SerializedName("university_id")
    val university_id: Int,

    @SerializedName("campus")
    val campus: String,

    @SerializedName("major")
    val major: String,

    @SerializedName("major_id")
    val major_id: String,

    @SerializedName("admission_year")
    val admission_year: Int
)
