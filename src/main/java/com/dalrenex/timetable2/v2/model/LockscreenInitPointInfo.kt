package com.dalrenex.timetable2.v2.model

import com.google.gson.annotations.SerializedName

/**
 * Gson maps these snake_case JSON keys; the Kotlin defaults are skipped by Gson without a no-arg
 * constructor, so missing booleans may arrive null rather than false.
 */
data class LockscreenInitPointInfo(
    @SerializedName("point_user") var pointUser: Int, //유저의 잠금화면 포인트
    @SerializedName("point_available") var pointAvailable: Int, //오늘 적립할 수 있는 잠금화면 포인트
    @SerializedName("is_new_user") var isNewUser: Boolean? = false,
    @SerializedName("is_booster_active") var isBoosterActive: Boolean? = false, //유저의 부스터 적용 여부
    @SerializedName("booster_rate") var boosterRate: Int? = null, //부스터 획득 확률
    @SerializedName("booster_end_time") var boosterEndTime: String? = null //부스터 종료 시간
)
