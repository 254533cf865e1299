/*
 * Gson fills these nullable fields from a JSON body, mapping the key status_code onto the property
 * code.
 */
package com.dalrenex.timetable2.v2.model

import com.google.gson.annotations.SerializedName

data class AbuseExceptVO (
    @SerializedName("message") var message: String?,
    @SerializedName("status") var status: String?,
    @SerializedName("status_code") var code: Int?,
    @SerializedName("data") var data: List<String>?
)
