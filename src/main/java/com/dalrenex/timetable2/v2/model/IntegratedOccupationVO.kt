/*
 * Holds the occupation object that Gson reads from the occupation key of the login data; its four
 * fields are bound by their JSON keys.
 */
package com.dalrenex.timetable2.v2.model

import com.google.gson.annotations.SerializedName

data class IntegratedOccupationVO (
    @SerializedName("id")
    val id: Int,
    @SerializedName("name")
    val name: String,
    @SerializedName("company")
    val company: String,
    @SerializedName("age")
    val age: Int
)
