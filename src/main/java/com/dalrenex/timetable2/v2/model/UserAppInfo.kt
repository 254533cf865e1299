package com.dalrenex.timetable2.v2.model

import com.google.gson.annotations.SerializedName

/**
 * *********************************************************************************************************************
 *
 * 사용자 정보
 * - 앱버전, 안드로이드버전
 *
 */
data class UserAppInfo(
    @SerializedName("version_code") var versionCode: Int?,
    @SerializedName("package_name") var packageName: String?,
    @SerializedName("device_version") var deviceVersion: Int?,
    @SerializedName("device_model") var deviceModel: String?
)
