package com.dalrenex.timetable2.v2.lockscreen.v2.model

import com.google.gson.annotations.SerializedName

/**
 * Every property has a default, so Kotlin generates a no-arg constructor. Gson can then keep these
 * defaults when JSON keys are missing. Flags are Ints, not Booleans, and dueDate and id default to
 * null rather than empty or zero.
 */
data class Todo(
    // todo id
    @SerializedName("id")
    var id: Int? = null,

    // 제목
    @SerializedName("title")
    var title: String? = "",

    // 색상
    @SerializedName("color_code")
    var colorCode: String? = "",

    // 시작 날짜
    @SerializedName("started_date")
    var startedDate: String? = "",

    // 종료 날짜
    @SerializedName("due_date")
    var dueDate: String? = null,

    // 순서값
    @SerializedName("order_number")
    var orderNumber: Int? = 0,

    // 오늘 시작 할 일 여부
    @SerializedName("is_today_start")
    var isTodayStart: Int? = 0,

    // 반복 여부
    @SerializedName("is_repetition")
    var isRepetition: Int? = 0,

    // 상단 고정 여부
    @SerializedName("is_top_fix")
    var isTopFix: Int? = 0,

    // 완료 여부
    @SerializedName("is_completed")
    var isCompleted: Int? = 0,

    @SerializedName("created_at")
    var created_at: Long? = 0,

    @SerializedName("updated_at")
    var updated_at: Long? = 0,

    @SerializedName("is_default_message")
    var isDefaultMessage: Int? = 0

)
