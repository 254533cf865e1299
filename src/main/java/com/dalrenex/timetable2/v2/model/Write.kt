/*
 * Gson-mapped record of three non-null Int fields read from the JSON keys oncheck, checked and
 * returned.
 */
package com.dalrenex.timetable2.v2.model

import com.google.gson.annotations.SerializedName

data class Write (
        @SerializedName("oncheck")
        val oncheck: Int,
        @SerializedName("checked")
        val checked: Int,
        @SerializedName("returned")
        val returned: Int)
