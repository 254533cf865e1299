/*
 * Holds a user's profile decoded from JSON. A Gson @SerializedName annotation binds each property
 * to its JSON key, so the key, not the Kotlin name, decides what fills it. The nested university,
 * occupation and school objects decode into their own value classes.
 */
package com.dalrenex.timetable2.v2.model

import com.google.gson.annotations.SerializedName

/**
 * Two keys differ from their property names: "school" fills student and "screen_lock_interval"
 * fills feverTime. The three banned fields are non-null, and statusCode and todayAvailablePoint
 * default to null and 0.
 */
data class UserProfileVO(
    @SerializedName("id") var id: Int?,
    @SerializedName("name") var name: String?,
    @SerializedName("kakao_id") var kakaoId: String?,
    @SerializedName("facebook_id") var facebookId: String?,
    @SerializedName("naver_id") var naverId: String?,
    @SerializedName("email") var email: String?,
    @SerializedName("profile_image") var profileImage: String?,
    @SerializedName("birth") var birth: String?,
    @SerializedName("university") var university: UserUniversityVO?,
    @SerializedName("occupation") var occupation: UserOccupationVO?,
    @SerializedName("school") var student: UserStudentVO?,
    @SerializedName("point") var point: Int?,
    @SerializedName("code") var code: String?,
    @SerializedName("phone") var phone: String?,
    @SerializedName("gender") var gender: Int?,
    @SerializedName("modifiable_count") var modifiable_count: Int?,
    @SerializedName("has_already_visited_meal") var has_already_visited_meal: Boolean?,
    @SerializedName("screen_lock_interval") var feverTime: Int?,
    @SerializedName("banned") var banned: Boolean,
    @SerializedName("banned_reason") var bannedReason: String,
    @SerializedName("banned_period") var bannedPeriod: String,
    @SerializedName("statusCode") var statusCode: Int? = null,
    @SerializedName("today_available_point") var todayAvailablePoint: Int = 0
)
