/*
 * Response with a point total and two merged users, which Gson reads from hyphenated keys such as
 * "sns-user".
 */
package com.dalrenex.timetable2.v2.model

import com.google.gson.annotations.SerializedName

data class MergedProfileResultVO(
    val point: Int,
    @SerializedName("is-new-sns-user")
    val isNewSnsUser: Boolean,
    @SerializedName("sns-user")
    val snsUser: MergedUserVO,
    @SerializedName("temp-user")
    val tempUser: MergedUserVO,
)
