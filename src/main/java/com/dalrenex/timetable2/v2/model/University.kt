package com.dalrenex.timetable2.v2.model

import com.google.gson.annotations.SerializedName

/**
 * University of a login result; like Campus, the id arrives as a string.
 */
data class University(
    @SerializedName("id") val id: String?,
    @SerializedName("name") val name: String?
)
