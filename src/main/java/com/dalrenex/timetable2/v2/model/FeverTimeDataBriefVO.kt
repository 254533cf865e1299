package com.dalrenex.timetable2.v2.model

import com.google.gson.annotations.SerializedName

/**
 * Gson maps each field by its SerializedName key. The key must match the server's JSON exactly, or
 * the field keeps its default.
 */
data class FeverTimeDataBriefVO(@SerializedName("time_sum") var time_sum: Float, // 평균 사용시간
                                @SerializedName("time_per_hour") var time_per_hour: Float, // 시간별 평균 사용 시간
                                @SerializedName("time_sum_avg") var time_sum_avg: Float, // 전체 사용자 일 평균 사용 시간
                                @SerializedName("time_percent") var time_percent: Int, // 나의 사용 시간 퍼센트 수치
                                @SerializedName("unlock_sum") var unlock_sum: Int, // 평균 잠금 해제 횟수
                                @SerializedName("unlock_per_hour") var unlock_per_hour: Float, // 시간별 평균 잠금 해제 횟수
                                @SerializedName("reference_time") var reference_time: String // 기준 시간
)
