/*
 * Holds a campus id and name read by Gson; both may be null.
 */
package com.dalrenex.timetable2.v2.model

import com.google.gson.annotations.SerializedName

data class Campus (
    @SerializedName("id") val id: String?,
    @SerializedName("name") val name: String?
)
