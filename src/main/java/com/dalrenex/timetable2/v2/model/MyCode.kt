/*
 * Holds one nullable code string that Gson reads and writes under the key "code".
 */
package com.dalrenex.timetable2.v2.model

import com.google.gson.annotations.SerializedName

data class MyCode(
    @SerializedName("code")
    var code: String?
)
