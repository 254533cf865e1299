/*
 * Gson maps this record's four nullable properties to JSON keys of the same names.
 */
package com.dalrenex.timetable2.v2.model

import com.google.gson.annotations.SerializedName

data class UserOccupationVO(
    @SerializedName("id")
    var id: Int?,
    @SerializedName("name")
    var name: String?,
    @SerializedName("company")
    var company: String?,
    @SerializedName("age")
    var age: Int?
)
