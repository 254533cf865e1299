/*
 * Carries the payload of a phone authentication response, read from JSON through Gson's
 * @SerializedName and nested in PhoneAuthVO.data.
 */
package com.dalrenex.timetable2.v2.model

import com.google.gson.annotations.SerializedName

/**
 * Several property names differ from their JSON keys: auth_msg reads "message", and each
 * is...Authorized flag reads a bare provider key such as "kakao".
 */
data class PhoneAuth (
    @SerializedName("auth_id")
    var auth_id : String?,

    @SerializedName("message")
    var auth_msg : String?,

    @SerializedName("count")
    var auth_count : Int?,

    @SerializedName("phone")
    var phone : String?,

    @SerializedName("authorize_id")
    var authorize_id : String?,

    @SerializedName("facebook")
    var isFacebookAuthorized : Boolean? = false,

    @SerializedName("naver")
    var isNaverAuthorized : Boolean? = false,

    @SerializedName("kakao")
    var isKakaoAuthorized : Boolean? = false,

    @SerializedName("email")
    var isEmailAuthorized : Boolean? = false,

    @SerializedName("authorized_email")
    var authorizedEmailAddress : String?
)
