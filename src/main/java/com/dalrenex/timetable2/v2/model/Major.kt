/*
 * Gson model of a major, with nullable id and name fields.
 */
package com.dalrenex.timetable2.v2.model

import com.google.gson.annotations.SerializedName

data class Major(
    @SerializedName("id")       val id  : String?,
    @SerializedName("name")     val name: String?,
)
