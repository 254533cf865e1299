/*
 * Holds one store setting as a numeric code, a name and a string value, read from JSON by Gson.
 */
package com.dalrenex.timetable2.v2.store.model

import com.google.gson.annotations.SerializedName

data class StoreSettingValue(
    @SerializedName("code")
    var code: Int,
    @SerializedName("name")
    var name: String,
    @SerializedName("value")
    var value: String
)
