/*
 * Holds a student record mapped by Gson from the JSON keys id, school_type and name. Every field
 * is nullable.
 */
package com.dalrenex.timetable2.v2.model

import com.google.gson.annotations.SerializedName

data class Student(
    @SerializedName("id")
    val id: String?,

    @SerializedName("school_type")
    val schoolType: Int?,

    @SerializedName("name")
    val name: String?
)
