/*
 * Pairs an occupation id and name, both nullable, mapped by Gson.
 */
package com.dalrenex.timetable2.v2.model

import com.google.gson.annotations.SerializedName

data class LoginOccupation(
    @SerializedName("id") val id: String?,
    @SerializedName("name") val name: String?,
)
