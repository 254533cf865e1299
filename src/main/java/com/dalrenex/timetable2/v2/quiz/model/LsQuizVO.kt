/*
 * One quiz entry that Gson fills from JSON keys of the same names;
 * LockScreenQuizLiveBroadcastBoxData.parse copies only id, targetId, imageUrl and startDate into a
 * quiz-typed lock screen box.
 */
package com.dalrenex.timetable2.v2.quiz.model

import com.google.gson.annotations.SerializedName

/**
 * Both Long fields are non-null primitives, so a missing key leaves them at 0, not null.
 */
data class LsQuizVO (
        @SerializedName("id")                var id: String?,
        @SerializedName("targetId")          var targetId: String?,
        @SerializedName("imageUrl")          var imageUrl: String?,
        @SerializedName("os")                var os: String?,
        @SerializedName("endDate")           var endDate: String?,
        @SerializedName("startDate")         var startDate: String?,
        @SerializedName("show")              var show: Int?,
        @SerializedName("lock")              var lock: Int?,
        @SerializedName("title")             var title: String?,
        @SerializedName("type")              var type: String?,
        @SerializedName("endDateLong")       var endDateLong: Long,
        @SerializedName("startDateLong")     var startDateLong: Long
)
