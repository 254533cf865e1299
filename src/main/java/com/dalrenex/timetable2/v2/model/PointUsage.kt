/*
 * Holds one point usage record read from JSON: its type, amount and plus flag.
 */
package com.dalrenex.timetable2.v2.model

import com.google.gson.annotations.SerializedName

/**
 * Unlike type and amount, plus is declared non-nullable.
 */
data class PointUsage (
    @SerializedName("type")
    var type     : String?,

    @SerializedName("amount")
    var amount   : Int?,

    @SerializedName("plus")
    var plus     : Boolean
)
