/*
 * Gson-mapped company record with nullable id and name fields.
 */
package com.dalrenex.timetable2.v2.model

import com.google.gson.annotations.SerializedName

data class Company(

        @SerializedName("id")
        var id: String?,

        @SerializedName("name")
        var name: String?

)
