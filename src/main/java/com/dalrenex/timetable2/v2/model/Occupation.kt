/*
 * Gson fills name, id and count from the same-named JSON keys, and each of them may be null.
 */
package com.dalrenex.timetable2.v2.model

import com.google.gson.annotations.SerializedName

data class Occupation(
    @SerializedName("name")
    var name: String?,
    @SerializedName("id")
    var id: Int?,
    @SerializedName("count")
    var count: Int?
)
