package com.dalrenex.timetable2.v2.quiz.model

import com.google.gson.annotations.SerializedName

/**
 * One popup notice: its image, the link opened on tap and the period it is shown in. targetId is
 * the key under which clicks and closes are remembered.
 */
data class QuizNoticeVO(
    @SerializedName("targetId")          var targetId: String?,
    @SerializedName("image")             var image: String?,
    @SerializedName("url")               var url: String?,
    @SerializedName("startDate")         var startDate: String?,
    @SerializedName("endDate")           var endDate: String?
)
