/*
 * Holds lockscreen point data that Gson fills from the JSON keys named in each @SerializedName.
 */
package com.dalrenex.timetable2.v2.model

import com.google.gson.annotations.SerializedName

/**
 * point and point_click are nullable strings, while today_point is a nullable Int.
 */
data class LockscreenPointVO(
    @SerializedName("point") var point: String?,
    @SerializedName("point_click") var clickCount: String?,
    @SerializedName("today_point") var todayGetPoint: Int?,
    @SerializedName("is_new_user") var isNewUser: Boolean? = false,
    @SerializedName("is_booster_active") var isBoosterActive: Boolean? = false, //유저의 부스터 적용 여부
    @SerializedName("booster_rate") var boosterRate: Int? = null, //부스터 획득 확률
    @SerializedName("booster_end_time") var boosterEndTime: String? = null, //부스터 종료 시간
)
