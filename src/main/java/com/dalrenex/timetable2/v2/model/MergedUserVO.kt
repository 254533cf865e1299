/*
 * Carries a user's profile fields for Gson, mapping hyphenated JSON keys such as "sns-id" onto
 * camel-case properties.
 */
package com.dalrenex.timetable2.v2.model

import com.google.gson.annotations.SerializedName

/**
 * Every property defaults to null, so any subset of fields can be supplied.
 */
data class MergedUserVO(
    val name: String? = null,
    val email: String? = null,
    @SerializedName("profile-image")
    val profileImage: String? = null,
    @SerializedName("account-type")
    val accountType: String? = null,
    @SerializedName("sns-id")
    val snsId: String? = null,
    @SerializedName("friend-code")
    val friendCode: String? = null
)
