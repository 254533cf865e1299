/*
 * Holds the user record that Gson decodes from a login response. Each snake_case JSON key maps
 * through @SerializedName to a camelCase property. The campus, university, major, occupation,
 * school and booster objects are decoded into their own nested types.
 */
package com.dalrenex.timetable2.v2.model

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable, so a key missing from the JSON leaves null instead of failing. Gson
 * fills a class without a no-argument constructor by bypassing the constructor, so booster's null
 * default is never run. Note that the JSON key school fills the property named student.
 */
data class LoginResultVO(
    @SerializedName("id")                   val id              : String?,
    @SerializedName("email")                val email           : String?,
    @SerializedName("login")                val login           : Int?,
    @SerializedName("name")                 val name            : String?,
    @SerializedName("campus")               val campus          : Campus?,
    @SerializedName("university")           val university      : University?,
    @SerializedName("major")                val major           : Major?,
    @SerializedName("occupation")           val occupation      : LoginOccupation?,
    @SerializedName("company")              val company         : String?,
    @SerializedName("age")                  val age             : String?,
    @SerializedName("uni_year")             val uniYear         : String?,
    @SerializedName("theme")                val theme           : String?,
    @SerializedName("authorization_key")    val authorizationKey: String?,
    @SerializedName("kakao_id")             val kakaoId         : String?,
    @SerializedName("facebook_id")          val facebookId      : String?,
    @SerializedName("naver_id")             val naverId         : String?,
    @SerializedName("result")               val result          : String?,
    @SerializedName("profile_image")        val profileImage    : String?,
    @SerializedName("birth")                val birth           : String?,
    @SerializedName("school")               val student         : Student?,
    @SerializedName("phone")                val phone           : String?,
    @SerializedName("point")                val point           : Int?,
    @SerializedName("booster")              val booster         : BoosterResultVO? = null
)
