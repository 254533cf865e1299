package com.dalrenex.timetable2.v2.model

import com.google.gson.annotations.SerializedName

/**
 * School of a restricted-login result; like Campus and University, the id arrives as a string.
 */
data class School(
    @SerializedName("id") val id: String?,
    @SerializedName("name") val name: String?
)
