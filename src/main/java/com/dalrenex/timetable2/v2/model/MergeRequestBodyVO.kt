/*
 * Request body whose fields Gson writes under their own names, except accountType as "type" and
 * token as "access-token".
 */
package com.dalrenex.timetable2.v2.model

import com.google.gson.annotations.SerializedName

data class MergeRequestBodyVO(
    @SerializedName("type")
    val accountType: String?,
    val email: String?,
    val id: String?,
    val selected: String,
    @SerializedName("access-token")
    val token: String?,
)
