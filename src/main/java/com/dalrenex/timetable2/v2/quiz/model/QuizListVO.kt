/*
 * Holds one quiz entry as Gson reads it from JSON, each property filled from the key named in its
 * annotation; every field is nullable, so an absent key leaves that field null.
 */
package com.dalrenex.timetable2.v2.quiz.model

import com.google.gson.annotations.SerializedName

data class QuizListVO (
    @SerializedName("id")
    var id: String?,
    @SerializedName("title")
    var title: String?,
    @SerializedName("winner")
    var winner: Int?,
    @SerializedName("iconImageUrl")
    var iconImageUrl: String?,
    @SerializedName("lock")
    var lock: Int?,
    @SerializedName("imageUrl")
    var imageUrl: String?,
    @SerializedName("show")
    var show: Int?,
    @SerializedName("point")
    var point: Int?,
    @SerializedName("beginDate")
    var beginDate: String?
)
