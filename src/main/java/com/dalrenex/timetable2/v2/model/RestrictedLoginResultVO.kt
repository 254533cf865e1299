/*
 * Maps a JSON user-account object onto one class through Gson's SerializedName keys. It holds
 * social login ids, contact details, points, a key and uid, a result string, and nested school,
 * campus, major, university and occupation objects.
 */
package com.dalrenex.timetable2.v2.model

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable, so a key missing from the JSON leaves that field null, and callers must
 * null-check each one before use. Property names keep the JSON's snake_case, so each annotation
 * repeats its property's name.
 */
data class RestrictedLoginResultVO(
    @SerializedName("apple_id")
    val apple_id: String?,

    @SerializedName("birth")
    val birth: String?,

    @SerializedName("campus")
    val campus: Campus?,

    @SerializedName("email")
    val email: String?,

    @SerializedName("facebook_id")
    val facebook_id: String?,

    @SerializedName("id")
    val id: Int?,

    @SerializedName("kakao_id")
    val kakao_id: String?,

    @SerializedName("key")
    val key: String?,

    @SerializedName("login")
    val login: Int?,

    @SerializedName("major")
    val major: Major?,

    @SerializedName("name")
    val name: String?,

    @SerializedName("naver_id")
    val naver_id: String?,

    @SerializedName("occupation")
    val occupation: LoginOccupation?,

    @SerializedName("phone")
    val phone: String?,

    @SerializedName("point")
    val point: Int?,

    @SerializedName("profile_image")
    val profile_image: String?,

    @SerializedName("result")
    val result: String?,

    @SerializedName("school")
    val school: School?,

    @SerializedName("signup_incomplete")
    val signup_incomplete: String?,

    @SerializedName("uid")
    val uid: String?,

    @SerializedName("university")
    val university: University?
)
