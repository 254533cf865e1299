/*
 * Holds the user record that Gson reads from the login response's data object. Each property is
 * bound to a snake_case JSON key by its annotation. Nested objects are read into Write,
 * IntegratedUniversityVO and IntegratedOccupationVO. The JSON key school is read into the property
 * named student. Every property is nullable except banned, so absent or null keys simply leave
 * those values null.
 */
package com.dalrenex.timetable2.v2.model

import com.google.gson.annotations.SerializedName

/**
 * Gson sets fields directly instead of calling this constructor, so a response without the banned
 * key leaves it at the JVM default of false rather than failing.
 */
data class IntegratedLoginResultData(
    @SerializedName("login")
    val login: Int?,
    @SerializedName("id")
    val id: Int?,
    @SerializedName("email")
    val email: String?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("profile_image")
    val profile_image: String?,
    @SerializedName("authorization_key")
    val authorization_key: String?,
    @SerializedName("result")
    val result: String?,
    @SerializedName("phone")
    val phone: String?,
    @SerializedName("birth")
    val birth: String?,
    @SerializedName("kakao_id")
    val kakao_id: String?,
    @SerializedName("facebook_id")
    val facebook_id: String?,
    @SerializedName("naver_id")
    val naver_id: String?,
    @SerializedName("apple_id")
    val apple_id: String?,
    @SerializedName("signup_incomplete")
    val signup_incomplete: Boolean?,
    @SerializedName("code")
    val code: String?,
    @SerializedName("gender")
    val gender: Int?,
    @SerializedName("banned")
    val banned: Boolean,
    @SerializedName("banned_reason")
    val banned_reason: String?,
    @SerializedName("banned_period")
    val banned_period: String?,
    @SerializedName("has_already_visited_meal")
    val has_already_visited_meal: Boolean?,
    @SerializedName("screen_lock_interval")
    val screen_lock_interval: Int?,
    @SerializedName("point")
    val point: Int?,
    @SerializedName("theme")
    val theme: Int?,
    @SerializedName("modifiable_count")
    val modifiable_count: Int?,
    @SerializedName("write")
    val write: Write?,
    @SerializedName("university")
    val university: IntegratedUniversityVO?,
    @SerializedName("occupation")
    val occupation: IntegratedOccupationVO?,
    @SerializedName("school")
    val student: IntegratedStudentVO?,
)
