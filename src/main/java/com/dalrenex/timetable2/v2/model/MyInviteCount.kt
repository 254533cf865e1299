/*
 * Holds the JSON count key as a nullable string rather than a number.
 */
package com.dalrenex.timetable2.v2.model

import com.google.gson.annotations.SerializedName

data class MyInviteCount (
    @SerializedName("count")
    var count: String?
)
